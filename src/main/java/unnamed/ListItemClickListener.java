/*
 * Adapter item click listener that forwards each click to the list activity's onListItemClicked.
 * Because it casts the parent to ListView, it suits only ListView parents.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

public class ListItemClickListener implements AdapterView.OnItemClickListener {

    final AbstractListActivity activity;

    public ListItemClickListener(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListItemClicked((ListView) parent, view, position, id);
    }

}
