/*
 * List adapter for the stock-editing screen that builds each row from item_list_element and binds
 * its text through the activity. Each row shows either the delete button or the drag handle,
 * depending on its checked state. That state lives in the activity's map keyed by the row's label
 * text, which StockCheckClickListener also writes. StockDeleteClickListener removes rows by the
 * position captured here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

import java.util.ArrayList;

public class EditMyStockAdapter extends ArrayAdapter<String> {

    final EditMyStockActivity activity;
    private ArrayList<String> items;

    public EditMyStockAdapter(EditMyStockActivity editMyStockActivity, ArrayList arrayList) {
        super(editMyStockActivity, R.layout.item_list_element, arrayList);
        this.activity = editMyStockActivity;
        this.items = arrayList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        // A new row and holder are built on every call instead of reusing the passed view, so each
        // row gets fresh listeners bound to position i.
        StockItemViewHolder itemViewHolder = new StockItemViewHolder();
        inflate = this.activity.getLayoutInflater().inflate(R.layout.item_list_element, viewGroup, false);
        itemViewHolder.label = (TextView) inflate.findViewById(R.id.label);

        itemViewHolder.leftIcon = (ImageView) inflate.findViewById(R.id.left_id);
        itemViewHolder.dragIcon = (ImageView) inflate.findViewById(R.id.dragId);

        itemViewHolder.deleteButton = (TextView) inflate.findViewById(R.id.delBtn);
        // setMinimumHeight takes raw pixels, so 60 is not scaled for screen density.
        inflate.setMinimumHeight(60);

        itemViewHolder.deleteButton.setOnClickListener(new StockDeleteClickListener(this, i));
        itemViewHolder.leftIcon.setOnClickListener(new StockCheckClickListener(this, itemViewHolder));

        // bindRow must run before the lookup below, because the lookup uses the label text as the
        // map key.
        EditMyStockActivity.bindRow(activity, itemViewHolder, i);

        // A label with no entry in the map counts as unchecked, and the null test guards the
        // Boolean unboxing.
        if (EditMyStockActivity.getCheckedStates(activity).get(itemViewHolder.label.getText().toString()) != null
                && (Boolean) EditMyStockActivity.getCheckedStates(activity).get(itemViewHolder.label.getText().toString())) {
            itemViewHolder.leftIcon.setImageResource(R.drawable.delbtn2);
            itemViewHolder.deleteButton.setVisibility(View.VISIBLE);
            itemViewHolder.dragIcon.setVisibility(View.GONE);
        } else {
            itemViewHolder.leftIcon.setImageResource(R.drawable.delbtn1);
            itemViewHolder.deleteButton.setVisibility(View.GONE);
            itemViewHolder.dragIcon.setVisibility(View.VISIBLE);
        }
        return inflate;
    }
}
