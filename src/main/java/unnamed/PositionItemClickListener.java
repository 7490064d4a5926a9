package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangItemActivity;

/**
 * Every click goes to the shared menu handler, so each clickable view needs a MenuItem2.
 */
public class PositionItemClickListener implements View.OnClickListener {


    final DangQianChiCangItemActivity activity;

    public PositionItemClickListener(DangQianChiCangItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                MenuItems.handleMenuItem(activity, (MenuItem2) v.getTag());
            break;
        }
    }
}
