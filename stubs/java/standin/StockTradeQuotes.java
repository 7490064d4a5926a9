package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.Locale;

/**
 * Stand-in for the few quote answers the stock trade screens need, until the quote stand-in gives
 * them: the code lookup (217 on MACS), the simple stock info (1035: previous close and the 10%
 * price limits) and the intraday trend (769: one point at the current price, with a one-tick
 * spread of five levels a side). All from stubs/data/securities.csv.
 */
public class StockTradeQuotes {

	public StockTradeQuotes(StandInServer server, Market market) {
		server.register(217, (session, request, event) -> {
			TablePacket answer = new TablePacket(104, 217);
			Market.Security security = market.get(request.getInfoByParam("stock_code"));
			if (security != null) {
				answer.setInfoByParam("stock_code", security.code());
				answer.setInfoByParam("stock_name", security.get("name"));
				answer.setInfoByParam("stock_type", security.get("code_type"));
				answer.setInfoByParam("exchange_type", security.get("exchange_type"));
			}
			return answer;
		});
		server.register(1035, (session, request, event) -> {
			Market.Security security = quoted(market, request);
			TablePacket answer = row(security);
			answer.setInfoByParam("pre_close", security.get("pre_close"));
			answer.setInfoByParam("upper_limit", format(limit(security, 1)));
			answer.setInfoByParam("lower_limit", format(limit(security, -1)));
			return answer;
		});
		server.register(769, (session, request, event) -> {
			Market.Security security = quoted(market, request);
			double price = security.number("price");
			TablePacket answer = row(security);
			answer.setInfoByParam("trend_price", security.get("price"));
			answer.setInfoByParam("trend_avg", security.get("price"));
			answer.setInfoByParam("trend_volume", security.get("volume"));
			answer.setInfoByParam("new_price", security.get("price"));
			for (int level = 1; level <= 5; level++) {
				answer.setInfoByParam("buy_price" + level, format(price - 0.01 * (level - 1)));
				answer.setInfoByParam("sell_price" + level, format(price + 0.01 * level));
				answer.setInfoByParam("buy_count" + level, "100");
				answer.setInfoByParam("sell_count" + level, "100");
			}
			return answer;
		});
	}

	/** The price limit above (1) or below (-1) the previous close. */
	public static double limit(Market.Security security, int side) {
		return Math.round(security.number("pre_close") * (1 + side * 0.1) * 100) / 100.0;
	}

	public static String format(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	private static Market.Security quoted(Market market, TablePacket request) throws StandInServer.Refusal {
		String codes = request.getInfoByParam("codes");
		Market.Security security = codes == null ? null : market.get(codes.substring(codes.indexOf('-') + 1));
		if (security == null)
			throw new StandInServer.Refusal("-1", "无此证券");
		return security;
	}

	private static TablePacket row(Market.Security security) {
		TablePacket answer = new TablePacket(0, 0);
		answer.setInfoByParam("code_type", security.get("code_type"));
		answer.setInfoByParam("code", security.code());
		return answer;
	}
}
