/*
 * Routes clicks on EntrustActivity's order screen. A tap on a quote row copies that row's price
 * into the price field, a tap on the amount text copies it into the amount field, and the two
 * buttons confirm the order or reset the quote views.
 */
package unnamed;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

public class EntrustClickListener implements View.OnClickListener
{
    final EntrustActivity activity;
    
    public EntrustClickListener(final EntrustActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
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
            case R.id.chengjiao_tr:
            case R.id.preclose_tr:
            case R.id.uplimit_tr:
            case R.id.downlimit_tr:
                // Rows fill the price only when the order-type spinner is at position 0; for any
                // other position EntrustSpinnerListener disables the price field and fills it with
                // fixed text.
                if (EntrustActivity.getEntrustPropSpinner(this.activity).getSelectedItemPosition() == 0) {
                    final TableRow tableRow = (TableRow)view;
                    // The price comes from the row's second child, at index 1, which must be a
                    // TextView or the cast fails.
                    final TextView textView = (TextView)tableRow.getChildAt(1);
                    EntrustActivity.getPriceEt(this.activity).setText(textView.getText());
                    // For trade types 1 and 3 the copied price also triggers submitOrderFrom at
                    // once; other types only fill the field.
                    if (EntrustActivity.getTradeType(this.activity) == 1 || EntrustActivity.getTradeType(this.activity) == 3) {
                        EntrustActivity.submitOrderFrom(this.activity);
                        break;
                    }
                    break;
                }
                break;
            case R.id.sell_buy_tv: {
                // "--" is the placeholder EntrustResponseHandler writes when no amount came back,
                // so it is never copied into the amount field.
                if (!"--".equals(EntrustActivity.getSellBuyTv(this.activity).getText())) {
                    EntrustActivity.getAmountEt(this.activity).setText(EntrustActivity.getSellBuyTv(this.activity).getText());
                    break;
                }
                break;
            }
            case R.id.trade_ok_btn: {
                EntrustActivity.entrustFrom(this.activity);
                break;
            }
            case R.id.trade_cancel_btn: {
                EntrustActivity.resetQuoteViewsFrom(this.activity);
                break;
            }
        }
    }
}
