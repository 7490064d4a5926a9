package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the info server's branch directory (20459 areas, 20460 cities of an area, 20461 a
 * page of an area's city's branches, 20462 one branch's card), from stubs/data/branches.csv, and
 * for the latest news the app widget shows (20019): the newest articles of stubs/data/news.csv,
 * each row in the column order the widget reads (serial number first, date third, title seventh).
 */
public class OtherService {

	static final int PAGE_SIZE = 10;
	static final int LATEST_NEWS = 5;

	public OtherService(StandInServer server) throws Exception {
		List<Market.Security> branches = new Market("stubs/data/branches.csv").securities;
		List<Market.Security> news = new ArrayList<Market.Security>(new Market("stubs/data/news.csv").securities);
		news.sort(Comparator.comparing((Market.Security row) -> row.get("send_date")).reversed());
		server.register(20459, (session, request, event) -> list(branches, request, 20459, "areid", "area_name"));
		server.register(20460, (session, request, event) -> list(branches, request, 20460, "cityid", "city_name", "areid"));
		server.register(20461, (session, request, event) -> {
			List<Market.Security> rows = Market.select(branches, request, "areid", "cityid");
			int page = Integer.parseInt(request.getInfoByParam("current"));
			TablePacket answer = Market.answer(Market.page(rows, (page - 1) * PAGE_SIZE, PAGE_SIZE), 20461, "branchid", "name");
			for (answer.beforeFirst(); answer.nextRow();) {
				answer.setInfoByParam("current", String.valueOf(page));
				answer.setInfoByParam("pages", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
			}
			return answer;
		});
		server.register(20462, (session, request, event) -> Market.answer(Market.select(branches, request, "areid", "cityid", "branchid"), 20462,
				"branchid", "name", "address", "telephone", "zipcode"));
		server.register(20019, (session, request, event) -> Market.answer(news.subList(0, LATEST_NEWS), 20019,
				"serial_no", "service_no", "send_date", "service_site", "service_name", "sub_content", "title"));
	}

	/** The distinct id and name pairs of the rows the request selects by the filter columns. */
	static TablePacket list(List<Market.Security> rows, TablePacket request, int functionId, String id, String name, String... filter) {
		Set<String> seen = new LinkedHashSet<String>();
		List<Market.Security> out = new ArrayList<Market.Security>();
		for (Market.Security row : Market.select(rows, request, filter))
			if (seen.add(row.get(id)))
				out.add(row);
		return Market.answer(out, functionId, id, name);
	}
}
