/*
 * Redeems fund shares. It has the same flow as subscription: the user enters a code and a
 * quantity, confirms in ALERT_DIALOG, and submitFundRequest sends a keyed parameter map.
 * onNetworkMessage switches on the function id. Quote answers go to the base class's
 * onQueryResult, the quota answer shows the redeemable shares, and the redemption reply either
 * resets the form or shows an error. Unlike subscription, no query is sent when the screen opens.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuotaQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

public class FundShuhuiActivity extends AbstractFundActivity {

	/**
	 * Redemption quantity as typed; it is sent unchanged as the amount parameter.
	 */
	private EditText balanceInput;
	/**
	 * Shows enable shares from the quota answer's first data row.
	 */
	private TextView totalSharesView;

	@Override
	public CharSequence getAppTitle() {
		return getResources().getText(R.string.ft_shuhui);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundShuhuiQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundShuhuiMenuItems();
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.trade_fund_shuhui_activity);
		((TextView) findViewById(R.id.fund_price_label))
				.setText(R.string.shuhuiamount); // 价格标签改为赎回数量
		balanceInput = (EditText) findViewById(R.id.balance);
		totalSharesView = (TextView) findViewById(R.id.fundtotalshare);
		super.initContent(bundle);
		setupContextMenu((View.OnClickListener) null);
		// Must follow super.initContent, because it binds the base-class field fundCodeEdit.
		initKeyboard();
	}

	@Override
	public void onNetworkMessage(Message message) {
		if (!(message.obj instanceof INetworkEvent)) {
			return;
		}
		// Closes the loading dialog for every network event, before the success check.
		hideLoadingDialog();
		final INetworkEvent event = (INetworkEvent) message.obj;
		byte[] messageBody = event.getMessageBody();
		if (NetworkHub.isSuccess(event)) {
			switch (event.getFunctionId()) {
			case 7413:
				if (messageBody == null) {
					showToast(R.string.nullsuchfund);
				} else {
					onQueryResult(new FundQuoteQuery(messageBody));
				}
				break;
			// A null share count leaves the view unchanged; only the first data row, after the
			// two title rows of the query answer, is read.
			case 7411:
				FundQuotaQuery packet = new FundQuotaQuery(
						event.getMessageBody());
				packet.setIndex(1);
				if (packet.nextRow()) {
					String str = packet.getEnableShares();
					if (str != null) {
						totalSharesView.setText(str);
					}
				}
				break;
			case 7403:
				FundRedemptionPacket p = new FundRedemptionPacket(messageBody);
				// On success the form is only cleared and refocused, with no dialog. Only a
				// nonzero error number opens the dialog with the server's text.
				if (p.getErrorNum().equals("0")) {
					balanceInput.setText("");
					fundCodeEdit.setText("");
					fundNameView.setText("");
					fundNavView.setText("");
					fundCodeEdit.requestFocus();
				} else {
					String str = p.getErrorInfo();
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.ft_shuhui)
							.setNegativeButton("确定", null)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(str).show();
				}
				break;
			}
		} else {
			showMessage(event.getErrorInfo());
		}
	}

	@Override
	public int getWarningTitleResId() {
		return R.string.ft_shuhui;
	}

	@Override
	public void submitFundRequest() {
		showLoadingDialog();
		// The amount goes out as the raw text of the input field, with no parsing or range check.
		Map<String, String> params = new HashMap<String, String>();
		params.put(
				"fund_code",
				fundCodeEdit.getText().toString());
		params.put("fund_company", fundCompany);
		params.put("amount", balanceInput.getText()
				.toString());
		params.put("charge_type", chargeType);
		// exceedflag is a fixed "0" in every request built here.
		params.put("exceedflag", "0");
		RequestHelper.redeemFund(params, handler);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.fund_ok_button:
			String codeTxt = fundCodeEdit.getText().toString();
			if (codeTxt.length() == 0) {
				showToast(R.string.codeisnull);
				break;
			}
			String balanceTxt = balanceInput.getText().toString();
			if (balanceTxt.length() == 0) {
				showToast(R.string.amountisnull); // 赎回数量不能为空
				break;
			}
			// Confirmation text for ALERT_DIALOG; code and amount are known to be non-empty.
			warningTitle = "基金代码：" + codeTxt + "\n赎回数量：" + balanceTxt;
			showDialog(ALERT_DIALOG);
			break;
		}
	}

	/**
	 * Both input fields share one StockKeyboard tied to the screen's scroll view.
	 */
	private void initKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		keyboard = new StockKeyboard(this, 0);
		keyboard.bindScrollView(sv);
		keyboard.bindEditText(balanceInput);
		keyboard.bindEditText(fundCodeEdit);
	}
}
