/*
 * Shows one level of the news directory as buttons. initContent reads the site and key from the
 * Intent, applying defaults, then creates three empty lists and sends a service-number query. The
 * reply goes to a ZonghezixunHandler bound to this activity. The static helpers give outside code
 * the lists, the current key and the page counter, and showButtons runs addButtons, which turns
 * entries of the chosen depth into ZixunButton views. names, sites and serialNos are read by the
 * same index, so they must stay equal in length.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.ViewFactory;
import unnamed.ZonghezixunClickListener;
import unnamed.ZonghezixunHandler;

public class ZonghezixunActivity extends AbstractActivity {

	private LinearLayout buttonContainer;
	private String serviceSite;

	public Handler handler = new ZonghezixunHandler(this);

	private ArrayList<String> names;
	private ArrayList<String> sites;
	private ArrayList<String> serialNos;

	private String infoKey;

	private String currentKey;
	/**
	 * Recomputed on every addButtons call: it is reset to false and set only when a deeper site
	 * exists.
	 */
	private boolean hasMore = false;
	/**
	 * Starts at 1, and nextPage increments before returning, so its first call gives 2.
	 */
	private int page = 1;

	private View.OnClickListener clickListener = new ZonghezixunClickListener(
			this);

	public static String setCurrentKey(ZonghezixunActivity zonghezixun,
			String key) {
		zonghezixun.currentKey = key;
		return key;
	}

	// 更新再次显示的控件
	public static void showButtons(ZonghezixunActivity zonghezixun, int index) {
		zonghezixun.addButtons(index);
	}

	public static boolean hasMore(ZonghezixunActivity zonghezixun) {
		return zonghezixun.hasMore;
	}

	// 控制显示的页数
	public static int nextPage(ZonghezixunActivity zonghezixun) {
		return ++zonghezixun.page;
	}

	public static String getCurrentKey(ZonghezixunActivity zonghezixun) {
		return zonghezixun.currentKey;
	}

	/**
	 * These return the lists themselves rather than copies, so changes made by outside code show
	 * up in this activity.
	 */
	public static ArrayList getNames(ZonghezixunActivity zonghezixun) {
		return zonghezixun.names;
	}

	public static ArrayList getSites(ZonghezixunActivity zonghezixun) {
		return zonghezixun.sites;
	}

	public static ArrayList getSerialNos(ZonghezixunActivity zonghezixun) {
		return zonghezixun.serialNos;
	}

	public static int getPage(ZonghezixunActivity zonghezixun) {
		return zonghezixun.page;
	}

	// 只显示当前层级的站点，存在更深层级时记下hasMore
	private void addButtons(int index) {
		String name;
		String site;
		String value;
		hasMore = false;
		// index is the depth above two characters. With index 1, three-character sites become
		// buttons, shorter ones are skipped, and hasMore is set if any site is longer than three.
		// An empty sites list adds nothing and leaves hasMore false.
		for (int i = 0; i < sites.size(); i++) {
			// When index is 0, only two-character sites become buttons, and hasMore is set once
			// any site is longer than two characters.
			if (sites.get(i).length() > (index + 2)) {
				hasMore = true;
			}

			if (sites.get(i).length() == (index + 2)) {
				name = names.get(i);
				site = sites.get(i);
				value = serialNos.get(i);
				ZixunButton button = ViewFactory.createZixunButton(name,
						getApplicationContext(), clickListener, site, value);
				// Existing children are not removed here, so a second call appends after earlier
				// buttons.
				buttonContainer.addView(button);
			}
		}
	}

	// 获取当前的资讯目录信息
	private void requestServiceList() {
		// The dialog is shown before the query, and this class itself never dismisses it.
		this.showLoadingDialog();
		RequestHelper.queryServiceNo(handler, serviceSite);
	}

	@Override
	public CharSequence getAppTitle() {
		return getApplication().getString(R.string.home_btn_3_text);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getInfoMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getNewsMenuItems();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.info_zonghezixun_activity);

		buttonContainer = (LinearLayout) this
				.findViewById(R.id.linear_layout_container1);
		setupContextMenu((View.OnClickListener) null);

		Intent intent = getIntent();
		serviceSite = intent.getStringExtra("servicesite");
		infoKey = intent.getStringExtra("info_key");

		// Missing extras fall back to fixed values, so infoKey and serviceSite are never null
		// after this point.
		if (infoKey == null) {
			infoKey = "1117";
		}

		if (serviceSite == null) {
			serviceSite = "HA";
		}

		// The lists are created empty before the request, so they exist before any reply arrives.
		serialNos = new ArrayList<String>();
		sites = new ArrayList<String>();
		names = new ArrayList<String>();
		this.requestServiceList();
	}
}
