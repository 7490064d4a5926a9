/*
 * Builds the trade tabs from settings and keeps the stack of open trade pages. loadTabs creates up
 * to three tabs (stock, futures, margin), each enabled by an "is…" setting equal to "true". Each
 * tab gets a condition table parsed from its login-input setting and a default detail table. If a
 * tab is not the default trade type, loadTabs sends a single branch query whose reply
 * ResponseHandler turns into detail tables for the inactive tabs. The page stack is filled by
 * addPage. popPage and clearPages move the current page back down the stack and shut down
 * networking and the trade timeout timer once no page is left.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class TradeTabs {
    public static int tradeTypeId = 1001;
    public static String tradeTitle = "集中交易";
    private ConfigManager settings;
    List<TabInfo> tabs;
    private PageState currentPage;
    /**
     * ResponseHandler's no-argument Handler constructor binds to the current thread's Looper, so a
     * TradeTabs must be created on a thread that has one, such as the main thread.
     */
    public Handler handler = new ResponseHandler(this);
    /**
     * Only ever set to true here, so one TradeTabs sends at most one branch query, however many
     * tabs need one or however often loadTabs runs.
     */
    private boolean loadPending;
    private List<PageState> pageStack;

    public TradeTabs(ConfigManager settings) {
        this.settings = settings;
        pageStack = new ArrayList<PageState>();
        tabs = new ArrayList<TabInfo>();
    }

    /**
     * Splits on ',' into columns and then on ':' into rows. For example, "x:1:0,y:2" gives row 0
     * [x,y], row 1 [1,2] and row 2 [0,null]. Items with any other number of parts leave their
     * column null. Null or blank input gives null.
     */
    private String[][] parseConditionTable(String input) {
        String[][] requestTabArray = null;
        if (input != null) {
            String t = input.trim();
            if (t.length() != 0) {
                String[] requestTabItem = t.split(",");
                requestTabArray = new String[3][requestTabItem.length];
                for (int i = 0; i < requestTabItem.length; i++) {
                    String[] itemArray = requestTabItem[i].split(":");
                    if (itemArray.length == 3) {
                        requestTabArray[0][i] = itemArray[0];
                        requestTabArray[1][i] = itemArray[1];
                        requestTabArray[2][i] = itemArray[2];
                    } else if (itemArray.length == 2) {
                        requestTabArray[0][i] = itemArray[0];
                        requestTabArray[1][i] = itemArray[1];
                    }
                }
            }
        }
        return requestTabArray;
    }

    /**
     * Splits on ';' into columns and ':' into rows, with row 2 left null when an item has only two
     * parts. For example, the default "集中交易:1001" gives [[集中交易],[1001],[null]]. An item with no
     * ':' throws ArrayIndexOutOfBoundsException at itemArray[1].
     */
    String[][] parseBranchTable(String input) {
        String[][] requestTabArray = null;
        if (input != null) {
            String[] requestTabItem = input.split(";");
            requestTabArray = new String[3][requestTabItem.length];
            int i = 0;
            for (String item : requestTabItem) {
                String[] itemArray = item.split(":");
                requestTabArray[0][i] = itemArray[0];
                requestTabArray[1][i] = itemArray[1];
                if (itemArray.length > 2) {
                    requestTabArray[2][i] = itemArray[2];
                }
                i++;
            }
        }
        return requestTabArray;
    }

    public List<TabInfo> getTabs() {
        return this.tabs;
    }


    public void setCurrentPage(PageState state) {
        this.currentPage = state;
    }

    public void loadTabs() {
        // Replaces the list instead of clearing it, so a list obtained earlier from getTabs keeps
        // the old tabs.
        tabs = new ArrayList<TabInfo>();

        String issecu = this.settings.getValue("issecu");
        if (null != issecu && "true".equals(issecu)) {
            TabInfo tabInfo = new TabInfo();

            String tabName = this.settings.getValue("entrust_way_secu");
            String secuSafety = this.settings.getValue("trade_secu_safety");
            String requestTab = tradeTitle + ":" + tradeTypeId;
            // A tab that is not the default trade type starts inactive and triggers the branch
            // query. The reply later replaces this tab's default detail table.
            boolean isDefault = this.settings.getBooleanValue("trade_secu_centertrade");
            tabInfo.setActive(isDefault);
            if (!isDefault && !this.loadPending) {
                this.loadPending = true;
                RequestHelper.queryFuturesBranch(0L, this.handler);
            }
            String conditions = this.settings.getValue("trade_secu_logininput");

            tabInfo.setSecondaryName("股票");
            tabInfo.setCode(secuSafety);
            if (tabName != null) {
                tabInfo.setName(tabName);
            }
            tabInfo.setConditionTable(parseConditionTable(conditions));
            // Every tab starts with the same default detail table built from the static title and
            // type id, until a branch reply replaces it for inactive tabs.
            tabInfo.setDetailTable(parseBranchTable(requestTab));
            // Type 1 marks the stock tab that PageState.isStockTab recognises; futures and margin
            // below use 2 and 3.
            tabInfo.setTabType(1);
            tabs.add(tabInfo);
        }
        String isfuts = this.settings.getValue("isfuts");
        if (null != isfuts && "true".equals(isfuts)) {
            TabInfo tabInfo = new TabInfo();
            String tabName = this.settings.getValue("entrust_way_futs");
            String secuSafety = this.settings.getValue("trade_futs_safety");
            String requestTab = tradeTitle + ":" + tradeTypeId;
            boolean isDefault = this.settings.getBooleanValue("trade_futs_centertrade");
            tabInfo.setActive(isDefault);
            if (!isDefault && !this.loadPending) {
                this.loadPending = true;
                RequestHelper.queryFuturesBranch(0L, this.handler);
            }
            String conditions = this.settings.getValue("trade_futs_logininput");
            tabInfo.setSecondaryName("期货");
            tabInfo.setCode(secuSafety);
            if (tabName != null) {
                tabInfo.setName(tabName);
            }
            tabInfo.setConditionTable(parseConditionTable(conditions));
            tabInfo.setDetailTable(parseBranchTable(requestTab));
            tabInfo.setTabType(2);
            tabs.add(tabInfo);
        }

        String ismargin = this.settings.getValue("ismargin");
        if (null != ismargin && "true".equals(ismargin)) {
            TabInfo tabInfo = new TabInfo();
            String tabName = this.settings.getValue("entrust_way_margin");
            String secuSafety = this.settings.getValue("trade_margin_safety");
            String requestTab = tradeTitle + ":" + tradeTypeId;
            boolean isDefault = this.settings.getBooleanValue("trade_margin_centertrade");
            tabInfo.setActive(isDefault);
            if (!isDefault && !this.loadPending) {
                this.loadPending = true;
                RequestHelper.queryFuturesBranch(0L, this.handler);
            }
            String conditions = this.settings.getValue("trade_margin_logininput");
            tabInfo.setSecondaryName("融资融券");
            tabInfo.setCode(secuSafety);
            if (tabName != null) {
                tabInfo.setName(tabName);
            }
            tabInfo.setConditionTable(parseConditionTable(conditions));
            tabInfo.setDetailTable(parseBranchTable(requestTab));
            tabInfo.setTabType(3);
            tabs.add(tabInfo);
        }

    }

    /**
     * Pushing a page does not make it current; setCurrentPage must be called separately.
     */
    public void addPage(PageState state) {
        if (pageStack != null) {
            pageStack.add(state);
        }
    }

    public PageState getCurrentPage() {
        return this.currentPage;
    }

    public List<PageState> getPageStack() {
        return pageStack;
    }

    public synchronized Boolean hasCurrentPage() {
        if (this.currentPage == null) {
            return false;
        } else {
            return true;
        }
    }

    public void popPage() {
        if (pageStack != null) {
            // Removes the current page wherever it sits and makes the top of the stack current. If
            // currentPage is null or not on the stack, nothing is removed, but the top still
            // becomes current.
            pageStack.remove(currentPage);
            currentPage = null;
            if (pageStack.size() != 0) {
                currentPage = pageStack.get(pageStack.size() - 1);
            } else {
                // The last page is gone, so the network connection and the trade timeout timer are
                // shut down together.
                NetworkHub.closeNetManager();
                TradeTimeoutTimer.getInstance().cancel();
            }
        }
    }

    public void clearPages() {
        if (pageStack != null) {
            pageStack.clear();
            currentPage = null;
            NetworkHub.closeNetManager();
            TradeTimeoutTimer.getInstance().cancel();
        }
    }

}
