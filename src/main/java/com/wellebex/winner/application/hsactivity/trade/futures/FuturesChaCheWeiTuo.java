/*
 * Lists today's futures orders that can still be cancelled and sends a cancel for the chosen row.
 * checkListView queries today's orders, and handleResult keeps only rows whose status is 未报, 已报 or
 * 部成. On a successful cancel reply (function 1005), the row at selectedRow is removed from the
 * same TradeQuery and the list is redrawn. The static needRefresh flag makes the next onResume
 * query again.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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

import unnamed.ChaCheCancelClickListener;
import unnamed.ChaCheCancelConfirmListener;
import unnamed.ChaCheConfirmFlagListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * 撤单
 * 
 */
public class FuturesChaCheWeiTuo extends TradeListActivity {
	
	/**
	 * Shows the loading dialog and requests today's orders; replies come through the inherited
	 * messageHandler and are handled in handleResult.
	 */
	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		RequestHelper.queryFuturesTodayEntrusts(messageHandler);
		
		return true;
	}
	
	private TextView operateView;

	@Override
	public String getActionTitle() {
		return "撤单";
	}
	
	@Override
	public View.OnClickListener getButtonListener() {
		if (buttonListener == null) {
			buttonListener = new ChaCheCancelClickListener(this);
		}
		return buttonListener;
	}
	
	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.trade_withdraw_activity);
		this.titleId = R.string.ftt_chacheweituo;
		super.initContent(paramBundle);
		setupContextMenu(null);
		this.detailTitleId = R.string.entrustdetail;
		// Stores the detail screen class and the withdrawable flag for the inherited list code.
		detailActivity = FuturesDetailActivity.class;
		withdrawable = true;
		
		operateView = (TextView) findViewById(R.id.operate);
		
	}
	
	/**
	 * Row to cancel, set through setSelectedIndex; it must still be a valid index into tradeQuery
	 * when the 1005 reply arrives.
	 */
	private int selectedRow;
	private TradeQuery tradeQuery;
	
	@Override
	public void handleResult(Message message) {
		hideLoadingDialog();
		
		INetworkEvent obj = (INetworkEvent) message
				.obj;
		// A non-zero return code shows the server's error text as a toast and stops there.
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
				case 1504: // entrust query
					String typeName;
					tradeQuery = new TradeQuery(response);
					if (tradeQuery != null
							&& tradeQuery.getAnsDataObj() != null) {
						
						// Walks backwards so that deleteRow(i) never shifts a row not yet visited:
						// with rows 0..4, deleting row 4 leaves rows 0..3 at their old indices.
						for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
							tradeQuery.setIndex(i);
							typeName = tradeQuery
									.getInfoByParam("status_name");
							// Falls back from status_name to entrust_status. If both are blank,
							// the whole reply is dropped with an error message and the list stays
							// as it was.
							if (typeName == null
									|| typeName.trim().length() <= 0)
								typeName = tradeQuery
										.getInfoByParam("entrust_status");
							if (typeName == null
									|| typeName.trim().length() <= 0) {
								showMessage("委托状态返回错误!");
								return;
							}
							// 只保留未报、已报、部成的委托
							if (!(typeName.equals("未报") || typeName.equals("已报")
									|| typeName.equals("部成"))) {
								tradeQuery.deleteRow(i);
							}
						}
						
						// The "操作" header is set only when some cancellable row remains.
						if (tradeQuery.getRowCount() > 0) {
							operateView.setText("操作");
							showResult(tradeQuery);
						} else {
							showMessage("没有可撤单!");
						}
						
					}
					break;
				case 1005: // entrust cancel
					FutsEntrustCancelPacket packet = new FutsEntrustCancelPacket(response);
					if (packet != null && packet.getAnsDataObj() != null) {
						// Removes the cancelled row locally instead of re-querying, then confirms
						// with a dialog.
						tradeQuery.deleteRow(selectedRow);
						showResult(tradeQuery);
						
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage("撤单成功！")
								.setTitle("撤单结果")
								.setPositiveButton("关闭",new ChaCheConfirmFlagListener(this)).show();
					}
					break;
				}
			}
		}
	}

	private View.OnClickListener buttonListener;

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return new ChaCheCancelConfirmListener(this);
	}
	
	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(1);
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesWithdrawMenuItems();
	}
	
	/**
	 * Static, so every instance shares it; when it is set, the next onResume re-queries and clears
	 * it.
	 */
	public static boolean needRefresh = false; // 是否需要刷新数据
	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			checkListView();
			needRefresh = false;
		}
	}

	public static TradeQuery getQueryPacket(FuturesChaCheWeiTuo activity) {
		return activity.tradeQuery;
	}

	public static int getSelectedIndex(FuturesChaCheWeiTuo activity) {
		return activity.selectedRow;
	}

	public static int setSelectedIndex(FuturesChaCheWeiTuo activity, int selectedRow) {
		return activity.selectedRow = selectedRow;
	}

	public static Handler getResultHandler(FuturesChaCheWeiTuo activity) {
		return activity.messageHandler;
	}
}
