/*
 * Fills a screen titled "VIP资讯" by adding three labeled rows, built by ViewFactory, to the
 * container from the layout. The headline and date text are fixed in code, so nothing is requested
 * or loaded.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.ViewFactory;

/***
 * 双行文本资讯
 * 
 */
public class TwoLineZixunActivity extends AbstractActivity {

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.info_twolinezixun_activity);

		LinearLayout home = (LinearLayout) this
				.findViewById(R.id.linear_layout_container1);

		// Each row receives the application context, not the activity.
		Context context = getApplicationContext();
		home.addView(ViewFactory.createLabeledView(
				"三网融合试点方案即将出台 受益股走势分化显著 4类企业将受关注", "2010/05/29", context));

		home.addView(ViewFactory.createLabeledView(
				"三网融合试点方案即将出台 受益股走势分化显著 4类企业将受关注", "2010/05/29", context));

		home.addView(ViewFactory.createLabeledView(
				"三网融合试点方案即将出台 受益股走势分化显著 4类企业将受关注", "2010/05/29", context));
	}

	@Override
	public CharSequence getAppTitle() {
		return "VIP资讯";
	}
}
