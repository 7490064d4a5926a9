/*
 * Replaces the screen's content with a single white TextView holding a fixed under-construction
 * message, built in code instead of from a layout.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 在 线 资 讯
 */
public class ZaixianzixunActivity extends AbstractActivity {

	@Override
	public void initContent(Bundle savedInstanceState) {
		// 版本建设中的提示
		TextView txt = new TextView(this);
		txt.setText("建设中... ...");
		txt.setTextColor(Color.WHITE);
		setContentView(txt);
	}
}
