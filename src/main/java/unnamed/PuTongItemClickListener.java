/*
 * Marks the ordinary order screen as having received a quote whenever any list item is clicked;
 * the position, the id and the clicked view play no part.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

public class PuTongItemClickListener implements AdapterView.OnItemClickListener
{

	final FuturesPuTongWeiTuoActivity activity;
	
	public PuTongItemClickListener(FuturesPuTongWeiTuoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		FuturesPuTongWeiTuoActivity.setQuoteReceived(activity, true);
	}

}
