/*
 * Shows a startup screen with a version label, a status line and a progress bar, initialises the
 * application, and then starts a SplashConnectThread. When launchHome runs, it opens
 * HomeConfigActivity or PhoneNumLoginActivity and closes this screen. Other classes reach the
 * activity's private state through the public handler and connectTimeoutTask fields and through
 * the static accessors that take the activity as an argument. canLaunch makes the next screen
 * start at most once and is cleared on destroy. Dialogs cover a missing network, a WAP connection,
 * a failed server connection and an expired certificate.
 */
package com.wellebex.winner.application.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

import unnamed.NetworkHub;
import unnamed.NetworkSettingsListener;
import unnamed.SplashConnectThread;
import unnamed.SplashDismissListener;
import unnamed.SplashMessageHandler;
import unnamed.SplashNextRunnable;
import unnamed.SplashProgressRunnable;
import unnamed.SplashRetryListener;
import unnamed.SplashStatusUpdater;

public class SplashActivity extends Activity {

	private WinnerApplication app;
	private TextView versionText;
	private TextView loadingText;
	private ProgressBar progressBar;

	private final int retryCount = 3;
	/**
	 * Stays true until launchHome first runs or the activity is destroyed. After that, launchHome
	 * does nothing, so a second trigger cannot open the next screen again.
	 */
	private boolean canLaunch = true;
	private final int progressStart = 1;
	private final int progressMax = 100;

	/**
	 * Removed from handler both in launchHome and in cancelPendingTasks, so a queued run never
	 * fires after either one.
	 */
	private Runnable launchDelayTask = new SplashNextRunnable(this);

	/**
	 * Public so other classes can post or remove it; launchHome, cancelPendingTasks and
	 * showConnectFailedDialog all remove it from handler.
	 */
	public Runnable connectTimeoutTask = new SplashProgressRunnable(this);

	/**
	 * Also receives the replies that sendActivePacket asks NetworkHub to deliver.
	 */
	public Handler handler = new SplashMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("SplashActivity", "***START***");

		app = (WinnerApplication) this.getApplication();
		setContentView(R.layout.splash_activity);

		loadingText = (TextView) this.findViewById(R.id.splash_text3);
		versionText = (TextView) this.findViewById(R.id.splash_text1);
		progressBar = (ProgressBar) this.findViewById(R.id.progress);
		// Starts at 5 out of progressMax (100); launchHome jumps it to 100.
		progressBar.setProgress(5);

		loadingText.setText("加载本地数据");
		app.init(this);

		String nefVersion = app.getConfig().getValue("version_client");
		versionText.setText("Version: " + nefVersion);

		// Started only after app and every view field are assigned, so any use of the static
		// accessors finds them set.
		new SplashConnectThread(this).start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Keeps a late launchHome call from starting the next screen after this activity is gone.
		canLaunch = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Cancels network work and pending callbacks, then still defers to the default
			// handling, so Back behaves as usual.
			cancelPendingTasks();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showStatus(final String status) {
		// The text change goes through handler as a SplashStatusUpdater instead of setting the
		// view here.
		handler.post(new SplashStatusUpdater(this, status));
	}

