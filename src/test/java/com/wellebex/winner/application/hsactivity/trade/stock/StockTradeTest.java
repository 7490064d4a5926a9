/*
 * Exercises the stock trade screens against counter data in which the account starts with 100000
 * cash. start logs in and keeps the trade home, from which each test opens screens through the
 * StockTradeScreens helpers. order places an order and returns the message shown, menu opens the
 * screen behind a button, rows reads that screen's rows as " | "-joined strings, and tap opens a
 * row's detail. Buys at or above the current price and sells at or below it fill at once. The
 * orders, deals, funds and holdings lists can therefore be checked against each other right after
 * the orders.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static com.wellebex.winner.application.hsactivity.trade.stock.StockTradeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.xhqh.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.AppDriver;
import standin.BehindLicence;
import standin.StockTradeService;
import unnamed.StockQuote;

/** Stock orders and the queries that show them, through the trade screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockTradeTest {

	@Rule
	public BehindLicence licence = new BehindLicence();

	private Activity home;

	@Before
	public void start() throws Exception {
		// login returns the trade home reached with this password.
		home = login("111111");
	}

	@Test
	public void buyTwoStocksSellOneThenOrdersDealsFundsAndHoldingsAgree() throws Exception {
		// a buy at or above the current price and a sell at or below it fill at once, at their price
		assertEquals("委托成功,委托编号：1009", order(home, R.string.st_stockbuy, "600000", "10.30", "1000"));
		// 12.90 reaches 000001's current 12.80, so this buy fills too.
		assertTrue(order(home, R.string.st_stockbuy, "000001", "12.90", "500").startsWith("委托成功"));
		assertTrue(order(home, R.string.st_stocksell, "600000", "10.20", "400").startsWith("委托成功"));

		// Today's orders come back in the order they were placed.
		assertEquals(Arrays.asList("浦发银行 | 600000 | 10.30 | 1000 | 买入 | 已成 | ", "平安银行 | 000001 | 12.90 | 500 | 买入 | 已成 | ",
				"浦发银行 | 600000 | 10.20 | 400 | 卖出 | 已成 | "), rows(menu(home, R.string.st_today_trade)));
		assertEquals(3, rows(menu(home, R.string.st_today_deal)).size());
		STChiCangActivity stocks = menu(home, R.string.st_stocks);
		String holdings = rows(stocks).toString();
		// 600 is the 1000 bought less the 400 sold, all of it sellable, at the current 10.28.
		assertTrue(holdings, holdings.contains("浦发银行 | 600000 | 600 | 600 | 10.28 |"));
		assertTrue(holdings, holdings.contains("平安银行 | 000001 | 500 | 500 | 12.80 |"));
		// a holding's detail offers buying and selling, and no order withdrawal
		tap(stocks, 0);
		assertNull(next(STDetailActivity.class).findViewById(R.string.mt_KuaiChe));
		// 100000 - 10300 - 6450 + 4080
		STMoneyActivity funds = menu(home, R.string.st_money);
		// The three terms are 1000 x 10.30, 500 x 12.90 and 400 x 10.20.
		assertTrue(rows(funds).contains("资金余额 | 87330.00 | "));
		// The currency buttons use string ids as view ids; the dollar balance is 0.00 because no
		// cash is held in dollars.
		funds.findViewById(R.string.mt_MeiYuan).performClick();
		waitLoaded();
		assertTrue(rows(funds).containsAll(Arrays.asList("币种 | 美元 | ", "资金余额 | 0.00 | ")));
	}

	@Test
	public void aWaitingOrderIsWithdrawnAndReleasesItsCash() throws Exception {
		// 8.00 is below 000002's current 8.10, so this buy waits and freezes its cash.
		order(home, R.string.st_stockbuy, "000002", "8.00", "100");
		STWithdrawActivity withdraw = menu(home, R.string.st_withdraw);
		assertEquals(Arrays.asList("万科A | 000002 | 8.00 | 100 | 买入 | 已报 | 撤单 | "), rows(withdraw));
		// 100 x 8.00 = 800 is frozen.
		assertTrue(rows(menu(home, R.string.st_money)).contains("冻结资金 | 800.00 | "));

		ListView list = (ListView) withdraw.findViewById(android.R.id.list);
		// Clicking the row opens the order's detail screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(rows(next()).contains("委托编号 | 1009 | "));
		shownAfter(() -> {
			list.getAdapter().getView(0, null, list).findViewById(R.id.cancelBtn).performClick();
			confirm();
		});
		assertTrue(ShadowToast.showedToast("撤单成功！"));
		waitLoaded();
		// After the reload, no waiting order remains and the 800 is released.
		assertEquals(0, rows(withdraw).size());
		assertTrue(rows(menu(home, R.string.st_today_trade)).get(0).endsWith("买入 | 已撤 | "));
		assertTrue(rows(menu(home, R.string.st_money)).contains("冻结资金 | 0.00 | "));
	}

	@Test
	public void ordersAreCheckedByTheScreenThenByTheCounterRules() throws Exception {
		home.findViewById(R.string.st_stockbuy).performClick();
		BuyStockActivity buy = next();
		type(buy, R.id.code_name_et, "000002");
		idleUntil(() -> text(buy, R.id.sell_buy_tv).matches("\\d+"), 10000);
		// the price comes from the quote, the buyable amount is what the cash buys at it in lots of 100
		long buyable = (long) (100000 / Double.parseDouble(text(buy, R.id.price_et)) / 100) * 100;
		assertEquals(String.valueOf(buyable), text(buy, R.id.sell_buy_tv));

		// The screen refuses an empty amount or price before anything is sent.
		type(buy, R.id.amount_et, "");
		assertEquals("数量不能为空", shownAfter(() -> buy.findViewById(R.id.trade_ok_btn).performClick()));
		type(buy, R.id.amount_et, "100");
		type(buy, R.id.price_et, "");
		assertEquals("价格不能为空", shownAfter(() -> buy.findViewById(R.id.trade_ok_btn).performClick()));
		// the price steps keep a lone decimal point as it is
		type(buy, R.id.price_et, ".");
		buy.findViewById(R.id.ImageButton01).performClick();
		buy.findViewById(R.id.ImageButton02).performClick();
		assertEquals(".", text(buy, R.id.price_et));

		// the counter: a lot is 100 shares, a price within 10% of the previous close 8.40
		assertEquals("买入数量必须是100的整数倍", order(home, R.string.st_stockbuy, "000002", "8.11", "150"));
		assertEquals("委托价格超出涨跌停限制", order(home, R.string.st_stockbuy, "000002", "7.50", "100"));
		// 12400 x 8.11 = 100564 exceeds the 100000 cash, while 12300 x 8.11 = 99753 passes below.
		assertEquals("可用资金不足", order(home, R.string.st_stockbuy, "000002", "8.11", "12400"));
		// 2100 exceeds the 2000 shares of 000002 held.
		assertEquals("可用数量不足", order(home, R.string.st_stocksell, "000002", "8.10", "2100"));
		assertTrue(order(home, R.string.st_stockbuy, "000002", "8.11", "12300").startsWith("委托成功"));
	}

	@Test
	public void marketPriceOrders() throws Exception {
		// from a quote screen: the stock comes without a price, so its previous close is asked for
		StockQuote quote = new StockQuote();
		quote.setCodeInfo(new CodeInfo("600036", 4353));
		MarketBuyStockActivity fromQuote = open(MarketBuyStockActivity.class,
				new Intent(app(), MarketBuyStockActivity.class).putExtra("stock_key", quote).putExtra("trade_is_buy_key", false));
		idleUntil(() -> text(fromQuote, R.id.sell_buy_tv).equals("1000"), 10000);
		assertEquals(35.20f, MarketBuyStockActivity.getStockHolding(fromQuote).getPreviousClose(), 0.001);

		home.findViewById(R.string.st_marketsell).performClick();
		MarketBuyStockActivity sell = next();
		type(sell, R.id.code_name_et, "600036");
		idleUntil(() -> text(sell, R.id.sell_buy_tv).equals("1000"), 10000);
		type(sell, R.id.amount_et, "300");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		assertTrue(shownAfter(AppDriver::confirm).startsWith("委托成功"));
		// The market order fills at the current 34.88, not at a typed price.
		assertTrue(rows(menu(home, R.string.st_today_deal)).get(0).startsWith("招商银行 | 600036 | 34.88 | 300 | 卖出 | "));
	}

	@Test
	public void historyFlowAndAllotmentsByDateRange() throws Exception {
		order(home, R.string.st_stockbuy, "600000", "10.29", "100");
		STHisEntrustActivity orders = menu(home, R.string.st_his_trade);
		assertEquals(4, rows(orders).size());
		assertEquals("万科A | 000002 | 8.60 | 2000 | 买入 | 已成 | ", rows(orders).get(0));
		assertEquals(4, rows(menu(home, R.string.st_his_deal)).size());
		assertEquals(2, rows(menu(home, R.string.st_peihao)).size());

		STFundFlowActivity flow = menu(home, R.string.st_moneyflow);
		// Only the end date is set, so the start date keeps the screen's default.
		type(flow, R.id.enddateET, StockTradeService.day(0));
		flow.findViewById(R.id.search_btn).performClick();
		waitLoaded();
		// 98971.00 = 100000 - 100 x 10.29, the balance after the buy.
		assertTrue(rows(flow).get(4).startsWith(StockTradeService.day(0) + " | 证券买入 | -1029.00 | 98971.00 | 浦发银行 | 100 |"));
		type(flow, R.id.startdateET, StockTradeService.day(-31));
		// 31 days back exceeds the 30-day span the screen allows.
		assertEquals("查询间隔不超过30天！", shownAfter(() -> flow.findViewById(R.id.search_btn).performClick()));
		type(flow, R.id.startdateET, StockTradeService.day(1));
		// A start date after the end date is refused by the screen.
		assertEquals("截止时间不能早于起始时间！", shownAfter(() -> flow.findViewById(R.id.search_btn).performClick()));
	}

	@Test
	public void warrantExerciseAndBondConversionWaitWithTheirSharesFrozen() throws Exception {
		QuanZhengActivity warrant = menu(home, R.string.st_quanzhengxingquan);
		type(warrant, R.id.quanzheng_code_et, "580001");
		idleUntil(() -> text(warrant, R.id.amount_enable_value).equals("5000"), 10000);
		type(warrant, R.id.amount_et, "1000");
		warrant.findViewById(R.id.ok_button).performClick();
		assertEquals("委托成功！", shownAfter(AppDriver::confirm));

		BondToStockActivity bond = menu(home, R.string.st_zzg);
		type(bond, R.id.bond_code_et, "110001");
		// Both the convertible amount and the bond's exchange type must load before the amount is
		// typed.
		idleUntil(() -> text(bond, R.id.sell_buy_tv).equals("100") && BondToStockActivity.getExchangeType(bond).equals("1"), 10000);
		type(bond, R.id.amount_et, "10");
		bond.findViewById(R.id.ok_button).performClick();
		assertEquals("委托成功！", shownAfter(AppDriver::confirm));

		String holdings = rows(menu(home, R.string.st_stocks)).toString();
		// The waiting jobs freeze what they use: 5000 - 1000 = 4000 warrants and 100 - 10 = 90
		// bonds remain sellable.
		assertTrue(holdings, holdings.contains("浦发CWB1 | 580001 | 5000 | 4000 |") && holdings.contains("浦发转债 | 110001 | 100 | 90 |"));
	}

	@Test
	public void portfolioWithItsPositionsAndTradeLog() throws Exception {
		order(home, R.string.st_stockbuy, "600000", "10.30", "1000");
		TouZiZuHeActivity portfolio = open(TouZiZuHeActivity.class);
		waitLoaded();
		// the start capital: the cash with what the holdings cost
		assertTrue(rows(portfolio).containsAll(Arrays.asList("初始资金 | 165200.00 | ", "可用资金 | 89700.00 | ")));
		portfolio.findViewById(R.string.mt_dangqianchicang).performClick();
		DangQianChiCangActivity positions = next();
		waitLoaded();
		// The last value is the position's share of the total assets.
		assertEquals("浦发银行 | 600000 | 1000 | 10.30 | 10.28 | 6.18% | ", rows(positions).get(4));
		positions.findViewById(R.string.mt_jiaoyijilu).performClick();
		JiaoYiJiLuActivity log = next();
		waitLoaded();
		assertTrue(rows(log).get(4).startsWith("浦发银行 | 600000 | 买入 | 10.30 | 1000 | " + StockTradeService.day(0)));
	}

	@Test
	public void aTappedPositionShowsItsDetail() throws Exception {
		DangQianChiCangActivity positions = menu(open(TouZiZuHeActivity.class), R.string.mt_dangqianchicang);
		tap(positions, 0);
		// The floating loss is -1000 = (8.10 - 8.60) x 2000, the ratio is -5.81% = -1000 / 17200
		// of cost, and the value is 16200 = 2000 x 8.10.
		assertEquals("[股票代码 | 000002 | , 股票简称 | 万科A | , 数量 | 2000 | , 成本价格 | 8.60 | , 产生佣金 | 0.00 | , 股票现价 | 8.10 | , "
				+ "浮动盈亏 | -1000.00 | , 浮动盈亏比例 | -5.81% | , 个股市值 | 16200.00 | , 个股持仓比例 | 9.74% | ]", rows(next(DangQianChiCangItemActivity.class)).toString());
	}

	@Test
	public void aTappedTradeLogRowShowsItsDetail() throws Exception {
		JiaoYiJiLuActivity log = menu(open(TouZiZuHeActivity.class), R.string.mt_jiaoyijilu);
		tap(log, 0);
		List<String> detail = rows(next(JiaoYiJiLuItemActivity.class));
		assertEquals("[股票代码 | 000002 | , 股票简称 | 万科A | , 买卖方向 | 买入 | , 成交价格 | 8.60 | , 数量 | 2000 | , 佣金 | 0.00 | ]", detail.subList(0, 6).toString());
		// The detail's seventh row holds the trade time, which must also end the list row.
		assertTrue(rows(log).get(0).endsWith(detail.get(6).substring("交易时间 | ".length())));
	}
}
