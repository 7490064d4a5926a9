package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;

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
			TablePacket answer = new TablePacket(105, InfoServiceNoQuery.FUNCTION_ID);
			Set<String> listed = new HashSet<String>();
			for (Market.Security row : articles)
				if (row.get("service_site").startsWith(request.getInfoByParam("service_site")) && listed.add(row.get("service_no")))
					copy(row, answer, "service_site", "service_no", "service_name");
			return answer;
		});
		server.register(InfoGetSerialNoPacket.FUNCTION_ID, (session, request, event) -> {
			TablePacket answer = new TablePacket(105, InfoGetSerialNoPacket.FUNCTION_ID);
			int from = Integer.parseInt(request.getInfoByParam("position_str"));
			int count = Integer.parseInt(request.getInfoByParam("request_num"));
			int index = 0;
			for (Market.Security row : articles)
				if (row.get("service_no").equals(request.getInfoByParam("service_no")) && index++ >= from && answer.getRowCount() < count)
					copy(row, answer, "service_no", "serial_no", "title", "send_date");
			return answer;
		});
		server.register(InfoSerialsNoContentPacket.FUNCTION_ID, (session, request, event) -> {
			for (Market.Security row : articles)
				if (row.get("serial_no").equals(request.getInfoByParam("serial_no")))
					return copy(row, new TablePacket(105, InfoSerialsNoContentPacket.FUNCTION_ID), "sub_content");
			throw new StandInServer.Refusal("-1", "没有这篇资讯");
		});
	}

	private static TablePacket copy(Market.Security row, TablePacket answer, String... names) {
		answer.getDataset().appendRow();
		for (String name : names)
			answer.setInfoByParam(name, row.get(name));
		return answer;
	}
}
