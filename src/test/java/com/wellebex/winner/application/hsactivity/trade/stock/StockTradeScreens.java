package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.idleUntil;
import static standin.AppDriver.nextStarted;
import static standin.AppDriver.open;
import static standin.AppDriver.texts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.BehindLicence;
import standin.StandIn;

/** The stock trade tests' steps, each done through the screens as a user would. */
class StockTradeScreens {

	/** Starts the stand-in and the app's links behind the licence step, both as the splash would. */
	static StandIn start() throws Exception {
		StandIn standIn = BehindLicence.standIn();
		BehindLicence.install();
		return standIn;
	}

	/** Logs in to the stock account and returns the trade home. */
	static Activity login(String password) throws Exception {
		AppDriver.login(0, "10001", password);
		Activity home = next();
		waitLoaded();
		return home;
	}

	/** Opens the screen the app started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() throws Exception {
		Intent intent = nextStarted();
		return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Presses a trade home button and returns its screen once its first answer has arrived. */
	static <T extends Activity> T menu(Activity home, int button) throws Exception {
		home.findViewById(button).performClick();
		T screen = next();
		waitLoaded();
		return screen;
	}

	/** Runs the main looper until no loading dialog shows. */
	static void waitLoaded() {
		idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()), 10000);
	}

	/** Does the step and returns the text of the toast or message dialog it brings. */
	static String shownAfter(Runnable step) {
		int toasts = ShadowToast.shownToastCount();
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		step.run();
		idleUntil(() -> ShadowToast.shownToastCount() > toasts || message() != dialog && message() != null, 10000);
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : String.valueOf(shadowOf((AlertDialog) message()).getMessage());
	}

	private static Dialog message() {
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	/** Presses OK on the latest dialog. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/**
	 * Places a limit order on the buy or sell screen and returns what the screen says after
	 * confirming.
	 */
	static String order(Activity home, int button, String code, String price, String amount) throws Exception {
		home.findViewById(button).performClick();
		BuyStockActivity screen = next();
		type(screen, R.id.code_name_et, code);
		idleUntil(() -> text(screen, R.id.sell_buy_tv).matches("\\d+"), 10000);
		type(screen, R.id.price_et, price);
		type(screen, R.id.amount_et, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		return shownAfter(StockTradeScreens::confirm);
	}

	/** The texts of a screen's list rows. */
	static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}
}
