/*
 * Confirms an order from a dialog button. The code, name and exchange type are fixed when the
 * listener is built. The activity's current stock code and handler are read only at click time.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class QuanZhengConfirmListener implements DialogInterface.OnClickListener {
    final String stockCode;
    final String stockName;
    final String exchangeType;
    final QuanZhengActivity activity;

    public QuanZhengConfirmListener(QuanZhengActivity dlg, String code,
	    String name, String type) {
	activity = dlg;
	stockCode = code;
	stockName = name;
	exchangeType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();

	// The loading dialog stays up until a handler calls hideLoadingDialog, as QuanZhengHandler
	// does on an error or on a reply that has a body.
	activity.showLoadingDialog();

	RequestHelper.sendEntrustConfirmOrder(stockCode,
		activity.getStockCode(), stockName, "P",
		exchangeType, activity.getHandler());
    }
}
