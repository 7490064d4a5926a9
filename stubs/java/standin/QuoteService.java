package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import standin.Market.Security;

/**
 * Stand-in for the quote server (sub-system 0: real-time 101 and its pushes, trend 769/770, K-line
 * 1026, stock info 1035, fields 1039, ticks 1537/1539/1548, sorts 5003/5009, A+H 5005, init 5006,
 * combo 36862), the MACS server's code and block look-ups and my-stock store (200 and 217, 205/206,
 * 226/227, sub-system 104) and the info server's global indices and forex rates (20296, 20298).
 * Prices come from stubs/data/securities.csv; the security types from quote_types.csv, company
 * figures from quote_info.csv, blocks from quote_blocks.csv. Intraday, K-line and tick series are
 * drawn deterministically through each security's open, high, low and price.
 */
public class QuoteService {

	private static final int MACS = 104;

	private final Market market;
	private final List<Security> types;
	private final Market info;
	private final List<Security> blocks;
	/** Uploaded my-stock codes ("type-code,...") by customer number. */
	private final Map<String, String> myStocks = new ConcurrentHashMap<String, String>();

	public QuoteService(StandInServer server, Market market) throws IOException {
		this.market = market;
		types = new Market("stubs/data/quote_types.csv").securities;
		info = new Market("stubs/data/quote_info.csv");
		blocks = new Market("stubs/data/quote_blocks.csv").securities;
		for (int fid : new int[] { 101, 769, 770, 1026, 1035, 1039, 1537, 1539, 1548, 5003, 5005, 5006, 5009 })
			server.register(fid, (session, request, event) -> quote(session, request));
		server.register(36862, (session, request, event) -> combo(session, request));
		server.register(200, MACS, (session, request, event) -> codes(request, false));
		server.register(217, (session, request, event) -> codes(request, true));
		server.register(205, (session, request, event) -> blockClasses(request.getInfoByParam("block_name")));
		server.register(206, (session, request, event) -> blockStocks(request));
		server.register(226, (session, request, event) -> {
			myStocks.put(request.getInfoByParam("customer_no"), request.getInfoByParam("stock_code"));
			return new TablePacket(MACS, 226);
		});
		server.register(227, (session, request, event) -> downloadMyStocks(request.getInfoByParam("customer_no")));
		server.register(20296, (session, request, event) -> infoList(request, 0x5100, this::globalIndex));
		server.register(20298, (session, request, event) -> infoList(request, 0x8000, this::forex));
	}

	private TablePacket quote(StandInServer.Session session, TablePacket request) {
		startPushes(session);
		TablePacket answer = new TablePacket(0, request.getFunctionId());
		switch (request.getFunctionId()) {
		case 5003:
			return generalSort(request, answer);
		case 5005:
			return ah(request, answer);
		case 5006:
			return init(request, answer);
		case 5009:
			return macsSort(request, answer);
		}
		for (Security s : securities(request.getInfoByParam("codes"))) {
			switch (request.getFunctionId()) {
			case 101:
				realTime(s, answer);
				break;
			case 769:
			case 770:
				trend(s, answer, request.getFunctionId() == 770);
				break;
			case 1026:
				kline(s, answer, num(request, "begin"), num(request, "day"), num(request, "period"));
				break;
			case 1035:
				row(answer, s).put("pre_close", s.get("pre_close"));
				answer.setInfoByParam("upper_limit", price(s, limit(s, 1)));
				answer.setInfoByParam("lower_limit", price(s, limit(s, -1)));
				break;
			case 1039:
				String fields = request.getInfoByParam("fields");
				for (String tag : fields == null ? new String[0] : fields.split(","))
					row(answer, s).put(tag, field(s, Integer.parseInt(tag), false));
				break;
			default:
				ticks(s, answer, request);
			}
		}
		return answer;
	}

	/** Answers each sub-packet in the order asked, each answer Base64 in the column packet. */
	private TablePacket combo(StandInServer.Session session, TablePacket request) {
		TablePacket answer = new TablePacket(0, 36862);
		for (int i = 0; i < request.getRowCount(); i++) {
			request.setIndex(i);
			TablePacket part = quote(session, new TablePacket(Base64.getDecoder().decode(request.getInfoByParam("packet"))));
			answer.getDataset().appendRow();
			answer.setInfoByParam("packet", Base64.getEncoder().encodeToString(part.toByteArray()));
		}
		return answer;
	}

