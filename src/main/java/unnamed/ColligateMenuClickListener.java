/*
 * Click handler for menu views. A view whose id equals either of the two string resource ids does
 * nothing. Every other view must carry a MenuItem2 in its tag, which is passed to
 * MenuItems.handleMenuItem.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

public class ColligateMenuClickListener implements View.OnClickListener {
	final ColligateActivity activity;

	public ColligateMenuClickListener(ColligateActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.string.mt_MaiRu:
			break;
		case R.string.mt_MaiChu:
			break;
		default:
			MenuItem2 menuItem = (MenuItem2) v.getTag();
			MenuItems.handleMenuItem(activity, menuItem);
			break;
		}
	}
}
