/*
 * Handles a tap on a row of a list in the activity: the tapped row's item is cast to MenuItem2,
 * the PAGED_MENU dialog is dismissed, and the item is then passed with the activity to
 * MenuItems.handleMenuItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public DialogItemClickListener(AbstractActivity paramAbstractActivity) {
        this.activity = paramAbstractActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        MenuItem2 localMenuItem = (MenuItem2) paramAdapterView.getItemAtPosition(paramInt);
        this.activity.dismissDialog(AbstractActivity.PAGED_MENU);
        MenuItems.handleMenuItem(this.activity, localMenuItem);
    }

    final AbstractActivity activity;
}
