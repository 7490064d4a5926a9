/*
 * Opens the confirm buy/sell screen prefilled from a query detail screen. The click copies the
 * shown name, code, reported quantity and price, agreement number, market type and seat code into
 * intent extras, and sets the query flag and the trade key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTXyhqcxItemActivity;

/**
 * 三板交易协议行情查询回补监听器
 *
 */
public class TMTXyhqcxItemOrderListener implements View.OnClickListener {

    final TMTXyhqcxItemActivity activity;

    public TMTXyhqcxItemOrderListener(TMTXyhqcxItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TMTConfirmBuySellActivity.class);
        intent.putExtra("exchange_type", "9");

        // The market type text decides the key: text containing "定价卖出" gives "CB", and anything
        // else, including empty text, gives "CS".
        if (TMTXyhqcxItemActivity.getMarketTypeView(activity)
                .getText().toString()
                .contains("定价卖出")) {
            intent.putExtra("key_third_market_trade", "CB");
        } else {
            intent.putExtra("key_third_market_trade", "CS");
        }
        intent.putExtra("paraFromQuery", true);
        intent.putExtra("stock_name", TMTXyhqcxItemActivity.getSecurityNameView(activity)
                .getText().toString());
        intent.putExtra("stock_code", TMTXyhqcxItemActivity.getSecurityCodeView(activity)
                .getText().toString());
        // Quantity and price travel as the displayed strings, unparsed, under the same keys the
        // entrust detail screen uses.
        intent.putExtra("entrust_amount", TMTXyhqcxItemActivity.getReportQtyView(activity)
                .getText().toString());
        intent.putExtra("entrust_price", TMTXyhqcxItemActivity.getReportPriceView(activity)
                .getText().toString());
        intent.putExtra("agreement_no",
                TMTXyhqcxItemActivity.getDesignatedNoView(activity).getText().toString());
        // The raw market type text is forwarded as bs_name next to the derived key.
        intent.putExtra("bs_name",
                TMTXyhqcxItemActivity.getMarketTypeView(activity).getText().toString());
        intent.putExtra("seat_no",
                TMTXyhqcxItemActivity.getSeatCodeView(activity).getText().toString());

        activity.startActivity(intent);
    }
}
