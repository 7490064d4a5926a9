/*
 * Lists forex rates and loads them one page at a time. onResume calls requestPage, which shows a
 * loading dialog, works out the starting row and sends queryForexRate to the server through
 * handler. The reply comes back through refreshList to updateList. updateList builds the adapter
 * on the first reply, shifts the visible window on replies to a scroll, and records whether a full
 * page arrived. onPageLoaded uses that flag to decide between fetching the next window and showing
 * the edge toast.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.DataSetTableAdapter;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.OuterExchangeMessageHandler;
import unnamed.OuterExchangeNavListener;
import unnamed.RequestHelper;

/**
 * Paged list of forex rates; each page holds at most forexPageSize rows.
 */
public class OuterExchangeActivity extends AbstractListActivity {
	/**
	 * Page shown by the last applied reply, and the page that onResume asks for again. It is
	 * copied from targetPage in updateList.
	 */
	private int currentPage = 1;
	/**
	 * Id returned by the latest queryForexRate call; outside code reads it through getRequestId.
	 */
	private int requestId = 0;
	/**
	 * Page asked for by the request still pending. Scroll requests set it to -1, and that value
	 * then reaches currentPage.
	 */
	private int targetPage = 0;
	/**
	 * The adapter is created only while this is true, which is on the first reply.
	 */
	private boolean firstLoad = true;
	/**
	 * Starting row sent to the server. It is computed from the page number when paging is
	 * disabled; otherwise onPageLoaded sets it.
	 */
	private short startPos = 0;
	public int forexPageSize = 20;
	/**
	 * True when the last reply had exactly forexPageSize rows; onPageLoaded checks it before
	 * asking for more.
	 */
	private boolean forexHasMore = true;
	/**
	 * Marks the pending request as started by a scroll, so that updateList moves currentPageStart
	 * by one page.
	 */
	private boolean pageShift = false;

	private Handler handler = new OuterExchangeMessageHandler(this);

	/**
	 * Makes checkListView run only on the first paged reply.
	 */
	private boolean focusPending = true;
	DataSetTableAdapter<CusOuterExchView> forexAdapter;

	/**
	 * Takes focus away from the bottom menu buttons and the home and search buttons, so focus
	 * navigation skips them. If a button is missing or of another type, the exception is printed
	 * and the other steps are not run.
	 */
	private void checkListView() {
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

	public static int getRequestId(OuterExchangeActivity paramOuterExchangeActivity) {
		return paramOuterExchangeActivity.requestId;
	}

	private void updateList(InfoForexQuery paramInfoForexQuery) {
		{
			// The page that was asked for becomes the current page only once its reply has
			// arrived.
			currentPage = targetPage;
			hideLoadingDialog();
			if (firstLoad) {
				// Each row of the list is a CusOuterExchView.
				forexAdapter = new DataSetTableAdapter<CusOuterExchView>(
						this, CusOuterExchView.class);
				forexAdapter.setDetailMode(false);
				forexAdapter.setSelectedIndex(forexPageSize);
				firstLoad = false;
			} else {
				forexAdapter.setDetailMode(false);
				// When the reply answers a scroll, moves the window forward or back one page,
				// depending on the scroll direction the base class recorded.
				if (pageShift && hasMore)
					currentPageStart += forexPageSize;
				else if (pageShift)
					currentPageStart -= forexPageSize;
				// Cleared here so that a later full reload, such as the one in onResume, does not
				// move the window again.
				pageShift = false;
			}
			forexAdapter.setPacket(paramInfoForexQuery);
			getListView().setSelection(currentPosition);
			setListAdapter(forexAdapter);
			// A full page means more rows may follow. For example, 20 rows out of 20 sets the flag
			// to true and 13 rows sets it to false. A last page with exactly 20 rows still counts
			// as more.
			if (paramInfoForexQuery.getRowCount() == forexPageSize) {
				forexHasMore = true;
			} else {
				forexHasMore = false;
			}
			if (isPagingEnabled()) {
				getListView().setSelection(
						currentPosition);
				if (focusPending == true) {
					checkListView();
					focusPending = false;
				}
			}
			Log.i("outerexchange",""+paramInfoForexQuery.getRowCount());
		}
	}

	/**
	 * Lets code outside the activity start a page request.
	 */
	public static void requestPageOf(OuterExchangeActivity paramOuterExchangeActivity,
			int paramInt) {
		paramOuterExchangeActivity.requestPage(paramInt);
	}

	/**
	 * Entry point through which a forex reply reaches updateList.
	 */
	public static void refreshList(OuterExchangeActivity paramOuterExchangeActivity,
			InfoForexQuery paramInfoForexQuery) {
		paramOuterExchangeActivity.updateList(paramInfoForexQuery);
	}

	public static int getCurrentPage(OuterExchangeActivity paramOuterExchangeActivity) {
		return paramOuterExchangeActivity.currentPage;
	}

	/**
	 * Page numbers start at 1. With paging disabled, page 3 gives startPos (3 - 1) * 20 = 40. The
	 * value is cast to short, so it wraps above 32767. With paging enabled, startPos keeps
	 * whatever onPageLoaded last stored, or 0 at first.
	 */
	private void requestPage(int paramInt) {
		{
			targetPage = paramInt;
			showLoadingDialog();
			if (!isPagingEnabled())
				startPos = (short) ((paramInt - 1) * forexPageSize);
			requestId = RequestHelper.queryForexRate(handler, startPos, forexPageSize,
					null, null, null, null);
		}
	}

	View.OnClickListener clickListener = new OuterExchangeNavListener(this);

	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.quote_outerexchange_activity);
		getListView().setFocusable(true);
		getListView().requestFocus();
		getListView().setItemsCanFocus(true);
		setupContextMenu(null);// 初始化底部
		// The base class's key, touch and scroll listeners are attached to the list only in paging
		// mode.
		if (isPagingEnabled()) {
			contentListView.setOnKeyListener(getKeyListener());
			contentListView.setOnTouchListener(getTouchListener());
			contentListView.setOnScrollListener(getScrollListener());
		}
	}

	/**
	 * paramShort is the starting row of the window to load. It is requested only if the last reply
	 * filled a whole page; otherwise the edge toast is shown.
	 */
	@Override
	public void onPageLoaded(short paramShort, int paramInt3) {
		if (forexHasMore) {
			startPos = paramShort;
			pageShift = true;
			requestPage(-1);
		} else {
			showEdgeToast(true);
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.home_btn_12_text);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getQuoteRefreshMenuItems(); // 设置底部菜单
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getForeignExchangeMoreMenuItems();
	}

	/**
	 * Runs on the first start and again on each return to the screen. pageShift is cleared so that
	 * reloading currentPage replaces the data without moving the window. On first start
	 * currentPage is 1, so the request begins at row 0.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		pageShift = false;
		requestPage(currentPage);
	}
}
