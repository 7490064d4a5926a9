/*
 * Starts a stock lookup when the typed code reaches exactly six characters and differs from the
 * stock already held.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

public class MarginEntrustCodeWatcher implements WheelTextListener
{
    final EntrustActivity activity;
    
    public MarginEntrustCodeWatcher(final EntrustActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence) {
        // With no holder, the code must also pass isCodeValidFrom; with a holder, it must differ
        // from the held code. Example: with holder 600000, typing 600001 queries, and typing
        // 600000 again does not.
        if (charSequence.length() == 6 && ((EntrustActivity.getStockInfoHolder(this.activity) == null && EntrustActivity.isCodeValidFrom(this.activity)) || (EntrustActivity.getStockInfoHolder(this.activity) != null && !EntrustActivity.getCodeFrom(this.activity).equals(EntrustActivity.getStockInfoHolder(this.activity).getCode())))) {
            // The stored exchange type is emptied first; the lookup branch in
            // EntrustResponseHandler sets it again on a match.
            EntrustActivity.setExchangeType(this.activity, "");
            RequestHelper.queryStockExchange(EntrustActivity.getHandler(this.activity), 4, charSequence.toString());
        }
    }
}
