/*
 * Shows a debt-change list with start and end date fields that can't be typed into. Taps on them
 * and on the search button go to SearchClickListener, and DateSetListener writes back the picked
 * dates. Both listeners share currentDateEt through the static accessors. initContent sets up the
 * views first and then lets TradeListActivity finish. checkListView sends the debt-change query to
 * the inherited messageHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.DateSetListener;
import unnamed.RequestHelper;
import unnamed.SearchClickListener;

public class FuZBDLSActivity extends TradeListActivity
{
	protected EditText startDateEt;
	protected EditText endDateEt;
	protected String EMPTY_DATE = "";
	/**
	 * The date field a picked date should go into; null until a listener sets it through
	 * setCurrentDateEt.
	 */
	private EditText currentDateEt;

	private View.OnClickListener clickListener = new SearchClickListener(this);

	/**
	 * Lets DateSetListener and SearchClickListener read and change which field is being edited.
	 */
	public static EditText getCurrentDateEt(FuZBDLSActivity activity)
	{
		return activity.currentDateEt;
	}

	public static EditText setCurrentDateEt(FuZBDLSActivity activity, EditText editText)
	{
		return activity.currentDateEt = editText;
	}

	@Override
	public boolean checkListView()
	{
		showLoadingDialog();
		RequestHelper.queryDebtChanges(messageHandler);
		return false;
	}

	public void initViews()
	{
		// setContentView happens here, so initViews must run before any findViewById in this
		// class.
		setContentView(R.layout.trade_stocklist_activity);
		startDateEt = ((EditText) findViewById(R.id.startdateET));
		endDateEt = ((EditText) findViewById(R.id.enddateET));
		// TYPE_NULL together with setFocusable(false) stops typing, so dates can only be set
		// through the click listener.
		startDateEt.setInputType(InputType.TYPE_NULL);
		startDateEt.setOnClickListener(this.clickListener);
		startDateEt.setFocusable(false);
		endDateEt.setInputType(InputType.TYPE_NULL);
		endDateEt.setOnClickListener(this.clickListener);
		endDateEt.setFocusable(false);
		Button localButton = (Button) findViewById(R.id.search_btn);
		// The search button shares the same listener as both date fields, so SearchClickListener
		// must tell the three views apart.
		localButton.setOnClickListener(clickListener);
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		detailTitleId = R.string.gfxq;
		// the date fields exist only after the views are set up
		initViews();
		Map<String, String> localHashMap = new HashMap<String, String>();
		String begin_date = startDateEt.getText().toString();
		localHashMap.put("start_date", begin_date);
		localHashMap.put("begin_date", begin_date);
		localHashMap.put("end_date", endDateEt.getText().toString());
		// The parent is initialised only after the layout and date fields are in place.
		super.initContent(savedInstanceState);

	}

	@Override
	public CharSequence getAppTitle()
	{
		return getResources()
				.getString(R.string.rr_fzbdls);
	}

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener()
	{
		// Each call returns a new DateSetListener tied to this activity.
		return new DateSetListener(this);
	}
}
