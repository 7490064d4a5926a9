/*
 * Keeps a user's watch list, saved accounts and recent-view history, using string values in
 * ConfigManager under keys such as "my_stocks" and "my_accounts". Watch-list entries are
 * comma-separated "type-code" strings, the same form StockQuote's constructor parses. Accounts are
 * also comma-separated and are returned newest first. History lives in memory as a list of at most
 * 20 entries until saveHistory writes it. Login state is read from the stored telephone and cert
 * values.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;

import java.util.ArrayList;

public class StockStore {
    private ConfigManager settings;
    private ArrayList<String> historyStocks;

    public StockStore(ConfigManager settings) {
        historyStocks = new ArrayList<String>();
        this.settings = settings;
    }

    public void addMyStock(CodeInfo codeInfo) {
        if (codeInfo != null) {
            String myStockString = this.settings.getValue("my_stocks");
            // A stored value of length 0 or 1 is replaced rather than appended to, so the new
            // entry never starts with a stray comma.
            if (myStockString.length() > 1) {
                myStockString = myStockString + "," + codeInfo.getCodeType() + "-" + codeInfo.getCode();
            } else {
                myStockString = codeInfo.getCodeType() + "-" + codeInfo.getCode();
            }
            this.settings.setValue("my_stocks", myStockString);
        }
    }

    public void removeMyStock(String stockCode) {
        String myStockString = this.settings.getValue("my_stocks");
        // Padding with commas lets the first and last entries match the same ",entry," pattern as
        // the middle ones.
        String padded = "," + myStockString + ",";
        // A whole "type-code" entry, or the code after its '-' (DeleteStockDialogListener).
        int index = padded.indexOf("," + stockCode + ",");
        if (index == -1) {
            index = padded.indexOf("-" + stockCode + ",");
        }
        if (index != -1) {
            // For example, removing "1-600" from "1-500,1-600,1-700" gives preIndex 5 and
            // nextIndex 10, which yields "1-500,1-700". Only a whole entry, or the code after its
            // '-', matches.
            int preIndex = myStockString.lastIndexOf(",", index);
            int nextIndex = myStockString.indexOf(",", index);
            String result = "";
            if (preIndex != -1) {
                result += myStockString.substring(0, preIndex);
            }
            if (nextIndex != -1) {
                // Removing the first entry has no preceding comma to drop, so the comma after it
                // is skipped instead. For example, removing "1-500" from "1-500,1-600,1-700" gives
                // preIndex -1 and nextIndex 5, which yields "1-600,1-700". Removing the last entry
                // keeps only the prefix, and removing the only entry leaves "".
                int removeAt = preIndex == -1 ? nextIndex + 1 : nextIndex;
                result += myStockString.substring(removeAt);
            }
            this.settings.setValue("my_stocks", result);
        }
    }

    public void addHistory(StockQuote stockInfo) {
        String ccode = stockInfo.getCodeType() + "-" + stockInfo.getCode();
        // Removing the entry first moves a re-viewed quote to the end instead of adding it twice.
        if (this.historyStocks.contains(ccode)) {
            historyStocks.remove(ccode);
        }
        historyStocks.add(ccode);
        // Caps the history at 20. The oldest entry at index 0 is dropped, so adding a 21st quote
        // removes the first one.
        if (historyStocks.size() > 20) {
            historyStocks.remove(0);
        }
    }

    public String[] getMyStocks() {
        String stockList = this.settings.getValue("my_stocks");
        if (stockList == null) {
            return null;
        }
        return stockList.split(",");
    }

    public String getMyStocksRaw() {
        return this.settings.getValue("my_stocks");
    }

    public boolean containsMyStock(String code) {
        return this.settings.getValue("my_stocks").contains(code);
    }

    public void saveMyStocks(String value) {
        this.settings.setValue("my_stocks", value);
    }

    public String[] getMyAccounts() {
        String val = this.settings.getValue("my_accounts");
        if (val != null) {
            if (val.length() != 0) {
                String[] tmp = val.split(",");
                // Copies the entries in reverse. Since addAccount appends, the stored "a,b,c"
                // comes back as ["c","b","a"], newest first. A null or empty value gives null.
                String[] trimedArray = new String[tmp.length];
                int j = trimedArray.length;
                for (int i = 0; i < j; i++) {
                    trimedArray[i] = tmp[j - i - 1];
                }

                return trimedArray;
            }
        }
        return null;
    }

    public void commitSettings() {
        this.settings.clearOverrides();
    }

    public void removeAccount(String account) {
        String accounts = this.settings.getValue("my_accounts");
        int index = accounts.indexOf(account);
        if (index != -1) {
            // An account at the start is removed together with the comma after it. If it is the
            // whole value, the value becomes "". Elsewhere, each ",account" occurrence is removed;
            // for example, removing "b" from "a,b" leaves "a".
            if (index == 0) {
                if (accounts.length() == account.length()) {
                    accounts = "";
                } else {
                    accounts =  accounts.substring(account.length() + 1);
                }
            } else {
                accounts = accounts.replace("," + account, "");
            }
            this.settings.setValue("my_accounts", accounts);
        }
    }

    public void saveHistory() {
        StringBuffer buffer = new StringBuffer();
        int size = historyStocks.size();
        for (int i = 0; i < size; i++) {
            buffer.append(historyStocks.get(i));
            buffer.append(",");
        }
        // Drops the trailing comma added after the last entry. An empty history writes "".
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        // The history is stored under the key "histroy_stocks", so code that reads it must use
        // that exact spelling.
        this.settings.setValue("histroy_stocks", buffer.toString());
    }

    public void addAccount(String account) {
        String accounts = this.settings.getValue("my_accounts");
        // A stored value of length 0 or 1 is replaced by the new account, as in addMyStock.
        if (accounts != null && accounts.length() > 1) {
            accounts = accounts + "," + account;
        } else {
            accounts = account;
        }
        this.settings.setValue("my_accounts", accounts);
    }

    public void clearHistory() {
        if (historyStocks != null && historyStocks.size() != 0) {
            historyStocks.clear();
        }
    }

    public boolean containsAccount(String account) {
        String val = this.settings.getValue("my_accounts");
        if (val == null) {
            return false;
        }
        // Matches only when the stored value holds the account with a '&' on each side.
        return val.contains("&" + account + "&");
    }

    public ArrayList<String> getHistory() {
        // Returns the live list, so callers' changes go straight into the history that saveHistory
        // writes.
        return this.historyStocks;
    }

    public String getUserTelephone() {
        return this.settings.getValue("user_telephone");
    }

    public boolean isLoggedIn() {
        // Logged in means both values are present. An empty string still counts as present.
        return null != this.getUserTelephone() && null != this.getUserCert();
    }

    public String getUserCert() {
        return this.settings.getValue("user_cert");
    }

    public String getPhoneImei() {
        return this.settings.getValue("phone_imei");
    }

}
