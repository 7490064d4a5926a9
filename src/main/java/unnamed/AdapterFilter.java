package unnamed;

import android.widget.Filter;

class AdapterFilter extends Filter {

	final StockCodeAdapter mAdapter;

	AdapterFilter(StockCodeAdapter adapter) {
		super();
		mAdapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		// Initiate our results object
		FilterResults results = new FilterResults();

		// A single code is treated like none: the count is 0 and values is null.
		if (mAdapter.codes.size() > 1) {
			results.values = mAdapter.codes;
			results.count = mAdapter.codes.size();
		} else {
			results.values = null;
			results.count = 0;
		}

		return results;
	}

	@Override
	protected void publishResults(CharSequence prefix, FilterResults results) {

		// Now we have to inform the adapter about the new list filtered
		if (results.count > 1) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
