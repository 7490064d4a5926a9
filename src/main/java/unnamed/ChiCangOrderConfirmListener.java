/*
 * On the positive button, opens the ordinary order screen, prefilled from the holdings row
 * selected in the query packet. contract_code becomes the code, contract_name becomes the name,
 * and enable_amount travels as the amount extra. A null or blank code shows a message and opens
 * nothing, and other buttons are ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

public class ChiCangOrderConfirmListener implements DialogInterface.OnClickListener 
{
	final FuturesChiCangActivity activity;
	
	public ChiCangOrderConfirmListener(FuturesChiCangActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:

			String s = FuturesChiCangActivity.getQueryPacket(activity)
					.getInfoByParam("contract_code");
			if (s == null || (s != null && s.trim().length() <= 0)) {
				activity.showMessage("合约编号为空！");
				return;
			}

			Intent intent = new Intent();
			StockQuote stuinfo = new StockQuote();
			stuinfo.setName(FuturesChiCangActivity.getQueryPacket(activity)
					.getInfoByParam("contract_name"));
			CodeInfo info = new CodeInfo();
			info.setCode(s);
			// Every contract opened here gets the fixed code type 16384.
			info.setCodeType((short) 16384);
			stuinfo.setCodeInfo(info);
			// The receiving screen finds the quote under stock_key; this overload compiles only
			// because StockQuote can be stored as an Intent extra.
			intent.putExtra("stock_key", stuinfo);
			intent.putExtra("amount", FuturesChiCangActivity.getQueryPacket(activity)
					.getInfoByParam("enable_amount"));
			// The holdings screen is not counted as the top activity when deciding whether to
			// reuse the top one instead of starting a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			intent.setClass(activity,
					FuturesPuTongWeiTuoActivity.class);
			activity.startActivity(intent);
			break;

		default:
			break;
		}
	}
};
