/*
 * When the keyboard popup is dismissed, tells the hosting activity that its page is hidden. Only
 * an AbstractActivity gets this call; other activity types get nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	PopupDismissListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onDismiss() {
		if (owner.activity instanceof AbstractActivity) {
			((AbstractActivity) owner.activity).onPageHidden();
		}
	}

}
