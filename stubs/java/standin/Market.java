package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in market data: the securities of stubs/data/securities.csv, each a row of named fields,
 * for the quote and trade stand-ins alike. Not a market feed: prices only change where a service
 * changes them. The other data files are read and the info server's answers built here too.
 */
public class Market {

	/** One security: its fields by the data file's column names. */
	public static class Security {
		public final Map<String, String> fields = new LinkedHashMap<String, String>();

		public String get(String name) {
			return fields.get(name);
		}

		public double number(String name) {
			return Market.number(fields.get(name));
		}

		public String code() {
			return get("code");
		}

		public int codeType() {
			return Integer.parseInt(get("code_type"));
		}
	}

	public final List<Security> securities = new ArrayList<Security>();

	public Market(String file) throws IOException {
		for (Map<String, String> row : rows(file)) {
			Security security = new Security();
			security.fields.putAll(row);
			securities.add(security);
		}
	}

	/** The rows of a stand-in data file: comma-separated, a header line, # comments. */
	public static List<Map<String, String>> rows(String file) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String[] header = null;
			for (String line; (line = in.readLine()) != null;) {
				if (line.startsWith("#") || line.trim().isEmpty())
					continue;
				String[] cells = line.split(",", -1);
				if (header == null) {
					header = cells;
					continue;
				}
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < header.length && i < cells.length; i++)
					row.put(header[i], cells[i]);
				rows.add(row);
			}
		}
		return rows;
	}

	/** The security with this code, or null. */
	public Security get(String code) {
		for (Security security : securities)
			if (security.code().equals(code))
				return security;
		return null;
	}

	/** The security with this code; a trade request for any other is refused. */
	public Security security(String code) throws StandInServer.Refusal {
		Security security = get(code);
		if (security == null)
			throw new StandInServer.Refusal("-54", "证券代码不存在");
		return security;
	}

	/** The rows whose given columns equal the request's fields of the same names. */
	public static List<Security> select(List<Security> rows, TablePacket request, String... keys) {
		List<Security> out = new ArrayList<Security>();
		for (Security row : rows) {
			boolean match = true;
			for (String key : keys)
				match &= row.get(key).equals(request.getInfoByParam(key));
			if (match)
				out.add(row);
		}
		return out;
	}

	/** An info server answer (sub-system 105): the given columns of the rows, in that order. */
	public static TablePacket answer(List<Security> rows, int functionId, String... columns) {
		TablePacket answer = new TablePacket(105, functionId);
		for (Security row : rows) {
			answer.getDataset().appendRow();
			for (String column : columns)
				answer.setInfoByParam(column, row.get(column));
		}
		return answer;
	}

	/** At most count of the rows from the from-th on. */
	public static <T> List<T> page(List<T> rows, int from, int count) {
		int start = Math.min(rows.size(), from);
		return rows.subList(start, Math.min(rows.size(), start + count));
	}

	/** A data or request field as a number, 0 when empty. */
	public static double number(String value) {
		return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
	}
}
