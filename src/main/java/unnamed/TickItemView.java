/*
 * Inflates one row of the tick list and fills its time, price and amount text views;
 * TickListAdapter creates or reuses a row and calls bindTick with the values for one position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

public class TickItemView extends LinearLayout {
	private TextView timeView;
	private TextView priceView;
	private TextView amountView;
	public TickItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quote_tick_list_item, this, true);
		timeView = (TextView) this.findViewById(R.id.time_tv);
		priceView = (TextView) this.findViewById(R.id.price_tv);
		amountView = (TextView) this.findViewById(R.id.amount_tv);
	}

	public void bindTick(Short hour,Short minutes,Byte second,String price,String amount,Integer direct) {
		// Each time part below 10 gets a leading zero, so 9, 5 and 7 show as 09:05:07; the boxed
		// arguments must not be null.
		String h = hour
				.shortValue() < 10 ? ("0" + hour) : hour.toString();
		String m = minutes.shortValue() < 10 ? ("0" + minutes)
				: minutes.toString();
		String s = second.byteValue() < 10 ? ("0" + second)
				: second.toString();

		timeView.setText(h + ":" + m + ":" + s);
		priceView.setText(price);
		amountView.setText(amount);
		// Direction 1 colors the amount red, and any other value, including 0, colors it green.
		if (direct.intValue() == 1) {
			amountView.setTextColor(Color.RED);
		} else {
			amountView.setTextColor(Color.GREEN);
		}
	}
}
