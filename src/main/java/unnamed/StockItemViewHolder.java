/*
 * Holds one stock-editing row's views so that its click listeners can reach the label, the icons
 * and the delete button.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class StockItemViewHolder {

    public TextView label;
    ImageView leftIcon;
    ImageView dragIcon;
    TextView deleteButton;

    StockItemViewHolder() {
    }

}
