/*
 * Runs the margin jobs end to end through the app's screens under Robolectric. logIn signs into
 * margin account 30001 and waits for the margin home, which every test reaches through the shared
 * home field. Orders, repayments and collateral transfers go through helpers that type into
 * fields, press buttons and confirm. Each helper then waits on the message shown, so later queries
 * read state that already includes the job. Query screens are read as their texts joined by " | ",
 * and after pulls one value out by its label. entrust, order and transferForm build on viaMenu;
 * list and today build on open.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.AppDriver.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.BehindLicence;

/**
 * The margin jobs as a user does them, logged in with margin account 30001 against the stand-in
 * (stubs/data/margin_*.csv): 200000 cash; collateral 600036 x2000, 000001 x1000, 600000 x800;
 * a financing debt of 12000 (000001) and a short debt of 600000 x500.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginTradeTest {

	/**
	 * The rule's market data also supplies the last price that order types when no price is given.
	 */
	@Rule
	public BehindLicence licence = new BehindLicence();

	private MarginTradeActivity home;

	@Before
	public void logIn() throws Exception {
		// The home must be the next activity started after login. The wait on the current page's
		// table keeps each test from reading the home before that page has its data.
		login(2, "30001", "111111");
		home = next(MarginTradeActivity.class);
		idleUntil(() -> app().getServiceManager().getCurrentPage().getTable() != null, 10000);
	}

	@Test
	public void homeOffersTheMarginJobsAndKeepsTheCreditAccounts() {
		String menu = texts(home);
		// The job itself is the failure message, so a failed check names the missing menu entry.
		for (String job : new String[] { "融资买入", "融券卖出", "买券还券", "卖券还款", "现券还券", "现金还款", "担保品提交", "担保品返还", "撤单" })
			assertTrue(job, menu.contains(job));
		// Keys "1" and "2" each map to one credit shareholder account kept by the current page.
		assertEquals("E030001001", app().getServiceManager().getCurrentPage().getAccountMap().get("1"));
		assertEquals("0603000101", app().getServiceManager().getCurrentPage().getAccountMap().get("2"));
		// The user info comes after the page's table, so it gets its own wait before client_name
		// is read.
		idleUntil(() -> app().getServiceManager().getCurrentPage().getUserInfo() != null, 10000);
		assertEquals("王五", app().getServiceManager().getCurrentPage().getUserInfo().getInfoByParam("client_name"));
	}

	/** keymargin 1-4: each mode shows its own amount and moves its own debt. */
	@Test
	public void eachOrderModeShowsItsAmountAndMovesItsDebt() {
		// A financed buy and a short sale are checked only for their label here, since their
		// amounts depend on the limits tested in creditAvailableBoundsTheFinancedBuy.
		assertTrue(order(R.string.rr_rzmr, "600000", null, "1000").startsWith("可用 "));
		assertTrue(order(R.string.rr_rqmc, "600036", null, "500").startsWith("可卖 "));
		// The screen offers the whole short debt of 600000, 500 shares, as owed; buying back 200
		// of them leaves 300.
		assertEquals("应还 500", order(R.string.rr_mqhq, "600000", null, "200"));
		// the whole amount the screen offers may be ordered
		assertEquals("应还 300", order(R.string.rr_mqhq, "600000", null, "300"));
		// Selling to repay offers all 2000 shares of 600036 held as collateral.
		assertEquals("可卖 2000", order(R.string.rr_mqhk, "600036", null, "300"));
		// financing 12000 + 1000 x 10.28 - 300 x 34.88; short (500 - 200 - 300) x 10.28 + 500 x 34.88
		String summary = list(CreditDebtActivity.class);
		// after returns the text between "融资负债 | " and the next " | ".
		assertEquals("11816.00", after(summary, "融资负债"));
		assertEquals("17440.00", after(summary, "融券负债"));
	}

	/**
	 * A financed buy may take the credit available (line less debt) and the margin available at
	 * the security's ratio (600036 0.8, 600000 1.0).
	 */
	@Test
	public void creditAvailableBoundsTheFinancedBuy() {
		// Read before any order, so both bounds are the account's starting ones.
		String limits = list(CreditLimitActivity.class);
		double credit = Double.parseDouble(after(limits, "可用融资额度")), margin = Double.parseDouble(after(limits, "可用保证金"));
		assertEquals("288000.00", after(limits, "可用融资额度"));
		// The expected amount is the smaller bound divided by the price, in whole lots of 100.
		// Were credit the smaller, 288000 / 34.88 / 100 = 82.56 floors to 82 lots, "8200".
		assertEquals(lots(Math.min(credit, margin / 0.8), 34.88), available(entrust(R.string.rr_rzmr, "600036")));
		// At ratio 1.0 the margin bound is the margin itself; order returns the label with the
		// amount, hence the "可用 " prefix.
		assertEquals("可用 " + lots(Math.min(credit, margin / 1.0), 10.28), order(R.string.rr_rzmr, "600000", null, "1000"));
		limits = list(CreditLimitActivity.class);
		// The buy of 1000 x 10.28 = 10280 adds to the 12000 already used, giving 22280, and leaves
		// 288000 - 10280 = 277720 available.
		assertEquals("22280.00", after(limits, "已用融资额度"));
		assertEquals("277720.00", after(limits, "可用融资额度"));
	}

	@Test
	public void anEmptyOrBrokenAmountIsRefusedByTheOrderScreen() {
		EntrustActivity entrust = entrust(R.string.rr_rzmr, "600000");
		// With the amount field empty, the screen refuses before anything is sent.
		entrust.findViewById(R.id.trade_ok_btn).performClick();
		assertTrue(shown(), shown().startsWith("数量不能为空"));
		type(entrust, R.id.amount_et, "100.5");
		assertEquals("请检查委托数量是否正确！", shownAfter(() -> entrust.findViewById(R.id.trade_ok_btn).performClick()));
		// Neither refused press booked an order, so today's order list reports none.
		open(CurEntrustActivity.class);
		idleUntil(() -> shown().startsWith("今天没有委托记录"), 10000);
	}

	@Test
	public void tradeQueriesAgreeAfterAFinancedBuy() {
		order(R.string.rr_rzmr, "600000", null, "1000");
		String funds = list(MoneyActivity.class);
		// A financed buy leaves the cash balance at 200000; the market value 101064 equals 2000 x
		// 34.88 + 1000 x 12.80 + 1800 x 10.28.
		assertEquals("200000.00", after(funds, "资金余额"));
		assertEquals("101064.00", after(funds, "证券市值"));
		// 1800 is the 800 held as collateral plus the 1000 just bought.
		assertTrue(list(StocksActivity.class).contains("浦发银行 | 1800 | 1800 | 10.28 |"));
		assertTrue(list(CurEntrustActivity.class).contains("浦发银行 | 买入 | 10.28 | 1000 | 1000 | 已成"));
		assertTrue(list(CurBargainActivity.class).contains("浦发银行 | 买入 | 10.28 | 1000 | 10280.00"));
		// today() limits the dated history lists to today's date, where this test's order also
		// appears.
		assertTrue(today(HisEntrustActivity.class).contains("浦发银行 | 买入 | 10.28 | 1000 | 1000 | 已成"));
		assertTrue(today(HisBargainActivity.class).contains("浦发银行 | 买入 | 10.28 | 1000 | 10280.00"));
	}

	@Test
	public void creditQueriesAgreeAfterAFinancedBuyAndAShortSale() {
		order(R.string.rr_rzmr, "600000", null, "1000");
		order(R.string.rr_rqmc, "600036", null, "500");
		// Total debt 44860 is 12000 + 10280 of financing plus the short debt 500 x 10.28 + 500 x
		// 34.88 = 22580.
		assertEquals("44860.00", after(list(CreditMoneyActivity.class), "负债总额"));
		assertEquals("22690.00", after(list(CreditLimitActivity.class), "已用融券额度"));
		assertTrue(list(FinancStocksActivity.class).contains("浦发银行 | 融资买入 | 1000 | 10.28 | 10280.00 | 10280.00"));
		assertTrue(list(CreditStocksActivity.class).contains("招商银行 | 融券卖出 | 500 | 34.88 | 500 | 17440.00"));
		String summary = list(CreditDebtActivity.class);
		assertEquals("22280.00 22580.00", after(summary, "融资负债") + " " + after(summary, "融券负债"));
		String flow = today(FuZBDLSCXActivity.class);
		// The last column is a running debt total: 12000 + 500 x 10.28 = 17140 at the start, plus
		// 10280 gives 27420, then plus 17440 gives 44860.
		assertTrue(flow, flow.contains("融资买入 | 浦发银行 | 1000 | 10280.00 | 27420.00"));
		assertTrue(flow, flow.contains("融券卖出 | 招商银行 | 500 | 17440.00 | 44860.00"));
	}

	@Test
	public void stockRepaymentReturnsHeldSharesAgainstTheShortDebt() {
		XianQuanHaiQuanActivity repay = viaMenu(R.string.rr_xqhq);
		type(repay, R.id.code_et, "600000");
		TextView returnable = (TextView) repay.findViewById(R.id.enablebackvol_tv);
		// The returnable amount and the total owed load separately, so the wait holds until both
		// are filled.
		idleUntil(() -> returnable.length() > 0 && ((TextView) repay.findViewById(R.id.totalliabilities_tv)).length() > 0, 10000);
		// 500 are owed and 500 are returnable, though 800 shares of 600000 are held.
		assertEquals("500 500", ((TextView) repay.findViewById(R.id.totalliabilities_tv)).getText() + " " + returnable.getText());
		assertEquals("浦发银行", text(repay, R.id.name_tv));
		repay.findViewById(R.id.ok_button).performClick();
		assertTrue(shown(), shown().startsWith("数量不能为空"));
		type(repay, R.id.amount_et, "300");
		repay.findViewById(R.id.ok_button).performClick();
		idleUntil(() -> shown().contains("现券还券委托成功"), 10000);
		// Returning 300 leaves 200 of the 500 owed; 10.50 is the price recorded for the short
		// sale, not the current 10.28.
		assertTrue(list(CreditStocksActivity.class).contains("浦发银行 | 融券卖出 | 500 | 10.50 | 200 |"));
		// The 300 returned leave 500 of the 800 held.
		assertTrue(list(StocksActivity.class).contains("浦发银行 | 500 |"));
	}

	@Test
	public void cashRepaymentLowersTheFinancingDebt() {
		XianJinHaiKuanActivity repay = viaMenu(R.string.rr_xjhk);
		TextView owed = (TextView) repay.findViewById(R.id.yinhuan_tv), payable = (TextView) repay.findViewById(R.id.kehuan_tv);
		idleUntil(() -> owed.length() > 0, 10000);
		// Owed is the 12000 financing debt; payable is the 200000 cash.
		assertEquals("12000.00 200000.00", owed.getText() + " " + payable.getText());
		type(repay, R.id.balance_et, "5000");
		repay.findViewById(R.id.ok_button).performClick();
		// The wait includes the new owed amount, 12000 - 5000 = 7000, so the checks below read
		// refreshed fields rather than relying on the message alone.
		idleUntil(() -> shown().contains("还款成功") && "7000.00".equals(owed.getText().toString()), 10000);
		assertEquals("195000.00", payable.getText().toString());
		assertTrue(list(FinancStocksActivity.class).contains("平安银行 | 融资买入 | 1000 | 12.00 | 12000.00 | 7000.00"));
	}

	@Test
	public void collateralSubmitAndReturnMoveSharesBetweenTheAccounts() {
		// An empty counterparty seat is refused with a toast, read through ShadowToast rather than
		// shown().
		DanBWDActivity noSeat = transferForm(R.string.rr_dbwdtj, "1000", "");
		idleUntil(() -> "对方席位不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000);
		noSeat.finish();
		transfer(R.string.rr_dbwdtj, "1000");
		idleUntil(() -> shown().contains("担保品提交成功"), 10000);
		// Submitting 1000 of 600036 raises the 2000 held to 3000; returning 500 below leaves 2500.
		assertTrue(list(StocksActivity.class).contains("招商银行 | 3000 |"));
		assertTrue(list(FeiJYGHCXActivity.class).contains("担保品提交 | 招商银行 | 1000 | 30001"));
		transfer(R.string.rr_dbwdfh, "500");
		idleUntil(() -> shown().contains("担保品返还成功"), 10000);
		assertTrue(list(StocksActivity.class).contains("招商银行 | 2500 |"));
	}

	@Test
	public void withdrawCancelsAnOrderThatHasNotFilled() {
		// 12.00 is below the 12.80 that 000001 trades at, so the order stays unfilled ("已报", 0
		// filled) and can be withdrawn.
		order(R.string.rr_rzmr, "000001", "12.00", "100");
		WithdrawActivity withdraw = viaMenu(R.string.rr_chedan);
		idleUntil(() -> withdraw.getListAdapter() != null, 10000);
		ListView rows = withdraw.getListView();
		assertTrue(texts(withdraw).contains("平安银行 | 买入 | 12.00 | 100 | 0 | 已报"));
		// The cancel button lives in the adapter's row view, so that view is built and its button
		// clicked directly.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.cancelBtn).performClick();
		confirm();
		idleUntil(() -> shown().startsWith("当前您没有可撤单"), 10000);
		assertTrue(list(CurEntrustActivity.class).contains("平安银行 | 买入 | 12.00 | 100 | 0 | 已撤"));
		// The withdrawn order never filled, so the financing debt is still the starting 12000.
		assertEquals("12000.00", after(list(CreditDebtActivity.class), "融资负债"));
	}

	/** The screen a button of the trade home opens. */
	private <T extends Activity> T viaMenu(int button) {
		home.findViewById(button).performClick();
		return next();
	}

	/** The order screen of a mode with a code typed, once it shows the amount available. */
	private EntrustActivity entrust(int button, String code) {
		EntrustActivity entrust = viaMenu(button);
		type(entrust, R.id.code_et, code);
		// The amount field shows "--" until an amount for the typed code has arrived.
		idleUntil(() -> !"--".equals(available(entrust)), 10000);
		return entrust;
	}

	/**
	 * An order of a mode, at the price the screen proposes unless one is given, confirmed; returns
	 * the amount the screen offered, with its label.
	 */
	private String order(int button, String code, String price, String amount) {
		EntrustActivity entrust = entrust(button, code);
		// Read before the price is typed, so the offered amount is the one shown for the screen's
		// own proposed price.
		String offered = text(entrust, R.id.sell_buy_label_tv) + " " + available(entrust);
		// the screen offers the quote's best price; the order is placed at the last price
		type(entrust, R.id.price_et, price != null ? price : licence.standIn.market.get(code).get("price"));
		type(entrust, R.id.amount_et, amount);
		entrust.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		idleUntil(() -> shown().contains("委托成功"), 10000);
		return offered;
	}

	private static String available(EntrustActivity entrust) {
		return text(entrust, R.id.sell_buy_tv);
	}

	private static String lots(double money, double price) {
		// Floors to whole lots of 100: 10000 / 10.28 / 100 = 9.73 gives 9 lots, "900". The cast to
		// long keeps String.valueOf from adding ".0".
		return String.valueOf((long) (Math.floor(money / price / 100) * 100));
	}

	/** A collateral transfer of 600036 through the second login and the transfer screen. */
	private void transfer(int button, String amount) {
		DanBWDActivity transfer = transferForm(button, amount, "27800");
		// The transfer form finishes once the transfer is accepted, so its finishing marks
		// success.
		idleUntil(transfer::isFinishing, 10000);
	}

	/** The transfer screen of 600036, reached through the second login, filled and confirmed. */
	private DanBWDActivity transferForm(int button, String amount, String seat) {
		DBWLoginActivity login = viaMenu(button);
		type(login, R.id.passwordet, "111111");
		login.findViewById(R.id.ok_button).performClick();
		// The second login closes when accepted, and its progress dialog must be dismissed by
		// then.
		idleUntil(login::isFinishing, 10000);
		assertFalse(DBWLoginActivity.getProgressDialog(login).isShowing());
		DanBWDActivity transfer = next(DanBWDActivity.class);
		type(transfer, R.id.code_et, "600036");
		// The name appears once the code is looked up, and only then is the amount typed.
		idleUntil(() -> ((TextView) transfer.findViewById(R.id.name_tv)).length() > 0, 10000);
		type(transfer, R.id.shuLiang, amount);
		type(transfer, R.id.duiFangGuDongAccount, "A100010001");
		type(transfer, R.id.duiFangXiWei, seat);
		transfer.findViewById(R.id.ok_button).performClick();
		return transfer;
	}

	/** A list screen's texts once its answer is shown. */
	private static String list(Class<? extends AbstractListActivity> type) {
		AbstractListActivity screen = open(type);
		// The adapter is set only when the answer arrives, so an earlier read would see no rows.
		idleUntil(() -> screen.getListAdapter() != null, 10000);
		return texts(screen);
	}

	/** A dated list screen's texts for today. */
	private static String today(Class<? extends AbstractListActivity> type) {
		AbstractListActivity screen = open(type);
		// Today's date as yyyyMMdd, in the default time zone, bounds the search at both ends.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		type(screen, R.id.startdateET, today);
		type(screen, R.id.enddateET, today);
		screen.findViewById(R.id.search_btn).performClick();
		idleUntil(() -> screen.getListAdapter() != null, 10000);
		return texts(screen);
	}

	/** The text shown after a label. */
	private static String after(String texts, String label) {
		// Only the first "label | " counts, and the value runs to the next " | ". If the value
		// ends the text, rest.indexOf gives -1 and substring throws. If the label is missing,
		// indexOf gives -1 and the value is read from label.length() + 2 characters into the text.
		String rest = texts.substring(texts.indexOf(label + " | ") + label.length() + 3);
		return rest.substring(0, rest.indexOf(" | "));
	}
}
