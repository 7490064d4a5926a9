/*
 * Selection listener for a radio group, bound to one BillActivity; the callback leaves the screen
 * untouched on every change.
 */
package unnamed;

import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

public class BillRadioCheckListener implements RadioGroup.OnCheckedChangeListener
{

	final BillActivity activity;
	
	public BillRadioCheckListener(BillActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		
		
	}

}
