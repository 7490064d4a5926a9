/*
 * Application subclass that creates one ConfigManager in onCreate and hands it to a StockStore and
 * a TradeTabs, then exposes all three through getters. An activity must call init after onCreate
 * to publish the static instance, load config and tabs, and configure DtkConfig. Activities are
 * kept in creation order for finishAll and getPreviousActivity. Every request method passes the
 * one shared WinnerAppHandler built in the initializer.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.DismissDialogListener;
import unnamed.ExitAppDialogListener;
import unnamed.RequestHelper;
import unnamed.StockStore;
import unnamed.TradeTabs;
import unnamed.WinnerAppHandler;

public class WinnerApplication extends Application {

	/**
	 * Assigned only in init, so getInstance returns null until some activity has called init.
	 */
	private static WinnerApplication instance;
	private ConfigManager configManager;
	private StockStore connectionManager;
	private TradeTabs serviceManager;
	private List<Activity> activities;
	public INetworkEvent networkEvent;
	private boolean exiting;
	Handler handler;

	{
		activities = new LinkedList<Activity>();
		connectionManager = null;
		exiting = false;
		handler = new WinnerAppHandler(this);
	}

	public static WinnerApplication getInstance() {
		return instance;
	}

	public static ConfigManager getConfigManager(WinnerApplication application) {
		return application.configManager;
	}

	/**
	 * Precondition: onCreate has already run, because configManager and serviceManager are created
	 * there and would be null otherwise.
	 */
	public void init(Activity activity) {

		instance = (WinnerApplication) activity.getApplication();
		configManager.load();
		serviceManager.loadTabs();
		DtkConfig.getInstance().setApplicationContext(this);
		DtkConfig.getInstance().setSoTimeOut(10000);
	}

	public StockStore getConnectionManager() {
		return connectionManager;
	}

	public ConfigManager getConfig() {
		return configManager;
	}

	public TradeTabs getServiceManager() {
		return serviceManager;
	}

	public void removeActivity(Activity activity) {

		// While finishAll walks the list, exiting is true, so removals made during that loop leave
		// the list unchanged and the iteration stays valid.
		if (!exiting)
			activities.remove(activity);
	}

	public void finishAll() {

		exiting = true;

		for (Activity activity : activities)
			activity.finish();

		exiting = false;
	}

	/**
	 * Returns the second-to-last entry; for [A, B, C] it returns B, and with fewer than two
	 * entries it returns null.
	 */
	public Activity getPreviousActivity() {

		if (activities == null || activities.size() < 2)
			return null;

		return activities.get(activities.size() - 2);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void showExitDialog(Activity activity) {

		new AlertDialog.Builder(activity)
				.setTitle("退出")
				.setMessage(
						"确定退出" + getResources().getString(R.string.app_name)
								+ "?")
				.setPositiveButton(
						getResources().getString(android.R.string.ok),
						new ExitAppDialogListener(WinnerApplication.this, activity))
				.setNegativeButton(
						getResources().getString(android.R.string.cancel),
						new DismissDialogListener(WinnerApplication.this)).create()
				.show();
	}

	public void registerHandler() {
		configManager.requestVersion(handler);
		configManager.requestSiteVersion(handler);
	}

	@Override
	public void onCreate() {
		Log.i("WinnerApplication", "***START***");

		super.onCreate();

		// Built first because the StockStore and TradeTabs constructors both take it.
		configManager = new ConfigManager(this);
		connectionManager = new StockStore(configManager);
		serviceManager = new TradeTabs(configManager);
	}

	/**
	 * The argument is upper-cased but the stored value is not: stored "PRO" matches "pro", stored
	 * "pro" matches nothing, and a missing key gives false.
	 */
	public boolean isVersionType(String versionType) {
		String ret = configManager.getValue("version_type");
		if (ret != null) {
			return ret.equals(versionType.toUpperCase());
		} else {
			return false;
		}
	}

	public void unregisterHandler() {
		RequestHelper.queryMacsVersion(handler);
	}

	public void registerPushCodes() {
		List<Short> list = new ArrayList<Short>();

		// push codes to subscribe
		list.add(Short.valueOf((short) 4096));
		list.add(Short.valueOf((short) 8192));
		list.add(Short.valueOf((short) 16384));
		list.add(Short.valueOf((short) 20480));
		list.add(Short.valueOf((short) 21248));
		// Written as -32768 because 32768 does not fit in a signed short; the cast gives the same
		// 16 bits.
		list.add(Short.valueOf((short) -32768));
		RequestHelper.initSimpleQuote(list, handler);
	}
}
