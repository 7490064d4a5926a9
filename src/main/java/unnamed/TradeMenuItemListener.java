/*
 * Handles a tap in a menu dialog list. It reads the tapped MenuItem2 from the adapter, dismisses
 * dialog 6, and passes the item to MenuItems, adding a stock quote when the activity type provides
 * one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.F10Activity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

public class TradeMenuItemListener implements AdapterView.OnItemClickListener {
    final AbstractActivity activity;

    public TradeMenuItemListener(AbstractActivity aa) {
        activity = aa;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter must hold MenuItem2 entries, or this cast fails.
        MenuItem2 mi = (MenuItem2) parent.getItemAtPosition(position);
        // The dialog is dismissed before the item is handled, so whatever the handler opens starts
        // with the dialog already closed.
        activity.dismissDialog(6);
        // Stock activities pass their current stock, F10Activity passes getStockQuote(), and
        // any other activity handles the item without either.
        if ((activity instanceof AbstractStockActivity))
            MenuItems.handleStockMenuItem(activity, mi,
                    ((AbstractStockActivity) activity).getStockQuote());
        else if ((activity instanceof F10Activity))
            MenuItems.handleStockMenuItem(activity, mi,
                    ((F10Activity) activity).getStockQuote());
        else
            MenuItems.handleMenuItem(activity, mi);
    }
}
