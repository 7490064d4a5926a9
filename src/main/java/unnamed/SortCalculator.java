/*
 * Static number helpers for the ranking screens' change-rate texts. One computes a rise ratio from
 * a base value scaled by a price unit. The other builds a ratio label with two decimals and a
 * fixed yellow color.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.xhqh.R;

public class SortCalculator
{
    /**
     * Returns 0 when the first argument is 0 or the second minus the third is negative. Otherwise
     * it returns 100 × (second − third) ÷ (first ÷ unit), e.g. (1000, 300, 250, 100) gives 100 ×
     * 50 ÷ 10 = 500.
     */
    public static float calcRiseRatio(float paramFloat1, float paramFloat2, float paramFloat3, int paramInt)
    {
        if (paramFloat1 == 0.0F)
            return 0.0F;
        float f1 = paramFloat2 - paramFloat3;
        if (f1 < 0.0F)
            return 0.0F;
        float f2 = paramFloat1 / paramInt;
        return 100.0F * f1 / f2;
    }

    public static ColoredText buildRatioLabel(float price, float value, int code)
    {
        ColoredText coloredText = new ColoredText();

        // A zero value or price gives 0. Otherwise value × 241 ÷ price ÷ 100 is used, also divided
        // by code when code is non-zero, e.g. value 1000, price 2, code 0 gives 1205.
        if ((value == 0.0F) || (price == 0.0F))
        {
            value = 0.0F;
        } else
        {
            if (code == 0)
                value = value * 241.0F / price / 100.0F;
            else
                value = value * 241.0F / code / price / 100.0F;
        }

        coloredText.text = String.valueOf(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(value));
        coloredText.colorRes = R.color.yellow;
        return coloredText;
    }
}
