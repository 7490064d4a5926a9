/*
 * Turns the date chosen in a DatePickerDialog into a year-month-day digit string and writes it
 * into the date field the FuZBDLSActivity currently marks as active.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FuZBDLSActivity;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final FuZBDLSActivity activity;

	public DateSetListener(FuZBDLSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String date = String.valueOf(year);
		// DatePicker months are zero-based, so one is added first. Month index 2 with day 5 gives
		// "0305" after the year.
		int realMonth = monthOfYear + 1;
		if (realMonth < 10) {
			date += "0";
		}
		date += realMonth;

		if (dayOfMonth < 10) {
			date += "0";
		}

		date += dayOfMonth;

		FuZBDLSActivity.getCurrentDateEt(activity).setText(date);

	}
}
