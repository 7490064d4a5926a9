package standin;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the info server's news functions, from stubs/data/news.csv (one row per article,
 * with its column): the columns under a service site (20018), a column's articles from the
 * position_str-th on, at most request_num of them (20526), and an article's text (20524).
 */
public class InfoService {

	private final List<Market.Security> articles;

	public InfoService(StandInServer server) throws Exception {
		articles = new Market("stubs/data/news.csv").securities;
		server.register(InfoServiceNoQuery.FUNCTION_ID, (session, request, event) -> {
			Set<String> listed = new HashSet<String>();
			List<Market.Security> columns = new ArrayList<Market.Security>();
			for (Market.Security row : articles)
				if (row.get("service_site").startsWith(request.getInfoByParam("service_site")) && listed.add(row.get("service_no")))
					columns.add(row);
			return Market.answer(columns, InfoServiceNoQuery.FUNCTION_ID, "service_site", "service_no", "service_name");
		});
		server.register(InfoGetSerialNoPacket.FUNCTION_ID, (session, request, event) -> {
			List<Market.Security> column = Market.page(Market.select(articles, request, "service_no"), Integer.parseInt(request.getInfoByParam("position_str")),
					Integer.parseInt(request.getInfoByParam("request_num")));
			return Market.answer(column, InfoGetSerialNoPacket.FUNCTION_ID, "service_no", "serial_no", "title", "send_date");
		});
		server.register(InfoSerialsNoContentPacket.FUNCTION_ID, (session, request, event) -> {
			List<Market.Security> article = Market.select(articles, request, "serial_no");
			if (article.isEmpty())
				throw new StandInServer.Refusal("-1", "没有这篇资讯");
			return Market.answer(article, InfoSerialsNoContentPacket.FUNCTION_ID, "sub_content");
		});
	}
}
