/*
 * Dialog button listener whose click cancels the dialog it belongs to, so any cancel listener on
 * that dialog runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    final AbstractActivity activity;

    public CancelClickListener(AbstractActivity abstractActivity) {
        this.activity = abstractActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