	/** Pushes the real-time rows of the connection's subscribed codes every second while it is open. */
	private void startPushes(StandInServer.Session session) {
		synchronized (session.state) {
			if (session.state.put("quote.pushes", Boolean.TRUE) != null)
				return;
		}
		Thread pusher = new Thread(() -> {
			while (!session.socket.isClosed()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				TablePacket push = new TablePacket(0, 101);
				for (Security s : securities(String.join(",", session.subscribed)))
					realTime(s, push);
				if (push.getRowCount() > 0)
					session.push(101, push);
			}
		}, "standin-quote-push");
		pusher.setDaemon(true);
		pusher.start();
	}

	// ---- the securities and their types

	/** The securities of "type-code,type-code" that the data has. */
	private List<Security> securities(String codes) {
		List<Security> list = new ArrayList<Security>();
		for (String code : codes == null ? new String[0] : codes.split(","))
			for (Security s : market.securities)
				if (code.equals(s.codeType() + "-" + s.code()) && !list.contains(s))
					list.add(s);
		return list;
	}

	private Security type(Security s) {
		for (Security type : types)
			if (type.get("stock_type").equals(s.get("code_type")))
				return type;
		throw new IllegalStateException("no type " + s.get("code_type") + " in quote_types.csv");
	}

	private int decimals(Security s) {
		return (int) type(s).number("decimal");
	}

	/** Whether a type or market belongs to the asked one: equal down to the asked one's last non-zero digit. */
	private static boolean within(int type, int asked) {
		int mask = (asked & 0xF) != 0 ? 0xFFFF : (asked & 0xFF) != 0 ? 0xFFF0 : (asked & 0xF00) != 0 ? 0xFF00 : 0xF000;
		return (type & mask) == (asked & 0xFFFF);
	}

	private List<Security> inMarket(int asked) {
		return market.securities.stream().filter(s -> within(s.codeType(), asked)).collect(Collectors.toList());
	}

	private TablePacket init(TablePacket request, TablePacket answer) {
		for (Security type : types) {
			int marketType = (int) type.number("market_type");
			boolean asked = false;
			for (String m : request.getInfoByParam("market_types").split(","))
				asked |= within(marketType, Integer.parseInt(m));
			if (!asked)
				continue;
			answer.getDataset().appendRow();
			for (String column : new String[] { "market_type", "market_name", "stock_type", "type_name", "decimal", "time_zone", "summer_time" })
				if (!type.get(column).isEmpty())
					answer.setInfoByParam(column, type.get(column));
			answer.setInfoByParam("price_unit", String.valueOf((int) Math.pow(10, type.number("decimal"))));
			List<Security> stocks = market.securities.stream().filter(s -> s.get("code_type").equals(type.get("stock_type"))).collect(Collectors.toList());
			answer.setInfoByParam("total", String.valueOf(stocks.size()));
			if (!stocks.isEmpty())
				answer.setInfoByParam("stocks", stocks.stream().map(s -> s.code() + ":" + s.get("name")).collect(Collectors.joining(";")));
			answer.setInfoByParam("times", type.get("times").replace(';', ','));
		}
		return answer;
	}

	// ---- figures of one security

