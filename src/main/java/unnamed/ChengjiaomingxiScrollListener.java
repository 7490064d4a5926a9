/*
 * Reacts only when the detail list comes to rest while the activity's page number is 1; scrolling
 * in progress does nothing. Resting at the top either shows a first-page message or turns
 * auto-scroll off. Resting on the last row either shows a last-page message or turns auto-scroll
 * on. All state is read through the activity's static accessors.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

import java.util.Calendar;

public class ChengjiaomingxiScrollListener implements AbsListView.OnScrollListener
{
  final ChengjiaomingxiActivity activity;

  public ChengjiaomingxiScrollListener(ChengjiaomingxiActivity paramChengjiaomingxiActivity)
  {
    this.activity = paramChengjiaomingxiActivity;
  }

  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
  }

  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    if ((paramInt == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (ChengjiaomingxiActivity.getPageNumber(this.activity) == 1))
    {
      if (ChengjiaomingxiActivity.getDetailList(this.activity).getFirstVisiblePosition() == 0)
      {
        // Offsets are compared in steps of 50: a page offset of 50 or less gives 50 - 50 = 0, so
        // the message is shown and auto-scroll is left alone.
        if (ChengjiaomingxiActivity.getPageOffset(this.activity) - 50 <= 0)
          this.activity.showMessage("已到第一页！");
        else
          ChengjiaomingxiActivity.disableAutoScrollFor(this.activity);
      }
      else if (ChengjiaomingxiActivity.getDetailList(this.activity).getLastVisiblePosition() == ChengjiaomingxiActivity.getDetailList(this.activity).getCount() - 1)
      {
        Calendar localCalendar = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. The message needs both to be at
        // least 15 and the page offset plus 50 to reach the tick offset, e.g. 15:20 with page
        // offset 200 and tick offset 250.
        if ((localCalendar.get(11) >= 15) && (localCalendar.get(12) >= 15) && (ChengjiaomingxiActivity.getPageOffset(this.activity) + 50 >= ChengjiaomingxiActivity.getTickOffset(this.activity)))
          this.activity.showMessage("已到最后一页！");
        else
          ChengjiaomingxiActivity.enableAutoScrollFor(this.activity);
      }
    }
  }
}
