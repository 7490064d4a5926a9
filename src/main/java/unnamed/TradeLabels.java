/*
 * Fixed Chinese labels for the order price types offered in trading, plus a flag computed once at
 * class load that tells whether the device SDK level is at least 5.
 */
package unnamed;

import android.os.Build;

public class TradeLabels {

    public static final CharSequence labelFirst = "五档即时成交剩余转限价";
    public static final CharSequence labelSecond = "五档即时成交剩余撤销";
    public static final CharSequence labelThird = "对手方最优价格";
    public static final CharSequence labelFourth = "本方最优价格";
    public static final CharSequence labelFifth = "即时成交剩余撤销";
    public static final CharSequence labelSixth = "全额成交或撤销";
    public static final CharSequence labelSeventh = "限价委托";
    /**
     * Build.VERSION.SDK is a string, so it is parsed here, and the result is fixed for the life of
     * the process.
     */
    public static boolean sdkAtLeastFive = Integer.valueOf(Build.VERSION.SDK).intValue() >= 5;

    public TradeLabels() {
    }

}
