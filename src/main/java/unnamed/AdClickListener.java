/*
 * Opens the home banner's target on a tap. It reads an "advertisement" config entry of the form
 * type,target,title at click time, so a config change takes effect without rebuilding the view.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.hsactivity.info.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.other.HtmlActivity;

class AdClickListener implements View.OnClickListener {
    final AdBannerCard adBannerCard;

	AdClickListener(AdBannerCard adbannercard) {
		adBannerCard = adbannercard;
	}

	@Override
	public void onClick(View v) {						
		String adinfo = adBannerCard.activity.getWinnerApp().getConfig().getValue("advertisement");
		if (!TextUtils.isEmpty(adinfo)) {
			String strs[] = adinfo.split(",");
			// String.split drops trailing empty fields, so "1,abc," yields two parts and is
			// ignored; the entry needs exactly three parts and a non-empty target.
			if (strs.length == 3 && strs[1] != null && strs[1].length() > 0) {
				// Type "1" opens the info list with the target as its service; "2" opens a web
				// page with the target as its URL; any other type does nothing.
				if ("1".equals(strs[0])) {
					Intent intent = new Intent(adBannerCard.activity, InfoSerialsActivity.class);
					intent.putExtra("activity_title_key", strs[2]);
					intent.putExtra("info_service", strs[1]);
					adBannerCard.activity.startActivity(intent);
				} else if ("2".equals(strs[0])) {
					Intent intent = new Intent(adBannerCard.activity, HtmlActivity.class);
					intent.putExtra("key_url", strs[1]);
					intent.putExtra("activity_title_key", strs[2]);
					adBannerCard.activity.startActivity(intent);
				}
			}
		}
	}
}
