/*
 * Uses a ChartSurfaceView built with this activity as the whole content view and shows a fixed
 * title; a handler built with this activity is kept in a field.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.ChartSurfaceView;
import unnamed.QuoteActivityHandler;

public class QuoteActivity extends AbstractActivity 
{
	private Handler handler = new QuoteActivityHandler(this);

	@Override
	public void initContent(Bundle savedInstanceState) 
	{
		setContentView(new ChartSurfaceView(this));
	}

	@Override
	public CharSequence getAppTitle() 
	{
		return "示例科技";
	}
}
