/*
 * Opens the confirm buy/sell screen prefilled from an entrust detail screen. The click copies the
 * detail views' texts into intent extras, marks the intent as coming from a query, and derives the
 * trade key from the buy/sell text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTEntrustQueryItemActivity;

/**
 * 三板交易委托查询委托监听器
 *
 */
public class TMTEntrustQueryItemOrderListener implements View.OnClickListener {

    final TMTEntrustQueryItemActivity activity;

    public TMTEntrustQueryItemOrderListener(TMTEntrustQueryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TMTConfirmBuySellActivity.class);
        intent.putExtra("exchange_type", "9");

        // The key is "CB" only when the buy/sell text contains "定价卖出"; any other text, including
        // an empty one, gives "CS".
        if (TMTEntrustQueryItemActivity.getBsTypeView(activity)
                .getText().toString()
                .contains("定价卖出")) {
            intent.putExtra("key_third_market_trade", "CB");
        } else {
            intent.putExtra("key_third_market_trade", "CS");
        }
        intent.putExtra("paraFromQuery", true);
        intent.putExtra("stock_name", TMTEntrustQueryItemActivity.getSecurityNameView(activity)
                .getText().toString());
        intent.putExtra("stock_code", TMTEntrustQueryItemActivity.getSecurityCodeView(activity)
                .getText().toString());
        // Values are passed as the displayed strings without parsing, so the detail views'
        // formatting reaches the confirm screen as is.
        intent.putExtra("entrust_amount", TMTEntrustQueryItemActivity.getVolumeView(activity)
                .getText().toString());
        intent.putExtra("entrust_price", TMTEntrustQueryItemActivity.getPriceView(activity)
                .getText().toString());
        intent.putExtra("agreement_no",
                TMTEntrustQueryItemActivity.getDesignatedNoView(activity).getText().toString());
        // The raw buy/sell text is also forwarded under bs_name, alongside the derived key.
        intent.putExtra("bs_name",
                TMTEntrustQueryItemActivity.getBsTypeView(activity).getText().toString());
        intent.putExtra("seat_no",
                TMTEntrustQueryItemActivity.getTradeCodeView(activity).getText().toString());

        activity.startActivity(intent);
    }
}
