/*
 * Shows a web page in a WebView. The URL comes from the intent extra "key_url" and the title from
 * "activity_title_key", and each falls back to the built-in default when its extra is absent. The
 * view gets a client built with this activity, the title bar button gets a back listener, and the
 * menus come from MenuItems.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.List;

import unnamed.HtmlBackClickListener;
import unnamed.HtmlWebViewClient;
import unnamed.MenuItem2;
import unnamed.MenuItems;

public class HtmlActivity extends AbstractActivity {

	private String defaultUrl = "http://www.forum.example/wap/index.ftl";
	private WebView webView;
	private String title = "示例论坛";

	/**
	 * Gives code outside the class access to the private WebView.
	 */
	public static WebView getWebViewField(HtmlActivity activity) {
		return activity.webView;
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.html_activity);
		webView = (WebView) findViewById(R.id.help_contents);
		
		webView.setWebViewClient(new HtmlWebViewClient(this, null));
		webView.getZoomControls();
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);

		
		String url = getIntent().getStringExtra("key_url");
		
		// This local shadows the title field. Only a non-null extra replaces the field, and an
		// empty string counts as non-null.
		String title = getIntent().getStringExtra("activity_title_key");
		
		if(title!=null)
		{
			this.title = title;
		}
		
		if(url==null)
		{
			url = defaultUrl;
		}
		webView.loadUrl(url);
		setupContextMenu((View.OnClickListener) null);
	}

	@Override
	protected View.OnClickListener getDefaultClickListener() 
	{
		// Each call builds a new listener bound to this activity.
		return new HtmlBackClickListener(this);
	}

	@Override
	public CharSequence getAppTitle() {
		return title;
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		// Extra menu entries come from the shared stock-quote list, while the main menu is empty.
		return MenuItems.getMyStockQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getEmptyMenuItems();
	}

}
