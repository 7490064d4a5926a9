/*
 * Exercises the third-market order, query, cancel and agreement-quote screens reached from the
 * trade home's 三板 tab. start logs in to stock account 10001 before every test, waits for the
 * account map and switches the tab, so every helper presses buttons on that same home. fill
 * submits a form, confirm answers the dialog, and list joins a query's rows into one string. Order
 * numbers in the answers begin at 1 in each test.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.AppDriver;
import standin.BehindLicence;

/** The third-market jobs from the trade home's 三板 tab, against the stand-in, after a stock login. */
@RunWith(RobolectricTestRunner.class)
public class ThirdMarketTest {

	@Rule
	public BehindLicence licence = new BehindLicence();

	private StockTradeActivity home;

	@Before
	public void start() throws Exception {
		AppDriver.login(0, "10001", "111111");
		home = AppDriver.next(StockTradeActivity.class);
		// The account map arrives later. The tab is switched only once it is set.
		AppDriver.idleUntil(() -> AppDriver.app().getServiceManager().getCurrentPage().getAccountMap() != null, 10000);
		home.findViewById(R.string.mt_SanBanJiaoYi).performClick();
	}

	private <T extends Activity> T open(int button, Class<T> type) {
		home.findViewById(button).performClick();
		return AppDriver.next(type);
	}

