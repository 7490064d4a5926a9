/*
 * Receives login replies as Messages whose obj is an INetworkEvent, on the thread of the Looper
 * this Handler was created on. A successful reply passes if its event id matches the request (or
 * is 0) and its function id fits the current tab type. It is parsed into the matching packet and
 * turned into a field map, which is stored as a new current PageState. The handler then saves or
 * clears remembered login settings, picks the next trading screen, and opens it directly or after
 * a notice dialog. A failed reply shows the error and clears the secret inputs. All state is read
 * from and written to the shared LoginActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.LoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginResultHandler extends Handler {

    final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the success message and finishes the login activity, then chooses what to open. If a
     * futures packet is present with tab-confirm flag "1", bill confirmation opens and the given
     * intent is dropped. Otherwise an isToTouZiZuHe extra of true opens TouZiZuHeActivity, and in
     * every other case the given intent is started.
     */
    final void navigateAfterLogin(Intent intent) {
        boolean isToTouZiZuHe = activity.getIntent().getBooleanExtra("isToTouZiZuHe", false);

        activity.showMessage("登录成功！");
        activity.finish();

        // The flag is trimmed before comparing, so " 1 " also routes to bill confirmation and
        // returns before any other screen opens.
        if (activity.futsLoginPacket != null) {
            String tabconfirmFlag = activity.futsLoginPacket.getTabconfirmFlag();
            if (tabconfirmFlag != null && tabconfirmFlag.trim().equals("1")) {// 启用期货结算单确认
                LoginActivity.openBillConfirm(activity);
                return;
            }
        }

        if (isToTouZiZuHe) {
            Intent intent2 = new Intent();
            intent2.setClass(activity.getApplicationContext(), TouZiZuHeActivity.class);
            activity.startActivity(intent2);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // The cast expects every message sent to this handler to carry an INetworkEvent in obj.
        INetworkEvent event = (INetworkEvent) message.obj;

        // The progress dialog is dismissed for every reply, including the ones ignored below.
        activity.progressDialog.dismiss();

        if (event.getReturnCode() == 0) {
            // Only the first accepted reply is processed; the flag is set once the event id and
            // the function id for the tab type both match.
            if (!activity.isLoginInProgress) {
                // Replies with another event id are dropped, but event id 0 is always accepted.
                // For example, with loginEventId 17, replies with id 17 or 0 pass and id 5 returns
                // here.
                if (event.getEventId() != activity.loginEventId && event.getEventId() != 0) {
                    return;
                }
                // Function id 200 is accepted for tab types 1 and 3, and 28017 only for tab type
                // 2. Any other pairing returns without changing state.
                if (1 == activity.tradeServer.getTabType() && event.getFunctionId() == 200) {
                    // The reply body replaces the request packet, so the getters below read the
                    // values the server returned.
                    activity.loginPacket = new LoginPacket(event.getMessageBody());
                    activity.isLoginInProgress = true;
                } else if (2 == activity.tradeServer.getTabType() && event.getFunctionId() == 28017) {
                    activity.futsLoginPacket = new FutsLoginPacket(event.getMessageBody());
                    activity.isLoginInProgress = true;
                } else if (3 == activity.tradeServer.getTabType() && event.getFunctionId() == 200) {
                    activity.marginLoginPacket = new MarginLoginPacket(event.getMessageBody());
                    activity.isLoginInProgress = true;
                } else {
                    return;
                }

                // Once past the block above, the event id test always holds, so only a finishing
                // activity skips the rest.
                if ((event.getEventId() == activity.loginEventId || event.getEventId() == 0)
                        && !activity.isFinishing()) {
                    String fundAccount = null;
                    String departmentCode = null;
                    String initDate = null;
                    // Stays empty unless the stock or futures branch sets it. The margin branch
                    // never does, so margin logins never show the notice dialog.
                    String alertInfo = "";
                    activity.isLoginInProgress = true;
                    // 封装数据
                    Map<String, String> fields = new HashMap<String, String>();
                    // 股票返回
                    if (1 == activity.tradeServer.getTabType() && event.getFunctionId() == 200) {
                        fundAccount = activity.loginPacket.getFundAccount(); // 获取资金帐号
                        // A blank fund account aborts here with isLoginInProgress already true, so
                        // further replies are ignored until the next login tap clears it.
                        if (fundAccount == null || fundAccount.trim().length() <= 0) {
                            Toast.makeText(activity, "柜台没有返回资金帐号！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        departmentCode = activity.loginPacket.getBranchNum(); // 获取营业部代码
                        // A blank branch number falls back to the branch spinner's entry in row 1
                        // of the detail table, or to null when nothing is selected.
                        if (departmentCode == null
                                || departmentCode.trim().length() <= 0) {
                            int nSel = activity.salesDepartmentSpinner
                                    .getSelectedItemPosition();
                            if (nSel != -1) {
                                departmentCode = activity.tradeServer
                                        .getDetailTable()[1][nSel];
                            } else {
                                departmentCode = null;
                            }
                        }
                        // Blank values are turned into null, so the stored SessionNo may be null.
                        String sessionNo = activity.loginPacket.getSessionNum();
                        if (sessionNo == null || sessionNo.trim().length() <= 0) {
                            sessionNo = null;
                        }
                        fields.put("SessionNo", sessionNo);
                        String userCode = activity.loginPacket.getUserData();
                        if (userCode == null || userCode.trim().length() <= 0) {
                            userCode = null;
                        }
                        // UserCode falls back to the fund account when the reply carries no user
                        // data.
                        if (userCode == null) {
                            fields.put("UserCode", fundAccount);
                        } else {
                            fields.put("UserCode", userCode);
                        }
                        fields.put("op_station", activity.getWinnerApp()
                                .getConnectionManager().getPhoneImei());
                        fields.put("entrust_prop", "0");
                        String cltID = activity.loginPacket.getCltID();
                        if (cltID != null && cltID.trim().length() > 0) {
                            fields.put("client_id", cltID);
                        }
                        alertInfo = activity.loginPacket.getAlertInfo(); // 获取公告消息
                    } else if (2 == activity.tradeServer.getTabType()
                            && event.getFunctionId() == 28017) {
                        // 期货返回
                        fundAccount = activity.futsLoginPacket.getFundAccount(); // 获取资金帐号
                        if (fundAccount == null || fundAccount.trim().length() <= 0) {
                            Toast.makeText(activity, "柜台没有返回资金帐号！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        departmentCode = activity.futsLoginPacket.getBranchNo(); // 获取营业部代码
                        if (departmentCode == null
                                || departmentCode.trim().length() <= 0) {
                            int nSel = activity.salesDepartmentSpinner
                                    .getSelectedItemPosition();
                            if (nSel != -1) {
                                departmentCode = activity.tradeServer
                                        .getDetailTable()[1][nSel];
                            } else {
                                departmentCode = null;
                            }
                        }
                        initDate = activity.futsLoginPacket.getInitDate();
                        // Futures replies use their own key names (session_no, user_data,
                        // mobile_code), and each is added only when non-blank.
                        String strSessionNum = activity.futsLoginPacket
                                .getSessionNum();
                        if (strSessionNum != null
                                && strSessionNum.trim().length() > 0) {
                            fields.put("session_no", strSessionNum);
                        }
                        String strUserData = activity.futsLoginPacket.getUserData();
                        if (strUserData != null
                                && strUserData.trim().length() > 0) {
                            fields.put("user_data", strUserData);
                        }
                        fields.put("mobile_code", activity.getWinnerApp()
                                .getConnectionManager().getPhoneImei());
                        String strCltID = activity.futsLoginPacket.getClientId();
                        if (strCltID != null && strCltID.trim().length() > 0) {
                            fields.put("client_id", strCltID);
                        }
                        alertInfo = activity.futsLoginPacket.getAlertInfo();
                        // init_date is written again below with the same initDate value.
                        fields.put("last_date",
                                activity.futsLoginPacket.getLastDate());
                        fields.put("init_date",
                                activity.futsLoginPacket.getInitDate());
                    } else if (3 == activity.tradeServer.getTabType()
                            && event.getFunctionId() == 200) {
                        // 融资融券返回
                        fundAccount = activity.marginLoginPacket.getFundAccount(); // 获取资金帐号
                        if (fundAccount == null || fundAccount.trim().length() <= 0) {
                            Toast.makeText(activity, "柜台没有返回资金帐号！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        departmentCode = activity.marginLoginPacket.getBranchNo(); // 获取营业部代码
                        if (departmentCode == null
                                || departmentCode.trim().length() <= 0) {
                            int nSel = activity.salesDepartmentSpinner
                                    .getSelectedItemPosition();
                            if (nSel != -1) {
                                departmentCode = activity.tradeServer
                                        .getDetailTable()[1][nSel];
                            } else {
                                departmentCode = null;
                            }
                        }
                        fields.put("op_station", activity.getWinnerApp()
                                .getConnectionManager().getPhoneImei());
                        fields.put("entrust_prop", "0");
                        String strCltID = activity.marginLoginPacket.getClientId();
                        if (strCltID != null && strCltID.trim().length() > 0) {
                            fields.put("client_id", strCltID);
                        }
                        initDate = activity.marginLoginPacket.getInitDate();
                    }

                    // These keys are written for every tab type and replace earlier entries with
                    // the same key. For a stock login, initDate was never set, so init_date maps
                    // to null.
                    fields.put("init_date", initDate);
                    fields.put("fund_account", fundAccount);
                    // The password is stored in the page fields exactly as typed.
                    fields.put("password", activity.passwordEdit.getText() // 保存密码
                            .toString());
                    fields.put("identity_type", "");
                    fields.put("branch_no", departmentCode);
                    fields.put("op_station", activity.getWinnerApp()
                            .getConnectionManager().getPhoneImei());
                    fields.put("op_branch_no", departmentCode);
                    // The new page carries the fields and the current tab; it is added to the
                    // service manager and also made the current page.
                    PageState pageState = new PageState();
                    pageState.setUserFields(fields);
                    pageState.setTab(activity.tradeServer);
                    WinnerApplication.getInstance().getServiceManager().addPage(pageState);
                    WinnerApplication.getInstance().getServiceManager().setCurrentPage(pageState);

                    // 保存登录信息
                    KeyValueStore configItem = KeyValueStore.getInstance(activity.getApplicationContext());
                    if (activity.rememberCheck.isChecked()) // 选中了
                    {
                        // The writes run in one database transaction, marked successful and then
                        // ended, while the store instance's lock is held.
                        synchronized (configItem) {
                            configItem.getDatabase().beginTransaction();
                            // Keys are suffixed with the trade-type index, so each tab type keeps
                            // its own remembered login. For example, index 2 gives remember2,
                            // account2, acctype2 and branchno2.
                            configItem.replace("remember" + activity.tradeTypeIndex, "true", null);
                            // 记住按帐号登录
                            if (LoginActivity.isLoginMode(activity)) {
                                // The remembered account depends on the login mode: the
                                // saved-account spinner's item text, or the typed account.
                                configItem.replace("account" + activity.tradeTypeIndex, activity.accountSpinner.getSelectedItem().toString(), null);
                            } else {
                                // 记住按其他帐号登录
                                configItem.replace("account" + activity.tradeTypeIndex, activity.accountEdit.getText().toString(), null);
                            }

                            configItem.replace("acctype" + activity.tradeTypeIndex, String.valueOf(activity.accountTypeSpinner.getSelectedItemPosition()), null);
                            configItem.replace("branchno" + activity.tradeTypeIndex, String.valueOf(activity.salesDepartmentSpinner.getSelectedItemPosition()), null);
                            // tradetype has no suffix and records the last tab logged into with
                            // remember checked. The clearing branch below does not delete it.
                            configItem.replace("tradetype", String.valueOf(activity.tradeTypeIndex), null);
                            configItem.getDatabase().setTransactionSuccessful();
                            configItem.getDatabase().endTransaction();
                        }
                    } else {
                        // 清空信息
                        synchronized (configItem) {
                            configItem.getDatabase().beginTransaction();
                            configItem.deleteByKey("remember" + activity.tradeTypeIndex);
                            configItem.deleteByKey("account" + activity.tradeTypeIndex);
                            configItem.deleteByKey("acctype" + activity.tradeTypeIndex);
                            configItem.deleteByKey("branchno" + activity.tradeTypeIndex);
                            configItem.getDatabase().setTransactionSuccessful();
                            configItem.getDatabase().endTransaction();
                        }
                    }

                    // Function id 200 opens MarginTradeActivity when a margin login set
                    // expiredFlag, and StockTradeActivity otherwise; 28017 opens
                    // FuturesTradeActivity.
                    Intent mIntent = new Intent();
                    // 登录成功后，按返回的功能号选择交易界面
                    // 股票返回
                    if (event.getFunctionId() == 200) {
                        if (activity.expiredFlag) {
                            mIntent.setClass(activity.getApplicationContext(), MarginTradeActivity.class);
                        } else {
                            mIntent.setClass(activity.getApplicationContext(), StockTradeActivity.class);
                        }
                    } else if (event.getFunctionId() == 28017) {
                        // 期货返回
                        mIntent.setClass(activity.getApplicationContext(),
                                FuturesTradeActivity.class);
                    }

                    Intent intent = activity.getIntent();

                    // When the login screen was started with a stock_key quote, its own launching
                    // intent, extras included, may be reused and retargeted at an order screen.
                    // This happens when the quote's market is 4096 and the page is a stock tab, or
                    // 16384 and the page is a futures tab.
                    StockQuote entity = (StockQuote) intent.getSerializableExtra("stock_key");
                    if (entity != null) {
                        if (entity.getCodeInfo().getMarket() == 4096) {
                            if (pageState.isStockTab()) {
                                mIntent = intent;
                                mIntent.setClass(activity.getApplicationContext(), BuyStockActivity.class);
                            }
                        }
                        if (entity.getCodeInfo().getMarket() == 16384) {
                            if (pageState.isFuturesTab()) {
                                mIntent = intent;
                                mIntent.setClass(activity.getApplicationContext(),
                                        FuturesPuTongWeiTuoActivity.class);
                            }
                        }
                    }

                    // 接收到公告栏信息
                    if (!activity.isFinishing()) {
                        // A non-blank notice shows a dialog whose button continues through
                        // LoginRedirectClickListener; without a notice, navigation happens at
                        // once.
                        if (alertInfo != null && alertInfo.trim().length() > 0) {
                            new AlertDialog.Builder(activity)
                                    .setNegativeButton("确定", new LoginRedirectClickListener(this, mIntent))
                                    .setTitle("提示").setMessage(alertInfo).show();
                        } else {
                            navigateAfterLogin(mIntent);
                        }
                        // 存信息
                        KeyValueStore cache = KeyValueStore.getInstance(activity.getApplicationContext());
                        // The fund account is cached once under fund_account and never overwritten
                        // here. It is saved only when the cache has none and at least one non-null
                        // packet on the activity has rows.
                        String accountKey = "fund_account";
                        String account = cache.getValue(accountKey); // 获取本地缓存中的account

                        if (account != null) {
                            // 本地缓存中已经存在
                        } else {
                            // 本地缓存中还不存在资金帐户，保存
                            if (fundAccount != null && fundAccount.trim().length() > 0) {
                                if ((activity.loginPacket != null && activity.loginPacket.getRowCount() != 0)
                                        || (activity.futsLoginPacket != null && activity.futsLoginPacket.getRowCount() != 0)
                                        || (activity.marginLoginPacket != null && activity.marginLoginPacket .getRowCount() != 0)) {
                                    cache.replace(accountKey, fundAccount, null);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Setting the flag on error makes the handler ignore further replies until the next
            // login tap clears it.
            activity.isLoginInProgress = true;
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT)
                    .show();
            // The password, captcha and extra password are cleared, the captcha view redrawn, and
            // focus moved to the account spinner for a new attempt.
            activity.passwordEdit.setText("");
            activity.captchaEdit.setText("");
            activity.commPasswordEdit.setText("");
            activity.captchaView.invalidate();
            activity.accountSpinner.requestFocus();
        }
    }
}
