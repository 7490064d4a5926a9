/*
 * Handles the password screen's menu. Two entries show dialogs 1 and 3, one opens MyStockActivity
 * through ActivityNavigator, and two open FuturesTradeActivity with tradeType 1 or 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordMenuClickListener implements android.view.View.OnClickListener {
	final PasswordActivity activity;
	
	public PasswordMenuClickListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.string.mt_GengDuo:
			activity.showDialog(1);
			break;
		case R.string.mt_ZiXuan:
			ActivityNavigator.openActivity(activity,MyStockActivity.class);
			break;
		case R.string.mt_QiHuo:
			intent = new Intent(activity,
					FuturesTradeActivity.class);
			// tradeType is a static field, so the value set here is shared by every
			// FuturesTradeActivity, including the one started below.
			FuturesTradeActivity.tradeType = 1;
			
			break;
		case R.string.mt_YinQi:
			intent = new Intent(activity,
					FuturesTradeActivity.class);
			FuturesTradeActivity.tradeType = 2;
			
			break;

		case R.string.mt_ZhuXiao:
			activity.warningTitle = "确认注销？";
			activity.showDialog(3);
			break;
		default:
			break;		
		}
		// Only the two futures cases build an intent; the other entries act directly and leave it
		// null.
		if (intent != null) {
			activity.startActivity(intent);
		}
		
	}

}
