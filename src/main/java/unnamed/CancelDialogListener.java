/*
 * Dismiss handler for a MyStockActivity dialog button: any press, whatever its which value, simply
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(MyStockActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    final MyStockActivity activity;
}
