/*
 * Shows current futures positions with a close-position action for each row. The list is queried
 * on every onResume through refreshPositions, while checkListView sends nothing and returns false.
 * handleResult shows reply 1503 as the position list, or a message when it has no rows. A
 * successful 1005 cancel reply is answered with a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.List;

import unnamed.ChiCangClosePositionClickListener;
import unnamed.ChiCangFinishListener;
import unnamed.ChiCangOrderConfirmListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * 持仓查询
 * 
 * 
 */
public class FuturesChiCangActivity extends TradeListActivity {

	private TextView operateView;
	
	/**
	 * Sends nothing; positions are loaded in onResume instead.
	 */
	@Override
	protected boolean checkListView() {
		return false;
	}
	
	private TradeQuery tradeQuery;
	
	@Override
	public String getActionTitle() {
		return "平仓";
	}

	private View.OnClickListener buttonListener;
	
	@Override
	public View.OnClickListener getButtonListener() {
		if (buttonListener == null) {
			buttonListener = new ChiCangClosePositionClickListener(this);
		}
		return buttonListener;
	}

	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.trade_withdraw_activity);
		this.titleId = R.string.ftt_chaxunchicang;
		super.initContent(paramBundle);
		setupContextMenu(null);
		this.detailTitleId = R.string.positiondetail;
		
		operateView = (TextView) findViewById(R.id.operate);
		
	}

	
	@Override
	public void handleResult(Message message) {
		hideLoadingDialog();
		
		INetworkEvent obj = (INetworkEvent) message
				.obj;
		// A non-zero return code shows the error text as a toast; a reply with a null body is
		// ignored.
		if (obj.getReturnCode() != 0) {
			hideLoadingDialog();
			Toast.makeText(this, obj.getErrorInfo(), Toast.LENGTH_SHORT)
					.show();
		} else {
			int functionId = obj.getFunctionId();
			byte[] response = obj.getMessageBody();
			if (response != null) {
				hideLoadingDialog();
				switch (functionId) {
				case 1503: // 期货持仓查询
					tradeQuery = new TradeQuery(response);
					// Zero rows show "没有持仓!" and leave the operate header unchanged.
					if (tradeQuery.getRowCount() > 0) {
						operateView.setText("操作");
						showResult(tradeQuery);
					} else {
						showMessage("没有持仓!");
					}
					break;
				case 1005: // 期货撤单
					FutsEntrustCancelPacket packet = new FutsEntrustCancelPacket(response);
					// Only a reply carrying answer data opens the success dialog, whose close
					// button uses ChiCangFinishListener; the position list is not changed here.
					if (packet != null && packet.getAnsDataObj() != null) {
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage("期货撤单成功！")
								.setTitle("撤单结果")
								.setPositiveButton("关闭",new ChiCangFinishListener(this)).show();
					}
					
					break;

				}
			}
		}
	}
	

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return new ChiCangOrderConfirmListener(this);
	}

	private void refreshPositions() {
		showLoadingDialog();
		RequestHelper.queryFuturesPositions(messageHandler);
	}
	
	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(0);
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesPositionMenuItems();

	}

	/**
	 * Re-queries positions every time the screen returns to the foreground, including the first
	 * start.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshPositions();
	}

	public static TradeQuery getQueryPacket(FuturesChiCangActivity activity) {
		return activity.tradeQuery;
	}
}
