package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.F10Activity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

public class MenuClickListener implements View.OnClickListener
{

   final AbstractActivity activity;
   
   public MenuClickListener (AbstractActivity act)
   {
	   this.activity = act;
   }
	
	@Override
	public void onClick(View view) 
	{
		// Stock screens and the F10 screen both expose getStockQuote(), so each gets the
		// stock-aware dispatch; any other activity goes through the plain menu handler. The view
		// tag must be a MenuItem2.
		if(activity instanceof AbstractStockActivity)
			MenuItems.handleStockMenuItem(activity, (MenuItem2)view.getTag(),((AbstractStockActivity) activity).getStockQuote());
		else if(activity instanceof F10Activity)
			MenuItems.handleStockMenuItem(activity, (MenuItem2)view.getTag(),((F10Activity)activity).getStockQuote());
		else
			MenuItems.handleMenuItem(activity, (MenuItem2)view.getTag());
	}

}
