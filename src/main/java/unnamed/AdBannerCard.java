/*
 * Supplies a home-screen module made of one inflated banner image. AdClickListener handles taps on
 * it and reads the banner's target from app config. createView must run before refresh, because it
 * is what creates adView. The module asks for no quotes: it ignores network events and its
 * getStockCodes returns null.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.List;

/**
 * 首页广告页
 *
 */
public class AdBannerCard extends HomeModule {
        

    LinearLayout adView;
    /**
     * The listener keeps this card so it can reach the card's activity when the banner is tapped.
     */
    View.OnClickListener clickListener = new AdClickListener(this);

    public AdBannerCard(AbstractActivity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    public View createView(int title, int index) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        adView = (LinearLayout) inflater.inflate(R.layout.home_adpic_item, null);
        adView.findViewById(R.id.logoiv).setBackgroundResource(R.drawable.logopic);
        adView.setOnClickListener(clickListener);
        return adView;
    }

    @Override
    public void refresh() {
        // Only sets a one-pixel padding on every side; adView must already exist.
        adView.setPadding(1, 1, 1, 1);
    }

    @Override
    public void onStopRefresh() {}

    @Override
    public void onResumeRefresh() {}

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    }

    @Override
    public List<CodeInfo> getStockCodes() {
        return null;
    }
}
