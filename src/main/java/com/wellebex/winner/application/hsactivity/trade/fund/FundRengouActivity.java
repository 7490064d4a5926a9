/*
 * Subscription form for a fund, built on AbstractFundActivity, where the user enters a fund code
 * and an amount in balanceEt. onViewClick checks that both are filled and shows a confirmation
 * alert that contains them. submitFundRequest sends the request with the inherited fundCompany,
 * chargeType, riskFlag and handler. Replies arrive in onNetworkMessage, which hides the loading
 * dialog and shows server errors. By function id, it passes risk and quote replies to the base
 * class or handles the subscription result itself.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

public class FundRengouActivity extends AbstractFundActivity {
	private EditText balanceEt;
	private TableRow availableFundRow;

	private void initKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(sv);
		secondKeyboard.bindEditText(balanceEt);
		secondKeyboard.bindEditText(fundCodeEdit);
	}
	
	@Override
    public void initContent(Bundle icicle) {
		setContentView(R.layout.trade_fund_rengou_activity);
		pendingState = 1;
        // The views are looked up before super.initContent, and initKeyboard runs after it
        // because it binds the base class's fundCodeEdit.
        balanceEt = (EditText) findViewById(R.id.balance);
        availableFundRow = (TableRow) findViewById(R.id.keyongzijin_tr);
        // INVISIBLE hides the available-funds row but keeps its space in the layout.
        availableFundRow.setVisibility(View.INVISIBLE);
        super.initContent(icicle);
        this.setupContextMenu((View.OnClickListener) null);
        initKeyboard();
    }
	
	@Override
	public void onNetworkMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent))
            return;

        hideLoadingDialog();
        INetworkEvent obj = (INetworkEvent) msg.obj;
        byte[] data = obj.getMessageBody();
        if (!NetworkHub.isSuccess(obj)) {
            showMessage(obj.getErrorInfo());
            return;
        }

        switch (obj.getFunctionId()) {
        case 7423:
        	onRiskPacket(data);
        	break;
        case 7413:
        	// Only the quote reply checks for a missing body; a null body shows a toast instead of
        	// building a FundQuoteQuery.
        	if(data == null){
        		showToast(R.string.nullsuchfund);
        		return;
        	}
        	onQueryResult(new FundQuoteQuery(data));
        	break;
        case 7402:
        	FundSubscribePacket packet = new FundSubscribePacket(data);
        	// An error number of "0" counts as success here: the amount, code, fundNameView and
        	// fundNavView texts are cleared and focus returns to the code field; any other value
        	// shows the server's error text in an alert.
        	if (packet.getErrorNum().equals("0")) {
        		balanceEt.setText("");
        		fundCodeEdit.setText("");
        		fundNameView.setText("");
        		fundNavView.setText("");
        		fundCodeEdit.requestFocus();
        	} else {
        		String errorString = packet.getErrorInfo();
        		new AlertDialog.Builder(this).setTitle(R.string.ft_rengou)
        				.setNegativeButton("确定", null)
        				.setIcon(android.R.drawable.ic_menu_agenda)
        				.setMessage(errorString).show();
        	}
        	break;
        }
	}
	
	
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.fund_ok_button:
			String code = fundCodeEdit.getText().toString();
			// Both checks only test for empty text; the amount is not parsed or range-checked
			// before the confirmation.
			if(code.length() == 0){
				showToast(R.string.codeisnull);
				return;
			}
			String converted = balanceEt.getText().toString();
			if(converted.length() == 0){
				showToast(R.string.balanceisnull);
				return;
			}
			// For code 000001 and amount 1000, the alert text puts the code on its first line and
			// the amount on its second.
			warningTitle = "基金代码：" + code + "\n认购金额：" + converted;
			showDialog(ALERT_DIALOG);
			break;
		}
		
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.ft_rengou) ;
	}
	
	@Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getFundRengouQuoteMenuItems();
    }
	
	@Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getFundRengouMenuItems();
    }

	@Override
	public int getWarningTitleResId() {
		return R.string.ft_rengou;
	}

	@Override
	public void submitFundRequest() {
		showLoadingDialog();
		// The code and amount are read again from the fields when the request is sent, so the
		// values sent are whatever the fields hold at that moment.
		RequestHelper.subscribeFund(fundCodeEdit.getText().toString(), 
				fundCompany, balanceEt.getText().toString(), 
				chargeType, riskFlag, handler);
		Toast.makeText(this, fundCompany, Toast.LENGTH_LONG);
	}
}
