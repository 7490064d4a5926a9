/*
 * Builds the display names for the stock-editing list when a 1039 fields response arrives, then
 * installs a fresh adapter on the drag list. Row order follows the saved code list from the
 * connection manager, not the response. Each name is the stock name, four spaces and the code, or
 * the bare code when the response has no record for that stock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

import java.util.ArrayList;

public class EditMyStockHandler extends Handler {

    final EditMyStockActivity activity;

    public EditMyStockHandler(EditMyStockActivity editMyStockActivity) {
        this.activity = editMyStockActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null && (message.obj instanceof INetworkEvent)) {
            INetworkEvent iNetworkEvent = (INetworkEvent) message.obj;
            switch (iNetworkEvent.getFunctionId()) {
                case 1039:
                    QuoteFieldsPacket packet = new QuoteFieldsPacket(iNetworkEvent.getMessageBody());
                    ArrayList arrayList = new ArrayList();
                    String[] codes = activity.getWinnerApp().getConnectionManager().getMyStocks();
                    // Rows are appended in the order convertCodes returns the CodeInfo objects for
                    // the saved code strings.
                    for (CodeInfo codeInfo : (ArrayList<CodeInfo>) EditMyStockActivity.convertCodes(activity, codes)) {
                        String str;
                        if (packet.setAnsCodeInfo(codeInfo)) {
                            // For example, a stock named X with code 600000 gives the row text "X
                            // 600000".
                            str = packet.getStockName() + "    " + codeInfo.getCode();
                        } else {
                            str = codeInfo.getCode();
                        }
                        arrayList.add(str);
                    }
                    EditMyStockActivity.setNames(activity, arrayList);
                    // A new adapter replaces any earlier one, and setting it on the drag list and
                    // invalidating redraws the rows.
                    EditMyStockActivity.setAdapter(activity, new EditMyStockAdapter(activity, EditMyStockActivity.getNames(activity)));
                    EditMyStockActivity.getDragListView(activity).setAdapter(EditMyStockActivity.getAdapter(activity));
                    EditMyStockActivity.getDragListView(activity).invalidate();
                    break;
            }
        }
    }
}
