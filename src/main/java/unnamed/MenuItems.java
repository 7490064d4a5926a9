/*
 * Holds the app's menu entries as MenuItem2 constants, puts them together into lists for each
 * screen, and in handleStockMenuItem turns a chosen entry into navigation, a dialog or a call on
 * the current activity, keyed only on titleResId. Most list getters build their list once into a
 * private static field and return that same mutable instance afterwards. The page, sort and market
 * getters rebuild per call, and the quote, bank-transfer and futures-bank getters edit their
 * cached list in place on every call. Other getters build lists at run time from
 * QuoteSimpleInitPacket's market and security-type tables, kept in ascending tag order. Nothing is
 * synchronized.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.info.F10Activity;
import com.wellebex.winner.application.hsactivity.info.ZonghezixunActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.hisstock.HistoryActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangePaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.GlbPaiMingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;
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
import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChengJiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiChengjiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesZiJinActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankCurDayFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STFundFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STTodayDealActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STTodayEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTAgreementQuotesQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTWithDrawActivity;
import com.wellebex.winner.application.setting.UserSetActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Has only static members. The reflective lookups further down reach its fields through the
 * literal class name unnamed.MenuItems, so moving or renaming the class makes them throw
 * ClassNotFoundException at run time instead of failing to compile.
 */
public class MenuItems {
    /**
     * Cache slots for the menu lists. A getter that tests its slot for null builds the list on
     * first use and then returns the same mutable ArrayList, so a caller that edits a returned
     * list changes what every later caller gets. Getters that assign their slot unconditionally
     * replace it on each call, leaving lists handed out earlier untouched.
     */
    private static ArrayList<MenuItem2> klineDetailMenuItems;
    /**
     * Written by both getFuturesSortMenuItems and getFuturesMarketSortMenuItems, each of which
     * replaces it, so it only ever holds the list from the most recent of those two calls.
     */
    private static ArrayList<MenuItem2> futuresSortMenuItems;
    private static ArrayList<MenuItem2> futuresShiChangMenuItems;
    private static ArrayList<MenuItem2> futuresKindMenuItems;
    private static ArrayList<MenuItem2> futuresQuoteListMenuItems;
    private static ArrayList<MenuItem2> financialFuturesListMenuItems;
    private static ArrayList<MenuItem2> historyMenuItems;
    private static ArrayList<MenuItem2> sortMenuItems;
    private static ArrayList<MenuItem2> sortTypeMenuItems;
    private static ArrayList<MenuItem2> fundMarketMenuItems;
    private static ArrayList<MenuItem2> hkMarketMenuItems;
    private static ArrayList<MenuItem2> quotePriceMenuItems;
    private static ArrayList<MenuItem2> stockInfoMenuItems;
    private static ArrayList<MenuItem2> infoMenuItems;
    private static ArrayList<MenuItem2> futuresRefreshMenuItems;
    private static ArrayList<MenuItem2> newsMenuItems;
    private static ArrayList<MenuItem2> refreshMenuItems;
    private static ArrayList<MenuItem2> tradeMenuItems;
    private static ArrayList<MenuItem2> orderQueryMenuItems;
    private static ArrayList<MenuItem2> futuresTransferFlowMenuItems;
    private static ArrayList<MenuItem2> futuresTransferBalanceMenuItems;
    private static ArrayList<MenuItem2> futuresBankMenuItems;
    /**
     * Read and filled only by getAccountMenuItems(1); its counterpart for getAccountMenuItems(2)
     * is futuresAccountMenuItems, declared just below.
     */
    private static ArrayList<MenuItem2> yinQiAccountMenuItems;
    private static ArrayList<MenuItem2> futuresAccountMenuItems;
    private static ArrayList<MenuItem2> futuresListMenuItems;
    private static ArrayList<MenuItem2> marketListMenuItems;
    private static ArrayList<MenuItem2> homeMenuItems;
    private static ArrayList<MenuItem2> myStockMoreMenuItems;
    private static ArrayList<MenuItem2> myStockEditMenuItems;
    private static ArrayList<MenuItem2> stockMarketMenuItems;
    private static ArrayList<MenuItem2> stockPageMenuItems;
    private static ArrayList<MenuItem2> klinePageMenuItems;
    private static ArrayList<MenuItem2> futuresPageMenuItems;
    /**
     * Shared by getFenshiPageMenuItems and getFenshiDetailMenuItems; both overwrite it on every
     * call, so it holds whichever of the two lists was built last.
     */
    private static ArrayList<MenuItem2> fenshiPageMenuItems;
    private static ArrayList<MenuItem2> buySellMenuItems;
    private static ArrayList<MenuItem2> myStockSortMenuItems;
    private static ArrayList<MenuItem2> indexMenuItems;
    private static ArrayList<MenuItem2> sortRefreshMenuItems;
    private static ArrayList<MenuItem2> withdrawMenuItems;
    private static ArrayList<MenuItem2> blockRefreshMenuItems;
    /**
     * Shared by getQuoteMenuItems, getQuoteMenuItemsByType and getQuoteMenuItemsByMode, and
     * whichever builds it first fixes its base content. If getQuoteMenuItemsByType(2) or
     * getQuoteMenuItemsByMode(2) runs first, it holds only ZI_XUAN, JIAO_YI and SHOU_YE, and
     * getQuoteMenuItems then just toggles SHUA_XIN on that three-entry list instead of building
     * its six.
     */
    private static ArrayList<MenuItem2> quoteMenuItems;
    private static ArrayList<MenuItem2> dapanMenuItems;
    private static ArrayList<MenuItem2> foreignExchangeMoreMenuItems;
    private static ArrayList<MenuItem2> foreignExchangeMenuItems;
    private static ArrayList<MenuItem2> outerPlateMoreMenuItems;
    private static ArrayList<MenuItem2> outerPlateMenuItems;
    private static ArrayList<MenuItem2> myStockQuoteMenuItems;
    private static ArrayList<MenuItem2> hkMainBoardMenuItems;
    private static ArrayList<MenuItem2> ahMenuItems;
    private static ArrayList<MenuItem2> globalMarketMenuItems;
    private static ArrayList<MenuItem2> fundTradeHomeMenuItems;
    private static ArrayList<MenuItem2> fundHomeMenuItems;
    private static ArrayList<MenuItem2> fundRengouMenuItems;
    private static ArrayList<MenuItem2> fundShengouMenuItems;
    private static ArrayList<MenuItem2> fundShuhuiMenuItems;
    private static ArrayList<MenuItem2> fundFenhongMenuItems;
    private static ArrayList<MenuItem2> fundWithdrawMenuItems;
    private static ArrayList<MenuItem2> fundLotMenuItems;
    private static ArrayList<MenuItem2> fundTodayApplyMenuItems;
    private static ArrayList<MenuItem2> fundHisDealMenuItems;
    private static ArrayList<MenuItem2> fundUsersMenuItems;
    private static ArrayList<MenuItem2> fundInfoMenuItems;
    private static ArrayList<MenuItem2> bankTransferMenuItems;
    private static ArrayList<MenuItem2> futuresTradeMenuItems;
    private static ArrayList<MenuItem2> futuresWithdrawMenuItems;
    private static ArrayList<MenuItem2> futuresDealMenuItems;
    private static ArrayList<MenuItem2> futuresFundMenuItems;
    private static ArrayList<MenuItem2> futuresEntrustMenuItems;
    private static ArrayList<MenuItem2> futuresPositionMenuItems;
    private static ArrayList<MenuItem2> futuresOrderMenuItems;
    private static ArrayList<MenuItem2> futuresHisTradeMenuItems;
    private static ArrayList<MenuItem2> fundQuickWithdrawMenuItems;
    private static ArrayList<MenuItem2> futuresQuoteMenuItems;
    private static ArrayList<MenuItem2> financialFuturesMenuItems;
    private static ArrayList<MenuItem2> futuresMarketMoreMenuItems;
    private static ArrayList<MenuItem2> simpleRefreshMenuItems;
    private static ArrayList<MenuItem2> sellMenuItems;
    private static ArrayList<MenuItem2> buyMenuItems;
    private static ArrayList<MenuItem2> marketSellMenuItems;
    private static ArrayList<MenuItem2> marketBuyMenuItems;
    private static ArrayList<MenuItem2> quoteRefreshMenuItems;
    private static ArrayList<MenuItem2> currencyMenuItems;
    private static ArrayList<MenuItem2> indexRefreshMenuItems;
    private static ArrayList<MenuItem2> entrustMenuItems;
    private static ArrayList<MenuItem2> stockTradeMenuItems;
    private static ArrayList<MenuItem2> positionMenuItems;
    private static ArrayList<MenuItem2> fundFlowMenuItems;
    private static ArrayList<MenuItem2> stockBuySellMenuItems;
    private static ArrayList<MenuItem2> hisEntrustMenuItems;
    private static ArrayList<MenuItem2> bankFlowMenuItems;
    private static ArrayList<MenuItem2> bankBalanceMenuItems;
    /**
     * Replaced on every getMenuItemsByNames call; the list returned by an earlier call stays with
     * its caller and is not cleared.
     */
    private static ArrayList<MenuItem2> namedMenuItems;
    /**
     * Same role as namedMenuItems, but owned by getMoreMenuItemsByNames, so the two lookups never
     * overwrite each other's result.
     */
    private static ArrayList<MenuItem2> namedMoreMenuItems;
    private static ArrayList<MenuItem2> intentionBuyMenuItems;
    private static ArrayList<MenuItem2> intentionSellMenuItems;
    private static ArrayList<MenuItem2> priceBuyMenuItems;
    private static ArrayList<MenuItem2> priceSellMenuItems;
    private static ArrayList<MenuItem2> confirmBuyMenuItems;
    private static ArrayList<MenuItem2> confirmSellMenuItems;
    private static ArrayList<MenuItem2> thirdMarketQuotationMenuItems;
    private static ArrayList<MenuItem2> thirdMarketWithdrawMenuItems;
    private static ArrayList<MenuItem2> homeSettingMenuItems;

    /**
     * Each constant is built from a string resource id and a drawable id, and handleStockMenuItem
     * later compares menuItem.titleResId with the same R.string ids. CODE and the sort and market
     * entries pass 0 as the drawable id, which Android never assigns to a real resource.
     */
    public static final MenuItem2 CODE = new MenuItem2(R.string.mt_Code, 0);
    public static final MenuItem2 LIU_SHUI = new MenuItem2(R.string.mt_LiuShui, R.drawable.mi_liushui);
    public static final MenuItem2 ZI_JIN = new MenuItem2(R.string.mt_ZiJin, R.drawable.mi_zijin);
    public static final MenuItem2 KUAI_CHE = new MenuItem2(R.string.mt_KuaiChe, R.drawable.mi_chedan);
    public static final MenuItem2 CHI_CANG = new MenuItem2(R.string.mt_ChiCang, R.drawable.mi_chicang);
    public static final MenuItem2 REN_MIN_BI = new MenuItem2(R.string.mt_RenMinBi, R.drawable.mi_rmb);
    public static final MenuItem2 MEI_YUAN = new MenuItem2(R.string.mt_MeiYuan, R.drawable.mi_meiyuan);
    public static final MenuItem2 GANG_BI = new MenuItem2(R.string.mt_GangBi, R.drawable.mi_gangbi);
    public static final MenuItem2 BIAN_JI = new MenuItem2(R.string.mt_BianJi, R.drawable.mi_bianji);
    public static final MenuItem2 ZI_XUN = new MenuItem2(R.string.mt_ZiXun, R.drawable.mi_zixun);
    public static final MenuItem2 PAI_MING = new MenuItem2(R.string.mt_PaiMing, R.drawable.mi_paiming);
    public static final MenuItem2 DA_PAN = new MenuItem2(R.string.mt_DaPan, R.drawable.mi_dapan);
    public static final MenuItem2 QI_HUO = new MenuItem2(R.string.mt_QiHuo, R.drawable.mi_qihuo);
    public static final MenuItem2 YIN_QI = new MenuItem2(R.string.mt_YinQi, R.drawable.mi_yinzheng);
    public static final MenuItem2 SHUA_XIN = new MenuItem2(R.string.mt_ShuaXin, R.drawable.mi_shuaxin);
    public static final MenuItem2 ZUI_JIN = new MenuItem2(R.string.mt_ZuiJin, R.drawable.mi_zuijin);
    /**
     * UPLOAD_WATCHLIST and DOWNLOAD_WATCHLIST are dispatched by casting the activity to
     * MyStockActivity, so they may only appear in menus of that screen. getMyStockMoreMenuItems is
     * the list here that carries them, together with CLEAR_WATCHLIST, whose case needs no cast.
     */
    public static final MenuItem2 UPLOAD_WATCHLIST = new MenuItem2(R.string.menu_more_1_text, R.drawable.mi_shangchuanzixuan);
    public static final MenuItem2 DOWNLOAD_WATCHLIST = new MenuItem2(R.string.menu_more_2_text, R.drawable.mi_xiazaizixuan);
    public static final MenuItem2 CLEAR_WATCHLIST = new MenuItem2(R.string.menu_more_15_text, R.drawable.mi_qingkongzixuan);
    /**
     * JIAO_YI goes through ActivityNavigator.openTradeActivity, which chooses the trade screen,
     * rather than naming a fixed screen class like most navigation entries.
     */
    public static final MenuItem2 JIAO_YI = new MenuItem2(R.string.mt_JiaoYi, R.drawable.mi_jiaoyi);
    public static final MenuItem2 SHE_ZHI = new MenuItem2(R.string.mt_SheZhi, R.drawable.mi_shezhi);
    public static final MenuItem2 HELP = new MenuItem2(R.string.mt_help, R.drawable.mi_bangzhu);
    /**
     * SHOU_YE shares mt_ShouYe with SHOU_YE_FUTURES, so the dispatcher cannot tell them apart:
     * both start HomeConfigActivity.
     */
    public static final MenuItem2 SHOU_YE = new MenuItem2(R.string.mt_ShouYe, R.drawable.mi_shouye);
    public static final MenuItem2 FEN_SHI = new MenuItem2(R.string.mt_FenShi, R.drawable.mi_fenshi);
    public static final MenuItem2 K_XIAN = new MenuItem2(R.string.mt_KXian, R.drawable.mi_kxian);
    public static final MenuItem2 MING_XI = new MenuItem2(R.string.mt_MingXi, R.drawable.mi_mingxi);
    public static final MenuItem2 CAI_WU = new MenuItem2(R.string.mt_CaiWu, R.drawable.mi_caiwu);
    public static final MenuItem2 BAO_JIA = new MenuItem2(R.string.mt_Baojia, R.drawable.mi_baojia);
    public static final MenuItem2 F10 = new MenuItem2(R.string.mt_F10, R.drawable.mi_f10);
    public static final MenuItem2 CONTRACT = new MenuItem2(R.string.mt_Contract, R.drawable.mi_contract);
    /**
     * STOCK_MARKET uses the string home_btn_4_text, which the dispatcher routes to
     * PaimingStockActivity exactly like PAI_MING. The list getters add it only when the boolean
     * config value stock_quote is true at the moment the list is first built.
     */
    public static final MenuItem2 STOCK_MARKET = new MenuItem2(R.string.home_btn_4_text, R.drawable.mi_stock_market);
    public static final MenuItem2 COMPOSITE = new MenuItem2(R.string.mt_composite, R.drawable.mi_composite);
    public static final MenuItem2 TIAN_JIA = new MenuItem2(R.string.mt_TianJia, R.drawable.mi_tianjia);
    public static final MenuItem2 SHAN_CHU = new MenuItem2(R.string.mt_ShanChu, R.drawable.mi_shanchu);
    public static final MenuItem2 MAI_RU = new MenuItem2(R.string.mt_MaiRu, R.drawable.mi_mairu);
    public static final MenuItem2 MAI_CHU = new MenuItem2(R.string.mt_MaiChu, R.drawable.mi_maichu);
    /**
     * SHI_MAI_RU and SHI_MAI_CHU reuse the MAI_RU and MAI_CHU icons but carry their own title ids,
     * so the dispatcher does not treat them as mt_MaiRu or mt_MaiChu.
     */
    public static final MenuItem2 SHI_MAI_RU = new MenuItem2(R.string.mt_ShiMaiRu, R.drawable.mi_mairu);
    public static final MenuItem2 SHI_MAI_CHU = new MenuItem2(R.string.mt_ShiMaiChu, R.drawable.mi_maichu);
    public static final MenuItem2 ZI_XUAN = new MenuItem2(R.string.mt_ZiXuan, R.drawable.mi_zixuan);
    public static final MenuItem2 PAI_XU = new MenuItem2(R.string.mt_PaiXu, R.drawable.mi_paixu);
    public static final MenuItem2 SHI_CHANG_KIND = new MenuItem2(R.string.mt_ShiChangKind, R.drawable.mi_shichang);
    public static final MenuItem2 SHI_CHANG = new MenuItem2(R.string.mt_ShiChang, R.drawable.mi_shichang);
    /**
     * LEI_DA and ZHI_BIAO are dispatched by casting the activity to KlineActivity, so they belong
     * only in menus shown by that screen; any other screen would throw ClassCastException.
     */
    public static final MenuItem2 LEI_DA = new MenuItem2(R.string.mt_LeiDa, R.drawable.mi_shichang);
    /**
     * MAI_MAI opens dialog id 6 on the current activity rather than starting a screen.
     */
    public static final MenuItem2 MAI_MAI = new MenuItem2(R.string.mt_MaiMai, R.drawable.mi_mairu);
    /**
     * ZI_XUAN_PAI_XU opens dialog id 7 on the current activity rather than sorting directly.
     */
    public static final MenuItem2 ZI_XUAN_PAI_XU = new MenuItem2(R.string.mt_ZiXuanPaiXu, R.drawable.mi_paixu);
    /**
     * BAN_KUAI starts RegionActivity and DIE_JIA opens the AbstractActivity.PAGED_MENU dialog.
     * These entries and ZHI_BIAO borrow the mi_mairu icon.
     */
    public static final MenuItem2 BAN_KUAI = new MenuItem2(R.string.mt_BanKuai, R.drawable.mi_mairu);
    public static final MenuItem2 DIE_JIA = new MenuItem2(R.string.mt_DieJia, R.drawable.mi_mairu);
    public static final MenuItem2 ZHI_BIAO = new MenuItem2(R.string.mt_ZhiBiao, R.drawable.mi_mairu);
    /**
     * 自选排序
     */
    public static final MenuItem2 ZI_XUAN_ZHANG_DIE = new MenuItem2(R.string.mt_ZiXuanZhangDie, 0);
    /**
     * These sort entries are dispatched by casting the activity to MyStockActivity and passing the
     * title id to its onIndexChanged; getMyStockSortMenuItems offers three of the five.
     */
    public static final MenuItem2 ZI_XUAN_ZHANG_FU = new MenuItem2(R.string.mt_ZiXuanZhangFu, 0);
    public static final MenuItem2 ZI_XUAN_DIE_FU = new MenuItem2(R.string.mt_ZiXuandieFu, 0);
    public static final MenuItem2 ZI_XUAN_HUAN_SHOU = new MenuItem2(R.string.mt_ZiXuanHuanShou, 0);
    public static final MenuItem2 QU_XIAO_PAI_XU = new MenuItem2(R.string.mt_QuXiaoPaiXu, 0);

	/**
	 * HIS_CHA_ZHAO and QUAN_BU both cast the activity to ChengjiaomingxiActivity and pass their
	 * title id to onIndexChanged, so they are only valid on that screen.
	 */
	public static final MenuItem2 HIS_CHA_ZHAO = new MenuItem2(R.string.mt_HisChaZhao,R.drawable.mi_cjmx_query);

	public static final MenuItem2 QUAN_BU=new MenuItem2(R.string.mt_QuanBu,R.drawable.mi_cjmx_allquery);

