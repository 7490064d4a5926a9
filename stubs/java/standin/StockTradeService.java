package standin;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import static standin.Accounts.check;
import static standin.Accounts.dated;
import static standin.Accounts.entry;
import static standin.Accounts.money;
import static standin.Accounts.plain;
import static standin.Accounts.query;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the stock trade counter (sub-system 103) behind the stock trade screens: shareholder
 * accounts (407), client info (415), buyable (301) and sellable (300) amounts, orders (302) and
 * withdrawals (304), funds (405), holdings (403), today's and history orders and deals (401, 421,
 * 402, 411), fund flow (412), allotment numbers (406), bank accounts (452), bank transfers (500),
 * their flow (501), the bank balance (502), the password change (201) and the portfolio's summary,
 * positions and trade log (7501-7503, ids the stand-in chose: the app names none); and, for adding
 * a saved account, the MACS companies (201 on 104) and branches (202). Data: stubs/data/stock_*.csv.
 * A limit order must lie within 10% of the previous close and a buy must be whole lots; an order
 * fills at once at its price when that reaches the current price (a buy at or above it, a sell at
 * or below it), a market order at the current price; other orders, warrant exercises and bond
 * conversions wait, freezing their cash or shares, until withdrawn.
 */
public class StockTradeService {

	static final String ORDERS = "stock_name:证券名称:名称,stock_code:证券代码:代码,entrust_price:委托价格:价格,entrust_amount:委托数量:数量,"
			+ "bs_name:买卖方向:买卖,status_name:委托状态:状态,business_amount:成交数量:,business_price:成交价格:,entrust_no:委托编号:,"
			+ "init_date:委托日期:,entrust_time:委托时间:,stock_account:股东代码:,exchange_type::,entrust_bs::,entrust_status::";
	static final String DEALS = "stock_name:证券名称:名称,stock_code:证券代码:代码,business_price:成交价格:价格,business_amount:成交数量:数量,"
			+ "bs_name:买卖方向:买卖,business_time:成交时间:时间,business_balance:成交金额:,entrust_no:委托编号:,init_date:成交日期:,"
			+ "stock_account:股东代码:,exchange_type::";
	static final String HOLDINGS = "stock_name:证券名称:名称,stock_code:证券代码:代码,current_amount:当前数量:数量,enable_amount:可卖数量:可卖,"
			+ "last_price:当前价:现价,income_balance:浮动盈亏:盈亏,cost_price:成本价:,market_value:证券市值:,stock_account:股东代码:,exchange_type::";
	static final String FUNDS = "money_name:币种:,current_balance:资金余额:,enable_balance:可用资金:,fetch_balance:可取资金:,"
			+ "frozen_balance:冻结资金:,market_value:证券市值:,asset_balance:总资产:,money_type::";
	static final String FLOWS = "init_date:日期:日期,bs_name:业务名称:业务,occur_balance:发生金额:发生额,post_balance:资金余额:余额,"
			+ "stock_name:证券名称:名称,business_amount:成交数量:数量,serial_no:流水号:";
	static final String ALLOTMENTS = "stock_name:证券名称:名称,stock_code:申购代码:代码,start_no:起始配号:起始号,occur_amount:配号数量:数量,"
			+ "init_date:配号日期:日期,bs_name:业务名称:业务";
	static final String TRANSFERS = "bs_name:转账类型:类型,occur_balance:发生金额:金额,bank_name:银行名称:银行,status_name:处理状态:状态,"
			+ "init_date:日期:日期,entrust_time:时间:时间,entrust_no:委托编号:,money_type::";
	static final String PORTFOLIO = "l_depart_no:投资部门:,en_init_fund:初始资金:,en_avail_fund:可用资金:,en_value:股票市值:,en_total_value:总市值:,"
			+ "en_pl:盈亏总额:,en_pl_ratio:盈亏比例:,en_stock_ratio:股票持仓比例:";
	static final String POSITIONS = "vc_stock_code:股票代码:代码,vc_stock_name:股票简称:简称,en_current_amount:数量:数量,en_cost_price:成本价格:成本,"
			+ "en_fare0:产生佣金:,en_current_price:股票现价:现价,en_pl:浮动盈亏:,en_pl_ratio:浮动盈亏比例:,en_value:个股市值:,en_position_ratio:个股持仓比例:比例";
	static final String TRADE_LOG = "vc_stock_code:股票代码:代码,vc_stock_name:股票简称:简称,c_entrust_bs:买卖方向:买卖,en_business_price:成交价格:价格,"
			+ "en_business_amount:数量:数量,en_fare0:佣金:,vc_business_time:交易时间:时间";
	/** Which passwords a transfer in (bank, fund), out (bank, fund) and a balance query (bank, fund) need. */
	static final String PASSWORDS_REQUIRED = "1|0|0|1|1|0";
	static final String[] MONEY_NAMES = { "人民币", "美元", "港币" };
	static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

