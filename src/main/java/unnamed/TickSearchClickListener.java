/*
 * Handles clicks on the tick search popup. The search button closes the popup and requests a
 * search for the current stock only after the time range validates; any other clicked view is
 * stored as the field being edited, so it must be an EditText, and dialog 8 is shown.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class TickSearchClickListener implements View.OnClickListener {
	final ChengjiaomingxiActivity activity;

	public TickSearchClickListener(ChengjiaomingxiActivity activity){
		this.activity=activity;
	}
	
    public void onClick(View v) {
    	if (v.getId() == R.id.btn_search) {
            if (!ChengjiaomingxiActivity.validateTimeRangeFor(this.activity)){         	    			
    	    	return;
                }
    		ChengjiaomingxiActivity.getPopupWindow(this.activity).dismiss();
    		ChengjiaomingxiActivity.requestSearchFor(this.activity, ChengjiaomingxiActivity.getStockKey(this.activity).getCodeInfo());
    	} else {
    		ChengjiaomingxiActivity.setSearchEdit(this.activity,(EditText)v);
    		this.activity.showDialog(8);
    	}
	}   
}
