/*
 * Menu list click handler that closes the activity's dialog with id 101, then calls
 * ActivityNavigator.openFuturesPaiming with the clicked item's title and its tag read as a short.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockSelectListener implements AdapterView.OnItemClickListener {

    final MyStockActivity activity;

    public MyStockSelectListener(MyStockActivity myStockActivity) {
        this.activity = myStockActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MenuItem2 menuItem = (MenuItem2) adapterView.getItemAtPosition(i);
        activity.dismissDialog(101);
        // The tag's text must parse as a short, or Short.parseShort throws NumberFormatException.
        ActivityNavigator.openFuturesPaiming(activity, menuItem.getTitle(activity).toString(), Short.parseShort(menuItem.getTag().toString()));
    }
}
