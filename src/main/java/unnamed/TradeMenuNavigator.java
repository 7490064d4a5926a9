/*
 * Opens the trade screen for a clicked menu entry, identified by comparing the view id with string
 * resource constants. One Intent is built before the switch, so extras put by a case travel with
 * it. The four buy and sell cases set the class and start the activity themselves, leaving
 * localObject null. Every other matched case only picks an activity class, and the shared block
 * after the switch sets that class and starts it. An id that matches no case starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundFengxianActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundFenhongActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundHisApplyActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundHisDealActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundInfoActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundLotActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShuhuiActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundTodayApplyActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundUsersActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankCurDayFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PeiHaoActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STFundFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisBargainActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STTodayDealActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STTodayEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTAgreementQuotesQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTWithDrawActivity;

public class TradeMenuNavigator implements View.OnClickListener {
    public TradeMenuNavigator(StockTradeActivity paramStockTradeActivity) {
        this.activity = paramStockTradeActivity;
    }

    /**
     * Each click starts at most one activity, from the calling activity and with no result
     * requested.
     */
    public void onClick(View paramView) {
        int i = paramView.getId();
        Object localObject = null;
        // Created up front and shared by all cases, so extras added inside a case are kept when
        // the class is set later.
        Intent localIntent = new Intent();
        switch (i) {
            // Limit buy and sell share BuyStockActivity and differ only in trade_is_buy_key, which
            // is true here and false in the next case.
            case R.string.st_stockbuy:
                // setClass takes the application context only to name the package; startActivity
                // is still called on the activity itself.
                localIntent.setClass(this.activity.getApplicationContext(), BuyStockActivity.class);
                localIntent.putExtra("trade_is_buy_key", true);
                this.activity.startActivity(localIntent);
                break;
            case R.string.st_stocksell:
                localIntent.setClass(this.activity.getApplicationContext(), BuyStockActivity.class);
                localIntent.putExtra("trade_is_buy_key", false);
                this.activity.startActivity(localIntent);
                break;
            // Market buy and sell reuse MarketBuyStockActivity the same way, with trade_is_buy_key
            // true for buy and false for sell.
            case R.string.st_marketbuy:
                localIntent.setClass(this.activity.getApplicationContext(), MarketBuyStockActivity.class);
                localIntent.putExtra("trade_is_buy_key", true);
                // Started here directly, so localObject stays null and the block after the switch
                // does not start a second activity.
                this.activity.startActivity(localIntent);
                break;
            case R.string.st_marketsell:
                localIntent.setClass(this.activity.getApplicationContext(), MarketBuyStockActivity.class);
                localIntent.putExtra("trade_is_buy_key", false);
                this.activity.startActivity(localIntent);
                break;
            // From here on, the cases only pick a class; nothing starts until after the switch.
            case R.string.st_withdraw:
                localObject = STWithdrawActivity.class;
                break;
            case R.string.st_today_deal:
                localObject = STTodayDealActivity.class;
                break;
            case R.string.st_today_trade:
                localObject = STTodayEntrustActivity.class;
                break;
            // The today and history query entries each open a separate list activity without
            // extras; st_today_trade opens STTodayEntrustActivity, not the deal screen.
            case R.string.st_his_deal:
                localObject = STHisBargainActivity.class;
                break;
            case R.string.st_his_trade:
                localObject = STHisEntrustActivity.class;
                break;
            case R.string.st_peihao:
                localObject = PeiHaoActivity.class;
                break;
            // Both transfer directions open BankSecuritiesActivity and are told apart by key_bank:
            // true for st_banktostock, false for st_stocktobank.
            case R.string.st_banktostock:
                localIntent.putExtra("key_bank", true);
                localObject = BankSecuritiesActivity.class;
                break;
            case R.string.st_stocktobank:
                localIntent.putExtra("key_bank", false);
                localObject = BankSecuritiesActivity.class;
                break;
            case R.string.st_curDayturnflow:
                localObject = BankCurDayFlowActivity.class;
                break;
            case R.string.st_money:
                localObject = STMoneyActivity.class;
                break;
            case R.string.st_stocks:
                localObject = STChiCangActivity.class;
                break;
            case R.string.st_moneyflow:
                localObject = STFundFlowActivity.class;
                break;
            // st_bankbalance, st_histurnflow and st_curDayturnflow open bank screens without
            // extras, unlike the transfer cases above that set key_bank.
            case R.string.st_bankbalance:
                localObject = BankPostBalanceActivity.class;
                break;
            case R.string.st_histurnflow:
                localObject = BankHisFlowActivity.class;
                break;
            case R.string.st_quanzhengxingquan:
                localObject = QuanZhengActivity.class;
                break;
            case R.string.st_zzg:
                localObject = BondToStockActivity.class;
                break;
            // The fund entries from ft_rengou to ft_kaihu, along with st_touzizuhe, each map to
            // their own activity with no extras.
            case R.string.ft_rengou:
                localObject = FundRengouActivity.class;
                break;
            case R.string.ft_shengou:
                localObject = FundShengouActivity.class;
                break;
            case R.string.ft_shuhui:
                localObject = FundShuhuiActivity.class;
                break;
            case R.string.ft_fenhong:
                localObject = FundFenhongActivity.class;
                break;
            case R.string.ft_chedan:
                localObject = FundWithdrawActivity.class;
                break;
            case R.string.ft_fene:
                localObject = FundLotActivity.class;
                break;
            // This entry opens the questionnaire screen whose replies FundRiskHandler processes
            // and whose answers RiskAnswerSubmitListener sends.
            case R.string.ft_fengxian:
                localObject = FundFengxianActivity.class;
                break;
            case R.string.ft_dangrishenqingchaxun:
                localObject = FundTodayApplyActivity.class;
                break;
            case R.string.ft_lishishenqingchaxun:
                localObject = FundHisApplyActivity.class;
                break;
            case R.string.ft_lishichengjiaochaxun:
                localObject = FundHisDealActivity.class;
                break;
            case R.string.ft_zhanghu:
                localObject = FundUsersActivity.class;
                break;
            case R.string.ft_xinxi:
                localObject = FundInfoActivity.class;
                break;
            case R.string.st_touzizuhe:
                localObject = TouZiZuHeActivity.class;
                break;
            case R.string.ft_kaihu:
                localObject = FundOpenAccountActivity.class;
                break;
            // The four third-market order entries share TMTBuySellActivity and the same
            // exchange_type "9", so only their key_third_market_trade code differs between them.
            case R.string.tmt_intentionpurchase:
                localIntent.putExtra("key_third_market_trade", "HB");
                localIntent.putExtra("exchange_type", "9");
                localObject = TMTBuySellActivity.class;
                break;
            case R.string.tmt_intentiontosell:
                localIntent.putExtra("key_third_market_trade", "HS");
                localIntent.putExtra("exchange_type", "9");
                localObject = TMTBuySellActivity.class;
                break;
            case R.string.tmt_pricepurchase:
                localIntent.putExtra("key_third_market_trade", "OB");
                localIntent.putExtra("exchange_type", "9");
                localObject = TMTBuySellActivity.class;
                break;
            case R.string.tmt_pricedtosell:
                localIntent.putExtra("key_third_market_trade", "OS");
                localIntent.putExtra("exchange_type", "9");
                localObject = TMTBuySellActivity.class;
                break;
            // Confirmed buy and sell open TMTConfirmBuySellActivity with paraFromQuery false,
            // their own key_third_market_trade code and exchange_type "9". The class may be
            // assigned before the extras because nothing is started until after the switch.
            case R.string.tmt_confirmpurchase:
                localObject = TMTConfirmBuySellActivity.class;
                localIntent.putExtra("paraFromQuery", false);
                localIntent.putExtra("key_third_market_trade", "CB");
                localIntent.putExtra("exchange_type", "9");
                break;
            case R.string.tmt_confirmtosell:
                localObject = TMTConfirmBuySellActivity.class;
                localIntent.putExtra("paraFromQuery", false);
                localIntent.putExtra("key_third_market_trade", "CS");
                localIntent.putExtra("exchange_type", "9");
                break;
            // The remaining third-market queries and the withdrawal screen open without extras.
            case R.string.tmt_entrustquery:
                localObject = TMTEntrustQueryActivity.class;
                break;
            case R.string.tmt_agreementquotesquery:
                localObject = TMTAgreementQuotesQueryActivity.class;
                break;
            // tmt_chedan and ft_chedan lead to different withdraw activities, TMTWithDrawActivity
            // and FundWithdrawActivity, so the two ids must stay distinct.
            case R.string.tmt_chedan:
                localObject = TMTWithDrawActivity.class;
                break;
        }
        // Skipped when no case set a class, which covers unknown ids and the four cases that
        // already started their activity.
        if (localObject != null) {
            // The class is set only now, after any extras the case added, and the same
            // application-context rule as above applies.
            localIntent.setClass(this.activity.getApplicationContext(), (Class<?>) localObject);
            this.activity.startActivity(localIntent);
        }
    }

    /**
     * The trade activity whose context and startActivity are used for every navigation.
     */
    final StockTradeActivity activity;
}
