/*
 * A stock row view that inflates quote_stocklist_item into itself and shows a StockQuote's code,
 * name, price, change percent and change amount. setQuote stores the quote and writes placeholders
 * when the price is 0. Otherwise it writes formatted values with minus signs removed and colours
 * the price by comparing it with the previous close. It then picks the up/down background: gray
 * for a price of 0 or an unchanged price, green when the change rate starts with "-", red
 * otherwise.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;

import unnamed.ColorPalette;
import unnamed.QuoteUtils;
import unnamed.StockQuote;

public class HomeMyStockView extends BaseStockView {

	private Context context;
	
	private TextView codeView;
	private TextView nameView;

	private TextView priceView;
	private TextView percentView;
	private TextView amountView;

	private LinearLayout upDownLayout;
	
	public HomeMyStockView(Context context) {
		super(context);
		this.context = context;
		TableLayout tl = (TableLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.quote_stocklist_item, this, true);

		codeView = (TextView) findViewById(R.id.stock_code);
		nameView = (TextView) findViewById(R.id.stock_name);
		priceView = (TextView) findViewById(R.id.current_price);
		percentView = (TextView) findViewById(R.id.up_down_persent);
		amountView = (TextView) findViewById(R.id.up_down_amount);
		upDownLayout = (LinearLayout) findViewById(R.id.up_down_layout);
		
		// Code, name and price start in the home text colour; setQuote later replaces the price
		// colour and leaves code and name as set here.
		int color = context.getResources().getColor(R.color.home_text_color);
		codeView.setTextColor(color);
		nameView.setTextColor(color);
		priceView.setTextColor(color);
	}
	
	public StockQuote getStockData() {
		return stockData;
	}	
	
	/**
	 * Holds the last quote passed to setQuote, and is null before the first call.
	 */
	private StockQuote stockData;

	public void setUpDownBackground(Drawable d) {
		upDownLayout.setBackgroundDrawable(d);
	}

	public void setStockName(String name){
		nameView.setText(name);
	}
	
	@Override
	public void setQuote(StockQuote stockQuote) {
		stockData = stockQuote;
		// A price of 0 is shown as no data: price "--", percent "--%", amount "--", drawn in the
		// stock price colour.
		if(stockData.getPrice() == 0){
			setPrice("--");
			setPercent("--%");
			setAmount("--");
			priceView.setTextColor(getResources().getColor(R.color.stock_price_color));
		}else{
			setPrice(stockQuote.formatPrice());
			// Minus signs are removed from the text because the direction is shown by the green or
			// red background picked below.
			setPercent(QuoteUtils.stripMinus(stockQuote.getChangeRate()));
			setAmount(QuoteUtils.stripMinus(stockQuote.formatChange()));
			priceView.setTextColor(ColorPalette.getChangeColor(stockData.getPrice(), stockData.getPreviousClose()));
		}
		setCode(stockQuote.getCode());
		setStockName(stockQuote.getName());
		Resources res = context.getResources();
		// The early return keeps the gray background for no price or no change, for example price
		// 10.50 with previous close 10.50.
		if((stockQuote.getPrice() == 0) || (stockQuote.getPrice() == stockQuote.getPreviousClose())){
			setUpDownBackground(res.getDrawable(R.drawable.gray_btn));
			return;
		}
		// The direction comes from the text of the change rate, so "-1.20%" picks green and
		// "1.20%" picks red.
		if (stockQuote.getChangeRate().startsWith("-")) {
			// 如果是跌的
			setUpDownBackground(res.getDrawable(R.drawable.green_minus));
		} else {
			setUpDownBackground(res.getDrawable(R.drawable.red_plus));
		}
	}

	/**
	 *簡介: 設置漲跌金額
	 */
	public void setAmount(String amount) {
		amountView.setText(amount);
	}

	/**
	 * 简介: 设置股票代码
	 */
	public void setCode(String code) {
		codeView.setText(code);
	}

	/**
	 * 简介: 设置股票最新价
	 */
	public void setPrice(String buyPrice) {
		priceView.setText(buyPrice);
	}

	public static boolean flashEnabled = true;

	/**
	 * 简介: 设置百分比
	 */
	public void setPercent(String percent) {
		percentView.setText(percent);
	}
}
