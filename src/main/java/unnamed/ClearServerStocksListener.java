/*
 * On confirm, uploads the locally saved stock list under the user's telephone and shows the
 * loading dialog while the request runs. It also stores the request id so the reply can be
 * matched.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

import java.util.ArrayList;
import java.util.List;

public class ClearServerStocksListener implements DialogInterface.OnClickListener {

    public ClearServerStocksListener(MyStockActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 将本地自选股上传到服务器
        String[] codes = activity.getWinnerApp().getConnectionManager().getMyStocks();

        List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();

        // Codes that QuoteUtils cannot parse are skipped, so the uploaded list can be shorter than
        // the local one.
        for (final String code : codes) {

            CodeInfo codeInfo = QuoteUtils.parseCodeInfo(code);

            if (null != codeInfo) {

                codeInfos.add(codeInfo);
            }
        }

        // The id returned by uploadMyStock is kept via setSortStatus, and MyStockMessageHandler
        // accepts an upload reply only when its event id equals that id or is 0.
        MyStockActivity.setSortStatus(
                activity,
                RequestHelper.uploadMyStock(
                        codeInfos,
                        activity.getWinnerApp().getConnectionManager().getUserTelephone(),
                        activity.messageHandler));

        activity.showLoadingDialog();

        // A local list that is empty, or holds a single empty string, also shows a notice that the
        // server list was cleared.
        if (codes == null || codes.length == 0 || (codes.length == 1 && codes[0].equals(""))) {

            activity.showMessage("服务器自选股被清空！");
        }
    }

    final MyStockActivity activity;
}
