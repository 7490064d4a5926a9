/*
 * Cash repayment screen for margin debt, where the user picks a currency and enters an amount.
 * initContent inflates the layout and binds the views. initData then queries holder accounts when
 * none are cached, fills the currency spinner, requests the debit summary for the selected
 * currency and wires the OK button to RepaymentClickListener. The listener and RepaymentHandler
 * reach the private views and the handler through the static getters. clearFields resets the form
 * and requests the summary again.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.RepaymentClickListener;
import unnamed.RepaymentHandler;
import unnamed.RequestHelper;

public class XianJinHaiKuanActivity extends AbstractActivity {

    private Spinner moneyTypeSpinner;

    private EditText balanceEditText;

    private TextView yinhuanTextView;

    private TextView kehuanTextView;

    private Button okButton;

    /**
     * 产生一个Handler对象
     */
    private Handler handler = new RepaymentHandler(this);

    /**
     * These static getters give outside classes access to the private views and the handler.
     */
    public static EditText getBalanceEditText(XianJinHaiKuanActivity xianJinHaiKuanActivity) {
        return xianJinHaiKuanActivity.balanceEditText;
    }

    public static Spinner getMoneyTypeSpinner(XianJinHaiKuanActivity xianJinHaiKuanActivity) {
        return xianJinHaiKuanActivity.moneyTypeSpinner;
    }

    public static Handler getHandler(XianJinHaiKuanActivity xianJinHaiKuanActivity) {
        return xianJinHaiKuanActivity.handler;
    }

    public static TextView getYinhuanTextView(XianJinHaiKuanActivity xianJinHaiKuanActivity) {
        return xianJinHaiKuanActivity.yinhuanTextView;
    }

    public static TextView getKehuanTextView(XianJinHaiKuanActivity xianJinHaiKuanActivity) {
        return xianJinHaiKuanActivity.kehuanTextView;
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.rr_xjhk);
    }

    /**
     * Must run after setContentView, otherwise every lookup returns null.
     */
    private void findViews() {
        moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
        balanceEditText = (EditText) findViewById(R.id.balance_et);
        yinhuanTextView = (TextView) findViewById(R.id.yinhuan_tv);
        kehuanTextView = (TextView) findViewById(R.id.kehuan_tv);
        okButton = (Button) findViewById(R.id.ok_button);
    }

    /**
     * 组装数据
     */
    private void initData() {

        // 如果数据为空，就去后台查询
        if (WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap() == null) {
            RequestHelper.sendQueryHolder(handler);
        }

        // The money type sent is the spinner position as text: 人民币 gives "0", 美元 "1" and 港币 "2".
        // Reordering these entries therefore changes the code that is sent.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, new CharSequence[] { "人民币",
                "美元", "港币" });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        moneyTypeSpinner.setAdapter(adapter);

        MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
        // Right after setAdapter the selection is position 0, so the first summary request asks
        // for money type "0".
        query.setMoneyType(String.valueOf(moneyTypeSpinner.getSelectedItemPosition()));
        RequestHelper.sendMarginDebitSummaryQuery(query, handler);
        okButton.setOnClickListener(new RepaymentClickListener(this));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_securities_xjhk_activity);
        findViews();
        initData();
    }

    /**
     * After setSelection(0) the read-back position is 0, so the refreshed summary is for the first
     * currency whatever was chosen before.
     */
    public void clearFields() {

        moneyTypeSpinner.setSelection(0);
        balanceEditText.setText("");
        MarginDebitSummaryQuery summaryQuery = new MarginDebitSummaryQuery();
        summaryQuery.setMoneyType(String.valueOf(moneyTypeSpinner.getSelectedItemPosition()));
        RequestHelper.sendMarginDebitSummaryQuery(summaryQuery, handler);

    }
}
