/*
 * Handles a close-position button on a holdings row. The Integer row index in the view's tag
 * becomes the query packet's current row, and then a warning dialog asks whether to close the
 * position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;

public class ChiCangClosePositionClickListener implements View.OnClickListener
{

	final FuturesChiCangActivity activity;
	
	public ChiCangClosePositionClickListener(FuturesChiCangActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View view) 
	{
		// The index is set before the dialog opens, so any later read from the packet points at
		// this row.
		FuturesChiCangActivity.getQueryPacket(activity)
				.setIndex((Integer) view.getTag());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("警告");
		builder.setMessage("是否平仓");
		builder.setPositiveButton("确定", activity.getOkListener());
		builder.setNegativeButton("取消", activity.getOkListener());
		builder.show();
	}
	
}
