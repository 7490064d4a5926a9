/*
 * Applies a drag-and-drop move to both the adapter rows and the saved code array, then writes the
 * codes back as one comma-separated string. Both are moved with the same from and to indexes, so
 * they stay aligned only if they were aligned before.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

public class EditMyStockMoveListener implements OnItemMoveListener {

    final EditMyStockActivity activity;

    public EditMyStockMoveListener(EditMyStockActivity editMyStockActivity) {
        this.activity = editMyStockActivity;
    }

    @Override
    public void onItemMove(int fromIndex, int toIndex) {
        // Nothing is moved or saved until the adapter exists.
        if (EditMyStockActivity.getAdapter(activity) != null) {
            String str = EditMyStockActivity.getAdapter(activity).getItem(fromIndex);
            EditMyStockActivity.getAdapter(activity).remove(str);
            EditMyStockActivity.getAdapter(activity).insert(str, toIndex);
            String[] codes = activity.getWinnerApp().getConnectionManager().getMyStocks();
            int k;
            String temp;
            int i1;
            // Shift the codes between the two indexes by one and put the moved code in the gap,
            // e.g. [A,B,C,D] moving 3 to 1 gives [A,D,B,C].
            if (fromIndex > toIndex) {
                temp = codes[fromIndex];
                for (k = fromIndex; k > toIndex; k--) codes[k] = codes[(k - 1)];
                codes[toIndex] = temp;
            } else {
                temp = codes[fromIndex];
                for (k = fromIndex; k < toIndex; k++) codes[k] = codes[(k + 1)];
                codes[toIndex] = temp;
            }
            // Join with commas and strip the trailing one, e.g. [A,D,B,C] becomes "A,D,B,C"; an
            // empty array saves an empty string.
            temp = "";
            int i = codes.length;
            for (i1 = 0; i1 < i; i1++) {
                String str2 = codes[i1];
                temp = temp + str2 + ",";
            }
            if (temp.endsWith(",")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            activity.getWinnerApp().getConnectionManager().saveMyStocks(temp);
        }
    }
}
