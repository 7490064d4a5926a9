/*
 * Handles clicks on the trade-record item screen by sending menu views to
 * MenuItems.handleMenuItem.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuItemActivity;

public class JiaoYiJiLuItemClickListener implements android.view.View.OnClickListener {
	final JiaoYiJiLuItemActivity activity;
	
	public JiaoYiJiLuItemClickListener(JiaoYiJiLuItemActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.string.mt_FenShi:
			break;
		default:
			// Any id other than mt_FenShi must carry a MenuItem2 tag, or null, for this cast to
			// succeed.
			MenuItems.handleMenuItem(activity, (MenuItem2)v.getTag());
			break;
		}
		
	}

}
