package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

/**
 * Keeps a single period button selected. The previous selection is unchecked and set to white,
 * and the new one is set to black before the period changes.
 */
public class KlineToggleClickListener implements View.OnClickListener {

    final KlineActivity activity;

    public KlineToggleClickListener(KlineActivity klineActivity) {
        this.activity = klineActivity;
    }

    @Override
    public void onClick(View view) {
        ToggleButton button = (ToggleButton) view;
        // Nothing is unchecked on the first click, because no button is selected yet.
        if (KlineActivity.getSelectedPeriodButton(activity) != null) {
            if (KlineActivity.getSelectedPeriodButton(activity).getId() != view.getId()) {
                KlineActivity.getSelectedPeriodButton(activity).setChecked(false);
                KlineActivity.getSelectedPeriodButton(activity).setTextColor(Color.WHITE);
            } else {
                button.setChecked(true);
                button.setBackgroundResource(R.drawable.kline_toggle_btn_background);
            }
        }
        KlineActivity.setSelectedPeriodButton(activity, button);
        KlineActivity.getSelectedPeriodButton(activity).setTextColor(Color.BLACK);
        KlineActivity.selectPeriod(activity, view.getId());
    }
}
