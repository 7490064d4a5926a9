/*
 * Robolectric tests of the fund jobs. Each test logs in, keeps the stock trade home and opens its
 * fund menu, then reaches each fund screen by clicking its label on that home. form fills a fund
 * form and waits for the fund name lookup. submit drives the OK button and the confirm dialog, and
 * returns the message left showing. rows and detail read query lists once their answer is in.
 * Later query screens show what earlier submits left at the counter, such as today's applications,
 * holdings, withdrawals and accounts.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.*;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppDriver;
import standin.BehindLicence;

/** The fund jobs from the stock trade home's fund menu, against the stand-in's fund counter. */
@RunWith(RobolectricTestRunner.class)
public class FundTradeTest {

	@Rule
	public BehindLicence licence = new BehindLicence();

	/**
	 * The trade home started by the login in setUp. Every fund screen is opened by clicking a
	 * label on it.
	 */
	private StockTradeActivity home;

	@Before
	public void setUp() throws Exception {
		// Logs in and takes the trade home that the login starts as the next activity.
		login(0, "10001", "111111");
		home = next(StockTradeActivity.class);
		home.findViewById(R.string.mt_JiJin).performClick();
	}

	/** Opens the fund menu's screen with this label. */
	private <T extends Activity> T screen(int label) {
		// next() returns the activity this click started, cast to whatever screen type the caller
		// expects.
		home.findViewById(label).performClick();
		return next();
	}

