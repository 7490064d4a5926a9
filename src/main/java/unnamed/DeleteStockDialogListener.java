/*
 * Confirms or cancels removing the activity's current stock from the saved stock list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

public class DeleteStockDialogListener implements DialogInterface.OnClickListener {

    public DeleteStockDialogListener(AbstractActivity activity) {

        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     *
     * @see DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Only the positive button deletes and the negative button only dismisses; any other
        // button value does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {

            // The activity passed in must be an AbstractStockActivity or this cast throws. When
            // there is no current stock, nothing is removed.
            StockQuote stock = ((AbstractStockActivity) activity).getStockQuote();

            if (stock != null) {

                activity.getWinnerApp().getConnectionManager().removeMyStock(stock.getCode());

                activity.showMessage("删除成功 ");

                // After removal, the context menu is rebuilt with no click listener.
                activity.setupContextMenu((View.OnClickListener) null);
            }

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {

            dialog.dismiss();
        }
    }

    final AbstractActivity activity;
}
