package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * On confirm, requests the whole saved code list as one string. The result goes to messageHandler
 * while the loading dialog is shown.
 */
public class MyStockConfirmListener implements DialogInterface.OnClickListener {

    final MyStockActivity activity;

    public MyStockConfirmListener(MyStockActivity myStockActivity) {
        this.activity = myStockActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RequestHelper.downloadMyStock(activity.getWinnerApp().getConnectionManager().getUserTelephone(), activity.messageHandler);
        activity.showLoadingDialog();
    }
}
