/*
 * Closes the verification dialog on any button and resets the view's dialogShown flag to false to
 * match the dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.register.registerTypeView.VerifyCodeType;

public class VerifyDismissListener implements DialogInterface.OnClickListener {
    final VerifyCodeType verifyCodeType;

    public VerifyDismissListener(VerifyCodeType vct) {
        verifyCodeType = vct;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        verifyCodeType.dialogShown = false;
    }
}
