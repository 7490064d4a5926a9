/*
 * Reacts to a bank being chosen by rebuilding the currency spinner from the bank rows the activity
 * loaded. Each row whose name matches the chosen item's text adds a currency label, a money-type
 * code and a password mode. The password fields are then refreshed. Nothing happens until the bank
 * rows exist.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;

import java.util.ArrayList;
import java.util.List;

public class BankFuturesSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BankFuturesActivity outerActivity;

	public BankFuturesSpinnerListener(BankFuturesActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg) {
		if (BankFuturesActivity.getBankRows(outerActivity) != null) {
			// The bank is matched by its displayed text, so the spinner's item view must be a
			// TextView showing the bank name.
			String currBK = ((TextView) view).getText().toString();
			List<String> currentC = new ArrayList<String>();
			// This list is refilled in step with currentC, so currency spinner position n maps to
			// code n. The submit click reads codes by that position.
			BankFuturesActivity.getMoneyTypeCodes(outerActivity).clear();
			for (String[] bankRow : BankFuturesActivity.getBankRows(outerActivity)) {
				if (currBK.equals(bankRow[0])) {
					// Codes "0", "1" and "2" show as RMB, US dollar and Hong Kong dollar. Any
					// other code is shown as it is.
					String currencyName = "0".equals(bankRow[1]) ? "人民币" : "1".equals(bankRow[1]) ? "美元"
							: "2".equals(bankRow[1]) ? "港币" : bankRow[1];
					currentC.add(currencyName);
					BankFuturesActivity.getMoneyTypeCodes(outerActivity).add(bankRow[1]);
					// The mode is set on every matching row, so for a bank with several rows the
					// last row's password requirement wins.
					BankFuturesActivity.setTransferMode(outerActivity, BankFuturesActivity.parseSelection(outerActivity, bankRow[3]));
				}
			}
			String[] currentCs = new String[currentC.size()];
			currentC.toArray(currentCs);

			ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(outerActivity,
					android.R.layout.simple_spinner_item, currentCs);
			currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			BankFuturesActivity.getCurrencySpinner(outerActivity).setAdapter(currencyAdapter);
			// The password fields follow the selected bank's mode, so they are refreshed after
			// every change.
			BankFuturesActivity.refreshPasswordMode(outerActivity);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
