/*
 * List-row view that inflates an icon, title, date and "new" marker layout, then fills them from
 * the title and date lists at this row's index whenever setData runs. After setting the text, it
 * measures the title's pixel width with a Paint at the view's text size and narrows the title to
 * fit short text, capping it for long text. When the row gains focus it makes the title focusable.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;

import java.util.ArrayList;

/**
 * 列表显示用标题
 * 
 */
public class InfoTitleView extends DataSetTableView implements
		View.OnFocusChangeListener {
	/**
	 * Static, so one colour applies to every instance; setTitleColor changes it only for titles
	 * set afterwards in setData.
	 */
	private static int titleColor = 0xff0042ff;

	// 图标
	private ImageView iconView;
	// 标题
	private TextView titleView;
	// 日期
	private TextView dateView;
	private String titleText;
	private String dateText;

	/**图标*/
	private static int iconResId = R.drawable.li_img;

	/**新图标*/
	public ImageView newIcon;

	public InfoTitleView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.info_list_item, this, true);
		iconView = (ImageView) findViewById(R.id.info_icon);
		titleView = (TextView) findViewById(R.id.info_text);
		dateView = (TextView) findViewById(R.id.info_date);
		newIcon = (ImageView) findViewById(R.id.infonewIv);
		setOnFocusChangeListener(this);
	}

	public static void setTitleColor(int color) {
		InfoTitleView.titleColor = color;
	}

	/**
	 * 设置数据
	 */
	@Override
	public void setData(TablePacket packet, int index,
			ArrayList<String> titles, ArrayList<String> dates) {
		super.setData(packet, index, titles, dates);

		// The "new" marker is hidden on each bind; it is public so outside code can show it again.
		newIcon.setVisibility(ImageView.INVISIBLE);
		// titles and dates must both contain an entry at index; a shorter list makes get throw.
		titleText = titles.get(index);
		dateText = dates.get(index);
		iconView.setImageResource(iconResId);
		dateView.setText(dateText);
		titleView.setText(titleText);
		titleView.setTextColor(titleColor);
		
		/** 长度不足时使title长度自适应 **/
		float[] widths = new float[titleText.length()];
		Paint paint = new Paint();
		paint.setTextSize(titleView.getTextSize());
		// Each character's width is summed to get the rendered title width in pixels at the
		// current text size.
		paint.getTextWidths(titleText, widths);
		float sum = 0;
		for (float j : widths) {
			sum += j;
		}
		// Short titles get their measured width plus 5 pixels of slack, for example a sum of 100
		// gives 105. Titles measuring 240 or more are fixed at 250 pixels.
		if (sum < 240) {
			titleView.setWidth((int) (sum + 5));
		} else {
			titleView.setWidth(250);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus changes anything; losing focus leaves the title focusable.
		if (hasFocus) {
			titleView.setFocusable(true);
		}
	}

}
