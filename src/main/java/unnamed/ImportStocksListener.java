/*
 * Uploads the locally saved stock list under the code given at construction instead of the user's
 * telephone. It records the request id for matching the reply and shows the loading dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

import java.util.ArrayList;
import java.util.List;

public class ImportStocksListener implements DialogInterface.OnClickListener {

    public ImportStocksListener(MyStockActivity activity, String code) {

        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 将本地自选股上传到服务器
        String[] codes = activity.getWinnerApp().getConnectionManager().getMyStocks();

        List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();

        // The loop variable shadows the code field; after the loop, code again refers to the field
        // that is passed to uploadMyStock.
        for (final String code : codes) {

            CodeInfo codeInfo = QuoteUtils.parseCodeInfo(code);

            if (null != codeInfo) {

                codeInfos.add(codeInfo);
            }
        }

        MyStockActivity.setSortStatus(
                activity,
                RequestHelper.uploadMyStock(
                        codeInfos,
                        code,
                        activity.messageHandler));

        activity.showLoadingDialog();
    }

    final MyStockActivity activity;

    /**
     * Identifier sent with the upload in place of the user's telephone.
     */
    final String code;
}
