/*
 * Toggles a stock-editing row between its normal state and its delete-ready state when the left
 * icon is tapped. It animates the delete button in or out over 300 ms and swaps the icon and the
 * drag handle. It records the new state in the activity's checked map under the row's label, which
 * EditMyStockAdapter reads when it rebuilds the row.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

class StockCheckClickListener implements View.OnClickListener {

    final EditMyStockAdapter adapter;
    final StockItemViewHolder holder;

    StockCheckClickListener(EditMyStockAdapter editMyStockAdapter, StockItemViewHolder itemViewHolder) {
        this.adapter = editMyStockAdapter;
        this.holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        // A row whose holder has no delete button does nothing.
        if (holder.deleteButton != null) {
            TextView deleteButton = holder.deleteButton;
            Animation animation;
            // The button's current visibility, not the map, decides which way the row toggles.
            if (deleteButton.getVisibility() == View.GONE) {
                animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.push_right_in);
                animation.setDuration(300);
                deleteButton.setAnimation(animation);
                deleteButton.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageResource(R.drawable.delbtn2);
                holder.dragIcon.setVisibility(View.GONE);
                // The map is keyed by label text, so two rows with the same label share one state.
                EditMyStockActivity.getCheckedStates(adapter.activity).put(holder.label.getText().toString(), true);
            } else {
                animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.push_right_out);
                animation.setDuration(300);
                deleteButton.setAnimation(animation);
                holder.dragIcon.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                ((ImageView) view).setImageResource(R.drawable.delbtn1);
                holder.dragIcon.setVisibility(View.VISIBLE);
                EditMyStockActivity.getCheckedStates(adapter.activity).put(holder.label.getText().toString(), false);
            }
        }
    }
}
