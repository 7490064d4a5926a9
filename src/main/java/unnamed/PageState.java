/*
 * Holds the state of one trade page: the selected tab, the user info packet and fields, and a map
 * from market id to account. The map is built from either a futures or a stock account query
 * packet, and getTable turns it into a two-row table the first time it is called. A static
 * one-shot flag lets code request a refresh that the next consumeRefreshPending call reports and
 * clears. Tab types 1, 2 and 3 match the stock, futures and margin tabs built by
 * TradeTabs.loadTabs.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;

import java.util.HashMap;
import java.util.Map;

public class PageState {
    private CharSequence[][] table;
    private QueryUserInfo userInfo;
    private Map<String, String> userFields;
    private TabInfo tab;
    private Map<String,String> accountMap;
    /**
     * Static, so all PageState instances share one refresh request.
     */
    private static boolean refreshPending = false;

    /**
     * Test-and-clear: after requestRefresh, the first call returns true and later calls return
     * false until the next request.
     */
    public static boolean consumeRefreshPending() {
        boolean ret = false;
        if (refreshPending) {
            refreshPending = false;
            ret = true;
        }
        return ret;
    }

    public static void requestRefresh() {
        refreshPending = true;
    }

    public void setFuturesAccounts(FutsAccountQuery packet) {
        // A new map replaces the old one on each call. If two rows share an exchange type, the
        // later row's account wins.
        accountMap = new HashMap<String, String>();
        for (int i = 0; i < packet.getRowCount(); i++) {
            packet.setIndex(i);
            String marketId = packet.getFutuExchType();
            String stockAccount = packet.getFuturesAccount();
            accountMap.put(marketId, stockAccount);
        }
    }

    public void setStockAccounts(QueryHolderPacket packet) {
        if (packet != null) {
            accountMap = new HashMap<String, String>();
            // Moves the packet cursor before the first row, so each nextRow in the loop lands on
            // rows 0, 1 and so on, even if the packet was read earlier.
            packet.beforeFirst();
            for (int i = 0; i < packet.getRowCount(); i++) {
                packet.nextRow();
                String marketId = packet.getExgType();
                String stockAccount = packet.getStockAccount();
                accountMap.put(marketId, stockAccount);
            }
        }
    }

    public void setUserInfo(QueryUserInfo packet) {
        this.userInfo = packet;
    }

    public void setUserFields(Map<String, String> map) {
        userFields = map;
    }

    public void setTab(TabInfo tab) {
        this.tab = tab;
    }

    public Map<String, String> getUserFields() {
        return this.userFields;
    }

    public QueryUserInfo getUserInfo() {
        return userInfo;
    }

    public Map<String, String> getAccountMap() {
        return accountMap != null ? accountMap : null;
    }

    /**
     * Type 1 is the tab loadTabs builds when the "issecu" setting is "true".
     */
    public boolean isStockTab() {
        return tab != null && 1 == tab.getTabType();
    }

    public boolean isFuturesTab() {
        return tab != null && 2 == tab.getTabType();
    }

    public boolean isMarginTab() {
        return tab != null && 3 == tab.getTabType();
    }
    public CharSequence[][] getTable() {
        // The table is built once and cached. If the account map is replaced afterwards, the
        // cached table is still returned.
        if (table == null && accountMap != null) {
            int i = 0;
            // Row 0 holds the market ids and row 1 the matching accounts, one column per map
            // entry, in HashMap iteration order. For example, a map with two markets gives a 2×2
            // table.
            table = new CharSequence[2][accountMap.size()];
            for (Map.Entry<String, String> entry : accountMap.entrySet()) {
                table[0][i] = entry.getKey();
                table[1][i] = entry.getValue();
                i++;
            }
        }
        return table;
    }


    public TabInfo getTab() {
        return tab;
    }
}
