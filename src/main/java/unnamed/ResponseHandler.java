/*
 * An Android Handler that receives network replies for TradeTabs, whose loadTabs hands it to
 * RequestHelper.queryFuturesBranch. For a successful reply with function id 202, it joins every
 * branch row into one "name:branchId" string separated by commas. It then has the owner parse that
 * string with parseBranchTable and gives the resulting table to each tab that is not active.
 * Replies with a nonzero return code or any other function id are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class ResponseHandler extends Handler {
    final TradeTabs owner;

    ResponseHandler(TradeTabs tradeTabs) {
        owner = tradeTabs;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message object is cast without a check, so a message whose obj is not an
        // INetworkEvent throws ClassCastException.
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() == 0) {
            int functionId = event.getFunctionId();
            byte[] data = event.getMessageBody();
            if (functionId == 202) {
                MacsBranchPacket branchPacket = new MacsBranchPacket(data);
                if (branchPacket != null && branchPacket.getAnsDataObj() != null) {
                    String branch = "";
                    for (int i = 0; i < branchPacket.getRowCount(); i++) {
                        // A comma goes before every row except the first. Two rows give
                        // "n1:b1,n2:b2".
                        if (i > 0) {
                            branch = branch + ",";
                        }
                        branchPacket.setIndex(i);
                        branch = branch + branchPacket.getName() + ":" + branchPacket.getBranchId();
                    }
                    // If the packet has no rows, the string stays empty and no tab is changed.
                    if (branch.trim().length() > 0) {
                        String[][] requestTabArray = owner.parseBranchTable(branch);
                        // Only inactive tabs get the table. The same array reference is shared by
                        // all of them.
                        for (int i = 0; i < owner.tabs.size(); i++) {
                            if (!owner.tabs.get(i).isActive()) {
                                owner.tabs.get(i).setDetailTable(requestTabArray);
                            }
                        }
                    }
                }
            }

        }
    }
}
