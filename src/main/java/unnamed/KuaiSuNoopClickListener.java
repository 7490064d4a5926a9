package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;

public class KuaiSuNoopClickListener implements View.OnClickListener
{

	final FuturesKuaiSuWeiTuoActivity activity;
	
	public KuaiSuNoopClickListener(FuturesKuaiSuWeiTuoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		// Has no case labels, so every click is ignored.
		switch (view.getId()) {
		default:
			break;
		}
	}

}
