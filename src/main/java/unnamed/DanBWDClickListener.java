package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

/**
 * The OK button queries holdings for the typed code, then clears the code field.
 */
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
			
			RequestHelper.queryStockCodeHolding(DanBWDActivity.getHandler(activity), DanBWDActivity.getCodeEdit(activity).getText().toString());
			
			// The field is cleared right after sending, so the reply handler cannot read the code
			// back from the field.
			DanBWDActivity.setCodeText(activity,"");
			break;			
		}
    }

}
