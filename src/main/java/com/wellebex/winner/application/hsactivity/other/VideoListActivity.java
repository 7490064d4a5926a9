/*
 * Shows a fixed list of four video entries and plays the chosen one. initContent creates the two
 * lists. Each onResume builds VideoListItem objects from the three parallel arrays, then copies
 * them into row maps for a SimpleAdapter. A row click looks up the item at the same position and
 * starts PlayVideoActivity with its URL and title as extras.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MenuItems;
import unnamed.MenuItem2;
import unnamed.VideoListItem;

/**
 * 视频列表
 */
public class VideoListActivity extends AbstractListActivity {

	/**
	 * Row i of the list corresponds to entry i here, which onListItemClicked relies on when it
	 * indexes by position.
	 */
	List<VideoListItem> videoItems;

	/**
	 * Stays null until initContent, so bindListData must not run before it.
	 */
	List<Map<String, Object>> adapterData = null;

	/**
	 * Indexed by the same i as titles and urls, so it must be at least as long as titles or
	 * buildVideoItems throws ArrayIndexOutOfBoundsException.
	 */
	private static int[] logoIds = new int[] {
			R.drawable.video_default_img, R.drawable.video_default_img,
			R.drawable.video_default_img, R.drawable.video_default_img };

	private String[] titles = new String[] { "视频一", "视频二", "视频三", "视频四" };
	private String[] urls = new String[] {
			"http://forum.ea3w.com/coll_ea3w/attach/2008_10/12237832415.3gp",
			"http://forum.ea3w.com/coll_ea3w/attach/2008_10/12237832415.3gp",
			"http://forum.ea3w.com/coll_ea3w/attach/2008_10/12237832415.3gp",
			"http://forum.ea3w.com/coll_ea3w/attach/2008_10/12237832415.3gp" };

	private void buildVideoItems() {

		for (int i = 0; i < titles.length; i++) {

			// The drawable id for the row is stored through setPosition, and bindListData reads it
			// back with getPosition.
			VideoListItem vlItem = new VideoListItem(this, null);
			vlItem.setName(titles[i]);
			vlItem.setPosition(logoIds[i]);
			vlItem.setUrl(urls[i]);
			videoItems.add(vlItem);
		}

	}

	protected void bindListData() {

		// Clearing first keeps rows from piling up, since onResume rebinds on every return to the
		// screen.
		adapterData.clear();

		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ivLogo", videoItems.get(i).getPosition());
			item.put("tvVideoNames", videoItems.get(i).getName());

			adapterData.add(item);
		}

		// The from keys and to ids pair by index: "tvVideoNames" fills tvVideoName and "ivLogo"
		// fills the ivLogo image with the stored drawable id.
		SimpleAdapter mAdapter = new SimpleAdapter(this, adapterData,
				R.layout.other_video_list_item, new String[] { "tvVideoNames",
						"ivLogo" }, new int[] { R.id.tvVideoName, R.id.ivLogo });
		setListAdapter(mAdapter);
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		// Both lists must exist before onResume calls buildVideoItems and bindListData.
		adapterData = new ArrayList<Map<String, Object>>();
		videoItems = new ArrayList<VideoListItem>();
		this.getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		getListView().setItemsCanFocus(true);
		setupContextMenu(null);
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		VideoListItem item = videoItems.get(position);
		Intent intent = new Intent(this, PlayVideoActivity.class);
		Bundle bundle = new Bundle();
		// PlayVideoActivity receives these under the keys "videoUrl" and "title".
		bundle.putString("videoUrl", item.getUrl());
		bundle.putString("title", item.getName());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public CharSequence getAppTitle() {
		return "在线视频";
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return null;
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getHomeSettingMenuItems();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Building must come first, because bindListData reads videoItems by index.
		buildVideoItems();
		bindListData();
	}
}
