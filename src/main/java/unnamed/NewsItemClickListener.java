/*
 * Handles taps on the news list. A quote row opens its stock detail, and a bulletin title opens
 * the display detail with the title, date and serial number stored at the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.items.InfoTitleView;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsComponent owner;

    NewsItemClickListener(NewsComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof HomeMyStockView) {
            StockQuote s = ((HomeMyStockView) view).getStockData();
            if (s != null) {
                ActivityNavigator.openStockDetail(owner.activity, s);
            }
        } else if (view instanceof InfoTitleView) {
            // The position indexes the owner's three parallel lists, which stay aligned because
            // they are filled and cleared together.
            ActivityNavigator.openDisplayDetail(owner.activity, "", owner.titles.get(position), owner.dates.get(position), owner.serialNos.get(position));
        }
    }

}
