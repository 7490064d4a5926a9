package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * On confirm, requests data for the single code given at construction. The result goes to
 * messageHandler while the loading dialog is shown.
 */
public class MyStockDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyStockActivity activity;
    final String code;

    public MyStockDeleteConfirmListener(MyStockActivity myStockActivity, String str) {
        this.activity = myStockActivity;
        this.code = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RequestHelper.downloadMyStock(code, activity.messageHandler);
        activity.showLoadingDialog();
    }
}
