/*
 * When a bank is picked, rebuilds the currency spinner from the activity's bank table and records
 * that bank's password requirement. Each row whose first column equals the chosen label adds a
 * display name and a raw currency code. These go into two lists at the same positions, so a
 * currency spinner position later indexes the code list directly. The visible rows are refreshed
 * once the new adapter is in place.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行选择变化的监听事件，负责更新币种下拉选框的数据
 */
public class BankPostBalanceItemSelectListener implements
		AdapterView.OnItemSelectedListener {
	private final BankPostBalanceActivity activity;

	public BankPostBalanceItemSelectListener(
			BankPostBalanceActivity bankPostBalanceActivity) {
		this.activity = bankPostBalanceActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Before the bank table is loaded, a selection changes nothing, not even the currency
		// codes.
		if (BankPostBalanceActivity.getBankTable(activity) == null) {
			return;
		}
		// Matching uses the shown label text, so the selected item view must be a TextView or the
		// cast throws.
		String selectName = ((TextView) view).getText().toString();
		List<String> temp = new ArrayList<String>();
		// Cleared first so codes from the previously selected bank do not survive the rebuild.
		BankPostBalanceActivity.getMoneyTypeCodes(activity).clear();
		// 遍历银行数据
		for (String[] bankItems : BankPostBalanceActivity.getBankTable(activity)) {
			if (selectName.equals(bankItems[0])) {
				// Codes "0", "1" and "2" get RMB, US dollar and Hong Kong dollar labels; any other
				// code is shown as is, e.g. "3" appears as 3.
				temp.add("0".equals(bankItems[1]) ? "人民币" : "1"
						.equals(bankItems[1]) ? "美元"
						: "2".equals(bankItems[1]) ? "港币" : bankItems[1]);
				BankPostBalanceActivity.getMoneyTypeCodes(activity).add(
						bankItems[1]);
				// With several matching rows, the last one's fifth column is the requirement left
				// in effect.
				BankPostBalanceActivity.setBankPwdRequire(activity, bankItems[4]);
			}
		}
		// 同时也改变相应的币种列表
		String[] moneyTypeName = new String[temp.size()];
		temp.toArray(moneyTypeName);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, moneyTypeName);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		BankPostBalanceActivity.getMoneyTypeSpinner(activity).setAdapter(adapter);
		// The visible rows follow the newly chosen bank's requirement, so they are refreshed after
		// the adapter changes.
		BankPostBalanceActivity.refreshRows(activity);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
