/*
 * Flips the ascending flag of MyStockActivity on each click and re-sorts by the current sort type.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockSortClickListener implements View.OnClickListener {

    public MyStockSortClickListener(MyStockActivity activity) {

        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // With sort type 0 the click is ignored, leaving the direction unchanged.
        if (MyStockActivity.getSortType(activity) == 0) {
            return;
        }

        // Each click reverses the direction, so two clicks restore the original direction of
        // comparison.
        MyStockActivity.setAscending(
                activity,
                !MyStockActivity.isAscending(activity));

        MyStockActivity.sortByType(
                activity,
                MyStockActivity.getSortType(activity));
    }

    final MyStockActivity activity;
}
