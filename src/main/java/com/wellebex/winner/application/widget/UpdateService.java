/*
 * Runs one widget refresh pass per start. With no network it shows the disconnected state; with no
 * stored phone it shows the unregistered state; otherwise it requests news when none is cached. It
 * then sets an alarm to start itself again with UPDATE_ALL 5 seconds later and stops. The news
 * request replies to updateHandler; showNews buffers items and schedules refreshTask every 5
 * seconds, and pushLatestNews renders one item to every widget. widgetIds is static, set by the
 * provider's onUpdate or reloaded from AppWidgetManager on UPDATE_ALL starts.
 */
package com.wellebex.winner.application.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.UpdateServiceHandler;
import unnamed.UpdateTimerTask;
import unnamed.UserInfoStore;

public class UpdateService extends Service {

	/**
	 * Guards writes through setWidgetIds.
	 */
	private static Object lock = new Object();
	private static int widgetIds[];
	private static boolean updating = false;

	private static boolean loaded = false;

	private static List<StockQuote> pendingItems = null;
	/**
	 * Static, so a later instance started by the alarm still sees earlier news and skips
	 * refetching.
	 */
	private static List<String[]> newsItems = null;
	protected static List<StockQuote> cachedItems = new ArrayList<>();

	Timer refreshTimer;
	Timer retryTimer = new Timer();
	short protocolCode = 20019;
	int failCount = 0;
	String userPhone = null;
	List<String[]> newsBuffer = new ArrayList<>();
	boolean hasNews = false;

	public Handler updateHandler = new UpdateServiceHandler(this);
	public int updateCounter = 0;

	TimerTask refreshTask = new UpdateTimerTask(this);

	public static void setWidgetIds(int[] widgetIds) {
		synchronized (lock) {
			UpdateService.widgetIds = widgetIds;
		}
	}

	/**
	 * Wi-Fi merely enabled counts as available without checking its connection. Otherwise there
	 * must be an active network: null extra info counts as available, else it must be connected
	 * and its extra info must not contain "wap" (e.g. "cmnet" passes, "cmwap" fails).
	 */
	private boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifi = isWifiEnabled(context);
		if (wifi) {
			result = true;
		} else {
			if (connManager == null) {
				return result;
			} else {
				NetworkInfo activeNetworkInfo = connManager
						.getActiveNetworkInfo();
				if (activeNetworkInfo != null) {
					Log.d("当前默认的连接信息", String.valueOf(activeNetworkInfo.getExtraInfo()));
					if (activeNetworkInfo.getExtraInfo() == null) {
						result = true;
					} else {
						if (activeNetworkInfo.isConnected()
								&& activeNetworkInfo.getExtraInfo()
										.toLowerCase().contains("wap") == false) {
							result = true;
						} else {
							result = false;
						}
					}
				} else {
					result = false;
				}
			}
		}

		return result;
	}

	private boolean isWifiEnabled(Context context) {
		WifiManager mgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return mgr.isWifiEnabled();
	}

	public static List getNewsItems() {
		return newsItems;
	}

	private void fetchNews() {
		// Read fresh on each call; onStart calls this only after confirming the phone is stored.
		userPhone = UserInfoStore.getInstance(getApplicationContext()).getString("user_telephone", null);
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile_tel", userPhone);
		RequestHelper.sendInfoQuery(params, protocolCode, updateHandler);
	}

	/**
	 * Keeps the latest news and shows one item after another every 5 s.
	 */
	public void showNews(String[][] items) {
		// Items are appended, so repeated calls grow the buffer; newsItems aliases the same list,
		// so getNewsItems sees later additions.
		newsBuffer.addAll(Arrays.asList(items));
		newsItems = newsBuffer;
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		// A TimerTask can be scheduled only once, so showNews must run at most once per service
		// instance.
		refreshTimer.schedule(refreshTask, 0, 5000);
	}

	public void showOfflineWidgets() {
		Log.d("UpdateService", "当前网络不可用，输出提示信息！");
		RemoteViews updateViews;
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		// widgetIds must be set before this runs; every stored id gets the same disconnected
		// views.
		for (int i = 0; i < widgetIds.length; i++) {
			int widgetId = widgetIds[i];
			updateViews = StockAppWidgetProvider.showDisconnectedWidget(this,
					widgetManager, widgetId);
			if (updateViews != null) {
				widgetManager.updateAppWidget(widgetId, updateViews);
			}
		}
	}

	/**
	 * counter must be a valid index into aux; every widget receives that same item.
	 */
	public void pushLatestNews(List<String[]> aux, int counter) {
		Log.d("UpdateService", "更新最新资讯" + String.valueOf(aux.size()) + "个");

		RemoteViews updateViews;
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		for (int i = 0; i < widgetIds.length; i++) {
			int widgetId = widgetIds[i];
			updateViews = StockAppWidgetProvider.buildNewsViews(this,
					widgetManager, widgetId, aux.get(counter));
			if (updateViews != null) {
				widgetManager.updateAppWidget(widgetId, updateViews);
			}
		}
	}

	public void showUnactivatedWidgets() {
		Log.d("UpdateService", "用户没有手机激活，输出提示信息！");
		RemoteViews updateViews;
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		for (int i = 0; i < widgetIds.length; i++) {
			int widgetId = widgetIds[i];
			updateViews = StockAppWidgetProvider.showUnregisteredWidget(this,
					widgetManager, widgetId);
			if (updateViews != null) {
				widgetManager.updateAppWidget(widgetId, updateViews);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		retryTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		// Alarm-driven starts reload the ids from the system, so those passes do not depend on ids
		// stored by onUpdate.
		if (intent != null && "com.wellebex.widget.UPDATE_ALL".equals(intent
				.getAction())) {
			int thisAppWidgetIds[] = widgetManager
					.getAppWidgetIds(new ComponentName(this,
							StockAppWidgetProvider.class));
			setWidgetIds(thisAppWidgetIds);
		}

		if (!isNetworkAvailable(this)) {
			Log.d("UpdateService", "当前网络连接不可用");
			showOfflineWidgets();
		} else {
			if (UserInfoStore.getInstance(getApplicationContext())
					.getString("user_telephone", null) == null) {
				showUnactivatedWidgets();
			} else {
				// News is fetched only when nothing is cached; otherwise the pass only
				// reschedules.
				if (newsItems == null || newsItems.size() == 0) {
					Log.d("UpdateService", "开始读取最新资讯！");
					fetchNews();
					Log.d("UpdateService", "最新资讯读取结束！");
				}
			}
		}

		// Schedule the next update with AlarmManager
		Intent idintent = new Intent("com.wellebex.widget.UPDATE_ALL");
		idintent.setClass(this, UpdateService.class);
		PendingIntent pendingServiceIntent = PendingIntent.getService(this, 0,
				idintent, 0);
		Time timeNow = new Time();
		// The next run is now plus 5000 ms; parsing the string of 5000L yields 5000 again.
		// toMillis(true) ignores daylight-saving adjustments.
		timeNow.set(System.currentTimeMillis()
				+ Long.parseLong(String.valueOf(5000L)));
		long nextUpdateInMillis = timeNow.toMillis(true);
		Log.d("UpdateService", "request next update at " + nextUpdateInMillis);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP fires even while the device sleeps, and set replaces any alarm with an equal
		// PendingIntent, so only one future pass is pending.
		alarmMgr.set(AlarmManager.RTC_WAKEUP, nextUpdateInMillis, pendingServiceIntent);

		// Each pass ends by stopping the service; the alarm just set starts the next pass.
		this.stopSelf();
	}
}
