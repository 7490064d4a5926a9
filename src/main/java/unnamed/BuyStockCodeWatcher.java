/*
 * Watches the stock code input and acts only when it reaches six characters. It then clears the
 * exchange type and sends an exchange lookup for the code. This happens when no stock is loaded
 * and the code is valid, or when the loaded stock's code differs from the title code. Codes of any
 * other length send nothing.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockCodeWatcher implements WheelTextListener {
    final BuyStockActivity activity;

    public BuyStockCodeWatcher(BuyStockActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s) {
        if (s.length() == 6) {
            if (
                    (BuyStockActivity.getStockItem(activity) == null && BuyStockActivity.isCodeValidFor(activity))
                            || (BuyStockActivity.getStockItem(activity) !=
                            null && !activity.getTitleTextCode().equals(BuyStockActivity.getStockItem(activity).getCode()))
                    ) {
                BuyStockActivity.setExchangeType(activity, "");
                RequestHelper.queryStockExchange(activity.handler, 4, s.toString());
            }
        }
    }

}
