/*
 * Warrant exercise form. The code field is watched through an InputValidatorWatcher that reports
 * to QuanZhengCodeInputWatcher, and the OK button goes to QuanZhengClickListener. submitExercise
 * checks the input, finds the shareholder account for stockCode and shows a confirmation dialog
 * whose OK button passes code, account and amount to QuanZhengConfirmListener. The account lookup
 * uses the current page's account map. If that map is not loaded yet, the lookup starts a holder
 * query and answers "getting", and pendingRetrieve or pendingSubmit records which action was
 * waiting. The getters and setters let QuanZhengHandler and the listeners read and change this
 * shared state.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.List;
import java.util.Map;

import unnamed.InputValidatorWatcher;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.QuanZhengCancelListener;
import unnamed.QuanZhengClickListener;
import unnamed.QuanZhengCodeInputWatcher;
import unnamed.QuanZhengConfirmListener;
import unnamed.QuanZhengCopyListener;
import unnamed.QuanZhengHandler;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

public class QuanZhengActivity extends AbstractActivity {
    private EditText codeEdit = null;
    private StockInfo stockInfo;
    private EditText amountEdit = null;
    private TableRow amountRow = null;
    /**
     * Key for the account map lookup; set from outside through setStockCode, not from codeEdit.
     */
    private String stockCode;
    private Button okButton = null;
    /**
     * Set through setAccountCode; the local variables of the same name in submitExercise,
     * queryAccount and lookupAccountCode hide this field inside those methods.
     */
    private String accountCode = null;
    private TextView amountEnableView = null;
    /**
     * Set when queryAccount had to wait for the account list; no code in this class sets it back
     * to false.
     */
    private boolean pendingRetrieve = false;
    /**
     * Set when submitExercise had to wait for the account list; no code in this class sets it back
     * to false.
     */
    private boolean pendingSubmit = false;
    private Handler handler = new QuanZhengHandler(this);

    /**
     * @return the amountEnableView
     */
    public TextView getAmountEnableView() {

        return amountEnableView;
    }

    /**
     * @param stockInfo the stockInfo to set
     */
    public StockInfo setStockInfo(StockInfo stockInfo) {

        return this.stockInfo = stockInfo;
    }

    /**
     * @param accountCode the accountCode to set
     */
    public String setAccountCode(String accountCode) {

        return this.accountCode = accountCode;
    }

    /**
     * @return the amountEdit
     */
    public EditText getAmountEdit() {

        return amountEdit;
    }

    /**
     * @param stockCode the stockCode to set
     */
    public String setStockCode(String stockCode) {

        return this.stockCode = stockCode;
    }

    /**
     * @return the accountCode
     */
    public String getAccountCode() {
        return accountCode;
    }

    /**
     * @return the codeEdit
     */
    public EditText getCodeEdit() {

        return codeEdit;
    }

    /**
     * @return the handler
     */
    public Handler getHandler() {

        return handler;
    }

    /**
     * @return the pendingRetrieve
     */
    public boolean isPendingRetrieve() {

        return pendingRetrieve;
    }

    /**
     * Public entry point for the private queryAccount.
     */
    public void startQueryAccount() {
        queryAccount();
    }

    /**
     * @return the pendingSubmit
     */
    public boolean isPendingSubmit() {

        return pendingSubmit;
    }

    /**
     * @return the amountRow
     */
    public TableRow getAmountRow() {
        return amountRow;
    }

    /**
     * @return the stockInfo
     */
    public StockInfo getStockInfo() {
        return stockInfo;
    }

    /**
     * @return the stockCode
     */
    public String getStockCode() {

        return stockCode;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stock_quanzhengxingquan_activity);

        // Views must be bound first, because setupKeyboard binds codeEdit and amountEdit and would
        // otherwise get nulls.
        bindViews();

        setupKeyboard();

        setupContextMenu((View.OnClickListener) null);

    }

    private void setupKeyboard() {
        ScrollView sv = (ScrollView) findViewById(R.id.sv);

        secondKeyboard = new StockKeyboard(this, 0);

        secondKeyboard.bindScrollView(sv);

        secondKeyboard.bindEditText(codeEdit);
        secondKeyboard.bindEditText(amountEdit);
    }

    private void bindViews() {
        codeEdit = (EditText) findViewById(R.id.quanzheng_code_et);
        amountEdit = (EditText) findViewById(R.id.amount_et);
        amountRow = (TableRow) findViewById(R.id.amountableRow);
        okButton = (Button) findViewById(R.id.ok_button);
        amountEnableView = (TextView) findViewById(R.id.amount_enable_value);
        // Tapping the available-amount value is handled by QuanZhengCopyListener.
        amountEnableView.setOnClickListener(new QuanZhengCopyListener(this));

        InputValidatorWatcher watcher = new InputValidatorWatcher(1, 6);
        watcher.setListener(new QuanZhengCodeInputWatcher(this));

        codeEdit.addTextChangedListener(watcher);
        okButton.setOnClickListener(new QuanZhengClickListener(this));

    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.st_quanzhengxingquan);
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getPositionMenuItems();
    }

    /**
     * Checks the input and shows the exercise confirmation dialog.
     */
    public void submitExercise() {
        String value = amountEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // The lookup key is the stockCode field, not the text in codeEdit, so the account found
        // depends on the last setStockCode call.
        String accountCode = lookupAccountCode(stockCode);
        // There are three outcomes: null means no account for this code; "getting" means the
        // holder query has just been sent, so the submit is marked pending and stopped; any other
        // value is used as the account code.
        if (accountCode == null) {
            showMessage("股东代码不存在!");
            return;
        } else if ("getting".equals(accountCode)) {
            showMessage("加载股东代码");
            pendingSubmit = true;
            return;
        }
        // Checked only after an account code is found, so a missing account is reported before
        // empty fields are.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(code)) {
            showMessage("请确认行权代码和数量");
            return;
        }
        String stockName = null;
        if (stockInfo != null) {
            stockName = stockInfo.getStockName();
        }
        StringBuilder builder = new StringBuilder("股东代码：");
        builder.append(accountCode);

        // The name line appears only when stockInfo is set and gives a non-null name; otherwise
        // the message has just the account, code and amount lines.
        if (stockName != null) {
            builder.append("\n权证名称：");
            builder.append(stockName);
        }
        builder.append("\n行权代码：");
        builder.append(code);
        builder.append("\n行权数量：");
        builder.append(value);
        AlertDialog.Builder buildNew = new AlertDialog.Builder(this)
                .setTitle("确认行权")
                .setMessage(builder.toString())
                .setIcon(android.R.drawable.ic_dialog_alert);
        // The listener receives the code, account and amount as they were when the dialog was
        // built, so editing the fields while the dialog is open does not change what is submitted.
        buildNew.setPositiveButton(android.R.string.ok, new QuanZhengConfirmListener(this, code, accountCode, value));
        buildNew.setNegativeButton(android.R.string.cancel, new QuanZhengCancelListener(this));
        buildNew.show();
    }

    private void queryAccount() {
        // Uses the same three-way result as submitExercise; on success, the request carries both
        // the accountCode field and the code just looked up.
        String accountCode = lookupAccountCode(stockCode);
        if (accountCode == null) {
            showMessage("股东代码不存在!");
        } else if ("getting".equals(accountCode)) {
            pendingRetrieve = true;
        } else {
            RequestHelper.sendSellable(this.accountCode, stockCode, accountCode, "P", handler);
        }
    }

    // Returns "getting" while the account list is still being requested
    private String lookupAccountCode(String stockCode) {
        String accountCode;
        // A null map means the account list has not been loaded for the current page.
        Map<String, String> map = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap();
        if (map == null) {
            // Each call made while the map is null shows the loading dialog and sends another
            // holder query.
            accountCode = "getting";
            showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
        } else {
            // Gives null when stockCode is not in the map, which the callers report as 股东代码不存在!.
            accountCode = map.get(stockCode);
        }
        return accountCode;
    }
}
