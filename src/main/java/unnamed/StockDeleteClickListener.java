/*
 * Deletes the row at the position captured when the row was built. It removes the code at that
 * index from the saved list and the name from the activity's list, then refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

class StockDeleteClickListener implements View.OnClickListener {

    final EditMyStockAdapter adapter;
    final int position;

    StockDeleteClickListener(EditMyStockAdapter editMyStockAdapter, int i) {
        this.adapter = editMyStockAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // An out-of-range index ends the click silently; if the codes lookup is what throws,
        // neither list changes.
        try {
            String[] codes = adapter.activity.getWinnerApp().getConnectionManager().getMyStocks();
            adapter.activity.getWinnerApp().getConnectionManager().removeMyStock(codes[position]);
            EditMyStockActivity.getNames(adapter.activity).remove(position);
            adapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
