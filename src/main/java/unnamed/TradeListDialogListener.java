/*
 * Dismisses the dialog for any button clicked and does nothing else; the activity it holds is not
 * used in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

public class TradeListDialogListener implements DialogInterface.OnClickListener {
    final TradeListActivity activity;

    public TradeListDialogListener(TradeListActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
