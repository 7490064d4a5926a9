/*
 * Lets the user pick a network site from addresses grouped into up to three tabs, then saves the
 * choice. Settings are read through getConfigValue, which falls back from the application config
 * to UserInfoStore, KeyValueStore, a bundled properties file and finally a default. addTab turns
 * each comma-separated address list into a tab and a siteMap entry, and refreshSiteList builds one
 * radio row per address of currentType. applySelectedSite stores the checked tab and site through
 * saveSetting, and the static accessors give outside listener classes access to this state.
 */
package com.wellebex.winner.application.sites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import unnamed.ActivityNavigator;
import unnamed.KeyValueStore;
import unnamed.QuoteUtils;
import unnamed.UserInfoStore;
import unnamed.SitePingUpdater;
import unnamed.SiteRadioListener;
import unnamed.SiteSelectClickListener;
import unnamed.SiteSpeedListener;

public class SiteSelectActivity extends Activity {
	private KeyValueStore configDatabase;
	private String currentSite;
	/**
	 * Key of the tab whose addresses are listed; defaultType is the tab saved in settings and
	 * currentSite the saved complete address, and both are used to pre-check a row.
	 */
	private String currentType;
	private String defaultType;
	/**
	 * Null when the intent has no "activity_from" extra; that decides whether leaving opens the
	 * splash screen and whether back finishes or asks the application to exit.
	 */
	private String fromActivity;
	private Handler handler = new Handler();
	private CheckBox showCheckBox;
	private LinearLayout siteListLayout;
	/**
	 * Maps a tab key such as "site_cm" to its parsed addresses; addTab adds only keys with at
	 * least one address.
	 */
	private HashMap<String, List<NetworkAddr>> siteMap = new HashMap();
	private HashMap<String, String> siteNames = new HashMap();

	/**
	 * Loaded from the raw config file on the first lookup that misses every other source, and set
	 * back to null at the end of onCreate, so a later miss loads it again.
	 */
	private Properties configProps;

	private LinearLayout tabsLayout;
	private LinearLayout.LayoutParams tabLayoutParams;
	private Button velocimetryButton;
	private Button okButton;
	private Button cancelButton;
	private UserInfoStore prefStore;

	private View.OnClickListener clickListener = new SiteSelectClickListener(this);

	public static Button getVelocimetryButton(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.velocimetryButton;
	}

	private Object getPageTitle() {
		return "站点选择";
	}

	public static String setCurrentType(
			SiteSelectActivity paramSiteSelectActivity, String paramString) {
		paramSiteSelectActivity.currentType = paramString;
		return paramString;
	}

