/*
 * Lists index quotes for one cache key. onResume takes the key from the intent's "index_type"
 * extra, or "page_indexs" when the intent has no extras. It then calls refreshData, which fills
 * stocks from a comma-separated code string stored in app config under that key and binds a fresh
 * adapter over stocks. refreshData then asks RequestHelper for quote fields of every listed code,
 * passing quoteListener and refreshHandler, which are both built with this activity. onPause
 * cancels the quote subscription, so each resume sends a new request.
 */
package com.wellebex.winner.application.hsactivity.quote.indexs;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;
import com.wellebex.winner.application.hsactivity.base.items.MyStockView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DapanNetListener;
import unnamed.DapanStockHandler;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.MyStockComponent;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockListAdapter;
import unnamed.StockQuote;

public class DapanStockActivity extends AbstractStockListActivity {

	protected StockListAdapter<MyStockView> indexAdapter;
	/**
	 * Filled once from the cache and kept across resumes; loadCachedIndexes reads the config only
	 * while this list is empty, so a different cache key on a later resume does not replace the
	 * codes already loaded.
	 */
	public List<StockQuote> stocks = new ArrayList();
	private int pageCount = 0;

	public String indexCacheKey = "page_indexs";
	private NetworkListener quoteListener = new DapanNetListener(this);

	public Handler refreshHandler = new DapanStockHandler(this);

	/**
	 * Codes for which QuoteUtils.parseCodeInfo returns null are skipped; a missing or empty config
	 * value leaves the list empty, and refreshData then sends its request with no codes.
	 */
	private void loadCachedIndexes() {
		if ((this.stocks == null) || (this.stocks.size() <= 0)) {
			String indexsStr = getWinnerApp().getConfig()
					.getValue(this.indexCacheKey);
			if ((indexsStr == null) || (indexsStr.length() == 0)) {
				return;
			}
			String[] codes = indexsStr.split(",");
			for (String code : codes) {
				CodeInfo codeInfo = QuoteUtils.parseCodeInfo(code);
				if (codeInfo != null) {
					StockQuote sq = new StockQuote();
					sq.setCodeInfo(codeInfo);
					this.stocks.add(sq);
				}
			}
		}
	}

	/**
	 * Any exception while reading the cache shows a message and returns before the adapter is
	 * rebuilt and before any quote request is sent.
	 */
	private void refreshData() {
		showLoadingDialog();
		try {
			loadCachedIndexes();
		} catch (Exception e) {
			showMessage("指数缓存出错！");
			e.printStackTrace();
			return;
		}
		// Runs after the cache is loaded so the new adapter is built over the filled list.
		checkListView();

		List<CodeInfo> CodeInfos = new ArrayList();
		for (StockQuote stock : stocks) {
			CodeInfos.add(stock.getCodeInfo());
		}
		RequestHelper.requestQuoteFieldsForList(CodeInfos,
				MyStockComponent.headerBytes, this.quoteListener,
				this.refreshHandler);
	}

	/**
	 * Builds a new adapter on every call instead of updating the existing one, then binds it as
	 * the list adapter.
	 */
	public void checkListView() {
		this.indexAdapter = new StockListAdapter(this,
				MyStockView.class);
		this.indexAdapter.setItems(this.stocks);
		setListAdapter(this.indexAdapter);
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.quote_index_activity);

		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();

		setupContextMenu(null);
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		// The row id, cast to int, is used as the adapter index rather than the position argument.
		ActivityNavigator
				.openStockDetail(this, (StockQuote) this.indexAdapter
						.getItem((int) id));
	}

	@Override
	public CharSequence getAppTitle() {
		String title = "大盘指数";

		Bundle bundle = getIntent().getExtras();
		// A missing extra or indexType 0 keeps the default title, 1 and 2 select the two specific
		// index titles, and any other value also falls back to the default.
		int indexType = 0;
		if (bundle != null) {
			indexType = bundle.getInt("indexType");
		}

		if (indexType == 1) {
			title = "上证指数";
		} else if (indexType == 2)
			title = "中证指数";

		return title;
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getIndexRefreshMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getDapanMenuItems();
	}

	@Override
	protected void onPause() {
		// Passing null to cancelQuoteSubscription is done before super.onPause() while the page goes
		// to the background.
		RequestHelper.cancelQuoteSubscription(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bundle.getString returns null for a bundle without "index_type", so the default key
		// applies only when the intent carries no extras at all.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.indexCacheKey = bundle
					.getString("index_type");
		} else {
			this.indexCacheKey = "page_indexs";
		}
		refreshData();
	}
}
