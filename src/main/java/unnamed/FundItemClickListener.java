/*
 * Routes clicks in FundItemActivity by view id. Four ids open FundShengouActivity,
 * FundRengouActivity, FundShuhuiActivity or FundFenhongActivity, and the mt_JJKuaiChe id asks for
 * cancel confirmation. Any other view is handed to MenuItems with its tag.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.fund.FundFenhongActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundItemActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShuhuiActivity;

public class FundItemClickListener implements View.OnClickListener {
	final FundItemActivity outerActivity;

	public FundItemClickListener(FundItemActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// View ids are compared against R.string constants, so these views must be given those
		// values as their ids.
		switch (v.getId()) {
		case R.string.mt_JJShenGou://申购
			outerActivity.openFundActivity(FundShengouActivity.class);
			break;
		case R.string.mt_JJRenGou://认购
			outerActivity.openFundActivity(FundRengouActivity.class);
			break;
		case R.string.mt_JJShuHui://赎回
			outerActivity.openFundActivity(FundShuhuiActivity.class);
			break;
		case R.string.mt_JJFenHong:
			outerActivity.openFundActivity(FundFenhongActivity.class);
			break;
		case R.string.mt_JJKuaiChe:
			outerActivity.warningTitle = "确认撤单？";
			outerActivity.showDialog(3);
			break;
		default:
			// A tag that is not a MenuItem2 makes this cast throw ClassCastException.
			MenuItems.handleMenuItem(outerActivity, (MenuItem2)v.getTag());
			break;
		}
	}
}
