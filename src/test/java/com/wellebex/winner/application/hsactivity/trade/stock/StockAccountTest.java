/*
 * Checks logging in to stock account 10001 and what hangs on the open session: logout, the
 * timeout, saved accounts, switching sessions, a password change and bank transfers. Most logins
 * go through StockTradeScreens.login, which waits for the loading dialog to close. The menu helper
 * opens a home button's screen the same way. Results are read from toasts, dialog answers and list
 * rows.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static com.wellebex.winner.application.hsactivity.trade.stock.StockTradeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.AppDriver;
import standin.BehindLicence;
import standin.StockTradeService;

/** Logging in to the stock account and what hangs on the account: sessions, password, bank. */
@RunWith(RobolectricTestRunner.class)
public class StockAccountTest {

	@Rule
	public BehindLicence licence = new BehindLicence();

	@Test
	public void logInToTheTradeHomeAndLogOut() throws Exception {
		// The three-argument login with a wrong password shows its refusal as a toast.
		AppDriver.login(0, "10001", "999999");
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
		LoginActivity login = open(LoginActivity.class);
		// Pressing login with nothing typed shows a prompt for account, password and captcha.
		assertEquals("请输入帐号、密码和验证码", shownAfter(() -> login.findViewById(R.id.login_btn).performClick()));

		Activity home = login("111111");
		assertTrue(home instanceof StockTradeActivity);
		// After login, key "1" of the account map holds the stock account code.
		assertEquals("A100010001", app().getServiceManager().getCurrentPage().getAccountMap().get("1"));
		assertEquals("张三", app().getServiceManager().getCurrentPage().getUserInfo().getClientName());
		// Logout needs its dialog confirmed. After that the home finishes and no current page is
		// left.
		home.findViewById(R.string.mt_ZhuXiao).performClick();
		confirm();
		assertTrue(home.isFinishing());
		assertFalse(app().getServiceManager().hasCurrentPage());
	}

