/*
 * Click listener for the dated query screen: the search button runs checkListView, and any other
 * view is recorded as the activity's input field before dialog id 4 is opened.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTWithDateActivity;

/**
 * 三板交易按键事件监听器。
 *
 */
public class TMTWithDateClickListener implements View.OnClickListener {

    final TMTWithDateActivity activity;

    public TMTWithDateClickListener(TMTWithDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            activity.checkListView();
        } else {
            // Every other view this listener is attached to must be an EditText, or the cast
            // throws.
            TMTWithDateActivity.setInputField(activity, (EditText) v);
            activity.showDialog(4);
        }
    }

}
