/*
 * Repays borrowed securities with stock. A quote lookup result for the typed code reaches
 * handleStockInfo, which selects the shareholder account for the current exchange type and clears
 * the fields. For a usable code it then sends an entrust check and a debit query. The OK button is
 * bound to LiabilityClickListener, and submitRepayment validates the code and amount before
 * sending the return packet. Every request reads the shareholder table on the current page. When
 * that table is missing, the code sends a holder query instead and raises a pending flag that
 * outside code can read. Static wrappers let outside classes call the private methods and read the
 * views.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.InputValidatorWatcher;
import unnamed.LiabilityClickListener;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockCodeInputListener;
import unnamed.XianQuanHaiQuanHandler;

public class XianQuanHaiQuanActivity extends AbstractActivity {

    /**
     * Null until a lookup arrives. It becomes a placeholder holding only the typed code when the
     * quote server does not know the code, and is reset to null for a kind-0 stock.
     * submitRepayment refuses to send while it is null.
     */
    private StockInfo stockInfo;
    private Spinner stockAccountSpinner;
    private Button okButton;
    private EditText codeEditText;
    private EditText amountEditText;
    private TextView totalLiabilitiesTextView;
    private TextView enableBackVolTextView;
    private TextView nameTextView;

    /**
     * 交易所类型
     */
    private String exchangeType;

    private View.OnClickListener clickListener = new LiabilityClickListener(this);

    /**
     * 产生一个Handler对象
     */
    private Handler handler = new XianQuanHaiQuanHandler(this);

    /**
     * Set when an entrust check or debit query could not be sent because the shareholder table was
     * missing and a holder query went out instead. requestEntrustCheck clears it first, while
     * requestDebitInfo only ever sets it.
     */
    public boolean pendingDebitQuery = false;

    /**
     * The same flag for submitRepayment, which clears it at the start of every attempt; outside
     * code reads it through isPendingReturnQuery.
     */
    private boolean pendingReturnQuery = false;

    private void findViews() {

        stockAccountSpinner = (Spinner) findViewById(R.id.stockAccountSp);
        okButton = (Button) findViewById(R.id.ok_button);
        amountEditText = (EditText) findViewById(R.id.amount_et);
        nameTextView = (TextView) findViewById(R.id.name_tv);
        totalLiabilitiesTextView = (TextView) findViewById(R.id.totalliabilities_tv);
        enableBackVolTextView = (TextView) findViewById(R.id.enablebackvol_tv);
        codeEditText = (EditText) findViewById(R.id.code_et);
    }

    private void initData() {
        // Passing true means a missing shareholder table triggers a holder query rather than
        // silently leaving the spinner empty.
        loadAccounts(true);
    }

    private void initEvent() {
        // Text changes in the code field reach StockCodeInputListener through this validating
        // watcher.
        InputValidatorWatcher watcher = new InputValidatorWatcher(1, 6);
        watcher.setListener(new StockCodeInputListener(this));
        codeEditText.addTextChangedListener(watcher);
        okButton.setOnClickListener(clickListener);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The views must be bound before initData fills the spinner and initEvent attaches
        // listeners.
        setContentView(R.layout.trade_securities_xqhq_activity);
        findViews();
        initData();
        initEvent();
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.rr_xqhq);
    }

    // 按当前交易所类型选中对应的股东账号
    protected void selectStockAccount(String code) {

        // Row 0 of the table holds exchange types and row 1 holds account numbers at the same
        // index. loadAccounts builds the spinner from the table in that order, so a column index
        // is also a spinner position.
        CharSequence[][] stockAccount = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();

        if (stockAccount != null) {

            // Picks the first column whose exchange type equals the current one; with no match, or
            // no table, the selection stays as it was. Example: types ["1", "2"] with exchangeType
            // "2" select position 1.
            for (int i = 0; i < stockAccount[0].length; i++) {

                if (stockAccount[0][i].equals(exchangeType)) {
                    stockAccountSpinner.setSelection(i);
                    return;
                }

            }

        }

    }

    private void requestEntrustCheck() {
        // Reset first, so an earlier missing-table attempt does not stay flagged once the table is
        // available.
        pendingDebitQuery = false;
        CharSequence[][] stockAccount = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();
        if (stockAccount == null) {
            pendingDebitQuery = true;
            showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
        } else {
            MarginSloEntrustCodePacket marginSloEntrustCodePacket = new MarginSloEntrustCodePacket();
            marginSloEntrustCodePacket.setStockCode(stockInfo.getStockCode());
            marginSloEntrustCodePacket.setExchangeType(exchangeType);
            marginSloEntrustCodePacket.setEntrustProp("0");
            // The account is the row 1 entry at the selected spinner position, which relies on the
            // spinner having been built from this same table.
            marginSloEntrustCodePacket.setStockAccount(stockAccount[1][stockAccountSpinner.getSelectedItemPosition()].toString());
            showLoadingDialog();
            RequestHelper.sendMarginSloEntrustCode(marginSloEntrustCodePacket, handler);
        }
    }

    private void requestDebitInfo() {
        CharSequence[][] stockAccount = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();
        // Same fallback as requestEntrustCheck, and it uses the same pending flag.
        if (stockAccount == null) {
            pendingDebitQuery = true;
            showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
        } else {
            MarginSloDebitQuery marginSloDebitQuery = new MarginSloDebitQuery();
            marginSloDebitQuery.setStockCode(stockInfo.getStockCode());
            marginSloDebitQuery.setExchangeType(exchangeType);
            marginSloDebitQuery.setStockAccount(stockAccount[1][stockAccountSpinner.getSelectedItemPosition()].toString());
            showLoadingDialog();
            RequestHelper.sendMarginSloDebitQuery(handler, marginSloDebitQuery);
        }
    }

    private void submitRepayment() {
        pendingReturnQuery = false;
        // 非空检查
        String code = codeEditText.getText().toString();
        // An empty code or a missing stock stops here. The placeholder created for an unknown code
        // passes this check, but a rejected kind-0 stock does not.
        if (TextUtils.isEmpty(code) || stockInfo == null) {
            showToast(R.string.codeisnull);
            return;
        }

        String amountStr = amountEditText.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.amountisnull);
            return;
        }
        // number check
        try {
            // The parsed value serves only as a format check; the original text is what goes into
            // the packet. Example: "100" passes, while "10a" shows the amount-error toast.
            Double.parseDouble(amountStr);
        }catch (NumberFormatException e) {
            e.printStackTrace();
            showToast(R.string.amountiserror);
            return;
        }

        CharSequence[][] stockAccount = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();
        // Validation has already passed at this point, and the pending flag records that this
        // submit stopped at the holder query.
        if (stockAccount == null) {
            pendingReturnQuery = true;
            showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
        } else {
            MarginSloReturnPacket marginSloReturnPacket = new MarginSloReturnPacket();
            marginSloReturnPacket.setStockCode(stockInfo.getStockCode());
            marginSloReturnPacket.setExchangeType(exchangeType);
            marginSloReturnPacket.setStockAccount(stockAccount[1][stockAccountSpinner.getSelectedItemPosition()].toString());
            marginSloReturnPacket.setOccurAmount(amountEditText.getText().toString());
            showLoadingDialog();
            RequestHelper.sendMarginSloReturn(marginSloReturnPacket, handler);
        }
    }

    private void loadAccounts(boolean doQueryIfNone) {
        CharSequence[][] stockAccount = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();
        if (stockAccount == null) {
            // With false, a missing table simply returns and leaves the spinner unchanged.
            if (doQueryIfNone) {
                showLoadingDialog();
                RequestHelper.sendQueryHolder(handler);
            }
            return;
        }

        // Each entry is the mapped market code, a dash and the account number, so mapped text M
        // with account A gives "M-A".
        CharSequence[] result = new CharSequence[stockAccount[0].length];
        for (int i = 0; i < stockAccount[0].length; i++) {
            result[i] = QuoteUtils.mapMarketCode(stockAccount[0][i]).toString() + "-" + stockAccount[1][i];
        }

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, result);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stockAccountSpinner.setAdapter(adapter);
    }

    /**
     * Leaves the code field alone, so the typed code stays while its results are cleared.
     */
    private void clearFields() {
        nameTextView.setText("");
        totalLiabilitiesTextView.setText("");
        enableBackVolTextView.setText("");
        amountEditText.setText("");
    }

    /**
     * Sets the exchange type used for account selection and for all three request packets, and
     * returns the value it stored.
     */
    public static String setExchangeType(XianQuanHaiQuanActivity xianQuanHaiQuanActivity, String exchangeType) {
        xianQuanHaiQuanActivity.exchangeType = exchangeType;
        return exchangeType;
    }

    private void handleStockInfo(StockInfo info) {
        stockInfo = info;
        String code = codeEditText.getText().toString();
        // Selection goes by exchangeType, so that field must already be set before this call.
        selectStockAccount(code);
        amountEditText.setText("");
        clearFields();
        // For an unknown code the user is told it is missing from the quote server, and a
        // placeholder StockInfo holding only the typed code lets the requests below still run.
        if (stockInfo == null) {
            nameTextView.setText("");
            showMessage("股票代码在行情服务器中不存在,请确认!");
            stockInfo = new StockInfo();
            stockInfo.setCode(code);
        } else {
            nameTextView.setText(stockInfo.getStockName());
            // Kind 0 is rejected with the message that indices can't be traded. Setting stockInfo
            // to null skips the requests below and blocks submit.
            if (stockInfo.getKind() == 0) {
                showMessage("指数不能进行买卖,请重新输入!");
                stockInfo = null;
                clearFields();
            }
        }

        if (stockInfo != null) {
            // The entrust check is sent before the debit query, and each falls back to a holder
            // query when the table is missing.
            requestEntrustCheck();
            requestDebitInfo();
        }
    }

    /**
     * The static wrappers from here on let outside classes call the private methods and read
     * private fields.
     */
    public static void submitRepayment(XianQuanHaiQuanActivity xianQuanHaiQuanActivity) {
        xianQuanHaiQuanActivity.submitRepayment();
    }

    public static void handleStockInfo(XianQuanHaiQuanActivity xianQuanHaiQuanActivity, StockInfo stockInfo1) {
        xianQuanHaiQuanActivity.handleStockInfo(stockInfo1);
    }

    public static void loadAccounts(XianQuanHaiQuanActivity xianQuanHaiQuanActivity, boolean doQueryIfNone) {
        xianQuanHaiQuanActivity.loadAccounts(doQueryIfNone);
    }

    public static TextView getEnableBackVolTextView(XianQuanHaiQuanActivity xianQuanHaiQuanActivity) {
        return xianQuanHaiQuanActivity.enableBackVolTextView;
    }

    public static EditText getAmountEditText(XianQuanHaiQuanActivity xianQuanHaiQuanActivity) {
        return xianQuanHaiQuanActivity.amountEditText;
    }

    public static TextView getTotalLiabilitiesTextView(XianQuanHaiQuanActivity xianQuanHaiQuanActivity) {
        return xianQuanHaiQuanActivity.totalLiabilitiesTextView;
    }

    public static StockInfo getStockInfo(XianQuanHaiQuanActivity xianQuanHaiQuanActivity) {
        return xianQuanHaiQuanActivity.stockInfo;
    }

    public static Handler getHandler(XianQuanHaiQuanActivity qhaiQuanActivity) {
        return qhaiQuanActivity.handler;
    }

    public static boolean isPendingReturnQuery(XianQuanHaiQuanActivity qhaiQuanActivity) {
        return qhaiQuanActivity.pendingReturnQuery;
    }

    public static void requestEntrustCheck(XianQuanHaiQuanActivity qhaiQuanActivity) {
        qhaiQuanActivity.requestEntrustCheck();
    }

    public static EditText getCodeEditText(XianQuanHaiQuanActivity qhaiQuanActivity) {
        return qhaiQuanActivity.codeEditText;
    }

    public static void clearFields(XianQuanHaiQuanActivity qhaiQuanActivity) {
        qhaiQuanActivity.clearFields();
    }

}
