package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesDetailActivity;

public class FuturesDetailClickListener implements View.OnClickListener
{

	final FuturesDetailActivity activity;
	
	public FuturesDetailClickListener(FuturesDetailActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		// Dialog 3 reads warningTitle, so the title is set before showDialog. Every other id is
		// dispatched by its MenuItem2.
		case R.string.mt_JJKuaiChe:
			activity.warningTitle = "确认撤单？";
			activity.showDialog(3);
			break;
		default:
			MenuItems.handleMenuItem(activity, (MenuItem2) v.getTag());
			break;
		}
		
	}

}
