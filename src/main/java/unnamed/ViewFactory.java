/*
 * Builds views for detail screens. Header/value rows are inflated from two row layouts and
 * gathered into lists wrapped by ContractListAdapter, and full-width buttons get a left icon. Row
 * values come from a TradeQuery's detail indexes, from a TablePacket by parameter name, or from a
 * ConfigGroup's items resolved against a packet.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.info.ZixunButton;

import java.util.ArrayList;
import java.util.List;

public class ViewFactory {

	/**
	 * Inflates the row layout into a new LinearLayout with attachToRoot true, so the wrapper is
	 * what is returned, and the rowname and rowvalue views are found inside it.
	 */
	private static ViewGroup makeDetailItem(Context context, final String header, final String value) {
		LinearLayout retval = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.winner_detail_list_item, retval, true);
        final TextView rowName = (TextView) retval.findViewById(R.id.rowname);
        rowName.setText(header);
        final TextView rowValue = (TextView) retval.findViewById(R.id.rowvalue);        
        rowValue.setText(value);
		return retval;
	}

	/**
	 * The text resource id also becomes the view id, so a shared click listener can tell buttons
	 * apart by getId(); two buttons with the same text get the same id.
	 */
	public static Button createButton(int drawableResource, int textResource,
			Context context, android.view.View.OnClickListener ocl) {
		final Button retval = new Button(context);
        retval.setPadding(40, 4, 40, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        retval.setLayoutParams(params);
        retval.setText(textResource);
        retval.setId(textResource);
        retval.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        retval.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        retval.setBackgroundResource(R.drawable.trade_list_button_background);
        // Only the left drawable is set; the zeros leave the top, right and bottom empty.
        retval.setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0);
        retval.setOnClickListener(ocl);
        retval.setTextColor(Color.BLACK);
        return retval;		
	}


	public static TwoLineItemView createLabeledView(final String betText, final String label,
			Context context) {
        TwoLineItemView retval = new TwoLineItemView(context);
        retval.setTexts(betText, label);
        return retval;
	}

	/**
	 * The text is trimmed, so it must not be null; the service site and number are stored on the
	 * button.
	 */
	public static ZixunButton createZixunButton(final String text, Context context,
			View.OnClickListener ocl, final String serviceSite,
			final String serviceNo) {
		ZixunButton retval = new ZixunButton(context);
        retval.setPadding(40, 4, 40, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        retval.setLayoutParams(params);
        retval.setText(text.trim());
        retval.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        retval.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        retval.setBackgroundResource(R.drawable.zixun_background);
        retval.setOnClickListener(ocl);
        retval.setTextColor(Color.BLACK);
        retval.setServiceSite(serviceSite);
        retval.setServiceNo(serviceNo);	        
		return retval;
	}
	
	/**
	 * Returns null when the query is null. Otherwise it adds one row per detail index, with title
	 * and content taken for the same index; detail indexes {3, 5} give two rows, built from index
	 * 3 and then index 5.
	 */
	public static ContractListAdapter createTradeQueryView(
			Context context, final TradeQuery tableQuery) {
        ContractListAdapter adapter = null;
        List<ViewGroup> l = new ArrayList<ViewGroup>();
        adapter = new ContractListAdapter(context, l);
        
        if (tableQuery == null){
        	adapter = null;
        }else{
	        int[] indexs = tableQuery.getDetailindexs();
	        for(int i = 0 ; i < indexs.length ; i++ ) {
	        	l.add(makeDetailItem(context,
	        			tableQuery.getTitle(indexs[i]), tableQuery.getTradeContent(indexs[i])));        	
	        }
        }
        return adapter;
	}
	
	/**
	 * The packet's current row: each title with the value of the key at the same index.
	 */
	public static ContractListAdapter createDetailView(Context context, TablePacket packet, String[] titles, String[] keys) {
		// keys needs at least titles.length entries, or an ArrayIndexOutOfBoundsException is
		// thrown; any extra keys are ignored.
		List<ViewGroup> l = new ArrayList<ViewGroup>();
		for (int i = 0; i < titles.length; i++)
			l.add(makeDetailItem(context, titles[i], packet.getInfoByParam(keys[i])));
		return new ContractListAdapter(context, l);
	}

	/**
	 * Produces one row per item whose resolved value is not blank, in the order the group lists
	 * them.
	 */
	public static ContractListAdapter createInfoList(Context context, ConfigGroup group, TablePacket table) {
		List<ViewGroup> l = new ArrayList<ViewGroup>();
		ContractListAdapter adapter = new ContractListAdapter(context, l);
        
        // Click actions are tried in turn, and the first non-empty value wins. Then the item's
        // own value param is the fallback.
        for(ViewConfigItem ci : group.getItems()){
        	String value = null;
        	
        	if(ci.getClickActions() != null) {
        		for(String clickAction : ci.getClickActions()) {
        			value = table.getInfoByParam(clickAction);
        			if(value != null && value.length() != 0) {
        				break;
        			}
        		}        		
        	}
        	
        	if(value == null || value.length() == 0)
        		value = table.getInfoByParam(ci.getValue());
        	
        	// For tagged items the resolved value is looked up in the tag table, so a raw value
        	// with a mapped label shows the label. A value with no entry is shown as it is.
        	if(ci.isTagged()) {
        		String text = ci.getTagValues().get(value);
        		if(text != null) {
        			value = text;
        		}
        	}
        	// Blank values, including whitespace-only ones, are skipped, so the list can have
        	// fewer rows than the group has items.
        	if(value == null || value.trim().length() == 0) {
        		continue;
        	}
        	l.add(makeDetailItem(context, ci.getName(), value));
        }
        
        return adapter;
	}
	
	/**
	 * Same as makeDetailItem, but inflates the quote row layout.
	 */
	private static ViewGroup makeQuoteDetailItem(Context context,
			final String header, final String value) {
		LinearLayout retval = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.winner_quote_detail_list_item, retval, true);
        final TextView rowName = (TextView) retval.findViewById(R.id.rowname);
        rowName.setText(header);
        final TextView rowValue = (TextView) retval.findViewById(R.id.rowvalue);        
        rowValue.setText(value);
		return retval;
	}
	
	/**
	 * Mirrors createTradeQueryView with quote rows: returns null for a null query, otherwise one
	 * row per detail index.
	 */
	public static ContractListAdapter createQuoteQueryView(
			Context context, final TradeQuery quoteQuery) {
		ContractListAdapter adapter = null;
        List<ViewGroup> l = new ArrayList<ViewGroup>();
        adapter = new ContractListAdapter(context, l);
        
        if (quoteQuery == null){
        	adapter = null;
        }else{
	        int[] indexs = quoteQuery.getDetailindexs();
	        for(int i = 0 ; i < indexs.length ; i++ ) {
	        	l.add(makeQuoteDetailItem(context,
	        			quoteQuery.getTitle(indexs[i]), quoteQuery.getTradeContent(indexs[i])));
	        }
        }
        return adapter;
	}
}
