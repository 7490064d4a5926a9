/*
 * Routes clicks on the verification view. The get-code button captures the phone field text and
 * requests registration with it, and the verify button starts the login.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.register.registerTypeView.VerifyCodeType;

public class VerifyButtonClickListener implements View.OnClickListener {
    final VerifyCodeType verifyCodeType;

    public VerifyButtonClickListener(VerifyCodeType vct) {
        verifyCodeType = vct;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.get_code_btn:
            // phoneNum is stored before the request because the registration response handler
            // reads it to save the number on success.
            verifyCodeType.phoneNum = verifyCodeType.phoneNumEdit.getText();
            verifyCodeType.doRegiest(verifyCodeType.phoneNum);
            break;
        case R.id.verify:
            verifyCodeType.doLogin();
            break;
        // Clicks from any other view id are ignored.
        default:
            break;
        }
    }

}
