package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank group with a name, a code and an item list. The list starts empty and is never null.
 */
public class BankGroup{
	private String name;
	private String code;
	private List<GroupItem> items = new ArrayList<GroupItem>();
	public String getName() {
		return name;
	}
	public String getCode() {
		return code;
	}
	public List<GroupItem> getItems() {
		return items;
	}
}
