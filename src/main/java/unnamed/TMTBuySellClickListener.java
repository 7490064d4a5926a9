/*
 * Handles taps on the buy/sell order screen: the four stepper buttons read the price or amount
 * field through the activity's static accessors, change the number and write the text back, while
 * the other ids hand off to the activity to show the digit-limit message, submit the order or
 * clear the inputs. Text that does not parse is only logged, so the field keeps what the user
 * typed. Each tap reads the live field, so every step starts from the text shown at that moment.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

import java.text.DecimalFormat;

/**
 * 三板交易按键事件监听器
 *
 */
public class TMTBuySellClickListener implements View.OnClickListener {

    /**
     * Screen whose price and amount fields are edited and whose message, submit and clear methods
     * are called; set once in the constructor.
     */
    final TMTBuySellActivity activity;

    public TMTBuySellClickListener(TMTBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageButton01:// 减号价格
                String spricea = TMTBuySellActivity.getPriceEt(activity).getText().toString();
                // Text without a decimal point is stepped as a whole number. Price text is not
                // trimmed, so surrounding spaces make parseInt throw and the tap is only logged.
                // Example: "12" becomes "11", while "1" would reach 0, so the field is left as
                // "1".
                if (spricea.indexOf(".") == -1) {
                    try {
                        Integer pricea = Integer.parseInt(spricea);
                        pricea--;
                        if (pricea > 0)
                            TMTBuySellActivity.getPriceEt(activity).setText("" + pricea);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (spricea.indexOf(".") != -1) {
                    // As in the integer branch, a malformed decimal string is only logged and the
                    // field keeps its text.
                    double pricea;
                    try {
                        pricea = Double.parseDouble(spricea);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break;
                    }
                    // 按小数位数递减，结果不大于零时改用更小的步长
                    switch (spricea.length() - spricea.indexOf(".") - 1) {
                        case 1:
                            pricea -= 0.1;
                            if (pricea > 0) {
                                // Formatting with the same digit count hides binary rounding: 2.3
                                // - 0.1 is 2.1999999999999997 as a double, which "0.0" renders as
                                // "2.2".
                                spricea =  new DecimalFormat("0.0").format(pricea);
                                break;
                            }
                        case 2:
                            pricea -= 0.01;
                            if (pricea > 0) {
                                spricea = new DecimalFormat("0.00").format(pricea);
                                break;
                            }
                        case 3:
                            pricea -= 0.001;
                            if (pricea > 0) {
                                spricea = new DecimalFormat("0.000").format(pricea);
                                break;
                            }
                        case 4:
                            pricea -= 0.0001;
                            if (pricea > 0)
                                spricea = new DecimalFormat("0.0000").format(pricea);
                    }
                    TMTBuySellActivity.getPriceEt(activity).setText(spricea);
                }

                break;
            case R.id.ImageButton02:// 加号价格
                String sprice = TMTBuySellActivity.getPriceEt(activity).getText().toString();
                if (sprice.indexOf(".") == -1) {
                    try {
                        Integer price = Integer.parseInt(sprice);
                        price++;
                        TMTBuySellActivity.getPriceEt(activity).setText("" + price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (sprice.indexOf(".") != -1) {
                    double price;
                    try {
                        price = Double.parseDouble(sprice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Uses the same digit count as the decrement, but adding needs no positivity
                    // check, so each case breaks at once: "1.99" becomes "2.00".
                    switch (sprice.length() - sprice.indexOf(".") - 1) {
                        case 1:
                            sprice = new DecimalFormat("0.0").format(price + 0.1);
                            break;
                        case 2:
                            sprice = new DecimalFormat("0.00").format(price + 0.01);
                            break;
                        case 3:
                            sprice = new DecimalFormat("0.000").format(price + 0.001);
                            break;
                        case 4:
                            sprice = new DecimalFormat("0.0000").format(price + 0.0001);
                    }
                    TMTBuySellActivity.getPriceEt(activity).setText(sprice);
                }
                break;
            case R.id.ImageButton03:// 减号金额
                String samount = TMTBuySellActivity.getAmountEt(activity).getText().toString().trim();
                try {
                    Integer amount = Integer.parseInt(samount);
                    // The amount steps by 100 and is written only while it stays positive: "250"
                    // becomes "150", while "100" would reach 0 and is left as is. Unlike the
                    // price, the amount text is trimmed before parsing.
                    amount = amount - 100;
                    if (amount > 0)
                        TMTBuySellActivity.getAmountEt(activity).setText("" + amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ImageButton04:// 加号金额
                String samountb = TMTBuySellActivity.getAmountEt(activity).getText().toString().trim();
                try {
                    Integer amount = Integer.parseInt(samountb);
                    amount = amount + 100;
                    TMTBuySellActivity.getAmountEt(activity).setText("" + amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.amount_et:
                activity.showMessage("深圳数量位数不能超过９位，上海委托数量不能超过８位");
                break;
            case R.id.trade_ok_btn:
                activity.submitOrder();
                break;
            case R.id.trade_cancel_btn:
                activity.clearInputs();
                break;
        }

    }

}
