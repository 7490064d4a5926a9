/*
 * Fills RegionActivity's two-level region lists from block-classify replies (function 205). A
 * reply that arrives while the top-level list is empty fills that list. Later replies fill the
 * second-level list and then open a dialog over the second adapter, whose picks go to
 * RegionDialogClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockClassifyPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;

import java.util.ArrayList;

public class RegionHandler extends Handler {
	
	final RegionActivity activity;

	public RegionHandler(RegionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.obj instanceof INetworkEvent) {
			// The loading dialog is closed for every network response, including errors and
			// unhandled function ids.
			this.activity.hideLoadingDialog();
			INetworkEvent response = (INetworkEvent) msg.obj;
			byte[] data = response.getMessageBody();
			ArrayList<String> items;
			BaseAdapter adapter;
			// The target list is chosen by whether the top-level list is still empty, not by what
			// was requested. RegionItemClickListener clears the second list before each query, so
			// rows are not appended twice.
			if (RegionActivity.getItems(this.activity).size() == 0) {
				items = RegionActivity.getItems(this.activity);
				adapter = RegionActivity.getDirAdapter(this.activity);
			} else {
				items = RegionActivity.getSecondItems(this.activity);
				adapter = RegionActivity.getSecondAdapter(this.activity);
			}
			if (NetworkHub.isSuccess(response)) {
				switch(response.getFunctionId()) {
				case 205:
					MacsQueryBlockClassifyPacket macsQueryBlockClassifyPacket = new MacsQueryBlockClassifyPacket(data);
					if (macsQueryBlockClassifyPacket.getAnsDataObj() == null || macsQueryBlockClassifyPacket.getRowCount() == 0) {
						this.activity.showMessage("没有数据");
						break;
					}
					macsQueryBlockClassifyPacket.beforeFirst();
					while (macsQueryBlockClassifyPacket.nextRow()) {
						items.add(macsQueryBlockClassifyPacket.getBlockName());
					}
					adapter.notifyDataSetChanged();
					if (adapter == RegionActivity.getSecondAdapter(this.activity)) {
						new AlertDialog.Builder(RegionActivity.getContext(this.activity))
						.setAdapter(RegionActivity.getSecondAdapter(this.activity), new RegionDialogClickListener(this))
						.show();
					}
					break;
				}
			} else {
				this.activity.showMessage(response.getErrorInfo());
			}
		}
	}
}
