/*
 * Handles registration replies for the verification-code view. A message without a network event
 * shows the loading dialog; a network event hides it. Errors and empty bodies are toasted, and
 * function 210 is decoded as a registration packet. An error text other than empty or "OK" opens
 * dialog 5 with that text as the warning title. A certificate saves the phone number and
 * certificate to the config and opens the home screen. An answer with neither toasts a code-sent
 * notice.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.register.registerTypeView.VerifyCodeType;

public class RegisterResponseHandler extends Handler {
    final VerifyCodeType verifyCodeType;

    public RegisterResponseHandler(VerifyCodeType vct) {
        super();
        verifyCodeType = vct;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message, including one with a null obj, is handled as a request to show the
        // loading dialog.
        if ((msg.obj != null) && ((msg.obj instanceof INetworkEvent))) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            verifyCodeType.activity.hideLoadingDialog();
            // Both conditions must hold to count as failure, so a nonzero return code with error
            // number "0" still goes on to read the body.
            if ((event.getReturnCode() != 0)
                    && (!event.getErrorNo().equals("0"))) {
                verifyCodeType.showToast(event.getErrorInfo());
                return;
            } else {
                byte[] data = event.getMessageBody();
                // A successful event without a body is reported with a toast rather than decoded.
                if (data == null) {
                    verifyCodeType.showToast("无返回数据");
                    return;
                }
                switch (event.getFunctionId()) {
                case 210:
                    MacsRegOrActivePacket packet = new MacsRegOrActivePacket(
                            data);
                    // An empty string or "OK" counts as no error; for example, "OK" falls through
                    // to the certificate check.
                    if ((packet.getErrorInfo() != null)
                            && (!packet.getErrorInfo().equals(""))
                            && (!packet.getErrorInfo().equals("OK"))) {
                        verifyCodeType.activity.warningTitle = packet
                                .getErrorInfo();
                        verifyCodeType.activity.showDialog(5);
                        return;
                    } else {
                        // a certificate in the answer means registration is complete
                        if ((packet.getCertificate() != null)
                                && (!packet.getCertificate().equals(""))) {
                            // The phone number saved is the phoneNum value captured by the
                            // get-code button, stored as a string.
                            verifyCodeType.activity.getWinnerApp().getConfig()
                                    .setValue(
                                            "user_telephone",
                                            verifyCodeType.phoneNum
                                                    .toString());
                            verifyCodeType.activity.getWinnerApp().getConfig()
                                    .setValue("user_cert",
                                            packet.getCertificate());
                            verifyCodeType.showToast("注册成功！");
                            ((PhoneNumLoginActivity) verifyCodeType.activity)
                                    .openHomeScreen();
                            // The login screen finishes right after the home screen is opened.
                            verifyCodeType.activity.finish();
                            return;
                        } else {
                            verifyCodeType.showToast("验证码已发送，请查收！");
                            return;
                        }
                    }
                // Other function ids are ignored once the dialog has been hidden.
                default:
                    break;
                }
            }
        } else
            verifyCodeType.activity.showLoadingDialog();
    }
}