    /**
     * 切换市场
     */
    public static final MenuItem2 SHANG_ZHENG_ZHI_SHU = new MenuItem2(R.string.mt_ShangZhengZhiShu, 0);
    /**
     * getIndexMenuItems lists these index entries in its own order, placing SHEN_ZHEN_A_ZHI and
     * SHEN_ZHEN_B_ZHI right after A_GU_ZHI_SHU and B_GU_ZHI_SHU and QU_XIAO_DIE_JIA last; it does
     * not include SHEN_ZHEN_ZONG_ZHI or CHUANG_YE_BAN_ZHI.
     */
    public static final MenuItem2 SHEN_ZHEN_CHENG_ZHI = new MenuItem2(R.string.mt_ShenZhenChengZhi, 0);
    public static final MenuItem2 A_GU_ZHI_SHU = new MenuItem2(R.string.mt_AGuZhiShu, 0);
    public static final MenuItem2 SHEN_ZHEN_ZONG_ZHI = new MenuItem2(R.string.mt_ShenZhenZongZhi, 0);
    public static final MenuItem2 B_GU_ZHI_SHU = new MenuItem2(R.string.mt_BGuZhiShu, 0);
    public static final MenuItem2 CHUANG_YE_BAN_ZHI = new MenuItem2(R.string.mt_ChuangYeBanZhi, 0);
    public static final MenuItem2 SHEN_ZHEN_A_ZHI = new MenuItem2(R.string.mt_ShenZhengAZhi, 0);
    public static final MenuItem2 HU_SHEN_300 = new MenuItem2(R.string.mt_HuShen300, 0);
    public static final MenuItem2 GONG_YONG_ZHI_SHU = new MenuItem2(R.string.mt_GongYongZhiShu, 0);
    public static final MenuItem2 SHEN_ZHEN_B_ZHI = new MenuItem2(R.string.mt_ShenZhengBZhi, 0);
    public static final MenuItem2 QU_XIAO_DIE_JIA = new MenuItem2(R.string.mt_QuXiaoDieJia, 0);
    /**
     * Each mt_ftt_ title maps to exactly one futures screen in the dispatcher, opened through
     * ActivityNavigator.openActivity without a stock.
     */
    public static final MenuItem2 DANG_RI_WEI_TUO = new MenuItem2(R.string.mt_ftt_dangriweituo, R.drawable.mi_weituo);
    public static final MenuItem2 DANG_RI_CHENG_JIAO = new MenuItem2(R.string.mt_ftt_dangrichengjiao, R.drawable.mi_chengjiao);
    public static final MenuItem2 CHA_CHE_WEI_TUO = new MenuItem2(R.string.mt_ftt_chacheweituo, R.drawable.mi_chedan);
    public static final MenuItem2 CHA_XUN_ZI_JIN = new MenuItem2(R.string.mt_ftt_chaxunzijin, R.drawable.mi_zijin);
    public static final MenuItem2 CHA_XUN_CHI_CANG = new MenuItem2(R.string.mt_ftt_chaxunchicang, R.drawable.mi_chicang);
    public static final MenuItem2 SHOU_YE_FUTURES = new MenuItem2(R.string.mt_ShouYe, R.drawable.mi_shouye);
    //期货历史界面的菜单
    public static final MenuItem2 LI_SHI_CHENG_JIAO = new MenuItem2(R.string.mt_ftt_lishichengjiao, R.drawable.mi_lishichengjiao);
    /**
     * PU_TONG_WEI_TUO opens FuturesPuTongWeiTuoActivity with no stock, while KAI_CANG and
     * PING_CANG open the same screen carrying the current stock after their code-type check.
     */
    public static final MenuItem2 PU_TONG_WEI_TUO = new MenuItem2(R.string.mt_ftt_putongweituo, R.drawable.mi_weituo);
    public static final MenuItem2 LI_SHI_WEI_TUO = new MenuItem2(R.string.mt_ftt_lishiweituo, R.drawable.mi_lishiweituo);
    /**
     * 代码表排序以及 主板 创业板排序 的菜单
     */
    public static final MenuItem2 DIE_FU = new MenuItem2(R.string.mt_DieFu, 0);
    /**
     * All of these sort fields fall into the dispatcher's shared market-and-sort branch, which
     * hands the item, or only its title id, to the current ranking screen.
     */
    public static final MenuItem2 ZHANG_FU = new MenuItem2(R.string.mt_ZhangFu, 0);
    public static final MenuItem2 CHENG_JIAO_LIANG = new MenuItem2(R.string.mt_ChengJiaoLiang, 0);
    public static final MenuItem2 JIN_E = new MenuItem2(R.string.mt_JinE, 0);
    public static final MenuItem2 LIANG_BI = new MenuItem2(R.string.mt_LiangBi, 0);
    public static final MenuItem2 ZHEN_FU = new MenuItem2(R.string.mt_ZhenFu, 0);
    public static final MenuItem2 XIAN_JIA = new MenuItem2(R.string.mt_XianJia, 0);
    public static final MenuItem2 HUAN_SHOU = new MenuItem2(R.string.mt_HuanShou, 0);
    public static final MenuItem2 WEI_BI = new MenuItem2(R.string.mt_WeiBi, 0);
    /**
     * ZHENG_QUAN starts StockTradeActivity and YIN_ZHENG starts BankFuturesActivity; ZHENG_QUAN
     * and several entries below pass R.drawable.mi_ as their icon.
     */
    public static final MenuItem2 ZHENG_QUAN = new MenuItem2(R.string.mt_ZhengQuan, R.drawable.mi_);
    public static final MenuItem2 JI_JIN = new MenuItem2(R.string.mt_JiJin, R.drawable.mi_jijin);
    public static final MenuItem2 YIN_ZHENG = new MenuItem2(R.string.mt_YinZheng, R.drawable.mi_yinzheng);

    public static final MenuItem2 MI_MA = new MenuItem2(R.string.mt_MiMa, R.drawable.mi_mima);
    public static final MenuItem2 ZHU_XIAO = new MenuItem2(R.string.mt_ZhuXiao, R.drawable.mi_zhuxiao);
    /**
     * GENG_DUO sets a mode of 1 on a recognised ranking screen and then opens dialog id 1 on
     * whatever activity is current.
     */
    public static final MenuItem2 GENG_DUO = new MenuItem2(R.string.mt_GengDuo, R.drawable.mi_gengduo);
    /**
     * 上证 深证的切换市场菜单
     */
    public static final MenuItem2 HU_SHEN_A_GU = new MenuItem2(R.string.mt_HuShenAGu, 0);
    /**
     * These exchange-board entries carry no icon and, like the futures variety entries that
     * follow, go to the dispatcher's shared market-and-sort branch.
     */
    public static final MenuItem2 SHANG_ZHENG_A_GU = new MenuItem2(R.string.mt_ShangZhengAGu, 0);
    public static final MenuItem2 SHANG_ZHENG_B_GU = new MenuItem2(R.string.mt_ShangZhengBGu, 0);
    public static final MenuItem2 SHANG_ZHENG_ZAI_QUAN = new MenuItem2(R.string.mt_ShangZhengZaiQuan, 0);
    public static final MenuItem2 SHANG_ZHENG_JI_JIN = new MenuItem2(R.string.mt_ShangZhengJiJin, 0);
    public static final MenuItem2 SHANG_ZHENG_ETF = new MenuItem2(R.string.mt_ShangZhengETF, 0);
    public static final MenuItem2 SHANG_ZHENG_QUAN_ZHENG = new MenuItem2(R.string.mt_ShangZhengQuanZheng, 0);
    public static final MenuItem2 SHANG_ZHENG_QI_TA = new MenuItem2(R.string.mt_ShangZhengQiTa, 0);

    public static final MenuItem2 SHEN_ZHENG_A_GU = new MenuItem2(R.string.mt_ShenZhengAGu, 0);
    public static final MenuItem2 SHEN_ZHENG_B_GU = new MenuItem2(R.string.mt_ShenZhengBGu, 0);
    public static final MenuItem2 SHEN_ZHEN_ZAI_QUAN = new MenuItem2(R.string.mt_ShenZhengZaiQuan, 0);
    public static final MenuItem2 SHENG_ZHENG_JI_JIN = new MenuItem2(R.string.mt_ShenZhengJiJin, 0);
    public static final MenuItem2 SHAN_BAN = new MenuItem2(R.string.mt_ShanBan, 0);
    public static final MenuItem2 ZHONG_XIAO_PAN_GU = new MenuItem2(R.string.mt_ZhongXiaoPanGu, 0);
    public static final MenuItem2 SHEN_ZHENG_LOF = new MenuItem2(R.string.mt_ShenZhengLOF, 0);
    public static final MenuItem2 SHEN_ZHENG_ETF = new MenuItem2(R.string.mt_ShenZhengETF, 0);
    public static final MenuItem2 KAI_FANG_SHI_JI_JIN = new MenuItem2(R.string.mt_KaiFangShiJiJin, 0);
    public static final MenuItem2 CHUANG_YE_BAN = new MenuItem2(R.string.mt_ChuangYeBan, 0);
    public static final MenuItem2 SHEN_ZHENG_QI_TA = new MenuItem2(R.string.mt_ShenZhengQiTa, 0);


    public static final MenuItem2 SHANG_HAI_JIN_SHU = new MenuItem2(R.string.mt_ShangHaiJinShu, 0);
    public static final MenuItem2 SHANG_HAI_XIANG_JIAO = new MenuItem2(R.string.mt_ShangHaiXiangJiao, 0);
    public static final MenuItem2 SHANG_HAI_RAN_YOU = new MenuItem2(R.string.mt_ShangHaiRanYou, 0);
    public static final MenuItem2 SHANG_HAI_HUANG_JIN = new MenuItem2(R.string.mt_ShangHaiHuangJin, 0);
    public static final MenuItem2 DA_LIAN_DA_DOU = new MenuItem2(R.string.mt_DaLianDaDou, 0);
    public static final MenuItem2 DA_LIAN_YU_MI = new MenuItem2(R.string.mt_DaLianYuMi, 0);
    public static final MenuItem2 DA_ZHONG_SHI_TANG = new MenuItem2(R.string.mt_DaZhongShiTang, 0);
    public static final MenuItem2 DA_ZHONG_GONG_YE_1 = new MenuItem2(R.string.mt_DaZhongGongYe1, 0);
    public static final MenuItem2 DA_ZHONG_GONG_YE_2 = new MenuItem2(R.string.mt_DaZhongGongYe2, 0);
    public static final MenuItem2 DA_LIAN_DOU_YOU = new MenuItem2(R.string.mt_DaLianDouYou, 0);
    public static final MenuItem2 JU_YI_XI = new MenuItem2(R.string.mt_JuYiXi, 0);
    public static final MenuItem2 ZHONG_LU_YOU = new MenuItem2(R.string.mt_ZhongLuYou, 0);


    public static final MenuItem2 ZHENG_ZHOU_XIAO_MAI = new MenuItem2(R.string.mt_ZhengZhouXiaoMai, 0);
    public static final MenuItem2 ZHENG_ZHOU_MIAN_HUA = new MenuItem2(R.string.mt_ZhengZhouMianHua, 0);
    public static final MenuItem2 ZHENG_ZHOU_BAI_TANG = new MenuItem2(R.string.mt_ZhengZhouBaiTang, 0);
    public static final MenuItem2 ZHENG_ZHOU_PTA = new MenuItem2(R.string.mt_ZhengZhouPTA, 0);
    public static final MenuItem2 CAI_ZHI_YOU = new MenuItem2(R.string.mt_CaiZhiYou, 0);
    public static final MenuItem2 GU_ZHI_QI_HUO = new MenuItem2(R.string.mt_GuZhiQiHuo, 0);

    /**
     * HK_INDEX shares mt_HKIndex with HK_INDEX_2, which has an icon, so the dispatcher treats both
     * as the same market-and-sort selection.
     */
    public static final MenuItem2 HK_ZHU_BAN = new MenuItem2(R.string.mt_HKZhuBan, 0);
    public static final MenuItem2 HK_CHUANG_YE_BAN = new MenuItem2(R.string.mt_HKChuangYeBan, 0);
    public static final MenuItem2 HK_INDEX = new MenuItem2(R.string.mt_HKIndex, 0);
    /**
     * 银行和券商 资金流水 转账  银行余额
     */
    public static final MenuItem2 YZ_LIU_SHUI = new MenuItem2(R.string.mt_YZLiuShui, R.drawable.mi_liushui);
    public static final MenuItem2 ZHENG_ZHUAN_YIN = new MenuItem2(R.string.mt_ZhengZhuanYin, R.drawable.mi_zhuanzhang);
    public static final MenuItem2 YIN_ZHUAN_ZHENG = new MenuItem2(R.string.mt_YinZhuanZheng, R.drawable.mi_zhuanzhang);
    public static final MenuItem2 YIN_HANG_YUE = new MenuItem2(R.string.mt_YinHangYuE, R.drawable.mi_yue);
    /**
     * 基金
     */

    public static final MenuItem2 JJ_ZHANG_HU = new MenuItem2(R.string.mt_JJZhangHu, R.drawable.mi_zhanghu);
    /**
     * The fund list getters below each offer most of these JJ_ entries, leaving out the one whose
     * name matches the list's own screen; each dispatched JJ_ title opens one fund screen with no
     * extras.
     */
    public static final MenuItem2 JJ_LI_SHI_SHEN_QING = new MenuItem2(R.string.mt_JJLiShiShenQing, R.drawable.mi_);
    public static final MenuItem2 JJ_DANG_RI_SHEN_QING = new MenuItem2(R.string.mt_JJDangRiShenQing, R.drawable.mi_drsq);
    public static final MenuItem2 JJ_FEN_E = new MenuItem2(R.string.mt_JJFenE, R.drawable.mi_fene);
    public static final MenuItem2 JJ_CHE_DAN = new MenuItem2(R.string.mt_JJCheDan, R.drawable.mi_chedan);
    public static final MenuItem2 JJ_XIN_XI = new MenuItem2(R.string.mt_JJXinXi, R.drawable.mi_f10);
    public static final MenuItem2 JJ_SHEN_GOU = new MenuItem2(R.string.mt_JJShenGou, R.drawable.mi_shengou);
    public static final MenuItem2 JJ_REN_GOU = new MenuItem2(R.string.mt_JJRenGou, R.drawable.mi_rengou);
    public static final MenuItem2 JJ_SHU_HUI = new MenuItem2(R.string.mt_JJShuHui, R.drawable.mi_shuhui);
    public static final MenuItem2 JJ_FEN_HONG = new MenuItem2(R.string.mt_JJFenHong, R.drawable.mi_fhsz);
    public static final MenuItem2 JJ_KUAI_CHE = new MenuItem2(R.string.mt_JJKuaiChe, R.drawable.mi_chedan);
    public static final MenuItem2 JJ_LI_SHI_CHENG_JIAO = new MenuItem2(R.string.mt_JJLiShiChengJiao, R.drawable.mi_lscj);
    public static final MenuItem2 JJ_KAI_HU = new MenuItem2(R.string.mt_JJKaiHu, R.drawable.mi_);


    /**
     * FT_YQ_LIU_SHUI and FT_YIN_HANG_YUE are opened through openOrderActivity, while the two FT_
     * transfer entries open BankFuturesActivity through openBankActivity with true or false.
     */
    public static final MenuItem2 FT_YQ_LIU_SHUI = new MenuItem2(R.string.ft_YQLiuShui, R.drawable.mi_liushui);
    public static final MenuItem2 FT_QI_ZHUAN_YIN = new MenuItem2(R.string.ft_QiZhuanYin, R.drawable.mi_zhuanzhang);
    public static final MenuItem2 FT_YIN_ZHUAN_QI = new MenuItem2(R.string.ft_YinZhuanQi, R.drawable.mi_zhuanzhang);
    public static final MenuItem2 FT_YIN_HANG_YUE = new MenuItem2(R.string.ft_YinHangYuE, R.drawable.mi_zhuanzhang);

    /**
     * DUO_ZHANG_HAO starts LoginActivity and QIE_HUAN starts SwitchSessionActivity;
     * getTradeHomeMenuItems decides at call time whether each one appears.
     */
    public static final MenuItem2 XIA_DAN = new MenuItem2(R.string.mt_XiaDan, R.drawable.mi_);
    public static final MenuItem2 CHA_XUN = new MenuItem2(R.string.mt_ChaXun, R.drawable.mi_jijin);
    public static final MenuItem2 DUO_ZHANG_HAO = new MenuItem2(R.string.mt_DuoZhangHao, R.drawable.mi_);
    public static final MenuItem2 QIE_HUAN = new MenuItem2(R.string.mt_QieHuan, R.drawable.mi_);
    public static final MenuItem2 WAI_HUI = new MenuItem2(R.string.mt_WaiHui, R.drawable.mi_);
    public static final MenuItem2 WAI_PAN = new MenuItem2(R.string.mt_WaiPan, R.drawable.mi_);
    /**
     * GANG_GU starts HKMainBordActivity and HK_AH starts AHActivity; WAI_HUI and WAI_PAN start
     * OuterExchangeActivity and OuterPlateActivity.
     */
    public static final MenuItem2 GANG_GU = new MenuItem2(R.string.mt_GangGu, R.drawable.ganggu2);
    public static final MenuItem2 HK_AH = new MenuItem2(R.string.mt_HKAH, R.drawable.mi_);
    public static final MenuItem2 HK_INDEX_2 = new MenuItem2(R.string.mt_HKIndex, R.drawable.mi_);

    public static final MenuItem2 QUAN_YOU_HUI = new MenuItem2(R.string.mt_QuanYouHui, R.drawable.mi_);

    public static final MenuItem2 JIN_QUAN_YOU = new MenuItem2(R.string.mt_JinQuanYou, R.drawable.mi_);

    public static final MenuItem2 BROKER_RESEARCH = new MenuItem2(R.string.mt_FangzhengYanjiu, R.drawable.mi_);
    public static final MenuItem2 EVERYDAY_READ = new MenuItem2(R.string.mt_EverydayRead, R.drawable.mi_);
    public static final MenuItem2 BROKER_SERVICE = new MenuItem2(R.string.mt_FangzhengKefu, R.drawable.mi_);
    public static final MenuItem2 SHI_CHANG_ZI_XUN = new MenuItem2(R.string.mt_ShichangZixun, R.drawable.mi_);
    public static final MenuItem2 TUI_JIAN_HAO_YOU = new MenuItem2(R.string.mt_TuijianHaoyou, R.drawable.mi_);

    //三版菜单
    public static MenuItem2 SAN_BAN_JIAO_YI = new MenuItem2(R.string.mt_SanBanJiaoYi, R.drawable.tmt_thirdmarket);
    /**
     * These four are public but not final, so code elsewhere can reassign them. Lists already
     * built keep the object they captured, while lists built afterwards pick up the new one.
     */
    public static MenuItem2 CHE_DAN = new MenuItem2(R.string.mt_CheDan, R.drawable.mi_chedan);
    public static MenuItem2 WEI_TUO = new MenuItem2(R.string.mt_WeiTuo, R.drawable.mi_weituo);
    public static MenuItem2 CHENG_JIAO = new MenuItem2(R.string.mt_ChengJiao, R.drawable.mi_chengjiao);
    /**
     * The private entries from here on cannot be found by getMenuItemsByNames or
     * getMoreMenuItemsByNames, because Class.getField only returns public fields; asking for them
     * by name throws NoSuchFieldException.
     */
    private static MenuItem2 INTENTION_MAI_RU = new MenuItem2(R.string.mt_Intention_MaiRu, R.drawable.mi_mairu);
    private static MenuItem2 INTENTION_MAI_CHU = new MenuItem2(R.string.mt_Intention_MaiChu, R.drawable.mi_maichu);
    private static MenuItem2 PRICE_MAI_CHU = new MenuItem2(R.string.mt_Price_MaiChu, R.drawable.mi_maichu);
    private static MenuItem2 CONFIRM_MAI_RU = new MenuItem2(R.string.mt_Confirm_MaiRu, R.drawable.mi_mairu);
    /**
     * QUOTATION opens TMTAgreementQuotesQueryActivity and, unlike the six third-market buy and
     * sell entries, sends no key_third_market_trade extra.
     */
    private static MenuItem2 QUOTATION = new MenuItem2(R.string.mt_quotation, R.drawable.tmt_thirdmarket);
    private static MenuItem2 CONFIRM_MAI_CHU = new MenuItem2(R.string.mt_Confirm_MaiChu, R.drawable.mi_maichu);
    private static MenuItem2 PRICE_MAI_RU = new MenuItem2(R.string.mt_Price_MaiRu, R.drawable.mi_mairu);
    /**
     * TMT_CHE_DAN and TMT_WEI_TUO open TMTWithDrawActivity and TMTEntrustQueryActivity, each with
     * exchange_type set to the string 9; SAN_BAN_SHOU_YE opens StockTradeActivity with TradeType
     * 4.
     */
    private static MenuItem2 TMT_CHE_DAN = new MenuItem2(R.string.mt_tmt_CheDan, R.drawable.mi_chedan);
    private static MenuItem2 TMT_WEI_TUO = new MenuItem2(R.string.mt_tmt_WeiTuo, R.drawable.mi_weituo);
    private static MenuItem2 SAN_BAN_SHOU_YE = new MenuItem2(R.string.mt_SanBanShouYe, R.drawable.tmt_thirdmarket);
    /**
     * Each exchange entry opens FuturesPaiming with a fixed page_market code: 16896, 16640, 17152
     * and 17664 in this order. getFuturesSortMenuItems uses the same codes to drop the entry whose
     * code equals the market it is given.
     */
    private static MenuItem2 SHANG_HAI_QI_HUO = new MenuItem2(R.string.mt_ShangHaiQiHuo, R.drawable.mi_shanghai);
    private static MenuItem2 DA_LIAN_QI_HUO = new MenuItem2(R.string.mt_DaLianQiHuo, R.drawable.mi_dalian);
    private static MenuItem2 ZHENG_ZHOU_QI_HUO = new MenuItem2(R.string.mt_ZhengZhouQiHuo, R.drawable.mi_zhengzhou);
    private static MenuItem2 ZHONG_JIN_SUO = new MenuItem2(R.string.mt_ZhongJinSuo, R.drawable.mi_zhongjin);
    /**
     * KAI_CANG and PING_CANG are dispatched identically: both check the stock's code type and then
     * open FuturesPuTongWeiTuoActivity with it.
     */
    private static MenuItem2 KAI_CANG = new MenuItem2(R.string.mt_KaiCang, R.drawable.mi_mairu);
    private static MenuItem2 PING_CANG = new MenuItem2(R.string.mt_PingCang, R.drawable.mi_maichu);
    private static MenuItem2 KE_FU = new MenuItem2(R.string.mt_kefu, R.drawable.mi_maichu);
    private static MenuItem2 MIAN_ZE = new MenuItem2(R.string.mt_mianze, R.drawable.mi_maichu);
    private static MenuItem2 GUAN_YU = new MenuItem2(R.string.mt_guanyu, R.drawable.mi_maichu);