	private static String num(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	private String price(Security s, double value) {
		return num(value, decimals(s));
	}

	private static boolean isIndex(Security s) {
		return within(s.codeType(), 0x1000) && (s.codeType() & 0xF) == 0;
	}

	private static boolean isFutures(Security s) {
		return within(s.codeType(), 0x4000);
	}

	/** Shares a lot: 100 for the stock markets' shares and funds, 1 for the rest. */
	private static int hand(Security s) {
		return within(s.codeType(), 0x1000) && !isIndex(s) || within(s.codeType(), 0x2000) ? 100 : 1;
	}

	/** The daily price limit (10% of the previous close) of the A-share markets, else 0. */
	private double limit(Security s, int side) {
		return within(s.codeType(), 0x1000) && !isIndex(s) ? s.number("pre_close") * (1 + side * 0.1) : 0;
	}

	private double tick(Security s) {
		String step = type(s).get("price_step");
		return step == null ? Math.pow(10, -decimals(s)) : Double.parseDouble(step);
	}

	private static double change(Security s) {
		return s.number("pre_close") == 0 ? 0 : (s.number("price") - s.number("pre_close")) * 100 / s.number("pre_close");
	}

	private static double amplitude(Security s) {
		return s.number("pre_close") == 0 ? 0 : (s.number("high") - s.number("low")) * 100 / s.number("pre_close");
	}

	/** Orders at the i-th (1..5) bid or ask, in lots: fewer further from the price. */
	private static long orders(Security s, int i, boolean buy) {
		return Math.max(1, (long) (s.number("volume") / hand(s) / ((buy ? 180 : 220) * i)));
	}

	/** Order imbalance (委比) in percent over the five levels. */
	private static double weibi(Security s) {
		long buy = 0, sell = 0;
		for (int i = 1; i <= 5; i++) {
			buy += orders(s, i, true);
			sell += orders(s, i, false);
		}
		return (buy - sell) * 100.0 / (buy + sell);
	}

	/** Minutes of the trading day (the number of intraday points is one more). */
	private int minutes(Security s) {
		int total = 0;
		for (String session : type(s).get("times").split(";"))
			total += Integer.parseInt(session.split("-")[1]) - Integer.parseInt(session.split("-")[0]);
		return total;
	}

	/** Average lots a day over the five days before today. */
	private long fiveDayVolume(Security s) {
		double[][] bars = dailyBars(s, 6);
		long total = 0;
		for (int k = 1; k <= 5; k++)
			total += (long) bars[k][4];
		return total / 5 / hand(s);
	}

	/**
	 * A 1039 field by its tag (the price limits 4/5 in thousandths); with units, prices are whole
	 * numbers of the type's price unit (5009).
	 */
	private String field(Security s, int tag, boolean units) {
		Security company = info.get(s.code());
		if (company != null && company.get(String.valueOf(tag)) != null)
			return company.get(String.valueOf(tag));
		double price;
		switch (tag) {
		case 1:
			return s.get("name");
		case 2:
			price = s.number("pre_close");
			break;
		case 3:
			return String.valueOf(fiveDayVolume(s));
		case 4:
		case 5:
			return String.valueOf(Math.round(limit(s, tag == 4 ? 1 : -1) * 1000));
		case 46:
			price = s.number("open");
			break;
		case 47:
			price = s.number("high");
			break;
		case 48:
			price = s.number("low");
			break;
		case 49:
			price = s.number("price");
			break;
		case 50:
			return String.valueOf((long) s.number("volume") / hand(s));
		case 51:
			return s.get("money");
		case 72:
			return num(weibi(s), 2);
		case 77:
			price = isFutures(s) ? s.number("pre_close") : 0;
			break;
		case 93:
			return String.valueOf(minutes(s) + 1);
		default:
			if (tag >= 52 && tag <= 71) {
				int level = (tag - 52) % 10 / 2 + 1;
				boolean buy = tag < 62;
				if (tag % 2 == 1)
					return String.valueOf(orders(s, level, buy));
				price = s.number("price") + (buy ? 1 - level : level) * tick(s);
				break;
			}
			return "0";
		}
		return units ? String.valueOf(Math.round(price * Math.pow(10, decimals(s)))) : price(s, price);
	}

	/**
	 * The row of the security: the current one if it is the security's, else (or if fresh) a new
	 * one with its code columns; returns a setter for the row's columns.
	 */
	private static Map<String, String> row(TablePacket answer, Security s, boolean fresh) {
		if (fresh || answer.getRowCount() == 0 || !s.code().equals(answer.getInfoByParam("code"))) {
			answer.getDataset().appendRow();
			answer.setInfoByParam("code_type", s.get("code_type"));
			answer.setInfoByParam("code", s.code());
		}
		return new LinkedHashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			@Override
			public String put(String name, String value) {
				answer.setInfoByParam(name, value);
				return null;
			}
		};
	}

	private static Map<String, String> row(TablePacket answer, Security s) {
		return row(answer, s, false);
	}

