/*
 * Turns a tap in a menu list into a menu action. The activity type decides the call: an
 * AbstractStockActivity or an F10Activity passes its own getStockQuote result to
 * handleStockMenuItem, and any other activity goes through handleMenuItem without a stock.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.F10Activity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

/**
 * Dismisses dialog 1 and then runs the chosen menu item. Stock screens also pass their stock.
 */
public class ItemClickListener
  implements AdapterView.OnItemClickListener {
  final AbstractActivity activity;

  public ItemClickListener(AbstractActivity paramAbstractActivity) {
    this.activity = paramAbstractActivity;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The adapter must hold MenuItem2 objects; an item of any other type throws ClassCastException
    // here, before the dialog is dismissed.
    MenuItem2 localMenuItem2 = (MenuItem2)paramAdapterView.getItemAtPosition(paramInt);
    this.activity.dismissDialog(1);
    // The AbstractStockActivity test runs first, so that branch wins for any activity matching it.
    if ((this.activity instanceof AbstractStockActivity))
      MenuItems.handleStockMenuItem(this.activity, localMenuItem2, ((AbstractStockActivity) this.activity).getStockQuote());
    else if ((this.activity instanceof F10Activity))
      MenuItems.handleStockMenuItem(this.activity, localMenuItem2, ((F10Activity)this.activity).getStockQuote());
    else
      MenuItems.handleMenuItem(this.activity, localMenuItem2);
  }
}
