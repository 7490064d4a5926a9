/*
 * Holds one key/value option for the add-account screen, together with the activity that created
 * it.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class AccountOption {
    final AddNewAccountActivity activity;
    public String key;
    public String value;

    public AccountOption(AddNewAccountActivity anaa, String x, String y) {
        activity = anaa;
        key = x;
        value = y;
    }

    /**
     * Joins key and value with "&", so key "01" and value "Main" print as "01&Main", and a null
     * part prints as "null".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(key).append("&").append(value);
        return sb.toString();
    }
}
