/*
 * A six-value row with a button. initLayout inflates the button layout and fills the same six
 * value views plus cancelButton. setButtonData gives the button and its parent layout the row
 * index as tag and one shared listener, then binds the values through setData.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;

public abstract class SixTradeButtonView extends SixTradeView {

	protected Button cancelButton;

	public SixTradeButtonView(Context context) {
		super(context);
	}

	@Override
	protected void initLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		layoutInflater.inflate(R.layout.trade_sixinfo_list_item_button, this, true);
		
		valueViews[0] = (TextView)findViewById(R.id.tv0);
		valueViews[1] = (TextView)findViewById(R.id.tv1);
		valueViews[2] = (TextView)findViewById(R.id.tv2);
		valueViews[3] = (TextView)findViewById(R.id.tv3);
		valueViews[4] = (TextView)findViewById(R.id.tv4);
		valueViews[5] = (TextView)findViewById(R.id.tv5);
		cancelButton = (Button)findViewById(R.id.cancelBtn);
	}
	
	public void setButtonData(TablePacket tablePacket, int index, String btnText, View.OnClickListener ocl) {
		this.cancelButton.setText(btnText);
		// The index tag on both the button and its parent lets the one listener read which row a
		// click came from.
		this.cancelButton.setTag(index);
		this.cancelButton.setOnClickListener(ocl);
		
		// Assumes the button's direct parent is a LinearLayout, or the cast throws.
		LinearLayout linearLayout=(LinearLayout)this.cancelButton.getParent();
		linearLayout.setTag(index);
		linearLayout.setOnClickListener(ocl);
		
		super.setData(tablePacket,index);
	}
}
