/*
 * Holds six account fields for the login screen and converts them to and from one '&'-separated
 * string; a field that itself contains '&' would shift the later fields when parsed back.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class LoginAccountInfo {
    public LoginAccountInfo(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    // Joins the six fields with '&'
    public String serialize() {
        // A null field is appended as the text "null". For example, fields a to f give
        // "a&b&c&d&e&f".
        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append(this.first);
        localStringBuffer.append("&");
        localStringBuffer.append(this.second);
        localStringBuffer.append("&");
        localStringBuffer.append(this.third);
        localStringBuffer.append("&");
        localStringBuffer.append(this.fourth);
        localStringBuffer.append("&");
        localStringBuffer.append(this.fifth);
        localStringBuffer.append("&");
        localStringBuffer.append(this.sixth);
        return localStringBuffer.toString();
    }

    public void parse(String paramString) {
        if (paramString != null) {
            String[] arrayOfString = paramString.split("&");
            // split drops trailing empty strings, so a string whose last field is empty yields
            // fewer than six parts. Like any string with fewer than six parts, it leaves every
            // field unchanged; parts beyond the sixth are ignored.
            if (arrayOfString.length >= 6) {
                this.first = arrayOfString[0];
                this.second = arrayOfString[1];
                this.third = arrayOfString[2];
                this.fourth = arrayOfString[3];
                this.fifth = arrayOfString[4];
                this.sixth = arrayOfString[5];
            }
        }
    }

    public String fifth;
    public String first;
    public String fourth;
    public String second;
    public String sixth;
    public String third;
    final LoginActivity activity;
}
