/*
 * Settings screen built from the preferences XML under a custom title bar. onCreate attaches a
 * click listener to each preference key it finds and wires the title bar's home and search buttons
 * to one shared listener. Changed settings go through saveSetting into both the application config
 * and UserInfoStore, while resetAllData wipes stored data and loads the config again.
 * onCreateDialog builds the reset confirmation for confirmDialogId, checkForUpdate offers an
 * upgrade dialog, and the back key and configuration changes close a visible keyboard panel.
 */
package com.wellebex.winner.application.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.ConfigManager;
import unnamed.DialogPreferenceClickListener;
import unnamed.UpgradeDeclineClickListener;
import unnamed.DefaultPreferenceClickListener;
import unnamed.FlowResetPreferenceClickListener;
import unnamed.FlowStatPreferenceClickListener;
import unnamed.NetworkHub;
import unnamed.QuoteUtils;
import unnamed.UserInfoStore;
import unnamed.SiteSelectPreferenceClickListener;
import unnamed.StockKeyboard;
import unnamed.UpgradeNowClickListener;
import unnamed.UpgradePositiveClickListener;
import unnamed.UserSetClickListener;
import unnamed.UserSetDialogListener;
import unnamed.WinnerFileStore;

public class UserSetActivity extends PreferenceActivity {
	public StockKeyboard floatingPanel;
	private Preference resetDataPref = null;
	private Preference updatePref = null;
	private Preference resetFluxPref = null;
	private Preference queryFluxPref = null;
	private Preference siteSelectPref = null;
	private UserInfoStore prefStore;
	/**
	 * Only this id gets the reset confirmation in onCreateDialog; the static getter lets code
	 * outside the class read it.
	 */
	private int confirmDialogId = 2;

	private ConfigManager config = null;

	protected StockKeyboard secondaryPanel;
	protected TextView titleView;

	protected Button homeButton;

	protected Button searchButton;
	private View.OnClickListener navClickListener = new UserSetClickListener(this);

	public static int getConfirmDialogId(UserSetActivity paramUserSetActivity) {
		return paramUserSetActivity.confirmDialogId;
	}

	public static ConfigManager getConfig(UserSetActivity paramUserSetActivity) {
		return paramUserSetActivity.config;
	}
	
	/**
	 * Puts the text size back to "18" in the default shared preferences; commit writes
	 * synchronously, so the value is stored before resetAllData shows its toast.
	 */
	private void resetTextSizeSetting() {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		localSharedPreferences.edit().putString("pref_content_text_size_key", "18").commit();
	}

