/*
 * When the dialog button is pressed, shows the loading dialog and sends the prepared
 * entrust-confirm packet; the 302 reply arrives on the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyEntrustConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final MarketBuyStockActivity activity;
	final EntrustCfmPacket packet;

	public MarketBuyEntrustConfirmListener(MarketBuyStockActivity activity,EntrustCfmPacket packet) {
		this.activity = activity;
		this.packet = packet;
		this.confirmed = false;
	}

	/**
	 * Set on the first click, so repeated presses on this listener send the packet only once.
	 */
	private boolean confirmed;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!confirmed) {
			confirmed = true;
			activity.showLoadingDialog();
			RequestHelper.sendEntrustConfirm(packet, activity.handler);
		}
	}

}
