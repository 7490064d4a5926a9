package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.other.HtmlActivity;

/**
 * Keeps link navigation inside the HTML screen's web view and copies each loaded page's title to
 * the activity.
 */
public final class HtmlWebViewClient extends WebViewClient {
	final HtmlActivity activity;
	
	private HtmlWebViewClient(HtmlActivity orig) {
		super();
		activity = orig;
	}

	/**
	 * The listener argument is unused; it only tells this public constructor apart from the
	 * private one.
	 */
	public HtmlWebViewClient(HtmlActivity activity,HtmlBackClickListener orig){
		this(activity);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.setTitle(view.getTitle()); //网页标题
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView rather than
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
