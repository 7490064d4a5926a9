/*
 * Orders StockQuote items for MyStockActivity by the activity's current sort type and direction,
 * which are read fresh on every comparison. Types 1 and 4 compare change percentages, while type 2
 * and unknown types treat all items as equal.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

import java.util.Comparator;

public class MyStockComparator implements Comparator {

    public MyStockComparator(MyStockActivity activity) {

        this.activity = activity;
    }

    public int compareItems(StockQuote lv, StockQuote rv) {

        int cmp = 0;

        switch (MyStockActivity.getSortType(activity)) {

            // 按照涨幅排序
            case 1:

                double lvRate = MyStockActivity.getChangePercent(activity, lv.getChangeRate());

                double rvRate = MyStockActivity.getChangePercent(activity, rv.getChangeRate());

                double delta = lvRate - rvRate;

                // A positive delta means lv has the larger change percent, and with isAscending
                // true the result is -1, so lv sorts first. For example, 3.0 against 1.5 gives
                // delta 1.5 and result -1, or 1 when isAscending is false.
                cmp =
                        MyStockActivity.isAscending(activity)
                                ? (delta > 0 ? -1 : (delta == 0 ? 0 : 1))
                                : (delta > 0 ? 1 : (delta == 0 ? 0 : -1));
                break;

            // Returning 0 makes every pair equal, so this type imposes no order.
            case 2:
                cmp = 0;
                break;

            case 4:

                double lvXgsgRate = MyStockActivity.getChangePercent(activity, lv.getChangeRate());

                double rvXgsgRate = MyStockActivity.getChangePercent(activity, rv.getChangeRate());

                double xgsgDelta = lvXgsgRate - rvXgsgRate;

                cmp =
                        MyStockActivity.isAscending(activity)
                                ? (xgsgDelta > 0 ? -1 : (xgsgDelta == 0 ? 0 : 1))
                                : (xgsgDelta > 0 ? 1 : (xgsgDelta == 0 ? 0 : -1));
                break;

            default:
                cmp = 0;
                break;
        }

        return cmp;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Object lhs, Object rhs) {

        // Both arguments must be StockQuote instances or the cast throws ClassCastException.
        return compareItems((StockQuote) lhs, (StockQuote) rhs);
    }

    final MyStockActivity activity;
}
