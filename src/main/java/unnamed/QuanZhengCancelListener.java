/*
 * Dismisses the dialog for whichever button is clicked and does nothing else; the activity it
 * holds is not used in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class QuanZhengCancelListener implements DialogInterface.OnClickListener {
    final QuanZhengActivity activity;

    public QuanZhengCancelListener(QuanZhengActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
