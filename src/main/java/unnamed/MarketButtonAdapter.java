/*
 * Provides a one-item list whose single view is a table of buttons, one for each named security
 * type in the quote init packet's markets, three to a row. Each button's id is its stock type, and
 * its taps go to MarketButtonClickListener, which uses that id and the button text. If the init
 * packet or its market list is missing, an empty table is returned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

public class MarketButtonAdapter extends BaseAdapter {
	private View.OnClickListener clickListener = new MarketButtonClickListener(this);
	
	Context context;
	
	public MarketButtonAdapter(Context ctx){
		context = ctx;
	}
	
	@Override
	public int getCount() {
		// The list has one row, which holds the whole button grid.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Built on every call but used only when convertView is null; a recycled view is returned
		// as it is.
		TableLayout view = new TableLayout(context);
		view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		if (QuoteSimpleInitPacket.getInstance() == null) {
			return view;
		}
		
		List<SimpleSecuMarketData> marketTypes = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
		if (marketTypes == null) {
			return view;
		}
		
		if(convertView == null){
			TableRow tableRow = null;
			int count = 0;
			for (SimpleSecuMarketData secuMarketData : marketTypes) {
			    // 只处理市场类型在 16384 到 20224 之间的市场
			    if((secuMarketData.secuCRC.marketType < 16384)
			    || (secuMarketData.secuCRC.marketType >= 20224)) {
			        continue;
			    }
			    
				SimpleSecuType[] secuTypes = QuoteSimpleInitPacket.getInstance().getSecuTypeList(secuMarketData.secuCRC.marketType);
				if (secuTypes != null) {
					for (SimpleSecuType type : secuTypes) {
						// A type without a non-blank name gets no button, so count counts only the
						// buttons shown.
						if (type != null
							&& type.typeName != null
							&& type.typeName.trim().length() > 0) {
							Button btn = new Button(context);
							btn.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1));
							btn.setPadding(0, 2, 0, 2);
							btn.setBackgroundResource(R.drawable.home_info_bg);
							btn.setGravity(Gravity.CENTER);
							LogUtil.logInfo("Market-Name", type.typeName.trim());
							btn.setText(type.typeName.trim());
							// The click listener reads this id back as the stock type.
							btn.setId(type.stockType);
							btn.setTextColor(Color.BLACK);
							btn.setTextSize(18);
							btn.setOnClickListener(clickListener);
							// A new row starts before every third button, and the finished row is
							// added only at that point, so the last row must be added after the
							// loop.
							if (count % 3 == 0) {
								if (tableRow != null) {
									view.addView(tableRow);
								}
								tableRow = new TableRow(context);
								tableRow.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
							}
							tableRow.addView(btn);
							count++;
						}
					}
				}
			}
			if (tableRow != null) {
				// Fills the last row with blank weighted cells so its buttons keep a third of the
				// width. For example, 7 buttons give rows of 3, 3 and 1, and the last row gets two
				// blanks (i = 1, 2).
				if (count % 3 != 0) {
					for (int i = (count % 3); i < 3; i++) {
						TextView txt = new TextView(context);
						txt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1));
						txt.setBackgroundDrawable(null);
						tableRow.addView(txt);
					}
				}
				view.addView(tableRow);
			}
			convertView = view;
		}

		convertView.setFocusable(false);
		convertView.setPadding(0, 5, 0, 0);
		return convertView;
	}
	
}
