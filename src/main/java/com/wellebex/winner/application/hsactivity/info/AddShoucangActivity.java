/*
 * Shows a list of saved titles: initContent inflates the layout, loadShoucangTitles copies every
 * value stored in the "zixun_shoucang" preferences into shoucangTitles, and that list is handed to
 * a CollectionAdapter set on the ListView.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CollectionAdapter;

/**
 * 我的收藏
 */
public class AddShoucangActivity extends AbstractActivity {

	ListView shoucangList;
	List<String> shoucangTitles;

	CollectionAdapter adapter;

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.info_shoucang_activity);
		shoucangList = (ListView) this.findViewById(R.id.shoucang_list);
		// Must run before the adapter is built, because it creates the list that the adapter
		// receives.
		loadShoucangTitles();
		adapter = new CollectionAdapter(this, shoucangTitles);
		shoucangList.setAdapter(adapter);
	}

	@Override
	public CharSequence getAppTitle() {
		return "我的收藏";
	}

	public void loadShoucangTitles() {
		shoucangTitles = new ArrayList<String>();
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"zixun_shoucang", Activity.MODE_PRIVATE);
		// 使用getAll()方法获得全部键值对
		Map<String, ?> map = mySharedPreferences.getAll();
		// 将所有值加入列表
		Iterator<String> iterator = map.keySet().iterator();
		// Keys are used only to look up values. The order follows the map's iteration and is not
		// sorted, and an empty preferences file gives an empty list.
		while (iterator.hasNext()) {
			shoucangTitles.add(map.get(iterator.next()).toString());
		}
	}
}
