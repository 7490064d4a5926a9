/*
 * Switches the futures trade screen between its menu sections. The trade and bank transfer cases
 * rebuild the button container, with every button sharing the activity's action click listener.
 * They also record the section in the static FuturesTradeActivity.tradeType and reinstall the
 * context menu listener. The other cases open the my-stock or password screens or show numbered
 * dialogs, and every click, even an unmatched id, ends by resetting the window title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class FuturesTradeMenuListener implements View.OnClickListener {
    final FuturesTradeActivity activity;

    public FuturesTradeMenuListener(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
		// Clears the container, sets trade mode 1 and fills the first layout area with the ten
		// futures trade buttons, all wired to the action click listener.
		case (R.string.mt_QiHuo)://交易
		{
			// This clears the container held before the swap below, so the previous section's
			// buttons leave the screen.
			FuturesTradeActivity.getContainer(activity).removeAllViews();
			// tradeType is static, so the value 1 is seen by every FuturesTradeActivity instance
			// and by any code that reads it later.
			FuturesTradeActivity.tradeType=1;
			activity.setTitleText(activity.getResources().getString(R.string.menu_qhjiaoyi));
			// The container reference now points at linear_layout_container_1, and later runs of
			// the bank transfer case clear and fill this same area.
			FuturesTradeActivity.setContainer(activity,(LinearLayout) activity.findViewById(R.id.linear_layout_container_1));//初始化原始布局中的某一个区
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_entrust,R.string.ftt_putongweituo,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_entrust,R.string.ftt_kuaisuweituo,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_withdraw,R.string.ftt_chacheweituo,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futrues_today_entrust,R.string.ftt_dangriweituo,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_today_deal,R.string.ftt_dangrichengjiao,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_search,R.string.ftt_chaxunzijin,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_search,R.string.ftt_chaxunchicang,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_his_entrust,R.string.ftt_lishiweituo,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_his_deal,R.string.ftt_lishichengjiao,activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.futures_search,R.string.ftt_zhangdan,activity, FuturesTradeActivity.getActionClickListener(activity)));
			// Reinstalled after the buttons are added, so the context menu uses the activity's
			// menu click listener in this section.
			activity.setupContextMenu(FuturesTradeActivity.getMenuClickListener(activity));
			break;
		}
		case (R.string.mt_YinQi)://银期转账
			activity.setTitleText(activity.getResources().getString(R.string.menu_yqzz));
			// The value 2 marks the bank transfer section. Unlike the trade case, this one keeps
			// the current container and only empties it before adding the four transfer buttons.
			FuturesTradeActivity.tradeType=2;
			FuturesTradeActivity.getContainer(activity).removeAllViews();
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.bank_dealer, R.string.fft_banktofutures, activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.dealer_bank, R.string.fft_futurestobank, activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.bank_today_flow, R.string.fft_turnflow, activity, FuturesTradeActivity.getActionClickListener(activity)));
			FuturesTradeActivity.getContainer(activity).addView(ViewFactory.createButton(R.drawable.bank_money, R.string.fft_bankbalance, activity, FuturesTradeActivity.getActionClickListener(activity)));
			activity.setupContextMenu(FuturesTradeActivity.getMenuClickListener(activity));
			break;
		case (R.string.mt_ZiXuan)://自选
			ActivityNavigator.openActivity(activity,MyStockActivity.class);
			break;
		case (R.string.mt_ZhuXiao)://注销
			// warningTitle is set before showDialog(3) is called, so it already holds this text
			// when dialog 3 is created or prepared.
			activity.warningTitle = "确认注销？";
			activity.showDialog(3);
			break;
		case (R.string.mt_MiMa)://密码
			// keytradetype 2 is the same value that the futures menu gives the bank flow and
			// balance screens.
			Intent intent = new Intent(activity,PasswordActivity.class);;
			intent.putExtra("keytradetype", 2);
			activity.startActivity(intent);
			break;
		case (R.string.mt_GengDuo)://更多
			activity.showDialog(1);
			break;
		default:
			break;
		}
		// Runs after every case, the default one included; it resets the window title to the app
		// title, while each section's own title goes through setTitleText.
		activity.setTitle(activity.getAppTitle());

    }

}
