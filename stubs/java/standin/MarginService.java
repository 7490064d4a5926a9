package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import static standin.Accounts.dated;
import static standin.Accounts.day;
import static standin.Accounts.entry;
import static standin.Accounts.money;
import static standin.Accounts.plain;
import static standin.Accounts.positive;
import static standin.Accounts.query;
import static standin.Market.number;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * Stand-in for the margin trading counter (sub-system 112): the margin accounts' credit lines and
 * credit stock accounts (stubs/data/margin_accounts.csv), what they hold and owe
 * (margin_positions.csv) and the securities open for margin with their ratios
 * (margin_securities.csv). It answers the margin functions (701-728, 706 credit limits, 28324
 * credit assets) and, for margin accounts, the trade functions shared with stock accounts (301,
 * 304, 401-421) on 112 and on 103, where other accounts' requests go on to the service registered
 * before this one (so it is made after the stock stand-in). An order fills at once, at the market
 * price, when its price reaches it: a financed buy raises the financing debt and adds collateral,
 * a short sale raises the short debt, repayments lower them; a collateral transfer moves shares
 * between the client's ordinary and credit accounts. The collateral screens log in again by client
 * id, which the margin login takes here too.
 */
public class MarginService {

	private static final String ORDERS = "stock_name:证券名称:名称,bs_name:买卖方向:方向,entrust_price:委托价格:价格,entrust_amount:委托数量:数量,"
			+ "business_amount:成交数量:成交,entrust_status:委托状态:状态,stock_code:证券代码,entrust_no:委托编号,exchange_type:交易类别,"
			+ "init_date:委托日期,entrust_bs:买卖标志";
	private static final String DEALS = "stock_name:证券名称:名称,bs_name:买卖方向:方向,business_price:成交价格:价格,business_amount:成交数量:数量,"
			+ "business_balance:成交金额:金额,init_date:成交日期:日期,stock_code:证券代码,entrust_no:委托编号,entrust_bs:买卖标志";
	private static final String HOLDINGS = "stock_name:证券名称:名称,current_amount:当前数量:数量,enable_amount:可卖数量:可卖,last_price:最新价:现价,"
			+ "market_value:市值:市值,income_balance:浮动盈亏:盈亏,stock_code:证券代码,cost_price:成本价,exchange_type:交易类别,stock_account:股东账号";
	private static final String FINANCE = "stock_name:证券名称:名称,bs_name:业务名称:业务,business_amount:融资数量:数量,business_price:买入价格:价格,"
			+ "business_balance:融资金额:金额,real_compact_balance:未还金额:未还,stock_code:证券代码,init_date:开仓日期";
	private static final String SHORTS = "stock_name:证券名称:名称,bs_name:业务名称:业务,business_amount:融券数量:数量,business_price:卖出价格:价格,"
			+ "real_compact_amount:未还数量:未还,market_value:市值:市值,stock_code:证券代码,init_date:开仓日期";
	private static final String FLOWS = "init_date:日期:日期,bs_name:业务名称:业务,stock_name:证券名称:名称,occur_amount:发生数量:数量,"
			+ "occur_balance:发生金额:金额,post_debit:负债余额:负债,stock_code:证券代码";
	private static final String TRANSFERS = "init_date:日期:日期,bs_name:业务名称:业务,stock_name:证券名称:名称,occur_amount:发生数量:数量,"
			+ "fund_account_df:对方资金账号:对方,serial_no:流水号:流水号,stock_code:证券代码,stock_account_df:对方股东账号";

	private final Accounts accounts;
	private final Market market;
	private final Market ratios;
	private int serial = 0;

