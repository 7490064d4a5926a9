package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the trade counter's accounts (stubs/data/accounts.csv) and its logins: stock (200,
 * sub-system 103), margin (200, 112) and futures (28017). The trade services find the account of a
 * request by the fund_account and password that the app adds to every trade request, and build
 * their answers with the helpers here.
 */
public class Accounts {

	/** One account: its fields by the data file's column names, and what the services keep. */
	public static class Account {
		public final Map<String, String> fields = new ConcurrentHashMap<String, String>();
		/** Lists the area services keep per account (holdings, orders, flows ...), by name. */
		public final Map<String, List<Map<String, String>>> lists = new ConcurrentHashMap<String, List<Map<String, String>>>();

		public String get(String name) {
			return fields.get(name);
		}

		public double number(String name) {
			return Market.number(fields.get(name));
		}

		/** The password of a type (1 the fund password), the trade password where it has none of its own. */
		public String password(String type) {
			String password = get("2".equals(type) ? "password" : "password" + type);
			return password == null ? get("password") : password;
		}

		public List<Map<String, String>> list(String name) {
			List<Map<String, String>> list = lists.get(name);
			if (list == null) {
				list = new ArrayList<Map<String, String>>();
				lists.put(name, list);
			}
			return list;
		}
	}

	public final List<Account> accounts = new ArrayList<Account>();

	public Accounts(StandInServer server, String file) throws IOException {
		for (Map<String, String> row : Market.rows(file)) {
			Account account = new Account();
			account.fields.putAll(row);
			accounts.add(account);
		}
		server.register(200, 103, (session, request, event) -> login("stock", request));
		server.register(200, 112, (session, request, event) -> login("margin", request));
		server.register(28017, (session, request, event) -> login("futures", request));
	}

	/** The account with this fund_account, or null. */
	public Account get(String fundAccount) {
		for (Account account : accounts)
			if (account.get("fund_account").equals(fundAccount))
				return account;
		return null;
	}

	/**
	 * The account a trade request is made for, by its fund_account and password.
	 * 
	 * @throws StandInServer.Refusal when no account matches
	 */
	public Account of(TablePacket request) throws StandInServer.Refusal {
		Account account = get(request.getInfoByParam("fund_account"));
		if (account == null || !account.get("password").equals(request.getInfoByParam("password")))
			throw new StandInServer.Refusal("-1", "未登录或会话已失效");
		return account;
	}

	private TablePacket login(String kind, TablePacket request) throws StandInServer.Refusal {
		String number = request.getInfoByParam("account_content");
		for (Account account : accounts) {
			if (account.get("kind").equals(kind) && account.get("fund_account").equals(number)) {
				if (!account.get("password").equals(request.getInfoByParam("password")))
					throw new StandInServer.Refusal("-51", "交易密码错误");
				Map<String, String> answer = entry("session_no", "S" + number, "user_data", number, "init_date", day(0), "last_date", day(-1),
						"tabconfirm_flag", account.get("bill_unconfirmed"));
				for (String name : new String[] { "fund_account", "branch_no", "client_id", "client_name" })
					answer.put(name, account.get(name));
				return plain(List.of(answer));
			}
		}
		throw new StandInServer.Refusal("-50", "账号不存在");
	}

	/** Refuses unless the password given is the one expected. */
	static void check(String expected, String given, String refusal) throws StandInServer.Refusal {
		if (!expected.equals(given))
			throw new StandInServer.Refusal("-61", refusal);
	}

	/**
	 * A bank transfer: transfer_direction 1 from the bank (bank password), else to it (fund
	 * password), within the bank balance or the available funds; returns the amount.
	 */
	static double transfer(Account account, TablePacket request, double available) throws StandInServer.Refusal {
		double amount = Market.number(request.getInfoByParam("occur_balance"));
		boolean in = "1".equals(request.getInfoByParam("transfer_direction"));
		if (in)
			check(account.get("bank_password"), request.getInfoByParam("bank_password"), "银行密码错误");
		else
			check(account.password("1"), request.getInfoByParam("fund_password"), "资金密码错误");
		if (amount <= 0 || amount > (in ? account.number("bank_balance") : available))
			throw new StandInServer.Refusal("-62", in ? "银行余额不足" : "可取资金不足");
		account.fields.put("bank_balance", money(account.number("bank_balance") + (in ? -amount : amount)));
		account.fields.put("cash", money(account.number("cash") + (in ? amount : -amount)));
		return amount;
	}

	/** A request's amount or balance, refused unless a positive number. */
	static double positive(TablePacket request, String name) throws StandInServer.Refusal {
		try {
			double value = Market.number(request.getInfoByParam(name));
			if (value > 0)
				return value;
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new StandInServer.Refusal("-60", "数量或金额错误");
	}

	/** The date days from today, yyyyMMdd. */
	static String day(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value + 0.0);
	}

	/** The rows whose init_date lies from begin to end (yyyyMMdd, both included; a null bound is open). */
	static List<Map<String, String>> dated(List<Map<String, String>> rows, String begin, String end) {
		List<Map<String, String>> within = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows)
			if ((begin == null || row.get("init_date").compareTo(begin) >= 0) && (end == null || row.get("init_date").compareTo(end) <= 0))
				within.add(row);
		return within;
	}

	static Map<String, String> entry(String... namesAndValues) {
		Map<String, String> entry = new LinkedHashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2)
			entry.put(namesAndValues[i], namesAndValues[i + 1]);
		return entry;
	}

	/** An answer of a row with error_no 0 and the given names and values (the server sets the function id). */
	static TablePacket plain(String... namesAndValues) {
		return plain(List.of(entry(namesAndValues)));
	}

	/** An answer of the given rows, each with error_no 0. */
	static TablePacket plain(List<Map<String, String>> rows) {
		TablePacket answer = new TablePacket(0, 0);
		for (Map<String, String> row : rows) {
			answer.getDataset().appendRow();
			answer.setInfoByParam("error_no", "0");
			row.forEach(answer::setInfoByParam);
		}
		return answer;
	}

	/**
	 * A TradeQuery answer: the full titles row, the short titles row, then the rows with error_no 0,
	 * under the columns "name:full title:short title" (comma separated; a missing title is empty).
	 */
	static TablePacket query(String columns, List<Map<String, String>> rows) {
		TablePacket answer = new TablePacket(0, 0);
		for (int title = 1; title <= 2; title++) {
			answer.getDataset().appendRow();
			for (String column : columns.split(","))
				answer.setInfoByParam(column.split(":")[0], (column + "::").split(":", -1)[title]);
		}
		for (Map<String, String> row : rows) {
			answer.getDataset().appendRow();
			for (String column : columns.split(",")) {
				String value = row.get(column.split(":")[0]);
				answer.setInfoByParam(column.split(":")[0], value == null ? "" : value);
			}
			answer.setInfoByParam("error_no", "0");
		}
		return answer;
	}
}
