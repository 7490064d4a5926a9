/*
 * Drives the futures screens with clicks and typed text, as a user would, and checks the texts,
 * toasts and list rows against an account with fixed quotes and a fixed trade history. Each test
 * first calls logIn, which confirms the day's bill and keeps the trade home in a field. fromHome,
 * order and lines all build on that home, so logIn must run before any of them. Answers arrive on
 * the main looper, so every read waits until the screen has been filled.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.*;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BillConfirmActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.AppDriver;
import standin.BehindLicence;

/**
 * The futures jobs as a user does them, against the stand-in: account 20001 (cash 500000, a bill
 * to confirm; IF0001 3812.6 and IH0001 2650.4, 300 per point, margin 12%; history: IF0001 bought
 * at 3790 and sold at 3805, 2 lots, 3 and 2 days ago, so the cash stands at 509000).
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesTradeTest {

	/**
	 * Declared as a JUnit rule, so it wraps every test in this class.
	 */
	@Rule
	public BehindLicence licence = new BehindLicence();

	/**
	 * The trade home reached by the latest logIn. It is null until logIn has run, and fromHome
	 * presses buttons on it.
	 */
	private FuturesTradeActivity home;

	/** Logs in, confirms the bill and opens the trade home; returns the bill's text. */
	private String logIn() {
		login(1, "20001", "111111");
		// After a futures login the bill must be confirmed before the trade home opens.
		BillConfirmActivity bill = next(BillConfirmActivity.class);
		WebView page = (WebView) bill.findViewById(R.id.bill_confirm_item);
		// The bill is loaded into the WebView asynchronously. The looper runs until the shadow
		// records a load, with 10000 as the limit.
		idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 10000);
		bill.findViewById(R.id.bill_confirm_but_ok).performClick();
		home = next(FuturesTradeActivity.class);
		// The text is read from the same WebView's last load after leaving the bill screen, so the
		// caller still gets the bill.
		return shadowOf(page).getLastLoadDataWithBaseURL().data;
	}

	/** Opens the screen the home panel's button with this id starts. */
	private <T extends Activity> T fromHome(int id) {
		home.findViewById(id).performClick();
		// next() takes its type from the caller's variable. A screen of another type fails with a
		// ClassCastException at the assignment.
		return next();
	}

	/** Places an order on the order screen; returns what the screen answered. */
	private String order(String code, String price, String amount, int button) {
		// Each order opens a fresh order screen from home, so no typed value carries over from an
		// earlier order.
		FuturesPuTongWeiTuoActivity screen = fromHome(R.string.ftt_putongweituo);
		type(screen, R.id.heyue_code_name_et, code);
		type(screen, R.id.price_et, price);
		type(screen, R.id.weituo_amount_et, amount);
		screen.findViewById(button).performClick();
		// Returns whatever message follows confirming the dialog: the success text with its order
		// number, or the refusal.
		return shownAfter(AppDriver::confirm);
	}

	/** The rows a list screen shows, a line each, once its answer is in. */
	private static String lines(AbstractListActivity screen) {
		idleUntil(() -> screen.getListAdapter() != null, 10000);
		// Adds a newline after the last row as well, so a one-row list ends in "\n" just like the
		// expected strings.
		return String.join("\n", rows(screen)) + "\n";
	}

	@Test
	public void loginShowsTheBillToConfirmThenTheTradeHome() {
		String bill = logIn();
		// The balance is 500000 plus (3805 − 3790) × 300 × 2 = 9000 from the history deal, which
		// gives 509000.00.
		assertTrue(bill, bill.contains("资金余额 509000.00") && bill.contains("C20001"));
		// The account map is filled by a later answer, so the test waits for it before reading key
		// "F4".
		idleUntil(() -> app().getServiceManager().getCurrentPage().getAccountMap() != null, 10000);
		assertEquals("20001", app().getServiceManager().getCurrentPage().getAccountMap().get("F4"));
		assertTrue(texts(home).contains("普通委托 | 快速委托 | 撤单委托 | 当日委托 | 当日成交 | 查询资金 | 查询持仓 | 历史委托 | 历史成交 | 账单"));
		// A second login while a session is open skips the bill and starts the trade home
		// directly.
		login(1, "20001", "111111");
		assertEquals(FuturesTradeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void billQueryShowsTheDealsAndFundsOfTheChosenDays() {
		logIn();
		// One lot at the quoted price fills, so the bill's detail has a deal to show.
		order("IF0001", "3812.6", "1", R.id.buy_open);
		BillActivity bill = fromHome(R.string.ftt_zhangdan);
		WebView page = (WebView) bill.findViewById(R.id.contents);
		bill.findViewById(R.id.search_btn).performClick();
		idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 10000);
		String detail = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(detail, detail.contains("IF0001 买入开仓 1手 3812.6") && !detail.contains("资金余额"));
		((Spinner) bill.findViewById(R.id.billdatatype)).setSelection(1);
		bill.findViewById(R.id.monthrb).performClick();
		bill.findViewById(R.id.search_btn).performClick();
		// The page still holds the earlier detail and is not null, so the wait is for its data to
		// change.
		idleUntil(() -> !shadowOf(page).getLastLoadDataWithBaseURL().data.equals(detail), 10000);
		String summary = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The margin held is one lot at 3812.6 × 300 × 12% = 137253.60.
		assertTrue(summary, summary.contains("01-") && summary.contains("保证金占用 137253.60") && summary.contains("持仓 IF0001 买入 1手"));
	}

	@Test
	public void orderEntryOpensAndClosesAndRefusesAnEmptyPriceOrAmount() {
		logIn();
		FuturesPuTongWeiTuoActivity screen = fromHome(R.string.ftt_putongweituo);
		type(screen, R.id.heyue_code_name_et, "IF0001");
		// The price is checked before the amount. With only the code filled, the price refusal
		// shows first.
		assertEquals("价格不能为空", shownAfter(() -> screen.findViewById(R.id.buy_open).performClick()));
		type(screen, R.id.price_et, "3812.6");
		assertEquals("数量不能为空", shownAfter(() -> screen.findViewById(R.id.buy_open).performClick()));
		assertTrue(order("IF0001", "3812.6", "2", R.id.buy_open).startsWith("委托成功,委托编号："));
		assertTrue(order("IH0001", "2650.4", "1", R.id.sale_open).startsWith("委托成功"));
		assertTrue(order("IF0001", "3820.0", "1", R.id.sale_close).startsWith("委托成功"));
		String positions = lines(fromHome(R.string.ftt_chaxunchicang));
		// From buying 2, selling 1 of IH0001 and closing 1 of IF0001: one long IF0001 and one
		// short IH0001 remain.
		assertEquals("IF0001 | 买入 | 1 | 3812.60 | 3812.6 | 0.00 | 平仓 | \nIH0001 | 卖出 | 1 | 2650.40 | 2650.4 | 0.00 | 平仓 | \n", positions);
	}

	@Test
	public void anOpenNeedsItsMarginAndACloseAPositionOnTheOtherSide() {
		logIn();
		// 4 x 3812.6 x 300 x 12% = 549014.40 is more than the 509000.00 available
		assertEquals("可用资金不足: 需保证金549014.40, 可用509000.00", order("IF0001", "3812.6", "4", R.id.buy_open));
		// Three lots hold 3 × 137253.60 = 411760.80 of margin and leave 509000.00 − 411760.80 =
		// 97239.20 available.
		assertTrue(order("IF0001", "3812.6", "3", R.id.buy_open).startsWith("委托成功"));
		// A sell open needs its own full margin and is not netted against the long lots, so even
		// one lot is refused.
		assertEquals("可用资金不足: 需保证金137253.60, 可用97239.20", order("IF0001", "3812.6", "1", R.id.sale_open));
		// a buy close wants a short position; the long one is closed by a sell
		assertEquals("可平仓数量不足", order("IF0001", "3812.6", "1", R.id.buy_close));
		// Four lots is more than the three held long, so this close is refused as well.
		assertEquals("可平仓数量不足", order("IF0001", "3812.6", "4", R.id.sale_close));
		assertTrue(order("IF0001", "3812.6", "3", R.id.sale_close).startsWith("委托成功"));
		// With no positions left, opening the positions query shows a message in place of rows.
		assertEquals("没有持仓!", shownAfter(() -> fromHome(R.string.ftt_chaxunchicang)));
	}

	@Test
	public void positionsCloseThroughTheOrderScreenAndAgreeWithTheFunds() {
		logIn();
		order("IF0001", "3812.6", "2", R.id.buy_open);
		order("IH0001", "2650.4", "1", R.id.sale_open);
		FuturesChiCangActivity positions = fromHome(R.string.ftt_chaxunchicang);
		lines(positions);
		// Builds the first row's view from the adapter so that its close button can be pressed.
		View first = positions.getListView().getAdapter().getView(0, null, positions.getListView());
		first.findViewById(R.id.cancelBtn).performClick();
		confirm();
		// The close screen opens with the contract and the whole held amount, 2 lots, already
		// filled in. Only the price is left to type.
		FuturesPuTongWeiTuoActivity close = next(FuturesPuTongWeiTuoActivity.class);
		assertEquals("IF0001", text(close, R.id.heyue_code_name_et));
		assertEquals("2", text(close, R.id.weituo_amount_et));
		type(close, R.id.price_et, "3812.6");
		close.findViewById(R.id.sale_close).performClick();
		assertTrue(shownAfter(AppDriver::confirm).startsWith("委托成功"));
		// Only the short IH0001 lot is left after closing both IF0001 lots.
		assertEquals("IH0001 | 卖出 | 1 | 2650.40 | 2650.4 | 0.00 | 平仓 | \n", lines(fromHome(R.string.ftt_chaxunchicang)));
		// IH0001: 2650.4 x 300 x 12% = 95414.40 held; 509000.00 - 95414.40 left
		String funds = lines(fromHome(R.string.ftt_chaxunzijin));
		assertTrue(funds, funds.contains("资金余额 | 509000.00") && funds.contains("保证金占用 | 95414.40") && funds.contains("可用资金 | 413585.60"));
	}

	@Test
	public void cancelAnOpenOrderFromTheListOrItsDetail() {
		logIn();
		order("IF0001", "3700.0", "1", R.id.buy_open);
		order("IH0001", "2700.0", "1", R.id.sale_open);
		order("IH0001", "2650.4", "1", R.id.buy_open);
		FuturesChaCheWeiTuo cancel = fromHome(R.string.ftt_chacheweituo);
		// The buy at 3700 (below the 3812.6 quote) and the sell at 2700 (above 2650.4) stay
		// reported. The IH0001 buy at its quote fills and is not listed.
		assertEquals("IF0001 | 买入 | 开仓 | 1 | 3700.0 | 已报 | 撤单 | \nIH0001 | 卖出 | 开仓 | 1 | 2700.0 | 已报 | 撤单 | \n", lines(cancel));
		cancel.getListView().getAdapter().getView(0, null, cancel.getListView()).findViewById(R.id.cancelBtn).performClick();
		assertEquals("撤单成功！", shownAfter(AppDriver::confirm));
		assertEquals("IH0001 | 卖出 | 开仓 | 1 | 2700.0 | 已报 | 撤单 | \n", lines(cancel));
		// An item click on the remaining row opens its detail screen, where the order can be
		// cancelled too.
		cancel.getListView().performItemClick(cancel.getListView().getAdapter().getView(0, null, cancel.getListView()), 0, 0);
		FuturesDetailActivity detail = next(FuturesDetailActivity.class);
		assertTrue(texts(detail).contains("委托状态 | 已报"));
		detail.findViewById(R.string.mt_JJKuaiChe).performClick();
		assertEquals("期货撤单成功！", shownAfter(AppDriver::confirm));
		// Both open orders are cancelled, so the cancel list shows a message instead of rows.
		assertEquals("没有可撤单!", shownAfter(() -> fromHome(R.string.ftt_chacheweituo)));
		// Cancelling both orders releases all the margin they had frozen.
		assertTrue(lines(fromHome(R.string.ftt_chaxunzijin)).contains("冻结保证金 | 0.00"));
	}

	@Test
	public void todaysOrdersAndDeals() {
		logIn();
		order("IF0001", "3812.6", "1", R.id.buy_open);
		order("IF0001", "3700.0", "1", R.id.buy_open);
		// The order at the quote fills, while the one at 3700 stays reported.
		assertEquals("IF0001 | 买入 | 开仓 | 1 | 3812.6 | 已成 | \nIF0001 | 买入 | 开仓 | 1 | 3700.0 | 已报 | \n", lines(fromHome(R.string.ftt_dangriweituo)));
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Only the filled order is a deal today. It carries today's date in yyyyMMdd form.
		assertEquals("IF0001 | 买入 | 开仓 | 1 | 3812.6 | " + day + " | \n", lines(fromHome(R.string.ftt_dangrichengjiao)));
	}

	@Test
	public void historyOrdersAndDealsOfThePastWeek() {
		logIn();
		order("IF0001", "3812.6", "1", R.id.buy_open);
		// History lists only the two past orders and not the one placed today.
		assertEquals("IF0001 | 买入 | 开仓 | 2 | 3790.0 | 已成 | \nIF0001 | 卖出 | 平仓 | 2 | 3805.0 | 已成 | \n", lines(fromHome(R.string.ftt_lishiweituo)));
		String deals = lines(fromHome(R.string.ftt_lishichengjiao));
		// Deal rows carry more columns after the price, so only their start is matched.
		assertTrue(deals, deals.startsWith("IF0001 | 买入 | 开仓 | 2 | 3790.0 | ") && deals.contains("IF0001 | 卖出 | 平仓 | 2 | 3805.0 | "));
	}

	@Test
	public void bankTransfersMoveTheFundsAndShowInTheFlowsAndTheBankBalance() {
		logIn();
		// Switches the home to the bank-and-futures tab, whose buttons fromHome presses next.
		home.findViewById(R.string.mt_YinQi).performClick();
		BankFuturesActivity in = fromHome(R.string.fft_banktofutures);
		idleUntil(() -> ((Spinner) in.findViewById(R.id.bankTypeSpinner)).getAdapter() != null, 10000);
		type(in, R.id.balance, "20000");
		// A transfer into futures is refused until the bank password is typed.
		assertEquals("银行密码不能为空！", shownAfter(() -> in.findViewById(R.id.submit_ok_button).performClick()));
		type(in, R.id.bankpwd, "222222");
		assertEquals("转账申请已经提交！", shownAfter(() -> in.findViewById(R.id.submit_ok_button).performClick()));
		BankFuturesActivity out = fromHome(R.string.fft_futurestobank);
		idleUntil(() -> ((Spinner) out.findViewById(R.id.bankTypeSpinner)).getAdapter() != null, 10000);
		type(out, R.id.balance, "5000.50");
		// A transfer out of futures takes the fund password, not the bank password.
		type(out, R.id.securitiespwd, "111111");
		assertEquals("转账申请已经提交！", shownAfter(() -> out.findViewById(R.id.submit_ok_button).performClick()));
		BankHisFlowActivity flows = fromHome(R.string.fft_turnflow);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Setting the end date to today makes both of today's transfers fall in the queried range.
		type(flows, R.id.enddateET, today);
		flows.findViewById(R.id.search_btn).performClick();
		String rows = lines(flows);
		assertTrue(rows, rows.contains(today + " | ") && rows.contains("银行转期货 | 20000.00") && rows.contains("期货转银行 | 5000.50"));
		BankPostBalanceActivity balance = fromHome(R.string.fft_bankbalance);
		idleUntil(() -> ((Spinner) balance.findViewById(R.id.bankTypeSpinner)).getAdapter() != null, 10000);
		type(balance, R.id.bankpwd, "222222");
		// 80000 - 20000 + 5000.50
		assertEquals("银行余额为：65000.50", shownAfter(() -> balance.findViewById(R.id.submit_ok_button).performClick()));
		// Switches back to the futures tab before querying funds.
		home.findViewById(R.string.mt_QiHuo).performClick();
		// 509000.00 + 20000 − 5000.50 = 523999.50.
		assertTrue(lines(fromHome(R.string.ftt_chaxunzijin)).contains("资金余额 | 523999.50"));
	}

	@Test
	public void aTransferAmountWithTwoDecimalsIsTaken() {
		logIn();
		home.findViewById(R.string.mt_YinQi).performClick();
		BankFuturesActivity out = fromHome(R.string.fft_futurestobank);
		idleUntil(() -> ((Spinner) out.findViewById(R.id.bankTypeSpinner)).getAdapter() != null, 10000);
		// 2.01 * 1000 is 2009.9999999999998 in double arithmetic
		type(out, R.id.balance, "2.01");
		type(out, R.id.securitiespwd, "111111");
		// The two-decimal amount must still be accepted despite the rounding shown above.
		assertEquals("转账申请已经提交！", shownAfter(() -> out.findViewById(R.id.submit_ok_button).performClick()));
	}

	@Test
	public void quickOrderOpensAtTheQuotedPrice() {
		logIn();
		FuturesKuaiSuWeiTuoActivity quick = fromHome(R.string.ftt_kuaisuweituo);
		type(quick, R.id.weituo_amount_et, "1");
		type(quick, R.id.heyue_code_name_et, "IF0001");
		// The sell-one price appears only once the quote for the typed contract has arrived.
		idleUntil(() -> text(quick, R.id.ftt_sell1_price_tv).length() > 0, 10000);
		String price = text(quick, R.id.ftt_sell1_price_tv);
		// This button buys at the shown sell-one price, so the filled order carries that price.
		assertTrue(shownAfter(() -> quick.findViewById(R.id.sellprice_buy_btn).performClick()).startsWith("委托成功,委托编号："));
		assertEquals("IF0001 | 买入 | 开仓 | 1 | " + price + " | 已成 | \n", lines(fromHome(R.string.ftt_dangriweituo)));
	}
}