	public MarginService(StandInServer server, Accounts accounts, Market market) throws IOException {
		this.accounts = accounts;
		this.market = market;
		ratios = new Market("stubs/data/margin_securities.csv");
		for (Market.Security row : new Market("stubs/data/margin_accounts.csv").securities)
			accounts.get(row.get("fund_account")).fields.putAll(row.fields);
		for (Market.Security row : new Market("stubs/data/margin_positions.csv").securities) {
			Map<String, String> position = new HashMap<String, String>(row.fields);
			position.put("init_date", day(0));
			position.put("debit", money(row.number("amount") * row.number("price")));
			position.put("sold", row.get("amount"));
			accounts.get(row.get("fund_account")).list(row.get("kind")).add(position);
		}
		for (int fid : new int[] { 701, 702, 703, 704, 705, 706, 707, 708, 711, 712, 713, 714, 721, 722, 728, 28324 })
			server.register(fid, (session, request, event) -> answer(fid, 112, request));
		for (int fid : new int[] { 301, 304, 401, 402, 403, 405, 407, 411, 415, 421 }) {
			StandInServer.Service before = server.service(fid + "/103");
			server.register(fid, 112, (session, request, event) -> answer(fid, 112, request));
			server.register(fid, 103, (session, request, event) -> {
				if (margin(request))
					return answer(fid, 103, request);
				return before.answer(session, request, event);
			});
		}
		StandInServer.Service login = server.service("200/112");
		server.register(200, 112, (session, request, event) -> {
			for (Accounts.Account account : accounts.accounts)
				if (account.get("client_id").equals(request.getInfoByParam("account_content")))
					request.setInfoByParam("account_content", account.get("fund_account"));
			return login.answer(session, request, event);
		});
	}

