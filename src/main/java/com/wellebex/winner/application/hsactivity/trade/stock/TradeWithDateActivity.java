/*
 * Base screen for trade queries limited by a start and an end date held as yyyyMMdd strings.
 * initContent finds the two date fields, makes them tap-only, attaches one shared click listener
 * to them and to the search button, and fills in default dates before the superclass setup runs. A
 * private field holds a date field that the listener classes read and write through the static
 * accessors, and getDateSetListener supplies the picker callback. checkListView checks the range,
 * clears the list and then hands the query to the subclass through doQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.wellebex.stockwinner.xhqh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.TradeWithDateClickListener;
import unnamed.TradeWithDateDateSetListener;

public abstract class TradeWithDateActivity extends TradeListActivity
{
  protected String defaultDate = "";
  protected EditText startDateEt;
  protected EditText endDateEt;
  private EditText currentDateEt;
  /**
   * The same listener instance is attached to both date fields and to the search button in
   * initContent.
   */
  private View.OnClickListener clickListener = new TradeWithDateClickListener(this);

  /**
   * Parses both strings as yyyyMMdd and divides the millisecond difference by 86400000 (one day),
   * truncating toward zero. A second date 31 days after the first gives 31, and a second date
   * earlier than the first gives a negative count. If either string fails to parse, the stack
   * trace is printed and 0 is returned.
   */
  public static int daysBetween(String paramString1, String paramString2)
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    long l = 0L;
    try
    {
      Date localDate = localSimpleDateFormat.parse(paramString1);
      l = ((localSimpleDateFormat.parse(paramString2).getTime() - localDate.getTime()) / 86400000L);
    }
    catch (ParseException localParseException)
    {
      localParseException.printStackTrace();
    }
    return (int)l;
  }

  // Accessors for the date field currently being edited, used by the listeners.
  public static EditText getCurrentDateEt(TradeWithDateActivity paramTradeWithDateActivity)
  {
    return paramTradeWithDateActivity.currentDateEt;
  }

  public static EditText setCurrentDateEt(TradeWithDateActivity paramTradeWithDateActivity, EditText paramEditText)
  {
    paramTradeWithDateActivity.currentDateEt = paramEditText;
    return paramEditText;
  }

  protected abstract boolean doQuery();

  /**
   * Returns false with a message when the range is rejected. Otherwise it clears the list and runs
   * doQuery, returning true whenever doQuery does not throw, whatever value doQuery returns.
   */
  @Override
  public final boolean checkListView()
  {
    String str1 = this.startDateEt.getText().toString();
    String str2 = this.endDateEt.getText().toString();
    // yyyyMMdd strings order numerically in date order, so an integer comparison finds an end
    // before the start. The check is skipped when either field is blank.
    if ((str1.trim().length() > 0) && (str2.trim().length() > 0) && (Integer.parseInt(str2) < Integer.parseInt(str1)))
    {
      showMessage("截止时间不能早于起始时间！");
      return false;
    }
    // For a blank or unparsable field daysBetween returns 0, so this limit only rejects two valid
    // dates more than 30 days apart.
    if (daysBetween(str1, str2) > 30)
    {
      showMessage("查询间隔不超过30天！");
      return false;
    }
    // The old adapter is removed first, so rows from the previous range are dropped before the new
    // query runs.
    setListAdapter((ListAdapter) null);
    try
    {
      doQuery();
      return true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }

  @Override
  protected DatePickerDialog.OnDateSetListener getDateSetListener()
  {
    return new TradeWithDateDateSetListener(this);
  }

  /**
   * The views must be looked up before initDefaultDates, which writes into them. The superclass
   * initContent is called last.
   */
  @Override
  public void initContent(Bundle paramBundle)
  {
    setContentView(R.layout.trade_withdate_activity);
    this.startDateEt = ((EditText)findViewById(R.id.startdateET));
    this.endDateEt = ((EditText)findViewById(R.id.enddateET));
    // TYPE_NULL and no focus keep the soft keyboard from opening; both date fields are set only
    // through the click listener and the date picker.
    this.startDateEt.setInputType(InputType.TYPE_NULL);
    this.startDateEt.setOnClickListener(this.clickListener);
    this.startDateEt.setFocusable(false);
    this.endDateEt.setInputType(InputType.TYPE_NULL);
    this.endDateEt.setOnClickListener(this.clickListener);
    this.endDateEt.setFocusable(false);
    ((Button)findViewById(R.id.search_btn)).setOnClickListener(this.clickListener);
    initDefaultDates();
    super.initContent(paramBundle);
  }

  protected void initDefaultDates()
  {
    // The end date is yesterday (now minus 86400000 ms), and the start is 604800000 ms, seven
    // days, before that. This span sits well inside the 30-day limit in checkListView.
    long l = System.currentTimeMillis() - 86400000L;
    Date localDate = new Date(l);
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTime(localDate);
    // Calendar field 1 is YEAR, 2 is the zero-based MONTH (hence the +1) and 5 is DAY_OF_MONTH.
    // Month and day are zero-padded to two digits, so month index 2 and day 5 become 03 and 05,
    // giving an eight-character yyyyMMdd string.
    String str1 = new StringBuilder().append(String.valueOf(localCalendar.get(1))).append(localCalendar.get(2) + 1 > 9 ? String.valueOf(localCalendar.get(2) + 1) : "0" + (1 + localCalendar.get(2))).append(localCalendar.get(5) > 9 ? String.valueOf(localCalendar.get(5)) : "0" + String.valueOf(localCalendar.get(5))).toString();
    localCalendar.setTime(new Date(l - 604800000L));
    String str2 = new StringBuilder().append(String.valueOf(localCalendar.get(1))).append(localCalendar.get(2) + 1 > 9 ? String.valueOf(localCalendar.get(2) + 1) : "0" + (1 + localCalendar.get(2))).append(localCalendar.get(5) > 9 ? String.valueOf(localCalendar.get(5)) : "0" + String.valueOf(localCalendar.get(5))).toString();
    this.startDateEt.setText(str2);
    this.endDateEt.setText(str1);
  }
}