	private void realTime(Security s, TablePacket answer) {
		Map<String, String> row = row(answer, s);
		for (String[] column : new String[][] { { "new_price", "price" }, { "open_price", "open" }, { "high_price", "high" },
				{ "low_price", "low" }, { "total_amount", "volume" }, { "total_money", "money" } })
			row.put(column[0], s.get(column[1]));
		double[][] trend = trend(s);
		row.put("avg_price", price(s, trend[trend.length - 1][1]));
		row.put("pre_settlement", field(s, 77, false));
		row.put("upper_limit", price(s, limit(s, 1)));
		row.put("lower_limit", price(s, limit(s, -1)));
		for (int i = 1; i <= 5; i++) {
			row.put("buy_price" + i, field(s, 50 + 2 * i, false));
			row.put("buy_count" + i, field(s, 51 + 2 * i, false));
			row.put("sell_price" + i, field(s, 60 + 2 * i, false));
			row.put("sell_count" + i, field(s, 61 + 2 * i, false));
		}
		long volume = (long) s.number("volume");
		row.put("hand", String.valueOf(hand(s)));
		row.put("current", String.valueOf((long) trend[trend.length - 1][2] / hand(s)));
		row.put("inside", String.valueOf(volume * 9 / 20));
		row.put("outside", String.valueOf(volume - volume * 9 / 20));
		row.put("chicang", String.valueOf(isFutures(s) ? volume * 3 / 2 : 0));
		row.put("day_up", String.valueOf(isFutures(s) ? volume / 20 : 0));
		row.put("minute", String.valueOf(trend.length));
		row.put("second", "0");
		if (isIndex(s)) {
			List<Security> members = inMarket(s.codeType() & 0xFF00).stream().filter(m -> !isIndex(m)).collect(Collectors.toList());
			row.put("rise_count", String.valueOf(members.stream().filter(m -> change(m) > 0).count()));
			row.put("fall_count", String.valueOf(members.stream().filter(m -> change(m) < 0).count()));
			row.put("total_stocks", String.valueOf(members.size()));
		}
	}

	// ---- series

	/**
	 * The day's points, one a minute: price, running average price, volume. The price runs from
	 * the open to the first extreme (the low on an up day), to the other, to the last price, with
	 * a small swing that stays within the day's range; the volume is the day's, spread unevenly.
	 */
	private double[][] trend(Security s) {
		int n = minutes(s) + 1;
		double open = s.number("open"), high = s.number("high"), low = s.number("low"), last = s.number("price");
		boolean up = last >= open;
		double[] at = { 0, n / 4, n * 2 / 3, n - 1 };
		double[] value = { open, up ? low : high, up ? high : low, last };
		double seed = s.code().hashCode() % 100;
		double[][] points = new double[n][3];
		double weights = 0;
		for (int i = 0; i < n; i++) {
			int leg = i < at[1] ? 0 : i < at[2] ? 1 : 2;
			double p = value[leg] + (value[leg + 1] - value[leg]) * (i - at[leg]) / Math.max(1, at[leg + 1] - at[leg]);
			boolean anchor = i == at[1] || i == at[2] || i == 0 || i == n - 1;
			points[i][0] = anchor ? p : Math.max(low, Math.min(high, p + (high - low) * 0.04 * Math.sin(i * 0.7 + seed)));
			points[i][0] = Double.parseDouble(price(s, points[i][0]));
			points[i][2] = 2 + Math.sin(i * 0.37 + seed) + (i < 30 || i > n - 30 ? 1 : 0);
			weights += points[i][2];
		}
		double volume = s.number("volume"), left = volume, money = 0, traded = 0;
		for (int i = 0; i < n; i++) {
			points[i][2] = i == n - 1 ? left : Math.floor(volume * points[i][2] / weights);
			left -= points[i][2];
			money += points[i][0] * points[i][2];
			traded += points[i][2];
			points[i][1] = traded == 0 ? points[i][0] : money / traded;
		}
		return points;
	}

	private void trend(Security s, TablePacket answer, boolean lead) {
		double[][] points = trend(s);
		TablePacket quote = new TablePacket(0, 101);
		realTime(s, quote);
		for (int i = 0; i < points.length; i++) {
			answer.getDataset().appendRow();
			for (int c = 1; c <= quote.getDataset().getColumnCount(); c++)
				answer.setInfoByParam(quote.getDataset().getColumnName(c), quote.getDataset().getString(1, c));
			answer.setInfoByParam("trend_price", price(s, points[i][0]));
			answer.setInfoByParam("trend_avg", price(s, points[i][1]));
			answer.setInfoByParam("trend_volume", String.valueOf((long) points[i][2]));
			if (lead) {
				double ahead = points[Math.min(i + 5, points.length - 1)][0];
				answer.setInfoByParam("trend_lead", String.valueOf(Math.round((ahead - s.number("pre_close")) * 10000 / s.number("pre_close"))));
			}
		}
	}

