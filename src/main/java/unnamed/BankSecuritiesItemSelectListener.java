/*
 * Rebuilds the currency spinner whenever a different bank is chosen on the transfer screen. It
 * scans the activity's bank table for rows whose name matches the chosen label. For each match it
 * collects a display name and the raw currency code at the same positions, and sets the activity's
 * password mode from the row's fourth column via parseMode. The password rows are updated last,
 * after the new adapter is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行选择变化的监听事件。
 * 负责更新币种下拉选框的数据
 */
public class BankSecuritiesItemSelectListener implements AdapterView.OnItemSelectedListener {
	private final BankSecuritiesActivity activity;

	public BankSecuritiesItemSelectListener(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Selections made before the bank list has been stored do nothing.
		if (BankSecuritiesActivity.getBankInfos(activity) == null) {
			return;
		}
		String selectName = ((TextView) view).getText().toString();
		List<String> temp = new ArrayList<String>();
		// Cleared first so codes from the previous bank never mix with the new ones.
		BankSecuritiesActivity.getMoneyTypeCodes(activity).clear();
		// 遍历银行数据
		for (String[] bankItems : BankSecuritiesActivity.getBankInfos(activity)) {
			if (selectName.equals(bankItems[0])) {
				// Codes "0", "1" and "2" map to RMB, US dollar and Hong Kong dollar labels; other
				// codes are displayed unchanged.
				temp.add("0".equals(bankItems[1]) ? "人民币" : "1"
						.equals(bankItems[1]) ? "美元"
						: "2".equals(bankItems[1]) ? "港币" : bankItems[1]);
				BankSecuritiesActivity.getMoneyTypeCodes(activity).add(bankItems[1]);
				// When several rows match, each overwrites the mode, so the last matching row's
				// mode stays in effect.
				BankSecuritiesActivity.setMode(activity, BankSecuritiesActivity.parseMode(activity, bankItems[3]));
			}
		}
		// 同时也改变相应的币种列表
		String[] moneyTypeName = new String[temp.size()];
		temp.toArray(moneyTypeName);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, moneyTypeName);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		BankSecuritiesActivity.getMoneyTypeSpinner(activity).setAdapter(adapter);
		// The password rows follow the selected bank's mode, so they are refreshed afterwards.
		BankSecuritiesActivity.updatePwdRows(activity);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
