/*
 * A quote for one security: its code and code type, name, last price, previous close and change
 * rate text. It can be built from a "type-code" string such as the entries StockStore keeps in
 * "my_stocks". Equality and hash code depend only on the CodeInfo. The format methods render price
 * values with the decimal format QuoteSimpleInitPacket chooses for that code, and they fall back
 * to "" or "--" when there is no code or no usable price.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.io.Serializable;

public class StockQuote implements Serializable {
    private CodeInfo codeInfo;
    private String name;
    private float price;
    private float previousClose;
    private String changeRateText;

    public StockQuote() {
    }

    /**
     * Parses "type-code". For example, "1-600000" gives code type 1 and code "600000". Any other
     * shape, or a type that QuoteUtils.isDigits rejects, leaves codeInfo null.
     */
    public StockQuote(String code) {
        String codes[] = code.split("-");
        if (codes != null && codes.length == 2 && QuoteUtils.isDigits(codes[0])) {
            // The parsed int is narrowed to short, so a type above 32767 wraps around.
            codeInfo = new CodeInfo(codes[1], (short) Integer.parseInt(codes[0]));
        }
    }

    public CodeInfo getCodeInfo() {
        return this.codeInfo;
    }

    public void setPreviousClose(float previousClose) {
        this.previousClose = previousClose;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setChangeRateText(String changeRate) {
        this.changeRateText = changeRate;
    }

    public String getCode() {
        // Without a CodeInfo, the code is "" and the type is -1, and these empty values also drive
        // the fallbacks in the format methods.
        return codeInfo == null ? "" : codeInfo.getCode();
    }

    public int getCodeType() {
        return codeInfo == null ? -1 : codeInfo.getCodeType();
    }

    public float getPreviousClose() {
        return previousClose;

    }

    /**
     * hashCode is derived from codeInfo, so equal quotes land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return codeInfo == null ? 0 : codeInfo.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        // Price, name and close are not compared, so two quotes for the same CodeInfo are equal
        // whatever their prices, in line with hashCode.
        StockQuote other = StockQuote.class.cast(object);
        if (codeInfo == null) {
            if (other.getCodeInfo() != null)
                return false;
        } else if (!codeInfo.equals(other.getCodeInfo())) {
            return false;
        }
        return true;

    }

    public String formatPreviousClose() {
        return codeInfo == null ? "" : QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo).format(previousClose);
    }

    public float getPrice() {
        return price;
    }

    public String formatPrice() {
        return codeInfo == null ? "" : QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo).format(price);
    }

    public String formatChange() {
        if (codeInfo == null)
            return "--";
        // A zero or negative price or previous close counts as missing. For example, price 0 with
        // close 10 gives "--" rather than -10.
        if (this.price <= 0 || this.previousClose <= 0) {
            return "--";
        }
        return QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo).format(price - previousClose);
    }

    public String getChangeRate() {
        // A zero previous close would divide by zero below, so it is reported as a flat "0.00%".
        if (previousClose <= 0.0f) {
            return "0.00%";
        } else {
            // Without a price the rate is -100%, which MyStockActivity reads as suspended; it is
            // returned but not cached, so it is worked out again once the price arrives.
            if (changeRateText == null || changeRateText.length() == 0) {
                // For example, price 11 and previous close 10 format 100×1/10 = 10 and append "%".
                // After that, the cached text is returned even if the price later changes.
                String rate = QuoteUtils.getDecimalFormat().format(100.0f * (price - previousClose) / previousClose) + "%";
                if (price <= 0) {
                    return rate;
                }
                changeRateText = rate;
            }
            return changeRateText;
        }
    }

}
