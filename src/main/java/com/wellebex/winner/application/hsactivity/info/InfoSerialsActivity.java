/*
 * Shows a paged list of news titles for one service code. initContent reads the service, site,
 * title, caller name and stock from the Intent and requests the first page. Replies go to an
 * InfoSerialsHandler bound to this activity. The static helpers let outside code store the latest
 * packet and pass it to applyPacket, which appends its rows to the titles, dates and serialNos
 * lists and rebuilds the adapter. When the list reports a loaded page, the next start position is
 * requested. Going back returns to F10Activity or ZonghezixunActivity depending on the caller
 * name.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.InfoTitleView;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.DataSetTableAdapter;
import unnamed.InfoSerialsClickListener;
import unnamed.InfoSerialsHandler;
import unnamed.RequestHelper;
import unnamed.StockQuote;

/**
 * InfoSerialsActivity: 打开相应资讯列表
 **/
public class InfoSerialsActivity extends AbstractListActivity {

	private StockQuote stock;

	private String serviceCode;
	private String site;
	private String fromActivity;
	private String pageTitle;

	/**
	 * The three lists are filled together row by row, so one position refers to the same item in
	 * each; list clicks rely on this.
	 */
	public ArrayList<String> titles = new ArrayList<String>();
	public ArrayList<String> dates = new ArrayList<String>();
	public ArrayList<String> serialNos = new ArrayList<String>();

	/**
	 * Only seeds the first request; later pages are derived from startPosition.
	 */
	private int startIndex = 0;
	private int titlePageSize = 20;
	/**
	 * Kept as the string sent with the last request, so the next page can parse it back and add
	 * titlePageSize.
	 */
	private String startPosition;
	private InfoGetSerialNoPacket packet;

	private Handler handler = new InfoSerialsHandler(this);

	protected View.OnClickListener itemClickListener = new InfoSerialsClickListener(
			this);

	// 返回F10
	public static void openF10Static(InfoSerialsActivity phonereader) {
		phonereader.openF10();
	}

	// 返回资讯列表
	public static void openZonghezixunStatic(InfoSerialsActivity phonereader) {
		phonereader.checkListView();
	}

	// 回退到F10
	private void openF10() {
		// The stock and caller name are attached only when a stock exists; otherwise F10Activity
		// opens without a stock and sends no request.
		Intent intent = new Intent(getApplicationContext(), F10Activity.class);
		if (stock != null) {
			intent.putExtra("stock_key", stock);
			intent.putExtra("fromActivity", "InfoSerialsActivity");
		}
		startActivity(intent);
		clearLists();
		this.finish();
	}

	// 资讯列表回退
	private void checkListView() {
		// Only a non-null service and site are passed on, while the caller name is always set.
		Intent intent = new Intent(getApplicationContext(),
				ZonghezixunActivity.class);
		if (serviceCode != null) {
			intent.putExtra("info_service", serviceCode);
		}
		if (site != null) {
			intent.putExtra("info_site", site);
		}
		intent.putExtra("fromActivity", "InfoSerialsActivity");
		startActivity(intent);
		clearLists();
		this.finish();
	}

	private void clearLists() {
		titles.clear();
		dates.clear();
		System.gc();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(com.wellebex.stockwinner.xhqh.R.layout.info_serial_activity);
		Intent intent = getIntent();
		serviceCode = intent.getStringExtra("info_service");
		site = intent.getStringExtra("info_site");
		pageTitle = intent.getStringExtra("activity_title_key");
		fromActivity = intent.getStringExtra("fromActivity");
		stock = (StockQuote) intent.getSerializableExtra("stock_key");
		contentListView.setOnKeyListener(getKeyListener());
		contentListView.setOnTouchListener(getTouchListener());
		contentListView.setOnScrollListener(getScrollListener());
		// startIndex is still 0 here, so the first request asks for rows from position 0.
		loadPage(this.startIndex);
	}

	@Override
	public void onPageLoaded(short lastId, int startNo) {
		if (packet != null) {
			// Each following page starts titlePageSize past the last requested start, giving 0, 20, 40
			// and so on.
			this.loadPage(Integer.parseInt(startPosition) + titlePageSize);
		}
	}

	@Override
	protected View.OnClickListener getDefaultClickListener() {
		return itemClickListener;
	}

	@Override
	public CharSequence getAppTitle() {

		return pageTitle == null ? super.getAppTitle() : pageTitle;
	}

	public void loadPage(int startIndex) {
		// A loading dialog is shown before every page request.
		showLoadingDialog();
		// The start is narrowed to a short before it is sent, so values above 32767 wrap: for
		// example, 32780 becomes -32756.
		startPosition = String.valueOf((short) startIndex);
		RequestHelper.querySerialNo(serviceCode, startPosition, titlePageSize,
				handler);
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		// The position indexes all three lists, so it must be below titles.size().
		super.onListItemClicked(l, v, position, id);
		ActivityNavigator.openDisplayDetail(this, "", titles.get(position),
				dates.get(position), serialNos.get(position));
	}

	/**
	 * 实现操作回退到相应的操作栏
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the two caller names tested here lead back to another screen; any other value
			// just finishes.
			if (fromActivity.equals("F10Activity")) {
				this.openF10();
			} else if (fromActivity.equals("ZonghezixunActivity")) {
				checkListView();
			}
			finish();
			break;
		}
		// Returns false for every key, including back.
		return false;
	}

	// 将通过网络返回的资讯列表应用到界面
	private void applyPacket(InfoGetSerialNoPacket packet) {
		if (packet != null) {
			// Rows are added only when the packet carries answer data, but the adapter is still
			// rebuilt when it does not.
			if (packet != null && packet.getAnsDataObj() != null) {
				packet.beforeFirst();
				while (packet.nextRow()) {
					titles.add(packet.getTitle());
					dates.add(packet.getSendDate());
					serialNos.add(packet.getSerialNo());
				}
			}

			// A new adapter wraps the full titles and dates lists each time, so earlier pages stay
			// visible after a new page arrives.
			DataSetTableAdapter adapter = new DataSetTableAdapter<>(
					getApplicationContext(), InfoTitleView.class, titles, dates,
					titlePageSize);
			adapter.setPacket(packet);
			setListAdapter(adapter);
			// This scrolls to the first row of the newly appended page, for example 40 - 20 = 20.
			// If there are fewer than titlePageSize rows, the value is negative.
			this.getListView().setSelection(titles.size() - titlePageSize);
		}
	}

	public static void setListLoading(InfoSerialsActivity activity, boolean isLoading) {
		activity.showEdgeToast(isLoading);
	}

	/**
	 * setPacket returns the packet it stored. A non-null stored packet is what lets onPageLoaded
	 * request the next page.
	 */
	public static InfoGetSerialNoPacket setPacket(InfoSerialsActivity activity,
			InfoGetSerialNoPacket packet) {
		activity.packet = packet;
		return packet;
	}

	public static InfoGetSerialNoPacket getPacket(InfoSerialsActivity activity) {
		return activity.packet;
	}

	public static String getFromActivity(InfoSerialsActivity activity) {
		return activity.fromActivity;
	}

	public static void handlePacket(InfoSerialsActivity activity,
			InfoGetSerialNoPacket packet) {
		activity.applyPacket(packet);
	}
}
