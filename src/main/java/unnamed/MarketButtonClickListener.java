/*
 * Opens the market page for a tapped market button. It passes the button's text and its id, the
 * stock type, narrowed to a short; an id of 0 is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

class MarketButtonClickListener implements View.OnClickListener {
    final MarketButtonAdapter adapter;

	MarketButtonClickListener(MarketButtonAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() != 0){ // 行情
			ActivityNavigator.openFuturesPaiming(adapter.context, ((Button) v).getText().toString(), (short)v.getId());
		}
	}
}