    /**
     * Same four entries as getFuturesRefreshMenuItems, but cached in a different field, so the two
     * getters return distinct list objects and editing one does not affect the other.
     */
    public static ArrayList<MenuItem2> getRefreshMenuItems() {
        if (refreshMenuItems == null) {
            refreshMenuItems = new ArrayList<MenuItem2>(6);
            refreshMenuItems.add(SHUA_XIN);
            refreshMenuItems.add(QI_HUO);
            refreshMenuItems.add(SHE_ZHI);
            refreshMenuItems.add(SHOU_YE);
        }
        return refreshMenuItems;
    }

    /**
     * Declared to return List but caches an ArrayList; repeated calls hand back the same instance.
     */
    public static List<MenuItem2> getOrderQueryMenuItems() {
        if (orderQueryMenuItems == null) {
            orderQueryMenuItems = new ArrayList<MenuItem2>(6);
            orderQueryMenuItems.add(XIA_DAN);
            orderQueryMenuItems.add(CHA_XUN);
            orderQueryMenuItems.add(YIN_ZHENG);
            orderQueryMenuItems.add(MI_MA);
            orderQueryMenuItems.add(ZHU_XIAO);
            orderQueryMenuItems.add(GENG_DUO);
        }
        return orderQueryMenuItems;
    }

    /**
     * Differs from getFuturesTransferBalanceMenuItems only in its third entry: this one offers
     * FT_YQ_LIU_SHUI where the balance variant offers FT_YIN_HANG_YUE.
     */
    public static ArrayList<MenuItem2> getFuturesTransferFlowMenuItems() {
        if (futuresTransferFlowMenuItems == null) {
            futuresTransferFlowMenuItems = new ArrayList<MenuItem2>(6);
            futuresTransferFlowMenuItems.add(FT_YIN_ZHUAN_QI);
            futuresTransferFlowMenuItems.add(FT_QI_ZHUAN_YIN);
            futuresTransferFlowMenuItems.add(FT_YQ_LIU_SHUI);
            futuresTransferFlowMenuItems.add(GENG_DUO);
        }
        return futuresTransferFlowMenuItems;
    }

    /**
     * Counterpart of getFuturesTransferFlowMenuItems, with FT_YIN_HANG_YUE in third place.
     */
    public static ArrayList<MenuItem2> getFuturesTransferBalanceMenuItems() {
        if (futuresTransferBalanceMenuItems == null) {
            futuresTransferBalanceMenuItems = new ArrayList<MenuItem2>(6);
            futuresTransferBalanceMenuItems.add(FT_YIN_ZHUAN_QI);
            futuresTransferBalanceMenuItems.add(FT_QI_ZHUAN_YIN);
            futuresTransferBalanceMenuItems.add(FT_YIN_HANG_YUE);
            futuresTransferBalanceMenuItems.add(GENG_DUO);
        }
        return futuresTransferBalanceMenuItems;
    }

    /**
     * Lists all four exchange entries followed by SHOU_YE, with no entry removed for the current
     * exchange, unlike getFuturesSortMenuItems.
     */
    public static ArrayList<MenuItem2> getFuturesListMenuItems() {
        if (futuresListMenuItems == null) {
            futuresListMenuItems = new ArrayList<MenuItem2>(6);
            futuresListMenuItems.add(SHANG_HAI_QI_HUO);
            futuresListMenuItems.add(DA_LIAN_QI_HUO);
            futuresListMenuItems.add(ZHENG_ZHOU_QI_HUO);
            futuresListMenuItems.add(ZHONG_JIN_SUO);
            futuresListMenuItems.add(SHOU_YE);
        }
        return futuresListMenuItems;
    }

    public static ArrayList<MenuItem2> getMarketListMenuItems() {
        if (marketListMenuItems == null) {
            marketListMenuItems = new ArrayList<MenuItem2>(6);
            marketListMenuItems.add(QI_HUO);
            marketListMenuItems.add(YIN_QI);
            marketListMenuItems.add(ZHU_XIAO);
            marketListMenuItems.add(ZI_XUAN);
            marketListMenuItems.add(GENG_DUO);
        }
        return marketListMenuItems;
    }

    /**
     * Unlike the other futures trade lists cached below, it includes CHA_XUN_CHI_CANG and ends in
     * SHOU_YE rather than GENG_DUO.
     */
    public static List<MenuItem2> getFuturesTradeMenuItems() {
        if (futuresTradeMenuItems == null) {
            futuresTradeMenuItems = new ArrayList<MenuItem2>(6);
            futuresTradeMenuItems.add(DANG_RI_WEI_TUO);
            futuresTradeMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresTradeMenuItems.add(CHA_CHE_WEI_TUO);
            futuresTradeMenuItems.add(CHA_XUN_ZI_JIN);
            futuresTradeMenuItems.add(CHA_XUN_CHI_CANG);
            futuresTradeMenuItems.add(SHOU_YE);
        }
        return futuresTradeMenuItems;
    }

    /**
     * Leaves out CHA_CHE_WEI_TUO and puts PU_TONG_WEI_TUO at the front; the futures lists that
     * follow each omit a different query entry in the same way.
     */
    public static List<MenuItem2> getFuturesWithdrawMenuItems() {
        if (futuresWithdrawMenuItems == null) {
            futuresWithdrawMenuItems = new ArrayList<MenuItem2>(6);
            futuresWithdrawMenuItems.add(PU_TONG_WEI_TUO);
            futuresWithdrawMenuItems.add(DANG_RI_WEI_TUO);
            futuresWithdrawMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresWithdrawMenuItems.add(CHA_XUN_ZI_JIN);
            futuresWithdrawMenuItems.add(GENG_DUO);
        }
        return futuresWithdrawMenuItems;
    }

    /**
     * Omits DANG_RI_CHENG_JIAO and keeps the other order and query entries before GENG_DUO.
     */
    public static List<MenuItem2> getFuturesDealMenuItems() {
        if (futuresDealMenuItems == null) {
            futuresDealMenuItems = new ArrayList<MenuItem2>(6);
            futuresDealMenuItems.add(PU_TONG_WEI_TUO);
            futuresDealMenuItems.add(DANG_RI_WEI_TUO);
            futuresDealMenuItems.add(CHA_CHE_WEI_TUO);
            futuresDealMenuItems.add(CHA_XUN_ZI_JIN);
            futuresDealMenuItems.add(GENG_DUO);
        }
        return futuresDealMenuItems;
    }

    /**
     * Omits CHA_XUN_ZI_JIN and keeps the other four futures order and query entries before
     * GENG_DUO.
     */
    public static List<MenuItem2> getFuturesFundMenuItems() {
        if (futuresFundMenuItems == null) {
            futuresFundMenuItems = new ArrayList<MenuItem2>(6);
            futuresFundMenuItems.add(PU_TONG_WEI_TUO);
            futuresFundMenuItems.add(DANG_RI_WEI_TUO);
            futuresFundMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresFundMenuItems.add(CHA_CHE_WEI_TUO);
            futuresFundMenuItems.add(GENG_DUO);
        }
        return futuresFundMenuItems;
    }

    /**
     * Omits DANG_RI_WEI_TUO; compare getFuturesOrderMenuItems, which keeps it and omits
     * PU_TONG_WEI_TUO instead.
     */
    public static List<MenuItem2> getFuturesEntrustMenuItems() {
        if (futuresEntrustMenuItems == null) {
            futuresEntrustMenuItems = new ArrayList<MenuItem2>(6);
            futuresEntrustMenuItems = new ArrayList<MenuItem2>(6);
            futuresEntrustMenuItems.add(PU_TONG_WEI_TUO);
            futuresEntrustMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresEntrustMenuItems.add(CHA_CHE_WEI_TUO);
            futuresEntrustMenuItems.add(CHA_XUN_ZI_JIN);
            futuresEntrustMenuItems.add(GENG_DUO);
        }
        return futuresEntrustMenuItems;
    }

    /**
     * Checks and fills futuresEntrustMenuItems, the field getFuturesEntrustMenuItems also uses, so
     * both getters return one list object. The five entries are identical whichever of the two
     * builds it first.
     */
    public static List<MenuItem2> getFuturesHisEntrustMenuItems() {
        if (futuresEntrustMenuItems == null) {
            futuresEntrustMenuItems = new ArrayList<MenuItem2>(6);
            futuresEntrustMenuItems.add(PU_TONG_WEI_TUO);
            futuresEntrustMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresEntrustMenuItems.add(CHA_CHE_WEI_TUO);
            futuresEntrustMenuItems.add(CHA_XUN_ZI_JIN);
            futuresEntrustMenuItems.add(GENG_DUO);
        }
        return futuresEntrustMenuItems;
    }

    /**
     * Holds PU_TONG_WEI_TUO, the two same-day entries and CHA_XUN_ZI_JIN; neither CHA_CHE_WEI_TUO
     * nor CHA_XUN_CHI_CANG is offered.
     */
    public static List<MenuItem2> getFuturesPositionMenuItems() {
        if (futuresPositionMenuItems == null) {
            futuresPositionMenuItems = new ArrayList<MenuItem2>(6);
            futuresPositionMenuItems.add(PU_TONG_WEI_TUO);
            futuresPositionMenuItems.add(DANG_RI_WEI_TUO);
            futuresPositionMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresPositionMenuItems.add(CHA_XUN_ZI_JIN);
            futuresPositionMenuItems.add(GENG_DUO);
        }
        return futuresPositionMenuItems;
    }

    public static List<MenuItem2> getFuturesOrderMenuItems() {
        if (futuresOrderMenuItems == null) {
            futuresOrderMenuItems = new ArrayList<MenuItem2>(6);
            futuresOrderMenuItems.add(DANG_RI_WEI_TUO);
            futuresOrderMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresOrderMenuItems.add(CHA_CHE_WEI_TUO);
            futuresOrderMenuItems.add(CHA_XUN_ZI_JIN);
            futuresOrderMenuItems.add(GENG_DUO);
        }
        return futuresOrderMenuItems;
    }

    /**
     * Same five entries in the same order as getFuturesEntrustMenuItems, but in its own cache
     * field, so the two lists are separate objects.
     */
    public static List<MenuItem2> getFuturesHisTradeMenuItems() {
        if (futuresHisTradeMenuItems == null) {
            futuresHisTradeMenuItems = new ArrayList<MenuItem2>(6);
            futuresHisTradeMenuItems.add(PU_TONG_WEI_TUO);
            futuresHisTradeMenuItems.add(DANG_RI_CHENG_JIAO);
            futuresHisTradeMenuItems.add(CHA_CHE_WEI_TUO);
            futuresHisTradeMenuItems.add(CHA_XUN_ZI_JIN);
            futuresHisTradeMenuItems.add(GENG_DUO);
        }
        return futuresHisTradeMenuItems;
    }

    /**
     * JJ_KUAI_CHE leads this list; the remaining five are the general quote and navigation entries
     * ending in SHOU_YE.
     */
    public static List<MenuItem2> getFundQuickWithdrawMenuItems() {
        if (fundQuickWithdrawMenuItems == null) {
            fundQuickWithdrawMenuItems = new ArrayList<MenuItem2>(6);
            fundQuickWithdrawMenuItems.add(JJ_KUAI_CHE);
            fundQuickWithdrawMenuItems.add(PAI_MING);
            fundQuickWithdrawMenuItems.add(DA_PAN);
            fundQuickWithdrawMenuItems.add(QI_HUO);
            fundQuickWithdrawMenuItems.add(JIAO_YI);
            fundQuickWithdrawMenuItems.add(SHOU_YE);
        }
        return fundQuickWithdrawMenuItems;
    }

    /**
     * Same as getFuturesMarketMoreMenuItems except that JIAO_YI takes the place of ZHONG_JIN_SUO.
     */
    public static ArrayList<MenuItem2> getFuturesQuoteMenuItems() {
        if (futuresQuoteMenuItems == null) {
            futuresQuoteMenuItems = new ArrayList<MenuItem2>(6);
            futuresQuoteMenuItems.add(ZI_XUAN);
            futuresQuoteMenuItems.add(SHANG_HAI_QI_HUO);
            futuresQuoteMenuItems.add(DA_LIAN_QI_HUO);
            futuresQuoteMenuItems.add(ZHENG_ZHOU_QI_HUO);
            futuresQuoteMenuItems.add(JIAO_YI);
            futuresQuoteMenuItems.add(GENG_DUO);
        }
        return futuresQuoteMenuItems;
    }

    public static ArrayList<MenuItem2> getFinancialFuturesMenuItems() {
        if (financialFuturesMenuItems == null) {
            financialFuturesMenuItems = new ArrayList<MenuItem2>(6);
            financialFuturesMenuItems.add(ZHONG_JIN_SUO);
            // The stock_quote config flag is read only while the cache is empty, so the list keeps
            // the choice made on the first call: three entries when the flag was false, four when
            // it was true.
            if (WinnerApplication.getInstance().getConfig().getBooleanValue("stock_quote")) {
                financialFuturesMenuItems.add(STOCK_MARKET);
            }
            financialFuturesMenuItems.add(SHE_ZHI);
            financialFuturesMenuItems.add(SHOU_YE);
        }
        return financialFuturesMenuItems;
    }

    public static ArrayList<MenuItem2> getFuturesMarketMoreMenuItems() {
        if (futuresMarketMoreMenuItems == null) {
            futuresMarketMoreMenuItems = new ArrayList<MenuItem2>(6);
            futuresMarketMoreMenuItems.add(ZI_XUAN);
            futuresMarketMoreMenuItems.add(SHANG_HAI_QI_HUO);
            futuresMarketMoreMenuItems.add(DA_LIAN_QI_HUO);
            futuresMarketMoreMenuItems.add(ZHENG_ZHOU_QI_HUO);
            futuresMarketMoreMenuItems.add(ZHONG_JIN_SUO);
            futuresMarketMoreMenuItems.add(GENG_DUO);
        }
        return futuresMarketMoreMenuItems;
    }

    /**
     * Minimal refresh list of three: SHUA_XIN calls onRefreshData on the current activity, and the
     * other two navigate.
     */
    public static ArrayList<MenuItem2> getSimpleRefreshMenuItems() {
        if (simpleRefreshMenuItems == null) {
            simpleRefreshMenuItems = new ArrayList<MenuItem2>(6);
            simpleRefreshMenuItems.add(SHUA_XIN);
            simpleRefreshMenuItems.add(SHE_ZHI);
            simpleRefreshMenuItems.add(SHOU_YE);
        }
        return simpleRefreshMenuItems;
    }

    /**
     * The four buy and sell list variants differ only in their first entry (MAI_CHU, MAI_RU,
     * SHI_MAI_CHU or SHI_MAI_RU); the trailing stock-trade entries are the same shared constants.
     */
    public static ArrayList<MenuItem2> getSellMenuItems() {
        if (sellMenuItems == null) {
            sellMenuItems = new ArrayList<MenuItem2>(6);
            sellMenuItems.add(MAI_CHU);
            sellMenuItems.add(CHE_DAN);
            sellMenuItems.add(WEI_TUO);
            sellMenuItems.add(CHENG_JIAO);
            sellMenuItems.add(LIU_SHUI);
            sellMenuItems.add(GENG_DUO);
        }
        return sellMenuItems;
    }

    public static ArrayList<MenuItem2> getBuyMenuItems() {
        if (buyMenuItems == null) {
            buyMenuItems = new ArrayList<MenuItem2>(6);
            buyMenuItems.add(MAI_RU);
            buyMenuItems.add(CHE_DAN);
            buyMenuItems.add(WEI_TUO);
            buyMenuItems.add(CHENG_JIAO);
            buyMenuItems.add(LIU_SHUI);
            buyMenuItems.add(GENG_DUO);
        }
        return buyMenuItems;
    }

    public static ArrayList<MenuItem2> getMarketSellMenuItems() {
        if (marketSellMenuItems == null) {
            marketSellMenuItems = new ArrayList<MenuItem2>(6);
            marketSellMenuItems.add(SHI_MAI_CHU);
            marketSellMenuItems.add(CHE_DAN);
            marketSellMenuItems.add(WEI_TUO);
            marketSellMenuItems.add(CHENG_JIAO);
            marketSellMenuItems.add(LIU_SHUI);
            marketSellMenuItems.add(GENG_DUO);
        }
        return marketSellMenuItems;
    }

    public static ArrayList<MenuItem2> getMarketBuyMenuItems() {
        if (marketBuyMenuItems == null) {
            marketBuyMenuItems = new ArrayList<MenuItem2>(6);
            marketBuyMenuItems.add(SHI_MAI_RU);
            marketBuyMenuItems.add(CHE_DAN);
            marketBuyMenuItems.add(WEI_TUO);
            marketBuyMenuItems.add(CHENG_JIAO);
            marketBuyMenuItems.add(LIU_SHUI);
            marketBuyMenuItems.add(GENG_DUO);
        }
        return marketBuyMenuItems;
    }

    /**
     * Holds seven entries although the initial capacity is six; ArrayList grows as needed, so the
     * capacity argument only sizes the first backing array. getIndexRefreshMenuItems,
     * getSortRefreshMenuItems and getBlockRefreshMenuItems build the same seven entries into their
     * own fields.
     */
    public static ArrayList<MenuItem2> getQuoteRefreshMenuItems() {
        if (quoteRefreshMenuItems == null) {
            quoteRefreshMenuItems = new ArrayList<MenuItem2>(6);
            quoteRefreshMenuItems.add(SHUA_XIN);
            quoteRefreshMenuItems.add(ZI_XUAN);
            quoteRefreshMenuItems.add(PAI_MING);
            quoteRefreshMenuItems.add(DA_PAN);
            quoteRefreshMenuItems.add(QI_HUO);
            quoteRefreshMenuItems.add(JIAO_YI);
            quoteRefreshMenuItems.add(SHOU_YE);
        }
        return quoteRefreshMenuItems;
    }

    /**
     * The three currency entries map in the dispatcher to openMoneyActivity with 0, 1 and 2
     * respectively.
     */
    public static ArrayList<MenuItem2> getCurrencyMenuItems() {
        if (currencyMenuItems == null) {
            currencyMenuItems = new ArrayList<MenuItem2>(6);
            currencyMenuItems.add(REN_MIN_BI);
            currencyMenuItems.add(MEI_YUAN);
            currencyMenuItems.add(GANG_BI);
            currencyMenuItems.add(GENG_DUO);
        }
        return currencyMenuItems;
    }

    public static ArrayList<MenuItem2> getHomeMenuItems() {
        if (homeMenuItems == null) {
            homeMenuItems = new ArrayList<MenuItem2>(6);
            homeMenuItems.add(ZI_XUAN);
            homeMenuItems.add(PAI_MING);
            homeMenuItems.add(DA_PAN);
            homeMenuItems.add(QI_HUO);
            homeMenuItems.add(GENG_DUO);
        }
        return homeMenuItems;
    }