	/**
	 * When noReminder is true nothing is shown. Otherwise the WAP wording replaces the default
	 * message if the active connection is WAP.
	 */
	private void showNetworkDialog(boolean noReminder) {
		String msg = "网络连接不可用,请到系统设置中打开网络连接!";
		if (!noReminder) {
			boolean wap = isWapConnection(getApplicationContext());

			if (wap) {
				msg = "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。";
			}

			// Any failure while building or showing the dialog is printed and swallowed, so the
			// caller carries on.
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setCancelable(true).setTitle("网络不可用").setMessage(msg);
				NetworkSettingsListener listener = new NetworkSettingsListener(
						this);
				builder.setPositiveButton("设置", listener);
				builder.setNegativeButton(android.R.string.cancel, listener);
				builder.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * True only when an active network is connected and its extra info contains "wap" in any case,
	 * e.g. "CMWAP" lowercases to "cmwap" and matches. A missing manager, no active network or null
	 * extra info all give false.
	 */
	private boolean isWapConnection(Context context) {
		boolean isWap = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return isWap;
		} else {
			NetworkInfo ni = manager.getActiveNetworkInfo();
			if (ni != null) {
				if ((ni.getExtraInfo() != null) && (ni.isConnected())) {
					isWap = ni.getExtraInfo().toLowerCase().contains("wap");
				}
			}
		}
		return isWap;
	}

	private void launchHome() {
		if (canLaunch) {
			canLaunch = false;
			// Both pending tasks are removed before leaving, so neither fires once the next screen
			// starts.
			handler.removeCallbacks(launchDelayTask);
			progressBar.setProgress(progressMax);
			showStatus("启动主页...");
			handler.removeCallbacks(connectTimeoutTask);
			Intent i = new Intent();

			Class<?> cs;
			// With is_forbidden_reg set, the connection manager's telephone is copied into config
			// and home opens regardless of login. Otherwise the login state picks home or the
			// phone login screen.
			if (app.getConfig().getBooleanValue("is_forbidden_reg")) {
				app.getConfig().setValue("user_telephone", app.getConnectionManager().getUserTelephone());
				cs = HomeConfigActivity.class;
			} else {
				if (app.getConnectionManager().isLoggedIn()) {
					cs = HomeConfigActivity.class;
				} else {
					cs = PhoneNumLoginActivity.class;
				}
			}
			i.setClass(this.getApplicationContext(), cs);
			startActivity(i);
			// Finishing removes the splash from the back stack, so Back on the next screen does
			// not return here.
			finish();
		}
	}

	private void showCertExpiredDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("信息提示").setMessage("证书失效，请重新注册激活！");
		builder.setPositiveButton("确定", new SplashDismissListener(this));
		builder.show();
	}

	/**
	 * Builds the packet from the stored phone and certificate with action code 3; the reply
	 * arrives on handler.
	 */
	public void sendActivePacket() {
		MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
		String phoneNumber = WinnerApplication.getInstance().getConfig()
				.getValue("user_telephone");
		String certificate = WinnerApplication.getInstance().getConfig()
				.getValue("user_cert");
		packet.setMobileTel(phoneNumber);
		packet.setActionIn(3);
		packet.setCertificate(certificate);
		NetworkHub.sendPacket(packet, handler);
	}

	/**
	 * Always returns true.
	 */
	public boolean cancelPendingTasks() {
		NetworkHub.closeAll();
		handler.removeCallbacks(launchDelayTask);
		handler.removeCallbacks(connectTimeoutTask);
		return true;
	}

	public void showConnectFailedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("信息提示").setMessage("连接服务器失败，再次尝试连接？");
		SplashRetryListener listener = new SplashRetryListener(this);
		builder.setPositiveButton("连接", listener);
		builder.setNegativeButton("退出", listener);
		// The dialog is shown only while the activity is not finishing; the timeout task is
		// removed either way.
		if (!this.isFinishing()) {
			builder.show();
		}
		handler.removeCallbacks(connectTimeoutTask);
	}

	/**
	 * The static methods below expose private fields and methods to classes that hold a
	 * SplashActivity reference.
	 */
	public static void postStatus(SplashActivity activity, String str) {
		activity.showStatus(str);
	}

	public static WinnerApplication getApp(SplashActivity activity) {
		return activity.app;
	}

	public static void postNetworkDialog(SplashActivity activity,
			boolean noReminder) {
		activity.showNetworkDialog(noReminder);
	}

	public static Runnable getLaunchDelayTask(SplashActivity activity) {
		return activity.launchDelayTask;
	}

	public static TextView getLoadingText(SplashActivity activity) {
		return activity.loadingText;
	}

	public static void callLaunchHome(SplashActivity activity) {
		activity.launchHome();
	}

	public static ProgressBar getProgressBar(SplashActivity activity) {
		return activity.progressBar;
	}

	/**
	 * Returns canLaunch: true while launchHome has not yet run and the activity has not been
	 * destroyed.
	 */
	public static boolean isLaunching(SplashActivity activity) {
		return activity.canLaunch;
	}

	public static void callShowCertExpiredDialog(SplashActivity activity) {
		activity.showCertExpiredDialog();
	}
}
