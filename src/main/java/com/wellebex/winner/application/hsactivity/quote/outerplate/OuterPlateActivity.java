/*
 * Lists global stock indices, loading them one page at a time in the same way as the forex list
 * but with 15 rows per page. onResume and onPageLoaded call requestPage, which sends
 * queryGlobalStockIndex through handler. When triggerRefresh runs, applyIndexQuery moves whatever
 * is in indexQuery into the adapter. Clicking a row opens ShowDataSetDetailActivity with the row's
 * position. That screen reads the same static indexQuery, so indexQuery must be set before either
 * screen uses it.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DataSetTableAdapter;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.OuterPlateMessageHandler;
import unnamed.RequestHelper;

/**
 * Paged list of global stock indices, indexPageSize rows per page. The last response is kept in the
 * static indexQuery so the detail screen can read it.
 */
public class OuterPlateActivity extends AbstractListActivity {
	private int currentPage = 1;
	private int requestId = 0;
	private int targetPage = 0;
	private boolean firstLoad = true;
	private short startPos = 0;
	/**
	 * Rows per page; for example, page 2 starts at row 15.
	 */
	public int indexPageSize = 15;

	private Handler handler = new OuterPlateMessageHandler(this);
	private boolean indexHasMore = true;
	private boolean pageShift = false;
	private boolean focusPending = true;
	/**
	 * Holds the cursor that the rows and the detail screen use. The detail screen moves it with
	 * setIndex, and each row moves it back to its own index before reading.
	 */
	public static InfoGlobalStockIndexQuery indexQuery;

	DataSetTableAdapter<CustomerQuoteView> indexAdapter;

	/**
	 * Applies indexQuery to the list. It throws if indexQuery is still null.
	 */
	private void applyIndexQuery() {
		{
			// The requested page becomes current only once its reply is applied. After a scroll
			// request the value is -1.
			currentPage = targetPage;
			hideLoadingDialog();
			if (firstLoad) {
				// Created once, on the first reply; each row is a CustomerQuoteView.
				indexAdapter = new DataSetTableAdapter<CustomerQuoteView>(
						this, CustomerQuoteView.class);
				indexAdapter.setDetailMode(false);
				indexAdapter.setSelectedIndex(indexPageSize);
				firstLoad = false;
			} else {
				// When the reply answers a scroll, moves the window one page, in the direction
				// the base class recorded.
				if (pageShift && hasMore)
					currentPageStart += indexPageSize;
				else if (pageShift)
					currentPageStart -= indexPageSize;
				// Cleared so that a later reload, such as the one in onResume, does not shift the
				// window a second time.
				pageShift = false;
				indexAdapter.setDetailMode(false);
			}
			// The adapter keeps a reference to the shared static packet rather than a per-screen
			// copy.
			indexAdapter.setPacket(indexQuery);
			getListView().setSelection(currentPosition);
			setListAdapter(indexAdapter);
			// Only a full page of indexPageSize rows allows onPageLoaded to ask for more.
			if (indexQuery.getRowCount() == indexPageSize) {
				indexHasMore = true;
			} else {
				indexHasMore = false;
			}
			// In paging mode the selection is restored, and focus is taken from the menu buttons
			// the first time only.
			if (isPagingEnabled()) {
				getListView().setSelection(currentPosition);
				if (focusPending == true) {
					disableFocus();
					focusPending = false;
				}
			}
			Log.i("outerplate",""+indexQuery.getRowCount());
		}
	}

	/**
	 * Makes the bottom menu buttons and the home and search buttons unfocusable. A missing or
	 * differently typed button raises an exception, which is printed, and the other steps are
	 * skipped.
	 */
	private void disableFocus() {
		try {
			for (int i = 0; i < contextMenuButtons.length; i++) {
				contextMenuButtons[i].setFocusable(false);
			}
			// 上
			((Button) this.findViewById(R.id.home_button)).setFocusable(false);
			((Button) this.findViewById(R.id.search_button))
					.setFocusable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Id of the latest index request, read by code outside the activity.
	 */
	public static int getRequestId(OuterPlateActivity paramOuterPlateActivity) {
		return paramOuterPlateActivity.requestId;
	}

	/**
	 * Lets outside code apply the current contents of indexQuery to the list.
	 */
	public static void triggerRefresh(OuterPlateActivity paramOuterPlateActivity) {
		paramOuterPlateActivity.applyIndexQuery();
	}

	/**
	 * With paging disabled, page 3 gives startPos (3 - 1) * 15 = 30, cast to short. With paging
	 * enabled, the offset stored by onPageLoaded is used.
	 */
	private void requestPage(int paramInt) {
		{
			targetPage = paramInt;
			showLoadingDialog();
			if (!isPagingEnabled()) {
				startPos = (short) ((paramInt - 1) * indexPageSize);
			}
			requestId = RequestHelper.queryGlobalStockIndex(handler, startPos,
					indexPageSize, null, null, null, null);
		}
	}

	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.quote_outerplate_activity);
		getListView().setFocusable(true);
		getListView().requestFocus();
		getListView().setItemsCanFocus(true);
		setupContextMenu(null);// 初始化底部
		if (isPagingEnabled()) {
			contentListView.setOnKeyListener(getKeyListener());
			contentListView.setOnTouchListener(getTouchListener());
			contentListView.setOnScrollListener(getScrollListener());
		}
	}

	/**
	 * Passes the clicked position, the detail layout resource and the title to the detail screen.
	 * ActivityNavigator.startWithPacket receives the row's packet, which the detail screen then
	 * fetches by that same position.
	 */
	@Override
	public void onListItemClicked(ListView paramListView, View rowLayout,
			int paramInt, long paramLong) {
		super.onListItemClicked(paramListView, rowLayout, paramInt, paramLong);
		DataSetTableView tmpView = (DataSetTableView) rowLayout;
		Intent intent = new Intent();
		intent.putExtra("dataset_index", paramInt);
		intent.putExtra("tid", R.string.ft_cdxq);
		intent.putExtra("key_funcresid", R.raw.outerplate);
		intent.putExtra("activity_title_key", "外盘详情");
		intent.setClass(this, ShowDataSetDetailActivity.class);
		ActivityNavigator.startWithPacket(this, tmpView.getPacket(), intent);
	}

	/**
	 * Fetches the window that starts at paramShort only when the last reply was a full page;
	 * otherwise it shows the edge toast.
	 */
	@Override
	public void onPageLoaded(short paramShort, int paramInt3) {
		if (indexHasMore) {
			startPos = paramShort;
			pageShift = true;
			requestPage(-1);
		} else {
			showEdgeToast(true);
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.home_btn_11_text);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getStockMarketMenuItems(); // 设置底部菜单
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getOuterPlateMoreMenuItems();
	}

	/**
	 * Reloads the current page on every resume. pageShift is cleared first so that the reply does
	 * not move the window.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		pageShift = false;
		requestPage(currentPage);
	}
}
