/*
 * Menu list click handler that closes the activity's dialog with id 7, then passes the clicked
 * item to MenuItems.handleMenuItem. The list's items must be MenuItem2 instances, or the cast
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockItemClickListener implements AdapterView.OnItemClickListener {

    final MyStockActivity activity;

    public MyStockItemClickListener(MyStockActivity myStockActivity) {
        this.activity = myStockActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MenuItem2 menuItem = (MenuItem2) adapterView.getItemAtPosition(i);
        activity.dismissDialog(7);
        MenuItems.handleMenuItem(activity, menuItem);
    }
}
