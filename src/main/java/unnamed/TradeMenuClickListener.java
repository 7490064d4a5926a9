/*
 * Dispatches clicks on the trade screen's top menu by view id, each id being compared with a
 * string resource constant. Four ids open sub-menus, one starts PasswordActivity, one shows dialog
 * 1, and one sets a warning title and shows dialog 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class TradeMenuClickListener implements View.OnClickListener {
    public TradeMenuClickListener(StockTradeActivity paramStockTradeActivity) {
        this.activity = paramStockTradeActivity;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.string.mt_ZhengQuan:
                this.activity.showStockMenu();
                break;
            case R.string.mt_YinZheng:
                this.activity.showBankTransferMenu();
                break;
            case R.string.mt_SanBanJiaoYi:
                this.activity.showThirdBoardMenu();
                break;
            case R.string.mt_JiJin:
                this.activity.showFundMenu();
                break;
            case R.string.mt_MiMa:
                Intent localIntent = new Intent(this.activity, PasswordActivity.class);
                this.activity.startActivity(localIntent);
                break;
            case R.string.mt_GengDuo:
                this.activity.showDialog(1);
                break;
            case R.string.mt_ZhuXiao:
                // The title is stored on the activity before dialog 3 is requested.
                this.activity.warningTitle = "确认注销？";
                this.activity.showDialog(3);
                break;
        }
        // Runs after every click, including ids that match no case, and restores the activity
        // title from getAppTitle.
        this.activity.setTitle(this.activity.getAppTitle());
    }

    final StockTradeActivity activity;
}
