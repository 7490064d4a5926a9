package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

/**
 * Click handler that only forwards to the activity's submitExercise; the clicked view is
 * ignored.
 */
public class QuanZhengClickListener implements View.OnClickListener {
    final QuanZhengActivity activity;

    public QuanZhengClickListener(QuanZhengActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(View v) {
	activity.submitExercise();
    }
}