	private synchronized TablePacket answer(int fid, int sub, TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = accounts.of(request);
		if (!margin(request))
			throw new StandInServer.Refusal("-1", "不是信用账户");
		String code = request.getInfoByParam("stock_code");
		double cash = account.number("cash");
		switch (fid) {
		case 701:
			return plain("enable_amount", lots(Math.min(held(account, "collateral", code), owed(account, code))), "shortsell_debit_amount",
					lots(owed(account, code)));
		case 702:
			return plain("enable_amount", lots(finBuyable(account, code, price(request))), "shortsell_debit_amount", lots(owed(account, code)));
		case 703:
			return plain("enable_amount", lots(sloSellable(account, code, price(request))), "shortsell_debit_amount", lots(owed(account, code)));
		case 301:
			return plain("enable_amount", lots(Math.floor(cash / price(request) / 100) * 100));
		case 704:
			return entrust(account, request);
		case 304:
			for (Map<String, String> order : account.list("orders"))
				if (order.get("entrust_no").equals(request.getInfoByParam("entrust_no")) && "已报".equals(order.get("entrust_status"))) {
					order.put("entrust_status", "已撤");
					return plain("entrust_no", order.get("entrust_no"));
				}
			throw new StandInServer.Refusal("-65", "该委托不能撤单");
		case 705:
			return plain("finance_debit", money(finDebt(account)), "enable_balance", money(cash));
		case 707: {
			double balance = positive(request, "occur_balance");
			if (finDebt(account) <= 0)
				throw new StandInServer.Refusal("-70", "没有融资负债");
			if (balance > cash)
				throw new StandInServer.Refusal("-71", "可用资金不足");
			balance = Math.min(balance, finDebt(account));
			account.fields.put("cash", money(cash - balance));
			repayFinance(account, balance);
			flow(account, "直接还款", null, 0, -balance);
			return plain("serial_no", String.valueOf(++serial));
		}
		case 708: {
			int amount = (int) positive(request, "occur_amount");
			if (amount > held(account, "collateral", code) || amount > owed(account, code))
				throw new StandInServer.Refusal("-72", "还券数量超过可还数量");
			take(account, "collateral", code, amount);
			returnShort(account, code, amount);
			flow(account, "直接还券", code, -amount, 0);
			return plain("entrust_no", String.valueOf(++serial));
		}
		case 711:
			if (positive(request, "occur_amount") > held(account, "ordinary", code))
				throw new StandInServer.Refusal("-73", "普通账户可用数量不足");
			return plain("serial_no", String.valueOf(++serial));
		case 712:
			return transfer(account, request, code);
		case 713:
			return query(TRANSFERS, named(account.list("transfers")));
		case 714: {
			Market.Security ratio = ratios.get(code);
			if (ratio == null || ratio.get("assure_ratio").isEmpty())
				return plain(List.of());
			return plain("stock_code", code, "stock_name", market.security(code).get("name"), "assure_ratio", ratio.get("assure_ratio"),
					"assure_ratio_std", ratio.get("assure_ratio_std"), "assure_status", ratio.get("assure_status"));
		}
		case 721: {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> debt : account.list("finance"))
				rows.add(entry("init_date", debt.get("init_date"), "stock_code", debt.get("code"), "bs_name", "融资买入", "business_amount", debt.get("amount"),
						"business_price", debt.get("price"), "business_balance", money(amount(debt) * number(debt.get("price"))),
						"real_compact_balance", debt.get("debit")));
			return query(FINANCE, named(rows));
		}
		case 722: {
			if (code != null)
				return plain("stock_code", code, "debit_amount", lots(owed(account, code)));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> debt : account.list("short"))
				rows.add(entry("init_date", debt.get("init_date"), "stock_code", debt.get("code"), "bs_name", "融券卖出", "business_amount", debt.get("sold"),
						"business_price", debt.get("price"), "real_compact_amount", debt.get("amount"),
						"market_value", money(amount(debt) * market(debt.get("code")))));
			return query(SHORTS, named(rows));
		}
		case 728:
			return query(FLOWS, named(dated(account.list("flows"), request.getInfoByParam("begin_date"), request.getInfoByParam("end_date"))));
		case 706:
			return query("fin_max_quota:融资额度,fin_used_quota:已用融资额度,fin_enable_quota:可用融资额度,slo_max_quota:融券额度,"
					+ "slo_used_quota:已用融券额度,slo_enable_quota:可用融券额度,enable_bail_balance:可用保证金", List.of(entry("fin_max_quota", account.get("fin_quota"),
							"fin_used_quota", money(finDebt(account)), "fin_enable_quota", money(finQuota(account)), "slo_max_quota",
							account.get("slo_quota"), "slo_used_quota", money(sloUsed(account)), "slo_enable_quota", money(sloQuota(account)),
							"enable_bail_balance", money(bail(account)))));
		case 28324: {
			double value = value(account, "collateral");
			return query("current_balance:现金资产,market_value:证券市值,assure_asset:担保资产,total_debit:负债总额,net_asset:净资产,"
					+ "per_assurescale_value:维持担保比例", List.of(entry("current_balance", money(cash), "market_value", money(value), "assure_asset",
							money(cash + value), "total_debit", money(debts(account)), "net_asset", money(cash + value - debts(account)),
							"per_assurescale_value", debts(account) == 0 ? "--" : money((cash + value) / debts(account) * 100) + "%")));
		}
		case 405:
			if (sub == 112)
				return query("fin_debit:融资负债,slo_debit:融券负债,total_debit:负债总额", List.of(entry("fin_debit", money(finDebt(account)), "slo_debit",
						money(debts(account) - finDebt(account)), "total_debit", money(debts(account)))));
			return query("money_type:币种,current_balance:资金余额,enable_balance:可用资金,fetch_balance:可取资金,market_value:证券市值,asset_balance:总资产",
					List.of(entry("money_type", "人民币", "current_balance", money(cash), "enable_balance", money(cash), "fetch_balance", money(cash),
							"market_value", money(value(account, "collateral")), "asset_balance", money(cash + value(account, "collateral")))));
		case 401: {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> order : dated(account.list("orders"), day(0), day(0)))
				if (!"1".equals(request.getInfoByParam("action_in")) || "已报".equals(order.get("entrust_status")))
					rows.add(order);
			return query(ORDERS, named(rows));
		}
		case 421:
			return query(ORDERS, named(dated(account.list("orders"), request.getInfoByParam("start_date"), request.getInfoByParam("end_date"))));
		case 402:
			return query(DEALS, named(dated(account.list("deals"), day(0), day(0))));
		case 411:
			return query(DEALS, named(dated(account.list("deals"), request.getInfoByParam("start_date"), request.getInfoByParam("end_date"))));
		case 403: {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> holding : account.list("collateral"))
				if (code == null || code.equals(holding.get("code"))) {
					double amount = amount(holding), price = market(holding.get("code"));
					rows.add(entry("stock_code", holding.get("code"), "current_amount", holding.get("amount"), "enable_amount", holding.get("amount"),
							"last_price", money(price), "market_value", money(amount * price), "cost_price", holding.get("price"),
							"income_balance", money(amount * (price - number(holding.get("price")))), "stock_account",
							stockAccount(account, holding.get("code"))));
				}
			return query(HOLDINGS, named(rows));
		}
		case 407:
			return plain(List.of(entry("exchange_type", "1", "stock_account", account.get("sh_account"), "seat_no", account.get("seat_no")),
					entry("exchange_type", "2", "stock_account", account.get("sz_account"), "seat_no", account.get("seat_no"))));
		default: // 415
			return plain("client_name", account.get("client_name"), "client_type", "信用", "session_no", "S" + account.get("fund_account"),
					"user_data", account.get("fund_account"));
		}
	}

	/** An order (704): refused beyond what the account may do; it fills at once when its price reaches the market. */
	private TablePacket entrust(Accounts.Account account, TablePacket request) throws StandInServer.Refusal {
		String code = request.getInfoByParam("stock_code"), kind = request.getInfoByParam("entrust_bs") + request.getInfoByParam("entrust_type");
		int amount = (int) positive(request, "entrust_amount");
		double price = price(request), market = market(code);
		if ("16".equals(kind) && amount > finBuyable(account, code, price))
			throw new StandInServer.Refusal("-61", "可用融资额度不足");
		if ("27".equals(kind) && amount > sloSellable(account, code, price))
			throw new StandInServer.Refusal("-62", "可融券数量不足");
		if ("17".equals(kind) && (amount > owed(account, code) || amount * price > account.number("cash")))
			throw new StandInServer.Refusal("-63", "超过应还数量或可用资金不足");
		if ("26".equals(kind) && amount > held(account, "collateral", code))
			throw new StandInServer.Refusal("-64", "可卖数量不足");
		boolean buy = kind.startsWith("1");
		String no = String.valueOf(++serial);
		boolean fills = buy ? price >= market : price <= market;
		account.list("orders").add(entry("init_date", day(0), "entrust_no", no, "stock_code", code, "exchange_type", this.market.security(code).get("exchange_type"),
				"entrust_bs", kind.substring(0, 1), "bs_name", buy ? "买入" : "卖出", "entrust_price", money(price), "entrust_amount",
				String.valueOf(amount), "business_amount", fills ? String.valueOf(amount) : "0", "entrust_status", fills ? "已成" : "已报"));
		if (fills) {
			double balance = amount * market;
			account.list("deals").add(entry("init_date", day(0), "entrust_no", no, "stock_code", code, "entrust_bs", kind.substring(0, 1), "bs_name",
					buy ? "买入" : "卖出", "business_price", money(market), "business_amount", String.valueOf(amount), "business_balance", money(balance)));
			if ("16".equals(kind)) {
				account.list("finance").add(entry("init_date", day(0), "code", code, "amount", String.valueOf(amount), "price", money(market), "debit",
						money(balance)));
				add(account, "collateral", code, amount, market);
				flow(account, "融资买入", code, amount, balance);
			} else if ("27".equals(kind)) {
				account.list("short").add(entry("init_date", day(0), "code", code, "amount", String.valueOf(amount), "sold", String.valueOf(amount),
						"price", money(market)));
				flow(account, "融券卖出", code, amount, balance);
			} else if ("17".equals(kind)) {
				account.fields.put("cash", money(account.number("cash") - balance));
				returnShort(account, code, amount);
				flow(account, "买券还券", code, -amount, 0);
			} else {
				take(account, "collateral", code, amount);
				double repaid = Math.min(balance, finDebt(account));
				repayFinance(account, repaid);
				account.fields.put("cash", money(account.number("cash") + balance - repaid));
				flow(account, "卖券还款", code, 0, -repaid);
			}
		}
		return plain("entrust_no", no);
	}

	/** A collateral transfer (712): gh_type 1 submits shares of the ordinary account, 2 returns them. */
	private TablePacket transfer(Accounts.Account account, TablePacket request, String code) throws StandInServer.Refusal {
		boolean submit = "1".equals(request.getInfoByParam("gh_type"));
		String from = submit ? "ordinary" : "collateral";
		int amount = (int) positive(request, "occur_amount");
		if (amount > held(account, from, code))
			throw new StandInServer.Refusal("-74", "划转数量超过可用数量");
		Map<String, String> holding = find(account, from, code);
		take(account, from, code, amount);
		add(account, submit ? "collateral" : "ordinary", code, amount, number(holding.get("price")));
		String no = String.valueOf(++serial);
		account.list("transfers").add(entry("init_date", day(0), "serial_no", no, "stock_code", code, "bs_name", submit ? "担保品提交" : "担保品返还",
				"occur_amount", String.valueOf(amount), "fund_account_df", request.getInfoByParam("fund_account_df"), "stock_account_df",
				request.getInfoByParam("stock_account_df")));
		return plain("entrust_no", no);
	}

	/** Credit available for financed buys: the line less the financing debt. */
	private double finQuota(Accounts.Account account) {
		return account.number("fin_quota") - finDebt(account);
	}

	/** Credit available for short sales: the line less the short debt at its sale prices. */
	private double sloQuota(Accounts.Account account) {
		return account.number("slo_quota") - sloUsed(account);
	}

	/** Shares a financed buy may take: the credit available and the margin available, at the security's ratio. */
	private double finBuyable(Accounts.Account account, String code, double price) throws StandInServer.Refusal {
		return Math.floor(Math.min(finQuota(account), bail(account) / ratio(code, "fin_ratio", "融资")) / price / 100) * 100;
	}

	private double sloSellable(Accounts.Account account, String code, double price) throws StandInServer.Refusal {
		return Math.floor(Math.min(sloQuota(account), bail(account) / ratio(code, "slo_ratio", "融券")) / price / 100) * 100;
	}

	/** The margin available: cash and collateral at its ratios, less the margin the debts take. */
	private double bail(Accounts.Account account) {
		return account.number("cash") + sum(account, "collateral", row -> amount(row) * market(row.get("code")) * share(row.get("code"), "assure_ratio"))
				- sum(account, "finance", row -> number(row.get("debit")) * share(row.get("code"), "fin_ratio"))
				- sum(account, "short", row -> amount(row) * number(row.get("price")) * share(row.get("code"), "slo_ratio"));
	}

	private double ratio(String code, String column, String name) throws StandInServer.Refusal {
		if (share(code, column) == 0)
			throw new StandInServer.Refusal("-66", "该证券不是" + name + "标的");
		return share(code, column);
	}

	private double share(String code, String column) {
		Market.Security ratio = ratios.get(code);
		return ratio == null ? 0 : ratio.number(column);
	}

	private double finDebt(Accounts.Account account) {
		return sum(account, "finance", row -> number(row.get("debit")));
	}

	private double sloUsed(Accounts.Account account) {
		return sum(account, "short", row -> amount(row) * number(row.get("price")));
	}

	/** The financing debt and the short debt at market prices. */
	private double debts(Accounts.Account account) {
		return finDebt(account) + value(account, "short");
	}

	private double value(Accounts.Account account, String list) {
		return sum(account, list, row -> amount(row) * market(row.get("code")));
	}

	private double owed(Accounts.Account account, String code) {
		return sum(account, "short", row -> row.get("code").equals(code) ? amount(row) : 0);
	}

	private static double sum(Accounts.Account account, String list, ToDoubleFunction<Map<String, String>> term) {
		return account.list(list).stream().mapToDouble(term).sum();
	}

	private static double amount(Map<String, String> row) {
		return number(row.get("amount"));
	}

	private double held(Accounts.Account account, String list, String code) {
		Map<String, String> holding = find(account, list, code);
		return holding == null ? 0 : amount(holding);
	}

	private Map<String, String> find(Accounts.Account account, String list, String code) {
		for (Map<String, String> row : account.list(list))
			if (row.get("code").equals(code))
				return row;
		return null;
	}

	private void add(Accounts.Account account, String list, String code, int amount, double price) {
		Map<String, String> holding = find(account, list, code);
		if (holding == null)
			account.list(list).add(entry("code", code, "amount", String.valueOf(amount), "price", money(price)));
		else {
			double old = amount(holding);
			holding.put("price", money((old * number(holding.get("price")) + amount * price) / (old + amount)));
			holding.put("amount", String.valueOf((int) old + amount));
		}
	}

	private void take(Accounts.Account account, String list, String code, int amount) {
		Map<String, String> holding = find(account, list, code);
		holding.put("amount", String.valueOf((int) amount(holding) - amount));
		account.list(list).removeIf(row -> amount(row) == 0);
	}

	/** Lowers the financing debts, the oldest first. */
	private void repayFinance(Accounts.Account account, double balance) {
		for (Map<String, String> debt : account.list("finance")) {
			double part = Math.min(balance, number(debt.get("debit")));
			debt.put("debit", money(number(debt.get("debit")) - part));
			balance -= part;
		}
		account.list("finance").removeIf(debt -> number(debt.get("debit")) < 0.005);
	}

	/** Lowers the short debts of a security, the oldest first. */
	private void returnShort(Accounts.Account account, String code, int amount) {
		for (Map<String, String> debt : account.list("short"))
			if (debt.get("code").equals(code)) {
				int part = Math.min(amount, (int) amount(debt));
				debt.put("amount", String.valueOf((int) amount(debt) - part));
				amount -= part;
			}
		account.list("short").removeIf(debt -> amount(debt) == 0);
	}

	/** A row of the debt-change flow (728): what changed and the debt after it. */
	private void flow(Accounts.Account account, String name, String code, int amount, double balance) {
		account.list("flows").add(entry("init_date", day(0), "bs_name", name, "stock_code", code == null ? "" : code, "occur_amount",
				String.valueOf(amount), "occur_balance", money(balance), "post_debit", money(debts(account))));
	}

	private boolean margin(TablePacket request) {
		Accounts.Account account = accounts.get(request.getInfoByParam("fund_account"));
		return account != null && "margin".equals(account.get("kind"));
	}

	private String stockAccount(Accounts.Account account, String code) {
		return account.get("1".equals(market.get(code).get("exchange_type")) ? "sh_account" : "sz_account");
	}

	private double market(String code) {
		return market.get(code).number("price");
	}

	/** The request's price: a limit order's own, a market order (any other entrust_prop) the market's. */
	private double price(TablePacket request) throws StandInServer.Refusal {
		double price = market.security(request.getInfoByParam("stock_code")).number("price");
		return "0".equals(request.getInfoByParam("entrust_prop")) && number(request.getInfoByParam("entrust_price")) > 0
				? number(request.getInfoByParam("entrust_price")) : price;
	}

	/** The rows with the names of their securities. */
	private List<Map<String, String>> named(List<Map<String, String>> rows) {
		for (Map<String, String> row : rows) {
			Market.Security security = market.get(row.containsKey("stock_code") ? row.get("stock_code") : row.get("code"));
			row.put("stock_name", security == null ? "" : security.get("name"));
			row.put("exchange_type", security == null ? "" : security.get("exchange_type"));
		}
		return rows;
	}

	private static String lots(double amount) {
		return String.valueOf((long) Math.max(0, amount));
	}
}
