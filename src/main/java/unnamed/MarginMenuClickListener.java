/*
 * Rebuilds the margin trade menu when a top-level menu entry is clicked. Most branches set the
 * title text, record a trade type on the activity, empty the shared container and refill it with
 * ViewFactory buttons wired to the activity's button click listener. Other branches open the
 * password screen or show a dialog instead. Every click, including one with an unknown id, ends by
 * resetting the window title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class MarginMenuClickListener implements View.OnClickListener {

	final MarginTradeActivity activity;

	public MarginMenuClickListener(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id against R.string values, so each top-level entry must carry its
		// label's string resource as its view id. An id with no case falls to default and changes
		// only the window title.
		switch (v.getId()) {
		case R.string.mt_YinZheng:
			activity.setTitleText(activity.getResources().getString(R.string.menu_yzzz));
			// The trade type is set before the buttons are built: 3 here, 1 for XiaDan and 2 for
			// ChaXun. Each label added below has a matching case in MarginMenuNavigationListener,
			// for example st_banktostock.
			MarginTradeActivity.setTradeType(activity, 3);
			// removeAllViews runs before adding, so switching menus replaces the buttons instead
			// of appending to them. This branch adds four.
			MarginTradeActivity.getContainer(activity).removeAllViews();
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.st_banktostock, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.st_stocktobank, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_curDayturnflow, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_bankbalance, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			break;
		case R.string.mt_XiaDan:
			activity.setTitleText(activity.getResources().getString(R.string.mt_XiaDan));
			MarginTradeActivity.setTradeType(activity, 1);
			MarginTradeActivity.getContainer(activity).removeAllViews();

			// Only this branch looks the container up again by R.id.linear_layout_container and
			// stores it. The lookup comes after removeAllViews, so the container held before is
			// the one cleared, and the eight buttons below go into the one just looked up.
			MarginTradeActivity.setContainer(activity, (LinearLayout) activity.findViewById(R.id.linear_layout_container));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_buy, R.string.st_stockbuy, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sell, R.string.st_stocksell, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.rr_rzmr, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_rqmc, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.rr_mqhq, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_mqhk, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_xqhq, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_xjhk, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			break;

		case R.string.mt_ChaXun:

			activity.setTitleText(activity.getResources().getString(R.string.mt_ChaXun));
			MarginTradeActivity.setTradeType(activity, 2);
			MarginTradeActivity.getContainer(activity).removeAllViews();

			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_cxzj, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_drwt, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_drcj, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_gfcc, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_lswt, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_lscj, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			// The two credit entries appear only when the trade_support_secmargin config flag is
			// true, and they sit between rr_lscj and rr_rqfz. That gives this menu 13 buttons with
			// the flag and 11 without it.
			if (activity.getWinnerApp().getConfig().getBooleanValue("trade_support_secmargin")) {
				MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_xyzc, activity,
						MarginTradeActivity.getButtonClickListener(activity)));
				MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_xysx, activity,
						MarginTradeActivity.getButtonClickListener(activity)));
			}

			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_rqfz, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_rzfz, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_fzzh, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_fzbdls, activity,
					MarginTradeActivity.getButtonClickListener(activity)));
			MarginTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_fjyghcx, activity,
					MarginTradeActivity.getButtonClickListener(activity)));

			break;
		// Opening the password screen leaves the container and the trade type as they were.
		case R.string.mt_MiMa:
			Intent intent = new Intent(activity, PasswordActivity.class);
			activity.startActivity(intent);
			break;
		case R.string.mt_ZhuXiao:
			// The text is stored before showDialog(3) because showDialog runs the activity's
			// dialog creation and preparation callbacks at once, so those callbacks see the new
			// value.
			activity.warningTitle = "确认注销？";
			activity.showDialog(3);
			break;
		// This entry only shows dialog 1 and leaves the container unchanged.
		case R.string.mt_GengDuo:
			activity.showDialog(1);
			break;
		default:
			break;
		}

		// This runs after every branch, including default, so the window title always returns to
		// getAppTitle whatever setTitleText set above.
		activity.setTitle(activity.getAppTitle());
	}
}
