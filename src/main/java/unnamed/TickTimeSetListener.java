/*
 * Writes a time picker's choice into the activity's current search field; only the minute is
 * padded, so 9 and 5 give "9:05" and 14 and 30 give "14:30".
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class TickTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final ChengjiaomingxiActivity activity;

	public TickTimeSetListener(ChengjiaomingxiActivity activity){
		this.activity=activity;
	}
	
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        StringBuffer timebuf = new StringBuffer();
        
        timebuf.append(hourOfDay + ":");
        if (minute < 10) {
                timebuf.append("0" + minute);
        } else {
                timebuf.append(minute);
        }
        ChengjiaomingxiActivity.getSearchEdit(this.activity).setText(timebuf.toString());
   }
}
