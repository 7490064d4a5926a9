/*
 * Extends the input validator watcher on the ordinary order screen. After the base check, text of
 * one to six non-blank characters starts an exchange lookup whose reply goes to the screen's
 * handler. The lookup's return value is stored as the screen's mode.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

public class PuTongTextWatcher extends InputValidatorWatcher
{

	final FuturesPuTongWeiTuoActivity activity;
	
	public PuTongTextWatcher(FuturesPuTongWeiTuoActivity activity, int inputType, int startIndex)
	{
		super(inputType, startIndex);
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		super.onTextChanged(s, start, before, count);
		
		// Blank text and text longer than six characters after trimming send no request; when a
		// request is sent, it carries the untrimmed text.
		if (s.toString().trim().length() <= 0
				|| s.toString().trim().length() > 6) {
			return;
		}
		
		FuturesPuTongWeiTuoActivity.setMode(activity, 
				RequestHelper.queryStockExchange(
						FuturesPuTongWeiTuoActivity.getHandler(activity), 1
						, s.toString()));
	}

}