	/** Daily bars, today first: open, high, low, close, volume, money. */
	private double[][] dailyBars(Security s, int count) {
		double seed = s.code().hashCode() % 100;
		double[][] bars = new double[count][];
		double close = s.number("price"), previous = s.number("pre_close");
		bars[0] = new double[] { s.number("open"), s.number("high"), s.number("low"), close, s.number("volume"), s.number("money") };
		for (int k = 1; k < count; k++) {
			close = previous;
			double open = close * (1 + 0.012 * Math.sin(k * 1.3 + seed));
			previous = close * (1 - 0.015 * Math.sin(k * 0.7 + seed / 2));
			double factor = 0.8 + 0.3 * Math.sin(k * 0.9 + seed);
			bars[k] = new double[] { open, Math.max(open, close) * (1 + 0.004 * (1.2 + Math.sin(k * 2.1))),
					Math.min(open, close) * (1 - 0.004 * (1.2 + Math.cos(k * 1.7))), close, Math.floor(s.number("volume") * factor),
					Math.floor(s.number("money") * factor) };
		}
		return bars;
	}

	/**
	 * K-line: the bars begin..begin+day-1 back from the latest, oldest first. Day, week (5 days) and
	 * month (21 days) bars are drawn from the daily ones, minute bars from today's points.
	 */
	private void kline(Security s, TablePacket answer, int begin, int day, int period) {
		int minutes = period == 192 ? 1 : period == 48 ? 5 : period == 64 ? 15 : period == 80 ? 30 : period == 96 ? 60 : 0;
		int days = period == 128 ? 5 : period == 144 ? 21 : 1;
		List<double[]> bars = new ArrayList<double[]>();
		List<String> dates = new ArrayList<String>();
		if (minutes > 0) {
			double[][] points = trend(s);
			String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
			for (int end = points.length - 1; end > 0; end -= minutes) {
				int start = Math.max(1, end - minutes + 1);
				double[] bar = { points[start - 1][0], 0, Double.MAX_VALUE, points[end][0], 0, 0 };
				for (int i = start; i <= end; i++) {
					bar[1] = Math.max(bar[1], points[i][0]);
					bar[2] = Math.min(bar[2], points[i][0]);
					bar[4] += points[i][2];
					bar[5] += points[i][2] * points[i][0];
				}
				bars.add(bar);
				dates.add(today + clock(s, end));
			}
		} else {
			double[][] daily = dailyBars(s, (begin + day) * days);
			LocalDate date = LocalDate.now();
			for (int k = 0; k + days <= daily.length; k += days) {
				double[] bar = { daily[k + days - 1][0], 0, Double.MAX_VALUE, daily[k][3], 0, 0 };
				for (int i = k; i < k + days; i++) {
					bar[1] = Math.max(bar[1], daily[i][1]);
					bar[2] = Math.min(bar[2], daily[i][2]);
					bar[4] += daily[i][4];
					bar[5] += daily[i][5];
				}
				bars.add(bar);
				dates.add(date.format(DateTimeFormatter.BASIC_ISO_DATE));
				// Dates step back over weekends only, so public holidays get bars here, though an
				// exchange has no trading on them.
				for (int i = 0; i < days; i++)
					do
						date = date.minusDays(1);
					while (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY);
			}
		}
		for (int k = Math.min(bars.size(), begin + day) - 1; k >= begin; k--) {
			Map<String, String> row = row(answer, s, true);
			row.put("date", dates.get(k));
			String[] names = { "open_price", "high_price", "low_price", "close_price" };
			for (int c = 0; c < 4; c++)
				row.put(names[c], price(s, bars.get(k)[c]));
			row.put("volume", String.valueOf((long) bars.get(k)[4]));
			row.put("money", num(bars.get(k)[5], 0));
		}
	}

	/** The time of day ("HHmm") of the day's i-th point. */
	private String clock(Security s, int index) {
		int rest = index;
		for (String session : type(s).get("times").split(";")) {
			int open = Integer.parseInt(session.split("-")[0]), close = Integer.parseInt(session.split("-")[1]);
			if (open + rest <= close)
				return String.format("%02d%02d", (open + rest) / 60, (open + rest) % 60);
			rest -= close - open;
		}
		return "0000";
	}

