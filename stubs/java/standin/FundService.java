package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import static standin.Accounts.day;
import static standin.Accounts.entry;
import static standin.Accounts.money;
import static standin.Accounts.plain;
import static standin.Accounts.positive;
import static standin.Accounts.query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the trade counter's fund business (sub-system 103, functions 7402-7452, 28307,
 * 28308): the funds of stubs/data/funds.csv, the past orders of stubs/data/fund_orders.csv and the
 * risk questions of stubs/data/fund_risk.csv. Per account it keeps the fund orders (a subscription
 * or purchase takes cash, a redemption takes shares, a withdraw gives them back), the fund
 * accounts at the companies, the dividend methods and the risk level the answers set; the shares
 * are counted from the orders. Answers to the TradeQuery-built requests carry the two title rows.
 */
public class FundService {

	static final String[] LEVELS = { "未测评", "保守型", "稳健型", "平衡型", "成长型", "进取型" };
	/** Empty columns a list row's colour is read from, for the lists without a business. */
	static final String NO_SIDE = ",bs_name::,entrust_bs::,entrust_bs_name::";
	static final String FUND_COLUMNS = "fund_code:基金代码:代码,fund_name:基金名称:名称,nav:基金净值:净值,fund_status:基金状态:状态,risk_level:风险等级:风险,"
			+ "company_name:基金公司:公司,fund_company:公司代码:,charge_type:收费方式:" + NO_SIDE;
	static final String SHARE_COLUMNS = "fund_code:基金代码:代码,fund_name:基金名称:名称,enable_shares:可用份额:份额,nav:基金净值:净值,market_value:参考市值:市值,"
			+ "div_name:分红方式:分红,company_name:基金公司:" + NO_SIDE;
	static final String ORDER_COLUMNS = "fund_code:基金代码:代码,fund_name:基金名称:名称,bs_name:业务名称:业务,amount:委托金额/份额:数量,entrust_status:委托状态:状态,"
			+ "entrust_date:委托日期:日期,entrust_no:委托编号:,fund_company:基金公司:";
	static final String ACCOUNT_COLUMNS = "fund_company:公司代码:代码,company_name:基金公司:公司,stock_account:基金账号:账号,open_date:开户日期:" + NO_SIDE;

	final Accounts accounts;
	final List<Map<String, String>> funds, history, questions;
	int lastEntrustNo;

	public FundService(StandInServer server, Accounts accounts) throws IOException {
		this.accounts = accounts;
		funds = Market.rows("stubs/data/funds.csv");
		history = Market.rows("stubs/data/fund_orders.csv");
		questions = Market.rows("stubs/data/fund_risk.csv");
		for (Map<String, String> order : history)
			lastEntrustNo = Math.max(lastEntrustNo, Integer.parseInt(order.get("entrust_no")));
		server.register(7413, (session, request, event) -> fundInfo(request.getInfoByParam("fund_code")));
		server.register(7417, (session, request, event) -> plain(companies()));
		server.register(28308, (session, request, event) -> plain(questions));
		server.register(7402, (session, request, event) -> subscribe(request));
		server.register(7403, (session, request, event) -> redeem(request));
		server.register(7404, (session, request, event) -> cancel(request));
		server.register(7406, (session, request, event) -> setDividend(request));
		server.register(7410, (session, request, event) -> orders(request, day(0), day(0), false));
		server.register(7450, (session, request, event) -> orders(request, request.getInfoByParam("begin_date"), request.getInfoByParam("end_date"), false));
		server.register(7452, (session, request, event) -> orders(request, request.getInfoByParam("begin_date"), request.getInfoByParam("end_date"), true));
		server.register(7411, (session, request, event) -> shares(request));
		server.register(7414, (session, request, event) -> query(ACCOUNT_COLUMNS, account(request).list("fund_accounts")));
		server.register(7418, (session, request, event) -> openAccount(request));
		server.register(7423, (session, request, event) -> tradeRisk(request));
		server.register(28307, (session, request, event) -> setRisk(request));
	}

	Map<String, String> fund(String code) throws StandInServer.Refusal {
		for (Map<String, String> fund : funds)
			if (fund.get("fund_code").equals(code))
				return fund;
		throw new StandInServer.Refusal("-60", "基金代码不存在");
	}

