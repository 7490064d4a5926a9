/*
 * Home button of the info series screen. It goes back to whichever screen opened it, F10 or
 * Zonghezixun, based on the stored source name.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.info.InfoSerialsActivity;

public class InfoSerialsClickListener implements View.OnClickListener {
	final InfoSerialsActivity activity;

	public InfoSerialsClickListener(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_button:
			// equals is called on the stored name, so it must be non-null; any name other than the
			// two below does nothing.
			if (InfoSerialsActivity.getFromActivity(activity).equals("F10Activity")) {
				InfoSerialsActivity.openF10Static(activity);
			} else if (InfoSerialsActivity.getFromActivity(activity).equals("ZonghezixunActivity")) {
				InfoSerialsActivity.openZonghezixunStatic(activity);
			}

			break;
		}
	}
}
