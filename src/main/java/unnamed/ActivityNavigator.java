/*
 * Starts screens for the rest of the app by building Intents with named extras and calling
 * startActivity on the caller's Activity or Context. Trade entries first read the current
 * PageState from the application's service manager. When there is no page, the user goes to
 * LoginActivity with the same stock extras; otherwise the page's tab decides which trade screen
 * opens. One static TablePacket is shared between startWithPacket, which stores it before
 * launching, and getPacket, which the opened screen can call to read it. Some quote entries check
 * the stock first and show a non-cancelable info dialog instead of navigating.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.info.DisplayContent;
import com.wellebex.winner.application.hsactivity.info.F10Activity;
import com.wellebex.winner.application.hsactivity.info.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.finance.CaiwushujuActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.application.splash.SplashActivity;

//用于调用Activity
public class ActivityNavigator {
    
    /**
     * Holds the packet from the last startWithPacket call until the next call replaces it, so
     * every later getPacket returns this same object.
     */
    private static TablePacket packet = null;
    
    /**
     * Returns null until startWithPacket has run at least once. An index of -1 leaves the packet's
     * current row as it is; any other value moves it first. For example, getPacket(2) sets index 2
     * on the shared packet and returns it, which also changes what later callers read.
     */
    public static TablePacket getPacket(int index) {
        if (packet == null) {
            return null;
        }
        
        if (index != -1 ){
            packet.setIndex(index);
        }
        return packet;
    }
    
    /**
     * With no current page the user goes to LoginActivity. Otherwise the tabs are checked in the
     * order stock, futures, margin: a page on the margin tab opens MarginTradeActivity, and a page
     * reporting none of the three falls back to StockTradeActivity.
     */
    public static void openTradeActivity(Activity activity){
        PageState service = WinnerApplication.getInstance().getServiceManager().getCurrentPage();//状态服务
        if (service != null) {
            Intent intent = new Intent();
            if (service.isStockTab()) {   //股票
                intent.setClass(activity, StockTradeActivity.class); 
            } else if (service.isFuturesTab()) {    //关于首页的期货Page的交易
                intent.setClass(activity, FuturesTradeActivity.class);
            } else if (service.isMarginTab()) { //融资融券交易
                intent.setClass(activity, MarginTradeActivity.class); 
            } else { //默认是股票
                intent.setClass(activity, StockTradeActivity.class); 
            }
            activity.startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class); 
            activity.startActivity(intent);
        }
    }
	/**
	 * The type reaches STMoneyActivity under "money_type_key", and the caller stays open.
	 */
	public static void openMoneyActivity(Activity activity , int type) {
        Intent intent = new Intent(activity , STMoneyActivity.class);
        intent.putExtra("money_type_key",type);  
        activity.startActivity(intent);
    }
    
    /**
     * Both this entry and openDisplayDetail open DisplayContent, but with different key sets
     * ("request_key", "bodyString" and "info_index" here, "content_title_key" and "content_key"
     * there), so which keys the screen finds depends on the entry used.
     */
    public static void openDisplayContent(final Activity activity,final int requestKey,final String info_serial,final String bodyString,final String info_date,final int info_index) {
        Intent intent = new Intent(activity, DisplayContent.class);
        intent.putExtra("request_key", requestKey);
        intent.putExtra("info_serial", info_serial);
        intent.putExtra("bodyString", bodyString);
        intent.putExtra("info_date", info_date);
        intent.putExtra("info_index", info_index);
        activity.startActivity(intent);
    }
    
    /**
     * Passes false for fromMainActivity, so the calling activity is always finished.
     */
    public static void openActivity(final Activity activity, final Class<?> activityClass) {
        openActivityMaybeFinish(activity, activityClass, false);
    }
    
    /**
     * The stock travels under "stock_key", the key every stock-based entry here uses; the caller
     * is not finished.
     */
    public static void openActivityWithStock(final Activity activity, final Class<? extends Activity> activityClass, final StockQuote stock) {
        final Intent intent = new Intent(activity, activityClass);
        intent.putExtra("stock_key", stock);
        activity.startActivity(intent);
    }
    /**
     * Only a stock or margin tab leads to the given class. A futures tab, or no page at all, opens
     * LoginActivity, which still receives the stock and the buy flag.
     */
    public static void openTradeWithStock(final Activity activity, final Class<? extends Activity> activityClass, final StockQuote stock,final boolean is_buy) {
        PageState service = WinnerApplication.getInstance().getServiceManager().getCurrentPage();//状态服务
        if(service!=null && (service.isStockTab() || service.isMarginTab()))
        {
			final Intent intent = new Intent(activity, activityClass);
			intent.putExtra("trade_is_buy_key", is_buy);
			intent.putExtra("stock_key", stock);
			// The tag names the quote screen the trade was started from; a call from KlineActivity
			// sends "kline", and any other caller sends an empty string.
			String fromactivity="";
            if(activity instanceof FenshiActivity)
                fromactivity = "fenshi";
            else if(activity instanceof KlineActivity)
                fromactivity = "kline";
            else if(activity instanceof BaojiaActivity)
                fromactivity = "baojia";
            else if(activity instanceof CaiwushujuActivity)
                fromactivity = "caiwushuju";
            else if(activity instanceof ChengjiaomingxiActivity)
                fromactivity = "chengjiaomingxi";
			intent.putExtra("fromactivity",fromactivity);
			activity.startActivity(intent);
        }
        else
        {
			final Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("stock_key", stock);
			intent.putExtra("trade_is_buy_key", is_buy);
			activity.startActivity(intent);
        }
    }
    
    /**
     * FLAG_ACTIVITY_PREVIOUS_IS_TOP has Android treat the caller as no longer on top when placing
     * the new activity, which matches the finish() that follows when fromMainActivity is false.
     * Passing true keeps the caller open.
     */
    public static void openActivityMaybeFinish(final Activity activity, 
            final Class<?> activityClass, final boolean fromMainActivity) {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
        if (!fromMainActivity) {
            activity.finish();
        }
    }
    
    /**
     * Opens the info series list for a service id with the given title, leaving the caller open.
     */
    public static void openInfoSerials(
            final Activity activity, final String serviceId, 
            final CharSequence title, String fromActivity) {
        final Intent intent = new Intent(activity, InfoSerialsActivity.class);
        intent.putExtra("activity_title_key", title);
        intent.putExtra("info_service", serviceId);
        intent.putExtra("fromActivity", fromActivity);
        activity.startActivity(intent);
    }
    
    /**
     * The stock must not be null, since its code is read for "info_code"; the whole quote is also
     * sent under "stock_key".
     */
    public static void openInfoSerials(
            final Activity activity, final String serviceId, 
            final CharSequence title, String fromActivity, String obj_name, StockQuote stock) {
        final Intent intent = new Intent(activity, InfoSerialsActivity.class);
        intent.putExtra("activity_title_key", title);
        intent.putExtra("info_service", serviceId);
        intent.putExtra("info_code", stock.getCode());
        intent.putExtra("stock_key", stock);
        intent.putExtra("fromActivity", fromActivity);
        activity.startActivity(intent);
    }
    
    public static void openDisplayDetail(
            final Activity activity, final String body, final String title, final String date,final String info_serial) {
        final Intent intent = new Intent(activity, DisplayContent.class);
        intent.putExtra("content_title_key", title);
        intent.putExtra("info_date", date);
        intent.putExtra("content_key", body);
        intent.putExtra("info_serial", info_serial);
        activity.startActivity(intent);
    }
    
    public static void openFenshi(final Activity activity, final StockQuote stock) {
        openActivityWithStock(activity, FenshiActivity.class, stock);
    }
    
    /**
     * Works like openFenshi and adds a boolean under "fenshi_detail_key".
     */
    public static void openFenshiDetail(final Activity activity, final StockQuote stock, final boolean isFenshiDetail) {
        final Intent intent = new Intent(activity, FenshiActivity.class);
        intent.putExtra("stock_key", stock);
        intent.putExtra("fenshi_detail_key", isFenshiDetail);
        activity.startActivity(intent);
    }
    
    /**
     * Only checks whether a current page exists, not which tab it is on. Both targets get the same
     * four extras, so LoginActivity receives everything BuyStockActivity would have.
     */
    public static void openBuyStock(final Activity activity,final StockQuote stock, final boolean is_buy,final boolean is_market_price, final double price) {
        if (WinnerApplication.getInstance().getServiceManager().getCurrentPage() == null) {
            final Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("stock_key", stock);
            intent.putExtra("trade_is_buy_key", is_buy);
            intent.putExtra("stock_price_key", price);
            intent.putExtra("trade_is_market_key", is_market_price);
            activity.startActivity(intent);
        } else {
            final Intent intent = new Intent(activity, BuyStockActivity.class);
            intent.putExtra("stock_key", stock);
            intent.putExtra("trade_is_buy_key", is_buy);
            intent.putExtra("stock_price_key", price);
            intent.putExtra("trade_is_market_key", is_market_price);
            activity.startActivity(intent);
        }
    }
    
    public static void openSplash(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }
    
    /**
     * The packet is stored before startActivity so the started screen can find it through
     * getPacket; the next call overwrites it for every reader.
     */
    public static void startWithPacket(final Context context, TablePacket packet, Intent i) {
        ActivityNavigator.packet = packet;
        context.startActivity(i);
    }
    
    /**
     * market is a short, so it is stored as a short extra under "page_market".
     */
    public static void openFuturesPaiming(final Context context, final String title,final short market) {
        Intent intent = new Intent(context, FuturesPaiming.class);
        intent.putExtra("page_market", market);
        intent.putExtra("page_title", title);
        context.startActivity(intent);
        
    }
    
    //打开相应的目标Activity 
    public static void openMenuTarget(Activity activity,int pageTarget){
        // A target with no matching case falls to default and nothing opens.
        switch (pageTarget) {
        case 0://首页配置
            final Intent popupIntent = new Intent();
            popupIntent.setClass(activity.getApplicationContext(), HomeConfigActivity.class);
            activity.startActivity(popupIntent);
            break;
        case 12://一键交易
            // Checks hasCurrentPage rather than the tab. Both branches go through openActivity, so
            // the menu's activity is finished.
            if(WinnerApplication.getInstance().getServiceManager().hasCurrentPage())
            {
                ActivityNavigator.openActivity(activity, StockTradeActivity.class);
            }
            else
            {
                ActivityNavigator.openActivity(activity, LoginActivity.class);
            }
            break;
        case 1000://帮助
            openActivity(activity, HelpActivity.class);
            break;
        // Cases 666 and 999 both open DapanStockActivity and differ only in the "index_type"
        // string.
        case 666:
            final Intent zz = new Intent();
            zz.putExtra("index_type", "zz_indexs");
            zz.setClass(activity, DapanStockActivity.class);
            activity.startActivity(zz);
            break;
        case 999://深证指数
            final Intent sz = new Intent();
            sz.putExtra("index_type", "sz_indexs");
            sz.setClass(activity, DapanStockActivity.class);
            activity.startActivity(sz);
            break;
        case 1006://自选
            openActivity(activity, MyStockActivity.class);
            break;
        // Cases 1003 and 1004 open the intraday screen for fixed code strings passed to
        // StockQuote.
        case 1003:
            openActivityWithStock(activity, FenshiActivity.class, new StockQuote("4352-1A0001"));
            break;
        case 1004:
            openActivityWithStock(activity, FenshiActivity.class, new StockQuote("4608-2A01"));
            break;
        case 51://期货排名
            openActivity(activity, FuturesPaiming.class);
            break;
        // Cases 61 to 66 and 31 all open the same ranking screen and pass only a string resource
        // id, which PaimingStockActivity receives under "r_string_id".
        case 61://上海排名
            openPaimingStock(activity, R.string.mt_ShangZhengAGu);
            break;
        case 62://上证B股
            openPaimingStock(activity, R.string.mt_ShangZhengBGu);
            break;
        case 63://深证A股
            openPaimingStock(activity, R.string.mt_ShenZhengAGu);
            break;
        case 64://深证B股
            openPaimingStock(activity, R.string.mt_ShenZhengBGu);
            break;
        case 65://上证权证    
            openPaimingStock(activity, R.string.mt_ShangZhengZaiQuan);
            break;
        case 66://深证权证
            openPaimingStock(activity, R.string.mt_ShenZhengZaiQuan);
            break;
        case 31://创业板
            openPaimingStock(activity, R.string.mt_ChuangYeBan);
            break;
        default:
            break;
        }
    }
    /**
     * Like openActivityMaybeFinish, but it adds the fixed value 2 under "keytradetype" and never
     * finishes the caller.
     */
    public static void openOrderActivity(Activity activity, Class<?> activityClass){
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.putExtra("keytradetype", 2);
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
    }
    
    /**
     * Passes is_bank under "key_bank" with the same flag as openActivityMaybeFinish, without
     * finishing the caller.
     */
    public static void openBankActivity(Activity activity, Class<?> activityClass,boolean is_bank){
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.putExtra("key_bank", is_bank);
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
    }
    
    /**
     * Uses the opposite rule to openTradeWithStock: only a futures tab opens the given class. A
     * stock or margin tab, or no page, sends just the stock to LoginActivity.
     */
    public static void openBankWithStock(final Activity activity, final Class<? extends Activity> activityClass, final StockQuote stock) {
        PageState service = WinnerApplication.getInstance().getServiceManager().getCurrentPage();//状态服务
        if(service!=null && service.isFuturesTab())
        {
			final Intent intent = new Intent(activity, activityClass);
			intent.putExtra("stock_key", stock);
			String fromactivity="";
            if(activity instanceof FenshiActivity)
                fromactivity = "fenshi";
            else if(activity instanceof KlineActivity)
                fromactivity = "kline";
            else if(activity instanceof BaojiaActivity)
                fromactivity = "baojia";
            else if(activity instanceof CaiwushujuActivity)
                fromactivity = "caiwushuju";
            else if(activity instanceof ChengjiaomingxiActivity)
                fromactivity = "chengjiaomingxi";
			intent.putExtra("fromactivity",fromactivity);
			activity.startActivity(intent);
        } else {
			final Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("stock_key", stock);
			activity.startActivity(intent);
        }
}
    public static void openKline(final Activity activity, final StockQuote stock) {
        openActivityWithStock(activity, KlineActivity.class, stock);
    }
    
    /**
     * Private helper used by the ranking cases of openMenuTarget.
     */
    private static final void openPaimingStock(final Activity activity, final int rid) { 
        final Intent intent = new Intent(activity, PaimingStockActivity.class);
        intent.putExtra("r_string_id", rid);
        activity.startActivity(intent);
    }
    public static void openContract(final Activity activity, final StockQuote stock) {
        openActivityWithStock(activity, ContractActivity.class, stock);
    }
    public static void openColligate(final Activity activity, final StockQuote stock) {
        openActivityWithStock(activity, ColligateActivity.class, stock);
    }
    /**
     * Two guards run before navigation: market 16384 is tested first, then kind 0. Each shows a
     * dialog whose confirm button has no listener and only closes it, then returns without opening
     * anything. For example, a quote of kind 0 on any other market gets the message that indexes
     * have no financial data.
     */
    public static void openCaiwushuju(final Activity activity, final StockQuote stock) {
        if(stock.getCodeInfo().getMarket()==16384) //期货市场
        {
        		Dialog dialog;
    			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
    			builder.setIcon(android.R.drawable.ic_dialog_info)
    					.setTitle("信息提示").setMessage("期货没有财务数据！");
    			builder.setNegativeButton("确认", null);
    			dialog = builder.create();
    			dialog.show();
        	return;
        }
        if(stock.getCodeInfo().getKind()==0)
        {
        		Dialog dialog;
    			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
    			builder.setIcon(android.R.drawable.ic_dialog_info)
    					.setTitle("信息提示").setMessage("指数没有财务数据！");
    			builder.setNegativeButton("确认", null);
    			dialog = builder.create();
    			dialog.show();
        	return;
        }
        openActivityWithStock(activity, CaiwushujuActivity.class, stock);
    }
    
    /**
     * The code type is checked through QuoteUtils.isSpecialCode; a match shows a dialog saying
     * indexes have no trade detail and returns.
     */
    public static void openChengjiaomingxi(final Activity activity, final StockQuote stock) {
        if(QuoteUtils.isSpecialCode(stock.getCodeType()))
        {
        		Dialog dialog;
    			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
    			builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("信息提示").setMessage("指数没有成交明细");
    			builder.setNegativeButton("确认", null);
    			dialog = builder.create();
    			dialog.show();
        	return;
        }
        openActivityWithStock(activity, ChengjiaomingxiActivity.class, stock);
    }
    public static void openBaojia(final Activity activity, final StockQuote stock) {
        openActivityWithStock(activity, BaojiaActivity.class, stock);
    }
    /**
     * Uses the same guard order and dialogs as openCaiwushuju, with messages saying there is no
     * F10 information.
     */
    public static void openF10(final Activity activity, final StockQuote stock) {
        if(stock.getCodeInfo().getMarket()==16384) //期货市场
        {
        		Dialog dialog;
    			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
    			builder.setIcon(android.R.drawable.ic_dialog_info)
    					.setTitle("信息提示").setMessage("期货没有F10资讯！");
    			builder.setNegativeButton("确认", null);
    			dialog = builder.create();
    			dialog.show();
        	return;
        }
        if(stock.getCodeInfo().getKind()==0)
        {
        		Dialog dialog;
    			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
    			builder.setIcon(android.R.drawable.ic_dialog_info)
    					.setTitle("信息提示").setMessage("指数没有F10资讯！");
    			builder.setNegativeButton("确认", null);
    			dialog = builder.create();
    			dialog.show();
        	return;
        }
        openActivityWithStock(activity, F10Activity.class, stock);
    }
    
    /**
     * The non-short-circuit | evaluates all three instanceof tests and gives the same result as
     * ||. From one of those three screens, the same screen class reopens with the new stock; from
     * anywhere else ColligateActivity opens. The caller is never finished.
     */
    public static void openStockDetail(final Activity activity, final StockQuote stock) {
        if(activity instanceof FenshiActivity | activity instanceof KlineActivity | activity instanceof BaojiaActivity)
            ActivityNavigator.openActivityWithStock(activity, activity.getClass(), stock);
        else 
           ActivityNavigator.openActivityWithStock(activity, ColligateActivity.class, stock);
    }
}
