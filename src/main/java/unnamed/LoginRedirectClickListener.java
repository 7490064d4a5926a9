/*
 * Dialog button handler holding a prepared Intent. A press passes that Intent to
 * LoginResultHandler.navigateAfterLogin, which finishes the login screen and opens the next one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {

    final LoginResultHandler handler;

    final Intent intent;

    LoginRedirectClickListener(LoginResultHandler handler, Intent intent) {
        this.handler = handler;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.navigateAfterLogin(intent);
    }
}
