/*
 * Robolectric tests that drive the news screens end to end: the news centre and its columns,
 * paging in a column, an article's text, a stock's F10 columns, the rule for which codes may open
 * F10, and the home screen's notices and news list. Each test starts only after the splash screen
 * has launched its next screen. From there the helpers wait on live views rather than sleeping:
 * buttons waits for a row of column buttons, rows waits for an exact row count, title reads one
 * row's text, and column opens a column screen directly by its service number.
 */
package com.wellebex.winner.application.hsactivity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.splash.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BehindLicence;
import unnamed.ActivityNavigator;
import unnamed.StockQuote;

/** News centre, columns, articles, F10 and the home tickers against the stand-in's news.csv. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

	/**
	 * JUnit applies this rule around every test in the class.
	 */
	@Rule
	public BehindLicence licence = new BehindLicence();

	/** A new user's start: the splash connects the quote link and loads the parameters. */
	@Before
	public void start() throws Exception {
		open(SplashActivity.class);
		// Polls for up to 10000 ms until the splash has started another activity, so each test
		// begins with the connection made and the parameters loaded.
		idleUntil(() -> nextStarted() != null, 10000);
	}

	private static ViewGroup buttons(Activity screen) {
		ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.linear_layout_container1);
		// The column buttons are added only after the answer arrives, so the wait is for at least
		// one child, up to 5000 ms.
		idleUntil(() -> buttons.getChildCount() > 0, 5000);
		return buttons;
	}

	private static ListView rows(ListView list, int count) {
		// Waits for an exact count, not a minimum. A list that stops at another count fails the
		// test once the 5000 ms run out.
		idleUntil(() -> list.getCount() == count, 5000);
		return list;
	}

	private static String title(ListView list, int row) {
		// Asks the adapter for a fresh row view instead of reading an on-screen child, so rows
		// that are not laid out, such as 20 and 21 after a page is added, can still be read.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.info_text)).getText().toString();
	}

	private static ListView column(String serviceNo) {
		// The service number serves both as the column to load and as its title key, and the
		// extras name the news centre as the screen the column came from.
		Intent intent = new Intent(app(), InfoSerialsActivity.class).putExtra("info_service", serviceNo)
				.putExtra("activity_title_key", serviceNo).putExtra("fromActivity", "ZonghezixunActivity");
		return open(InfoSerialsActivity.class, intent).getListView();
	}

	@Test
	public void newsCentreListsItsColumnsAndOpensOne() {
		ViewGroup columns = buttons(open(ZonghezixunActivity.class));
		assertEquals("要闻提示 | 主力追踪 | 公告 | ", texts(columns));
		// a tap first adds the next level's columns, then opens the tapped one
		columns.getChildAt(1).performClick();
		assertEquals("要闻提示 | 主力追踪 | 公告 | 公司公告 | ", texts(columns));
		columns.getChildAt(1).performClick();
		ListView list = rows(next(InfoSerialsActivity.class).getListView(), 3);
		assertEquals("主力资金流入银行板块", title(list, 0));
	}

	@Test
	public void columnPagesOnByPositionUntilTheLastPage() {
		// Column 1001 opens with a first page of exactly 20 rows.
		ListView list = rows(column("1001"), 20);
		assertEquals("央行开展逆回购操作", title(list, 0));
		list.requestFocus();
		list.setSelection(19);
		// Pressing down on the last row, position 19, asks for the next page. The list then grows
		// from 20 to 22, so the second page held 2 rows.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		rows(list, 22);
		assertEquals("稳增长政策密集出台", title(list, 20));
		assertEquals("汇率保持基本稳定", title(list, 21));
		list.setSelection(21);
		// Pressing down again on the new last row, 21, loads nothing more and shows the last-page
		// message, and the count stays at 22.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		idleUntil(() -> shown().startsWith("已经是最后一页了"), 5000);
		assertEquals(22, list.getCount());
	}

	@Test
	public void articleShowsItsText() {
		ListView list = rows(column("1013"), 3);
		// Clicks the third row, position 2, which opens that article in DisplayContent.
		list.performItemClick(list.getChildAt(2), 2, 2);
		DisplayContent article = next(DisplayContent.class);
		TextView text = (TextView) article.findViewById(R.id.contentid);
		idleUntil(() -> text.getText().length() > 0, 5000);
		assertEquals("主力增仓券商股：主力追踪第3篇。", text.getText().toString());
		// texts joins the screen's texts with " | ", so the title and its date show up as one
		// joined piece.
		assertTrue(texts(article).contains("主力增仓券商股 | 2024-05-27"));
	}

	@Test
	public void f10ListsTheStocksInfoColumns() {
		StockQuote stock = new StockQuote("4353-600000");
		stock.setName("浦发银行");
		F10Activity f10 = open(F10Activity.class, new Intent(app(), F10Activity.class).putExtra("stock_key", stock));
		ViewGroup columns = buttons(f10);
		assertEquals("公司概况 | 财务分析 | ", texts(columns));
		columns.getChildAt(1).performClick();
		InfoSerialsActivity column = next(InfoSerialsActivity.class);
		// The column screen records F10Activity as the screen it came from.
		assertEquals("F10Activity", column.getIntent().getStringExtra("fromActivity"));
		assertEquals("主要财务指标", title(rows(column.getListView(), 2), 0));
	}

	@Test
	public void f10OpensForAStockNotForAnIndexOrAFuturesContract() {
		Activity from = open(ZonghezixunActivity.class);
		// openF10 starts F10 only for the stock code. For the index and the futures code it starts
		// nothing and shows a message instead, as the next two pairs of asserts check.
		ActivityNavigator.openF10(from, new StockQuote("4353-600000"));
		assertEquals(F10Activity.class.getName(), nextStarted().getComponent().getClassName());
		ActivityNavigator.openF10(from, new StockQuote("4352-1A0001"));
		assertNull(nextStarted());
		assertTrue(shown().endsWith("指数没有F10资讯！"));
		ActivityNavigator.openF10(from, new StockQuote("17665-IF0001"));
		assertNull(nextStarted());
		assertTrue(shown().endsWith("期货没有F10资讯！"));
	}

	@Test
	public void homeTickersShowTheMarqueeAndNewsColumns() {
		HomeConfigActivity home = open(HomeConfigActivity.class);
		ViewGroup notices = (ViewGroup) home.findViewById(R.id.container);
		// Exactly 3 notices are expected on the home screen, and the test waits until all three
		// are there.
		idleUntil(() -> notices.getChildCount() == 3, 5000);
		assertEquals("关于系统升级的公告", ((TextView) notices.getChildAt(0)).getText().toString());
		notices.getChildAt(0).performClick();
		// Tapping a notice opens it with its serial passed in the "info_serial" extra.
		assertEquals("1002001", nextStarted().getStringExtra("info_serial"));

		// The info2bt tab brings up the news list under android.R.id.list.
		home.findViewById(R.id.info2bt).performClick();
		ListView news = (ListView) home.findViewById(android.R.id.list);
		// Checks for the adapter first, because the list can exist before it has one and getCount
		// would then report nothing useful.
		idleUntil(() -> news.getAdapter() != null && news.getCount() == 20, 5000);
		assertEquals("央行开展逆回购操作", title(news, 0));
		// Tapping the first news row passes that row's serial, just as tapping a notice does.
		news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
		assertEquals("1001001", nextStarted().getStringExtra("info_serial"));
	}
}
