package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One parsed layout group; items and detailItems may share instances.
 */
public class ConfigGroup {
    private String groupId;

    public List<ConfigItem2> getItems() {
        return items;
    }

    /**
     * Only items has a getter; detailItems is write-only here.
     */
    private List<ConfigItem2> items = new ArrayList<ConfigItem2>();
    private List<ConfigItem2> detailItems = new ArrayList<ConfigItem2>();

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void addItem(ConfigItem2 item) {
        items.add(item);
    }

    public String getGroupId() {
        return groupId;
    }

    public void addDetailItem(ConfigItem2 item) {
        detailItems.add(item);
    }

}