	/**
	 * Rebuilds the rows for currentType from scratch, in list order, which applySelectedSite
	 * relies on to map the checked row index back to an address. If the type has no list, the
	 * layout stays empty and the refresh runnable is not posted.
	 */
	private void refreshSiteList() {
		int i = this.siteListLayout.getChildCount();
		if (i > 0)
			this.siteListLayout.removeAllViews();
		List localList = (List) this.siteMap.get(this.currentType);
		if (localList != null) {
			for (int m = 0; m < localList.size(); m++) {
				NetworkAddr localNetworkAddr = ((NetworkAddr) localList.get(m));
				LinearLayout localLinearLayout = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.siteselect_sitelist_item, null);
				RadioButton localRadioButton = (RadioButton) localLinearLayout
						.findViewById(R.id.site_radiobtn);
				TextView localTextView1 = (TextView) localLinearLayout
						.findViewById(R.id.site_name);
				TextView localTextView2 = (TextView) localLinearLayout
						.findViewById(R.id.site_divider);
				// With no saved site, only row 0 of the default tab is checked; otherwise a row is
				// checked when its complete address equals the saved one. For example, with
				// nothing saved and defaultType "site_cm", that tab checks row 0 and the other
				// tabs check none.
				if ((this.currentSite == null) && (m == 0)
						&& this.currentType.equals(this.defaultType))
					localRadioButton.setChecked(true);
				else if ((this.currentSite != null)
						&& this.currentSite.equals(localNetworkAddr
								.getCompleteAddr()))
					localRadioButton.setChecked(true);
				else
					localRadioButton.setChecked(false);
				localTextView1.setText(localNetworkAddr.getName());
				localLinearLayout.setOnClickListener(this.siteItemClickListener);
				// The radio button ignores clicks, so a click anywhere on the row goes to the row
				// listener; row and button both carry the address's IP as tag.
				localRadioButton.setClickable(false);
				localLinearLayout.setTag(localNetworkAddr.getIp());
				localRadioButton.setTag(localNetworkAddr.getIp());
				this.siteListLayout.addView(localLinearLayout);
				if (m == -1 + localList.size())
					localTextView2.setVisibility(View.GONE);
			}

			this.handler.post(this.refreshStartRunnable);
		}
	}

	private NetworkMeasureListener speedListener = new SiteSpeedListener(this);

	private View.OnClickListener siteItemClickListener = new SiteRadioListener(
			this);

	public static void triggerSpeedMeasure(
			SiteSelectActivity paramSiteSelectActivity) {
		paramSiteSelectActivity.measureSpeed();
	}

	public Runnable refreshStartRunnable = new SitePingUpdater(this);

	/**
	 * Reads the comma-separated list under the tab key; for example, three entries of which one
	 * fails to parse give a list of two. A tab is added only when at least one address parses, is
	 * tagged with the key, and starts checked when the key matches currentType.
	 */
	private void addTab(String paramString1, String paramString2) {
		String str = getConfigValue(paramString1, null);
		ArrayList localArrayList1 = new ArrayList();
		if (str != null) {
			String[] arrayOfString = str.split(",");
			for (int i = 0; i < arrayOfString.length; i++)
				try {
					localArrayList1.add(new NetworkAddr(arrayOfString[i]));
				} catch (Exception localException) {
					// malformed addresses are skipped
				}
		}
		if (localArrayList1.size() > 0) {
			this.siteMap.put(paramString1, localArrayList1);
			ToggleButton localToggleButton = (ToggleButton) getLayoutInflater()
					.inflate(R.layout.winner_tabs_item, null);
			localToggleButton.setText(paramString2);
			localToggleButton.setTextOn(paramString2);
			localToggleButton.setTextOff(paramString2);
			this.tabsLayout.addView(localToggleButton, this.tabLayoutParams);
			localToggleButton.setOnClickListener(this.clickListener);
			localToggleButton.setTag(paramString1);
			if (this.currentType.equals(paramString1))
				localToggleButton.setChecked(true);
		}
	}

	public static Button getOkButton(SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.okButton;
	}

	/**
	 * Returns the first non-null value from the application config, UserInfoStore, KeyValueStore
	 * and the raw properties file, in that order, else the given default; each store is fetched
	 * only when the earlier sources miss.
	 */
	private String getConfigValue(String paramString1, String paramString2) {
		WinnerApplication localObject1 = (WinnerApplication) getApplication();
		String localObject2 = localObject1.getConfig()
				.getValue(paramString1);
		if (localObject2 == null) {
			if (this.prefStore == null)
				this.prefStore = UserInfoStore
						.getInstance(getApplicationContext());
			localObject2 = this.prefStore.getString(paramString1, null);
		}
		if (localObject2 == null) {
			if (this.configDatabase == null)
				this.configDatabase = KeyValueStore
						.getInstance(getApplicationContext());
			localObject2 = this.configDatabase.getValue(paramString1);
		}
		if (localObject2 == null) {
			InputStream localInputStream = null;
			// A failed load is printed and leaves the Properties empty or partial, so the lookup
			// below just misses; the stream is closed in every case.
			if (this.configProps == null) {
				this.configProps = new Properties();
				try {
					localInputStream = getResources().openRawResource(
							R.raw.winner_config);
					this.configProps.load(localInputStream);
				} catch (Exception localException) {
					localException.printStackTrace();
				} finally {
					if (localInputStream != null) {
						try {
							localInputStream.close();
						} catch (IOException localIOException) {
							localIOException.printStackTrace();
						}
					}
				}
			}
			Object localObject11 = this.configProps.getProperty(paramString1);
			if (localObject11 != null)
				try {
					// Properties.load reads the file as ISO-8859-1, so the bytes are re-read as
					// UTF-8 to recover multibyte text; a decoding failure leaves the value null
					// and the default applies.
					localObject2 = new String(
							((String) localObject11).getBytes("ISO8859-1"),
							"UTF-8");
				} catch (Exception localObject9) {
				}
		}
		if (localObject2 == null)
			localObject2 = paramString2;
		return localObject2;

	}

	/**
	 * Collects the addresses of every tab, not just the visible one, and passes them in one list
	 * to the speed measurement, which reports to speedListener.
	 */
	private void measureSpeed() {
		ArrayList<NetworkAddr> localArrayList = new ArrayList<NetworkAddr>();
		Iterator<List<NetworkAddr>> localIterator = siteMap.values().iterator();
		while (localIterator.hasNext())
			for (NetworkAddr localNetworkAddr : localIterator.next()) {
				localArrayList.add(localNetworkAddr);
			}
		NetworkUtils.calNetworkSpeed(localArrayList, this.speedListener);
	}

	public static LinearLayout getTabsLayout(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.tabsLayout;
	}

	/**
	 * Finds the checked tab and maps its tag to a type number, then finds the checked row and
	 * takes the address at the same index in currentType's list. Nothing is saved when no row is
	 * checked or the address cannot be built.
	 */
	private void applySelectedSite() {
		String str1 = null;
		for (int i = 0;; i++) {
			if (i >= this.tabsLayout.getChildCount())
				break;

			ToggleButton localObject2 = (ToggleButton) this.tabsLayout
					.getChildAt(i);
			if (localObject2.isChecked()) {
				str1 = localObject2.getTag().toString();
				break;
			}
		}
		int j = 0;
		// "site_ct" gives 1, "site_un" gives 2, and "site_cm" or no checked tab gives 0, matching
		// the decoding in onCreate.
		if ("site_ct".equals(str1))
			j = 1;

		else if ("site_un".equals(str1))
			j = 2;
		String localObject1 = null;
		int k = 0;
		while (true) {
			if (k >= this.siteListLayout.getChildCount())
				break;
			View localItemView = this.siteListLayout.getChildAt(k);
			if (((RadioButton) localItemView
					.findViewById(R.id.site_radiobtn)).isChecked()) {
				NetworkAddr localNetworkAddr = ((NetworkAddr) ((List) this.siteMap
						.get(this.currentType)).get(k));
				localObject1 = null;
				if (localNetworkAddr != null)
					try {
						localObject1 = localNetworkAddr.getCompleteAddr();
					} catch (Exception localException) {
						localObject1 = null;
					}
				break;
			}
			k++;
		}

		if (localObject1 != null) {
			saveSetting("site_type", String.valueOf(j));
			saveSetting("site_current", localObject1);
			
			// Reads the type and site back through getConfigValue, whose first source is the
			// application config that saveSetting just wrote, and resets currentType, defaultType
			// and currentSite from them.
			int m = QuoteUtils.parseIntOrDefault(getConfigValue(
					"site_type", String.valueOf(0)), 0);
			if (m == 1)
				this.currentType = "site_ct";
			else if (m == 2)
				this.currentType = "site_un";
			else
				this.currentType = "site_cm";
			this.defaultType = this.currentType;
			this.currentSite = getConfigValue("site_current", null);
		}
	}

	public static LinearLayout getSiteListLayout(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.siteListLayout;
	}

	/**
	 * Without an "activity_from" extra it opens the splash screen; otherwise it only warns that a
	 * restart is needed. It finishes in both cases.
	 */
	private void finishOrRestart() {
		if (this.fromActivity == null)
			ActivityNavigator.openSplash((Context) this);
		else
			Toast.makeText(this, "重启软件后生效.", Toast.LENGTH_LONG).show();
		finish();
	}

	public static String getCurrentType(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.currentType;
	}

	public static HashMap getSiteMap(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.siteMap;
	}

	public static CheckBox getShowCheckBox(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.showCheckBox;
	}

	public static void callFinishOrRestart(
			SiteSelectActivity paramSiteSelectActivity) {
		paramSiteSelectActivity.finishOrRestart();
	}

	public static Button getCancelButton(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.cancelButton;
	}

	public static String getFromActivity(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.fromActivity;
	}

	public static void callRefreshSiteList(
			SiteSelectActivity paramSiteSelectActivity) {
		paramSiteSelectActivity.refreshSiteList();
	}

	public static HashMap getSiteNames(
			SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.siteNames;
	}

	public static Handler getHandler(SiteSelectActivity paramSiteSelectActivity) {
		return paramSiteSelectActivity.handler;
	}

	public static void callApplySelectedSite(
			SiteSelectActivity paramSiteSelectActivity) {
		paramSiteSelectActivity.applySelectedSite();
	}

	public void saveSetting(String paramString1, String paramString2) {
		((WinnerApplication) getApplication()).getConfig().setValue(
				paramString1, paramString2);
		if (this.prefStore == null)
			this.prefStore = UserInfoStore
					.getInstance(getApplicationContext());
		this.prefStore.putString(paramString1, paramString2);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.siteselect_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.winner_title_simple);
		DtkConfig.getInstance().setApplicationContext(getApplicationContext());
		this.fromActivity = getIntent().getStringExtra("activity_from");
		// Defaults to "true" when no source has the key. When launched without "activity_from" and
		// the flag is false, finishOrRestart runs, but finish does not return early, so the rest
		// of onCreate still runs.
		String str1 = getConfigValue("site_select_show", "true");
		if ((this.fromActivity == null) && (!Boolean.parseBoolean(str1)))
			finishOrRestart();
		this.tabsLayout = ((LinearLayout) findViewById(R.id.sites_tabs));
		this.siteListLayout = ((LinearLayout) findViewById(R.id.sites_list));

		this.velocimetryButton = ((Button) findViewById(R.id.sites_velocimetry));
		this.velocimetryButton.setOnClickListener(this.clickListener);

		this.showCheckBox = ((CheckBox) findViewById(R.id.sites_show));
		if (!Boolean.parseBoolean(str1))
			this.showCheckBox.setChecked(false);
		this.okButton = ((Button) findViewById(R.id.sites_ok));
		this.cancelButton = ((Button) findViewById(R.id.sites_cancel));
		this.okButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);

		((TextView) findViewById(R.id.title_text)).setText(getPageTitle()
				.toString().trim());
		this.tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

		// A missing or unparsable type falls back to 0 and so to "site_cm"; 1 and 2 select the
		// other two tabs.
		int m = QuoteUtils.parseIntOrDefault(
				getConfigValue("site_type", String.valueOf(0)), 0);
		if (m == 1)
			this.currentType = "site_ct";

		else if (m == 2)
			this.currentType = "site_un";
		else
			this.currentType = "site_cm";
		this.defaultType = this.currentType;

		addTab("site_cm", "移动");
		addTab("site_ct", "电信");
		addTab("site_un", "联通");
		this.currentSite = getConfigValue("site_current", null);
		refreshSiteList();

		this.configProps = null;
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bFlag = false;
		// Back is always consumed: the screen finishes when opened with "activity_from", and
		// otherwise the application shows its exit dialog. Other keys return false without calling
		// the superclass.
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			bFlag = true;
			if (this.fromActivity != null)
				finish();
			else
				((WinnerApplication) getApplication()).showExitDialog(this);
		} else {
			bFlag = false;
		}
		return bFlag;
	}
}