	/**
	 * Ticks, one a minute of today's points from the first minute on: all (1537), the last count
	 * (1539), or those from begin_time to end_time (1548, prices in thousandths).
	 */
	private void ticks(Security s, TablePacket answer, TablePacket request) {
		double[][] points = trend(s);
		int from = 1, to = points.length - 1;
		int fid = request.getFunctionId();
		if (fid == 1539)
			from = Math.max(1, to - num(request, "count") + 1);
		if (fid == 1548) {
			from = Math.max(1, num(request, "begin_time"));
			to = Math.min(to, num(request, "end_time"));
		}
		for (int i = from; i <= to; i++) {
			Map<String, String> row = row(answer, s, true);
			double[] prices = { points[i][0], points[i][0] - tick(s), points[i][0] + tick(s) };
			String[] names = { "price", "buy_price", "sell_price" };
			for (int c = 0; c < 3; c++)
				row.put(names[c], fid == 1548 ? String.valueOf(Math.round(prices[c] * 1000)) : price(s, prices[c]));
			row.put("volume", String.valueOf((long) points[i][2]));
			row.put("minutes", String.valueOf(i));
			row.put("second", String.valueOf(i * 13 % 60));
		}
	}

	// ---- sorts

	/**
	 * The value a sort code (10057 change, 10049 price, 10060 volume ratio, 10067 money, 10070
	 * amplitude, 10071 order imbalance, 10171 volume; others: open interest) ranks by.
	 */
	private double sortValue(Security s, int code) {
		switch (code) {
		case 10057:
			return change(s);
		case 10049:
			return s.number("price");
		case 10060:
			long five = fiveDayVolume(s);
			return five == 0 ? 0 : s.number("volume") / hand(s) / five;
		case 10067:
			return s.number("money");
		case 10070:
			return amplitude(s);
		case 10071:
			return weibi(s);
		case 10171:
			return s.number("volume") / hand(s);
		default:
			return isFutures(s) ? s.number("volume") * 3 / 2 : 0;
		}
	}

	/**
	 * The market's securities, ranked: a positive code largest first, a negative one smallest
	 * first; 0 and 10058 by code, A to Z for a positive one.
	 */
	private List<Security> ranked(TablePacket request, String marketColumn, String sortColumn) {
		int code = num(request, sortColumn);
		List<Security> list = inMarket(num(request, marketColumn));
		String codes = request.getInfoByParam("codes");
		if (codes != null)
			list.retainAll(securities(codes));
		boolean byCode = code == 0 || Math.abs(code) == 10058;
		Comparator<Security> order = byCode ? Comparator.comparing(Security::code).reversed()
				: Comparator.comparingDouble((Security s) -> sortValue(s, Math.abs(code)));
		list.sort(code >= 0 ? order.reversed() : order);
		return Market.page(list, num(request, "begin"), num(request, "count"));
	}

	private TablePacket generalSort(TablePacket request, TablePacket answer) {
		int code = Math.abs(num(request, "sort_type"));
		for (Security s : ranked(request, "market_type", "sort_type")) {
			Map<String, String> row = row(answer, s);
			row.put("stock_name", s.get("name"));
			row.put("new_price", s.get("price"));
			row.put("pre_close", s.get("pre_close"));
			double value = sortValue(s, code);
			if (code == 10067)
				value /= isIndex(s) ? 10000 : 100;
			else if (code == 10057 || code == 10070 || code == 10071 || code == 10060 && !isIndex(s))
				value *= 100;
			row.put("value", String.valueOf(Math.round(value)));
		}
		return answer;
	}

	private TablePacket macsSort(TablePacket request, TablePacket answer) {
		for (Security s : ranked(request, "market_type", "sequence_id"))
			for (String tag : request.getInfoByParam("fields").split(","))
				row(answer, s).put(tag, field(s, Integer.parseInt(tag), true));
		return answer;
	}

	/** A+H pairs: the A shares that quote_info.csv gives an H share, with both prices. */
	private TablePacket ah(TablePacket request, TablePacket answer) {
		List<Security> pairs = info.securities.stream().filter(c -> !c.get("h_code").isEmpty()).collect(Collectors.toList());
		for (Security pair : Market.page(pairs, num(request, "begin"), num(request, "count"))) {
			answer.getDataset().appendRow();
			Security[] both = { market.get(pair.code()), market.get(pair.get("h_code")) };
			for (int i = 0; i < 2; i++) {
				String suffix = i == 0 ? "_a" : "_h";
				answer.setInfoByParam("code_type" + suffix, both[i].get("code_type"));
				answer.setInfoByParam("code" + suffix, both[i].code());
				answer.setInfoByParam("name" + suffix, both[i].get("name"));
				answer.setInfoByParam("new_price" + suffix, both[i].get("price"));
			}
		}
		return answer;
	}