	public void checkForUpdate() {
		WinnerApplication localWinnerApplication = (WinnerApplication) getApplication();
		if (QuoteUtils.compareVersion("5.1.2.5", localWinnerApplication.getConfig().getValue("c_update_sug_ver")) < 0) {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("版本升级");
			localBuilder.setMessage("有版本更新");
			// Not cancelable, so back cannot dismiss it; in the forced branch the single upgrade
			// button is the only way out.
			localBuilder.setCancelable(false);
			// If config names no newer forced version, the user may keep using the app;
			// otherwise network connections are closed and only the upgrade button is offered.
			if (QuoteUtils.compareVersion("5.1.2.5", localWinnerApplication.getConfig().getValue("c_update_force_ver")) >= 0) {
				localBuilder.setPositiveButton("升级版本", new UpgradePositiveClickListener(this));
				localBuilder.setNegativeButton("继续使用", new UpgradeDeclineClickListener(this));
			} else {
				NetworkHub.closeAll();
				localBuilder.setNegativeButton("升级版本", new UpgradeNowClickListener(this));
			}
			localBuilder.show();
		} else {
			Toast.makeText(getApplicationContext(), "已是最新版本.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writes the pair to the application config and then to UserInfoStore, which is fetched on
	 * first use and reused after that.
	 */
	public void saveSetting(String paramString1, String paramString2) {
		((WinnerApplication) getApplication()).getConfig().setValue(paramString1, paramString2);
		if (prefStore == null)
			prefStore = UserInfoStore.getInstance(getApplicationContext());
		prefStore.putString(paramString1, paramString2);
	}

	/**
	 * Clears the file store, then clears and commits the connection history, then empties config
	 * storage and loads it again; the text size preference is reset last, and the toast asks for a
	 * restart.
	 */
	public void resetAllData() {
		WinnerFileStore.getInstance().clear();
		WinnerApplication localWinnerApplication = (WinnerApplication) getApplication();
		localWinnerApplication.getConnectionManager().clearHistory();
		localWinnerApplication.getConnectionManager().commitSettings();
		localWinnerApplication.getConfig().clearStorage();
		localWinnerApplication.getConfig().load();
		resetTextSizeSetting();
		Toast.makeText(getApplicationContext(), "数据重置完成，请重新启动程序", Toast.LENGTH_SHORT).show();
	}

	public CharSequence getPageTitle() {
		return "设置";
	}

	/**
	 * Resets at most one panel per call: when both are showing, only the floating panel is reset.
	 */
	protected void dismissDialogs() {
		if ((this.floatingPanel != null) && (this.floatingPanel.isShowing()))
			this.floatingPanel.reset();
		else if ((this.secondaryPanel != null) && (this.secondaryPanel.isShowing()))
			this.secondaryPanel.reset();
	}
	
	@Override
	public void onConfigurationChanged(Configuration paramConfiguration) {
		// The floating panel is reset and dropped, so a new one is needed after the change, while
		// the secondary panel is only reset and kept.
		if (this.floatingPanel != null) {
			this.floatingPanel.reset();
			this.floatingPanel = null;
		}
		if (this.secondaryPanel != null)
			this.secondaryPanel.reset();
		super.onConfigurationChanged(paramConfiguration);
		
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		// requestWindowFeature must run before any content is set, so it comes first, ahead of
		// super.onCreate and addPreferencesFromResource.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(paramBundle);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.winner_title);
		addPreferencesFromResource(R.xml.preferences);
		this.config = ((WinnerApplication) getApplication()).getConfig();
		
		String str1 = ((WinnerApplication) getApplication()).getConfig().getValue("about");
		if (str1 == null)
			str1 = "请退出程序，重新进入！";
		str1 = str1.replace("#developversion;", "1.0.1.1");
		str1 = str1.replaceAll("<br/>", "\n");

		// Each lookup is null-checked, so a key missing from the preferences XML just leaves that
		// item without a click handler.
		this.resetDataPref = findPreference("pref_reset_data_key");
		if (this.resetDataPref != null)
			this.resetDataPref.setOnPreferenceClickListener(new DialogPreferenceClickListener(this));

		Preference sitePref = findPreference("pref_site_select");
		if (sitePref != null)
			sitePref
					.setOnPreferenceClickListener(new SiteSelectPreferenceClickListener(
							this));

		this.resetFluxPref = findPreference("pref_reset_flux_key");
		if (this.resetFluxPref != null)
			this.resetFluxPref
					.setOnPreferenceClickListener(new FlowResetPreferenceClickListener(this));
		this.queryFluxPref = findPreference("pref_query_flux_key");
		if (this.queryFluxPref != null)
			this.queryFluxPref
					.setOnPreferenceClickListener(new FlowStatPreferenceClickListener(this));
		this.updatePref = findPreference("pref_update_key");
		if (this.updatePref != null)
			this.updatePref.setOnPreferenceClickListener(new DefaultPreferenceClickListener(this));
		
		// These ids come from the custom title layout set above; if it lacks them, findViewById
		// returns null and setOnClickListener throws.
		this.homeButton = ((Button) findViewById(R.id.home_button));
		this.homeButton.setOnClickListener(navClickListener);

		this.searchButton = ((Button) findViewById(R.id.search_button));
		this.searchButton.setOnClickListener(navClickListener);
		
		this.titleView = ((TextView) findViewById(R.id.title_text));
		this.titleView.setText(getPageTitle().toString().trim());
	}

	@Override
	protected Dialog onCreateDialog(int paramInt) {
		Dialog localObject = null;
		if (paramInt == confirmDialogId) {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true);
			localBuilder.setTitle(R.string.confirm_title).setMessage("重置系统数据会清除已经保存的数据(如自选股等用户数据),确定执行?");
			UserSetDialogListener localDialogListener = new UserSetDialogListener(this);
			localBuilder.setPositiveButton(android.R.string.ok, localDialogListener);
			localBuilder.setNegativeButton(android.R.string.cancel, localDialogListener);
			localObject = localBuilder.create();
		} else {
			localObject = super.onCreateDialog(paramInt);
		}
		return localObject;
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bFlag = false;
		
		// The first press of back closes a visible keyboard panel instead of leaving
		// the screen, and repeats go to the default handling.
		if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)
				&& (((this.floatingPanel != null) && this.floatingPanel.isShowing()) || ((this.secondaryPanel != null) && this.secondaryPanel.isShowing()))) {
			dismissDialogs();
			bFlag = true;
		} else {
			bFlag = super.onKeyDown(paramInt, paramKeyEvent);
		}

		return bFlag;
	}
}
