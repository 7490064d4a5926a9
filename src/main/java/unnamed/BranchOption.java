/*
 * Holds one key/value branch option for the add-account screen, together with the activity that
 * created it.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class BranchOption {
    final AddNewAccountActivity activity;
    public String key;
    public String value;

    public BranchOption(AddNewAccountActivity anaa, String x, String y) {
        activity = anaa;
        key = x;
        value = y;
    }

    /**
     * Joins key and value with "&", so key "12" and value "East" give "12&East".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(key).append("&").append(value);
        return sb.toString();
    }
}
