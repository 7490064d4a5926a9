/*
 * Backs a list of stock code strings shown with the trade_code_tip_item layout. It keeps its own
 * copy of the codes and a code-to-StockInfo map for lookups, and an AdapterFilter created on first
 * use does the filtering.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.xhqh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StockCodeAdapter extends ArrayAdapter<String>{

	ArrayList<String> codes;
	private HashMap<String, StockInfo> stockInfos;
	
	private AdapterFilter filter;
	
	public StockCodeAdapter(Context context, HashMap<String, StockInfo> stockInfos, String[] objects) {
		super(context, R.layout.trade_code_tip_item, objects);
		
		this.stockInfos = stockInfos;
		
		codes = new ArrayList<String>();
		for(int i=0;i<objects.length;i++)
			codes.add(objects[i]);
	}

	public StockInfo getStockInfo(String code){
		return stockInfos.get(code);
	}
	
	@Override
	public void clear() {
		// Empties the local code list and the map passed to the constructor, which is stored
		// rather than copied, so the caller's map is cleared too.
		codes.removeAll(codes);
		stockInfos.clear();
	}

	@Override
	public int getCount() {
		// When exactly one code is held, the adapter reports zero rows.
		return codes.size() == 1 ? 0 : super.getCount();
	}


	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new AdapterFilter(this);
		}
		return filter;
	}

}
