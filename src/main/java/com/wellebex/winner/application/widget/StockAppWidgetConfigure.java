/*
 * Configures one home-screen widget instance. It reads the widget id from the launching intent,
 * closes at once if none is present, and fills the input with the stored stock code, defaulting to
 * "600570". WidgetConfirmListener handles the save button. The code is kept under a single
 * preference key, so every widget instance shares it.
 */
package com.wellebex.winner.application.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;

import unnamed.WidgetConfirmListener;

/**
 * The configuration screen for the {@link StockAppWidgetProvider
 * StockAppWidgetProvider} AppWidget. 用于设置Widget与关联的输入股票面板
 */
public class StockAppWidgetConfigure extends Activity {
	public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	public EditText stockCodeInput;
	View.OnClickListener saveListener = new WidgetConfirmListener(this);

	private static String PREFS_NAME = "wellebex.StockAppWidgetConfigure";
	private static String PREF_STOCK_KEY = "STOCK_CODE";

	public static String loadStockCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(PREF_STOCK_KEY, "600570");
	}

	public static void saveStockCode(Context context, String stockCode) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(PREF_STOCK_KEY, stockCode);
		// commit writes synchronously; its success result is ignored.
		prefsEditor.commit();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Preset to cancelled, so leaving without saving tells the host not to add the widget.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.widget_config_activity);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// finish does not return early; the rest of onCreate still runs.
			finish();
		}
		stockCodeInput = (EditText) findViewById(R.id.appwidget_stock_code);
		findViewById(R.id.appwidget_stock_save_button).setOnClickListener(
				saveListener);
		stockCodeInput.setText(loadStockCode(this));
	}
}