    /**
     * 期货市场菜单，去掉当前所在的交易所
     */
    public static ArrayList<MenuItem2> getFuturesSortMenuItems(int market) {
        // Rebuilt on every call from seven entries; then the exchange whose page_market code
        // equals market is removed. Example: market 17152 removes ZHENG_ZHOU_QI_HUO and returns
        // six entries, while a market matching none of the four codes returns all seven.
        futuresSortMenuItems = new ArrayList<MenuItem2>(6);
        futuresSortMenuItems.add(SHANG_HAI_QI_HUO);
        futuresSortMenuItems.add(DA_LIAN_QI_HUO);
        futuresSortMenuItems.add(ZHENG_ZHOU_QI_HUO);
        futuresSortMenuItems.add(ZHONG_JIN_SUO);
        futuresSortMenuItems.add(SHI_CHANG);
        futuresSortMenuItems.add(PAI_XU);
        futuresSortMenuItems.add(GENG_DUO);
        // The codes match those handleStockMenuItem stores as page_market for each exchange entry,
        // so a FuturesPaiming page passing its own code hides its own exchange.
        if (market == 16896) {
            futuresSortMenuItems.remove(SHANG_HAI_QI_HUO);
        } else if (market == 16640) {
            futuresSortMenuItems.remove(DA_LIAN_QI_HUO);
        } else if (market == 17152) {
            futuresSortMenuItems.remove(ZHENG_ZHOU_QI_HUO);
        } else if (market == 17664) {
            futuresSortMenuItems.remove(ZHONG_JIN_SUO);
        }
        return futuresSortMenuItems;
    }

    /**
     * On the first call this casts context to WinnerApplication, so that call must pass the
     * application object; an Activity there throws ClassCastException. Because of the cache,
     * trade_support_thirdmarket is read once: SAN_BAN_JIAO_YI or MI_MA is chosen then and kept.
     */
    public static ArrayList<MenuItem2> getTradeMenuItems(Context context) {
        if (tradeMenuItems == null) {
            tradeMenuItems = new ArrayList<MenuItem2>(6);
            tradeMenuItems.add(ZHENG_QUAN);
            tradeMenuItems.add(JI_JIN);
            tradeMenuItems.add(YIN_ZHENG);
            if (((WinnerApplication) context).getConfig().getBooleanValue("trade_support_thirdmarket")) {
                tradeMenuItems.add(SAN_BAN_JIAO_YI);
            } else {
                tradeMenuItems.add(MI_MA);
            }
            tradeMenuItems.add(ZHU_XIAO);
            tradeMenuItems.add(GENG_DUO);
        }
        return tradeMenuItems;
    }

    public static ArrayList<MenuItem2> getFuturesPageMenuItems(boolean canAdd) {
        // Rebuilt on each call. The add or delete entry goes in at index 2: canAdd true gives
        // FEN_SHI, K_XIAN, TIAN_JIA, PING_CANG, KAI_CANG, GENG_DUO, while false puts SHAN_CHU in
        // the same slot.
        futuresPageMenuItems = new ArrayList<MenuItem2>(6);
        futuresPageMenuItems.add(FEN_SHI);
        futuresPageMenuItems.add(K_XIAN);
        futuresPageMenuItems.add(PING_CANG);
        futuresPageMenuItems.add(KAI_CANG);
        futuresPageMenuItems.add(GENG_DUO);
        futuresPageMenuItems.remove(TIAN_JIA);
        futuresPageMenuItems.remove(SHAN_CHU);
        if (canAdd) {
            futuresPageMenuItems.add(2, TIAN_JIA);
        } else {
            futuresPageMenuItems.add(2, SHAN_CHU);
        }
        return futuresPageMenuItems;
    }

    public static ArrayList<MenuItem2> getStockPageMenuItems(boolean canAdd, int market) {
        // Rebuilt on each call. Market 16384 gets PING_CANG and KAI_CANG, and any other market
        // gets MING_XI and JIAO_YI; TIAN_JIA or SHAN_CHU is then inserted at index 2, which shifts
        // that pair to positions 3 and 4.
        stockPageMenuItems = new ArrayList<MenuItem2>(6);
        stockPageMenuItems.add(FEN_SHI);
        stockPageMenuItems.add(K_XIAN);
        if (market == 16384) {
            stockPageMenuItems.add(PING_CANG);
            stockPageMenuItems.add(KAI_CANG);
        } else {
            stockPageMenuItems.add(MING_XI);
            stockPageMenuItems.add(JIAO_YI);
        }
        stockPageMenuItems.add(GENG_DUO);
        stockPageMenuItems.remove(TIAN_JIA);
        stockPageMenuItems.remove(SHAN_CHU);
        if (canAdd) {
            stockPageMenuItems.add(2, TIAN_JIA);
        } else {
            stockPageMenuItems.add(2, SHAN_CHU);
        }
        return stockPageMenuItems;
    }

