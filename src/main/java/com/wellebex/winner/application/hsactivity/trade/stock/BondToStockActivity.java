/*
 * Runs the screen that converts a bond into stock. The user types a bond code and an amount on a
 * StockKeyboard. The code field passes through InputValidatorWatcher to BondToStockCodeWatcher,
 * and exchangeType is supplied from outside through setExchangeType. submitConversion checks the
 * input, looks up the shareholder account with QuoteUtils.requestQuote, and shows a confirmation
 * dialog. That dialog's confirm button passes the request parameters to
 * BondToStockConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BondToStockClickListener;
import unnamed.BondToStockCodeWatcher;
import unnamed.BondToStockConfirmListener;
import unnamed.BondToStockHandler;
import unnamed.InputValidatorWatcher;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.StockKeyboard;

/**
 * 可转债转股页面
 * 
 * 
 */
public class BondToStockActivity extends AbstractActivity {

    /**
     * The checks run in order: empty code, empty amount, missing exchange type, then the
     * shareholder account lookup. The first failure shows a message and stops. The dialog is only
     * built when requestQuote returns an actual account.
     */
    public void submitConversion() {
        String code = bondCodeEdit.getText().toString();
        String amount = amountEdit.getText().toString();

        if (TextUtils.isEmpty(code)) {
            showMessage("代码不能为空！");
        } else if (TextUtils.isEmpty(amount)) {
            showMessage("数量不能为空！");
        } else {
            if (exchangeType == null) {
                showMessage("该代码无交易类别！");
            } else {
                // The handler is passed along, so a lookup that cannot answer at once can report
                // back through BondToStockHandler.
                String stockCode = QuoteUtils.requestQuote(exchangeType, this, handler);
                if (stockCode == null) {
                    showMessage("股东代码不存在!");
                } else {
                    // "getting" marks a lookup still in progress. The flag is set and no dialog is
                    // shown on this call.
                    if ("getting".equals(stockCode)) {
                        isFetchingStock = true;
                    } else {
                        // Every value is a String. The stock account is the one returned by
                        // requestQuote, not anything the user typed.
                        Map inParams = new HashMap();
                        inParams.put("stock_code", code);
                        inParams.put("entrust_amount", amount);
                        inParams.put("stock_account", stockCode);// 股东账户
                        inParams.put("exchange_type", exchangeType);
                        inParams.put("BusinessType", "1");
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title)
                                .setPositiveButton("确定", new BondToStockConfirmListener(this, inParams)).setNegativeButton("取消", null)
                                .setIcon(android.R.drawable.ic_menu_agenda);

                        // The dialog body shows only the shareholder account. The code and amount
                        // travel in inParams without being displayed.
                        String message = "股东代码：" + stockCode;
                        LinearLayout ll = new LinearLayout(this);

                        // FILL_PARENT in both directions with weight 1.0 lets the body fill the
                        // dialog's custom view area.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
                        // 按px处理
                        params.setMargins(5, 5, 5, 5);
                        ll.setLayoutParams(params);
                        ll.setOrientation(LinearLayout.VERTICAL);

                        TextView tv = new TextView(this);
                        tv.setText(message);
                        tv.setPadding(20, 10, 10, 0);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                        // The colour is an ARGB int: an opaque, near-white text colour.
                        tv.setTextColor(0xFFF8F8F8);
                        ll.addView(tv);

                        alertDialog.setView(ll);
                        alertDialog.show();
                        // Cleared once a dialog is actually shown, so the flag only stays set
                        // while a "getting" lookup is pending.
                        isFetchingStock = false;
                    }
                }
            }
        }
    }

    private Button okButton;

    private EditText amountEdit;

    private EditText bondCodeEdit;

    private TextView sellBuyView;

    /**
     * Null until setExchangeType is called, and submitConversion refuses to proceed while it is
     * null.
     */
    private String exchangeType;

    /**
     * Package-private. Other classes read it through the static isFetchingStock accessor.
     */
    boolean isFetchingStock = false;

    private Handler handler = new BondToStockHandler(this);

    // Accessors used by the handler and listeners of this screen
    public static EditText getAmountEdit(BondToStockActivity activity) {
        return activity.amountEdit;
    }

    public static String setExchangeType(BondToStockActivity activity, String exchangeType) {
        activity.exchangeType = exchangeType;
        return exchangeType;
    }

    public static EditText getBondCodeEdit(BondToStockActivity activity) {
        return activity.bondCodeEdit;
    }

    public static Handler getHandler(BondToStockActivity activity) {
        return activity.handler;
    }

    public static String getExchangeType(BondToStockActivity activity) {
        return activity.exchangeType;
    }

    public static TextView getSellBuyView(BondToStockActivity activity) {
        return activity.sellBuyView;
    }

    public static boolean isFetchingStock(BondToStockActivity activity) {
        return activity.isFetchingStock;
    }

    /**
     * Binds both input fields to one StockKeyboard stored in the inherited secondKeyboard, so
     * bindViews must have run first.
     */
    private void initKeyboard() {
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        secondKeyboard = new StockKeyboard(this, 0);
        secondKeyboard.bindScrollView(sv);
        secondKeyboard.bindEditText(bondCodeEdit);
        secondKeyboard.bindEditText(amountEdit);
    }

    private void bindViews() {
        bondCodeEdit = (EditText) findViewById(R.id.bond_code_et);
        amountEdit = (EditText) findViewById(R.id.amount_et);

        okButton = (Button) findViewById(R.id.ok_button);

        // Changes to the code field reach BondToStockCodeWatcher only through this validator,
        // which is attached as the field's text watcher.
        InputValidatorWatcher codeWatcher = new InputValidatorWatcher(1, 6);
        codeWatcher.setListener(new BondToStockCodeWatcher(this));
        bondCodeEdit.addTextChangedListener(codeWatcher);

        okButton.setOnClickListener(new BondToStockClickListener(this));

        sellBuyView = (TextView) findViewById(R.id.sell_buy_tv);

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    	// bindViews must follow setContentView because findViewById needs the inflated layout.
    	// initKeyboard comes last because it uses the bound fields.
    	setContentView(R.layout.trade_stock_bondtostock_activity);
    	bindViews();
    	setupContextMenu(null);
    	initKeyboard();
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.st_zzg);
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getPositionMenuItems();
    }

}
