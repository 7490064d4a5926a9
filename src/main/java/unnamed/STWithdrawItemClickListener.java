/*
 * Selects the clicked row in STWithdrawActivity's query and asks whether to withdraw it. The
 * view's tag must be an Integer row index. Both buttons get getOkListener, so that listener must
 * tell them apart by its which argument.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

public class STWithdrawItemClickListener implements View.OnClickListener {
	final STWithdrawActivity activity;

	public STWithdrawItemClickListener(STWithdrawActivity dlg) {
		activity = dlg;
	}

	@Override
	public void onClick(View v) {
		//取得当前所选的序号
		STWithdrawActivity.getQuery(activity).setIndex(((Integer)v.getTag()).intValue());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("警告");
		builder.setMessage("是否撤单");
		builder.setPositiveButton("确定",activity.getOkListener());
		builder.setNegativeButton("取消", activity.getOkListener());
		builder.show();
	}
}
