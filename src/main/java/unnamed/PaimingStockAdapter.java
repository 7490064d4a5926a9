/*
 * Supplies views for a list of ranked stocks followed by a footer row. The position equal to
 * items.size() is the footer; every other position is a PaimingStockView bound to its quote with
 * the adapter's current sort mode. Recycled views are reused only when their kind matches the row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockView;

public class PaimingStockAdapter extends StockListAdapter<PaimingStockView> {
  private int sortMode;

  public PaimingStockAdapter(Context paramContext, Class<PaimingStockView> paramClass)
  {
    super(paramContext, paramClass);
    // The footer is switched on as soon as the adapter is built.
    setFooterVisible(true);
  }

  /**
   * Returns footerView cast to NavigationBar; the cast fails if the footer is some other view.
   */
  public NavigationBar getHeaderView() {
    return (NavigationBar)this.footerView;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localObject = paramView;
    if (paramInt == this.items.size()) {
      // a recycled footer is reused as is
      if (!(localObject instanceof NavigationBar))
        localObject = this.footerView;
    } else {
      // A recycled footer cannot show a stock row, so it is dropped and a fresh item view is made.
      if ((localObject instanceof NavigationBar))
        localObject = null;
      if (localObject == null)
        localObject = createItemView(this.context);
      else {
        localObject = (PaimingStockView)localObject;
      }
      ((PaimingStockView)localObject).bindWithMode(this.items.get(paramInt), this.sortMode);
    }
    return localObject;
  }

  /**
   * The mode only reaches rows bound after this call; rows already on screen keep the old mode
   * until getView binds them again.
   */
  public void setSortMode(int paramInt) {
    this.sortMode = paramInt;
  }
}
