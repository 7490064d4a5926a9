/*
 * On the OK button, queries margin holdings for the stock code typed on the DanBWD screen, with
 * the activity's handler receiving the answer, and then clears the stored serial number; other
 * view ids do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

public class DanBWDClickListener implements View.OnClickListener {
    final DanBWDActivity activity;

    public DanBWDClickListener(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		
		switch(v.getId())
		{
		case (R.id.ok_button)://委托
			
			RequestHelper.queryMarginHoldings(DanBWDActivity.getHandler(activity), DanBWDActivity.getCodeEt(activity).getText().toString());
			
			// A new round starts without the serial number of an earlier freeze.
			DanBWDActivity.setSerialNo(activity,"");
			break;			
		}
    }

}
