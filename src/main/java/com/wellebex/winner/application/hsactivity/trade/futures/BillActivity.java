/*
 * Lets the user pick a day or a month and a detail level, then queries the client's futures bill
 * for that period and shows it in a WebView. The date field takes no typing: touches go to a
 * listener, and a chosen date arrives through the date-set listener. queryDate can be rebuilt with
 * initDateBuffer and appendDate. The search button and the initially disabled confirm button share
 * one click listener, handleOtherClick runs queryBills, and replies go to a BillHandler built with
 * this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.BillCheckChangeListener;
import unnamed.BillDateSetListener;
import unnamed.BillEditTouchListener;
import unnamed.BillHandler;
import unnamed.BillQueryClickListener;
import unnamed.BillRadioCheckListener;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;

public class BillActivity extends AbstractActivity {

	RadioGroup radioGroup;

	Spinner dataTypeSpinner;

	public RadioButton monthRadio;

	RadioButton dayRadio;

	Button searchButton;

	Button confirmButton;

	WebView contentView;

	public EditText dateInput;

	/**
	 * One listener instance is attached to both searchButton and confirmButton.
	 */
	private View.OnClickListener searchClickListener = new BillQueryClickListener(this);

	private Handler handler = new BillHandler(this);

	

	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.billradiogroup);
		radioGroup.setOnCheckedChangeListener(new BillRadioCheckListener(this));

		dataTypeSpinner = (Spinner) findViewById(R.id.billdatatype);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"明细", "汇总", "汇总+明细" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataTypeSpinner.setAdapter(adapter);
		
		dayRadio = (RadioButton) findViewById(R.id.dayrb);
		monthRadio = (RadioButton) findViewById(R.id.monthrb);

		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(searchClickListener);

		contentView = (WebView) findViewById(R.id.contents);
		contentView.setHorizontalScrollBarEnabled(true);
		contentView.setHorizontalScrollbarOverlay(true);
		contentView.getSettings().setBuiltInZoomControls(false);
		
		confirmButton = (Button) findViewById(R.id.confirmzhangdan_btn);
		confirmButton.setOnClickListener(searchClickListener);
		// Starts disabled; nothing in this class enables it.
		confirmButton.setEnabled(false);
		

		dateInput = (EditText) findViewById(R.id.serchdateET);
		// With no input type and no focus, the soft keyboard never opens; date entry goes through
		// the touch listener instead.
		dateInput.setInputType(InputType.TYPE_NULL);
		dateInput.setFocusable(false);
		dateInput.setOnTouchListener(new BillEditTouchListener(this));

		// queryDate starts as today in QuoteUtils format and is copied into the field's text and
		// its tag.
		queryDate = QuoteUtils.formatDate(Calendar.getInstance());
		dateInput.setText(queryDate);
		dateInput.setTag(queryDate);
		
		dayRadio.setOnCheckedChangeListener(new BillCheckChangeListener(this));
	}
	
	/**
	 * Current query date. The day query sends it unchanged; the month query uses only its first
	 * six characters.
	 */
	private String queryDate;
	
	/**
	 * Maps spinner position to total_type: 0 ("明细") gives "1", 1 ("汇总") gives "2", and 2 ("汇总+明细")
	 * gives "0". The currency is fixed to "0".
	 */
	private void queryBills() {
		showLoadingDialog();
		
		String total_type = "1"; // 明细
		if (dataTypeSpinner.getSelectedItemPosition() == 1) {
			total_type = "2";
		} else if (dataTypeSpinner.getSelectedItemPosition() == 2) {
			total_type = "0";
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("total_type", total_type);
		// 币种：人民币
		params.put("money_type", "0");
		// Day mode sends the same date as start, begin and end. Month mode takes the first six
		// characters and appends "01" for the start and "31" for the end. A queryDate shorter than
		// six characters throws StringIndexOutOfBoundsException here.
		if (dayRadio.isChecked()) {
			params.put("start_date", queryDate);
			params.put("begin_date", queryDate);
			params.put("end_date", queryDate);
		} else {
			String month = queryDate.substring(0, 6);
			params.put("start_date", month+"01");
			params.put("begin_date", month+"01");
			params.put("end_date", month+"31");
		}

		RequestHelper.queryClientBillForPeriod(params, handler);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity
	 * #initContent(android.os.Bundle)
	 */
	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.trade_futures_bill_activity);
		initViews();
	}
	
	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.ftt_zhangdan);
	}
	
	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new BillDateSetListener(this);
	}

	public static WebView getContentView(BillActivity activity) {
		return activity.contentView;
	}

	public static Handler getHandler(BillActivity activity) {
		return activity.handler;
	}

	public static void handleOtherClick(BillActivity activity) {
		activity.queryBills();
	}

	public static String getDateBuffer(BillActivity activity) {
		return activity.queryDate;
	}

	public static String initDateBuffer(BillActivity activity, String date) {
		return activity.queryDate = date;
	}

	/**
	 * Concatenates onto queryDate and returns the result. Call initDateBuffer first, because
	 * appending to null yields text starting with "null".
	 */
	public static String appendDate(BillActivity activity, String part) {
		return activity.queryDate += part;
	}

	/**
	 * Stores the field into the inherited dateTimeInput and returns it.
	 */
	public static EditText setDateEdit(BillActivity activity, EditText edit) {
		return activity.dateTimeInput = edit;
	}




}
