/*
 * Handles a cancel button on an order row. The row index held in the view's tag becomes both the
 * screen's selected index and the query packet's current row, and then a warning dialog asks
 * whether to cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

public class ChaCheCancelClickListener implements View.OnClickListener
{

	final FuturesChaCheWeiTuo tuo;
	
	public ChaCheCancelClickListener(FuturesChaCheWeiTuo t)
	{
		this.tuo = t;
	}
	
	@Override
	public void onClick(View view) 
	{
		// The tag must hold an Integer row index.
		FuturesChaCheWeiTuo.setSelectedIndex(tuo, ((Integer) view.getTag()).intValue());
		// The packet row is set before the dialog opens, so reads from the packet after a button
		// press use this row.
		FuturesChaCheWeiTuo.getQueryPacket(tuo)
				.setIndex(FuturesChaCheWeiTuo.getSelectedIndex(tuo));
		AlertDialog.Builder builder = new AlertDialog.Builder(tuo);
		builder.setTitle("警告");
		builder.setMessage("是否撤单");
		builder.setPositiveButton("确定", tuo.getOkListener());
		builder.setNegativeButton("取消", tuo.getOkListener());
		builder.show();
	}

}
