/*
 * Switches the price field between an editable price and a fixed market-order text when the
 * order-type spinner changes. The last handled position is kept through EntrustActivity's
 * getKemaiAmount and setKemaiAmount.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

public class EntrustSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final EntrustActivity activity;
    
    public EntrustSpinnerListener(final EntrustActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Selecting the position already stored does nothing, so re-selecting keeps a typed price.
        // Example: going from 0 to 2 disables the field; then going from 2 to 0 clears it,
        // re-enables it and calls onQuoteUpdate with null.
        if (EntrustActivity.getKemaiAmount(this.activity) != n) {
            if (n == 0) {
                EntrustActivity.getPriceEt(this.activity).setEnabled(true);
                EntrustActivity.getPriceEt(this.activity).setText("");
                this.activity.onQuoteUpdate((QuoteRealTimePacket)null);
            }
            else {
                EntrustActivity.getPriceEt(this.activity).setText("市价委托");
                EntrustActivity.getPriceEt(this.activity).setEnabled(false);
            }
            EntrustActivity.setKemaiAmount(this.activity, n);
        }
    }
    
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
