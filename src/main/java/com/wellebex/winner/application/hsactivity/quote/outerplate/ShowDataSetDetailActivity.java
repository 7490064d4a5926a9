/*
 * Shows the fields of one global index row picked from OuterPlateActivity. initContent reads the
 * row position, layout resource id and title from the intent, fetches the row's packet from
 * ActivityNavigator, and positions the shared OuterPlateActivity.indexQuery on that row. It then
 * loads a view configuration keyed by indexQuery's function id and that resource. The list adapter
 * is built from that configuration and the packet.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ConfigGroup;
import unnamed.MenuItem2;
import unnamed.ViewConfigLoader;
import unnamed.ViewFactory;

public class ShowDataSetDetailActivity extends AbstractListActivity {
	private TablePacket packet;
	private String title;
	private ConfigGroup detailView;

	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.winner_detail_activity);
		LinearLayout contextMenu = (LinearLayout) findViewById(R.id.context_menu_ll);
		// Hides the bottom menu when the layout includes it; both menu getters return null.
		if (contextMenu != null) {
			contextMenu.setVisibility(View.GONE);
		}

		Intent localIntent = getIntent();
		int index = localIntent.getIntExtra("dataset_index", 0);
		packet = ActivityNavigator.getPacket(index);
		// Needs OuterPlateActivity.indexQuery to have been set by the list screen; if it is null,
		// this line throws NullPointerException.
		OuterPlateActivity.indexQuery.setIndex(index);
		title = localIntent.getStringExtra("activity_title_key");
		int resId = localIntent.getIntExtra("key_funcresid", 0);
		// A missing resource id defaults to 0, which makes the screen finish.
		if (resId == 0) {
			finish();
		}
		detailView = ViewConfigLoader.getInstance(this).loadConfig(
				String.valueOf(OuterPlateActivity.indexQuery.getFunctionId()),
				resId);
		setListAdapter(ViewFactory.createInfoList(getApplicationContext(),
				detailView, packet));
	}

	@Override
	public CharSequence getAppTitle() {
		// Falls back to the base class title when the intent carries no title.
		return title == null ? super.getAppTitle() : title;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return null;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return null;
	}
}
