package standin;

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
 * changes them.
 */
public class Market {

	/** One security: its fields by the data file's column names. */
	public static class Security {
		public final Map<String, String> fields = new LinkedHashMap<String, String>();

		public String get(String name) {
			return fields.get(name);
		}

		public double number(String name) {
			String value = fields.get(name);
			return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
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
}
