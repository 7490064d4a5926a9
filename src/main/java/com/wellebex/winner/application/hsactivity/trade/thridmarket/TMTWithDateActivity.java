/*
 * Abstract base for list screens filtered by a start and end date: checkListView compares the two
 * date fields and, when the range is valid, clears the list and calls the subclass's loadList.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.TMTWithDateClickListener;

public abstract class TMTWithDateActivity extends TradeListActivity {

  protected String defaultDate = "";
  private View.OnClickListener clickListener = new TMTWithDateClickListener(this);
  protected EditText startDateEt;
  protected EditText endDateEt;

  protected abstract boolean loadList();

  /**
   * Points the inherited dateTimeInput at the given field and returns that field.
   */
  public static EditText setInputField(TMTWithDateActivity activity, EditText et) {
    activity.dateTimeInput = et;
    return et;
  }

  /**
   * Dates are compared as integers, e.g. start 0301 and end 0215 give 215 < 301 and show the
   * message; text that is not an integer throws from parseInt before the try. The result is true
   * whenever loadList returns without throwing, whatever it returns.
   */
  @Override
  public final boolean checkListView() {
    boolean result = false;
    String startDate = this.startDateEt.getText().toString();
    String endDate = this.endDateEt.getText().toString();

    int start = Integer.parseInt(startDate);
    if (Integer.parseInt(endDate) < start) {
      this.showMessage("截止时间不能早于起始时间！");
    } else {
      this.setListAdapter((ListAdapter) null);
      try {
        loadList();
        result = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

}
