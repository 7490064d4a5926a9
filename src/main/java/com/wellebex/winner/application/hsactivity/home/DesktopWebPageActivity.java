/*
 * Shows a web page named and addressed by config values. initContent inflates the layout and
 * attaches a DesktopWebViewClient built with this activity. It then enables JavaScript and
 * built-in zoom and loads the URL read from the "desktop_weburl" key.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.DesktopWebViewClient;

public class DesktopWebPageActivity extends AbstractActivity {
	private WebView webView;
	
	@Override
	public CharSequence getAppTitle() {
		// The title is read from config on every call, so it follows the current
		// "desktop_weburl_name" value.
		return WinnerApplication.getInstance().getConfig().getValue(
				"desktop_weburl_name");
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		
		setContentView(R.layout.desktop_webpage_activity);
		
		webView = (WebView) findViewById(R.id.desktop_webview);
		// The client is set before loadUrl, so it is in place for the very first navigation.
		webView.setWebViewClient(new DesktopWebViewClient(this));
		
		webView.getZoomControls();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		
		String url = WinnerApplication.getInstance().getConfig().getValue(
				"desktop_weburl");
		webView.loadUrl(url);
		
	}

	

}