	/** 7413: one fund by its code, or all; no body for an unknown code. */
	TablePacket fundInfo(String code) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> fund : funds)
			if (code == null || code.isEmpty() || fund.get("fund_code").equals(code))
				rows.add(fund);
		return rows.isEmpty() ? null : query(FUND_COLUMNS, rows);
	}

	List<Map<String, String>> companies() {
		Map<String, Map<String, String>> companies = new TreeMap<String, Map<String, String>>();
		for (Map<String, String> fund : funds)
			companies.put(fund.get("fund_company"), entry("fund_company", fund.get("fund_company"), "company_name", fund.get("company_name")));
		return new ArrayList<Map<String, String>>(companies.values());
	}

	/** The request's account; its fund orders and fund accounts start from the past orders. */
	synchronized Accounts.Account account(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = accounts.of(request);
		if (!account.lists.containsKey("fund_orders")) {
			List<Map<String, String>> orders = account.list("fund_orders");
			for (Map<String, String> row : history) {
				if (!row.get("fund_account").equals(account.get("fund_account")))
					continue;
				Map<String, String> order = order(fund(row.get("fund_code")), row.get("business"), row.get("amount"), row.get("entrust_status"),
						Integer.parseInt(row.get("days_ago")));
				order.put("entrust_no", row.get("entrust_no"));
				orders.add(order);
				if (fundAccount(account, order.get("fund_company")) == null)
					addFundAccount(account, order.get("fund_company"), order.get("entrust_date"));
			}
		}
		return account;
	}

	Map<String, String> order(Map<String, String> fund, String business, String amount, String status, int daysAgo) {
		return entry("fund_code", fund.get("fund_code"), "fund_name", fund.get("fund_name"), "fund_company", fund.get("fund_company"), "bs_name", business,
				"amount", amount, "entrust_status", status, "entrust_date", day(-daysAgo), "entrust_no", String.valueOf(++lastEntrustNo));
	}

	Map<String, String> fundAccount(Accounts.Account account, String company) {
		for (Map<String, String> row : account.list("fund_accounts"))
			if (row.get("fund_company").equals(company))
				return row;
		return null;
	}

	Map<String, String> addFundAccount(Accounts.Account account, String company, String date) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("fund_company", company);
		for (Map<String, String> c : companies())
			if (c.get("fund_company").equals(company))
				row.put("company_name", c.get("company_name"));
		row.put("stock_account", "F" + company + account.get("fund_account"));
		row.put("open_date", date);
		account.list("fund_accounts").add(row);
		return row;
	}

	/** Shares of each fund: the money of done purchases by today's net value, less redemptions not withdrawn. */
	Map<String, Double> holdings(Accounts.Account account) throws StandInServer.Refusal {
		Map<String, Double> shares = new TreeMap<String, Double>();
		for (Map<String, String> order : account.list("fund_orders")) {
			double amount = Double.parseDouble(order.get("amount"));
			String code = order.get("fund_code");
			if (order.get("bs_name").equals("赎回") && !order.get("entrust_status").equals("已撤"))
				shares.merge(code, -amount, Double::sum);
			else if (!order.get("bs_name").equals("赎回") && order.get("entrust_status").equals("已成"))
				shares.merge(code, amount / Double.parseDouble(fund(code).get("nav")), Double::sum);
		}
		return shares;
	}

	synchronized TablePacket shares(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		String code = request.getInfoByParam("fund_code");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, Double> held : holdings(account).entrySet()) {
			if (held.getValue() <= 0 || code != null && !code.isEmpty() && !code.equals(held.getKey()))
				continue;
			Map<String, String> row = new LinkedHashMap<String, String>(fund(held.getKey()));
			row.put("enable_shares", money(held.getValue()));
			row.put("market_value", money(held.getValue() * Double.parseDouble(row.get("nav"))));
			row.put("div_name", "0".equals(account.get("div_flag." + held.getKey())) ? "红利再投资" : "现金分红");
			rows.add(row);
		}
		return query(SHARE_COLUMNS, rows);
	}

	synchronized TablePacket orders(TablePacket request, String from, String to, boolean dealsOnly) throws StandInServer.Refusal {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> order : account(request).list("fund_orders")) {
			String date = order.get("entrust_date");
			if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0 && (!dealsOnly || order.get("entrust_status").equals("已成")))
				rows.add(order);
		}
		return query(ORDER_COLUMNS, rows);
	}

	/** 7402: a fund in issue is subscribed (认购), an open one purchased (申购); the money is taken at once. */
	synchronized TablePacket subscribe(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		Map<String, String> fund = fund(request.getInfoByParam("fund_code"));
		String status = fund.get("fund_status");
		if (!status.equals("认购期") && !status.equals("正常"))
			throw new StandInServer.Refusal("-62", "该基金" + status);
		double balance = positive(request, "balance");
		if (fundAccount(account, fund.get("fund_company")) == null)
			throw new StandInServer.Refusal("-63", "您没有" + fund.get("company_name") + "的基金账户，请先开户");
		if (balance > account.number("cash"))
			throw new StandInServer.Refusal("-64", "可用资金不足");
		account.fields.put("cash", money(account.number("cash") - balance));
		Map<String, String> order = order(fund, status.equals("认购期") ? "认购" : "申购", money(balance), "已报", 0);
		account.list("fund_orders").add(order);
		return plain("entrust_no", order.get("entrust_no"));
	}

	synchronized TablePacket redeem(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		Map<String, String> fund = fund(request.getInfoByParam("fund_code"));
		double amount = positive(request, "amount");
		Double held = holdings(account).get(fund.get("fund_code"));
		if (held == null || amount > held + 0.005)
			throw new StandInServer.Refusal("-65", "可用份额不足");
		Map<String, String> order = order(fund, "赎回", money(amount), "已报", 0);
		account.list("fund_orders").add(order);
		return plain("entrust_no", order.get("entrust_no"));
	}

	/** 7404: withdraws a reported order; a purchase's money comes back (a redemption's shares count again). */
	synchronized TablePacket cancel(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		for (Map<String, String> order : account.list("fund_orders")) {
			if (!order.get("entrust_no").equals(request.getInfoByParam("entrust_no")))
				continue;
			if (!order.get("entrust_status").equals("已报"))
				throw new StandInServer.Refusal("-66", "该委托" + order.get("entrust_status") + "，不能撤单");
			order.put("entrust_status", "已撤");
			if (!order.get("bs_name").equals("赎回"))
				account.fields.put("cash", money(account.number("cash") + Double.parseDouble(order.get("amount"))));
			return plain("entrust_no", order.get("entrust_no"));
		}
		throw new StandInServer.Refusal("-67", "委托不存在");
	}

	synchronized TablePacket setDividend(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		Map<String, String> fund = fund(request.getInfoByParam("fund_code"));
		Map<String, String> fundAccount = fundAccount(account, fund.get("fund_company"));
		if (fundAccount == null || !fundAccount.get("stock_account").equals(request.getInfoByParam("stock_account")))
			throw new StandInServer.Refusal("-68", "基金账号不正确");
		account.fields.put("div_flag." + fund.get("fund_code"), request.getInfoByParam("div_flag"));
		return plain();
	}

	synchronized TablePacket openAccount(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		String company = request.getInfoByParam("fund_company");
		if (fundAccount(account, company) != null)
			throw new StandInServer.Refusal("-69", "已有该基金公司的基金账户");
		for (Map<String, String> c : companies())
			if (c.get("fund_company").equals(company))
				return plain("stock_account", addFundAccount(account, company, day(0)).get("stock_account"));
		throw new StandInServer.Refusal("-70", "基金公司不存在");
	}

	/** 7423: warns (risk_flag 1) when the fund's risk level is above the client's. */
	synchronized TablePacket tradeRisk(TablePacket request) throws StandInServer.Refusal {
		int level = (int) account(request).number("fund_risk_level");
		int fundLevel = Integer.parseInt(fund(request.getInfoByParam("fund_code")).get("risk_level"));
		if (fundLevel <= level)
			return plain("risk_flag", "0");
		return plain("risk_flag", "1", "error_info", "该基金风险等级为" + fundLevel + "级，高于您的风险承受能力（" + LEVELS[level] + "），请确认是否继续");
	}

	/** 28307: "no,text,choice,choice text,score,remark;" per question; the scores are taken from the questionnaire. */
	synchronized TablePacket setRisk(TablePacket request) throws StandInServer.Refusal {
		Accounts.Account account = account(request);
		Map<String, Integer> best = new TreeMap<String, Integer>();
		Map<String, Integer> chosen = new TreeMap<String, Integer>();
		for (Map<String, String> choice : questions)
			best.merge(choice.get("question_no"), Integer.parseInt(choice.get("choice_score")), Math::max);
		for (String answer : request.getInfoByParam("batch_entrust_info").split(";")) {
			String[] parts = answer.split(",");
			for (Map<String, String> choice : questions)
				if (parts.length > 2 && choice.get("question_no").equals(parts[0]) && choice.get("qu_choice").equals(parts[2]))
					chosen.put(parts[0], Integer.parseInt(choice.get("choice_score")));
		}
		if (!chosen.keySet().equals(best.keySet()))
			throw new StandInServer.Refusal("-71", "试卷未答完");
		int total = 0, most = 0;
		for (String no : best.keySet()) {
			total += chosen.get(no);
			most += best.get(no);
		}
		int level = (total * 5 + most - 1) / most;
		account.fields.put("fund_risk_level", String.valueOf(level));
		return plain("total_score", String.valueOf(total), "client_risklevel", String.valueOf(level), "client_risklevel_name", LEVELS[level],
				"remark", "测评总分" + total + "分，您的风险承受能力等级为" + level + "级（" + LEVELS[level] + "）");
	}
}
