/*
 * A dialog button listener that only dismisses the dialog; the stored activity is not used when
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final MarketBuyStockActivity activity;
	
	public MarketBuyDialogDismissListener(MarketBuyStockActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
