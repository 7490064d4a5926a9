/*
 * Builds the margin trading home screen, a strip of buttons for the margin operations. initContent
 * first asks for the holder accounts and the user info, but only when the current page has no
 * cached copy of each. It then reads the TradeType extra, which picks the title, and adds eleven
 * buttons that all share one navigation listener. The context menu gets a separate listener.
 * Public static accessors let the helper classes outside this one set tradeType, read or replace
 * the button container and get the button listener. Confirming the exit dialog goes to
 * MarginLogoutDialogListener and cancelling goes to EmptyDialogListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import java.util.List;

import unnamed.EmptyDialogListener;
import unnamed.MarginLogoutDialogListener;
import unnamed.MarginMenuClickListener;
import unnamed.MarginMenuNavigationListener;
import unnamed.MarginTradeHandler;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.ViewFactory;

public class MarginTradeActivity extends TradeAbstractActivity {

    /**
     * Chooses the title in getAppTitle; initContent overwrites it from the intent, and
     * setTradeType lets outside code change it afterwards.
     */
    private int tradeType = 1;

    /**
     * Stays null until initContent binds it, so getContainer returns null if it is called earlier.
     */
    private LinearLayout container = null;
    /**
     * Drives the context menu registered at the end of initContent, separate from the button
     * listener below.
     */
    private View.OnClickListener clickListener = new MarginMenuClickListener(this);

    /**
     * One instance is handed to every button in the strip.
     */
    private View.OnClickListener buttonClickListener = new MarginMenuNavigationListener(this);

    /**
     * Passed with the holder and user-info queries sent from initContent.
     */
    private Handler handler = new MarginTradeHandler(this);

    /**
     * Returns the value it stores so that a caller can assign it and use it in one expression.
     */
    public static int setTradeType(MarginTradeActivity activity, int tradeType) {
        activity.tradeType = tradeType;
        return tradeType;
    }

    public static LinearLayout getContainer(MarginTradeActivity activity) {
        return activity.container;
    }

    public static LinearLayout setContainer(MarginTradeActivity activity, LinearLayout container) {
        activity.container = container;
        return container;
    }

    public static View.OnClickListener getButtonClickListener(MarginTradeActivity activity) {
        return activity.buttonClickListener;
    }

    /**
     * 子Activiy需要实现的初始化数据方法
     * 
     * @param savedInstanceState
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_main_activity);

        // Each lookup is sent only when the cached value on the current page is null, so reopening
        // the screen with data already loaded sends neither request.
        if (WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap() == null) {
            RequestHelper.sendQueryHolder(handler);
        }

        if (WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserInfo() == null) {
            RequestHelper.queryUserInfo(handler);
        }

        // A missing extra gives 1, which getAppTitle maps to the order-entry title.
        tradeType = getIntent().getIntExtra("TradeType", 1);
        container = (LinearLayout) findViewById(R.id.linear_layout_container);

        // Buttons appear in the order they are added, starting with buy and sell. Several reuse
        // the same icon, so only the label string tells them apart.
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_buy, R.string.st_stockbuy, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sell, R.string.st_stocksell, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.rr_rzmr, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_rqmc, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.rr_mqhq, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_mqhk, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_xqhq, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.rr_xjhk, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_dbwdtj, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.rr_dbwdfh, this, buttonClickListener));
        container.addView(ViewFactory.createButton(R.drawable.jiaoyi_che, R.string.rr_chedan, this, buttonClickListener));

        setupContextMenu(clickListener);
    }

    @Override
    public CharSequence getAppTitle() {
        String title;

        // Example: tradeType 3 gives the bank-securities transfer title. Any value other than 2, 3
        // or 4, including the default 1, falls through to the order-entry title.
        switch (tradeType) {
        case 2:
            title = "查询";
            break;
        case 3:
            title = "银证转账";
            break;
        case 4:
            title = "密码修改";
            break;
        default:
            title = "委托下单";
        }

        return title;
    }

    @Override
    public AdapterView.OnItemClickListener getMoreMenuItemListener() {
        // No listener is supplied for the more-menu list.
        return null;
    }

    @Override
    public List<MenuItem2> getMenuItems() {

        // The main menu is the trade-home list; only the extra items are margin-specific.
        return MenuItems.getTradeHomeMenuItems(getApplicationContext());
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getOrderQueryMenuItems();
    }

    /**
     * 退出的时候，登出服务器
     * 
     * @return 登出监听
     */
    @Override
    public DialogInterface.OnClickListener getOkListener() {
        // Confirming the exit dialog logs out through this listener.
        return new MarginLogoutDialogListener(MarginTradeActivity.this);
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return new EmptyDialogListener(MarginTradeActivity.this);
    }
}
