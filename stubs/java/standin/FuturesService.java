package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientBillConfirmPacket;

import static standin.Accounts.day;
import static standin.Accounts.entry;
import static standin.Accounts.money;
import static standin.Accounts.plain;
import static standin.Accounts.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the futures trade counter (sub-system 111): the contracts of stubs/data/futures.csv
 * and, per account, the margin funds (the account's cash), the settlement bill to confirm,
 * positions, orders, deals and bank transfers, kept in memory (past days from
 * stubs/data/futures_history.csv). An order fills at its own price when that price reaches the
 * contract's price (a buy at or above it, a sell at or below), else it stays open until cancelled.
 * An open needs margin (price x amount x multiplier x margin rate) within the available funds; a
 * sell close reduces the long position, a buy close the short one. Answers of requests the app
 * builds as TradeQuery carry the two title rows first.
 */
public class FuturesService {

	static final String ORDERS = "contract_code:合约代码:合约代码,bs_name:买卖:买卖,direction_name:开平:开平,entrust_amount:委托数量:数量,"
			+ "futu_entrust_price:委托价格:价格,status_name:委托状态:状态,contract_name:合约名称:,entrust_no:委托编号:,init_date:委托日期:,"
			+ "business_amount:成交数量:,entrust_bs::,futures_direction::";
	static final String DEALS = "contract_code:合约代码:合约代码,bs_name:买卖:买卖,direction_name:开平:开平,business_amount:成交数量:数量,"
			+ "business_price:成交价格:价格,init_date:成交日期:日期,contract_name:合约名称:,entrust_no:委托编号:";
	static final String POSITIONS = "contract_code:合约代码:合约代码,bs_name:买卖:买卖,enable_amount:可用数量:可用,open_price:开仓均价:均价,"
			+ "new_price:最新价:最新,income_balance:浮动盈亏:盈亏,contract_name:合约名称:,current_amount:持仓数量:,hold_margin:保证金占用:,"
			+ "futu_exch_type:交易所:,entrust_bs::";
	static final String FUNDS = "current_balance:资金余额:,hold_margin:保证金占用:,frozen_balance:冻结保证金:,income_balance:浮动盈亏:,"
			+ "equity_balance:客户权益:,enable_balance:可用资金:,client_risk:风险度:";
	static final String FLOWS = "init_date:日期:日期,entrust_no:流水号:流水号,bs_name:业务:业务,occur_balance:金额:金额,bank_name:银行:银行,"
			+ "status_name:状态:状态";
	static final String CONTRACTS = "code:合约代码:合约代码,contract_name:合约名称:名称,futu_exch_type:交易所:交易所,futu_price_step:最小变动价位:变动价位,"
			+ "margin_rate:保证金比例:保证金比例,multiplier:合约乘数:乘数";

	private final Accounts accounts;
	private final Market contracts = new Market("stubs/data/futures.csv");
	private final AtomicInteger serial = new AtomicInteger(1000);

	public FuturesService(StandInServer server, Accounts accounts) throws Exception {
		this.accounts = accounts;
		for (Market.Security seed : new Market("stubs/data/futures_history.csv").securities) {
			Accounts.Account account = accounts.get(seed.get("fund_account"));
			Map<String, String> order = order(seed.fields, contract(seed.code()), day(-(int) seed.number("days_ago")));
			account.list("futures_orders").add(order);
			fill(account, order);
		}
		server.register(1500, (session, request, event) -> {
			Set<String> exchanges = new LinkedHashSet<String>();
			for (Market.Security contract : contracts.securities)
				exchanges.add(contract.get("futu_exch_type"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (String exchange : exchanges)
				rows.add(entry("futu_exch_type", exchange, "futures_account", accounts.of(request).get("fund_account")));
			return plain(rows);
		});
		server.register(1503, (session, request, event) -> query(POSITIONS, positions(accounts.of(request))));
		server.register(1504, (session, request, event) -> query(ORDERS, dated(accounts.of(request).list("futures_orders"), request)));
		server.register(1505, (session, request, event) -> query(ORDERS, dated(accounts.of(request).list("futures_orders"), request)));
		server.register(1506, (session, request, event) -> query(DEALS, dated(accounts.of(request).list("futures_deals"), request)));
		server.register(1507, (session, request, event) -> query(DEALS, dated(accounts.of(request).list("futures_deals"), request)));
		server.register(1508, (session, request, event) -> {
			List<Map<String, String>> rows = List.of(funds(accounts.of(request)));
			// the order screen's FutsClientFundQuery asks for money type "0", the funds list's TradeQuery for ""
			return "0".equals(request.getInfoByParam("money_type")) ? plain(rows) : query(FUNDS, rows);
		});
		server.register(1510, (session, request, event) -> {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			String code = request.getInfoByParam("contract_code");
			for (Market.Security contract : contracts.securities)
				if (code == null || code.isEmpty() || contract.code().equalsIgnoreCase(code))
					rows.add(contract.fields);
			// only the order screen's FutsContractBailQuery carries futu_exch_type
			return request.getInfoByParam("futu_exch_type") != null ? plain(rows) : query(CONTRACTS, rows);
		});
		server.register(1004, (session, request, event) -> plain("entrust_no", entrust(accounts.of(request), request)));
		server.register(1005, (session, request, event) -> {
			cancel(accounts.of(request), request.getInfoByParam("entrust_no"));
			return plain();
		});
		server.register(452, 111, (session, request, event) -> {
			Accounts.Account account = accounts.of(request);
			return plain("bank_name", account.get("bank_name"), "money_type", "0", "bank_no", account.get("bank_no"), "bank_account",
					account.get("bank_account"), "bank_password_require", StockTradeService.PASSWORDS_REQUIRED);
		});
		server.register(1011, (session, request, event) -> {
			transfer(accounts.of(request), request);
			return plain();
		});
		server.register(1012, (session, request, event) -> query(FLOWS, dated(accounts.of(request).list("futures_transfers"), request)));
		server.register(1013, (session, request, event) -> {
			Accounts.Account account = accounts.of(request);
			Accounts.check(account.get("bank_password"), request.getInfoByParam("bank_password"), "银行密码错误");
			return plain("serial_no", String.valueOf(serial.incrementAndGet()), "occur_balance", money(account.number("bank_balance")));
		});
		server.register(1521, (session, request, event) -> plain(bill(accounts.of(request), request)));
		server.register(FutsClientBillConfirmPacket.FUNCTION_ID, (session, request, event) -> {
			accounts.of(request).fields.put("bill_unconfirmed", "0");
			return plain();
		});
	}

	private Market.Security contract(String code) throws StandInServer.Refusal {
		for (Market.Security contract : contracts.securities)
			if (contract.code().equalsIgnoreCase(code))
				return contract;
		throw new StandInServer.Refusal("-60", "合约代码不存在: " + code);
	}

	/** The margin an order or position of this contract needs at this price. */
	static double margin(Market.Security contract, double price, double amount) {
		return price * amount * contract.number("multiplier") * contract.number("margin_rate");
	}

	private Map<String, String> order(Map<String, String> fields, Market.Security contract, String date) {
		Map<String, String> order = entry("init_date", date, "entrust_no", String.valueOf(serial.incrementAndGet()), "contract_code", contract.code(),
				"contract_name", contract.get("contract_name"), "futu_exch_type", contract.get("futu_exch_type"), "business_amount", "0", "status_name", "已报");
		for (String name : new String[] { "entrust_bs", "futures_direction", "entrust_amount", "futu_entrust_price" })
			order.put(name, fields.get(name));
		order.put("bs_name", "1".equals(order.get("entrust_bs")) ? "买入" : "卖出");
		order.put("direction_name", "1".equals(order.get("futures_direction")) ? "开仓" : "平仓");
		return order;
	}

	/** 1004: checks the order against the contract, the funds and the positions, then fills it if its price reaches the market. */
	private synchronized String entrust(Accounts.Account account, TablePacket request) throws StandInServer.Refusal {
		Market.Security contract = contract(request.getInfoByParam("contract_code"));
		double price = Double.parseDouble(request.getInfoByParam("futu_entrust_price"));
		int amount = Integer.parseInt(request.getInfoByParam("entrust_amount"));
		double steps = price / contract.number("futu_price_step");
		if (price <= 0 || amount <= 0 || Math.abs(steps - Math.round(steps)) > 1e-6)
			throw new StandInServer.Refusal("-61", "委托价格或数量不正确(最小变动价位 " + contract.get("futu_price_step") + ")");
		Map<String, String> order = order(entry("entrust_bs", request.getInfoByParam("entrust_bs"), "futures_direction", request.getInfoByParam("futures_direction"),
				"entrust_amount", String.valueOf(amount), "futu_entrust_price", request.getInfoByParam("futu_entrust_price")), contract, day(0));
		if (opens(order)) {
			double needed = margin(contract, price, amount), enable = Double.parseDouble(funds(account).get("enable_balance"));
			if (needed > enable + 1e-6)
				throw new StandInServer.Refusal("-62", "可用资金不足: 需保证金" + money(needed) + ", 可用" + money(enable));
		} else {
			Map<String, String> position = position(account, order, false);
			if (position == null || Integer.parseInt(position.get("enable_amount")) < amount)
				throw new StandInServer.Refusal("-63", "可平仓数量不足");
			add(position, "enable_amount", -amount);
		}
		account.list("futures_orders").add(order);
		boolean buy = "1".equals(order.get("entrust_bs"));
		if (buy ? price >= contract.number("price") : price <= contract.number("price"))
			fill(account, order);
		return order.get("entrust_no");
	}

	private static boolean opens(Map<String, String> order) {
		return "1".equals(order.get("futures_direction"));
	}

	/** The position an order opens or closes: an open buy or a close sell is the long one (entrust_bs 1). */
	private static Map<String, String> position(Accounts.Account account, Map<String, String> order, boolean create) {
		String side = opens(order) == "1".equals(order.get("entrust_bs")) ? "1" : "2";
		for (Map<String, String> position : account.list("futures_positions"))
			if (position.get("contract_code").equals(order.get("contract_code")) && position.get("entrust_bs").equals(side))
				return position;
		if (!create)
			return null;
		Map<String, String> position = entry("contract_code", order.get("contract_code"), "contract_name", order.get("contract_name"), "futu_exch_type",
				order.get("futu_exch_type"), "entrust_bs", side, "bs_name", "1".equals(side) ? "买入" : "卖出", "current_amount", "0", "enable_amount", "0", "open_price", "0");
		account.list("futures_positions").add(position);
		return position;
	}

	/** Fills the order at its price: an open adds to the position at the average price, a close realises its profit and reduces it. */
	private void fill(Accounts.Account account, Map<String, String> order) throws StandInServer.Refusal {
		int amount = Integer.parseInt(order.get("entrust_amount"));
		double price = Double.parseDouble(order.get("futu_entrust_price"));
		order.put("business_amount", order.get("entrust_amount"));
		order.put("status_name", "已成");
		Map<String, String> deal = new HashMap<String, String>(order);
		deal.put("business_price", order.get("futu_entrust_price"));
		account.list("futures_deals").add(deal);
		Map<String, String> position = position(account, order, opens(order));
		if (position == null)
			return;
		int held = Integer.parseInt(position.get("current_amount"));
		if (opens(order)) {
			position.put("open_price", money((Double.parseDouble(position.get("open_price")) * held + price * amount) / (held + amount)));
			add(position, "enable_amount", amount);
		} else {
			double sign = "1".equals(position.get("entrust_bs")) ? 1 : -1;
			double profit = sign * (price - Double.parseDouble(position.get("open_price"))) * amount * contract(order.get("contract_code")).number("multiplier");
			account.fields.put("cash", money(account.number("cash") + profit));
			amount = -amount;
		}
		add(position, "current_amount", amount);
		if (Integer.parseInt(position.get("current_amount")) <= 0)
			account.list("futures_positions").remove(position);
	}

	/** 1005: an open order no longer waits; a close order gives its amount back to the position. */
	private synchronized void cancel(Accounts.Account account, String entrustNo) throws StandInServer.Refusal {
		for (Map<String, String> order : account.list("futures_orders")) {
			if (order.get("entrust_no").equals(entrustNo) && "已报".equals(order.get("status_name"))) {
				order.put("status_name", "已撤");
				if (!opens(order))
					add(position(account, order, false), "enable_amount", Integer.parseInt(order.get("entrust_amount")));
				return;
			}
		}
		throw new StandInServer.Refusal("-64", "委托不存在或不可撤: " + entrustNo);
	}

	private List<Map<String, String>> positions(Accounts.Account account) throws StandInServer.Refusal {
		for (Map<String, String> position : account.list("futures_positions")) {
			Market.Security contract = contract(position.get("contract_code"));
			double amount = Double.parseDouble(position.get("current_amount")), open = Double.parseDouble(position.get("open_price"));
			double sign = "1".equals(position.get("entrust_bs")) ? 1 : -1;
			position.put("new_price", contract.get("price"));
			position.put("hold_margin", money(margin(contract, open, amount)));
			position.put("income_balance", money(sign * (contract.number("price") - open) * amount * contract.number("multiplier")));
		}
		return account.list("futures_positions");
	}

	/** Funds: the cash, the margin the positions hold and the open orders freeze, the floating profit, what is left to use. */
	private Map<String, String> funds(Accounts.Account account) throws StandInServer.Refusal {
		double held = 0, frozen = 0, income = 0;
		for (Map<String, String> position : positions(account)) {
			held += Double.parseDouble(position.get("hold_margin"));
			income += Double.parseDouble(position.get("income_balance"));
		}
		for (Map<String, String> order : account.list("futures_orders"))
			if (opens(order) && "已报".equals(order.get("status_name")))
				frozen += margin(contract(order.get("contract_code")), Double.parseDouble(order.get("futu_entrust_price")), Double.parseDouble(order.get("entrust_amount")));
		double equity = account.number("cash") + income;
		return entry("money_type", "0", "current_balance", account.get("cash"), "hold_margin", money(held), "frozen_balance", money(frozen), "income_balance",
				money(income), "equity_balance", money(equity), "enable_balance", money(equity - held - frozen), "client_risk", money(held * 100 / equity) + "%");
	}

	/** 1011: a bank transfer, to the bank within the available funds. */
	private synchronized void transfer(Accounts.Account account, TablePacket request) throws StandInServer.Refusal {
		double amount = Accounts.transfer(account, request, Double.parseDouble(funds(account).get("enable_balance")));
		boolean in = "1".equals(request.getInfoByParam("transfer_direction"));
		account.list("futures_transfers").add(entry("init_date", day(0), "entrust_no", String.valueOf(serial.incrementAndGet()), "bs_name", in ? "银行转期货" : "期货转银行",
				"occur_balance", money(amount), "bank_name", account.get("bank_name"), "status_name", "成功"));
	}

	/** 1521: the settlement bill of the asked days, a line each: total_type 1 the deals, 2 the funds and positions, 0 both. */
	private List<Map<String, String>> bill(Accounts.Account account, TablePacket request) throws StandInServer.Refusal {
		List<String> lines = new ArrayList<String>();
		String type = request.getInfoByParam("total_type");
		lines.add("结算单 " + account.get("client_id") + " " + account.get("client_name") + " " + request.getInfoByParam("begin_date") + "-"
				+ request.getInfoByParam("end_date"));
		if (!"1".equals(type)) {
			Map<String, String> funds = funds(account);
			for (String column : FUNDS.split(","))
				lines.add(column.split(":")[1] + " " + funds.get(column.split(":")[0]));
			for (Map<String, String> position : positions(account))
				lines.add("持仓 " + position.get("contract_code") + " " + position.get("bs_name") + " " + position.get("current_amount") + "手 均价"
						+ position.get("open_price"));
		}
		if (!"2".equals(type))
			for (Map<String, String> deal : dated(account.list("futures_deals"), request))
				lines.add("成交 " + deal.get("init_date") + " " + deal.get("contract_code") + " " + deal.get("bs_name") + deal.get("direction_name") + " "
						+ deal.get("business_amount") + "手 " + deal.get("business_price"));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String line : lines)
			rows.add(entry("check_tab_data", line));
		return rows;
	}

	/** The rows dated from the request's begin_date to its end_date, today where it gives none. */
	private static List<Map<String, String>> dated(List<Map<String, String>> rows, TablePacket request) {
		String begin = request.getInfoByParam("begin_date"), end = request.getInfoByParam("end_date");
		return Accounts.dated(rows, begin == null || begin.isEmpty() ? day(0) : begin, end == null || end.isEmpty() ? day(0) : end);
	}

	private static void add(Map<String, String> row, String name, int amount) {
		row.put(name, String.valueOf(Integer.parseInt(row.get(name)) + amount));
	}
}