	// ---- MACS and info

	private static int num(TablePacket request, String name) {
		String value = request.getInfoByParam(name);
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	/** Code look-up: the securities whose code starts with the one typed (217: the stock markets' only). */
	private TablePacket codes(TablePacket request, boolean exchange) {
		TablePacket answer = new TablePacket(MACS, request.getFunctionId());
		String typed = request.getInfoByParam("stock_code");
		for (Security s : market.securities) {
			if (typed == null || !s.code().startsWith(typed.toUpperCase()) || exchange && s.get("exchange_type").isEmpty())
				continue;
			answer.getDataset().appendRow();
			answer.setInfoByParam("stock_code", s.code());
			answer.setInfoByParam("stock_name", s.get("name"));
			answer.setInfoByParam("stock_type", s.get("code_type"));
			if (exchange)
				answer.setInfoByParam("exchange_type", s.get("exchange_type"));
		}
		return answer;
	}

	/** The block classes, or the blocks of one class. */
	private TablePacket blockClasses(String name) {
		TablePacket answer = new TablePacket(MACS, 205);
		blocks.stream().map(b -> name == null || name.isEmpty() ? b.get("class") : name.equals(b.get("class")) ? b.get("block") : null)
				.filter(b -> b != null).distinct().forEach(b -> {
					answer.getDataset().appendRow();
					answer.setInfoByParam("block_name", b);
				});
		return answer;
	}

	private TablePacket blockStocks(TablePacket request) {
		TablePacket answer = new TablePacket(MACS, 206);
		List<Security> members = new ArrayList<Security>();
		for (Security block : blocks)
			if (block.get("block").equals(request.getInfoByParam("block_name")))
				for (String code : block.get("codes").split(" "))
					members.add(market.get(code));
		for (Security s : Market.page(members, num(request, "start"), num(request, "count"))) {
			answer.getDataset().appendRow();
			answer.setInfoByParam("stock_code", s.code());
			answer.setInfoByParam("stock_type", s.get("code_type"));
		}
		return answer;
	}

	private TablePacket downloadMyStocks(String customer) {
		TablePacket answer = new TablePacket(MACS, 227);
		String codes = myStocks.get(customer);
		for (String code : codes == null || codes.isEmpty() ? new String[0] : codes.split(",")) {
			answer.getDataset().appendRow();
			answer.setInfoByParam("exchange_type", code.substring(0, code.indexOf('-')));
			answer.setInfoByParam("stock_code", code.substring(code.indexOf('-') + 1));
		}
		return answer;
	}

	/** A page (position_str, request_num) of the market's securities that match the request's filters. */
	private TablePacket infoList(TablePacket request, int marketType, Function<Security, Map<String, String>> columns) {
		TablePacket answer = new TablePacket(105, request.getFunctionId());
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Security s : inMarket(marketType)) {
			Map<String, String> row = columns.apply(s);
			boolean match = true;
			for (String filter : new String[] { "stock_code", "base_currency", "local_currency" }) {
				String asked = request.getInfoByParam(filter);
				match &= asked == null || asked.isEmpty() || asked.equals(row.get(filter));
			}
			if (match)
				rows.add(row);
		}
		for (Map<String, String> row : Market.page(rows, num(request, "position_str"), num(request, "request_num"))) {
			answer.getDataset().appendRow();
			row.forEach(answer::setInfoByParam);
		}
		return answer;
	}

	private Map<String, String> globalIndex(Security s) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("stock_code", s.code());
		row.put("stock_name", s.get("name"));
		row.put("en_market_value", s.get("price"));
		row.put("en_price_up", price(s, s.number("price") - s.number("pre_close")));
		row.put("en_price_growth", num(change(s), 2) + "%");
		return row;
	}

	/** A forex pair: its code is the two currencies' codes, its name their names split by '/'. */
	private Map<String, String> forex(Security s) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("base_currency", s.code().substring(0, 3));
		row.put("base_currency_name", s.get("name").split("/")[0]);
		row.put("local_currency", s.code().substring(3));
		row.put("local_currency_name", s.get("name").split("/")[1]);
		row.put("new_price", s.get("price"));
		return row;
	}
}
