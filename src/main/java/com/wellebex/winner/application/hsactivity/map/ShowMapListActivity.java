/*
 * Shows three row views and gives each its own click listener built with this activity, so a tap
 * on a row is handled entirely by that listener.
 */
package com.wellebex.winner.application.hsactivity.map;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;

import unnamed.ShowMapFirstClickListener;
import unnamed.ShowMapSecondClickListener;
import unnamed.ShowMapThirdClickListener;

public class ShowMapListActivity extends Activity
{
	LinearLayout hangzhouView = null;
	LinearLayout beijingView = null;
	LinearLayout shanghaiView = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The three row ids must exist in this layout: findViewById returns null for a missing id,
		// and the setOnClickListener calls below would then throw.
		setContentView(R.layout.map_showmap_activity);

		hangzhouView = (LinearLayout) this.findViewById(R.id.map_hangzhou);
		beijingView = (LinearLayout) this.findViewById(R.id.map_beijing);
		shanghaiView = (LinearLayout) this.findViewById(R.id.map_shanghai);

		hangzhouView.setOnClickListener(new ShowMapFirstClickListener(this));
		beijingView.setOnClickListener(new ShowMapSecondClickListener(this));
		shanghaiView.setOnClickListener(new ShowMapThirdClickListener(this));
	}
}
