/*
 * Handles taps on the confirm buy/sell screen, with the same stepper logic as the plain buy/sell
 * screen: the price and amount buttons read a field through the activity's static accessors,
 * change the number and write the text back, and the remaining ids show the digit-limit message,
 * submit the order or clear the inputs through the activity. Text that does not parse is only
 * logged, so the field is left as typed.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

import java.text.DecimalFormat;

/**
 * 三板交易确认按键事件监听器
 *
 */
public class TMTConfirmClickListener implements View.OnClickListener {

    /**
     * Confirm screen that owns the edited fields and the submit and clear actions; fixed at
     * construction.
     */
    final TMTConfirmBuySellActivity activity;

    public TMTConfirmClickListener(TMTConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageButton01:// 减号价格
                String spricea = TMTConfirmBuySellActivity.getPriceEt(activity).getText().toString();
                // A price without a decimal point is decreased by one and written only while it
                // stays above zero: "5" becomes "4", and "1" stays "1". The text is not trimmed,
                // so spaces make parsing fail and the tap is only logged.
                if (spricea.indexOf(".") == -1) {
                    try {
                        Integer pricea = Integer.parseInt(spricea);
                        pricea--;
                        if (pricea > 0)
                            TMTConfirmBuySellActivity.getPriceEt(activity).setText("" + pricea);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (spricea.indexOf(".") != -1) {
                    // A malformed decimal string is caught here, like the integer branch.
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
                                // Formatting to the shown digit count removes double rounding
                                // noise, e.g. 0.3 - 0.1 is 0.19999999999999998 and "0.0" prints it
                                // as "0.2".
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
                    TMTConfirmBuySellActivity.getPriceEt(activity).setText(spricea);
                }

                break;
            case R.id.ImageButton02:// 加号价格
                String sprice = TMTConfirmBuySellActivity.getPriceEt(activity).getText().toString();
                if (sprice.indexOf(".") == -1) {
                    try {
                        Integer price = Integer.parseInt(sprice);
                        // Increasing has no lower bound, so the new whole number is always
                        // written: "99" becomes "100".
                        price++;
                        TMTConfirmBuySellActivity.getPriceEt(activity).setText("" + price);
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
                    // The same digit-count switch without a positivity test; each case breaks
                    // directly, so "0.95" becomes "0.96" and "9.9" becomes "10.0".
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
                    TMTConfirmBuySellActivity.getPriceEt(activity).setText(sprice);
                }
                break;
            case R.id.ImageButton03:// 减号金额
                String samount = TMTConfirmBuySellActivity.getAmountEt(activity).getText().toString().trim();
                try {
                    Integer amount = Integer.parseInt(samount);
                    // Amount moves in steps of 100 and stays positive: "300" becomes "200", while
                    // "100" is left unchanged because 0 is rejected. The amount text is trimmed
                    // before parsing, unlike the price.
                    amount = amount - 100;
                    if (amount > 0)
                        TMTConfirmBuySellActivity.getAmountEt(activity).setText("" + amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ImageButton04:// 加号金额
                String samountb = TMTConfirmBuySellActivity.getAmountEt(activity).getText().toString().trim();
                try {
                    Integer amount = Integer.parseInt(samountb);
                    amount = amount + 100;
                    TMTConfirmBuySellActivity.getAmountEt(activity).setText("" + amount);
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
