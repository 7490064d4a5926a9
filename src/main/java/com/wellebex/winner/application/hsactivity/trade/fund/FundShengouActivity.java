/*
 * Subscribes to a fund: the user types a fund code and an amount, confirms in the base class's
 * ALERT_DIALOG, and submitFundRequest sends the order. The screen starts a capital query as soon
 * as it opens and shows the available balance from the answer. Every reply arrives in
 * onNetworkMessage, which switches on the function id. Quote answers go to the base class's
 * onQueryResult, risk answers go to onRiskPacket, the capital answer fills availableFundsView, and
 * the order reply opens a result dialog. A successful order also resets the form.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryCapPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

/**
 * Fund subscription screen: the user enters a fund code and an amount, confirms in a dialog, and
 * the request is sent from submitFundRequest.
 */
public class FundShengouActivity extends AbstractFundActivity {

	/**
	 * Subscription amount exactly as typed: it is never parsed here, and it is cleared after an
	 * accepted order.
	 */
	private EditText balanceInput;
	/**
	 * Filled only from the enable balance of the capital query's first data row; when the answer
	 * has no data it keeps its previous text.
	 */
	private TextView availableFundsView;

	@Override
	public CharSequence getAppTitle() {
		return getResources().getText(R.string.ft_shengou);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundShengouQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundShengouMenuItems();
	}

	@Override
	public void initContent(Bundle bundle) {
		// The layout is shared with the rengou screen, so the price label is relabelled as an
		// amount just below.
		setContentView(R.layout.trade_fund_rengou_activity);
		((TextView) findViewById(R.id.fund_price_label))
				.setText(R.string.shengoubalance_label); // 申购价格改为申购金额
		balanceInput = (EditText) findViewById(R.id.balance);
		availableFundsView = (TextView) findViewById(R.id.keyongzijin);
		pendingState = 2;
		// initKeyboard binds fundCodeEdit, a base-class field, so it is called only after
		// super.initContent.
		super.initContent(bundle);
		setupContextMenu((View.OnClickListener) null);
		initKeyboard();
		// The answer is parsed as a QueryCapPacket in onNetworkMessage, which shows 无资金信息 instead
		// when the answer holds no rows.
		RequestHelper.queryMoneyTypeBalance(0, handler); // 可用资金
	}

	@Override
	public void onNetworkMessage(Message message) {
		if (!(message.obj instanceof INetworkEvent)) {
			return;
		}
		// The loading dialog closes for every network event, successful or not, before the
		// function id is checked; a message of any other type leaves the dialog open.
		hideLoadingDialog();
		final INetworkEvent event = (INetworkEvent) message.obj;
		byte[] messageBody = event.getMessageBody();
		if (NetworkHub.isSuccess(event)) {
			switch (event.getFunctionId()) {
			case 7423:
				onRiskPacket(event.getMessageBody());
				break;
			case 7413:
				// A successful reply with a null body gets the nullsuchfund toast instead of being
				// parsed, so the fund fields keep their earlier values.
				if (messageBody == null) {
					showToast(R.string.nullsuchfund);
				} else {
					onQueryResult(new FundQuoteQuery(messageBody));
				}
				break;
			case 405:
				QueryCapPacket capPacket = new QueryCapPacket(messageBody);
				if (capPacket.getAnsDataObj() == null
						|| capPacket.getRowCount() == 0) {
					showMessage("无资金信息");
					break;
				}
				// Only the first data row's available balance is shown, after the two title rows
				// of the query answer.
				capPacket.setIndex(1);
				if (capPacket.nextRow()) {
					availableFundsView.setText(capPacket.getEnableBls());
				}
				break;
			case 7402:
				FundSubscribePacket packet = new FundSubscribePacket(messageBody);
				final String workStr;
				// An error number of exactly "0" counts as accepted: all four fields are emptied
				// and focus returns to the code field for the next order. Any other value shows
				// the server's error text, and both outcomes end in the same dialog.
				if (packet.getErrorNum().equals("0")) {
					workStr = "基金申购已提交！";
					balanceInput.setText("");
					fundCodeEdit.setText("");
					fundNameView.setText("");
					fundNavView.setText("");
					fundCodeEdit.requestFocus();
				} else {
					workStr = packet.getErrorInfo();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.ft_shengou)
						.setNegativeButton("确定", null)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(workStr).show();
				break;
			}
		} else {
			// A failed event shows its own error text whatever its function id.
			showMessage(event.getErrorInfo());
		}
	}

	@Override
	public int getWarningTitleResId() {
		return R.string.ft_shengou;
	}

	@Override
	public void submitFundRequest() {
		// Called after the user confirms ALERT_DIALOG; it sends the amount exactly as typed, with
		// the fund company, charge type and risk flag held by the base class.
		showLoadingDialog();
		RequestHelper.purchaseFund(fundCodeEdit.getText().toString(),
				fundCompany, balanceInput.getText().toString(), chargeType,
				riskFlag, handler);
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
				showToast(R.string.balanceisnull); // 申购金额不能为空
				break;
			}
			// Text for the confirmation dialog opened by showDialog(ALERT_DIALOG); both fields have
			// already been checked as non-empty.
			warningTitle = "基金代码：" + codeTxt + "\n申购金额：" + balanceTxt;
			showDialog(ALERT_DIALOG);
			break;
		}
	}

	/**
	 * Routes both input fields and their scroll view through one StockKeyboard, so either field
	 * can be typed into without the system keyboard.
	 */
	private void initKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		keyboard = new StockKeyboard(this, 0);
		keyboard.bindScrollView(sv);
		keyboard.bindEditText(balanceInput);
		keyboard.bindEditText(fundCodeEdit);
	}
}
