/*
 * Handles taps on the login screen's buttons by switching on the view id. Delete asks the activity
 * to prompt removal of the selected saved account, cancel finishes the activity, new account opens
 * AddNewAccountActivity, and captcha reload redraws the captcha view. Login fills one of three
 * packet kinds on the activity, chosen by the current tab type, and checks the inputs. It then
 * shows a progress dialog, sends the packet to the activity's messageHandler, and stores the
 * returned event id in loginEventId, which LoginResultHandler compares replies against. All state
 * lives in fields shared on the LoginActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.LoginPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.del: {
                // Both the spinner and a selected item must exist; with no saved account selected,
                // the tap is ignored.
                if (null != activity.accountSpinner && activity.accountSpinner.getSelectedItem() != null) {
                    String selected = activity.accountSpinner.getSelectedItem().toString();
                    LoginActivity.promptDeleteAccount(activity, selected);
                }
            }

            break;

            case R.id.login_btn: {
                // Default branch code, kept when no other code is found; either login mode below
                // may overwrite it.
                String salesDepartmentCode = "1001";

                // Tab type 1 uses LoginPacket, 2 uses FutsLoginPacket and 3 uses
                // MarginLoginPacket. Every branch below repeats this three-way choice, and a fresh
                // packet is built for each login attempt.
                if (1 == activity.tradeServer.getTabType()) {
                    activity.loginPacket = new LoginPacket();
                } else if (2 == activity.tradeServer.getTabType()) {
                    activity.futsLoginPacket = new FutsLoginPacket();
                } else if (3 == activity.tradeServer.getTabType()) {
                    activity.marginLoginPacket = new MarginLoginPacket();
                }

                String account;
                // Saved-account mode takes the account and branch code from the selected
                // LoginAccountInfo entry; the other mode uses the typed account and the branch
                // spinner.
                if (LoginActivity.isLoginMode(activity)) {
                    // 若是按登录帐号进行登录，
                    int nSel = activity.accountSpinner.getSelectedItemPosition();
                    // A missing list or an out-of-range selection leaves the switch without a
                    // dialog or a request.
                    if (activity.accountItems == null
                            || nSel >= activity.accountItems.size() || nSel < 0) {
                        break;
                    }
                    LoginAccountInfo login = activity.accountItems.get(activity.accountSpinner.getSelectedItemPosition());
                    // Field fifth of the saved entry is sent as the account, and field third, when
                    // non-empty, as the branch code.
                    account = login.fifth;
                    // 如果存在营业部代码，且该代码不为空，那么使用该代码，否则使用默认代码1001
                    if (login != null && login.third != null && !login.third.equals("")) {
                        salesDepartmentCode = login.third;
                    } else {
                        salesDepartmentCode = "1001";
                    }
                    // All three packet kinds receive the same three values, but margin packets use
                    // differently named setters (setEntrustSafety, setOpEntrustWay, setBranchNo).
                    if (1 == activity.tradeServer.getTabType()) {
                        activity.loginPacket.setEtstSafety(activity.tradeServer.getCode());
                        activity.loginPacket.setEntrustWay(activity.tradeServer.getName());
                        activity.loginPacket.setBranchNum(salesDepartmentCode);
                    } else if (2 == activity.tradeServer.getTabType()) {
                        activity.futsLoginPacket.setEtstSafety(activity.tradeServer.getCode());
                        activity.futsLoginPacket.setEntrustWay(activity.tradeServer.getName());
                        activity.futsLoginPacket.setBranchNum(salesDepartmentCode);
                    } else if (3 == activity.tradeServer.getTabType()) {
                        activity.marginLoginPacket.setEntrustSafety(activity.tradeServer.getCode());
                        activity.marginLoginPacket.setOpEntrustWay(activity.tradeServer.getName());
                        activity.marginLoginPacket.setBranchNo(salesDepartmentCode);
                    }
                } else {
                    // 若是按其他帐号进行登录
                    // 获取输入的帐号
                    account = activity.accountEdit.getText().toString();
                    // Position -1 means no branch is selected; then the default 1001 stays.
                    int nSel = activity.salesDepartmentSpinner.getSelectedItemPosition();
                    // 如果营业部被选中
                    if (nSel != -1 && activity.tradeServer.getDetailTable() != null) {
                        // Row 1 of the detail table is indexed by spinner position; for example,
                        // position 2 reads getDetailTable()[1][2] as the branch code.
                        salesDepartmentCode = activity.tradeServer.getDetailTable()[1][nSel];
                    }
                    if (1 == activity.tradeServer.getTabType()) {
                        activity.loginPacket.setEtstSafety(activity.tradeServer.getCode());
                        activity.loginPacket.setEntrustWay(activity.tradeServer.getName());
                        activity.loginPacket.setBranchNum(salesDepartmentCode);
                    } else if (2 == activity.tradeServer.getTabType()) {
                        activity.futsLoginPacket.setEtstSafety(activity.tradeServer.getCode());
                        activity.futsLoginPacket.setEntrustWay(activity.tradeServer.getName());
                        activity.futsLoginPacket.setBranchNum(salesDepartmentCode);
                    } else if (3 == activity.tradeServer.getTabType()) {
                        activity.marginLoginPacket.setEntrustSafety(activity.tradeServer.getCode());
                        activity.marginLoginPacket.setOpEntrustWay(activity.tradeServer.getName());
                        activity.marginLoginPacket.setBranchNo(salesDepartmentCode);
                    }
                }

                String password = activity.passwordEdit.getText().toString();
                String captcha = activity.captchaEdit.getText().toString();

                // An empty password or account always fails. The captcha is required only when the
                // tab's code is "1".
                if (password.length() == 0 || account.length() == 0
                        || (activity.tradeServer.getCode().equals("1") && captcha.length() == 0)) {
                    new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_dialog_text)
                            .setPositiveButton(R.string.dialog_ok_btn_text, null).show();
                    return;
                }

                // The typed captcha must equal the captcha view's code. On a mismatch, password
                // and captcha are cleared and focus returns to the password, so the user retypes
                // both.
                if (activity.tradeServer.getCode().equals("1") && !activity.captchaEdit.getText().toString().equals(activity.captchaView.getCode())) {
                    activity.passwordEdit.setText("");
                    activity.passwordEdit.requestFocus();
                    activity.captchaEdit.setText("");
                    new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_captcha_text)
                            .setPositiveButton(R.string.dialog_ok_btn_text, null).show();
                    return;
                }

                // Indeterminate, cancelable progress dialog; LoginResultHandler dismisses it when
                // any reply message arrives.
                activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
                activity.progressDialog.setCancelable(true);
                // id is reused here as the account-type spinner position, the column index into
                // the condition table. Rows 1 and 2 of that table feed the login-method and
                // content-type fields.
                id = activity.accountTypeSpinner.getSelectedItemPosition();
                // Reset for every attempt and set true only after a margin login is sent. The
                // result handler uses it to choose MarginTradeActivity over StockTradeActivity for
                // function id 200.
                activity.expiredFlag = false;
                if (1 == activity.tradeServer.getTabType()) {
                    activity.loginPacket.setLoginMethod(activity.tradeServer.getConditionTable()[1][id]);
                    activity.loginPacket.setContentType(activity.tradeServer.getConditionTable()[2][id]);
                    activity.loginPacket.setAccount(account);
                    activity.loginPacket.setPassword(password);
                    activity.loginPacket.setOPStation(activity.getWinnerApp().getConnectionManager().getPhoneImei());
                    // Tab code "2" sends the extra password field as a communication password and
                    // "3" as a dynamic password; other codes send neither.
                    if (activity.tradeServer.getCode().equals("2")) {
                        activity.loginPacket.setComPwd(activity.commPasswordEdit.getText().toString());
                    } else if (activity.tradeServer.getCode().equals("3")) {
                        activity.loginPacket.setDynPwd(activity.commPasswordEdit.getText().toString());
                    }
                    // The returned event id is what the result handler matches, so replies to
                    // other requests are ignored.
                    activity.loginEventId = RequestHelper.sendStockLogin(activity.loginPacket, activity.messageHandler);
                } else if (2 == activity.tradeServer.getTabType()) {
                    activity.futsLoginPacket.setInputContent(activity.tradeServer.getConditionTable()[1][id]);
                    activity.futsLoginPacket.setAccountContent(account);
                    activity.futsLoginPacket.setPassword(password);
                    activity.futsLoginPacket.setOPStation(activity.getWinnerApp().getConnectionManager().getPhoneImei());
                    if (activity.tradeServer.getCode().equals("2")) {
                        activity.futsLoginPacket.setCommPwd(activity.commPasswordEdit.getText().toString());
                    } else if (activity.tradeServer.getCode().equals("3")) {
                        activity.futsLoginPacket.setDynPwd(activity.commPasswordEdit.getText().toString());
                    }
                    activity.loginEventId = RequestHelper.sendFutsLogin(activity.futsLoginPacket, activity.messageHandler);
                } else if (3 == activity.tradeServer.getTabType()) {
                    activity.marginLoginPacket.setInputContent(activity.tradeServer.getConditionTable()[1][id]);
                    activity.marginLoginPacket.setContentType(activity.tradeServer.getConditionTable()[2][id]);
                    activity.marginLoginPacket.setAccountContent(account);
                    activity.marginLoginPacket.setPassword(password);
                    activity.marginLoginPacket.setOpStation(activity.getWinnerApp().getConnectionManager().getPhoneImei());
                    if (activity.tradeServer.getCode().equals("2")) {
                        activity.marginLoginPacket.setCommPwd(activity.commPasswordEdit.getText().toString());
                    } else if (activity.tradeServer.getCode().equals("3")) {
                        activity.marginLoginPacket.setDynPwd(activity.commPasswordEdit.getText().toString());
                    }
                    activity.loginEventId = RequestHelper.sendMarginLogin(activity.marginLoginPacket, activity.messageHandler);
                    activity.expiredFlag = true;
                }
                // Clearing this flag lets the result handler accept the next matching reply. The
                // handler sets it true again once it takes a reply or receives an error.
                activity.isLoginInProgress = false;
            }

            break;

            case R.id.cancel_btn: {
                activity.finish();
            }

            break;

            // 新增帐号
            case R.id.new_account: {
                Intent newAccountIntent = new Intent(activity, AddNewAccountActivity.class);
                activity.startActivityForResult(newAccountIntent, 0);

            }

            break;

            // 刷新验证码
            case R.id.captcha_reload: {
                // Only invalidates the captcha view so it redraws; the typed captcha field is left
                // as it is.
                activity.captchaView.invalidate();
            }

            break;

            default:
                break;
        }
    }
}
