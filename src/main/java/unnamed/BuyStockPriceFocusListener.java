/*
 * Remembers the price text when the price field gains focus. When the field loses focus, it
 * re-runs the buyable query only if the text differs from the remembered one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockPriceFocusListener implements View.OnFocusChangeListener {

    final BuyStockActivity activity;

    public BuyStockPriceFocusListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            BuyStockActivity.setPriceTextOnFocus(activity, ((TextView) v).getText());
        } else {
            TextView textview = (TextView) v;
            // A changed price re-queries the amount that can be bought at it.
            if (!textview.getText().equals(BuyStockActivity.getPriceTextOnFocus(activity))) {
                BuyStockActivity.queryBuyableFor(activity);
            }
        }
    }
}
