/*
 * A plain holder for one trade tab, filled by TradeTabs.loadTabs. It holds the display name and
 * secondary name, a code taken from the tab's "safety" setting, an active flag, and a type of 1, 2
 * or 3 that PageState checks. It also holds two three-row string tables: the condition table from
 * the tab's login-input setting, and the detail table that ResponseHandler replaces for inactive
 * tabs.
 */
package unnamed;

public class TabInfo {
    private String name;
    private String code;
    /**
     * Set from the tab's "centertrade" setting. ResponseHandler only overwrites the detail table
     * of tabs where this is false.
     */
    private boolean active;
    private String[][] conditionTable = null;
    /**
     * Starts as the single default column that loadTabs parses from tradeTitle and tradeTypeId.
     */
    private String[][] detailTable = null;
    private String secondaryName;

    private int tabType;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConditionTable(String[][] conditionTable) {
        this.conditionTable = conditionTable;
    }

    public boolean isActive() {
        return active;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetailTable(String[][] detailTable) {
        this.detailTable = detailTable;
    }

    public String getCode() {
        return code;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public String[][] getConditionTable() {
        return this.conditionTable;
    }

    public String[][] getDetailTable() {
        return this.detailTable;
    }

    public String getSecondaryName() {
        return this.secondaryName;
    }

    public int getTabType() {
        return tabType;
    }

}
