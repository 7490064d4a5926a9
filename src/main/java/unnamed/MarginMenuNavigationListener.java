/*
 * Opens the screen that matches a tapped margin trade button. The view id, a string resource,
 * picks the target activity and any extras. Most branches only record the target class, and a
 * single launch at the end starts it with the same intent, so extras added in a branch travel with
 * it. Stock buy and sell launch at once instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditDebtActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditLimitActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CurBargainActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CurEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FeiJYGHCXActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FinancStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FuZBDLSCXActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.HisBargainActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.HisEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.StocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.WithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianQuanHaiQuanActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankCurDayFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class MarginMenuNavigationListener implements View.OnClickListener {
	final MarginTradeActivity activity;

	public MarginMenuNavigationListener(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// View ids here are string resource ids, the same values used as labels when the menu
		// buttons are built.
		int tradeType = v.getId();
		// clazz stays null for stock buy and sell and for unknown ids, which keeps the closing
		// block from starting an activity.
		Class<?> clazz = null;
		Intent intent = new Intent();
		switch (tradeType) {
		// Buy and sell share BuyStockActivity and launch here directly. trade_is_buy_key is true
		// only for st_stockbuy, and keytradetype is 3 for both. Because clazz is left null, the
		// activity is not started a second time below.
		case R.string.st_stockbuy:
		case R.string.st_stocksell:
			intent.setClass(activity.getApplicationContext(), BuyStockActivity.class);
			boolean isBuy = tradeType == R.string.st_stockbuy;
			intent.putExtra("trade_is_buy_key", isBuy); // 是否是买入

			intent.putExtra("keytradetype", 3);
			activity.startActivity(intent);
			break;
		case R.string.st_banktostock:
		case R.string.st_stocktobank:
			clazz = BankSecuritiesActivity.class;
			// key_bank is true for st_banktostock and false for st_stocktobank; both open
			// BankSecuritiesActivity.
			intent.putExtra("key_bank", tradeType == R.string.st_banktostock ? true : false);
			break;
		case R.string.st_curDayturnflow:
			clazz = BankCurDayFlowActivity.class;
			break;
		case R.string.st_bankbalance:
			clazz = BankPostBalanceActivity.class;
			break;
		case R.string.st_histurnflow:
			clazz = BankHisFlowActivity.class;
			break;
		// The four EntrustActivity entries differ only in keymargin: rr_rzmr 1, rr_rqmc 2, rr_mqhq
		// 3 and rr_mqhk 4.
		case R.string.rr_rzmr:
			clazz = EntrustActivity.class;
			intent.putExtra("keymargin", 1);
			break;
		case R.string.rr_rqmc:
			clazz = EntrustActivity.class;
			intent.putExtra("keymargin", 2);
			break;
		case R.string.rr_mqhq:
			clazz = EntrustActivity.class;
			intent.putExtra("keymargin", 3);
			break;
		case R.string.rr_mqhk:
			clazz = EntrustActivity.class;
			intent.putExtra("keymargin", 4);
			break;
		case R.string.rr_xqhq:
			clazz = XianQuanHaiQuanActivity.class;
			break;
		case R.string.rr_xjhk:
			clazz = XianJinHaiKuanActivity.class;
			break;
		case R.string.rr_chedan:
			clazz = WithdrawActivity.class;
			break;
		case R.string.rr_cxzj:
			clazz = MoneyActivity.class;
			break;
		case R.string.rr_drwt:
			clazz = CurEntrustActivity.class;
			break;
		case R.string.rr_drcj:
			clazz = CurBargainActivity.class;
			break;
		case R.string.rr_gfcc:
			clazz = StocksActivity.class;
			break;
		case R.string.rr_lswt:
			clazz = HisEntrustActivity.class;
			break;
		case R.string.rr_lscj:
			clazz = HisBargainActivity.class;
			break;
		case R.string.rr_xyzc:
			clazz = CreditMoneyActivity.class;
			break;
		case R.string.rr_xysx:
			clazz = CreditLimitActivity.class;
			break;
		case R.string.rr_rzfz:
			clazz = FinancStocksActivity.class;
			break;
		case R.string.rr_fzzh:
			clazz = CreditDebtActivity.class;
			break;
		case R.string.rr_rqfz:
			clazz = CreditStocksActivity.class;
			break;
		case R.string.rr_fzbdls:
			clazz = FuZBDLSCXActivity.class;
			break;
		case R.string.rr_dbwdtj:
			// Both DBWLoginActivity entries share one target. dbw_login is true for rr_dbwdtj and
			// false for rr_dbwdfh.
			intent.putExtra("dbw_login", true);
			clazz = DBWLoginActivity.class;
			break;
		case R.string.rr_dbwdfh:
			intent.putExtra("dbw_login", false);
			clazz = DBWLoginActivity.class;
			break;
		case R.string.rr_fjyghcx:
			clazz = FeiJYGHCXActivity.class;
			break;
		default:
			break;
		}
		// setClass only fills in the component, so extras put in the branch above stay on the
		// intent when it is started.
		if (clazz != null) {
			intent.setClass(activity.getApplicationContext(), clazz);
			activity.startActivity(intent);
		}
	}
}
