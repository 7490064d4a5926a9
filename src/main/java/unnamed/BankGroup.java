package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Risk question: number (code), text (name) and its choices. The list starts empty and is never
 * null.
 */
public class BankGroup{
	private String name;
	private String code;
	private List<RiskOption> items = new ArrayList<RiskOption>();
	public BankGroup(String code, String name) {
		this.code = code;
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public String getCode() {
		return code;
	}
	public List<RiskOption> getItems() {
		return items;
	}
}
