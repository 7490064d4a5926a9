/*
 * Calls submitOrderFrom when the stock code field loses focus holding text different from when it
 * gained focus.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

public class StockCodeFocusListener implements View.OnFocusChangeListener
{
    final EntrustActivity activity;
    /**
     * Text at the last focus gain; it is null until the field first gains focus, so a loss before
     * any gain does nothing.
     */
    private String lastText;
    
    public StockCodeFocusListener(final EntrustActivity activity) {
        this.activity = activity;
        this.lastText = null;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean b) {
        if (b) {
            this.lastText = ((TextView)view).getText().toString();
        }
        else if (this.lastText != null && !this.lastText.equals(((TextView)view).getText().toString())) {
            EntrustActivity.submitOrderFrom(this.activity);
            Log.v("MQHQ  CALL.*********", "");
        }
    }
}
