/*
 * Routes clicks on the buy/sell screen. A quote row copies its price into the price field, and the
 * four step buttons nudge the price or the amount. The other views show a fixed message, copy the
 * available amount, or fill, submit or clear the order through the activity's static helpers.
 * Price stepping keeps the number of decimals the user typed and moves one unit in the last place,
 * while the amount steps by 100. Input that does not parse is logged and left unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

import java.text.DecimalFormat;

public class BuyStockClickListener implements View.OnClickListener {

    final BuyStockActivity activity;

    public BuyStockClickListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String amount;
        Integer amountInt;
        String price;
        Integer priceInt;
        // Views are told apart by id only, and any id not listed falls to the empty default.
        switch (v.getId()) {
            case R.id.sell5_tr:
            case R.id.sell4_tr:
            case R.id.sell3_tr:
            case R.id.sell2_tr:
            case R.id.sell1_tr:
            case R.id.buy1_tr:
            case R.id.buy2_tr:
            case R.id.buy3_tr:
            case R.id.buy4_tr:
            case R.id.buy5_tr:
                // Each quote row's second child holds its price. Copying it also re-runs the
                // buyable query, so the available amount follows the new price.
                TableRow tableRow = (TableRow) v;
                TextView priceTv = (TextView) tableRow.getChildAt(1);
                BuyStockActivity.getPriceEdit(activity).setText(priceTv.getText());
                BuyStockActivity.queryBuyableFor(activity);
                break;
            case R.id.ImageButton01:
                price = BuyStockActivity.getPriceEdit(activity).getText().toString();

                // With no decimal point the price steps down by one whole unit, but only while the
                // result stays above zero, so "5" becomes "4" and "1" stays "1".
                if (price.indexOf(".") == -1) { //整数

                    try {
                        priceInt = Integer.valueOf(Integer.parseInt(price));
                        priceInt--;
                        if (priceInt > 0)
                            BuyStockActivity.getPriceEdit(activity).setText(priceInt + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else if (price.indexOf(".") != -1) {
                    double priceDouble;
                    try {
                        priceDouble = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break;
                    }
                    // The count of digits after the point picks the step. For "10.25" it is 2, so
                    // 0.01 is taken off and 10.24 is formatted with "0.00". Five or more decimals
                    // match no case, so the same text is written back.
                    switch (price.length() - price.indexOf(".") - 1) {
                        case 1:
                            priceDouble -= 0.1D;
                            DecimalFormat df = new DecimalFormat("0.0");
                            // A step that would reach zero or below keeps the old text, so "0.1"
                            // stays "0.1".
                            if (priceDouble > 0) {
                                price = df.format(priceDouble);
                            }
                            break;
                        case 2:
                            priceDouble -= 0.01D;
                            df = new DecimalFormat("0.00");
                            if (priceDouble > 0) {
                                price = df.format(priceDouble);
                            }
                            break;
                        case 3:
                            priceDouble -= 0.001D;
                            df = new DecimalFormat("0.000");
                            if (priceDouble > 0) {
                                price = df.format(priceDouble);
                            }
                            break;
                        case 4:
                            priceDouble -= 0.0001D;
                            df = new DecimalFormat("0.0000");
                            if (priceDouble > 0) {
                                price = df.format(priceDouble);
                            }
                            break;
                    }
                    BuyStockActivity.getPriceEdit(activity).setText(price);
                }
                break;
            case R.id.ImageButton02:
                price = BuyStockActivity.getPriceEdit(activity).getText().toString();
                // An integer price rises by one with no upper check, so "9" becomes "10".
                if (price.indexOf(".") == -1) { //整数

                    try {
                        priceInt = Integer.valueOf(Integer.parseInt(price));

                        priceInt++;
                        BuyStockActivity.getPriceEdit(activity).setText(priceInt + "");

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else if (price.indexOf(".") != -1) {
                    double priceDouble;
                    try {
                        priceDouble = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break;
                    }
                    DecimalFormat df;
                    // This uses the same digit-count rule as lowering but has no positive check.
                    // For example, "0.99" has two decimals and becomes "1.00".
                    switch (price.length() - price.indexOf(".") - 1) {
                        case 1:
                            priceDouble += 0.1D;
                            df = new DecimalFormat("0.0");
                            price = df.format(priceDouble);
                            break;
                        case 2:
                            priceDouble += 0.01D;
                            df = new DecimalFormat("0.00");
                            price = df.format(priceDouble);
                            break;
                        case 3:
                            priceDouble += 0.001D;
                            df = new DecimalFormat("0.000");
                            price = df.format(priceDouble);
                            break;
                        case 4:
                            priceDouble += 0.0001D;
                            df = new DecimalFormat("0.0000");
                            price = df.format(priceDouble);
                            break;
                    }
                    BuyStockActivity.getPriceEdit(activity).setText(price);
                }
                break;
            case R.id.ImageButton03:
                // The amount is trimmed before parsing. The result must stay above zero, so 150
                // becomes 50, while 100 or less is left as it is.
                amount = BuyStockActivity.getAmountEdit(activity).getText().toString().trim();

                try {
                    amountInt = Integer.valueOf(Integer.parseInt(amount));

                    amountInt = amountInt - 100;
                    if (amountInt > 0)
                        BuyStockActivity.getAmountEdit(activity).setText(amountInt + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ImageButton04:
                // This adds 100, so 300 becomes 400. An empty or non-numeric field is only logged
                // and keeps its text.
                amount = BuyStockActivity.getAmountEdit(activity).getText().toString().trim();

                try {
                    amountInt = Integer.valueOf(Integer.parseInt(amount));

                    amountInt = amountInt + 100;
                    BuyStockActivity.getAmountEdit(activity).setText(amountInt + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.amount_et:
                // Tapping the amount field only shows a fixed message and does not change the
                // amount.
                activity.showMessage("深圳数量位数不能超过９位，上海委托数量不能超过８位");
                break;
            case R.id.sell_buy_tv:
                // The text "--" is never copied. Any other text in the available-amount view,
                // including an empty one, becomes the amount.
                if (!"--".equals(BuyStockActivity.getSellBuyText(activity).getText())) {
                    BuyStockActivity.getAmountEdit(activity).setText(BuyStockActivity.getSellBuyText(activity).getText());
                }
                break;
            case R.id.trade_ok_btn:
                // Submit, fill and clear are done by the activity's static helpers, and this
                // listener keeps no state of its own.
                BuyStockActivity.submitOrderFor(activity);
                break;
            case R.id.trade_all_btn:
                BuyStockActivity.fillAmountFor(activity);
                break;
            case R.id.trade_cancel_btn:
                BuyStockActivity.clearInputsFor(activity);
                break;
            default:
                break;
        }
    }
}