	/**
	 * Presses the OK button even when fields are empty, so the screen's own checks answer.
	 */
	private static void fill(Activity screen, String code, String price, String amount) {
		AppDriver.type(screen, R.id.tmt_stock_code_et, code);
		AppDriver.type(screen, R.id.price_et, price);
		AppDriver.type(screen, R.id.amount_et, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
	}

	/** Confirms the latest dialog and returns the new toast that answers it. */
	private static String confirm(String answerStart) {
		// The answer must start with the given text, and the whole answer is returned for exact
		// checks.
		String answer = AppDriver.shownAfter(AppDriver::confirm);
		assertTrue(answer, answer.startsWith(answerStart));
		return answer;
	}

	private String order(int button, String code, String price, String amount) {
		fill(open(button, TMTBuySellActivity.class), code, price, amount);
		return confirm("委托");
	}

	private <T extends AbstractListActivity> String list(int button, Class<T> type) {
		// Rows are joined with no separator, since each row already ends in " | ".
		return String.join("", AppDriver.rows(loaded(open(button, type))));
	}

	private static <T extends AbstractListActivity> T loaded(T screen) {
		// The adapter is set only once the query's answer has arrived.
		AppDriver.idleUntil(() -> screen.getListAdapter() != null, 10000);
		return screen;
	}

	/** Taps a list's first row, checks what its detail screen shows, and sends the confirm order it opens. */
	private static String confirmFromDetail(AbstractListActivity list, Class<? extends Activity> detailType, String shown) {
		AppDriver.tap(list, 0);
		Activity detail = AppDriver.next(detailType);
		assertTrue(AppDriver.texts(detail), AppDriver.texts(detail).contains(shown));
		detail.findViewById(R.id.confirmtradebtn).performClick();
		// Confirming from the detail opens a confirm-order screen already filled in, and its OK
		// button raises the dialog that confirm answers.
		AppDriver.next(TMTConfirmBuySellActivity.class).findViewById(R.id.trade_ok_btn).performClick();
		return confirm("委托");
	}

	@Test
	public void intentionBuyAndPriceSellShowInTheOrderQuery() {
		assertEquals("委托成功,委托编号：1", order(R.string.tmt_intentionpurchase, "400011", "2.20", "1000"));
		assertEquals("委托成功,委托编号：2", order(R.string.tmt_pricedtosell, "430031", "6.80", "200"));
		assertEquals("海城一号 | 400011 | 意向买入 | 2.20 | 1000 | 已报 | 北辰科技 | 430031 | 定价卖出 | 6.80 | 200 | 已报 | ",
				list(R.string.tmt_entrustquery, TMTEntrustQueryActivity.class));
	}

	@Test
	public void confirmBuyWithAnAgreementNumber() {
		TMTConfirmBuySellActivity screen = open(R.string.tmt_confirmpurchase, TMTConfirmBuySellActivity.class);
		// The toast count before typing the agreement number lets the test check that exactly one
		// new toast, the order answer, appears.
		int toasts = ShadowToast.shownToastCount();
		AppDriver.type(screen, R.id.agreement_no_et, "10000001");
		fill(screen, "400011", "2.35", "3000");
		assertEquals("委托成功,委托编号：1", confirm("委托"));
		assertEquals("the agreement number's lookup is answered without a refusal", toasts + 1, ShadowToast.shownToastCount());
		assertTrue(list(R.string.tmt_entrustquery, TMTEntrustQueryActivity.class).startsWith("海城一号 | 400011 | 确认买入 | 2.35 | 3000 | 已报"));
	}

	@Test
	public void withdrawCancelsAnOrder() {
		order(R.string.tmt_intentionpurchase, "420021", "1.18", "500");
		TMTWithDrawActivity withdraw = loaded(open(R.string.tmt_chedan, TMTWithDrawActivity.class));
		ListView rows = withdraw.getListView();
		ArrayList<View> buttons = new ArrayList<View>();
		// The row's cancel button is found by its text within the row view built from the adapter.
		rows.getAdapter().getView(0, null, rows).findViewsWithText(buttons, "撤单", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
		AppDriver.confirm();
		// After the cancel, the list reloads empty and reports no cancellable orders. The success
		// toast has been shown by then.
		AppDriver.idleUntil(() -> ShadowToast.showedToast("当前您没有可撤单！"), 10000);
		assertTrue(ShadowToast.showedToast("撤单成功！"));
		// The cancelled order is last in the query and ends with the cancelled state.
		assertTrue(list(R.string.tmt_entrustquery, TMTEntrustQueryActivity.class).endsWith("| 已撤 | "));
	}

	@Test
	public void agreementQuotesAreListed() {
		String quotes = list(R.string.tmt_agreementquotesquery, TMTAgreementQuotesQueryActivity.class);
		assertTrue(quotes, quotes.startsWith("海城一号 | 400011 | 定价卖出 | 2.35 | 3000 | 10000001 | "));
		assertTrue(quotes, quotes.endsWith("北辰科技 | 430031 | 定价卖出 | 6.80 | 2000 | 10000004 | "));
	}

	@Test
	public void aTappedAgreementQuoteOpensItsDetailAndIsConfirmed() {
		TMTAgreementQuotesQueryActivity quotes = loaded(open(R.string.tmt_agreementquotesquery, TMTAgreementQuotesQueryActivity.class));
		// Confirming agreement quote 10000001 places a confirm buy, the first order of this test.
		assertEquals("委托成功,委托编号：1", confirmFromDetail(quotes, TMTXyhqcxItemActivity.class,
				"证券代码 | 400011 | 证券名称 | 海城一号 | 约定号 | 10000001 | 席位代码 | 002001 | 申报价格 | 2.35 | 申报数量 | 3000 | 买卖类别 | 定价卖出 | "));
		assertTrue(list(R.string.tmt_entrustquery, TMTEntrustQueryActivity.class).startsWith("海城一号 | 400011 | 确认买入 | 2.35 | 3000 | 已报"));
	}

	@Test
	public void aTappedOrderOpensItsDetailAndIsConfirmed() {
		order(R.string.tmt_intentionpurchase, "400011", "2.20", "1000");
		TMTEntrustQueryActivity orders = loaded(open(R.string.tmt_entrustquery, TMTEntrustQueryActivity.class));
		// This is order 2, since the intention buy above was order 1.
		assertEquals("委托成功,委托编号：2", confirmFromDetail(orders, TMTEntrustQueryItemActivity.class,
				"申报价格 | 2.20 | 申报数量 | 1000 | 买卖类别 | 意向买入 | 流水号 | 申报时间 | 申报序号 | 1 | "));
	}

	@Test
	public void theOrderFormsShowTheAvailableMoney() {
		TMTBuySellActivity intention = open(R.string.tmt_intentionpurchase, TMTBuySellActivity.class);
		// Both forms are open at once, and each must fill its available money from its own answer.
		TMTConfirmBuySellActivity confirm = open(R.string.tmt_confirmpurchase, TMTConfirmBuySellActivity.class);
		AppDriver.idleUntil(() -> !AppDriver.text(intention, R.id.tmt_enable_money_et).isEmpty() && !AppDriver.text(confirm, R.id.tmt_enable_money_et).isEmpty(), 10000);
		assertEquals("100000.00", AppDriver.text(intention, R.id.tmt_enable_money_et));
		assertEquals("100000.00", AppDriver.text(confirm, R.id.tmt_enable_money_et));
	}

	@Test
	public void emptyFieldsAreRefusedOnScreenAndARefusedOrderShowsWhy() {
		TMTBuySellActivity screen = open(R.string.tmt_pricepurchase, TMTBuySellActivity.class);
		// The refusals below must show only toasts, leaving the latest alert dialog as it was.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		fill(screen, "", "", "");
		assertEquals(screen.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());
		fill(screen, "400011", "", "100");
		assertEquals(screen.getString(R.string.priceisnull), ShadowToast.getTextOfLatestToast());
		fill(screen, "400011", "2.30", "");
		assertEquals(screen.getString(R.string.amountisnull), ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		fill(screen, "400099", "2.30", "100");
		// An unknown code passes the screen's checks and is refused by the service's answer.
		assertEquals("三板证券代码不存在", confirm("三板"));
	}
}
