package standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.sites.SiteSelectActivity;
import com.wellebex.winner.application.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The tests' driver: starts screens as the app does, runs the main looper, reads what shows. */
public class AppDriver {

	public static WinnerApplication app() {
		return (WinnerApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts a screen; the first one also does what the splash screen does first (app.init). */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// With no intent, an explicit one for the screen's class is built.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
		// app.init runs only while getInstance() is null, so only a test's first screen does it.
		if (WinnerApplication.getInstance() == null)
			app().init(controller.get());
		return controller.setup().get();
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(type, null);
	}

	/**
	 * Runs the main looper until the condition holds (the stand-in answers on other threads). The
	 * time allowed is three times the given one, for a loaded machine.
	 */
	public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		// The deadline is three times the given time: 10000 allows 30 s.
		long end = System.currentTimeMillis() + 3 * timeoutMs;
		while (true) {
			// Idling every round runs the results other threads posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting; shown: " + shown());
			try {
				// A short sleep lets the other threads progress without a busy spin.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The latest toast's text and the latest dialog's message, for what a screen refused. */
	public static String shown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ShadowToast.getTextOfLatestToast() + " / " + (dialog == null ? null : shadowOf(dialog).getMessage());
	}

	/** Does the step and returns the text of the toast or message dialog (not a loading one) it brings. */
	public static String shownAfter(Runnable step) {
		// Taken before the step, so only a new toast or a new non-loading dialog counts as its
		// answer.
		int toasts = ShadowToast.shownToastCount();
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		step.run();
		// && binds tighter than ||: a new toast, or a message dialog that is new and not a loading
		// one.
		idleUntil(() -> ShadowToast.shownToastCount() > toasts || message() != dialog && message() != null, 10000);
		// If a toast and a dialog both arrived, the toast wins.
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : String.valueOf(shadowOf((AlertDialog) message()).getMessage());
	}

	private static Dialog message() {
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Progress dialogs count as no dialog, so a loading dialog is never taken for the answer.
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	/** Presses OK on the latest dialog. */
	public static void confirm() {
		// Throws if no dialog was ever shown. The idle runs what the button's click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Intent nextStarted() {
		// Each call takes the next started intent off the queue and returns null when none is
		// left, so an intent is read once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the screen the app started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() {
		Intent intent = nextStarted();
		try {
			return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen the app started last, which must be of the given class. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** Starts the app from its launcher screen and follows what it opens until the given screen. */
	public static <T extends Activity> T startUntil(Class<T> target) {
		// Splash intents are opened as they come because the splash has to run for the start to go
		// on. Other screens are passed over until the target appears, for up to 60 s.
		open(SiteSelectActivity.class);
		Intent[] found = new Intent[1];
		idleUntil(() -> {
			Intent next = nextStarted();
			if (next != null && next.getComponent().getClassName().equals(SplashActivity.class.getName()))
				open(SplashActivity.class, next);
			else if (next != null && next.getComponent().getClassName().equals(target.getName()))
				found[0] = next;
			return found[0] != null;
		}, 20000);
		return open(target, found[0]);
	}

	public static void type(Activity screen, int field, String text) {
		((TextView) screen.findViewById(field)).setText(text);
	}

	public static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** The texts of the visible TextViews (buttons and fields included), in layout order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of a list screen's rows. */
	public static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		// Gives an empty list while the adapter is not set.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	/** Taps a list screen's row, as a user does. */
	public static void tap(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		// A null convertView makes the adapter build a fresh row. Position and id are both the row
		// index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	private static void collect(View view, StringBuilder out) {
		// Hidden and gone views, with everything inside them, add no text.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts add no separator, so a label with an empty value shows only the label.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append(" | ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	/**
	 * Logs in to trading through the app's own login screen; tab 0 stock, 1 futures, 2 margin (the
	 * order of winner_config's trade kinds). Returns the login screen.
	 */
	public static LoginActivity login(int tab, String account, String password) {
		LoginActivity login = open(LoginActivity.class);
		Spinner type = (Spinner) login.findViewById(com.wellebex.stockwinner.xhqh.R.id.tradetypespinner);
		type.setSelection(tab);
		// Lets the spinner's selection be handled before the fields are filled.
		shadowOf(Looper.getMainLooper()).idle();
		login.accountEdit.setText(account);
		login.passwordEdit.setText(password);
		// When a captcha is shown, its own code is typed back.
		if (login.captchaView != null)
			login.captchaEdit.setText(login.captchaView.getCode());
		login.findViewById(com.wellebex.stockwinner.xhqh.R.id.login_btn).performClick();
		// No progress dialog means the click sent nothing, and shown() tells what the screen said
		// instead.
		if (login.progressDialog == null)
			throw new AssertionError("login not sent: " + shown());
		// Done once the login screen finishes or its progress dialog closes.
		idleUntil(() -> login.isFinishing() || !login.progressDialog.isShowing(), 10000);
		return login;
	}
}
