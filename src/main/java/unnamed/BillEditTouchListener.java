/*
 * Records the touched EditText as the bill screen's current date field and opens dialog 4 on that
 * screen.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

public class BillEditTouchListener implements View.OnTouchListener
{

	final BillActivity activity;
	
	public BillEditTouchListener(BillActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		BillActivity.setDateEdit(activity, (EditText) view);
		activity.showDialog(4);
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}

}