    // looks up the public menu item fields of this class by name
    public static ArrayList<MenuItem2> getMenuItemsByNames(String[] names) throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        // Resolves each name with Class.getField, which only finds public fields and throws
        // NoSuchFieldException for an unknown or private one, so the call fails at the first bad
        // name and returns nothing. Names may repeat, each repetition adding the same constant
        // again, and an empty array yields an empty list.
        namedMenuItems = new ArrayList<MenuItem2>(names.length);
        Class clazz = Class.forName("unnamed.MenuItems");
        ArrayList<MenuItem2> list;
        for (int i = 0; i < names.length; i++) {
            Field field = clazz.getField(names[i]);
            if (field == null) {
                list = null;
                return list;
            }
            // For a static field, Field.get ignores its argument, so passing the Class object
            // works; the cast holds because every public field of this class is a MenuItem2.
            MenuItem2 menuItem = (MenuItem2) field.get(clazz);
            namedMenuItems.add(menuItem);
        }
        list = namedMenuItems;
        return list;
    }

    public static List<MenuItem2> getChartMenuItems(StockQuote stock, String activityName, int market) {
        // Rebuilt per call. For market 16384 the first two entries depend on activityName,
        // followed by ZI_XUAN, the four exchanges, STOCK_MARKET if stock_quote is set, and
        // SHOU_YE. Other markets get the four exchanges, JIAO_YI and SHOU_YE. Example:
        // ContractActivity on 16384 with stock_quote false gives eight entries, starting COMPOSITE
        // and MING_XI.
        ArrayList<MenuItem2> list = new ArrayList<MenuItem2>(6);
        if (market == 16384) {
            // compareTo returning 0 means the names match exactly, case included; activityName is
            // only read in this branch, and a null value here would throw.
            if (activityName.compareTo("ChengjiaomingxiActivity") == 0) {
                list.add(K_XIAN);
                list.add(CONTRACT);
            } else if (activityName.compareTo("ContractActivity") == 0) {
                list.add(COMPOSITE);
                list.add(MING_XI);
            } else {
                list.add(CONTRACT);
                list.add(MING_XI);
            }
            list.add(ZI_XUAN);
            list.add(SHANG_HAI_QI_HUO);
            list.add(DA_LIAN_QI_HUO);
            list.add(ZHENG_ZHOU_QI_HUO);
            list.add(ZHONG_JIN_SUO);
            if (WinnerApplication.getInstance().getConfig().getBooleanValue("stock_quote")) {
                list.add(STOCK_MARKET);
            }
        } else {
            list.add(SHANG_HAI_QI_HUO);
            list.add(DA_LIAN_QI_HUO);
            list.add(ZHENG_ZHOU_QI_HUO);
            list.add(ZHONG_JIN_SUO);
            list.add(JIAO_YI);
        }
        list.add(SHOU_YE);
        return list;
    }

    /**
     * 市场类型在 [from, to) 之间的市场，按市场类型排序
     */
    public static List<MenuItem2> getMarketRangeMenuItems(short from, short to) {
        // Builds fresh entries for every market whose marketType lies in [from, to), kept in
        // ascending tag order by insertion. A null market table from QuoteSimpleInitPacket yields
        // an empty list rather than null.
        List<MenuItem2> list = new LinkedList<MenuItem2>();
        List<SimpleSecuMarketData> secuMarketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
        if (secuMarketList != null) {
            for (SimpleSecuMarketData data : secuMarketList) {
                if (data.secuCRC.marketType >= from && data.secuCRC.marketType < to) {
                    // All entries share the title id mt_WPFShiChangs, which the dispatcher sends
                    // to the market-and-sort branch; the trimmed typeName and the marketType are
                    // passed to the item alongside it.
                    MenuItem2 menuItem = new MenuItem2(R.string.mt_WPFShiChangs, data.typeName.trim(), 0,
                            data.secuCRC.marketType);
                    // Counts how many existing entries have a tag not greater than the new one.
                    // Example: tags 3, 5, 9 and a new 5 give a count of 2, so the new entry lands
                    // after the old 5, which keeps equal tags in arrival order. The iterator is
                    // dropped before list.add, so the insert cannot disturb it.
                    Iterator iterator = list.iterator();
                    int i = 0;
                    while (iterator.hasNext()
                            && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= data.secuCRC.marketType) {
                        i++;
                    }
                    list.add(i, menuItem);
                }
            }
        }
        return list;
    }

    public static void startActivityWithStock(Activity activity, Class<? extends Activity> activityClass, StockQuote stock) {
        // Passes the stock under stock_key and always labels the origin as FenshiActivity,
        // whatever activity actually calls it.
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("stock_key", stock);
        intent.putExtra("fromActivity", "FenshiActivity");
        activity.startActivity(intent);
    }

    public static void showF10(Activity activity, StockQuote stock) {
        // Futures stocks (market 16384) and stocks whose kind is 0 get a non-cancelable info
        // dialog; its single negative button closes it because AlertDialog buttons dismiss by
        // default. Everything else opens F10Activity with the stock. The market test comes first,
        // so a 16384 stock of kind 0 gets the first message.
        if (stock.getCodeInfo().getMarket() == 16384) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("\u4fe1\u606f\u63d0\u793a")
                    .setMessage("\u671f\u8d27\u6ca1\u6709F10\u8d44\u8baf\uff01");
            builder.setNegativeButton("\u786e\u8ba4", null);
            builder.create().show();
        } else if (stock.getCodeInfo().getKind() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("\u4fe1\u606f\u63d0\u793a")
                    .setMessage("\u6307\u6570\u6ca1\u6709F10\u8d44\u8baf\uff01");
            builder.setNegativeButton("\u786e\u8ba4", null);
            builder.create().show();
        } else {
            startActivityWithStock(activity, F10Activity.class, stock);
        }
    }

    public static void handleMenuItem(AbstractActivity activity, MenuItem2 menuItem) {
        // Passes a null stock, so it may only be used for items whose case does not read the
        // stock; entries such as KAI_CANG, MAI_RU, TIAN_JIA or SHAN_CHU would throw
        // NullPointerException through this path.
        handleStockMenuItem(activity, menuItem, null);
    }

    public static void handleStockMenuItem(AbstractActivity activity, MenuItem2 menuItem, StockQuote stock) {
        // Logs the raw integer title id on every call before dispatching.
        Log.d("menuItem.mTitle:--------------", String.valueOf(menuItem.titleResId));
        // The switch is keyed only on the title resource id, so separate MenuItem2 objects with
        // the same title behave the same, and a title with no case reaches default and does
        // nothing.
        switch (menuItem.titleResId) {
            case R.string.mt_Code:
            case R.string.mt_WeiBi:
            case R.string.mt_PaiXu:
            case R.string.mt_ShiChang:
            case R.string.mt_ShiChangKind:
            case R.string.mt_DieFu:
            case R.string.mt_ZhangFu:
            case R.string.mt_ChengJiaoLiang:
            case R.string.mt_JinE:
            case R.string.mt_LiangBi:
            case R.string.mt_ZhenFu:
            case R.string.mt_XianJia:
            case R.string.mt_HuanShou:
            case R.string.mt_stockSubMarket:
            case R.string.mt_HuShenAGu:
            case R.string.mt_ShangZhengAGu:
            case R.string.mt_ShangZhengBGu:
            case R.string.mt_ShangZhengZaiQuan:
            case R.string.mt_ShangZhengJiJin:
            case R.string.mt_ShangZhengETF:
            case R.string.mt_ShangZhengQuanZheng:
            case R.string.mt_ShangZhengQiTa:
            case R.string.mt_ShenZhengAGu:
            case R.string.mt_ShenZhengBGu:
            case R.string.mt_ShenZhengZaiQuan:
            case R.string.mt_ShenZhengJiJin:
            case R.string.mt_ShanBan:
            case R.string.mt_ZhongXiaoPanGu:
            case R.string.mt_ShenZhengLOF:
            case R.string.mt_ShenZhengETF:
            case R.string.mt_KaiFangShiJiJin:
            case R.string.mt_ShenZhengQiTa:
            case R.string.mt_ChuangYeBan:
            case R.string.mt_FShiChangs:
            case R.string.mt_ShangHaiJinShu:
            case R.string.mt_ShangHaiXiangJiao:
            case R.string.mt_ShangHaiRanYou:
            case R.string.mt_ShangHaiHuangJin:
            case R.string.mt_DaLianDaDou:
            case R.string.mt_DaLianYuMi:
            case R.string.mt_DaZhongShiTang:
            case R.string.mt_DaZhongGongYe1:
            case R.string.mt_DaZhongGongYe2:
            case R.string.mt_DaLianDouYou:
            case R.string.mt_JuYiXi:
            case R.string.mt_ZhongLuYou:
            case R.string.mt_ZhengZhouXiaoMai:
            case R.string.mt_ZhengZhouMianHua:
            case R.string.mt_ZhengZhouBaiTang:
            case R.string.mt_ZhengZhouPTA:
            case R.string.mt_CaiZhiYou:
            case R.string.mt_GuZhiQiHuo:
            case R.string.mt_HKZhuBan:
            case R.string.mt_HKChuangYeBan:
            case R.string.mt_HKIndex:
            case R.string.mt_WPFShiChangs:
            case R.string.mt_WPFShiChangsKind:
                // Market and sort items go to the first matching screen type in this order. Any
                // other screen receives onIndexChanged with the title id.
                if (activity instanceof PaimingStockActivity) {
                    ((PaimingStockActivity) activity).onSortMenuSelected(menuItem);
                    break;
                }
                if (activity instanceof OuterPlatePaimingActivity) {
                    ((OuterPlatePaimingActivity) activity).handleMenuItem(menuItem);
                    break;
                }
                if (activity instanceof GlbPaiMingActivity) {
                    ((GlbPaiMingActivity) activity).handleMenuItem(menuItem);
                    break;
                }
                if (activity instanceof ForeignExchangePaimingActivity) {
                    ((ForeignExchangePaimingActivity) activity).onSortItemSelected(menuItem);
                    break;
                }
                if (activity instanceof FuturesPaiming) {
                    ((FuturesPaiming) activity).onMenuSelected(menuItem);
                    break;
                }
                // These two screens receive only the title id, not the item. Every entry built by
                // getAllMarketMenuItems, getSecuTypeMenuItems or getFuturesTypeMenuItems shares
                // mt_FShiChangs, so from the id alone they cannot tell which of those entries was
                // chosen.
                if (activity instanceof HKMainBordActivity) {
                    ((HKMainBordActivity) activity).onIndexChanged(menuItem.titleResId);
                    break;
                }
                if (activity instanceof FundPaimingStockActivity) {
                    ((FundPaimingStockActivity) activity).onIndexChanged(menuItem.titleResId);
                    break;
                }
                activity.onIndexChanged(menuItem.titleResId);
                break;
            // STOCK_MARKET's title home_btn_4_text lands here too, so it and PAI_MING both open
            // PaimingStockActivity.
            case R.string.home_btn_4_text:
            case R.string.mt_PaiMing:
                ActivityNavigator.openActivity(activity, PaimingStockActivity.class);
                break;
            // Valid only on MyStockActivity; the cast throws ClassCastException on any other
            // screen, and the same holds for menu_more_2_text below.
            case R.string.menu_more_1_text:
                ((MyStockActivity) activity).showUploadDialog();
                break;
            case R.string.menu_more_2_text:
                ((MyStockActivity) activity).showDownloadDialog();
                break;
            // Clearing the watchlist needs no cast; the id is passed to the activity's
            // onIndexChanged like a market selection.
            case R.string.menu_more_15_text:
                activity.onIndexChanged(R.string.menu_more_15_text);
                break;
            // The four exchange cases differ only in the page_market code and the fixed page_title
            // text. The target class is set against the application context, and the intent
            // carries no flags.
            case R.string.mt_ShangHaiQiHuo:
                {
                    Intent intent = new Intent();
                    // Stored as a short extra, so the receiving screen has to read it as a short
                    // to get the value back.
                    intent.putExtra("page_market", (short) 16896);
                    intent.putExtra("page_title", "\u4e0a\u6d77\u5e02\u573a");
                    intent.setClass(activity.getApplicationContext(), FuturesPaiming.class);
                    activity.startActivity(intent);
                    // Finishing the old FuturesPaiming after starting the new one replaces it, so
                    // switching exchanges repeatedly does not stack one ranking page per switch on
                    // the back stack.
                    if (activity instanceof FuturesPaiming) {
                        activity.finish();
                    }
                    break;
                }
            case R.string.mt_DaLianQiHuo:
                {
                    Intent intent = new Intent();
                    intent.putExtra("page_market", (short) 16640);
                    intent.putExtra("page_title", "\u5927\u8fde\u5e02\u573a");
                    intent.setClass(activity.getApplicationContext(), FuturesPaiming.class);
                    activity.startActivity(intent);
                    if (activity instanceof FuturesPaiming) {
                        activity.finish();
                    }
                    break;
                }
            case R.string.mt_ZhengZhouQiHuo:
                {
                    Intent intent = new Intent();
                    intent.putExtra("page_market", (short) 17152);
                    intent.putExtra("page_title", "\u90d1\u5dde\u5e02\u573a");
                    intent.setClass(activity.getApplicationContext(), FuturesPaiming.class);
                    activity.startActivity(intent);
                    if (activity instanceof FuturesPaiming) {
                        activity.finish();
                    }
                    break;
                }
            case R.string.mt_ZhongJinSuo:
                {
                    Intent intent = new Intent();
                    intent.putExtra("page_market", (short) 17664);
                    intent.putExtra("page_title", "\u4e2d\u91d1\u671f\u8d27");
                    intent.setClass(activity.getApplicationContext(), FuturesPaiming.class);
                    activity.startActivity(intent);
                    if (activity instanceof FuturesPaiming) {
                        activity.finish();
                    }
                    break;
                }
            case R.string.mt_KaiCang:
                // Nothing happens for markets other than 16384, and the stock must be non-null
                // here.
                if (stock.getCodeInfo().getMarket() == 16384) {
                    // The mask keeps the high byte of the code type. Example: code type 17665
                    // masks to 17664, the same value as the ZHONG_JIN_SUO page_market code, so
                    // unless kind is 1 the dialog is shown and the order screen is not opened.
                    if ((stock.getCodeInfo().getCodeType() & 0xff00) == 17664 && stock.getCodeInfo().getKind() != 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
                        builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("\u4fe1\u606f\u63d0\u793a")
                                .setMessage("\u6b64\u5408\u7ea6\u4e0d\u80fd\u8fdb\u884c\u4ea4\u6613!");
                        builder.setNegativeButton("\u786e\u8ba4", null);
                        builder.create().show();
                        // This break leaves the switch, so openActivityWithStock below is skipped
                        // for the refused stock.
                        break;
                    }
                    ActivityNavigator.openActivityWithStock(activity, FuturesPuTongWeiTuoActivity.class, stock);
                }
                break;
            // Same check and same target as mt_KaiCang; both cases open
            // FuturesPuTongWeiTuoActivity carrying the stock.
            case R.string.mt_PingCang:
                if (stock.getCodeInfo().getMarket() == 16384) {
                    if ((stock.getCodeInfo().getCodeType() & 0xff00) == 17664 && stock.getCodeInfo().getKind() != 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
                        builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("\u4fe1\u606f\u63d0\u793a")
                                .setMessage("\u6b64\u5408\u7ea6\u4e0d\u80fd\u8fdb\u884c\u4ea4\u6613!");
                        builder.setNegativeButton("\u786e\u8ba4", null);
                        builder.create().show();
                        break;
                    }
                    ActivityNavigator.openActivityWithStock(activity, FuturesPuTongWeiTuoActivity.class, stock);
                }
                break;
            // Unlike the two cases above, this opens the futures order screen without a stock and
            // without the code-type check.
            case R.string.mt_ftt_putongweituo:
                ActivityNavigator.openActivity(activity, FuturesPuTongWeiTuoActivity.class);
                break;
            case R.string.mt_ftt_chacheweituo:
                ActivityNavigator.openActivity(activity, FuturesChaCheWeiTuo.class);
                break;
            case R.string.mt_ftt_dangriweituo:
                ActivityNavigator.openActivity(activity, FuturesWeiTuoActivity.class);
                break;
            case R.string.mt_ftt_dangrichengjiao:
                ActivityNavigator.openActivity(activity, FuturesChengJiaoActivity.class);
                break;
            case R.string.mt_ftt_lishichengjiao:
                ActivityNavigator.openActivity(activity, FuturesLiShiChengjiaoActivity.class);
                break;
            case R.string.mt_ftt_lishiweituo:
                ActivityNavigator.openActivity(activity, FuturesLiShiWeiTuoActivity.class);
                break;
            case R.string.mt_ftt_chaxunzijin:
                ActivityNavigator.openActivity(activity, FuturesZiJinActivity.class);
                break;
            case R.string.mt_ftt_chaxunchicang:
                ActivityNavigator.openActivity(activity, FuturesChiCangActivity.class);
                break;
            case R.string.mt_composite:
                // Hands the stock to openColligate as is, so this case needs a stock from the
                // caller.
                ActivityNavigator.openColligate(activity, stock);
                break;
            case R.string.mt_BianJi:
                // EditMyStockActivity is the one target here opened through
                // openActivityMaybeFinish, with true as its flag.
                ActivityNavigator.openActivityMaybeFinish(activity, EditMyStockActivity.class, true);
                break;
            case R.string.mt_ZiXun:
                ActivityNavigator.openActivity(activity, ZonghezixunActivity.class);
                break;
            case R.string.mt_DaPan:
                ActivityNavigator.openActivity(activity, DapanStockActivity.class);
                break;
            case R.string.mt_QiHuo:
                // QI_HUO opens FuturesPaiming through ActivityNavigator without a page_market
                // extra, unlike the four exchange entries above, which each set one.
                ActivityNavigator.openActivity(activity, FuturesPaiming.class);
                break;
            // Refresh is delegated entirely to the current activity's onRefreshData.
            case R.string.mt_ShuaXin:
                activity.onRefreshData();
                break;
            case R.string.mt_ZuiJin:
                ActivityNavigator.openActivity(activity, HistoryActivity.class);
                break;
            case R.string.mt_JiaoYi:
                ActivityNavigator.openTradeActivity(activity);
                break;
            case R.string.mt_SheZhi:
                ActivityNavigator.openActivity(activity, UserSetActivity.class);
                break;
            case R.string.mt_help:
                ActivityNavigator.openActivity(activity, HelpActivity.class);
                break;
            // Home is started with an explicit intent built on the application context, not
            // through ActivityNavigator, and the current activity is not finished.
            case R.string.mt_ShouYe:
                {
                    Intent intent = new Intent();
                    intent.setClass(activity.getApplicationContext(), HomeConfigActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_FenShi:
                // The chart, detail, financial, quote and F10 cases pass the stock straight to
                // ActivityNavigator without a null check.
                ActivityNavigator.openFenshi(activity, stock);
                break;
            case R.string.mt_KXian:
                ActivityNavigator.openKline(activity, stock);
                break;
            case R.string.mt_MingXi:
                ActivityNavigator.openChengjiaomingxi(activity, stock);
                break;
            case R.string.mt_CaiWu:
                ActivityNavigator.openCaiwushuju(activity, stock);
                break;
            case R.string.mt_Baojia:
                ActivityNavigator.openBaojia(activity, stock);
                break;
            case R.string.mt_F10:
                ActivityNavigator.openF10(activity, stock);
                break;
            case R.string.mt_TianJia:
                // Adds the stock's code info to the watchlist through the connection manager
                // first, then confirms with a message and calls setupContextMenu with a null
                // listener.
                activity.getWinnerApp().getConnectionManager().addMyStock(stock.getCodeInfo());
                activity.showMessage("\u6dfb\u52a0\u6210\u529f ");
                activity.setupContextMenu((View.OnClickListener) null);
                break;
            case R.string.mt_ShanChu:
                // The message must be set before showDialog(DELETE_STOCK_DIALOG), because the dialog
                // is built from dialogMessage.
                activity.warningTitle = "\u786e\u5b9a\u5220\u9664\u81ea\u9009\u80a1 (" + stock.getName() + ")?";
                // Deletion only opens the DELETE_STOCK_DIALOG here; unlike mt_TianJia, nothing is
                // removed inside this method.
                activity.showDialog(AbstractActivity.DELETE_STOCK_DIALOG);
                break;
            case R.string.mt_MaiRu:
                // Buy is refused for market 16384 with an info dialog and for market 8192 with a
                // long toast. Every other market opens BuyStockActivity with the stock; the only
                // difference from mt_MaiChu is the boolean passed, true here and false there.
                if (stock.getCodeInfo().getMarket() == 16384) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
                    builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("\u4fe1\u606f\u63d0\u793a")
                            .setMessage("\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u671f\u8d27\u4ea4\u6613!");
                    builder.setNegativeButton("\u786e\u8ba4", null);
                    builder.create().show();
                    break;
                }
                if (stock.getCodeInfo().getMarket() == 8192) {
                    Toast.makeText(activity.getApplicationContext(), "\u6682\u4e0d\u652f\u6301\u6e2f\u80a1\u4ea4\u6613",
                            Toast.LENGTH_LONG).show();
                    break;
                }
                ActivityNavigator.openTradeWithStock(activity, BuyStockActivity.class, stock, true);
                break;
            case R.string.mt_MaiChu:
                if (stock.getCodeInfo().getMarket() == 16384) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
                    builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("\u4fe1\u606f\u63d0\u793a")
                            .setMessage("\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u671f\u8d27\u4ea4\u6613!");
                    builder.setNegativeButton("\u786e\u8ba4", null);
                    builder.create().show();
                    break;
                }
                if (stock.getCodeInfo().getMarket() == 8192) {
                    Toast.makeText(activity.getApplicationContext(), "\u6682\u4e0d\u652f\u6301\u6e2f\u80a1\u4ea4\u6613",
                            Toast.LENGTH_LONG).show();
                    break;
                }
                ActivityNavigator.openTradeWithStock(activity, BuyStockActivity.class, stock, false);
                break;
            case R.string.mt_ZiXuan:
                // ZI_XUAN opens MyStockActivity through ActivityNavigator with no stock.
                ActivityNavigator.openActivity(activity, MyStockActivity.class);
                break;
            case R.string.mt_ZhengQuan:
                ActivityNavigator.openActivity(activity, StockTradeActivity.class);
                break;
            case R.string.mt_YinZheng:
                ActivityNavigator.openActivity(activity, BankFuturesActivity.class);
                break;
            case R.string.mt_MiMa:
                ActivityNavigator.openActivity(activity, PasswordActivity.class);
                break;
            case R.string.mt_GengDuo:
                // A recognised ranking screen first gets its mode set to 1, and the checks stop at
                // the first match. showDialog(1) is then called on every activity, including those
                // matching none of the six types.
                if (activity instanceof PaimingStockActivity) {
                    ((PaimingStockActivity) activity).setSortMode(1);
                } else if (activity instanceof FuturesPaiming) {
                    ((FuturesPaiming) activity).setCategory(1);
                } else if (activity instanceof HKMainBordActivity) {
                    ((HKMainBordActivity) activity).setSortMode(1);
                } else if (activity instanceof OuterPlatePaimingActivity) {
                    ((OuterPlatePaimingActivity) activity).setMenuMode(1);
                } else if (activity instanceof GlbPaiMingActivity) {
                    ((GlbPaiMingActivity) activity).setDialogMode(1);
                } else if (activity instanceof ForeignExchangePaimingActivity) {
                    ((ForeignExchangePaimingActivity) activity).setSortType(1);
                }
                activity.showDialog(1);
                break;
            case R.string.mt_MaiMai:
                activity.showDialog(6);
                break;
            case R.string.mt_LeiDa:
            case R.string.mt_ZhiBiao:
                ((KlineActivity) activity).onIndexChanged(menuItem.titleResId);
                break;
            case R.string.mt_ZiXuanPaiXu:
                activity.showDialog(7);
                break;
            case R.string.mt_BanKuai:
                ActivityNavigator.openActivity(activity, RegionActivity.class);
                break;
            case R.string.mt_DieJia:
                activity.showDialog(AbstractActivity.PAGED_MENU);
                break;
            // Valid only on MyStockActivity, which receives the title id of the chosen sort.
            case R.string.mt_ZiXuanZhangDie:
            case R.string.mt_ZiXuanZhangFu:
            case R.string.mt_ZiXuandieFu:
            case R.string.mt_ZiXuanHuanShou:
            case R.string.mt_QuXiaoPaiXu:
                ((MyStockActivity) activity).onIndexChanged(menuItem.titleResId);
                break;
            // mt_QuanBu and mt_HisChaZhao do the same thing and are valid only on
            // ChengjiaomingxiActivity.
            case R.string.mt_QuanBu:
                ((ChengjiaomingxiActivity) activity).onIndexChanged(menuItem.titleResId);
                break;
            case R.string.mt_HisChaZhao:
                ((ChengjiaomingxiActivity) activity).onIndexChanged(menuItem.titleResId);
                break;
            case R.string.mt_Contract:
                ActivityNavigator.openContract(activity, stock);
                break;
            case R.string.mt_GangGu:
                ActivityNavigator.openActivity(activity, HKMainBordActivity.class);
                break;
            case R.string.mt_HKAH:
                ActivityNavigator.openActivity(activity, AHActivity.class);
                break;
            // The currency entries select by index: 0, 1 and 2 for REN_MIN_BI, MEI_YUAN and
            // GANG_BI.
            case R.string.mt_RenMinBi:
                ActivityNavigator.openMoneyActivity(activity, 0);
                break;
            case R.string.mt_MeiYuan:
                ActivityNavigator.openMoneyActivity(activity, 1);
                break;
            case R.string.mt_GangBi:
                ActivityNavigator.openMoneyActivity(activity, 2);
                break;
            // The stock-trade query entries each open one fixed screen without passing the stock.
            case R.string.mt_CheDan:
                ActivityNavigator.openActivity(activity, STWithdrawActivity.class);
                break;
            case R.string.mt_ChiCang:
                ActivityNavigator.openActivity(activity, STChiCangActivity.class);
                break;
            case R.string.mt_ZiJin:
                ActivityNavigator.openActivity(activity, STMoneyActivity.class);
                break;
            case R.string.mt_WeiTuo:
                ActivityNavigator.openActivity(activity, STTodayEntrustActivity.class);
                break;
            case R.string.mt_ChengJiao:
                ActivityNavigator.openActivity(activity, STTodayDealActivity.class);
                break;
            case R.string.mt_LiuShui:
                ActivityNavigator.openActivity(activity, STFundFlowActivity.class);
                break;
            case R.string.mt_YZLiuShui:
                ActivityNavigator.openActivity(activity, BankCurDayFlowActivity.class);
                break;
            // Both securities-bank transfer directions share BankSecuritiesActivity; only the
            // boolean differs, false here and true for mt_YinZhuanZheng.
            case R.string.mt_ZhengZhuanYin:
                ActivityNavigator.openBankActivity(activity, BankSecuritiesActivity.class, false);
                break;
            case R.string.mt_YinZhuanZheng:
                ActivityNavigator.openBankActivity(activity, BankSecuritiesActivity.class, true);
                break;
            // The ft_ entries mirror the mt_ bank entries, but the flow and balance screens open
            // through openOrderActivity instead of openActivity, and the transfers use
            // BankFuturesActivity.
            case R.string.ft_YQLiuShui:
                ActivityNavigator.openOrderActivity(activity, BankHisFlowActivity.class);
                break;
            case R.string.ft_QiZhuanYin:
                ActivityNavigator.openBankActivity(activity, BankFuturesActivity.class, false);
                break;
            case R.string.ft_YinZhuanQi:
                ActivityNavigator.openBankActivity(activity, BankFuturesActivity.class, true);
                break;
            case R.string.ft_YinHangYuE:
                ActivityNavigator.openOrderActivity(activity, BankPostBalanceActivity.class);
                break;
            // Opens the same BankPostBalanceActivity as ft_YinHangYuE, but through openActivity
            // rather than openOrderActivity.
            case R.string.mt_YinHangYuE:
                ActivityNavigator.openActivity(activity, BankPostBalanceActivity.class);
                break;
            case R.string.mt_JJKaiHu:
                ActivityNavigator.openActivity(activity, FundOpenAccountActivity.class);
                break;
            case R.string.mt_JJZhangHu:
                ActivityNavigator.openActivity(activity, FundUsersActivity.class);
                break;
            case R.string.mt_JJLiShiShenQing:
                ActivityNavigator.openActivity(activity, FundHisApplyActivity.class);
                break;
            case R.string.mt_JJDangRiShenQing:
                ActivityNavigator.openActivity(activity, FundTodayApplyActivity.class);
                break;
            case R.string.mt_JJFenE:
                ActivityNavigator.openActivity(activity, FundLotActivity.class);
                break;
            case R.string.mt_JJCheDan:
                ActivityNavigator.openActivity(activity, FundWithdrawActivity.class);
                break;
            case R.string.mt_JJXinXi:
                ActivityNavigator.openActivity(activity, FundInfoActivity.class);
                break;
            case R.string.mt_JJShenGou:
                ActivityNavigator.openActivity(activity, FundShengouActivity.class);
                break;
            case R.string.mt_JJRenGou:
                ActivityNavigator.openActivity(activity, FundRengouActivity.class);
                break;
            case R.string.mt_JJShuHui:
                ActivityNavigator.openActivity(activity, FundShuhuiActivity.class);
                break;
            case R.string.mt_JJFenHong:
                ActivityNavigator.openActivity(activity, FundFenhongActivity.class);
                break;
            case R.string.mt_JJLiShiChengJiao:
                ActivityNavigator.openActivity(activity, FundHisDealActivity.class);
                break;
            case R.string.mt_DuoZhangHao:
                ActivityNavigator.openActivity(activity, LoginActivity.class);
                break;
            case R.string.mt_QieHuan:
                ActivityNavigator.openActivity(activity, SwitchSessionActivity.class);
                break;
            case R.string.mt_WaiHui:
                ActivityNavigator.openActivity(activity, OuterExchangeActivity.class);
                break;
            case R.string.mt_WaiPan:
                ActivityNavigator.openActivity(activity, OuterPlateActivity.class);
                break;
            // The six third-market buy and sell cases build the same intent shape: a two-letter
            // key_third_market_trade code plus exchange_type set to the string 9. Intention and
            // price entries go to TMTBuySellActivity, confirm entries to
            // TMTConfirmBuySellActivity.
            case R.string.mt_Intention_MaiChu:
                {
                    Intent intent = new Intent();
                    intent.putExtra("key_third_market_trade", "HS");
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTBuySellActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_Intention_MaiRu:
                {
                    Intent intent = new Intent();
                    intent.putExtra("key_third_market_trade", "HB");
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTBuySellActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_Price_MaiChu:
                {
                    Intent intent = new Intent();
                    intent.putExtra("key_third_market_trade", "OS");
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTBuySellActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_Price_MaiRu:
                {
                    Intent intent = new Intent();
                    intent.putExtra("key_third_market_trade", "OB");
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTBuySellActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_Confirm_MaiRu:
                {
                    Intent intent = new Intent();
                    intent.putExtra("key_third_market_trade", "CB");
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTConfirmBuySellActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_Confirm_MaiChu:
                {
                    Intent intent = new Intent();
                    intent.putExtra("key_third_market_trade", "CS");
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTConfirmBuySellActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            // The quotation, entrust and withdraw cases send only exchange_type and no trade code.
            case R.string.mt_quotation:
                {
                    Intent intent = new Intent();
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTAgreementQuotesQueryActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_tmt_WeiTuo:
                {
                    Intent intent = new Intent();
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTEntrustQueryActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_tmt_CheDan:
                {
                    Intent intent = new Intent();
                    intent.putExtra("exchange_type", "9");
                    intent.setClass(activity.getApplicationContext(), TMTWithDrawActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            case R.string.mt_SanBanShouYe:
                {
                    Intent intent = new Intent();
                    intent.putExtra("exchange_type", "9");
                    intent.putExtra("TradeType", 4);
                    intent.setClass(activity.getApplicationContext(), StockTradeActivity.class);
                    activity.startActivity(intent);
                    break;
                }
            // Goes through showF10, which shows a dialog for futures and kind-0 stocks, rather
            // than ActivityNavigator.openF10 as mt_F10 does.
            case R.string.mt_F102:
                showF10(activity, stock);
                break;
            // Titles with no case are ignored without feedback, so an entry added to a list needs
            // a matching case here to do anything.
            default:
                break;
        }
    }

    /**
     * Leaves out JJ_SHEN_GOU; each fund list below follows the same pattern, omitting the JJ_
     * entry that shares its own name.
     */
    public static ArrayList<MenuItem2> getFundShengouMenuItems() {
        if (fundShengouMenuItems == null) {
            fundShengouMenuItems = new ArrayList<MenuItem2>(6);
            fundShengouMenuItems.add(JJ_REN_GOU);
            fundShengouMenuItems.add(JJ_SHU_HUI);
            fundShengouMenuItems.add(JJ_FEN_HONG);
            fundShengouMenuItems.add(JJ_CHE_DAN);
            fundShengouMenuItems.add(JJ_ZHANG_HU);
            fundShengouMenuItems.add(GENG_DUO);
        }
        return fundShengouMenuItems;
    }

    /**
     * Every fund quote getter returns the one shared quoteMenuItems list with SHUA_XIN forced to
     * index 0, so all of them hand out the same object.
     */
    public static ArrayList<MenuItem2> getFundShengouQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_SHU_HUI and keeps JJ_REN_GOU and JJ_SHEN_GOU at the front.
     */
    public static ArrayList<MenuItem2> getFundShuhuiMenuItems() {
        if (fundShuhuiMenuItems == null) {
            fundShuhuiMenuItems = new ArrayList<MenuItem2>(6);
            fundShuhuiMenuItems.add(JJ_REN_GOU);
            fundShuhuiMenuItems.add(JJ_SHEN_GOU);
            fundShuhuiMenuItems.add(JJ_FEN_HONG);
            fundShuhuiMenuItems.add(JJ_CHE_DAN);
            fundShuhuiMenuItems.add(JJ_ZHANG_HU);
            fundShuhuiMenuItems.add(GENG_DUO);
        }
        return fundShuhuiMenuItems;
    }

    public static ArrayList<MenuItem2> getFundShuhuiQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_FEN_HONG and adds JJ_XIN_XI before GENG_DUO.
     */
    public static ArrayList<MenuItem2> getFundFenhongMenuItems() {
        if (fundFenhongMenuItems == null) {
            fundFenhongMenuItems = new ArrayList<MenuItem2>(6);
            fundFenhongMenuItems.add(JJ_REN_GOU);
            fundFenhongMenuItems.add(JJ_SHEN_GOU);
            fundFenhongMenuItems.add(JJ_CHE_DAN);
            fundFenhongMenuItems.add(JJ_ZHANG_HU);
            fundFenhongMenuItems.add(JJ_XIN_XI);
            fundFenhongMenuItems.add(GENG_DUO);
        }
        return fundFenhongMenuItems;
    }

    public static ArrayList<MenuItem2> getFundFenhongQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_CHE_DAN as well as JJ_REN_GOU, JJ_SHEN_GOU, JJ_SHU_HUI and JJ_FEN_HONG.
     */
    public static ArrayList<MenuItem2> getFundWithdrawMenuItems() {
        if (fundWithdrawMenuItems == null) {
            fundWithdrawMenuItems = new ArrayList<MenuItem2>(6);
            fundWithdrawMenuItems.add(JJ_FEN_E);
            fundWithdrawMenuItems.add(JJ_DANG_RI_SHEN_QING);
            fundWithdrawMenuItems.add(JJ_LI_SHI_CHENG_JIAO);
            fundWithdrawMenuItems.add(JJ_ZHANG_HU);
            fundWithdrawMenuItems.add(JJ_XIN_XI);
            fundWithdrawMenuItems.add(GENG_DUO);
        }
        return fundWithdrawMenuItems;
    }

    /**
     * Calling this after getFundQuoteMenuItems puts SHUA_XIN back into the shared list, which
     * changes what that earlier caller holds too.
     */
    public static ArrayList<MenuItem2> getFundWithdrawQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_FEN_E.
     */
    public static ArrayList<MenuItem2> getFundLotMenuItems() {
        if (fundLotMenuItems == null) {
            fundLotMenuItems = new ArrayList<MenuItem2>(6);
            fundLotMenuItems.add(JJ_CHE_DAN);
            fundLotMenuItems.add(JJ_DANG_RI_SHEN_QING);
            fundLotMenuItems.add(JJ_LI_SHI_CHENG_JIAO);
            fundLotMenuItems.add(JJ_ZHANG_HU);
            fundLotMenuItems.add(JJ_XIN_XI);
            fundLotMenuItems.add(GENG_DUO);
        }
        return fundLotMenuItems;
    }

    public static ArrayList<MenuItem2> getFundLotQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_DANG_RI_SHEN_QING.
     */
    public static ArrayList<MenuItem2> getFundTodayApplyMenuItems() {
        if (fundTodayApplyMenuItems == null) {
            fundTodayApplyMenuItems = new ArrayList<MenuItem2>(6);
            fundTodayApplyMenuItems.add(JJ_CHE_DAN);
            fundTodayApplyMenuItems.add(JJ_FEN_E);
            fundTodayApplyMenuItems.add(JJ_LI_SHI_CHENG_JIAO);
            fundTodayApplyMenuItems.add(JJ_ZHANG_HU);
            fundTodayApplyMenuItems.add(JJ_XIN_XI);
            fundTodayApplyMenuItems.add(GENG_DUO);
        }
        return fundTodayApplyMenuItems;
    }

    public static ArrayList<MenuItem2> getFundTodayApplyQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_LI_SHI_CHENG_JIAO.
     */
    public static ArrayList<MenuItem2> getFundHisDealMenuItems() {
        if (fundHisDealMenuItems == null) {
            fundHisDealMenuItems = new ArrayList<MenuItem2>(6);
            fundHisDealMenuItems.add(JJ_CHE_DAN);
            fundHisDealMenuItems.add(JJ_FEN_E);
            fundHisDealMenuItems.add(JJ_DANG_RI_SHEN_QING);
            fundHisDealMenuItems.add(JJ_ZHANG_HU);
            fundHisDealMenuItems.add(JJ_XIN_XI);
            fundHisDealMenuItems.add(GENG_DUO);
        }
        return fundHisDealMenuItems;
    }

    public static ArrayList<MenuItem2> getFundHisDealQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_ZHANG_HU; it and getFundInfoMenuItems are the two fund lists that offer
     * JJ_LI_SHI_SHEN_QING.
     */
    public static ArrayList<MenuItem2> getFundUsersMenuItems() {
        if (fundUsersMenuItems == null) {
            fundUsersMenuItems = new ArrayList<MenuItem2>(6);
            fundUsersMenuItems.add(JJ_CHE_DAN);
            fundUsersMenuItems.add(JJ_FEN_E);
            fundUsersMenuItems.add(JJ_DANG_RI_SHEN_QING);
            fundUsersMenuItems.add(JJ_LI_SHI_SHEN_QING);
            fundUsersMenuItems.add(JJ_XIN_XI);
            fundUsersMenuItems.add(GENG_DUO);
        }
        return fundUsersMenuItems;
    }

    public static ArrayList<MenuItem2> getFundUsersQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_XIN_XI.
     */
    public static ArrayList<MenuItem2> getFundInfoMenuItems() {
        if (fundInfoMenuItems == null) {
            fundInfoMenuItems = new ArrayList<MenuItem2>(6);
            fundInfoMenuItems.add(JJ_CHE_DAN);
            fundInfoMenuItems.add(JJ_FEN_E);
            fundInfoMenuItems.add(JJ_DANG_RI_SHEN_QING);
            fundInfoMenuItems.add(JJ_LI_SHI_SHEN_QING);
            fundInfoMenuItems.add(JJ_ZHANG_HU);
            fundInfoMenuItems.add(GENG_DUO);
        }
        return fundInfoMenuItems;
    }

    public static ArrayList<MenuItem2> getFundInfoQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Removes SHUA_XIN from the shared quote list, so any fund quote list fetched earlier with
     * refresh loses it too, being the same object.
     */
    public static ArrayList<MenuItem2> getFundQuoteMenuItems() {
        return getQuoteMenuItemsWithoutRefresh();
    }

    /**
     * Leaves out YZ_LIU_SHUI; getBankBalanceMenuItems is the same list with YZ_LIU_SHUI in place
     * of YIN_HANG_YUE.
     */
    public static ArrayList<MenuItem2> getBankFlowMenuItems() {
        if (bankFlowMenuItems == null) {
            bankFlowMenuItems = new ArrayList<MenuItem2>(6);
            bankFlowMenuItems.add(YIN_ZHUAN_ZHENG);
            bankFlowMenuItems.add(ZHENG_ZHUAN_YIN);
            bankFlowMenuItems.add(YIN_HANG_YUE);
            bankFlowMenuItems.add(GENG_DUO);
        }
        return bankFlowMenuItems;
    }

    public static ArrayList<MenuItem2> getBankBalanceMenuItems() {
        if (bankBalanceMenuItems == null) {
            bankBalanceMenuItems = new ArrayList<MenuItem2>(6);
            bankBalanceMenuItems.add(YIN_ZHUAN_ZHENG);
            bankBalanceMenuItems.add(ZHENG_ZHUAN_YIN);
            bankBalanceMenuItems.add(YZ_LIU_SHUI);
            bankBalanceMenuItems.add(GENG_DUO);
        }
        return bankBalanceMenuItems;
    }

    /**
     * Each of the six third-market lists offers six of the seven third-market entries, leaving out
     * the one whose name matches the list: this one has no INTENTION_MAI_RU.
     */
    public static List<MenuItem2> getIntentionBuyMenuItems() {
        if (intentionBuyMenuItems == null) {
            intentionBuyMenuItems = new ArrayList<MenuItem2>(6);
            intentionBuyMenuItems.add(INTENTION_MAI_CHU);
            intentionBuyMenuItems.add(PRICE_MAI_RU);
            intentionBuyMenuItems.add(PRICE_MAI_CHU);
            intentionBuyMenuItems.add(CONFIRM_MAI_RU);
            intentionBuyMenuItems.add(CONFIRM_MAI_CHU);
            intentionBuyMenuItems.add(QUOTATION);
        }
        return intentionBuyMenuItems;
    }

    /**
     * Has no INTENTION_MAI_CHU.
     */
    public static List<MenuItem2> getIntentionSellMenuItems() {
        if (intentionSellMenuItems == null) {
            intentionSellMenuItems = new ArrayList<MenuItem2>(6);
            intentionSellMenuItems.add(INTENTION_MAI_RU);
            intentionSellMenuItems.add(PRICE_MAI_RU);
            intentionSellMenuItems.add(PRICE_MAI_CHU);
            intentionSellMenuItems.add(CONFIRM_MAI_RU);
            intentionSellMenuItems.add(CONFIRM_MAI_CHU);
            intentionSellMenuItems.add(QUOTATION);
        }
        return intentionSellMenuItems;
    }

    /**
     * Has no PRICE_MAI_RU.
     */
    public static List<MenuItem2> getPriceBuyMenuItems() {
        if (priceBuyMenuItems == null) {
            priceBuyMenuItems = new ArrayList<MenuItem2>(6);
            priceBuyMenuItems.add(INTENTION_MAI_RU);
            priceBuyMenuItems.add(INTENTION_MAI_CHU);
            priceBuyMenuItems.add(PRICE_MAI_CHU);
            priceBuyMenuItems.add(CONFIRM_MAI_RU);
            priceBuyMenuItems.add(CONFIRM_MAI_CHU);
            priceBuyMenuItems.add(QUOTATION);
        }
        return priceBuyMenuItems;
    }

    /**
     * Has no PRICE_MAI_CHU.
     */
    public static List<MenuItem2> getPriceSellMenuItems() {
        if (priceSellMenuItems == null) {
            priceSellMenuItems = new ArrayList<MenuItem2>(6);
            priceSellMenuItems.add(INTENTION_MAI_RU);
            priceSellMenuItems.add(INTENTION_MAI_CHU);
            priceSellMenuItems.add(PRICE_MAI_RU);
            priceSellMenuItems.add(CONFIRM_MAI_RU);
            priceSellMenuItems.add(CONFIRM_MAI_CHU);
            priceSellMenuItems.add(QUOTATION);
        }
        return priceSellMenuItems;
    }

    /**
     * Has no CONFIRM_MAI_RU, and returns ArrayList, unlike the four List-typed third-market
     * getters above.
     */
    public static ArrayList<MenuItem2> getConfirmBuyMenuItems() {
        if (confirmBuyMenuItems == null) {
            confirmBuyMenuItems = new ArrayList<MenuItem2>(6);
            confirmBuyMenuItems.add(INTENTION_MAI_RU);
            confirmBuyMenuItems.add(INTENTION_MAI_CHU);
            confirmBuyMenuItems.add(PRICE_MAI_RU);
            confirmBuyMenuItems.add(PRICE_MAI_CHU);
            confirmBuyMenuItems.add(CONFIRM_MAI_CHU);
            confirmBuyMenuItems.add(QUOTATION);
        }
        return confirmBuyMenuItems;
    }

    /**
     * Same seven entries as getQuoteRefreshMenuItems, in a separate cache.
     */
    public static ArrayList<MenuItem2> getIndexRefreshMenuItems() {
        if (indexRefreshMenuItems == null) {
            indexRefreshMenuItems = new ArrayList<MenuItem2>(6);
            indexRefreshMenuItems.add(SHUA_XIN);
            indexRefreshMenuItems.add(ZI_XUAN);
            indexRefreshMenuItems.add(PAI_MING);
            indexRefreshMenuItems.add(DA_PAN);
            indexRefreshMenuItems.add(QI_HUO);
            indexRefreshMenuItems.add(JIAO_YI);
            indexRefreshMenuItems.add(SHOU_YE);
        }
        return indexRefreshMenuItems;
    }

    /**
     * Omits WEI_TUO and offers the other stock-trade queries; getHisEntrustMenuItems builds the
     * identical list in its own field.
     */
    public static ArrayList<MenuItem2> getEntrustMenuItems() {
        if (entrustMenuItems == null) {
            entrustMenuItems = new ArrayList<MenuItem2>(6);
            entrustMenuItems.add(CHE_DAN);
            entrustMenuItems.add(ZI_JIN);
            entrustMenuItems.add(CHI_CANG);
            entrustMenuItems.add(LIU_SHUI);
            entrustMenuItems.add(CHENG_JIAO);
            entrustMenuItems.add(GENG_DUO);
        }
        return entrustMenuItems;
    }

    /**
     * MAI_RU and MAI_CHU here need a stock when dispatched, so this list suits screens that pass
     * one to handleStockMenuItem.
     */
    public static ArrayList<MenuItem2> getStockTradeMenuItems() {
        if (stockTradeMenuItems == null) {
            stockTradeMenuItems = new ArrayList<MenuItem2>(6);
            stockTradeMenuItems.add(MAI_RU);
            stockTradeMenuItems.add(MAI_CHU);
            stockTradeMenuItems.add(KUAI_CHE);
            stockTradeMenuItems.add(JIAO_YI);
            stockTradeMenuItems.add(SHOU_YE);
        }
        return stockTradeMenuItems;
    }

    /**
     * Omits CHI_CANG.
     */
    public static ArrayList<MenuItem2> getPositionMenuItems() {
        if (positionMenuItems == null) {
            positionMenuItems = new ArrayList<MenuItem2>(6);
            positionMenuItems.add(CHE_DAN);
            positionMenuItems.add(ZI_JIN);
            positionMenuItems.add(LIU_SHUI);
            positionMenuItems.add(WEI_TUO);
            positionMenuItems.add(CHENG_JIAO);
            positionMenuItems.add(GENG_DUO);
        }
        return positionMenuItems;
    }

    /**
     * Omits LIU_SHUI.
     */
    public static ArrayList<MenuItem2> getFundFlowMenuItems() {
        if (fundFlowMenuItems == null) {
            fundFlowMenuItems = new ArrayList<MenuItem2>(6);
            fundFlowMenuItems.add(CHE_DAN);
            fundFlowMenuItems.add(ZI_JIN);
            fundFlowMenuItems.add(CHI_CANG);
            fundFlowMenuItems.add(WEI_TUO);
            fundFlowMenuItems.add(CHENG_JIAO);
            fundFlowMenuItems.add(GENG_DUO);
        }
        return fundFlowMenuItems;
    }

    /**
     * Like getStockTradeMenuItems without KUAI_CHE; MAI_RU and MAI_CHU again need a stock at
     * dispatch.
     */
    public static ArrayList<MenuItem2> getStockBuySellMenuItems() {
        if (stockBuySellMenuItems == null) {
            stockBuySellMenuItems = new ArrayList<MenuItem2>(6);
            stockBuySellMenuItems.add(MAI_RU);
            stockBuySellMenuItems.add(MAI_CHU);
            stockBuySellMenuItems.add(JIAO_YI);
            stockBuySellMenuItems.add(SHOU_YE);
        }
        return stockBuySellMenuItems;
    }

    public static ArrayList<MenuItem2> getHisEntrustMenuItems() {
        if (hisEntrustMenuItems == null) {
            hisEntrustMenuItems = new ArrayList<MenuItem2>(6);
            hisEntrustMenuItems.add(CHE_DAN);
            hisEntrustMenuItems.add(ZI_JIN);
            hisEntrustMenuItems.add(CHI_CANG);
            hisEntrustMenuItems.add(LIU_SHUI);
            hisEntrustMenuItems.add(CHENG_JIAO);
            hisEntrustMenuItems.add(GENG_DUO);
        }
        return hisEntrustMenuItems;
    }

    /**
     * Third cached copy of the seven-entry refresh list.
     */
    public static ArrayList<MenuItem2> getSortRefreshMenuItems() {
        if (sortRefreshMenuItems == null) {
            sortRefreshMenuItems = new ArrayList<MenuItem2>(6);
            sortRefreshMenuItems.add(SHUA_XIN);
            sortRefreshMenuItems.add(ZI_XUAN);
            sortRefreshMenuItems.add(PAI_MING);
            sortRefreshMenuItems.add(DA_PAN);
            sortRefreshMenuItems.add(QI_HUO);
            sortRefreshMenuItems.add(JIAO_YI);
            sortRefreshMenuItems.add(SHOU_YE);
        }
        return sortRefreshMenuItems;
    }

    /**
     * Omits CHE_DAN and keeps the other five stock-trade queries before GENG_DUO.
     */
    public static ArrayList<MenuItem2> getWithdrawMenuItems() {
        if (withdrawMenuItems == null) {
            withdrawMenuItems = new ArrayList<MenuItem2>(6);
            withdrawMenuItems.add(ZI_JIN);
            withdrawMenuItems.add(CHI_CANG);
            withdrawMenuItems.add(WEI_TUO);
            withdrawMenuItems.add(CHENG_JIAO);
            withdrawMenuItems.add(LIU_SHUI);
            withdrawMenuItems.add(GENG_DUO);
        }
        return withdrawMenuItems;
    }

    public static ArrayList<MenuItem2> getBlockRefreshMenuItems() {
        if (blockRefreshMenuItems == null) {
            blockRefreshMenuItems = new ArrayList<MenuItem2>(6);
            blockRefreshMenuItems.add(SHUA_XIN);
            blockRefreshMenuItems.add(ZI_XUAN);
            blockRefreshMenuItems.add(PAI_MING);
            blockRefreshMenuItems.add(DA_PAN);
            blockRefreshMenuItems.add(QI_HUO);
            blockRefreshMenuItems.add(JIAO_YI);
            blockRefreshMenuItems.add(SHOU_YE);
        }
        return blockRefreshMenuItems;
    }

    /**
     * Returns the shared quote list with SHUA_XIN removed; it is the same object
     * getQuoteMenuItems(true) returns, so holders of that result lose the refresh entry as well.
     */
    public static ArrayList<MenuItem2> getQuoteMenuItemsWithoutRefresh() {
        return getQuoteMenuItems(false);
    }

    /**
     * Returns null rather than an empty list, so callers must check before iterating.
     */
    public static ArrayList<MenuItem2> getEmptyMenuItems() {
        return null;
    }

    /**
     * Same entries as getForeignExchangeMoreMenuItems and getOuterPlateMoreMenuItems, except that
     * it ends in SHOU_YE instead of GENG_DUO.
     */
    public static ArrayList<MenuItem2> getDapanMenuItems() {
        if (dapanMenuItems == null) {
            dapanMenuItems = new ArrayList<MenuItem2>(6);
            dapanMenuItems.add(ZI_XUAN);
            dapanMenuItems.add(JIAO_YI);
            dapanMenuItems.add(DA_PAN);
            dapanMenuItems.add(QI_HUO);
            dapanMenuItems.add(PAI_MING);
            dapanMenuItems.add(SHOU_YE);
        }
        return dapanMenuItems;
    }

    /**
     * Differs from getOuterPlateMenuItems only in its first entry, WAI_HUI instead of WAI_PAN;
     * both use the default ArrayList capacity.
     */
    public static ArrayList<MenuItem2> getForeignExchangeMenuItems() {
        if (foreignExchangeMenuItems == null) {
            foreignExchangeMenuItems = new ArrayList<MenuItem2>();
            foreignExchangeMenuItems.add(WAI_HUI);
            foreignExchangeMenuItems.add(GANG_GU);
            foreignExchangeMenuItems.add(ZUI_JIN);
            foreignExchangeMenuItems.add(SHE_ZHI);
            foreignExchangeMenuItems.add(SHOU_YE);
        }
        return foreignExchangeMenuItems;
    }

    public static ArrayList<MenuItem2> getForeignExchangeMoreMenuItems() {
        if (foreignExchangeMoreMenuItems == null) {
            foreignExchangeMoreMenuItems = new ArrayList<MenuItem2>(6);
            foreignExchangeMoreMenuItems.add(ZI_XUAN);
            foreignExchangeMoreMenuItems.add(JIAO_YI);
            foreignExchangeMoreMenuItems.add(DA_PAN);
            foreignExchangeMoreMenuItems.add(QI_HUO);
            foreignExchangeMoreMenuItems.add(PAI_MING);
            foreignExchangeMoreMenuItems.add(GENG_DUO);
        }
        return foreignExchangeMoreMenuItems;
    }

    public static ArrayList<MenuItem2> getOuterPlateMenuItems() {
        if (outerPlateMenuItems == null) {
            outerPlateMenuItems = new ArrayList<MenuItem2>();
            outerPlateMenuItems.add(WAI_PAN);
            outerPlateMenuItems.add(GANG_GU);
            outerPlateMenuItems.add(ZUI_JIN);
            outerPlateMenuItems.add(SHE_ZHI);
            outerPlateMenuItems.add(SHOU_YE);
        }
        return outerPlateMenuItems;
    }

    public static ArrayList<MenuItem2> getOuterPlateMoreMenuItems() {
        if (outerPlateMoreMenuItems == null) {
            outerPlateMoreMenuItems = new ArrayList<MenuItem2>(6);
            outerPlateMoreMenuItems.add(ZI_XUAN);
            outerPlateMoreMenuItems.add(JIAO_YI);
            outerPlateMoreMenuItems.add(DA_PAN);
            outerPlateMoreMenuItems.add(QI_HUO);
            outerPlateMoreMenuItems.add(PAI_MING);
            outerPlateMoreMenuItems.add(GENG_DUO);
        }
        return outerPlateMoreMenuItems;
    }

    /**
     * Five entries with no GENG_DUO, SHUA_XIN or SHOU_YE.
     */
    public static ArrayList<MenuItem2> getMyStockQuoteMenuItems() {
        if (myStockQuoteMenuItems == null) {
            myStockQuoteMenuItems = new ArrayList<MenuItem2>(6);
            myStockQuoteMenuItems.add(ZI_XUAN);
            myStockQuoteMenuItems.add(JIAO_YI);
            myStockQuoteMenuItems.add(PAI_MING);
            myStockQuoteMenuItems.add(DA_PAN);
            myStockQuoteMenuItems.add(QI_HUO);
        }
        return myStockQuoteMenuItems;
    }

    /**
     * SHI_CHANG here goes to the market-and-sort branch; on HKMainBordActivity that branch calls
     * onIndexChanged with the title id.
     */
    public static ArrayList<MenuItem2> getHKMainBoardMenuItems() {
        if (hkMainBoardMenuItems == null) {
            hkMainBoardMenuItems = new ArrayList<MenuItem2>(6);
            hkMainBoardMenuItems.add(ZI_XUAN);
            hkMainBoardMenuItems.add(DA_PAN);
            hkMainBoardMenuItems.add(HK_AH);
            hkMainBoardMenuItems.add(SHI_CHANG);
            hkMainBoardMenuItems.add(GENG_DUO);
        }
        return hkMainBoardMenuItems;
    }

    public static ArrayList<MenuItem2> getGlobalMarketMenuItems() {
        if (globalMarketMenuItems == null) {
            globalMarketMenuItems = new ArrayList<MenuItem2>();
            globalMarketMenuItems.add(WAI_HUI);
            globalMarketMenuItems.add(WAI_PAN);
            globalMarketMenuItems.add(QI_HUO);
            globalMarketMenuItems.add(PAI_MING);
            globalMarketMenuItems.add(SHOU_YE);
        }
        return globalMarketMenuItems;
    }

    public static ArrayList<MenuItem2> getAHMenuItems() {
        if (ahMenuItems == null) {
            ahMenuItems = new ArrayList<MenuItem2>(6);
            ahMenuItems.add(ZI_XUAN);
            ahMenuItems.add(JIAO_YI);
            ahMenuItems.add(DA_PAN);
            ahMenuItems.add(GANG_GU);
            ahMenuItems.add(GENG_DUO);
        }
        return ahMenuItems;
    }

    public static ArrayList<MenuItem2> getFundTradeHomeMenuItems() {
        if (fundTradeHomeMenuItems == null) {
            fundTradeHomeMenuItems = new ArrayList<MenuItem2>(6);
            fundTradeHomeMenuItems.add(JJ_REN_GOU);
            fundTradeHomeMenuItems.add(JJ_SHEN_GOU);
            fundTradeHomeMenuItems.add(JIAO_YI);
            fundTradeHomeMenuItems.add(SHOU_YE);
        }
        return fundTradeHomeMenuItems;
    }

    /**
     * Same as getFundTradeHomeMenuItems with JJ_KUAI_CHE added at the front.
     */
    public static ArrayList<MenuItem2> getFundHomeMenuItems() {
        if (fundHomeMenuItems == null) {
            fundHomeMenuItems = new ArrayList<MenuItem2>(6);
            fundHomeMenuItems.add(JJ_KUAI_CHE);
            fundHomeMenuItems.add(JJ_REN_GOU);
            fundHomeMenuItems.add(JJ_SHEN_GOU);
            fundHomeMenuItems.add(JIAO_YI);
            fundHomeMenuItems.add(SHOU_YE);
        }
        return fundHomeMenuItems;
    }

    public static ArrayList<MenuItem2> getFundHomeQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Leaves out JJ_REN_GOU.
     */
    public static ArrayList<MenuItem2> getFundRengouMenuItems() {
        if (fundRengouMenuItems == null) {
            fundRengouMenuItems = new ArrayList<MenuItem2>(6);
            fundRengouMenuItems.add(JJ_SHEN_GOU);
            fundRengouMenuItems.add(JJ_SHU_HUI);
            fundRengouMenuItems.add(JJ_FEN_HONG);
            fundRengouMenuItems.add(JJ_CHE_DAN);
            fundRengouMenuItems.add(JJ_ZHANG_HU);
            fundRengouMenuItems.add(GENG_DUO);
        }
        return fundRengouMenuItems;
    }

    public static ArrayList<MenuItem2> getFundRengouQuoteMenuItems() {
        return getQuoteMenuItems(true);
    }

    /**
     * Seven entries; the last three act on the watchlist, and two of them cast the activity to
     * MyStockActivity when chosen.
     */
    public static ArrayList<MenuItem2> getMyStockMoreMenuItems() {
        if (myStockMoreMenuItems == null) {
            myStockMoreMenuItems = new ArrayList<MenuItem2>(6);
            myStockMoreMenuItems.add(SHUA_XIN);
            myStockMoreMenuItems.add(JIAO_YI);
            myStockMoreMenuItems.add(SHE_ZHI);
            myStockMoreMenuItems.add(SHOU_YE);
            myStockMoreMenuItems.add(UPLOAD_WATCHLIST);
            myStockMoreMenuItems.add(DOWNLOAD_WATCHLIST);
            myStockMoreMenuItems.add(CLEAR_WATCHLIST);
        }
        return myStockMoreMenuItems;
    }

    /**
     * Builds a new five-entry list on every call: the four exchanges and SHOU_YE.
     */
    public static ArrayList<MenuItem2> getFuturesHomeMenuItems(Context context) {
        ArrayList<MenuItem2> list = null;
        if (0 == 0) {
            list = new ArrayList<MenuItem2>(6);
            list.add(SHANG_HAI_QI_HUO);
            list.add(DA_LIAN_QI_HUO);
            list.add(ZHENG_ZHOU_QI_HUO);
            list.add(ZHONG_JIN_SUO);
            list.add(SHOU_YE);
        }
        return list;
    }

    /**
     * The cached list is edited in place on each call: both transfer entries are removed, then one
     * is put back at index 0, so the size stays three. Example: toBank true gives FT_QI_ZHUAN_YIN,
     * FT_YQ_LIU_SHUI, FT_YIN_HANG_YUE; a later false call turns the same list object into
     * FT_YIN_ZHUAN_QI, FT_YQ_LIU_SHUI, FT_YIN_HANG_YUE.
     */
    public static ArrayList<MenuItem2> getFuturesBankMenuItems(boolean toBank) {
        if (futuresBankMenuItems == null) {
            futuresBankMenuItems = new ArrayList<MenuItem2>(6);
            futuresBankMenuItems.add(FT_YQ_LIU_SHUI);
            futuresBankMenuItems.add(FT_YIN_HANG_YUE);
        }
        // Removing before adding keeps exactly one transfer entry; without it each call would add
        // another at the front.
        futuresBankMenuItems.remove(FT_QI_ZHUAN_YIN);
        futuresBankMenuItems.remove(FT_YIN_ZHUAN_QI);
        if (toBank) {
            futuresBankMenuItems.add(0, FT_QI_ZHUAN_YIN);
        } else {
            futuresBankMenuItems.add(0, FT_YIN_ZHUAN_QI);
        }
        return futuresBankMenuItems;
    }

    public static ArrayList<MenuItem2> getKlinePageMenuItems(boolean canAdd, int market) {
        // Rebuilt per call: COMPOSITE, FEN_SHI, PING_CANG and KAI_CANG for market 16384 or ZI_XUAN
        // otherwise, GENG_DUO, and then TIAN_JIA or SHAN_CHU inserted at index 2. Example: canAdd
        // false and market 0 give COMPOSITE, FEN_SHI, SHAN_CHU, ZI_XUAN, GENG_DUO.
        klinePageMenuItems = new ArrayList<MenuItem2>(6);
        klinePageMenuItems.add(COMPOSITE);
        klinePageMenuItems.add(FEN_SHI);
        if (market == 16384) {
            klinePageMenuItems.add(PING_CANG);
            klinePageMenuItems.add(KAI_CANG);
        } else {
            klinePageMenuItems.add(ZI_XUAN);
        }
        klinePageMenuItems.add(GENG_DUO);
        klinePageMenuItems.remove(TIAN_JIA);
        klinePageMenuItems.remove(SHAN_CHU);
        if (canAdd) {
            klinePageMenuItems.add(2, TIAN_JIA);
        } else {
            klinePageMenuItems.add(2, SHAN_CHU);
        }
        return klinePageMenuItems;
    }

    // looks up the public menu item fields of this class by name
    public static ArrayList<MenuItem2> getMoreMenuItemsByNames(String[] names) throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        // Same lookup as getMenuItemsByNames with its own result field; an unknown or non-public
        // name throws NoSuchFieldException.
        namedMoreMenuItems = new ArrayList<MenuItem2>(names.length);
        Class clazz = Class.forName("unnamed.MenuItems");
        ArrayList<MenuItem2> list;
        for (int i = 0; i < names.length; i++) {
            Field field = clazz.getField(names[i]);
            if (field == null) {
                list = null;
                return list;
            }
            MenuItem2 menuItem = (MenuItem2) field.get(clazz);
            namedMoreMenuItems.add(menuItem);
        }
        list = namedMoreMenuItems;
        return list;
    }

    public static List<MenuItem2> getSecuTypeMenuItems(int market) {
        // Lists the security types of one market, skipping null types and names that are blank
        // after trimming, in ascending stockType order with equal values kept in arrival order.
        // Returns an empty list when QuoteSimpleInitPacket or the type table is absent.
        List<MenuItem2> list = new LinkedList<MenuItem2>();
        // getInstance and getSecuTypeList are each called more than once; the null checks guard
        // these first calls, and the array is fetched again below and checked once more.
        if (QuoteSimpleInitPacket.getInstance() != null
                && QuoteSimpleInitPacket.getInstance().getSecuTypeList(market) != null) {
            SimpleSecuType[] secuTypeList = QuoteSimpleInitPacket.getInstance().getSecuTypeList(market);
            if (secuTypeList != null) {
                for (SimpleSecuType type : secuTypeList) {
                    // Blank names are filtered here, unlike getFuturesTypeMenuItems, which only
                    // skips null names.
                    if (type != null && type.typeName != null && type.typeName.trim().length() > 0) {
                        MenuItem2 menuItem = new MenuItem2(R.string.mt_FShiChangs, type.typeName.trim(), 0,
                                type.stockType);
                        Iterator iterator = list.iterator();
                        int index = 0;
                        // Example: stockTypes arriving as 7, 2, 7 end up as 2, 7, 7, with the
                        // first 7 ahead of the second because the count moves past equal values.
                        while (iterator.hasNext() && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= type.stockType) {
                            index++;
                        }
                        list.add(index, menuItem);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Has no CONFIRM_MAI_CHU.
     */
    public static ArrayList<MenuItem2> getConfirmSellMenuItems() {
        if (confirmSellMenuItems == null) {
            confirmSellMenuItems = new ArrayList<MenuItem2>(6);
            confirmSellMenuItems.add(INTENTION_MAI_RU);
            confirmSellMenuItems.add(INTENTION_MAI_CHU);
            confirmSellMenuItems.add(PRICE_MAI_RU);
            confirmSellMenuItems.add(PRICE_MAI_CHU);
            confirmSellMenuItems.add(CONFIRM_MAI_RU);
            confirmSellMenuItems.add(QUOTATION);
        }
        return confirmSellMenuItems;
    }

    /**
     * getThirdMarketWithdrawMenuItems swaps TMT_CHE_DAN for QUOTATION; both lists use an initial
     * capacity of three.
     */
    public static ArrayList<MenuItem2> getThirdMarketQuotationMenuItems() {
        if (thirdMarketQuotationMenuItems == null) {
            thirdMarketQuotationMenuItems = new ArrayList<MenuItem2>(3);
            thirdMarketQuotationMenuItems.add(TMT_CHE_DAN);
            thirdMarketQuotationMenuItems.add(TMT_WEI_TUO);
            thirdMarketQuotationMenuItems.add(SAN_BAN_SHOU_YE);
        }
        return thirdMarketQuotationMenuItems;
    }

    public static ArrayList<MenuItem2> getThirdMarketWithdrawMenuItems() {
        if (thirdMarketWithdrawMenuItems == null) {
            thirdMarketWithdrawMenuItems = new ArrayList<MenuItem2>(3);
            thirdMarketWithdrawMenuItems.add(QUOTATION);
            thirdMarketWithdrawMenuItems.add(TMT_WEI_TUO);
            thirdMarketWithdrawMenuItems.add(SAN_BAN_SHOU_YE);
        }
        return thirdMarketWithdrawMenuItems;
    }

    /**
     * SHOU_YE comes first here, whereas most lists in this class put it last.
     */
    public static ArrayList<MenuItem2> getHomeSettingMenuItems() {
        if (homeSettingMenuItems == null) {
            homeSettingMenuItems = new ArrayList<MenuItem2>(3);
            homeSettingMenuItems.add(SHOU_YE);
            homeSettingMenuItems.add(SHE_ZHI);
            homeSettingMenuItems.add(QI_HUO);
        }
        return homeSettingMenuItems;
    }

    /**
     * BIAN_JI opens EditMyStockActivity through openActivityMaybeFinish; the remaining entries are
     * the four exchanges and GENG_DUO.
     */
    public static ArrayList<MenuItem2> getMyStockEditMenuItems() {
        if (myStockEditMenuItems == null) {
            myStockEditMenuItems = new ArrayList<MenuItem2>(6);
            myStockEditMenuItems.add(BIAN_JI);
            myStockEditMenuItems.add(SHANG_HAI_QI_HUO);
            myStockEditMenuItems.add(DA_LIAN_QI_HUO);
            myStockEditMenuItems.add(ZHENG_ZHOU_QI_HUO);
            myStockEditMenuItems.add(ZHONG_JIN_SUO);
            myStockEditMenuItems.add(GENG_DUO);
        }
        return myStockEditMenuItems;
    }

    /**
     * Rebuilt on every call. QIE_HUAN is included only when the service manager's page stack holds
     * more than one entry, and DUO_ZHANG_HAO only when trade_login_mode is not 1. It casts context
     * to WinnerApplication, so the application object must be passed.
     */
    public static ArrayList<MenuItem2> getTradeHomeMenuItems(Context context) {
        int i = 1;
        ArrayList<MenuItem2> list = null;
        if (0 == 0) {
            list = new ArrayList<MenuItem2>(6);
            if (WinnerApplication.getInstance().getServiceManager().getPageStack().size() > 1) {
                list.add(QIE_HUAN);
            }
            list.add(ZI_XUAN);
            list.add(PAI_MING);
            list.add(DA_PAN);
            list.add(QI_HUO);
            // The conditional yields 0 when trade_login_mode is anything but 1 and i, which is 1,
            // when it is 1. Example: mode 0 or 2 gives 0, so DUO_ZHANG_HAO is added; mode 1 gives
            // 1 and it is left out.
            if ((((WinnerApplication) context).getConfig().getIntValue("trade_login_mode") != 1 ? 0 : i) == 0) {
                list.add(DUO_ZHANG_HAO);
            }
            list.add(SHOU_YE);
        }
        return list;
    }

    /**
     * Caches one list and edits it in place: SHUA_XIN is removed, then re-inserted at index 0 when
     * withRefresh is true. Example: after getQuoteMenuItems(true) the list is SHUA_XIN plus six; a
     * later getQuoteMenuItems(false) turns that same object back into six entries for every
     * holder.
     */
    public static ArrayList<MenuItem2> getQuoteMenuItems(boolean withRefresh) {
        if (quoteMenuItems == null) {
            quoteMenuItems = new ArrayList<MenuItem2>(6);
            quoteMenuItems.add(ZI_XUAN);
            quoteMenuItems.add(PAI_MING);
            quoteMenuItems.add(DA_PAN);
            quoteMenuItems.add(QI_HUO);
            quoteMenuItems.add(JIAO_YI);
            quoteMenuItems.add(SHOU_YE);
        }
        // Removing first keeps at most one SHUA_XIN however many times true is passed.
        quoteMenuItems.remove(SHUA_XIN);
        if (withRefresh) {
            quoteMenuItems.add(0, SHUA_XIN);
        }
        return quoteMenuItems;
    }

    public static ArrayList<MenuItem2> getFenshiPageMenuItems(boolean canAdd, int market) {
        // Rebuilt on each call into fenshiPageMenuItems: COMPOSITE, K_XIAN, then PING_CANG and
        // KAI_CANG for market 16384 or MING_XI and ZI_XUAN otherwise, then GENG_DUO, with TIAN_JIA
        // or SHAN_CHU finally inserted at index 2.
        fenshiPageMenuItems = new ArrayList<MenuItem2>(6);
        fenshiPageMenuItems.add(COMPOSITE);
        fenshiPageMenuItems.add(K_XIAN);
        if (market == 16384) {
            fenshiPageMenuItems.add(PING_CANG);
            fenshiPageMenuItems.add(KAI_CANG);
        } else {
            fenshiPageMenuItems.add(MING_XI);
            fenshiPageMenuItems.add(ZI_XUAN);
        }
        fenshiPageMenuItems.add(GENG_DUO);
        fenshiPageMenuItems.remove(TIAN_JIA);
        fenshiPageMenuItems.remove(SHAN_CHU);
        if (canAdd) {
            fenshiPageMenuItems.add(2, TIAN_JIA);
        } else {
            fenshiPageMenuItems.add(2, SHAN_CHU);
        }
        return fenshiPageMenuItems;
    }

    public static List<MenuItem2> getOuterSecuTypeMenuItems(int market) {
        // Same ordering and blank-name filter as getSecuTypeMenuItems, but asks for the type list
        // with a second argument of -16 and checks only the array for null. Entries are titled
        // mt_WPFShiChangsKind, so they reach the market-and-sort branch.
        List<MenuItem2> list = new LinkedList<MenuItem2>();
        SimpleSecuType[] secuTypeList = QuoteSimpleInitPacket.getInstance().getSecuTypeList(market, -16);
        if (secuTypeList != null) {
            for (SimpleSecuType type : secuTypeList) {
                if (type != null && type.typeName != null && type.typeName.trim().length() > 0) {
                    MenuItem2 menuItem = new MenuItem2(R.string.mt_WPFShiChangsKind, type.typeName.trim(), 0,
                            type.stockType);
                    Iterator iterator = list.iterator();
                    int index = 0;
                    while (iterator.hasNext() && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= type.stockType) {
                        index++;
                    }
                    list.add(index, menuItem);
                }
            }
        }
        return list;
    }

    /**
     * stock_quote is read only on the first call; the list then keeps its three or four entries
     * for as long as the cache lives.
     */
    public static ArrayList<MenuItem2> getStockMarketMenuItems() {
        if (stockMarketMenuItems == null) {
            stockMarketMenuItems = new ArrayList<MenuItem2>(6);
            if (WinnerApplication.getInstance().getConfig().getBooleanValue("stock_quote")) {
                stockMarketMenuItems.add(STOCK_MARKET);
            }
            stockMarketMenuItems.add(JIAO_YI);
            stockMarketMenuItems.add(SHE_ZHI);
            stockMarketMenuItems.add(SHOU_YE);
        }
        return stockMarketMenuItems;
    }

    /**
     * Rebuilt per call with six entries: FEN_SHI, K_XIAN, BAO_JIA, then PING_CANG and KAI_CANG for
     * market 16384 or MAI_RU and MAI_CHU otherwise, then GENG_DUO. No add or delete entry is
     * inserted.
     */
    public static ArrayList<MenuItem2> getQuotePriceMenuItems(int market) {
        quotePriceMenuItems = new ArrayList<MenuItem2>(6);
        quotePriceMenuItems.add(FEN_SHI);
        quotePriceMenuItems.add(K_XIAN);
        quotePriceMenuItems.add(BAO_JIA);
        if (market == 16384) {
            quotePriceMenuItems.add(PING_CANG);
            quotePriceMenuItems.add(KAI_CANG);
        } else {
            quotePriceMenuItems.add(MAI_RU);
            quotePriceMenuItems.add(MAI_CHU);
        }
        quotePriceMenuItems.add(GENG_DUO);
        return quotePriceMenuItems;
    }

    /**
     * Edits its cached list like getFuturesBankMenuItems: ZHENG_ZHUAN_YIN goes first when toBank
     * is true and YIN_ZHUAN_ZHENG when it is false, with the other removed, so the list stays at
     * three entries.
     */
    public static ArrayList<MenuItem2> getBankTransferMenuItems(boolean toBank) {
        if (bankTransferMenuItems == null) {
            bankTransferMenuItems = new ArrayList<MenuItem2>(6);
            bankTransferMenuItems.add(YZ_LIU_SHUI);
            bankTransferMenuItems.add(YIN_HANG_YUE);
        }
        bankTransferMenuItems.remove(ZHENG_ZHUAN_YIN);
        bankTransferMenuItems.remove(YIN_ZHUAN_ZHENG);
        if (toBank) {
            bankTransferMenuItems.add(0, ZHENG_ZHUAN_YIN);
        } else {
            bankTransferMenuItems.add(0, YIN_ZHUAN_ZHENG);
        }
        return bankTransferMenuItems;
    }

    public static ArrayList<MenuItem2> getFenshiDetailMenuItems(boolean canAdd, int market) {
        // Writes the same field as getFenshiPageMenuItems, so the two overwrite each other. It
        // starts with FEN_SHI instead of COMPOSITE and otherwise builds the same shape, with
        // TIAN_JIA or SHAN_CHU landing at index 2.
        fenshiPageMenuItems = new ArrayList<MenuItem2>(6);
        fenshiPageMenuItems.add(FEN_SHI);
        fenshiPageMenuItems.add(K_XIAN);
        if (market == 16384) {
            fenshiPageMenuItems.add(PING_CANG);
            fenshiPageMenuItems.add(KAI_CANG);
        } else {
            fenshiPageMenuItems.add(MING_XI);
            fenshiPageMenuItems.add(ZI_XUAN);
        }
        fenshiPageMenuItems.add(GENG_DUO);
        fenshiPageMenuItems.remove(TIAN_JIA);
        fenshiPageMenuItems.remove(SHAN_CHU);
        if (canAdd) {
            fenshiPageMenuItems.add(2, TIAN_JIA);
        } else {
            fenshiPageMenuItems.add(2, SHAN_CHU);
        }
        return fenshiPageMenuItems;
    }

    /**
     * Two entries only, MAI_RU and MAI_CHU, both of which need a stock when dispatched.
     */
    public static ArrayList<MenuItem2> getBuySellMenuItems() {
        if (buySellMenuItems == null) {
            buySellMenuItems = new ArrayList<MenuItem2>();
            buySellMenuItems.add(MAI_RU);
            buySellMenuItems.add(MAI_CHU);
        }
        return buySellMenuItems;
    }

    /**
     * Types 1 and 2 each have their own cached list, differing only in the first entry (YIN_QI or
     * QI_HUO); any other type returns null, not an empty list.
     */
    public static ArrayList<MenuItem2> getAccountMenuItems(int type) {
        ArrayList<MenuItem2> result;
        if (type == 1) {
            if (yinQiAccountMenuItems == null) {
                yinQiAccountMenuItems = new ArrayList<MenuItem2>(6);
                yinQiAccountMenuItems.add(YIN_QI);
                yinQiAccountMenuItems.add(MI_MA);
                yinQiAccountMenuItems.add(ZHU_XIAO);
                yinQiAccountMenuItems.add(ZI_XUAN);
                yinQiAccountMenuItems.add(GENG_DUO);
            }
            result = yinQiAccountMenuItems;
        } else if (type == 2) {
            if (futuresAccountMenuItems == null) {
                futuresAccountMenuItems = new ArrayList<MenuItem2>(6);
                futuresAccountMenuItems.add(QI_HUO);
                futuresAccountMenuItems.add(MI_MA);
                futuresAccountMenuItems.add(ZHU_XIAO);
                futuresAccountMenuItems.add(ZI_XUAN);
                futuresAccountMenuItems.add(GENG_DUO);
            }
            result = futuresAccountMenuItems;
        } else {
            result = null;
        }
        return result;
    }

    public static ArrayList<MenuItem2> getKlineDetailMenuItems(boolean canAdd, int market) {
        // Same shape as getKlinePageMenuItems, except that markets other than 16384 get MING_XI
        // and ZI_XUAN instead of ZI_XUAN alone, giving six entries after the insert at index 2.
        klineDetailMenuItems = new ArrayList<MenuItem2>(6);
        klineDetailMenuItems.add(COMPOSITE);
        klineDetailMenuItems.add(FEN_SHI);
        if (market == 16384) {
            klineDetailMenuItems.add(PING_CANG);
            klineDetailMenuItems.add(KAI_CANG);
        } else {
            klineDetailMenuItems.add(MING_XI);
            klineDetailMenuItems.add(ZI_XUAN);
        }
        klineDetailMenuItems.add(GENG_DUO);
        klineDetailMenuItems.remove(TIAN_JIA);
        klineDetailMenuItems.remove(SHAN_CHU);
        if (canAdd) {
            klineDetailMenuItems.add(2, TIAN_JIA);
        } else {
            klineDetailMenuItems.add(2, SHAN_CHU);
        }
        return klineDetailMenuItems;
    }

    /**
     * Offers three of the five MyStockActivity sort entries: ZI_XUAN_ZHANG_FU, ZI_XUAN_DIE_FU and
     * QU_XIAO_PAI_XU.
     */
    public static ArrayList<MenuItem2> getMyStockSortMenuItems() {
        if (myStockSortMenuItems == null) {
            myStockSortMenuItems = new ArrayList<MenuItem2>();
            myStockSortMenuItems.add(ZI_XUAN_ZHANG_FU);
            myStockSortMenuItems.add(ZI_XUAN_DIE_FU);
            myStockSortMenuItems.add(QU_XIAO_PAI_XU);
        }
        return myStockSortMenuItems;
    }

    /**
     * Rebuilt per call. Type 0 puts CHA_CHE_WEI_TUO first and type 1 puts CHA_XUN_CHI_CANG first;
     * any other type gives just ZI_XUAN and SHOU_YE.
     */
    public static ArrayList<MenuItem2> getFuturesQueryMenuItems(int type) {
        ArrayList<MenuItem2> list = null;
        if (0 == 0) {
            list = new ArrayList<MenuItem2>(6);
            if (type == 0) {
                list.add(CHA_CHE_WEI_TUO);
            } else if (type == 1) {
                list.add(CHA_XUN_CHI_CANG);
            }
            list.add(ZI_XUAN);
            list.add(SHOU_YE);
        }
        return list;
    }

    public static ArrayList<MenuItem2> getIndexMenuItems() {
        // Rebuilt on each call, so the field only ever holds the latest copy and earlier callers
        // keep their own.
        indexMenuItems = new ArrayList<MenuItem2>();
        indexMenuItems.add(SHANG_ZHENG_ZHI_SHU);
        indexMenuItems.add(SHEN_ZHEN_CHENG_ZHI);
        indexMenuItems.add(A_GU_ZHI_SHU);
        indexMenuItems.add(SHEN_ZHEN_A_ZHI);
        indexMenuItems.add(B_GU_ZHI_SHU);
        indexMenuItems.add(SHEN_ZHEN_B_ZHI);
        indexMenuItems.add(HU_SHEN_300);
        indexMenuItems.add(GONG_YONG_ZHI_SHU);
        indexMenuItems.add(QU_XIAO_DIE_JIA);
        return indexMenuItems;
    }

    /**
     * Type 2 returns the shared quote list, building it with just ZI_XUAN, JIAO_YI and SHOU_YE if
     * nothing has built it yet; if getQuoteMenuItems built it first, type 2 receives that six- or
     * seven-entry list instead. Every other type removes SHUA_XIN from the shared list and returns
     * it.
     */
    public static ArrayList<MenuItem2> getQuoteMenuItemsByType(int type) {
        ArrayList<MenuItem2> result;
        if (type == 2) {
            if (quoteMenuItems == null) {
                quoteMenuItems = new ArrayList<MenuItem2>(6);
                quoteMenuItems.add(ZI_XUAN);
                quoteMenuItems.add(JIAO_YI);
                quoteMenuItems.add(SHOU_YE);
            }
            result = quoteMenuItems;
        } else {
            result = getQuoteMenuItemsWithoutRefresh();
        }
        return result;
    }

    public static ArrayList<MenuItem2> getFuturesMarketSortMenuItems() {
        // Rebuilt per call into the same field as getFuturesSortMenuItems; SHI_CHANG and PAI_XU
        // lead, and ZHONG_JIN_SUO is not included.
        futuresSortMenuItems = new ArrayList<MenuItem2>(6);
        futuresSortMenuItems.add(SHI_CHANG);
        futuresSortMenuItems.add(PAI_XU);
        futuresSortMenuItems.add(SHANG_HAI_QI_HUO);
        futuresSortMenuItems.add(DA_LIAN_QI_HUO);
        futuresSortMenuItems.add(ZHENG_ZHOU_QI_HUO);
        futuresSortMenuItems.add(GENG_DUO);
        return futuresSortMenuItems;
    }

    /**
     * Same logic as getQuoteMenuItemsByType, keyed on mode instead of type, and it shares the same
     * cache field.
     */
    public static ArrayList<MenuItem2> getQuoteMenuItemsByMode(int mode) {
        ArrayList<MenuItem2> result;
        if (mode == 2) {
            if (quoteMenuItems == null) {
                quoteMenuItems = new ArrayList<MenuItem2>(6);
                quoteMenuItems.add(ZI_XUAN);
                quoteMenuItems.add(JIAO_YI);
                quoteMenuItems.add(SHOU_YE);
            }
            result = quoteMenuItems;
        } else {
            result = getQuoteMenuItemsWithoutRefresh();
        }
        return result;
    }

    public static ArrayList<MenuItem2> getFuturesShiChangMenuItems() {
        // Rebuilt per call: SHI_CHANG followed by three exchanges and GENG_DUO.
        futuresShiChangMenuItems = new ArrayList<MenuItem2>(6);
        futuresShiChangMenuItems.add(SHI_CHANG);
        futuresShiChangMenuItems.add(SHANG_HAI_QI_HUO);
        futuresShiChangMenuItems.add(DA_LIAN_QI_HUO);
        futuresShiChangMenuItems.add(ZHENG_ZHOU_QI_HUO);
        futuresShiChangMenuItems.add(GENG_DUO);
        return futuresShiChangMenuItems;
    }

    public static ArrayList<MenuItem2> getFuturesKindMenuItems() {
        // SHI_CHANG_KIND and SHI_CHANG both reach the market-and-sort branch in the dispatcher;
        // the list is rebuilt on each call.
        futuresKindMenuItems = new ArrayList<MenuItem2>(6);
        futuresKindMenuItems.add(SHI_CHANG_KIND);
        futuresKindMenuItems.add(SHI_CHANG);
        futuresKindMenuItems.add(SHANG_HAI_QI_HUO);
        futuresKindMenuItems.add(DA_LIAN_QI_HUO);
        futuresKindMenuItems.add(GENG_DUO);
        return futuresKindMenuItems;
    }

    public static ArrayList<MenuItem2> getFuturesQuoteListMenuItems() {
        // Rebuilt per call; of the exchanges only ZHENG_ZHOU_QI_HUO and ZHONG_JIN_SUO appear.
        futuresQuoteListMenuItems = new ArrayList<MenuItem2>(6);
        futuresQuoteListMenuItems.add(ZHENG_ZHOU_QI_HUO);
        futuresQuoteListMenuItems.add(ZHONG_JIN_SUO);
        futuresQuoteListMenuItems.add(JIAO_YI);
        futuresQuoteListMenuItems.add(ZI_XUAN);
        futuresQuoteListMenuItems.add(SHOU_YE);
        return futuresQuoteListMenuItems;
    }

    public static ArrayList<MenuItem2> getFinancialFuturesListMenuItems() {
        financialFuturesListMenuItems = new ArrayList<MenuItem2>(6);
        financialFuturesListMenuItems.add(ZHONG_JIN_SUO);
        financialFuturesListMenuItems.add(JIAO_YI);
        financialFuturesListMenuItems.add(ZI_XUAN);
        financialFuturesListMenuItems.add(SHOU_YE);
        return financialFuturesListMenuItems;
    }

    public static ArrayList<MenuItem2> getHistoryMenuItems() {
        // Rebuilt per call; ZUI_JIN leads and opens HistoryActivity when chosen.
        historyMenuItems = new ArrayList<MenuItem2>(6);
        historyMenuItems.add(ZUI_JIN);
        historyMenuItems.add(PAI_MING);
        historyMenuItems.add(QI_HUO);
        historyMenuItems.add(SHE_ZHI);
        historyMenuItems.add(SHOU_YE);
        return historyMenuItems;
    }

    /**
     * Built once, and the stock_quote flag decides on that first call whether STOCK_MARKET leads
     * the list.
     */
    public static ArrayList<MenuItem2> getSortMenuItems() {
        if (sortMenuItems == null) {
            sortMenuItems = new ArrayList<MenuItem2>(6);
            if (WinnerApplication.getInstance().getConfig().getBooleanValue("stock_quote")) {
                sortMenuItems.add(STOCK_MARKET);
            }
            sortMenuItems.add(JIAO_YI);
            sortMenuItems.add(ZI_XUAN);
            sortMenuItems.add(SHOU_YE);
        }
        return sortMenuItems;
    }

    public static List<MenuItem2> getSortFieldMenuItems() {
        // Returns a fresh three-entry list each time, so callers may modify it without affecting
        // one another.
        List<MenuItem2> list = new ArrayList<MenuItem2>(3);
        list.add(ZHANG_FU);
        list.add(DIE_FU);
        list.add(CHENG_JIAO_LIANG);
        return list;
    }

    public static List<MenuItem2> getFuturesTypeMenuItems() {
        // Merges the security types of every market whose marketType is in [16384, 20224) into one
        // list ordered by stockType. Types with a null name are skipped, but blank names are kept.
        // Returns an empty list when the market table is null.
        List<MenuItem2> list = new LinkedList<MenuItem2>();
        List<SimpleSecuMarketData> secuMarketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
        if (secuMarketList != null) {
            for (SimpleSecuMarketData data : secuMarketList) {
                if (data.secuCRC.marketType >= 16384 && data.secuCRC.marketType < 20224) {
                    SimpleSecuType[] secuTypeList = QuoteSimpleInitPacket.getInstance()
                            .getSecuTypeList(data.secuCRC.marketType);
                    if (secuTypeList != null) {
                        for (SimpleSecuType type : secuTypeList) {
                            if (type != null && type.typeName != null) {
                                MenuItem2 menuItem = new MenuItem2(R.string.mt_FShiChangs,
                                        type.typeName.trim(), 0, type.stockType);
                                Iterator iterator = list.iterator();
                                int i = 0;
                                while (iterator.hasNext()
                                        && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= type.stockType) {
                                    i++;
                                }
                                list.add(i, menuItem);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    public static List<MenuItem2> getAllMarketMenuItems() {
        // One entry per market in the table, skipping null records and null names, ordered by
        // marketType with equal values in arrival order.
        List<MenuItem2> list = new LinkedList<MenuItem2>();
        List<SimpleSecuMarketData> secuMarketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
        if (secuMarketList != null) {
            for (SimpleSecuMarketData data : secuMarketList) {
                if (data != null && data.typeName != null) {
                    MenuItem2 menuItem = new MenuItem2(R.string.mt_FShiChangs, data.typeName.trim(), 0,
                            data.secuCRC.marketType);
                    Iterator iterator = list.iterator();
                    int i = 0;
                    while (iterator.hasNext()
                            && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= data.secuCRC.marketType) {
                        i++;
                    }
                    list.add(i, menuItem);
                }
            }
        }
        return list;
    }

    public static ArrayList<MenuItem2> getStockSubMarketMenuItems() {
        // Markets with marketType from 32768 up to 36862 are included, and 36863 itself is
        // excluded by the strict upper bound. Entries are titled mt_stockSubMarket, one of the
        // market-and-sort case labels in the dispatcher, and sorted by marketType.
        ArrayList<MenuItem2> list = new ArrayList<MenuItem2>();
        List<SimpleSecuMarketData> secuMarketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
        if (secuMarketList != null) {
            for (SimpleSecuMarketData data : secuMarketList) {
                if (data.secuCRC.marketType >= 32768 && data.secuCRC.marketType < 36863) {
                    MenuItem2 menuItem = new MenuItem2(R.string.mt_stockSubMarket, data.typeName.trim(), 0,
                            data.secuCRC.marketType);
                    Iterator iterator = list.iterator();
                    int i = 0;
                    while (iterator.hasNext()
                            && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= data.secuCRC.marketType) {
                        i++;
                    }
                    list.add(i, menuItem);
                }
            }
        }
        return list;
    }

    /**
     * Seven sort fields against an initial capacity of six; CHENG_JIAO_LIANG and HUAN_SHOU are not
     * offered here.
     */
    public static ArrayList<MenuItem2> getSortTypeMenuItems() {
        if (sortTypeMenuItems == null) {
            sortTypeMenuItems = new ArrayList<MenuItem2>(6);
            sortTypeMenuItems.add(ZHANG_FU);
            sortTypeMenuItems.add(DIE_FU);
            sortTypeMenuItems.add(JIN_E);
            sortTypeMenuItems.add(LIANG_BI);
            sortTypeMenuItems.add(ZHEN_FU);
            sortTypeMenuItems.add(XIAN_JIA);
            sortTypeMenuItems.add(WEI_BI);
        }
        return sortTypeMenuItems;
    }

    public static ArrayList<MenuItem2> getStockMarketTypeMenuItems() {
        // For each market with marketType in [4096, 8192), fetches the type list for
        // MarketTypeUtils.MakeBourseMarket of that value rather than for the value itself, and
        // merges the non-blank types into one list ordered by stockType.
        ArrayList<MenuItem2> list = new ArrayList<MenuItem2>();
        List<SimpleSecuMarketData> secuMarketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
        if (secuMarketList != null) {
            for (SimpleSecuMarketData data : secuMarketList) {
                if (data.secuCRC.marketType >= 4096 && data.secuCRC.marketType < 8192) {
                    SimpleSecuType[] secuTypeList = QuoteSimpleInitPacket.getInstance()
                            .getSecuTypeList(MarketTypeUtils.MakeBourseMarket(data.secuCRC.marketType));
                    if (secuTypeList != null) {
                        for (SimpleSecuType type : secuTypeList) {
                            if (type != null && type.typeName != null && type.typeName.trim().length() > 0) {
                                MenuItem2 menuItem = new MenuItem2(R.string.mt_stockSubMarket,
                                        type.typeName.trim(), 0, type.stockType);
                                Iterator iterator = list.iterator();
                                int i = 0;
                                while (iterator.hasNext()
                                        && ((Integer) ((MenuItem2) iterator.next()).getTag()).intValue() <= type.stockType) {
                                    i++;
                                }
                                list.add(i, menuItem);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Six fixed fund market entries, all of which go to the market-and-sort branch when chosen.
     */
    public static ArrayList<MenuItem2> getFundMarketMenuItems() {
        if (fundMarketMenuItems == null) {
            fundMarketMenuItems = new ArrayList<MenuItem2>(6);
            fundMarketMenuItems.add(KAI_FANG_SHI_JI_JIN);
            fundMarketMenuItems.add(SHENG_ZHENG_JI_JIN);
            fundMarketMenuItems.add(SHEN_ZHENG_LOF);
            fundMarketMenuItems.add(SHEN_ZHENG_ETF);
            fundMarketMenuItems.add(SHANG_ZHENG_JI_JIN);
            fundMarketMenuItems.add(SHANG_ZHENG_ETF);
        }
        return fundMarketMenuItems;
    }

    /**
     * The three HK market entries, all handled by the market-and-sort branch; HK_INDEX is used
     * here rather than HK_INDEX_2.
     */
    public static ArrayList<MenuItem2> getHKMarketMenuItems() {
        if (hkMarketMenuItems == null) {
            hkMarketMenuItems = new ArrayList<MenuItem2>(6);
            hkMarketMenuItems.add(HK_ZHU_BAN);
            hkMarketMenuItems.add(HK_CHUANG_YE_BAN);
            hkMarketMenuItems.add(HK_INDEX);
        }
        return hkMarketMenuItems;
    }

    /**
     * Eight entries against an initial capacity of six; MING_XI and CAI_WU come first and need a
     * stock when dispatched.
     */
    public static ArrayList<MenuItem2> getStockInfoMenuItems() {
        if (stockInfoMenuItems == null) {
            stockInfoMenuItems = new ArrayList<MenuItem2>(6);
            stockInfoMenuItems.add(MING_XI);
            stockInfoMenuItems.add(CAI_WU);
            stockInfoMenuItems.add(SHUA_XIN);
            stockInfoMenuItems.add(ZI_XUAN);
            stockInfoMenuItems.add(PAI_MING);
            stockInfoMenuItems.add(DA_PAN);
            stockInfoMenuItems.add(QI_HUO);
            stockInfoMenuItems.add(SHOU_YE);
        }
        return stockInfoMenuItems;
    }

    /**
     * Same as getNewsMenuItems except that JIAO_YI takes the place of DA_PAN.
     */
    public static ArrayList<MenuItem2> getInfoMenuItems() {
        if (infoMenuItems == null) {
            infoMenuItems = new ArrayList<MenuItem2>(6);
            infoMenuItems.add(ZI_XUAN);
            infoMenuItems.add(PAI_MING);
            infoMenuItems.add(ZUI_JIN);
            infoMenuItems.add(JIAO_YI);
            infoMenuItems.add(GENG_DUO);
        }
        return infoMenuItems;
    }

    /**
     * Same entries as getRefreshMenuItems, held in a separate field.
     */
    public static ArrayList<MenuItem2> getFuturesRefreshMenuItems() {
        if (futuresRefreshMenuItems == null) {
            futuresRefreshMenuItems = new ArrayList<MenuItem2>(6);
            futuresRefreshMenuItems.add(SHUA_XIN);
            futuresRefreshMenuItems.add(QI_HUO);
            futuresRefreshMenuItems.add(SHE_ZHI);
            futuresRefreshMenuItems.add(SHOU_YE);
        }
        return futuresRefreshMenuItems;
    }

    /**
     * Built once and shared; differs from getInfoMenuItems only in offering DA_PAN.
     */
    public static ArrayList<MenuItem2> getNewsMenuItems() {
        if (newsMenuItems == null) {
            newsMenuItems = new ArrayList<MenuItem2>(6);
            newsMenuItems.add(ZI_XUAN);
            newsMenuItems.add(PAI_MING);
            newsMenuItems.add(ZUI_JIN);
            newsMenuItems.add(DA_PAN);
            newsMenuItems.add(GENG_DUO);
        }
        return newsMenuItems;
    }
}
