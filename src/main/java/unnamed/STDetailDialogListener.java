/*
 * Accepts button clicks for a detail screen dialog and does nothing for any of them.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.STDetailActivity;

public class STDetailDialogListener implements DialogInterface.OnClickListener {
    final STDetailActivity activity;

    public STDetailDialogListener(STDetailActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
