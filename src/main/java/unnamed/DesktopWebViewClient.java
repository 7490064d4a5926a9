/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view
 * itself, and returning true reports the load as handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;

public class DesktopWebViewClient extends WebViewClient {

    final DesktopWebPageActivity activity;
	
	public DesktopWebViewClient(DesktopWebPageActivity activity) {
		this.activity = activity;
    }

	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		view.loadUrl(url); 
		return true;
    }  
}
