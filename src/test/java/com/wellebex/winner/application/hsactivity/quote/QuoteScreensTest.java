/*
 * Robolectric tests that go through each quote screen, from the home screen and the code keyboard
 * to rankings, charts, F10 figures, sectors and the foreign markets. Each test runs after start
 * has filled the market list in QuoteSimpleInitPacket. A test opens a screen through show or open,
 * and waitFor then polls the screen's joined texts until the expected pieces appear in order.
 * Other helpers reach into the views: keys pulls out the keyboard's popup by reflection, press and
 * find locate buttons by label, more picks an item from the 更多 dialog, and priceColour reads a
 * row's price colour. Some tests also call the connection manager's stored my-stocks and history
 * lists directly.
 */
package com.wellebex.winner.application.hsactivity.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.finance.CaiwushujuActivity;
import com.wellebex.winner.application.hsactivity.quote.hisstock.HistoryActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.ShowDataSetDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangePaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.GlbPaiMingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.application.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BehindLicence;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.StockKeyboard;
import unnamed.StockQuote;

/** The quote jobs, each through its screen, the app's requests, the stand-in and the handlers. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

	/**
	 * JUnit applies this rule around every test in the class.
	 */
	@Rule
	public BehindLicence licence = new BehindLicence();

	/** As the app starts: the splash screen connects the quote link and asks for the markets (5006). */
	@Before
	public void start() throws Exception {
		open(SplashActivity.class);
		// The screens depend on the market list, so this polls for up to 10000 ms until the init
		// packet singleton holds data.
		idleUntil(() -> QuoteSimpleInitPacket.getInstance().getDataSize() > 0, 10000);
	}

	/** Waits until the screen shows all the texts, in that order. */
	private static String waitFor(Activity screen, String... expected) {
		try {
			// Polls for up to 8000 ms. A timeout raises an AssertionError, which the catch turns
			// into a failure message listing the expected pieces, what the screen showed and the
			// last message shown.
			idleUntil(() -> inOrder(texts(screen), expected), 8000);
		} catch (AssertionError e) {
			fail("expected " + String.join(", ", expected) + " in order, shown: " + texts(screen) + " / " + shown());
		}
		// Returns the joined texts as they were at the moment of the match, so callers can check
		// what is absent.
		return texts(screen);
	}

	private static boolean inOrder(String text, String... expected) {
		// Each search starts where the previous piece was found, not where it ended. For "A 10 B",
		// the pieces "A","B" give at=0 and then indexOf("B",0)=5, so true; the pieces "B","A" give
		// at=5 and then indexOf("A",5)=-1, so false. A piece repeated at once, such as "X","X",
		// can match the same occurrence twice.
		int at = 0;
		for (String part : expected)
			if ((at = text.indexOf(part, at)) < 0)
				return false;
		return true;
	}

	private static <T extends Activity> T show(Class<T> type, String stock, String... expected) {
		Intent intent = new Intent(app(), type);
		// Passing a null stock opens the screen without a "stock_key" extra, which list screens
		// such as the rankings rely on.
		if (stock != null)
			intent.putExtra("stock_key", new StockQuote(stock));
		T screen = open(type, intent);
		waitFor(screen, expected);
		return screen;
	}

	private static void clickRow(ListView list, int position) {
		// Builds the row through the adapter and clicks it with the position as both the position
		// and the id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	@Test
	public void homeShowsIndicesAndMyStocks() {
		Activity home = open(HomeConfigActivity.class);
		waitFor(home, "上证指数", "3221.35", "21.35", "0.67%", "深证成指", "10560.20", "创业板指", "-24.60", "-1.14%", "我的自选", "上证指数");
	}

	@Test
	public void keyboardFindsCodesAndReportsUnknownOnes() throws Exception {
		MyStockActivity screen = show(MyStockActivity.class, null, "上证指数");
		screen.findViewById(R.id.search_button).performClick();
		View keys = keys(screen);
		for (String digit : new String[] { "6", "0", "0" })
			press(keys, digit);
		ListView results = keys.findViewById(R.id.stock_list);
		// Waits until the first result row contains 600000, checking for the adapter first because
		// the list has none until a search answers.
		idleUntil(() -> results.getAdapter() != null && texts(results.getAdapter().getView(0, null, results)).contains("600000"), 5000);
		// Takes every started intent still queued, so the nextStarted after the click returns the
		// intent that this click produced.
		while (nextStarted() != null)
			;
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		Intent opened = nextStarted();
		assertEquals(ColligateActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("600000", ((StockQuote) opened.getSerializableExtra("stock_key")).getCode());

		screen.findViewById(R.id.search_button).performClick();
		View again = keys(screen);
		for (String digit : new String[] { "9", "9", "9", "9" })
			press(again, digit);
		// An unknown code leaves the result list without an adapter. The OK key then reports that
		// the code does not exist.
		idleUntil(() -> ((ListView) again.findViewById(R.id.stock_list)).getAdapter() == null, 5000);
		again.findViewById(R.id.futures_ok).performClick();
		assertTrue(shown(), shown().startsWith("代码9999不存在!"));
	}

	/** The search keyboard's window (the keyboard keeps it to itself). */
	private static View keys(AbstractActivity screen) throws Exception {
		// The popup is a private field of StockKeyboard, so it is read by reflection from the
		// screen's keyboard.
		Field popup = StockKeyboard.class.getDeclaredField("popup");
		popup.setAccessible(true);
		return ((PopupWindow) popup.get(screen.keyboard)).getContentView();
	}

	private static void press(View keys, String label) {
		View key = find(keys, label, Button.class);
		if (key == null)
			fail("no key " + label + " in " + texts(keys));
		key.performClick();
		// Runs the main looper's queued tasks after every key, so each digit is handled before the
		// next one is pressed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends TextView> T find(View view, String label, Class<T> type) {
		// Searches depth first and returns the first view of the given type whose text equals the
		// label. It returns null when no view matches.
		if (type.isInstance(view) && label.contentEquals(((TextView) view).getText()))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), label, type);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void myStocksAreAddedAndRemovedAndKept() {
		ColligateActivity quote = show(ColligateActivity.class, "4353-600000", "10.28");
		// Adds the stock through the same menu handler the quote screen uses. The my-stocks screen
		// then shows it with its price and change.
		MenuItems.handleStockMenuItem(quote, MenuItems.TIAN_JIA, new StockQuote("4353-600000"));
		show(MyStockActivity.class, null, "上证指数", "深证成指", "浦发银行", "10.28", "2.80%");

		EditMyStockActivity edit = show(EditMyStockActivity.class, null, "上证指数", "深证成指", "浦发银行");
		ListView rows = edit.findViewById(R.id.edit_mystock_list);
		// Deletes the first row, 上证指数, through the row's own delete button.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.delBtn).performClick();
		String shown = texts(show(MyStockActivity.class, null, "深证成指", "浦发银行"));
		assertTrue(shown, !shown.contains("上证指数"));
		// The stored list is the remaining market-code pairs joined by commas, in their display
		// order.
		assertEquals("4608-2A01,4353-600000", app().getConnectionManager().getMyStocksRaw());
		// a stored market may also be written in hex
		assertEquals(0x1101, QuoteUtils.parseCodeInfo("0x1101-600000").getCodeType());
	}

	/** Picks the item with this title in the screen's 更多 menu. */
	private static void more(Activity screen, int title) {
		// The 更多 button is found by the id of its string resource. The dialog's content holds a
		// layout whose first child is the grid of items.
		screen.findViewById(R.string.mt_GengDuo).performClick();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		GridView grid = (GridView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// Clicks each item whose title resource matches, passing a null view, and does not stop
		// after the first match.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (((MenuItem2) grid.getAdapter().getItem(i)).titleResId == title)
				grid.performItemClick(null, i, 0);
	}

	@Test
	public void myStocksGoToTheServerAndBack() {
		app().getConfig().setValue("user_telephone", "13800000000");
		MyStockActivity screen = show(MyStockActivity.class, null, "上证指数", "深证成指");
		more(screen, R.string.menu_more_1_text);
		confirm();
		idleUntil(() -> shown().contains("上传成功"), 5000);
		// Clears the local list before the download, so the later assert proves the list came back
		// from the server.
		app().getConnectionManager().saveMyStocks("");
		more(screen, R.string.menu_more_2_text);
		confirm();
		idleUntil(() -> shown().contains("下载自选完成"), 5000);
		assertEquals("4352-1A0001,4608-2A01", app().getConnectionManager().getMyStocksRaw());
		waitFor(screen, "上证指数", "深证成指");
	}

	/**
	 * The two ARGB values the ranking rows use for a rising and a falling price.
	 */
	private static final int RED = -4779245, GREEN = -15234038;

	/** The colour of a row's price: red above the previous close, green below. */
	private static int priceColour(ListView rows, int position, String price) {
		View row = rows.getAdapter().getView(position, null, rows);
		// Builds the row and finds the view showing this price. If the price is not in that row,
		// find returns null and the call throws.
		return find(row, price, TextView.class).getCurrentTextColor();
	}

	@Test
	public void marketRankingSortsBothWaysAndPages() {
		// The title ends in ↑ while the rows run from the largest rise down: 2.80%, 1.35%, 0.91%.
		PaimingStockActivity ranking = show(PaimingStockActivity.class, null, "上证A股-涨幅-↑", "浦发银行", "2.80%", "工商银行", "1.35%", "招商银行", "0.91%");
		// Tapping the title flips the order to ↓, so 招商银行 comes first and 浦发银行 last.
		ranking.findViewById(R.id.title_text).performClick();
		waitFor(ranking, "上证A股-涨幅-↓", "招商银行", "工商银行", "浦发银行");
		ListView rows = ranking.getListView();
		assertEquals(GREEN, priceColour(rows, 0, "34.88"));
		assertEquals(RED, priceColour(rows, 2, "10.28"));
		// A list_size of 2 gives a newly opened ranking pages of two rows. Page 1 then holds 浦发银行
		// and 工商银行, and asking for page 2 brings in 招商银行 in their place.
		app().getConfig().setValue("list_size", "2");
		PaimingStockActivity paged = show(PaimingStockActivity.class, null, "浦发银行", "工商银行");
		assertTrue(!texts(paged).contains("招商银行"));
		paged.onPageLoaded((short) 2, 0);
		String second = waitFor(paged, "招商银行", "34.88");
		assertTrue(second, !second.contains("浦发银行"));
	}

	@Test
	public void indexOverview() {
		// The "index_type" extra selects which set of indices the overview lists.
		Intent intent = new Intent(app(), DapanStockActivity.class).putExtra("index_type", "sz_indexs");
		waitFor(open(DapanStockActivity.class, intent), "沪深300", "3796.10", "0.43%", "16.10");
	}

	@Test
	public void compositeQuoteShowsTheBookAndFigures() {
		show(ColligateActivity.class, "4353-600000", "600000", "10.28", "0.28", "2.80%", "卖一", "10.29", "买一", "10.28", "开盘", "10.02", "最高", "10.35",
				"最低", "9.96", "涨停", "11.00", "跌停", "9.00", "每股收益", "1.42");
	}

	@Test
	public void intradayChartDrawsTheDay() {
		FenshiActivity screen = show(FenshiActivity.class, "4353-600000", "10.28");
		FenshiView chart = FenshiActivity.getTrendView(screen);
		// Waits for 241 points of the day, then lays the chart out at 480×320 and draws it onto a
		// bitmap, so any drawing error shows up as an exception.
		idleUntil(() -> FenshiView.getDataCount(chart) == 241, 5000);
		chart.layout(0, 0, 480, 320);
		chart.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void klineChartDrawsBarsOldestFirst() {
		KlineActivity screen = show(KlineActivity.class, "4353-600000", "10.28");
		KlineView chart = KlineActivity.getKlineView(screen);
		// Waits for 90 bars. Index 0 carries an earlier date than index 89, so the oldest bar
		// comes first, and the last bar's close matches the quote's 10.28.
		idleUntil(() -> KlineView.getKlineData(chart) != null && KlineView.getKlineData(chart).getDataSize() == 90, 5000);
		QuoteKlinePacket bars = KlineView.getKlineData(chart);
		bars.setIndex(0);
		long first = bars.getDate();
		bars.setIndex(89);
		assertTrue(first < bars.getDate());
		assertEquals(10.28f, bars.getClosePrice(), 0.001f);
		assertEquals(10.35f, bars.getMaxPrice(), 0.001f);
		chart.layout(0, 0, 480, 320);
		chart.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void tickDetailListsTrades() {
		ChengjiaomingxiActivity ticks = show(ChengjiaomingxiActivity.class, "4353-600000", "时间", "价格", "现手");
		// Matches five rows in a row, each of time, a 10.xx price and a whole volume, joined by "
		// | ".
		idleUntil(() -> Pattern.compile("(\\d\\d:\\d\\d:\\d\\d \\| 10\\.\\d\\d \\| \\d+ \\| ){5}").matcher(texts(ticks)).find(), 5000);
	}

	@Test
	public void priceBoard() {
		show(BaojiaActivity.class, "4609-000002", "000002", "8.10", "卖一", "8.11", "买一", "8.10", "开盘", "8.38", "最高", "8.45", "最低", "8.02");
	}

	@Test
	public void futuresContract() {
		show(ContractActivity.class, "17665-IF0001", "IF0001", "3812.6", "12.6", "0.33%");
	}

	@Test
	public void financialData() {
		show(CaiwushujuActivity.class, "4353-600036", "600036", "总股本", "2521984", "净资产收益率", "12.51", "每股未分配", "9.12", "国家股",
				"150000.0", "发起人法人股", "0.0");
	}

	@Test
	public void recentlyViewed() {
		show(ColligateActivity.class, "4353-600036", "34.88");
		show(ColligateActivity.class, "4609-000001", "12.80");
		// Each quote that is viewed is added to the history, and the history screen lists both
		// stocks with their prices.
		show(HistoryActivity.class, null, "招商银行", "34.88", "平安银行", "12.80");
	}

	@Test
	public void recentlyViewedKeepsTheLatestTwentyOnceEach() {
		// Adds 22 codes, 600010 to 600031. Keeping the latest 20 drops 600010 and 600011. Adding
		// 600012 again then moves it to the end instead of keeping it twice, so 600013 comes
		// first, 600012 last, and the size stays at 20.
		for (int i = 0; i < 22; i++)
			app().getConnectionManager().addHistory(new StockQuote("4353-6000" + (10 + i)));
		app().getConnectionManager().addHistory(new StockQuote("4353-600012"));
		java.util.List<String> history = app().getConnectionManager().getHistory();
		assertEquals(20, history.size());
		assertEquals("4353-600013", history.get(0));
		assertEquals("4353-600012", history.get(19));
	}

	@Test
	public void sectorsAndTheirStocks() throws Exception {
		RegionActivity sectors = show(RegionActivity.class, null, "行业板块", "地区板块");
		// Clicking the first first-level row, 行业板块, loads its two sub-sectors.
		clickRow(sectors.findViewById(R.id.stair_dir), 0);
		idleUntil(() -> RegionActivity.getSecondItems(sectors).size() == 2, 5000);
		assertEquals("[银行, 房地产]", RegionActivity.getSecondItems(sectors).toString());
		// Opens the 银行 sector's stock list directly by its name.
		Intent intent = new Intent(app(), RegionDetailListActivity.class).putExtra("secondary_region_name", "银行");
		waitFor(open(RegionDetailListActivity.class, intent), "浦发银行", "招商银行", "工商银行", "平安银行");
	}

	@Test
	public void futuresRankingListsEveryContractAndPages() {
		FuturesPaiming ranking = show(FuturesPaiming.class, null, "沪深300指数期货", "120500", "上证50指数期货", "86300", "中证500指数期货", "38600");
		// pages of two, the other way round: the row asked for beyond the page is not shown
		ranking.pageLimit = 2;
		ranking.findViewById(R.id.title_text).performClick();
		assertTrue(!waitFor(ranking, "中证500指数期货", "上证50指数期货").contains("沪深300指数期货"));
		// Asking for page 2 of the reversed two-row pages shows only the remaining contract.
		ranking.onPageLoaded((short) 2, 0);
		assertTrue(!waitFor(ranking, "沪深300指数期货").contains("上证50指数期货"));
	}

	@Test
	public void fundRankingListsEveryFund() {
		show(FundPaimingStockActivity.class, null, "深证100ETF", "3.041", "1.03%", "沪深300ETF", "3.922", "0.56%", "创业板ETF", "2.132", "0.84%");
	}

	@Test
	public void hkMainBoard() {
		show(HKMainBordActivity.class, null, "工商银行H", "4.350", "招商银行H", "29.800", "腾讯控股", "388.600");
	}

	@Test
	public void ahComparison() {
		show(AHActivity.class, null, "招商银行", "34.88", "29.800", "工商银行", "5.27", "4.350");
	}

	@Test
	public void globalRanking() {
		show(GlbPaiMingActivity.class, null, "道琼斯工业指数", "38650.80", "0.39%", "纳斯达克综合指数", "15480.20", "0.77%", "标普500指数");
	}

	@Test
	public void outerPlateRanking() {
		show(OuterPlatePaimingActivity.class, null, "COMEX黄金", "2041.30", "0.56%", "COMEX白银", "22.86", "1.04%");
	}

	@Test
	public void forexRanking() {
		show(ForeignExchangePaimingActivity.class, null, "欧元/人民币", "7.7835", "美元/人民币", "7.1885", "美元/日元", "148.8600");
	}

	@Test
	public void forexRates() {
		show(OuterExchangeActivity.class, null, "美元", "USD", "人民币", "CNY", "7.1885", "欧元", "EUR", "人民币", "CNY", "7.7835");
	}

	@Test
	public void globalIndicesAndDetail() throws Exception {
		OuterPlateActivity indices = show(OuterPlateActivity.class, null, "道琼斯工业指数", "38650.80", "150.80", "纳斯达克综合指数", "119.80");
		// Clicking the second row opens ShowDataSetDetailActivity, which next() returns as the
		// started activity.
		clickRow(indices.getListView(), 1);
		Activity detail = next();
		assertEquals(ShowDataSetDetailActivity.class, detail.getClass());
		// In the detail the change carries its sign, -119.80, where the list showed 119.80.
		waitFor(detail, "纳斯达克综合指数", "IXIC", "15480.20", "-119.80", "-0.77%");
	}
}
