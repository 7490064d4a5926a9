/*
 * Switches the keyboard's futures panel to one of four exchange groups. The tapped tab's id
 * decides which pair of row layouts is shown while the other three pairs are hidden. It also tells
 * the owner which exchange index is selected and takes the matching list from owner.futuresGroups.
 * When that group holds exactly one entry, the field is cleared and the entry is inserted
 * directly, the same clear-then-insert sequence KeyButtonClearClickListener uses.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

class FuturesCategoryClickListener implements View.OnClickListener {

	FuturesCategoryClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		View dlFirst = owner.contentView
				.findViewById(R.id.linearLayout_futures_dl_first);
		View dlSecond = owner.contentView
				.findViewById(R.id.linearLayout_futures_dl_second);
		View zzFirst = owner.contentView
				.findViewById(R.id.linearLayout_futures_zz_first);
		View zzSecond = owner.contentView
				.findViewById(R.id.linearLayout_futures_zz_second);
		View shFirst = owner.contentView
				.findViewById(R.id.linearLayout_futures_sh_first);
		View shSecond = owner.contentView
				.findViewById(R.id.linearLayout_futures_sh_second);
		View zjFirst = owner.contentView
				.findViewById(R.id.linearLayout_futures_zj_first);
		View zjSecond = owner.contentView
				.findViewById(R.id.linearLayout_futures_zj_second);
		// Stays null for an id outside the four tabs. In that case no layout changes and nothing
		// is inserted.
		List<String> futures = null;
		// Each branch sets all eight layouts explicitly, so rows left visible by the previous
		// selection are hidden again.
		if (v.getId() == R.id.futures_name_dl) {
			// 大连
			dlFirst.setVisibility(View.VISIBLE);
			dlSecond.setVisibility(View.VISIBLE);
			zzFirst.setVisibility(View.GONE);
			zzSecond.setVisibility(View.GONE);
			shFirst.setVisibility(View.GONE);
			shSecond.setVisibility(View.GONE);
			zjFirst.setVisibility(View.GONE);
			zjSecond.setVisibility(View.GONE);
			// Groups are keyed by the strings 0 to 3, in the same order as the index passed to
			// selectFuturesExchange. Dalian is group 0 and exchange 0.
			futures = owner.futuresGroups.get("0");
			owner.selectFuturesExchange(0);
		} else if (v.getId() == R.id.futures_name_zz) {
			// 郑州
			dlFirst.setVisibility(View.GONE);
			dlSecond.setVisibility(View.GONE);
			zzFirst.setVisibility(View.VISIBLE);
			zzSecond.setVisibility(View.VISIBLE);
			shFirst.setVisibility(View.GONE);
			shSecond.setVisibility(View.GONE);
			zjFirst.setVisibility(View.GONE);
			zjSecond.setVisibility(View.GONE);
			futures = owner.futuresGroups.get("1");
			owner.selectFuturesExchange(1);
		} else if (v.getId() == R.id.futures_name_sh) {
			// 上海
			dlFirst.setVisibility(View.GONE);
			dlSecond.setVisibility(View.GONE);
			zzFirst.setVisibility(View.GONE);
			zzSecond.setVisibility(View.GONE);
			shFirst.setVisibility(View.VISIBLE);
			shSecond.setVisibility(View.VISIBLE);
			zjFirst.setVisibility(View.GONE);
			zjSecond.setVisibility(View.GONE);
			futures = owner.futuresGroups.get("2");
			owner.selectFuturesExchange(2);
		} else if (v.getId() == R.id.futures_name_zj) {
			// 中金
			dlFirst.setVisibility(View.GONE);
			dlSecond.setVisibility(View.GONE);
			zzFirst.setVisibility(View.GONE);
			zzSecond.setVisibility(View.GONE);
			shFirst.setVisibility(View.GONE);
			shSecond.setVisibility(View.GONE);
			zjFirst.setVisibility(View.VISIBLE);
			zjSecond.setVisibility(View.VISIBLE);
			futures = owner.futuresGroups.get("3");
			owner.selectFuturesExchange(3);
		}

		// A missing group, or one with several entries, stops after the panel switch. A one-entry
		// group is entered at once and replaces any existing text.
		if (futures != null && futures.size() == 1) {
			View focus = owner.activity.getCurrentFocus();
			if (owner.useCodeEdit) {
				focus = owner.codeEdit;
			}

			if (focus instanceof EditText) {
				((EditText) focus).setText("");
			}
			// The suggestion adapter is dropped before insertText so stale results do not remain
			// beside the new code.
			if (owner.useCodeEdit) {
				owner.stockList.setAdapter(null);
			}
			owner.insertText(futures.get(0));
		}
	}

}
