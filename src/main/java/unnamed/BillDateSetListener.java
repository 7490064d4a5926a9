/*
 * Turns a date picked in a DatePickerDialog into a year, month and day digit string kept in the
 * bill screen's date buffer. It then shows either the whole string or only its year-and-month
 * prefix, depending on the month radio button.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

public class BillDateSetListener implements DatePickerDialog.OnDateSetListener
{

	final BillActivity activity;
	
	public BillDateSetListener(BillActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) 
	{
		BillActivity.initDateBuffer(activity, String.valueOf(year));
		// DatePicker counts months from zero, so January arrives as 0 and is written as 01.
		month++;
		// Zero-padding keeps the month and the day at two digits each, so the six-character prefix
		// always ends right after the month.
		if (month < 10) {
			BillActivity.appendDate(activity, "0");
		}
		BillActivity.appendDate(activity, String.valueOf(month));
		if (day < 10) {
			BillActivity.appendDate(activity, "0");
		}
		BillActivity.appendDate(activity, String.valueOf(day));
		if (activity.monthRadio.isChecked()) {
			activity.dateInput
					.setText(BillActivity.getDateBuffer(activity).substring(0, 6));
		} else {
			activity.dateInput.setText(BillActivity.getDateBuffer(activity));
		}

		// The tag always holds the full string, even while the text shows only six characters.
		activity.dateInput.setTag(BillActivity.getDateBuffer(activity));
		
	}

}
