package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import static standin.Accounts.plain;
import static standin.Accounts.query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trade counter's third-market functions (exchange_type 9, ids chosen in the stock
 * trade range): 330 intention, price and confirm orders, 430 the third-market order query, 431 the
 * agreement quotes of stubs/data/thirdmarket.csv. Orders become entries of the account's "orders"
 * list, which the stock trade stand-in lists (401) and withdraws (304) too.
 */
public class ThirdMarketService {

	private static final String ORDER_COLUMNS = "stock_name:证券名称:名称,stock_code:证券代码:代码,bs_name:买卖方向:方向,entrust_price:委托价格:价格,"
			+ "entrust_amount:委托数量:数量,status_name:委托状态:状态,entrust_no:委托编号:,exchange_type::,stock_account:股东代码:";
	private static final String QUOTE_COLUMNS = "stock_name:证券名称:名称,stock_code:证券代码:代码,bs_name:买卖类别:类别,entrust_price:申报价格:价格,"
			+ "entrust_amount:申报数量:数量,agreement_no:约定号:约定号,seat_no:席位代码:";

	private final List<Map<String, String>> quotes;
	private final Accounts accounts;

	public ThirdMarketService(StandInServer server, Accounts accounts) throws IOException {
		this.accounts = accounts;
		quotes = Market.rows("stubs/data/thirdmarket.csv");
		server.register(330, (session, request, event) -> order(request));
		server.register(430, (session, request, event) -> query(ORDER_COLUMNS, orders(request)));
		server.register(431, (session, request, event) -> query(QUOTE_COLUMNS, quotes(request.getInfoByParam("exchange_type"), null)));
	}

	private TablePacket order(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = accounts.of(request);
		List<Map<String, String>> security = quotes(request.getInfoByParam("exchange_type"), request.getInfoByParam("stock_code"));
		if (security.isEmpty())
			throw new StandInServer.Refusal("-60", "三板证券代码不存在");
		double price = Double.parseDouble(request.getInfoByParam("entrust_price"));
		double amount = Double.parseDouble(request.getInfoByParam("entrust_amount"));
		if (price <= 0 || amount <= 0 || amount != Math.floor(amount))
			throw new StandInServer.Refusal("-61", "委托价格或数量不正确");
		String bs = request.getInfoByParam("entrust_bs");
		if ("1".equals(bs) && price * amount > account.number("cash"))
			throw new StandInServer.Refusal("-62", "可用资金不足");
		Map<String, String> entry = new HashMap<String, String>();
		for (String name : new String[] { "exchange_type", "stock_account", "stock_code", "entrust_bs", "entrust_prop", "entrust_price", "entrust_amount" })
			entry.put(name, request.getInfoByParam(name));
		entry.put("stock_name", security.get(0).get("stock_name"));
		String prop = request.getInfoByParam("entrust_prop");
		entry.put("bs_name", ("a".equals(prop) ? "意向" : "b".equals(prop) ? "定价" : "确认") + ("1".equals(bs) ? "买入" : "卖出"));
		entry.put("entrust_status", "2");
		entry.put("status_name", "已报");
		// kept with the stock orders, so that the stock withdraw lists and cancels it too
		entry.put("init_date", StockTradeService.day(0));
		entry.put("entrust_time", StockTradeService.time());
		entry.put("business_amount", "0");
		entry.put("business_price", "0.00");
		List<Map<String, String>> orders = account.list("orders");
		synchronized (orders) {
			entry.put("entrust_no", String.valueOf(orders(request).size() + 1));
			orders.add(entry);
		}
		return plain("entrust_no", entry.get("entrust_no"));
	}

	/** The account's third-market orders. */
	private List<Map<String, String>> orders(TablePacket request) throws StandInServer.Refusal {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> order : accounts.of(request).list("orders"))
			if ("9".equals(order.get("exchange_type")))
				rows.add(order);
		return rows;
	}

	/** The agreement quotes of an exchange type and, unless null, of one security. */
	private List<Map<String, String>> quotes(String exchangeType, String code) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> quote : quotes)
			if (quote.get("exchange_type").equals(exchangeType) && (code == null || code.equals(quote.get("stock_code"))))
				rows.add(quote);
		return rows;
	}
}
