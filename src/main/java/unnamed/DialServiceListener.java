/*
 * Dialog button handler that calls the service telephone number from the app config. It shows a
 * toast if the call cannot start, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.register.registerTypeView.VerifyCodeType;

public class DialServiceListener implements DialogInterface.OnClickListener {
    final VerifyCodeType verifyCodeType;

    public DialServiceListener(VerifyCodeType vct) {
        verifyCodeType = vct;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is read from the config at click time, so a config change takes effect on the
        // next tap.
        Intent it = new Intent("android.intent.action.CALL", Uri
                .parse("tel:" + verifyCodeType.app.getConfig()
                        .getValue("services_telephone")));
        try {
            verifyCodeType.activity.startActivity(it);
        } catch (Exception e) {
            // Any exception while starting the call only shows a manual-dial hint, and the dialog
            // still closes below.
            Toast.makeText(verifyCodeType.activity, "拨号失败，请手动拨打", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        // The flag is reset after dismissing so it matches the closed dialog.
        verifyCodeType.dialogShown = false;
    }
}
