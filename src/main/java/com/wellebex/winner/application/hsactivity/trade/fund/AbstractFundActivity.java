/*
 * Base for fund trading screens. It binds the shared fund code, name, NAV, OK button and
 * minimum-amount rows, and it starts a fund lookup when launched with a fund_code extra. Quote
 * replies go to onQueryResult, which fills in the name, NAV, company and charge type. When
 * pendingRefresh is set, onQueryResult then calls the subclass's submitFundRequest straight away.
 * Subclasses set their layout before calling initContent here and supply onViewClick,
 * onNetworkMessage and submitFundRequest; the dialog buttons, OK button and handler come from
 * helper classes built with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.List;

import unnamed.FundActionClickListener;
import unnamed.FundCodeWatcher;
import unnamed.FundConfirmListener;
import unnamed.FundDismissListener;
import unnamed.FundMessageHandler;
import unnamed.InputValidatorWatcher;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * @Description:基金交易的抽象基类。
 */
public abstract class AbstractFundActivity extends AbstractActivity {

	public EditText fundCodeEdit;
	public TextView fundNameView;
	public TextView fundNavView;
	protected Button okButton;
	/**
	 * Filled from the last quote row that has a non-empty fund code; FundFenhongActivity matches
	 * it against the fund accounts.
	 */
	public String fundCompany; // 基金公司
	public String chargeType; // 收费方式
	/**
	 * When set, the next quote result calls submitFundRequest and clears the flag, so a submit can
	 * wait for fresh fund data.
	 */
	public boolean pendingRefresh = false;
	protected int pendingState = 0;
	private TableRow minInputRow;
	private EditText minInputEdit;
	private TextView minInputLabel;
	private TableRow minAddRow;
	private EditText minAddEdit;
	private TextView minAddLabel;

	protected String riskFlag; // 风险测评标志

	@Override
	public void initContent(Bundle bundle) {
		// These lookups need the subclass layout, so subclasses call setContentView before this
		// method.
		fundCodeEdit = (EditText) findViewById(R.id.fund_code);
		fundNameView = (EditText) findViewById(R.id.fund_name);
		fundNavView = (EditText) findViewById(R.id.fund_nav);
		okButton = (Button) findViewById(R.id.fund_ok_button);
		minInputRow = (TableRow) findViewById(R.id.fundMinInputRow);
		minInputEdit = (EditText) findViewById(R.id.fundMinInputET);
		minInputLabel = (TextView) findViewById(R.id.fundMinInputTV);
		minAddRow = (TableRow) findViewById(R.id.fundMinAddRow);
		minAddEdit = (EditText) findViewById(R.id.fundMinAddET);
		minAddLabel = (TextView) findViewById(R.id.fundMinAddTV);
		InputValidatorWatcher watcher = new InputValidatorWatcher(10, 6);
		watcher.setListener(new FundCodeWatcher(this));
		// The prefilled text is set before the watcher is added below, so this setText does not
		// reach the watcher.
		String fundCode = getIntent().getStringExtra("fund_code");
		if (fundCode != null) {
			this.fundCodeEdit.setText(fundCode);
			// 默认去查询一把
			this.showLoadingDialog();
			RequestHelper.queryFundInfo(fundCode, handler);
		}

		fundCodeEdit.addTextChangedListener(watcher);
		okButton.setOnClickListener(okClickListener);
		setupContextMenu(null);
	}

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return new FundConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new FundDismissListener(this);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getTradeHomeMenuItems(getApplicationContext());
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getTradeMenuItems(getApplicationContext());
	}

	public abstract void onViewClick(View view);
	
	public abstract void onNetworkMessage(Message message);
	
	/**
	 * Created with the activity and attached to the OK button in initContent.
	 */
	private View.OnClickListener okClickListener = new FundActionClickListener(this);

	public Handler handler = new FundMessageHandler(this);

	/**
	 * Rows with a null or empty fund code are skipped, and each remaining row overwrites the views
	 * and fields, so the last one wins. A quote with no answer data returns before the
	 * pendingRefresh check.
	 */
	protected void onQueryResult(TradePacket tp) {

		if (tp instanceof FundQuoteQuery) {
			FundQuoteQuery query = (FundQuoteQuery) tp;
			if (query == null || query.getAnsDataObj() == null) { // 这里进行处理前先检查所得是否为空。
				return;
			}
			query.beforeFirst();
			while (query.nextRow()) {
				if (query.getFundCode() == null || query.getFundCode().equals("")) {
					continue;
				}

				fundNameView.setText(query.getFundName());

				fundNavView.setText(query.getNav());

				String min = null;

				if (min != null && !min.equals("")) {
					minInputLabel.setText("最少投资");
					minInputEdit.setText(min);
					minInputRow.setVisibility(View.VISIBLE);
				}

				if (min != null && !min.equals("")) {
					minAddLabel.setText("最少追加");
					minAddEdit.setText(min);
					minAddRow.setVisibility(View.VISIBLE);
				}

				fundCompany = query.getFundCompany();// 基金公司
				chargeType = query.getChargeType();// 收费方式
			}
		}
		if (pendingRefresh) {
			submitFundRequest();
			pendingRefresh = false;
		}
	}

	/**
	 * A non-empty error text from the risk packet is shown in a new warning dialog whose OK only
	 * closes it; risk_flag is stored regardless.
	 */
	protected void onRiskPacket(byte[] data) {
		FundTradeRiskPacket rp = new FundTradeRiskPacket(data);
		String msg = rp.getErrorInfo();
		riskFlag = rp.getInfoByParam("risk_flag"); // 风险测评标志

		if (msg != null && msg.length() > 0) {
			// 有风险测评信息，直接弹出提示信息框
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getConfirmTitleResId())
					.setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
		}
	}
	
	public abstract void submitFundRequest();
	
}
