/*
 * Binds one row of a stock drop-down list: setData moves the TradeQuery to the row and shows its
 * stock name, code and current amount. If the hosting activity is a BuyStockActivity or
 * MarketBuyStockActivity and its title code equals the row's code, the row's radio button is
 * checked and handed to that activity. The three texts are then colored by the sign of
 * income_balance: silver when positive, black when zero or empty, dark blue when negative.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

import unnamed.ColorPalette;

public class STXialaView extends DataSetTableView{
	
	public TextView stockNameView;
	public TextView stockCodeView;
	public TextView currentAmountView;
	public RadioButton radioButton;

	public STXialaView(Context context) {

		super(context);
		// Inflating with attachToRoot true makes the layout's views children of this row, which is
		// why findViewById below finds them.
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		layoutInflater.inflate(R.layout.trade_xiala_item,this,true);
		
		stockNameView = (TextView) findViewById(R.id.stock_name);
		stockCodeView = (TextView) findViewById(R.id.stock_code);
		currentAmountView = (TextView) findViewById(R.id.current_amount);
		radioButton = (RadioButton) findViewById(R.id.m_radio_button);
		
	}
	
	@Override
	public void setData(TablePacket packet, int index) {
		super.setData(packet, index);
		// The packet must be a TradeQuery, or the cast throws; setIndex must come before the
		// reads, which use the current row.
		TradeQuery info = (TradeQuery) packet;
		info.setIndex(index);
		
		String stockName = info.getInfoByParam("stock_name");
		stockNameView.setText(stockName);
		
		String stockCode = info.getInfoByParam("stock_code");
		stockCodeView.setText(stockCode);

		String currentAmount = info.getInfoByParam("current_amount");
		currentAmountView.setText(currentAmount);
		
		// 下拉框选中效果控制
		String incomeBalance = info.getInfoByParam("income_balance");

		// Cleared first so a row whose code doesn't match never stays checked from earlier data.
		radioButton.setChecked(false);
		if(getContext() instanceof BuyStockActivity){
			BuyStockActivity cv = (BuyStockActivity)getContext();
			String currentCodeValue = cv.getTitleTextCode();
			if (stockCode.equals(currentCodeValue))
			{
				radioButton.setChecked(true);
				// The activity now holds this row's button as the selected one.
				cv.setRadio(radioButton);
			}
		}
		else if(getContext() instanceof MarketBuyStockActivity){
			MarketBuyStockActivity cv = (MarketBuyStockActivity)getContext();
			String currentCodeValue = cv.getTitleTextCode();
			if (stockCode.equals(currentCodeValue))
			{
				radioButton.setChecked(true);
				cv.setRadioButton(radioButton);
			}
		}
		
		// An empty income_balance skips parsing and falls to black below.
		if (incomeBalance.length() != 0)
		{
			try
			{
				// Example: "12.5" gives silver, "0" or "0.00" gives black, and "-3" gives dark
				// blue.
				double tmp = Double.parseDouble(incomeBalance);
				if (tmp > 0)
				{
					stockNameView.setTextColor(ColorPalette.colorSilver);
					stockCodeView.setTextColor(ColorPalette.colorSilver);
					currentAmountView.setTextColor(ColorPalette.colorSilver);
				}
				else if (tmp == 0)
				{
					stockNameView.setTextColor(ColorPalette.colorBlack);
					stockCodeView.setTextColor(ColorPalette.colorBlack);
					currentAmountView.setTextColor(ColorPalette.colorBlack);
				}
				else
				{
					stockNameView.setTextColor(ColorPalette.colorDarkBlue);
					stockCodeView.setTextColor(ColorPalette.colorDarkBlue);
					currentAmountView.setTextColor(ColorPalette.colorDarkBlue);
				}
			}
			catch (NumberFormatException e)
			{
				// A value that parseDouble rejects is judged by its first character: "-1,200"
				// gives dark blue, "1,200" gives silver.
				if (incomeBalance.startsWith("-"))
				{
					stockNameView.setTextColor(ColorPalette.colorDarkBlue);
					stockCodeView.setTextColor(ColorPalette.colorDarkBlue);
					currentAmountView.setTextColor(ColorPalette.colorDarkBlue);
				}
				else
				{
					stockNameView.setTextColor(ColorPalette.colorSilver);
					stockCodeView.setTextColor(ColorPalette.colorSilver);
					currentAmountView.setTextColor(ColorPalette.colorSilver);
				}
			}
		}
		else
		{
			stockNameView.setTextColor(ColorPalette.colorBlack);
			stockCodeView.setTextColor(ColorPalette.colorBlack);
			currentAmountView.setTextColor(ColorPalette.colorBlack);
		}
	}
	
	public TextView getStockCodeView() {
		return stockCodeView;
	}

	public RadioButton getRadioButton() {
		return radioButton;
	}
}
