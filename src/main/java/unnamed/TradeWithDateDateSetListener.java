/*
 * Writes the picked date into the field TradeWithDateClickListener remembered, as year, two-digit
 * month and two-digit day. The month index from the picker starts at 0, hence the +1. For example,
 * monthOfYear 2 and dayOfMonth 5 append "03" and "05" after the year.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

public class TradeWithDateDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TradeWithDateActivity activity;

	public TradeWithDateDateSetListener(TradeWithDateActivity dlg) {
		activity = dlg;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String strDate = String.valueOf(year);

		if ((monthOfYear + 1) < 10) {
			strDate = strDate + "0" + (monthOfYear + 1);
		} else {
			strDate = strDate + (monthOfYear + 1);
		}

		if (dayOfMonth < 10) {
			strDate = strDate + "0" + (dayOfMonth);
		} else {
			strDate = strDate + (dayOfMonth);
		}
		TradeWithDateActivity.getCurrentDateEt(activity).setText(strDate);
	}
}
