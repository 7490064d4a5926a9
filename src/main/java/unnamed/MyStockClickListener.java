/*
 * Opens the stock detail screen for a clicked watchlist row, using the quote held by the
 * HomeMyStockView. Clicks on other views, or on rows that have no quote yet, are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;

class MyStockClickListener implements View.OnClickListener {
    final MyStockComponent owner;

    MyStockClickListener(MyStockComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof HomeMyStockView) {
            StockQuote clickedStock = ((HomeMyStockView) view).getStockData();
            if (clickedStock != null) {
                ActivityNavigator.openStockDetail(owner.activity, clickedStock);
            }
        }
    }
}
