/*
 * Switches the bill screen's date field between the whole date buffer and its first six characters
 * as a compound button is checked or cleared.
 */
package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

public class BillCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{

	final BillActivity activity;
	
	public BillCheckChangeListener(BillActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) 
	{
		if (isChecked) {
			activity.dateInput.setText(BillActivity.getDateBuffer(activity));
		} else {
			// Keeps only the first six characters: the four-digit year and the two-digit month
			// that BillDateSetListener writes.
			activity.dateInput
					.setText(BillActivity.getDateBuffer(activity).subSequence(0, 6));
		}
		
	}

}