	private final Market market;
	private final Accounts accounts;
	private final List<Map<String, String>> holders;
	private final List<Map<String, String>> companies;
	private int serial = 1000;

	public StockTradeService(StandInServer server, Market market, Accounts accounts) throws IOException {
		this.market = market;
		this.accounts = accounts;
		holders = Market.rows("stubs/data/stock_holders.csv");
		companies = Market.rows("stubs/data/stock_companies.csv");
		for (Accounts.Account account : accounts.accounts)
			if (account.get("kind").equals("stock"))
				seed(account);
		for (int function : new int[] { 201, 300, 301, 302, 304, 401, 402, 403, 405, 406, 407, 411, 412, 415, 421, 452, 500, 501, 502, 7501, 7502, 7503 })
			server.register(function, 103, (session, request, event) -> answer(function, request));
		server.register(201, 104, (session, request, event) -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> company : companies) {
				Map<String, String> row = entry("company_id", company.get("company_id"), "company_name", company.get("company_name"));
				if (company.get("type").equals(request.getInfoByParam("type")) && !rows.contains(row))
					rows.add(row);
			}
			return plain(rows);
		});
		server.register(202, 104, (session, request, event) -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> company : companies)
				if (company.get("company_id").equals(request.getInfoByParam("company_id")))
					rows.add(entry("branch_no", company.get("branch_no"), "branch_name", company.get("branch_name")));
			return plain(rows);
		});
	}

	/** The holdings and allotments at start, each bought or given its days_ago before today. */
	private void seed(Accounts.Account account) throws IOException {
		List<Map<String, String>> holdings = of(Market.rows("stubs/data/stock_holdings.csv"), account);
		holdings.sort((a, b) -> Integer.parseInt(b.get("days_ago")) - Integer.parseInt(a.get("days_ago")));
		for (Map<String, String> row : holdings)
			account.fields.put("cash", money(account.number("cash") + number(row, "cost_price") * number(row, "amount")));
		account.fields.put("init_fund", account.get("cash"));
		for (Map<String, String> row : holdings) {
			Market.Security security = market.get(row.get("stock_code"));
			fill(account, order(account, day(-Integer.parseInt(row.get("days_ago"))), security, "1", "0", number(row, "cost_price"),
					(long) number(row, "amount")), security);
		}
		for (Map<String, String> row : of(Market.rows("stubs/data/stock_allotments.csv"), account)) {
			row.put("init_date", day(-Integer.parseInt(row.get("days_ago"))));
			row.put("bs_name", "配号");
			account.list("allotments").add(row);
		}
	}

	private synchronized TablePacket answer(int function, TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = accounts.of(request);
		String start = request.getInfoByParam("start_date");
		String end = request.getInfoByParam("end_date");
		switch (function) {
		case 407:
			return plain(of(holders, account));
		case 415:
			return plain("client_id", account.get("client_id"), "client_name", account.get("client_name"), "session_no",
					"S" + account.get("fund_account"), "user_data", account.get("fund_account"), "zipcode", account.get("zipcode"), "phonecode",
					account.get("phonecode"));
		case 301:
			Market.Security security = market.security(request.getInfoByParam("stock_code"));
			double price = Market.number(request.getInfoByParam("entrust_price"));
			long lot = lot(security);
			return plain("enable_amount", String.valueOf((long) (enableBalance(account) / (price > 0 ? price : security.number("price")) / lot) * lot));
		case 300:
			Market.Security held = market.security(request.getInfoByParam("stock_code"));
			check(held.get("exchange_type"), request.getInfoByParam("exchange_type"), "交易类别错误");
			return plain("enable_amount", String.valueOf(sellable(account, held.code())));
		case 302:
			return plain("entrust_no", entrust(account, request));
		case 304:
			for (Map<String, String> order : account.list("orders"))
				if (order.get("entrust_no").equals(request.getInfoByParam("entrust_no"))) {
					if (!order.get("entrust_status").equals("2"))
						throw new StandInServer.Refusal("-59", "该委托已成交或已撤销, 不能撤单");
					order.put("entrust_status", "6");
					order.put("status_name", "已撤");
					return plain();
				}
			throw new StandInServer.Refusal("-59", "委托不存在");
		case 401:
			List<Map<String, String>> orders = dated(account.list("orders"), day(0), day(0));
			if ("1".equals(request.getInfoByParam("action_in")))
				orders.removeIf(order -> !order.get("entrust_status").equals("2"));
			return query(ORDERS, orders);
		case 421:
			return query(ORDERS, dated(account.list("orders"), start, end));
		case 402:
			return query(DEALS, dated(account.list("deals"), day(0), day(0)));
		case 411:
			return query(DEALS, dated(account.list("deals"), start, end));
		case 403:
			return query(HOLDINGS, holdings(account, request.getInfoByParam("stock_code")));
		case 405:
			return query(FUNDS, funds(account, request.getInfoByParam("money_type")));
		case 406:
			return query(ALLOTMENTS, dated(account.list("allotments"), start, end));
		case 412:
			return query(FLOWS, dated(account.list("flows"), start, end));
		case 452:
			return plain("bank_no", account.get("bank_no"), "bank_name", account.get("bank_name"), "money_type", "0", "bank_account",
					account.get("bank_account"), "bank_password_require", PASSWORDS_REQUIRED);
		case 500:
			return plain("serial_no", transfer(account, request));
		case 501:
			List<Map<String, String>> transfers = dated(account.list("transfers"), start, end);
			String serialNo = request.getInfoByParam("serial_no");
			if (serialNo != null && !serialNo.isEmpty())
				transfers.removeIf(transfer -> !transfer.get("entrust_no").equals(serialNo));
			return query(TRANSFERS, transfers);
		case 502:
			check(account.get("bank_password"), request.getInfoByParam("bank_password"), "银行密码错误");
			return plain("serial_no", transferEntry(account, "查询银行余额", account.number("bank_balance")));
		case 7501:
			Map<String, String> funds = funds(account, "0").get(0);
			double value = number(funds, "market_value"), pl = 0;
			for (Map<String, String> holding : holdings(account, null))
				pl += number(holding, "income_balance");
			return query(PORTFOLIO, List.of(entry("l_depart_no", account.get("branch_no"), "en_init_fund", account.get("init_fund"),
					"en_avail_fund", funds.get("enable_balance"), "en_value", funds.get("market_value"), "en_total_value", funds.get("asset_balance"),
					"en_pl", money(pl), "en_pl_ratio", percent(pl, value - pl), "en_stock_ratio", percent(value, number(funds, "asset_balance")))));
		case 7502:
			List<Map<String, String>> positions = new ArrayList<Map<String, String>>();
			double assets = number(funds(account, "0").get(0), "asset_balance");
			for (Map<String, String> holding : holdings(account, null))
				positions.add(entry("vc_stock_code", holding.get("stock_code"), "vc_stock_name", holding.get("stock_name"), "en_current_amount",
						holding.get("current_amount"), "en_cost_price", holding.get("cost_price"), "en_fare0", "0.00", "en_current_price",
						holding.get("last_price"), "en_pl", holding.get("income_balance"), "en_pl_ratio",
						percent(number(holding, "income_balance"), number(holding, "cost_price") * number(holding, "current_amount")), "en_value",
						holding.get("market_value"), "en_position_ratio", percent(number(holding, "market_value"), assets)));
			return query(POSITIONS, page(positions, request));
		case 7503:
			List<Map<String, String>> log = new ArrayList<Map<String, String>>();
			for (Map<String, String> deal : account.list("deals"))
				log.add(entry("vc_stock_code", deal.get("stock_code"), "vc_stock_name", deal.get("stock_name"), "c_entrust_bs", deal.get("bs_name"),
						"en_business_price", deal.get("business_price"), "en_business_amount", deal.get("business_amount"), "en_fare0", "0.00",
						"vc_business_time", deal.get("init_date") + " " + deal.get("business_time")));
			return query(TRADE_LOG, page(log, request));
		default: // 201
			String type = request.getInfoByParam("password_type");
			check(account.password(type), request.getInfoByParam("old_password"), "原密码错误");
			account.fields.put("2".equals(type) ? "password" : "password" + type, request.getInfoByParam("new_password"));
			return plain();
		}
	}

	/** Checks an order against the rules, books it and fills it if its price reaches the market. */
	private String entrust(Accounts.Account account, TablePacket request) throws StandInServer.Refusal {
		Market.Security security = market.security(request.getInfoByParam("stock_code"));
		String prop = request.getInfoByParam("entrust_prop");
		prop = prop == null || prop.isEmpty() ? "0" : prop;
		String bs = prop.equals("P") || prop.equals("7") ? prop : request.getInfoByParam("entrust_bs");
		long amount = (long) Market.number(request.getInfoByParam("entrust_amount"));
		double price = prop.equals("0") ? Market.number(request.getInfoByParam("entrust_price")) : security.number("price");
		if (amount <= 0)
			throw new StandInServer.Refusal("-55", "委托数量不正确");
		if (price < limit(security, -1) || price > limit(security, 1))
			throw new StandInServer.Refusal("-56", "委托价格超出涨跌停限制");
		if (bs.equals("1") && amount % lot(security) != 0)
			throw new StandInServer.Refusal("-57", "买入数量必须是" + lot(security) + "的整数倍");
		if (bs.equals("1") ? amount * price > enableBalance(account) + 0.001 : amount > sellable(account, security.code()))
			throw new StandInServer.Refusal("-58", bs.equals("1") ? "可用资金不足" : "可用数量不足");
		Map<String, String> order = order(account, day(0), security, bs, prop, price, amount);
		// A buy at or above the current price, or a sell at or below it, fills whole and at its
		// own entrust price here. On the exchange such an order trades at the prices of the
		// resting orders it meets, and it may fill only in part.
		if (bs.equals("1") && price >= security.number("price") || bs.equals("2") && price <= security.number("price"))
			fill(account, order, security);
		return order.get("entrust_no");
	}

	private Map<String, String> order(Accounts.Account account, String date, Market.Security security, String bs, String prop, double price,
			long amount) {
		Map<String, String> order = entry("entrust_no", String.valueOf(++serial), "init_date", date, "entrust_time", time(), "stock_code",
				security.code(), "stock_name", security.get("name"), "exchange_type", security.get("exchange_type"), "stock_account", holderOf(account, security),
				"entrust_bs", bs, "bs_name", bs.equals("1") ? "买入" : bs.equals("2") ? "卖出" : bs.equals("P") ? "行权" : "转股", "entrust_prop", prop,
				"entrust_price", money(price), "entrust_amount", String.valueOf(amount), "business_amount", "0",
				"business_price", "0.00", "entrust_status", "2", "status_name", "已报");
		account.list("orders").add(order);
		return order;
	}

	/** Fills an order whole at its price: cash and holding change, a deal and a fund flow entry. */
	private void fill(Accounts.Account account, Map<String, String> order, Market.Security security) {
		boolean buy = order.get("entrust_bs").equals("1");
		double price = number(order, "entrust_price");
		long amount = (long) number(order, "entrust_amount");
		// Cash moves by price times amount alone. No commission and no sell-side stamp duty are
		// taken here, unlike a real counter, and the fee fields elsewhere are fixed at 0.00.
		account.fields.put("cash", money(account.number("cash") + (buy ? -price : price) * amount));
		Map<String, String> holding = holding(account, security.code());
		if (holding == null) {
			holding = entry("stock_code", security.code(), "current_amount", "0", "cost_price", "0");
			account.list("holdings").add(holding);
		}
		long before = (long) number(holding, "current_amount");
		long after = before + (buy ? amount : -amount);
		if (buy)
			holding.put("cost_price", money((number(holding, "cost_price") * before + price * amount) / after));
		holding.put("current_amount", String.valueOf(after));
		if (after == 0)
			account.list("holdings").remove(holding);
		order.put("entrust_status", "8");
		order.put("status_name", "已成");
		order.put("business_amount", order.get("entrust_amount"));
		order.put("business_price", order.get("entrust_price"));
		String balance = money(price * amount);
		account.list("deals").add(entry("init_date", order.get("init_date"), "business_time", order.get("entrust_time"), "entrust_no",
				order.get("entrust_no"), "stock_code", security.code(), "stock_name", security.get("name"), "exchange_type",
				security.get("exchange_type"), "stock_account", order.get("stock_account"), "bs_name", order.get("bs_name"),
				"business_price", order.get("entrust_price"), "business_amount", order.get("entrust_amount"), "business_balance", balance));
		account.list("flows").add(entry("init_date", order.get("init_date"), "serial_no", String.valueOf(++serial), "bs_name",
				buy ? "证券买入" : "证券卖出", "occur_balance", (buy ? "-" : "") + balance, "post_balance", account.get("cash"), "stock_name",
				security.get("name"), "business_amount", order.get("entrust_amount")));
	}

	/** Moves cash between the bank and the account; returns the entry's serial number. */
	private String transfer(Accounts.Account account, TablePacket request) throws StandInServer.Refusal {
		if (!account.get("bank_no").equals(request.getInfoByParam("bank_no")))
			throw new StandInServer.Refusal("-60", "银行账户不存在");
		double amount = Accounts.transfer(account, request, enableBalance(account));
		boolean in = "1".equals(request.getInfoByParam("transfer_direction"));
		String name = in ? "银行转证券" : "证券转银行";
		String serialNo = transferEntry(account, name, amount);
		account.list("flows").add(entry("init_date", day(0), "serial_no", serialNo, "bs_name", name, "occur_balance", (in ? "" : "-") + money(amount),
				"post_balance", account.get("cash"), "stock_name", "", "business_amount", ""));
		return serialNo;
	}

	private String transferEntry(Accounts.Account account, String name, double amount) {
		String serialNo = String.valueOf(++serial);
		account.list("transfers").add(entry("entrust_no", serialNo, "init_date", day(0), "entrust_time", time(), "bs_name", name,
				"occur_balance", money(amount), "bank_name", account.get("bank_name"), "money_type", "0", "status_name", "成功"));
		return serialNo;
	}

	private List<Map<String, String>> holdings(Accounts.Account account, String code) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> holding : account.list("holdings")) {
			Market.Security security = market.get(holding.get("stock_code"));
			if (code != null && !code.equals(security.code()))
				continue;
			double amount = number(holding, "current_amount");
			double price = security.number("price");
			rows.add(entry("stock_code", security.code(), "stock_name", security.get("name"), "current_amount", holding.get("current_amount"),
					"enable_amount", String.valueOf(sellable(account, security.code())), "last_price", security.get("price"), "cost_price",
					holding.get("cost_price"), "market_value", money(amount * price), "income_balance",
					money((price - number(holding, "cost_price")) * amount), "exchange_type", security.get("exchange_type"), "stock_account",
					holderOf(account, security)));
		}
		return rows;
	}

	private List<Map<String, String>> funds(Accounts.Account account, String moneyType) {
		int type = moneyType == null || moneyType.isEmpty() ? 0 : Integer.parseInt(moneyType);
		double value = 0;
		for (Map<String, String> holding : holdings(account, null))
			value += number(holding, "market_value");
		double cash = type == 0 ? account.number("cash") : 0;
		double enable = type == 0 ? enableBalance(account) : 0;
		value = type == 0 ? value : 0;
		return List.of(entry("money_type", String.valueOf(type), "money_name", MONEY_NAMES[type], "current_balance", money(cash), "enable_balance",
				money(enable), "fetch_balance", money(enable), "frozen_balance", money(cash - enable), "market_value", money(value),
				"asset_balance", money(cash + value)));
	}

	/** Cash less what waiting buy orders freeze. */
	private double enableBalance(Accounts.Account account) {
		double frozen = 0;
		for (Map<String, String> order : account.list("orders"))
			if (order.get("entrust_status").equals("2") && order.get("entrust_bs").equals("1"))
				frozen += number(order, "entrust_price") * number(order, "entrust_amount");
		return account.number("cash") - frozen;
	}

	/** The holding less what waiting sell orders, exercises and conversions freeze. */
	private long sellable(Accounts.Account account, String code) {
		// Shares bought today count as sellable here. Under the A-share T+1 rule, a real counter
		// lets them be sold only from the next trading day.
		Map<String, String> holding = holding(account, code);
		long amount = holding == null ? 0 : (long) number(holding, "current_amount");
		for (Map<String, String> order : account.list("orders"))
			if (order.get("entrust_status").equals("2") && !order.get("entrust_bs").equals("1") && order.get("stock_code").equals(code))
				amount -= (long) number(order, "entrust_amount");
		return amount;
	}

	private Map<String, String> holding(Accounts.Account account, String code) {
		for (Map<String, String> holding : account.list("holdings"))
			if (holding.get("stock_code").equals(code))
				return holding;
		return null;
	}

	private String holderOf(Accounts.Account account, Market.Security security) {
		for (Map<String, String> row : of(holders, account))
			if (row.get("exchange_type").equals(security.get("exchange_type")))
				return row.get("stock_account");
		return "";
	}

	/** The lot a buy must be a multiple of, by the security's kind (as the client counts a hand). */
	private static long lot(Market.Security security) {
		return QuoteTool.getDefaultHand(new CodeInfo(security.code(), security.codeType()));
	}

	/** The rows a paged query asks for: l_request_num of them from vc_position_str on (all when 0). */
	private static List<Map<String, String>> page(List<Map<String, String>> rows, TablePacket request) {
		int count = (int) Market.number(request.getInfoByParam("l_request_num"));
		return Market.page(rows, (int) Market.number(request.getInfoByParam("vc_position_str")), count > 0 ? count : rows.size());
	}

	private static String percent(double part, double whole) {
		return whole == 0 ? "0.00%" : money(part * 100 / whole) + "%";
	}

	private static double number(Map<String, String> row, String name) {
		return Market.number(row.get(name));
	}

	/** The date days from today, yyyyMMdd, in the counter's time zone. */
	public static String day(int days) {
		Calendar day = Calendar.getInstance(CHINA);
		day.add(Calendar.DAY_OF_MONTH, days);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setTimeZone(CHINA);
		return format.format(day.getTime());
	}

	static String time() {
		SimpleDateFormat format = new SimpleDateFormat("HHmmss");
		format.setTimeZone(CHINA);
		return format.format(new Date());
	}

	/** The rows that are the account's. */
	private static List<Map<String, String>> of(List<Map<String, String>> rows, Accounts.Account account) {
		List<Map<String, String>> own = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows)
			if (row.get("fund_account").equals(account.get("fund_account")))
				own.add(row);
		return own;
	}

	/** The price limit above (1) or below (-1) the previous close. */
	static double limit(Market.Security security, int side) {
		// Every security gets a 10% band around the previous close here. On the Shanghai and
		// Shenzhen exchanges the band is 20% for ChiNext and STAR Market shares and 5% for
		// risk-warned (ST) shares, so this stub accepts and refuses other prices than a real
		// counter would.
		return Math.round(security.number("pre_close") * (1 + side * 0.1) * 100) / 100.0;
	}
}
