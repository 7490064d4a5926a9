/*
 * Dialog button listener that opens the trade screen through ActivityNavigator whichever button
 * index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockDialogListener implements DialogInterface.OnClickListener {

    final MyStockActivity activity;

    public MyStockDialogListener(MyStockActivity myStockActivity) {
        this.activity = myStockActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityNavigator.openTradeActivity(activity);
    }
}
