/*
 * Row view that inflates a two-line layout into itself and shows a title and a date.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

public class TwoLineItemView extends LinearLayout {
	private TextView titleView;
	private TextView dateView;

	public TwoLineItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the layout's views become children of this LinearLayout and
		// findViewById below can reach them.
		inflater.inflate(R.layout.winner_two_line_item, this, true);

		titleView = (TextView) findViewById(R.id.info_text);
		dateView = (TextView) findViewById(R.id.date_text);
	}

	/**
	 * The views are looked up once in the constructor, so texts can be replaced at any time.
	 */
	public void setTexts(String title, String date) {
		titleView.setText(title);
		dateView.setText(date);
	}
}
