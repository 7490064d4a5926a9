/*
 * Builds the F10 screen for one stock. initContent reads the stock and the caller name from the
 * Intent. Only when a stock is present does it send an InfoServiceNoQuery for site "FA" through
 * NetworkHub, with an F10Handler as the reply target. The static helpers let outside code read and
 * replace queryService and fromActivity and call addServiceButtons, which turns matching rows of a
 * reply into ZixunButton views in serviceContainer. The title, the extra menu and the refresh
 * action that opens FenshiActivity all depend on the stock field.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.F10CancelClickListener;
import unnamed.F10ExitClickListener;
import unnamed.F10Handler;
import unnamed.F10ZixunClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.StockQuote;
import unnamed.ViewFactory;

/**
 * F10资讯
 */
public class F10Activity extends AbstractActivity {

	private InfoServiceNoQuery queryService;
	public AlertDialog.Builder dialogBuilder = null;
	public Handler handler = new F10Handler(this);

	private LinearLayout serviceContainer;
	private StockQuote stock;
	private String fromActivity;
	private int index = 0;

	private View.OnClickListener clickListener = new F10ZixunClickListener(this);

	private View pendingView = null;

	private void requestServiceList() {
		InfoServiceNoQuery service = new InfoServiceNoQuery();
		service.setServiceSite("FA");
		NetworkHub.sendPacket(service, handler);
	}

	// 两位站点只显示两位的子项，否则只显示三位的子项
	private void addServiceButtons(InfoServiceNoQuery result) {
		// A null reply, or one without answer data, adds nothing.
		if (result == null || result.getAnsDataObj() == null)
			return;

		result.beforeFirst();
		// The site read before the first row decides the mode. A two-character site such as "FA"
		// keeps only rows whose site has exactly two characters, while any longer site keeps only
		// three-character rows. Rows with other lengths never produce buttons.
		boolean site = result.getServiceSite().length() > 2;

		String name;
		String value;
		String serviceNo;

		if (!site) {
			while (result.nextRow()) {
				name = result.getServiceName();
				value = result.getServiceSite();
				serviceNo = result.getServiceNo();

				if (result.getServiceSite().length() == 2) {
					ZixunButton button = ViewFactory.createZixunButton(name,
							getApplicationContext(), clickListener, value,
							serviceNo);
					// This method never removes existing children, so each call appends to what is
					// already shown.
					serviceContainer.addView(button);
				}
			}
		} else {
			while (result.nextRow()) {
				name = result.getServiceName();
				value = result.getServiceSite();
				serviceNo = result.getServiceNo();
				if (result.getServiceSite().length() == 3) {
					ZixunButton button = ViewFactory.createZixunButton(name,
							getApplicationContext(), clickListener, value,
							serviceNo);
					serviceContainer.addView(button);
				}
			}
		}
	}

	/**
	 * These static helpers let code outside the class reach private members, and each setter
	 * returns the value it stored.
	 */
	public static void refreshServiceButtons(F10Activity f10,
			InfoServiceNoQuery queryService) {
		f10.addServiceButtons(queryService);
	}

	public static InfoServiceNoQuery getQueryService(F10Activity f10) {
		return f10.queryService;
	}

	public static InfoServiceNoQuery setQueryService(F10Activity f10,
			InfoServiceNoQuery queryService) {
		f10.queryService = queryService;
		return queryService;
	}

	public static String getFromActivity(F10Activity f10) {
		return f10.fromActivity;
	}

	public static String setFromActivity(F10Activity f10, String fromActivity) {
		f10.fromActivity = fromActivity;
		return fromActivity;
	}

	public static StockQuote getStockOf(F10Activity f10) {
		return f10.stock;
	}

	@Override
	public void onRefreshData() {
		// Does nothing without a stock; otherwise it starts FenshiActivity with the stock under
		// "stock_key", the same key this screen reads.
		StockQuote quote = getStockQuote();
		if (quote != null) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), FenshiActivity.class);
			intent.putExtra("stock_key", quote);
			startActivity(intent);
		}
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

		setContentView(R.layout.info_f10_activity);

		serviceContainer = (LinearLayout) this
				.findViewById(R.id.linear_layout_container1);

		Intent intent = getIntent();
		// A missing extra leaves stock null, which skips the request, gives the plain "F10" title
		// and empties the extra menu.
		stock = (StockQuote) intent.getSerializableExtra("stock_key");
		fromActivity = intent.getStringExtra("fromActivity");

		setupContextMenu((View.OnClickListener) null);

		if (stock != null) {
			requestServiceList();
		}
	}

	@Override
	public CharSequence getAppTitle() {
		if (stock != null) {
			return "F10-" + stock.getName();
		} else {
			return "F10";
		}
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getStockInfoMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		// Without a stock there are no extra menu items.
		if (stock == null) {
			return new ArrayList<MenuItem2>();
		}
		// The extra items depend on the stock's market, taken from its code info.
		return MenuItems.getQuotePriceMenuItems(stock.getCodeInfo().getMarket());
	}

	@Override
	public String getWarningText() {
		// warningTitle is inherited, and this screen supplies no text of its own.
		return warningTitle;
	}

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		// A new listener holding this activity is created on each call.
		return new F10ExitClickListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new F10CancelClickListener(this);
	}

	public StockQuote getStockQuote() {
		return stock;
	}

}