	/** The list's rows once its answer is in. */
	private static String rows(AbstractListActivity list) {
		// Waits for an adapter with at least one row, so an empty answer fails after 5000 ms
		// rather than returning nothing.
		idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0, 5000);
		return AppDriver.rows(list).toString();
	}

	/** Opens the detail screen of the list's row. */
	private static FundItemActivity detail(AbstractListActivity list, int row) {
		rows(list);
		// Makes sure the rows are loaded, then clicks a fresh view of the given row to open its
		// FundItemActivity.
		list.getListView().performItemClick(list.getListAdapter().getView(row, null, list.getListView()), row, row);
		return next(FundItemActivity.class);
	}

	/** Types the code (and amount) into a fund form and waits for the fund's name. */
	private <T extends AbstractFundActivity> T form(int label, String code, String amount) {
		T form = screen(label);
		// A null amount leaves the balance field untouched, for forms such as dividend setting
		// that take only a code.
		if (amount != null)
			type(form, R.id.balance, amount);
		form.fundCodeEdit.setText(code);
		// Setting the code starts the fund lookup. The form counts as ready once the name view has
		// any text.
		idleUntil(() -> form.fundNameView.length() > 0, 5000);
		return form;
	}

	/** Sends the form through its OK button and the confirm dialog; returns what the answer shows (cleared form or a toast). */
	private static String submit(AbstractFundActivity form) {
		form.findViewById(R.id.fund_ok_button).performClick();
		// Android prepares the form's dialog 3 before every showing (its text and a new OK listener); Robolectric only before the first
		form.onPrepareDialog(3, shadowOf(form).getDialogById(3));
		// Counts the toasts before confirming, so only a toast raised by this submit ends the
		// wait.
		int toasts = ShadowToast.shownToastCount();
		confirm();
		// Success clears the code field and failure shows a toast; either one ends the wait, and
		// shown() then gives the message.
		idleUntil(() -> form.fundCodeEdit.length() == 0 || ShadowToast.shownToastCount() > toasts, 5000);
		return shown();
	}

	@Test
	public void subscriptionOfANewFundBecomesATodayApplication() {
		FundRengouActivity rengou = form(R.string.ft_rengou, "160103", "1000");
		assertEquals("长河新兴产业", rengou.fundNameView.getText().toString());
		submit(rengou);
		// The cleared code field is how the form shows the subscription was accepted.
		assertEquals("", rengou.fundCodeEdit.getText().toString());
		String today = rows(screen(R.string.ft_dangrishenqingchaxun));
		// Today's applications show the code, the kind, the amount with two decimals and the
		// reported state.
		assertTrue(today, today.contains("160103") && today.contains("认购") && today.contains("1000.00") && today.contains("已报"));
	}

	@Test
	public void purchaseIsSubmitted() {
		FundShengouActivity shengou = form(R.string.ft_shengou, "160102", "2000");
		assertTrue(submit(shengou).contains("基金申购已提交！"));
		assertTrue(rows(screen(R.string.ft_dangrishenqingchaxun)).contains("申购"));
	}

	@Test
	public void purchaseShowsTheAvailableCash() {
		FundShengouActivity shengou = screen(R.string.ft_shengou);
		idleUntil(() -> text(shengou, R.id.keyongzijin).length() > 0, 5000);
		assertEquals("100000.00", text(shengou, R.id.keyongzijin));
	}

	@Test
	public void twoPurchasesOnOneOpenFormBothReachTheCounter() {
		FundShengouActivity shengou = form(R.string.ft_shengou, "160102", "2000");
		assertTrue(submit(shengou).contains("基金申购已提交！"));
		// The second submit on the same open form works only because submit prepares dialog 3
		// again, giving it a new OK listener.
		type(shengou, R.id.balance, "3000");
		shengou.fundCodeEdit.setText("160101");
		idleUntil(() -> shengou.fundNameView.length() > 0, 5000);
		assertTrue(submit(shengou).contains("基金申购已提交！"));
		String today = rows(screen(R.string.ft_dangrishenqingchaxun));
		assertTrue(today, today.contains("2000.00") && today.contains("3000.00"));
	}

	@Test
	public void theRiskWarningOnlyWarns() {
		// Each fund above the client's level brings up a warning naming its risk level. Confirming
		// closes it, and the purchase still goes through with no amount error.
		FundShengouActivity shengou = form(R.string.ft_shengou, "160103", null);
		idleUntil(() -> shown().contains("2级"), 5000);
		confirm();
		shengou.fundCodeEdit.setText("160101");
		idleUntil(() -> shown().contains("3级"), 5000);
		confirm();
		type(shengou, R.id.balance, "1000");
		assertTrue(submit(shengou).contains("基金申购已提交！"));
		assertFalse(ShadowToast.showedToast("数量或金额错误"));
	}

	@Test
	public void redemptionTakesShares() {
		FundShuhuiActivity shuhui = form(R.string.ft_shuhui, "160101", "500");
		// Waits until the holding of 3000.00 shares is shown. Redeeming 500 then leaves 2500.00 in
		// the holdings.
		idleUntil(() -> texts(shuhui).contains("3000.00"), 5000);
		submit(shuhui);
		assertEquals("", shuhui.fundCodeEdit.getText().toString());
		assertTrue(rows(screen(R.string.ft_fene)).contains("2500.00"));
	}

	@Test
	public void dividendMethodIsSet() {
		FundFenhongActivity fenhong = form(R.string.ft_fenhong, "160101", null);
		fenhong.findViewById(R.id.fenhong_touzi_rb).performClick();
		submit(fenhong);
		assertEquals("", fenhong.fundCodeEdit.getText().toString());
		// Opens the first holding's detail, which shows the dividend method just set.
		assertTrue(rows(detail(screen(R.string.ft_fene), 0)).contains("红利再投资"));
	}

	@Test
	public void withdrawCancelsAnOrder() {
		submit(form(R.string.ft_shengou, "160102", "3000"));
		FundWithdrawActivity withdraw = screen(R.string.ft_chedan);
		assertTrue(rows(withdraw).contains("3000.00"));
		FundItemActivity item = detail(withdraw, 0);
		// The quick-withdraw item on the order's detail, once confirmed, marks the order as 已撤 in
		// today's applications.
		item.findViewById(R.string.mt_JJKuaiChe).performClick();
		confirm();
		idleUntil(() -> shown().contains("撤单成功"), 5000);
		assertTrue(rows(screen(R.string.ft_dangrishenqingchaxun)).contains("已撤"));
	}

	@Test
	public void holdingsAreCountedFromDoneOrders() {
		String rows = rows(screen(R.string.ft_fene));
		// The holdings list both funds with their share counts, 3000.00 and 2000.00.
		assertTrue(rows, rows.contains("长河成长混合") && rows.contains("3000.00") && rows.contains("长河货币A") && rows.contains("2000.00"));
	}

	@Test
	public void riskAnswersSetTheLevelThatPurchasesAreCheckedAgainst() {
		// Before any assessment, fund 270201 sets riskFlag to "1" and the message notes that the
		// client is unassessed.
		assertEquals("1", form(R.string.ft_shengou, "270201", null).riskFlag);
		assertTrue(shown(), shown().contains("高于您的风险承受能力（未测评）"));
		FundFengxianActivity risk = screen(R.string.ft_fengxian);
		idleUntil(() -> FundFengxianActivity.getSpinners(risk) != null, 5000);
		Spinner[] answers = FundFengxianActivity.getSpinners(risk);
		assertEquals(3, answers.length);
		assertTrue(texts(risk).contains("1. 您的年龄"));
		// Picks the third answer for each of the 3 questions, then clicks the layout's last child,
		// which submits them.
		for (Spinner answer : answers)
			answer.setSelection(2);
		LinearLayout layout = risk.findViewById(R.id.fengxianlayout);
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		idleUntil(() -> shown().contains("测评总分"), 5000);
		assertTrue(shown(), shown().contains("5级（进取型）"));
		// After the assessment, the same fund gives a riskFlag of "0".
		assertEquals("0", form(R.string.ft_shengou, "270201", null).riskFlag);
	}

	@Test
	public void historyApplicationsAndDeals() {
		String applications = rows(screen(R.string.ft_lishishenqingchaxun));
		assertTrue(applications, applications.contains("已撤") && applications.contains("赎回"));
		String deals = rows(screen(R.string.ft_lishichengjiaochaxun));
		// The deals list shows redemptions but none of the withdrawn applications.
		assertTrue(deals, deals.contains("赎回") && !deals.contains("已撤"));
	}

	@Test
	public void fundInformationAndItsDetail() {
		FundInfoActivity info = screen(R.string.ft_xinxi);
		assertTrue(rows(info).contains("青松稳健债券"));
		// The detail of the fourth fund, row 3, shows that fund's name.
		assertTrue(rows(detail(info, 3)).contains("远山中小盘"));
	}

	@Test
	public void openingAnAccountAddsItToTheFundAccounts() {
		// Before an account at that company exists, the purchase is refused with the 请先开户 message.
		String refused = submit(form(R.string.ft_shengou, "270201", "100"));
		assertTrue(refused, refused.contains("请先开户"));
		FundOpenAccountActivity open = screen(R.string.ft_kaihu);
		Spinner companies = open.findViewById(R.id.register_department_spinner);
		idleUntil(() -> companies.getAdapter() != null && FundOpenAccountActivity.getUserInfo(open) != null, 5000);
		// Picks the second company in the spinner, after waiting for both the list of companies
		// and the client's details to arrive.
		companies.setSelection(1);
		// the client's post code and phone number come filled in
		assertEquals("100081 010-88880001", text(open, R.id.post_code_et) + " " + text(open, R.id.tel_number_et));
		// Replaces the filled-in post code before sending the form.
		type(open, R.id.post_code_et, "100000");
		open.findViewById(R.id.fund_ok_button).performClick();
		idleUntil(() -> shown().contains("基金开户成功"), 5000);
		String accounts = rows(screen(R.string.ft_zhanghu));
		assertTrue(accounts, accounts.contains("长河基金") && accounts.contains("远山基金") && accounts.contains("F0210001"));
		String bought = submit(form(R.string.ft_shengou, "270201", "100"));
		assertTrue(bought, bought.contains("基金申购已提交！"));
	}

	@Test
	public void amountsAreChecked() {
		FundShengouActivity empty = form(R.string.ft_shengou, "160101", null);
		empty.findViewById(R.id.fund_ok_button).performClick();
		// With no amount, the OK button shows the balanceisnull message at once, without the
		// confirm dialog.
		assertTrue(shown().startsWith(empty.getString(R.string.balanceisnull)));
		// 200000 is more than the 100000.00 of available cash shown on the purchase form, and 2500
		// is more than the 2000.00 shares held in 160102.
		assertTrue(submit(form(R.string.ft_shengou, "160101", "200000")).contains("可用资金不足"));
		assertTrue(submit(form(R.string.ft_shuhui, "160102", "2500")).contains("可用份额不足"));
	}
}
