/*
 * Handles a pick in the stock dropdown list. It moves the single checked radio button to the
 * picked row, puts that row's code into the code field and closes the list dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.STXialaView;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockDropdownItemListener implements AdapterView.OnItemClickListener {
    final BuyStockActivity activity;

    public BuyStockDropdownItemListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        STXialaView xialaView = (STXialaView) view;

        String code = xialaView.getStockCodeView().getText().toString();

        // The previously picked row is unchecked first so that only one radio stays checked. On
        // the first pick nothing is remembered yet, so this step is skipped.
        if (BuyStockActivity.getSelectedRadio(activity) != null) {
            BuyStockActivity.getSelectedRadio(activity).setChecked(false);
        }
        xialaView.getRadioButton().setChecked(true);
        BuyStockActivity.setSelectedRadio(activity, xialaView.getRadioButton());

        BuyStockActivity.getCodeEdit(activity).setText(code);

        activity.listDialog.dismiss();
    }
}
