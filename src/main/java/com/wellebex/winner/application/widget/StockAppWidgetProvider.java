/*
 * Builds RemoteViews for the home-screen widget. These cover a reset state with "----"
 * placeholders in five quote rows, a disconnected banner, an unregistered banner, a one-line news
 * entry, and four navigation buttons. UpdateService calls the static builders and pushes their
 * results through AppWidgetManager. onUpdate binds navigation for each id and restarts
 * UpdateService with the new ids; onDisabled stops the service and cancels its repeating alarm.
 */
package com.wellebex.winner.application.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.info.DisplayContent;
import com.wellebex.winner.application.hsactivity.info.ZonghezixunActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.splash.SplashActivity;

import java.util.Random;

/**
 * Implementation of App Widget functionality.
 */
public class StockAppWidgetProvider extends AppWidgetProvider {
	public static int defaultStyleId = 1;
	public static int defaultLayoutId = 1;

	public static RemoteViews showDisconnectedWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_winner_provider);

		// Reset runs first because it hides the unconnection banner; it is made visible only
		// afterwards.
		resetAllViews(views, appWidgetManager, appWidgetId);
		setNavigationIntents(context, views);
		views.setViewVisibility(R.id.unconnection, android.view.View.VISIBLE);

		return views;
	}

	public static RemoteViews buildNewsViews(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId, String[] item) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_winner_provider);

		// A news item needs at least seven fields: 0 is the serial number, 2 the date and 6 the title.
		if (item != null && item.length > 6) {
			Intent clickIntent = new Intent(context, DisplayContent.class);
			clickIntent.putExtra("request_key", 0);
			clickIntent.putExtra("info_serial", item[0]);
			clickIntent.putExtra("content_title_key", item[6]);
			clickIntent.putExtra("info_date", item[2]);
			// Intent equality ignores extras, so a random action makes each click intent distinct.
			// Otherwise PendingIntent.getActivity with request code 0 and flags 0 would hand back
			// an earlier intent carrying stale news extras.
			clickIntent.setAction(String.valueOf(new Random().nextInt()));
			PendingIntent pendingClickIntent = PendingIntent.getActivity(
					context, 0, clickIntent, 0);
			String text = item[6];
			text = text + "   " + item[2];
			// Shown text is cut to 18 characters. For example, a 10-character title plus 3 spaces
			// plus a 10-character date gives 23 characters, so only the first 5 of the date
			// remain.
			if (text.length() > 18) {
				text = text.substring(0, 18);
			}
			views.setTextViewText(R.id.newzixun, text);
			views.setOnClickPendingIntent(R.id.zixunline, pendingClickIntent);
		} else {
			// Missing or short items leave the views without news text or a click target.
			Log.d("StockAppWidgetProvider", "未从服务器端得到最新资讯！");
		}

		return views;
	}

	/**
	 * Mutates the passed views in place and returns the same object. Each row gets placeholder
	 * text, its up marker shown, and its down marker and line hidden. Both status banners are
	 * hidden.
	 */
	public static RemoteViews resetAllViews(RemoteViews trendViews,
			AppWidgetManager appWidgetManager, int appWidgetId) {

		trendViews.setTextViewText(R.id.firstname, "----");
		trendViews.setTextViewText(R.id.firstnumber, "----");
		trendViews.setTextViewText(R.id.firstprice, "----");
		trendViews.setTextViewText(R.id.firstupfudu, "----");
		trendViews.setTextViewText(R.id.firstupfudulv, "----");
		trendViews.setTextViewText(R.id.firstdownfudu, "----");
		trendViews.setTextViewText(R.id.firstdownfudulv, "----");
		trendViews.setViewVisibility(R.id.firstdown, android.view.View.GONE);
		trendViews.setViewVisibility(R.id.firstup, android.view.View.VISIBLE);
		trendViews.setViewVisibility(R.id.firstline, android.view.View.GONE);

		trendViews.setTextViewText(R.id.secondname, "----");
		trendViews.setTextViewText(R.id.secondnumber, "----");
		trendViews.setTextViewText(R.id.secondprice, "----");
		trendViews.setTextViewText(R.id.secondupfudu, "----");
		trendViews.setTextViewText(R.id.secondupfudulv, "----");
		trendViews.setTextViewText(R.id.seconddownfudu, "----");
		trendViews.setTextViewText(R.id.seconddownfudulv, "----");
		trendViews.setViewVisibility(R.id.seconddown, android.view.View.GONE);
		trendViews.setViewVisibility(R.id.secondup, android.view.View.VISIBLE);
		trendViews.setViewVisibility(R.id.secondline, android.view.View.GONE);

		trendViews.setTextViewText(R.id.thirdname, "----");
		trendViews.setTextViewText(R.id.thirdnumber, "----");
		trendViews.setTextViewText(R.id.thirdprice, "----");
		trendViews.setTextViewText(R.id.thirdupfudu, "----");
		trendViews.setTextViewText(R.id.thirdupfudulv, "----");
		trendViews.setTextViewText(R.id.thirddownfudu, "----");
		trendViews.setTextViewText(R.id.thirddownfudulv, "----");
		trendViews.setViewVisibility(R.id.thirddown, android.view.View.GONE);
		trendViews.setViewVisibility(R.id.thirdup, android.view.View.VISIBLE);
		trendViews.setViewVisibility(R.id.thirdline, android.view.View.GONE);

		trendViews.setTextViewText(R.id.fourname, "----");
		trendViews.setTextViewText(R.id.fournumber, "----");
		trendViews.setTextViewText(R.id.fourprice, "----");
		trendViews.setTextViewText(R.id.fourupfudu, "----");
		trendViews.setTextViewText(R.id.fourupfudulv, "----");
		trendViews.setTextViewText(R.id.fourdownfudu, "----");
		trendViews.setTextViewText(R.id.fourdownfudulv, "----");
		trendViews.setViewVisibility(R.id.fourdown, android.view.View.GONE);
		trendViews.setViewVisibility(R.id.fourup, android.view.View.VISIBLE);
		trendViews.setViewVisibility(R.id.fourline, android.view.View.GONE);

		trendViews.setTextViewText(R.id.fivename, "----");
		trendViews.setTextViewText(R.id.fivenumber, "----");
		trendViews.setTextViewText(R.id.fiveprice, "----");
		trendViews.setTextViewText(R.id.fiveupfudu, "----");
		trendViews.setTextViewText(R.id.fiveupfudulv, "----");
		trendViews.setTextViewText(R.id.fivedownfudu, "----");
		trendViews.setTextViewText(R.id.fivedownfudulv, "----");
		trendViews.setViewVisibility(R.id.fivedown, android.view.View.GONE);
		trendViews.setViewVisibility(R.id.fiveup, android.view.View.VISIBLE);
		trendViews.setViewVisibility(R.id.fiveline, android.view.View.GONE);

		trendViews.setViewVisibility(R.id.unconnection, android.view.View.GONE);
		trendViews.setViewVisibility(R.id.unregister, android.view.View.GONE);

		return trendViews;
	}

	public static RemoteViews showUnregisteredWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_winner_provider);

		resetAllViews(views, appWidgetManager, appWidgetId);
		setNavigationIntents(context, views);
		// Shown after the reset, for the same reason as the unconnection banner in the
		// disconnected state.
		views.setViewVisibility(R.id.unregister, android.view.View.VISIBLE);

		// Tapping the unregistered banner opens SplashActivity.
		Intent clickIntent = new Intent(context, SplashActivity.class);
		PendingIntent pendingClickIntent = PendingIntent.getActivity(context,
				0, clickIntent, 0);
		views.setOnClickPendingIntent(R.id.unregister, pendingClickIntent);

		return views;
	}

	/**
	 * updateAppWidget receives views that carry only the navigation click targets, so the widget
	 * shows its layout defaults plus working buttons.
	 */
	public static void bindNavigationButtons(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_winner_provider);

		setNavigationIntents(context, views);
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Each intent targets a different activity class, so all four use request code 0 without one
	 * PendingIntent replacing another.
	 */
	private static void setNavigationIntents(Context context, RemoteViews views) {
		Intent gupiaoIntent = new Intent(context, MyStockActivity.class);
		PendingIntent pendingGupiaoIntent = PendingIntent.getActivity(context,
				0, gupiaoIntent, 0);
		views.setOnClickPendingIntent(R.id.navigateGupiao, pendingGupiaoIntent);

		Intent intent = new Intent(context, FuturesPaiming.class);
		PendingIntent pendingClickIntent = PendingIntent.getActivity(context,
				0, intent, 0);
		views.setOnClickPendingIntent(R.id.navigateQihuo, pendingClickIntent);

		Intent clickIntent = new Intent(context, ZonghezixunActivity.class);
		PendingIntent pendingzixunIntent = PendingIntent.getActivity(context,
				0, clickIntent, 0);
		views.setOnClickPendingIntent(R.id.navigateZixun, pendingzixunIntent);

		Intent jiaoyiIntent = new Intent(context, LoginActivity.class);
		PendingIntent pendingjiaoyiIntent = PendingIntent.getActivity(context,
				0, jiaoyiIntent, 0);
		views.setOnClickPendingIntent(R.id.navigatejiaoyi, pendingjiaoyiIntent);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// The last widget instance is gone, so the refresh service is stopped and its next start
		// (the UPDATE_ALL alarm it sets on each pass) is cancelled.
		Intent intent = new Intent(context, UpdateService.class);
		context.stopService(intent);
		// Action and class must match those UpdateService uses when it sets its alarm. That makes
		// the PendingIntent equal to the scheduled one, so cancel removes it.
		Intent alarmIntent = new Intent("com.wellebex.widget.UPDATE_ALL");
		alarmIntent.setClass(context, UpdateService.class);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getService(context, 0, alarmIntent, 0));
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			bindNavigationButtons(context, appWidgetManager, appWidgetId);
		}

		// Ids are stored statically before the service starts, so its pass loops over these
		// widgets.
		UpdateService.setWidgetIds(appWidgetIds);
		Intent starter = new Intent(context, UpdateService.class);
		// Stopping first means a running service is destroyed and the start creates a new
		// instance, so its per-instance timers and counters begin fresh.
		context.stopService(starter);
		context.startService(starter);
	}
}
