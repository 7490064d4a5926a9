/*
 * Opens the futures screen that matches the clicked view, whose id is compared with the string
 * resource ids used as button labels. The order entry, cancel, and today's order and deal screens
 * start at once inside their case. The other cases only pick a target class, sometimes adding
 * extras, and a single start at the end sends them, so extras are always added before the intent
 * leaves. An id that matches no case leaves the class null and opens nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChengJiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiChengjiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesZiJinActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

public class FuturesMenuClickListener implements View.OnClickListener {
    final FuturesTradeActivity activity;

    public FuturesMenuClickListener(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		int id = v.getId();
		// Stays null in the cases that already started their screen, so the closing block does not
		// start a second one.
		Class clazz = null;
		Intent intent = new Intent();
		switch (id) {
		case (R.string.ftt_kuaisuweituo)://快速委托
			intent.setClass(activity.getApplicationContext(),
					FuturesKuaiSuWeiTuoActivity.class);
			activity.startActivity(intent);
			break;
		case (R.string.ftt_putongweituo)://普通委托
			intent.setClass(activity.getApplicationContext(),
					FuturesPuTongWeiTuoActivity.class);
			activity.startActivity(intent);
			break;
		case (R.string.ftt_chacheweituo)://撤单撤销
			intent.setClass(activity.getApplicationContext(),
					FuturesChaCheWeiTuo.class);
			activity.startActivity(intent);
			break;
		case (R.string.ftt_dangriweituo)://当日委托
			intent.setClass(activity.getApplicationContext(),
					FuturesWeiTuoActivity.class);
			activity.startActivity(intent);
			break;
		case (R.string.ftt_dangrichengjiao)://当日成交
			intent.setClass(activity.getApplicationContext(),
					FuturesChengJiaoActivity.class);
			activity.startActivity(intent);
			break;
		case (R.string.ftt_lishichengjiao)://历史成交
			clazz = FuturesLiShiChengjiaoActivity.class;
			break;
		case (R.string.ftt_lishiweituo)://历史委托
			clazz = FuturesLiShiWeiTuoActivity.class;
			break;
		case (R.string.ftt_chaxunzijin)://资金
			clazz = FuturesZiJinActivity.class;
			break;
		case (R.string.ftt_chaxunchicang)://持仓
			clazz = FuturesChiCangActivity.class;
			break;
		case (R.string.fft_banktofutures):
			// Both transfer directions open BankFuturesActivity; the boolean key_bank extra picks
			// the direction, true for bank to futures and false for futures to bank.
			intent.putExtra("key_bank", true);
			clazz = BankFuturesActivity.class;
			break;
		case (R.string.fft_futurestobank):
			intent.putExtra("key_bank", false);
			clazz = BankFuturesActivity.class;
			break;
		case (R.string.fft_turnflow)://银期转账流水
			// The bank flow and balance screens both get keytradetype 2; the futures trade menu
			// passes the same value to the password screen.
			intent.putExtra("keytradetype", 2);
			clazz = BankHisFlowActivity.class;
			break;
		case (R.string.fft_bankbalance)://银期转账查询
			intent.putExtra("keytradetype", 2);
			clazz = BankPostBalanceActivity.class;
			break;
		case (R.string.ftt_zhangdan)://账单
			clazz = BillActivity.class;
			break;
		default:
			break;
		}
		// Example: a click on the bill button sets clazz to BillActivity, so this block puts it on
		// the intent and starts that screen.
		if (clazz != null) {
			intent.setClass(activity.getApplicationContext(), clazz);
			activity.startActivity(intent);
		}
    }

}
