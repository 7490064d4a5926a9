/*
 * Creates the app widget as a launcher would and checks what it shows and opens. createWidget
 * reads the provider info named in the manifest and creates the widget through Robolectric's
 * ShadowAppWidgetManager. It then saves 600000 in the configure screen and starts UpdateService
 * from the second service intent the application started. The service is kept in a field so stop
 * can cancel its refresh timer after each test. One test runs without sign-in; the other registers
 * a certificate and stores a signed-in user first.
 */
package com.wellebex.winner.application.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.*;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.info.DisplayContent;
import com.wellebex.winner.application.hsactivity.info.ZonghezixunActivity;
import com.wellebex.winner.application.hsactivity.other.noAction;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.splash.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import standin.BehindLicence;

/** The app widget: created on the home screen, configured, filled by its update service. */
@RunWith(RobolectricTestRunner.class)
public class StockAppWidgetTest {

	@Rule
	public BehindLicence licence = new BehindLicence();

	static final String ANDROID = "http://schemas.android.com/apk/res/android";
	UpdateService service;

	@After
	public void stop() {
		// The timer exists only once createWidget has started the service; cancelling it keeps it
		// from firing after the test.
		if (service != null && service.refreshTimer != null)
			service.refreshTimer.cancel();
	}

	/**
	 * Adds the widget as the home screen does, from the provider info the manifest names, runs its
	 * configure screen and the service it starts.
	 */
	View createWidget() throws Exception {
		ActivityInfo receiver = app().getPackageManager().getReceiverInfo(new ComponentName(app(), StockAppWidgetProvider.class), PackageManager.GET_META_DATA);
		XmlResourceParser info = app().getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		// Skips ahead to the first start tag, the provider element whose attributes are read next.
		while (info.next() != XmlResourceParser.START_TAG)
			;
		assertEquals(StockAppWidgetConfigure.class.getName(), info.getAttributeValue(ANDROID, "configure"));
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		// The widget is given the provider's initialLayout, or 0 if that attribute is missing.
		int id = widgets.createWidget(StockAppWidgetProvider.class, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
		StockAppWidgetConfigure configure = open(StockAppWidgetConfigure.class,
				new Intent(app(), StockAppWidgetConfigure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		type(configure, R.id.appwidget_stock_code, "600000");
		configure.findViewById(R.id.appwidget_stock_save_button).performClick();
		// A configure screen must return RESULT_OK for the host to keep the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		assertEquals("600000", StockAppWidgetConfigure.loadStockCode(app()));
		// The first started service is skipped; the second carries the update intent.
		shadowOf(app()).getNextStartedService();
		Intent update = shadowOf(app()).getNextStartedService();
		service = Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1).get();
		return widgets.getViewFor(id);
	}

	static void assertOpens(View widget, int button, Class<?> screen) {
		widget.findViewById(button).performClick();
		// The button starts an activity, which is checked by its class name.
		assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void unregisteredUserGetsEmptyRowsAndButtonsThatOpenTheirScreens() throws Exception {
		View widget = createWidget();
		assertEquals("----", ((TextView) widget.findViewById(R.id.firstprice)).getText().toString());
		assertEquals("----", ((TextView) widget.findViewById(R.id.fivename)).getText().toString());
		// Without sign-in, the unregister entry is shown and opens the splash screen.
		assertEquals(View.VISIBLE, widget.findViewById(R.id.unregister).getVisibility());
		assertOpens(widget, R.id.unregister, SplashActivity.class);
		assertOpens(widget, R.id.navigateGupiao, MyStockActivity.class);
		assertOpens(widget, R.id.navigateQihuo, FuturesPaiming.class);
		assertOpens(widget, R.id.navigateZixun, ZonghezixunActivity.class);
		assertOpens(widget, R.id.navigatejiaoyi, LoginActivity.class);
		// removing the last widget ends the service's refresh alarm
		AlarmManager alarms = app().getSystemService(AlarmManager.class);
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
		// onDisabled is what the system calls when the last instance is removed; here it is called
		// directly.
		new StockAppWidgetProvider().onDisabled(app());
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void registeredUserGetsTheLatestNews() throws Exception {
		// The certificate is registered for the phone number, so the sign-in stored below is
		// accepted.
		licence.standIn.macs.certificates.put("13800000002", "cert-2");
		open(noAction.class); // the app's start (app.init), so that the sign-in kept below is not reloaded over
		app().getConfig().setValue("user_telephone", "13800000002");
		app().getConfig().setValue("user_cert", "cert-2");
		startUntil(HomeConfigActivity.class);
		View widget = createWidget();
		TextView news = (TextView) widget.findViewById(R.id.newzixun);
		// The news loads after the widget is created, so the wait holds until the first headline
		// is shown.
		idleUntil(() -> news.getText().toString().startsWith("央行开展逆回购操作   2024"), 10000);
		// A signed-in user's widget hides the unregister entry.
		assertEquals(View.GONE, widget.findViewById(R.id.unregister).getVisibility());
		widget.findViewById(R.id.zixunline).performClick();
		DisplayContent detail = next(DisplayContent.class);
		// The article body also loads after the detail screen opens.
		idleUntil(() -> texts(detail).contains("这是第1条要闻的正文"), 10000);
		assertTrue(texts(detail).contains("央行开展逆回购操作 | 2024-05-29"));
	}
}