	@Test
	public void aSecondTapOnLoginBeforeTheAnswerStillLogsIn() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		login.accountEdit.setText("10001");
		login.passwordEdit.setText("111111");
		// The captcha view may be absent. When it is shown, its own code is typed in.
		if (login.captchaView != null)
			login.captchaEdit.setText(login.captchaView.getCode());
		login.findViewById(R.id.login_btn).performClick();
		// The second tap comes before any answer has been processed, and the login must still
		// finish.
		login.findViewById(R.id.login_btn).performClick();
		idleUntil(login::isFinishing, 10000);
		assertTrue(next() instanceof StockTradeActivity);
	}

	@Test
	public void aSessionLeftAloneTimesOut() throws Exception {
		login("111111");
		// Runs the main looper one second past ten minutes with no user action.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
		Intent intent = nextStarted();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(app().getServiceManager().hasCurrentPage());
		// The login screen opened with that intent shows the expiry message.
		assertEquals("由于您长时间没有进行操作，登录已过期。", shownAfter(() -> open(LoginActivity.class, intent)));
	}

	@Test
	public void addASavedAccountFromTheCompanyListsAndLogInWithIt() throws Exception {
		open(LoginActivity.class).finish();
		// With this login mode, the next login screen asks through a dialog to add a saved
		// account.
		app().getConfig().setValue("trade_login_mode", "1");
		LoginActivity login = open(LoginActivity.class);
		confirm();
		// The add-account screen is started for a result, so its intent is taken from the login
		// screen's shadow.
		Intent add = shadowOf(login).getNextStartedActivityForResult().intent;
		AddNewAccountActivity account = open(AddNewAccountActivity.class, add);
		waitLoaded();
		assertTrue(AppDriver.texts(account).contains("演示证券 | 营业部 | 上海营业部"));
		type(account, R.id.account, "10001");
		assertEquals("添加成功", shownAfter(() -> account.findViewById(R.id.ok).performClick()));
		// Robolectric does not route the result back on its own, so it is handed to the login
		// screen here.
		shadowOf(login).receiveResult(add, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());

		// The new account is selected in the spinner, labelled with the company name and the
		// account.
		assertEquals("演示证券[10001]", login.accountSpinner.getSelectedItem());
		login.passwordEdit.setText("111111");
		login.captchaEdit.setText(login.captchaView.getCode());
		login.findViewById(R.id.login_btn).performClick();
		idleUntil(login::isFinishing, 10000);
		assertTrue(next() instanceof StockTradeActivity);
	}

	@Test
	public void switchBetweenTwoLoggedInAccounts() throws Exception {
		login("111111");
		AppDriver.login(2, "30001", "111111");
		assertTrue(nextStarted().getComponent().getClassName().endsWith("MarginTradeActivity"));
		// A second login into the margin account leaves two pages on the stack, with the margin
		// one current.
		assertEquals(2, app().getServiceManager().getPageStack().size());
		assertTrue(app().getServiceManager().getCurrentPage().isMarginTab());

		SwitchSessionActivity sessions = open(SwitchSessionActivity.class);
		assertEquals(Arrays.asList("股票账户：10001 | ", "融资融券：30001 | "), rows(sessions));
		ListView list = (ListView) sessions.findViewById(android.R.id.list);
		// Tapping the first row (the stock account) and confirming makes the stock session current
		// again.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		confirm();
		assertTrue(app().getServiceManager().getCurrentPage().isStockTab());
		assertEquals(StockTradeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void theChangedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
		Activity home = login("111111");
		PasswordActivity password = open(PasswordActivity.class);
		type(password, R.id.oldpwd, "111111");
		type(password, R.id.newpwd, "123456");
		type(password, R.id.checkpwd, "654321");
		assertEquals("密码输入不一致,请重试!", shownAfter(() -> password.findViewById(R.id.submit_ok_button).performClick()));
		type(password, R.id.newpwd, "123456");
		type(password, R.id.checkpwd, "123456");
		assertEquals("交易密码修改成功", shownAfter(() -> password.findViewById(R.id.submit_ok_button).performClick()));

		home.findViewById(R.string.mt_ZhuXiao).performClick();
		confirm();
		BehindLicence.relinkTrade();
		AppDriver.login(0, "10001", "111111");
		// The old password no longer logs in.
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(login("123456") instanceof StockTradeActivity);
	}

	@Test
	public void bankTransfersMoveCashAndShowInTheFlowsAndTheBalance() throws Exception {
		Activity home = login("111111");
		home.findViewById(R.string.mt_YinZheng).performClick();
		BankSecuritiesActivity in = menu(home, R.string.st_banktostock);
		type(in, R.id.bankpwd, "000000");
		type(in, R.id.balance, "5000");
		// A wrong bank password is refused. The next attempt opens a fresh screen through menu.
		assertEquals("银行密码错误", shownAfter(() -> in.findViewById(R.id.submit_ok_button).performClick()));
		BankSecuritiesActivity in2 = menu(home, R.string.st_banktostock);
		type(in2, R.id.bankpwd, "222222");
		type(in2, R.id.balance, "5000");
		assertEquals("转账成功！", shownAfter(() -> in2.findViewById(R.id.submit_ok_button).performClick()));
		BankSecuritiesActivity out = menu(home, R.string.st_stocktobank);
		type(out, R.id.securitiespwd, "111111");
		type(out, R.id.balance, "1000.50");
		assertEquals("转账成功！", shownAfter(() -> out.findViewById(R.id.submit_ok_button).performClick()));

		String today = StockTradeService.day(0);
		// Today's flows list both transfers in the order they were made.
		List<String> transfers = rows(menu(home, R.string.st_curDayturnflow));
		assertEquals(2, transfers.size());
		assertTrue(transfers.get(0).startsWith("银行转证券 | 5000.00 | 工商银行 | 成功 | " + today));
		assertTrue(transfers.get(1).startsWith("证券转银行 | 1000.50 | 工商银行 | 成功 | " + today));
		BankHisFlowActivity history = menu(home, R.string.st_histurnflow);
		type(history, R.id.enddateET, today);
		history.findViewById(R.id.search_btn).performClick();
		waitLoaded();
		assertEquals(2, rows(history).size());
		BankPostBalanceActivity balance = menu(home, R.string.st_bankbalance);
		type(balance, R.id.bankpwd, "222222");
		// The bank side lost the 5000 sent in and got back the 1000.50 sent out.
		assertEquals("银行余额为：46000.50", shownAfter(() -> balance.findViewById(R.id.submit_ok_button).performClick()));

		home.findViewById(R.string.mt_ZhengQuan).performClick();
		// 100000 + 5000 - 1000.50
		assertTrue(rows(menu(home, R.string.st_money)).contains("资金余额 | 103999.50 | "));
		STFundFlowActivity flow = menu(home, R.string.st_moneyflow);
		type(flow, R.id.enddateET, today);
		flow.findViewById(R.id.search_btn).performClick();
		waitLoaded();
		// In the fund flow, row index 5 is expected to be today's outbound transfer, with the
		// balance left after it.
		assertTrue(rows(flow).get(5).startsWith(today + " | 证券转银行 | -1000.50 | 103999.50 |"));
	}
}
