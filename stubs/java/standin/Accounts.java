package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the trade counter's accounts (stubs/data/accounts.csv) and its logins: stock (200,
 * sub-system 103), margin (200, 112) and futures (28017). The trade services find the account of a
 * request by the fund_account and password that the app adds to every trade request.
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
			String value = fields.get(name);
			return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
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

	/**
	 * The account a trade request is made for, by its fund_account and password.
	 * 
	 * @throws StandInServer.Refusal when no account matches
	 */
	public Account of(TablePacket request) throws StandInServer.Refusal {
		for (Account account : accounts)
			if (account.get("fund_account").equals(request.getInfoByParam("fund_account"))
					&& account.get("password").equals(request.getInfoByParam("password")))
				return account;
		throw new StandInServer.Refusal("-1", "未登录或会话已失效");
	}

	private TablePacket login(String kind, TablePacket request) throws StandInServer.Refusal {
		String number = request.getInfoByParam("account_content");
		for (Account account : accounts) {
			if (account.get("kind").equals(kind) && account.get("fund_account").equals(number)) {
				if (!account.get("password").equals(request.getInfoByParam("password")))
					throw new StandInServer.Refusal("-51", "交易密码错误");
				TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
				answer.setInfoByParam("error_no", "0");
				for (String name : new String[] { "fund_account", "branch_no", "client_id", "client_name" })
					answer.setInfoByParam(name, account.get(name));
				answer.setInfoByParam("session_no", "S" + number);
				answer.setInfoByParam("user_data", number);
				Calendar day = Calendar.getInstance();
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				answer.setInfoByParam("init_date", format.format(day.getTime()));
				day.add(Calendar.DAY_OF_MONTH, -1);
				answer.setInfoByParam("last_date", format.format(day.getTime()));
				answer.setInfoByParam("tabconfirm_flag", account.get("bill_unconfirmed"));
				return answer;
			}
		}
		throw new StandInServer.Refusal("-50", "账号不存在");
	}
}
