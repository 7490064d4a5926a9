/*
 * Binds one six-column row of a TradeQuery list. setData moves the query to the row, and fillViews
 * writes up to six trimmed values into the text views. The bindExtra hook then lets subclasses set
 * textColor, which is applied to all six views when it isn't black. resolveColor picks a color
 * from a profit sign (type 1) or a trade direction (type 0). The constructor calls initLayout, so
 * subclasses can swap the inflated layout.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import unnamed.ColorPalette;

public class SixTradeView extends DataSetTableView {

	protected TextView[] valueViews=new TextView[6];

	protected int textColor=ColorPalette.colorBlack;

	public SixTradeView(Context context) {
		super(context);
		initLayout(context);
	}

	public static void fillViews(TradeQuery info, TextView[] views ){
		int[] indexs = info.getListIndexs();
		int l = indexs.length;
		// Example: eight list columns show only the first six; with four columns, views 4 and 5
		// keep what they had.
		if ( l > 6 )
			l = 6;
		for(int i=0; i<l ; ++i){
			String value = info.getTradeContent(indexs[i]);
			// A null value leaves that view's earlier text in place.
			if ( value == null ) continue;
			String s = value.trim();
			
			TextView tv = views[i];
			tv.setText(s);
		}
	}
	
	public int resolveColor(TradeQuery info, int type)
	{
		String s = "";
		// Type 1 reads income_balance and falls back to hold_profit when it is empty. Example: "0"
		// is not above zero, so it gives dark blue, and "-1,000", which parseDouble rejects, gives
		// dark blue by its leading minus.
		if (type == 1)
		{
			s = info.getInfoByParam("income_balance");
			if (s.length() == 0)
			{
				s = info.getInfoByParam("hold_profit");
			}
			if (s.length() != 0)
			{
				try
				{
					double tmp = Double.parseDouble(s);
					if (tmp > 0)
					{
						return ColorPalette.colorSilver;
					}
					else
					{
						return ColorPalette.colorDarkBlue;
					}
				}
				catch (NumberFormatException e)
				{
					if (s.startsWith("-"))
					{
						return ColorPalette.colorDarkBlue;
					}
					else
					{
						return ColorPalette.colorSilver;
					}
				}
			}
		}
		else if (type == 0)
		{
			// Type 0 tries bs_name, then entrust_bs with codes "1"/"2" or the words, then
			// entrust_bs_name only when entrust_bs is empty; an unknown value in the field that
			// was found gives black.
			s = info.getInfoByParam("bs_name");
			if (s.length() == 0)
			{
				s = info.getInfoByParam("entrust_bs");
				if (s.length() != 0)
				{
					if ("1".equals(s) || "买入".equals(s))
					{
						return ColorPalette.colorSilver;
					}
					else if ("2".equals(s) || "卖出".equals(s))
					{
						return ColorPalette.colorDarkBlue;
					}
				}
				else
				{
					s = info.getInfoByParam("entrust_bs_name");
					if (s.length() != 0)
					{
						if ("买入".equals(s))
						{
							return ColorPalette.colorSilver;
						}
						else if ("卖出".equals(s))
						{
							return ColorPalette.colorDarkBlue;
						}
					}
				}
			}
			else
			{
				if ("买入".equals(s))
				{
					return ColorPalette.colorSilver;
				}
				else if ("卖出".equals(s))
				{
					return ColorPalette.colorDarkBlue;
				}
			}
			
		}
		// Other types, empty fields and unmatched values all end here with black.
		return ColorPalette.colorBlack;
	}
	
	protected void initLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		layoutInflater.inflate(R.layout.trade_sixinfo_list_item, this, true);
		
		valueViews[0] = (TextView)findViewById(R.id.tv0);
		valueViews[1] = (TextView)findViewById(R.id.tv1);
		valueViews[2] = (TextView)findViewById(R.id.tv2);
		valueViews[3] = (TextView)findViewById(R.id.tv3);
		valueViews[4] = (TextView)findViewById(R.id.tv4);
		valueViews[5] = (TextView)findViewById(R.id.tv5);
	}
	
	@Override
	public void setData(TablePacket tablePacket, int index) {
		super.setData(tablePacket, index);
		TradeQuery info=(TradeQuery)tablePacket;
		// The row must be selected before fillViews reads the content of the current row.
		info.setIndex(index);
		fillViews(info, valueViews);
		
		bindExtra(info);
		
		if(textColor!=ColorPalette.colorBlack){
			for(TextView tv : valueViews){
				tv.setTextColor(textColor);
			}
		}
		
	}

	protected void bindExtra(TradeQuery info) {

	}
	
}
