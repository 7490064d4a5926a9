/*
 * Shows a map page from a bundled HTML asset in a WebView, with JavaScript and built-in zoom
 * controls turned on, and registers the activity itself as a script-callable object named
 * "javatojs" so the page's JavaScript can call into it.
 */
package com.wellebex.winner.application.hsactivity.map;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class ShowMapActivity extends AbstractActivity 
{
	private WebView webView;
	private String longitude = "116.404";
	private String latitude = "39.915";

	@Override
	public void initContent(Bundle savedInstanceState) 
	{
		setContentView(R.layout.map_showmap_activity);
		webView = (WebView)this.findViewById(R.id.mapWebview);
		webView.getZoomControls();
		WebSettings webSettings = webView.getSettings();
		// JavaScript has to be on before the page loads, because the object registered below can
		// only be reached from script.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// Expose this activity to the page's JavaScript
		webView.addJavascriptInterface(this, "javatojs");
		webView.loadUrl("file:///android_asset/html/map_baidu.html");
		
	}
	
	@Override
	public CharSequence getAppTitle() 
	{
		return "网点位置";
	}
	
}
