package com.wellebex.winner.application.hsactivity.trade.stock;

import static standin.AppDriver.idleUntil;
import static standin.AppDriver.next;
import static standin.AppDriver.shownAfter;
import static standin.AppDriver.text;
import static standin.AppDriver.type;

import android.app.Activity;
import android.app.ProgressDialog;

import com.wellebex.stockwinner.xhqh.R;

import org.robolectric.shadows.ShadowDialog;

import standin.AppDriver;

/** The stock trade tests' steps, each done through the screens as a user would. */
class StockTradeScreens {

	/** Logs in to the stock account and returns the trade home. */
	static Activity login(String password) {
		AppDriver.login(0, "10001", password);
		Activity home = next();
		// The home is returned only once its loading dialog is gone.
		waitLoaded();
		return home;
	}

	/** Presses a trade home button and returns its screen once its first answer has arrived. */
	static <T extends Activity> T menu(Activity home, int button) {
		home.findViewById(button).performClick();
		T screen = next();
		waitLoaded();
		return screen;
	}

	/** Runs the main looper until no loading dialog shows. */
	static void waitLoaded() {
		// The wait ends at once when there is no dialog at all, or when the latest dialog is not a
		// progress dialog.
		idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()), 10000);
	}

	/**
	 * Places a limit order on the buy or sell screen and returns what the screen says after
	 * confirming.
	 */
	static String order(Activity home, int button, String code, String price, String amount) {
		home.findViewById(button).performClick();
		BuyStockActivity screen = next();
		type(screen, R.id.code_name_et, code);
		// The amount shows digits only once the quote has answered. Price and amount are typed
		// after that, over what the quote filled in.
		idleUntil(() -> text(screen, R.id.sell_buy_tv).matches("\\d+"), 10000);
		type(screen, R.id.price_et, price);
		type(screen, R.id.amount_et, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		// Returns whichever message follows the confirmation, acceptance or refusal.
		return shownAfter(AppDriver::confirm);
	}
}
