/*
 * Switches the trade screen between buy and sell mode from its two tabs, and any other view goes
 * to the shared menu handler. Both tab cases run the same steps apart from the mode flag. They
 * rebuild the context menu, refresh the side view and reset the title. When a stock is loaded,
 * they also reset the price to the stock's formatted price and re-query the available amount.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockTabClickListener implements View.OnClickListener {


    final BuyStockActivity activity;

    public BuyStockTabClickListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tabs are matched by string resource ids used as view ids, so a tab view needs
            // exactly those ids to be handled here.
            case R.string.mt_MaiRu:
                BuyStockActivity.setBuyMode(activity, true);
                activity.setupContextMenu(BuyStockActivity.getStockInitListener(activity));
                BuyStockActivity.updateSideViewFor(activity);
                activity.setTitleText(activity.getAppTitle().toString());
                // Without a loaded stock, the price and the available amount are left as they
                // were.
                if (BuyStockActivity.getStockItem(activity) != null) {
                    BuyStockActivity.getPriceEdit(activity).setText(BuyStockActivity.getStockItem(activity).formatPrice());
                    BuyStockActivity.queryBuyableFor(activity);
                }
                break;
            case R.string.mt_MaiChu:
                BuyStockActivity.setBuyMode(activity, false);
                activity.setupContextMenu(BuyStockActivity.getStockInitListener(activity));
                BuyStockActivity.updateSideViewFor(activity);
                activity.setTitleText(activity.getAppTitle().toString());
                if (BuyStockActivity.getStockItem(activity) != null) {
                    BuyStockActivity.getPriceEdit(activity).setText(BuyStockActivity.getStockItem(activity).formatPrice());
                    BuyStockActivity.queryBuyableFor(activity);
                }
                break;
            default:
                // Views not handled above must carry a MenuItem2, or the cast throws.
                MenuItems.handleMenuItem(activity, (MenuItem2) v.getTag());
                break;
        }
    }
}
