/*
 * Holds one parsed view configuration, built by ViewConfigLoader.loadConfig. It has a group id and
 * two item lists: items takes entries whose "detail" attribute is true, and detailItems takes
 * entries whose "show" attribute is true. Only items has a getter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConfigGroup {
    private String groupId;

    public List<ViewConfigItem> getItems() {
        return items;
    }

    /**
     * A loaded entry can be in this list, in detailItems, in both, or in neither, depending on its
     * attributes.
     */
    private List<ViewConfigItem> items = new ArrayList<ViewConfigItem>();
    private List<ViewConfigItem> detailItems = new ArrayList<ViewConfigItem>();

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void addItem(ViewConfigItem item) {
        items.add(item);
    }

    public String getGroupId() {
        return groupId;
    }

    public void addDetailItem(ViewConfigItem item) {
        detailItems.add(item);
    }

}
