/*
 * A dialog button listener that dismisses the dialog it is given on every click, whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * Dialog onClick listener, closes the dialog.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    final WinnerApplication application;

    public DismissDialogListener(WinnerApplication application) {
        this.application = application;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
