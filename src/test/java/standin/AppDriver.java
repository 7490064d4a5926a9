package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The tests' driver: starts screens as the app does, runs the main looper, reads what shows. */
public class AppDriver {

	public static WinnerApplication app() {
		return (WinnerApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts a screen; the first one also does what the splash screen does first (app.init). */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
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
		long end = System.currentTimeMillis() + 3 * timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The latest toast's text and the latest dialog's message, for what a screen refused. */
	public static String shown() {
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " / "
				+ (dialog == null ? null : shadowOf(dialog).getMessage());
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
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
		shadowOf(Looper.getMainLooper()).idle();
		login.accountEdit.setText(account);
		login.passwordEdit.setText(password);
		if (login.captchaView != null)
			login.captchaEdit.setText(login.captchaView.getCode());
		login.findViewById(com.wellebex.stockwinner.xhqh.R.id.login_btn).performClick();
		if (login.progressDialog == null)
			throw new AssertionError("login not sent: " + shown());
		idleUntil(() -> login.isFinishing() || !login.progressDialog.isShowing(), 10000);
		return login;
	}
}
