/*
 * Turns a tap on one of the ten order-book rows into a buy-stock screen for the activity's current
 * stockItem, pre-filled with the price shown in that row. Each row reads its own price view's text
 * and converts it with parseDoubleFor. The five sell rows pass true as the first flag and the five
 * buy rows pass false, and the second flag is false in every case. Clicks on views with any other
 * id do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;

public class BaojiaOrderClickListener implements View.OnClickListener {

    public BaojiaOrderClickListener(BaojiaActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Dispatch is by view id alone, so one listener instance can serve all ten rows, and
        // unknown ids fall to the default branch and are ignored.
        int id = v.getId();

        switch (id) {

            // The price is read from the row's text at click time, so it is whatever that row
            // currently displays rather than a stored value.
            case R.id.sell5_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        true,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getSell5PriceView(activity).getText().toString()));
                break;

            // Rows 4 to 2 repeat the pattern, each reading the price view whose number matches its
            // row id.
            case R.id.sell4_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        true,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getSell4PriceView(activity).getText().toString()));
                break;

            case R.id.sell3_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        true,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getSell3PriceView(activity).getText().toString()));
                break;

            case R.id.sell2_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        true,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getSell2PriceView(activity).getText().toString()));
                break;

            case R.id.sell1_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        true,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getSell1PriceView(activity).getText().toString()));
                break;

            // Buy rows differ from sell rows only in passing false as the first flag and in which
            // price view is read.
            case R.id.buy1_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        false,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getBuy1PriceView(activity).getText().toString()));
                break;

            case R.id.buy2_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        false,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getBuy2PriceView(activity).getText().toString()));
                break;

            case R.id.buy3_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        false,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getBuy3PriceView(activity).getText().toString()));
                break;

            case R.id.buy4_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        false,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getBuy4PriceView(activity).getText().toString()));
                break;

            case R.id.buy5_tr:
                ActivityNavigator.openBuyStock(
                        activity,
                        activity.stockItem,
                        false,
                        false,
                        BaojiaActivity.parseDoubleFor(activity, BaojiaActivity.getBuy5PriceView(activity).getText().toString()));
                break;

            default:
                break;
        }
    }

    /**
     * The activity that supplies stockItem, the price views and the price parser.
     */
    final BaojiaActivity activity;
}
