/*
 * Screen for confirming an electronic statement: on start it shows a loading dialog and requests
 * the client's bill, and BillQueryHandler receives the reply. buildHtml turns the bill packet into
 * a simple HTML page for the WebView, which has built-in zoom controls. Button clicks go to
 * BillConfirmClickListener, which reaches the private confirm and open-trade actions through the
 * static perform methods.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientBillQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

import java.util.List;

import unnamed.BillConfirmClickListener;
import unnamed.BillQueryHandler;
import unnamed.BillWebViewClient;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * 类描述：电子对账单确认页面
 */

public class BillConfirmActivity extends AbstractActivity {
	private String billTitle = "账单确认";
	private WebView webView;
	/**
	 * Public so that it can be passed with the bill query; it also renders the reply.
	 */
	public Handler handler = new BillQueryHandler(this); // 查询账单回调

	private View.OnClickListener buttonClickListener = new BillConfirmClickListener(this);

	@Override
	public CharSequence getAppTitle() {
		return billTitle;
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		// No listener is given for the more-menu.
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getEmptyMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getMyStockQuoteMenuItems();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.bill_confirm_activity);

		webView = (WebView) findViewById(R.id.bill_confirm_item);

		Button buttonOk = (Button) findViewById(R.id.bill_confirm_but_ok);
		buttonOk.setOnClickListener(buttonClickListener);

		Button buttonCancel = (Button) findViewById(R.id.bill_confirm_but_cancel);
		buttonCancel.setOnClickListener(buttonClickListener);

		webView.setWebViewClient(new BillWebViewClient(this, null));
		webView.getZoomControls();
		webView.getSettings().setBuiltInZoomControls(true);

		loadBill();
	}

	/**
	 * Returns null when there is no packet, so callers must handle a null page.
	 */
	private static String buildHtml(FutsClientBillQuery pack) {
		if (pack == null) {
			return null;
		}

		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><style></style></head><body>");

		// Resets the row cursor, so a packet that was read before is still rendered from its first
		// row.
		pack.beforeFirst();

		// Each row becomes one non-wrapping line followed by a break; three rows give three lines.
		while (pack.nextRow()) {
			stringbuffer.append("<nobr>");
			stringbuffer.append(pack.getCheckTabData());
			stringbuffer.append("</nobr><br/>");
		}

		stringbuffer.append("</body></html>");
		return stringbuffer.toString();
	}

	private void loadBill() {
		showLoadingDialog();
		RequestHelper.queryClientBill(handler);
	}

	private void doConfirmBill() {
		// Unlike loadBill, no loading dialog is shown and null is passed as the handler argument.
		RequestHelper.confirmClientBill(null);
	}

	/**
	 * This screen is not finished here, so it stays on the back stack below the futures trade
	 * screen.
	 */
	private void openFuturesTrade() {
		Intent intent = new Intent();
		intent.setClass(this, FuturesTradeActivity.class);
		startActivity(intent);
	}

	// 供外部监听器和回调访问的方法
	public static WebView getWebView(BillConfirmActivity activity) {
		return activity.webView;
	}

	public static String buildBillHtml(BillConfirmActivity activity, FutsClientBillQuery pack) {
		return buildHtml(pack);
	}

	public static void performConfirmBill(BillConfirmActivity activity) {
		activity.doConfirmBill();
	}

	public static void performOpenFuturesTrade(BillConfirmActivity activity) {
		activity.openFuturesTrade();
	}
}
