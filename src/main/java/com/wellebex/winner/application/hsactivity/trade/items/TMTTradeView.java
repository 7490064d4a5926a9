/*
 * Builds a confirm row from the trade_thirdmarket_confirm_item layout. The constructor inflates
 * it, looks up seven text views and a confirm button, and attaches one TMTTradeViewClickListener,
 * built with this row and the context, to both the row and the button. The fields are private, so
 * outside code reaches the views through the static getters, each of which takes the row as a
 * parameter.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import unnamed.TMTTradeViewClickListener;

public class TMTTradeView extends DataSetTableView{
	
	private TextView stockNameView;
	private TextView stockCodeView;
	private TextView entrustPriceView;
	private TextView entrustAmountView;
	private TextView agreementNoView;
	private TextView bsNameView;
	private TextView seatNoView;
	private Button confirmButton;
	private static int colorUp = -1;
	private static int colorDown = -1;
	private static int colorFlat = -1;
	private static int colorTitle = -1;
	private static int colorLabel = -1;
	private static int colorValue = -1;
	private static boolean isConfirming = false;
	private static boolean isEnabled = true;

	public TMTTradeView(Context context) {

		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// attachToRoot true makes the inflated views children of this row, so the lookups below
		// find them.
		layoutInflater.inflate(R.layout.trade_thirdmarket_confirm_item,this,true);
		
		stockNameView = (TextView) findViewById(R.id.stock_name);
		stockCodeView = (TextView) findViewById(R.id.stock_code);
		entrustAmountView = (TextView) findViewById(R.id.entrust_amount);
		entrustPriceView = (TextView) findViewById(R.id.entrust_price);
		agreementNoView = (TextView) findViewById(R.id.agreement_no);
		bsNameView = (TextView) findViewById(R.id.bs_name);
		seatNoView = (TextView) findViewById(R.id.seat_no);
		confirmButton = (Button) findViewById(R.id.confirmtradebtn);
		
		//添加事件
		TMTTradeViewClickListener action = new TMTTradeViewClickListener(this , context);
		setOnClickListener(action);
		confirmButton.setOnClickListener(action);
	}
	
	/**
	 * Takes the row as an argument instead of being an instance method; a null row throws
	 * NullPointerException.
	 */
	public static Button getConfirmButton(TMTTradeView tv){
		return tv.confirmButton;
	}
	
	public static TextView getBsNameView(TMTTradeView tv){
		return tv.bsNameView;
	}
	
	public static TextView getStockNameView(TMTTradeView tv){
		return tv.stockNameView;
	}
	
	public static TextView getStockCodeView(TMTTradeView tv){
		return tv.stockCodeView;
	}
	
	public static TextView getEntrustAmountView(TMTTradeView tv){
		return tv.entrustAmountView;
	}
	
	public static TextView getEntrustPriceView(TMTTradeView tv){
		return tv.entrustPriceView;
	}
	
	public static TextView getAgreementNoView(TMTTradeView tv){
		return tv.agreementNoView;
	}
	
	public static TextView getSeatNoView(TMTTradeView tv){
		return tv.seatNoView;
	}
}
