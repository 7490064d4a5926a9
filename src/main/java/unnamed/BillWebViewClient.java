/*
 * Keeps link navigation inside the bill web view and copies each finished page's title to the
 * activity title.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BillConfirmActivity;

public final class BillWebViewClient extends WebViewClient {
    final BillConfirmActivity activity;

    private BillWebViewClient(BillConfirmActivity bca) {
        activity = bca;
    }

    /**
     * Only the activity is kept from these arguments.
     */
    public BillWebViewClient(BillConfirmActivity bca, BillQueryHandler bqh) {
       this(bca);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setTitle(view.getTitle());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true stops the system from handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }
}
