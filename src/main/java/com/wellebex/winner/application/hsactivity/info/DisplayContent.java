/*
 * Shows one news item. initContent reads the title, date and serial number from the launching
 * Intent, sets the body text size from preferences, and fills the title and date views. It then
 * asks RequestHelper for the body using the serial number. The reply is sent to a
 * DisplayContentHandler bound to this activity, and the static getContentView gives outside code
 * the TextView that holds the body.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import unnamed.DisplayContentHandler;
import unnamed.RequestHelper;
import unnamed.StockQuote;

/**
 * 资讯详情
 */
public class DisplayContent extends AbstractStockActivity {
	private String title;
	private String date;
	private String serialNo;
	private String content;
	private TextView contentView;
	private TextView titleView;
	private TextView dateView;

	private SharedPreferences prefs;

	private Handler handler = new DisplayContentHandler(this);

	private void requestContent() {
		RequestHelper.querySerialContent(serialNo, handler);
	}

	private void fillText() {
		// A missing extra leaves the view's layout text in place instead of clearing it.
		if (title != null)
			titleView.setText(title);

		if (date != null)
			dateView.setText(date);
	}

	private void applyTextSize() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String contentSize = prefs.getString("pref_content_text_size_key", "18");

		// The preference is stored as a string: "22" gives 22, while a non-numeric value such as
		// "abc" fails to parse and leaves the default of 18.
		int size = 18;
		try {
			size = Integer.valueOf(contentSize);
		} catch (NumberFormatException e) {
		}

		// TextView.setTextSize with a single number uses scaled pixels, so the value is in sp.
		contentView.setTextSize(size);
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.info_displaycontent_activity);
		contentView = (TextView) this.findViewById(R.id.contentid);
		titleView = (TextView) this.findViewById(R.id.contentTitle);
		dateView = (TextView) this.findViewById(R.id.infoDate);
		Intent intent = getIntent();
		content = intent.getStringExtra("content_key");
		title = intent.getStringExtra("content_title_key");
		date = intent.getStringExtra("info_date");
		serialNo = intent.getStringExtra("info_serial");
		// The views must be looked up first, because applyTextSize and fillText write to them.
		applyTextSize();
		fillText();
		requestContent();
	}

	@Override
	public CharSequence getAppTitle() {
		return "资讯详情";
	}

	@Override
	public StockQuote getStockQuote() {
		return null;
	}

	public static TextView getContentView(DisplayContent displayContent) {
		return displayContent.contentView;
	}

}
