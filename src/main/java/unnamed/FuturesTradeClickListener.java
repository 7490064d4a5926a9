/*
 * Handles taps on the futures order screen. Quote and position cells copy their displayed text
 * into the price or amount input. Four step buttons move the price by one tick or the amount by
 * one lot, rewriting the input and putting the cursor at its end. Four order buttons call the
 * activity's submitOrder with a pair of fixed labels. The price step is the reference price set by
 * the message handler from the 1510 reply when that price is above 0; otherwise it is derived from
 * the number of decimals typed.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

import java.text.DecimalFormat;

public class FuturesTradeClickListener implements View.OnClickListener
{
	/**
	 * All reads and writes go through this activity's static accessors, so the listener holds no
	 * state of its own.
	 */
	final FuturesPuTongWeiTuoActivity activity;
	
	public FuturesTradeClickListener(FuturesPuTongWeiTuoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		//持仓
		case R.id.chicang_buy_tv:
			// Position cells copy their text into the amount input; the cells below copy quote
			// text into the price or amount input.
			FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText(FuturesPuTongWeiTuoActivity.getLongPositionView(activity).getText());
			break;
		case R.id.chicang_sell_tv:
			FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText(FuturesPuTongWeiTuoActivity.getShortPositionView(activity).getText());
			break;
		case R.id.ftt_sell1_price_tv:
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(FuturesPuTongWeiTuoActivity.getSell1PriceView(activity).getText()); // 快速委托价格
			break;
		case R.id.ftt_sell1_amount_tv:
			FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText(FuturesPuTongWeiTuoActivity.getSell1AmountView(activity).getText()); // 快速委托数量
			break;
		case R.id.ftt_buy1_price_tv:
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(FuturesPuTongWeiTuoActivity.getBuy1PriceView(activity).getText()); // 快速委托价格
			break;
		case R.id.ftt_buy1_amount_tv:
			FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText(FuturesPuTongWeiTuoActivity.getBuy1AmountView(activity).getText());  // 快速委托数量
			break;
			
		case R.id.zuixin_tv:
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(FuturesPuTongWeiTuoActivity.getLatestPriceView(activity).getText()); // 快速委托价格
			break;
		// Text is copied exactly as displayed, so a limit that the handler shows as "--" lands in
		// the price input as "--".
		case R.id.dailylimit_tv:
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(FuturesPuTongWeiTuoActivity.getDailyLimitView(activity).getText());  // 快速委托价格
			break;
		case R.id.last_close_tv:
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(FuturesPuTongWeiTuoActivity.getLastCloseView(activity).getText());  // 快速委托价格
			break;
		case R.id.limitdown_tv:
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(FuturesPuTongWeiTuoActivity.getLimitDownView(activity).getText());  // 快速委托价格
			break;
			
			/*****************************************
			 * 委托区域
			 *****************************************/
			// 单击减少一跳委托价
		case R.id.ImageButton01:
			Log.d("", "--------------------->>>>>>>>>>>>>>>>>>>>>>>>>");
			// Decrease by one tick. With a reference price, the text is parsed, reduced by that
			// price and clamped at 0, then written with String.valueOf, so a clamped result shows
			// "0.0".
			final String chicangjiaString =FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText().toString();
			
			if (FuturesPuTongWeiTuoActivity.getReferencePrice(activity) > 0)
			{
				try
				{
					// The activity's intent price is overwritten with the parsed text first; if
					// parsing fails, nothing is stored or written.
					FuturesPuTongWeiTuoActivity.setIntentPrice(activity, Double.parseDouble(chicangjiaString));
					FuturesPuTongWeiTuoActivity.setIntentPrice(activity, QuoteUtils.subtractDecimal(FuturesPuTongWeiTuoActivity.getIntentPrice(activity), FuturesPuTongWeiTuoActivity.getReferencePrice(activity)));

					if (FuturesPuTongWeiTuoActivity.getIntentPrice(activity) < 0)
					{
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, 0.0d);
					}

					FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(String.valueOf(FuturesPuTongWeiTuoActivity.getIntentPrice(activity)));
					// Moves the cursor to the end of the rewritten text; every branch that writes
					// an input does the same.
					Editable etext = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText();
					Selection.setSelection(etext, etext.length());
				}
				catch (NumberFormatException e)
				{
					// A price that does not parse leaves the field as it is and shows a fixed
					// warning.
					Toast.makeText(activity, "\u4ef7\u683c\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u68c0\u67e5", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
			else
			{
				// Without a reference price, a whole-number text drops by 1 but is written only
				// while the result stays above 0, so "1" stays "1". Empty or non-numeric text is
				// only logged.
				if (chicangjiaString.indexOf(".") == -1)
				{
					try
					{
						Integer numChicangjia = Integer.valueOf(Integer.parseInt(chicangjiaString)).intValue();
						numChicangjia--;
						
						if (numChicangjia > 0)
						{
							FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(numChicangjia + "");
							Editable etext = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText();
							Selection.setSelection(etext, etext.length());
						}
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
				else if (chicangjiaString.indexOf(".") != -1)
				{
					// Empty text never reaches here, since it has no decimal point; a lone "." or
					// other malformed text is only logged, as in the integer branch, and the
					// field keeps its text.
					try
					{
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, Double.parseDouble(chicangjiaString));
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
						break;
					}

					// dNum starts as the typed text, so a decimal count outside 1 to 4, such as
					// "12." with none, leaves the field unchanged.
					String dNum = chicangjiaString;
					int index1 = chicangjiaString.indexOf(".");
					int length1 = chicangjiaString.length();

					// 减后不为正时落入下一分支，继续按更小的一跳递减
					switch (length1 - index1 - 1)
					{
					case 1:
						// The test uses the value returned by setIntentPrice.
						if (FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) - 0.1d) > 0)
						{
							DecimalFormat df = new DecimalFormat("0.0");

							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
							break;
						}
					case 2:
						if (FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) - 0.01d) > 0)
						{
							DecimalFormat df = new DecimalFormat("0.00");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
							break;
						}
					case 3:
						if (FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) - 0.001d) > 0)
						{
							DecimalFormat df = new DecimalFormat("0.000");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
							break;
						}
					case 4:
						if (FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) - 0.0001d) > 0)
						{
							DecimalFormat df = new DecimalFormat("0.0000");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
						}
						break;
					}

					FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(dNum);
					Editable etext = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText();
					Selection.setSelection(etext, etext.length());
				}
			}
			break;
			/* 增加一跳委托价 */
		case R.id.ImageButton02:

			// Increase by one tick. The reference-price path matches the decrease but has no upper
			// clamp.
			final String chicangjiaString2 = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText().toString();
			
			if (FuturesPuTongWeiTuoActivity.getReferencePrice(activity) > 0)
			{
				try
				{
					FuturesPuTongWeiTuoActivity.setIntentPrice(activity, Double.parseDouble(chicangjiaString2));
					FuturesPuTongWeiTuoActivity.setIntentPrice(activity, QuoteUtils.addDecimal(FuturesPuTongWeiTuoActivity.getIntentPrice(activity), FuturesPuTongWeiTuoActivity.getReferencePrice(activity)));

					FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(String.valueOf(FuturesPuTongWeiTuoActivity.getIntentPrice(activity)));
					Editable etext = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText();
					Selection.setSelection(etext, etext.length());
				}
				catch (NumberFormatException e)
				{
					Toast.makeText(activity, "\u4ef7\u683c\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u68c0\u67e5", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
			else
			{
				// Integer text rises by 1 without a bound, so "2147483647" wraps to "-2147483648".
				// Empty text fails to parse and is only logged.
				if (chicangjiaString2.indexOf(".") == -1)
				{
					try
					{
						Integer numChicangjia = Integer.valueOf(Integer.parseInt(chicangjiaString2)).intValue();
						numChicangjia += 1;
						FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(numChicangjia + "");
						Editable etext = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText();
						Selection.setSelection(etext, etext.length());
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
				else if (chicangjiaString2.indexOf(".") != -1)
				{
					try
					{
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, Double.parseDouble(chicangjiaString2));
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
						break;
					}

					// A decimal text gains one unit of its last decimal place and keeps its
					// decimal count; for example, "3500.25" becomes "3500.26". More than four
					// decimals or a trailing point leaves the text unchanged.
					String dNum = chicangjiaString2;
					int index1 = chicangjiaString2.indexOf(".");
					int length1 = chicangjiaString2.length();

					switch (length1 - index1 - 1)
					{
					case 1:
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) + 0.1d);
						{
							DecimalFormat df = new DecimalFormat("0.0");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity)); 
						}
						break;
					case 2:
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) + 0.01d);
						{
							DecimalFormat df = new DecimalFormat("0.00");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
						}
						break;
					case 3:
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) + 0.001d);
						{
							DecimalFormat df = new DecimalFormat("0.000");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
						}
						break;
					case 4:
						FuturesPuTongWeiTuoActivity.setIntentPrice(activity, FuturesPuTongWeiTuoActivity.getIntentPrice(activity) + 0.0001d);
						{
							DecimalFormat df = new DecimalFormat("0.0000");
							dNum = df.format(FuturesPuTongWeiTuoActivity.getIntentPrice(activity));
						}
						break;
					}

					FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(dNum);
					Editable etext = FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).getText();
					Selection.setSelection(etext, etext.length());
				}
			}
			break;
			/* 减少一手委托量 */
		case R.id.ImageButton03:
			// Lots drop by 1 after trimming. A result of 0 or less is not written, so "1" stays
			// "1"; empty or non-numeric text is only logged.
			String chicangshuliangString3 = FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).getText().toString().trim();

			try
			{
				Integer numChicangshuliang = Integer.valueOf(Integer.parseInt(chicangshuliangString3)).intValue();
				numChicangshuliang--;
				
				if (numChicangshuliang > 0)
				{
					FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText(numChicangshuliang + "");
					Editable etext = FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).getText();
					Selection.setSelection(etext, etext.length());
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			break;
			/* 增加一手委托量 */
		case R.id.ImageButton04:
			String chicangshuliangString4 = FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).getText().toString().trim();
			// An empty amount starts at one lot instead of failing to parse.
			if (chicangshuliangString4.trim().length() <= 0)
			{
				FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText("1");
				Editable etext = FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).getText();
				Selection.setSelection(etext, etext.length());
				break;
			}
			
			try
			{
				// Non-empty text rises by 1; non-numeric text is only logged, and the field keeps
				// its text.
				Integer numChicangshuliang4 = Integer.valueOf(Integer.parseInt(chicangshuliangString4)).intValue();
				numChicangshuliang4++;
				FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText(numChicangshuliang4 + "");
				Editable etext = FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).getText();
				Selection.setSelection(etext, etext.length());
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			break;
			
		case R.id.buy_open:
			// The four order buttons differ only in the two fixed labels passed on: one of two
			// direction labels and one of two open-or-close labels.
			FuturesPuTongWeiTuoActivity.submitOrder(activity, "\u4e70\u5165", "\u5f00\u4ed3");
			break;
		case R.id.sale_open:
			FuturesPuTongWeiTuoActivity.submitOrder(activity, "\u5356\u51fa", "\u5f00\u4ed3");
			break;
		case R.id.buy_close:
			FuturesPuTongWeiTuoActivity.submitOrder(activity, "\u4e70\u5165", "\u5e73\u4ed3");
			break;
		case R.id.sale_close:
			FuturesPuTongWeiTuoActivity.submitOrder(activity, "\u5356\u51fa", "\u5e73\u4ed3");
			break;
		// Any other view id is ignored.
		default:
		}
	}
}
