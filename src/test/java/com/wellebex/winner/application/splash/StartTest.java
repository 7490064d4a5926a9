/*
 * Drives the app's start-up screens under Robolectric, with the BehindLicence rule clearing the
 * app's singletons before each test so that every test starts the app afresh. Most tests go
 * through startThroughSplash, which opens the launcher screen, follows it to the splash and
 * returns the first screen the splash starts, or null when a dialog appears instead. The last test
 * exercises ConfigManager on its own, loading it again after each store is written so the order in
 * which the sources override each other can be seen.
 */
package com.wellebex.winner.application.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.setting.UserSetActivity;
import com.wellebex.winner.application.sites.SiteSelectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigManager;
import unnamed.KeyValueStore;
import unnamed.UserInfoStore;
import unnamed.WinnerFileStore;

import standin.AppDriver;
import standin.BehindLicence;

/** The start: launcher, splash, activation, site choice, settings, leaving home; the config rules. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Before each test this starts the server the app talks to on free ports and drops the app's
	 * singleton instances; after each test it stops that server.
	 */
	@Rule
	public BehindLicence licence = new BehindLicence();

	/** The launcher forwards to the splash; the splash shows its texts and, once the server's parameters arrive, opens the next screen. */
	private Intent startThroughSplash() {
		// Because no WinnerApplication instance exists yet, AppDriver.open also runs app.init
		// here; the launcher is expected to forward to the splash.
		AppDriver.open(SiteSelectActivity.class);
		// next(SplashActivity.class) fails the test if the screen started last is of any other
		// class.
		SplashActivity activity = AppDriver.next(SplashActivity.class);
		assertEquals("Version: 5.1.2.3", AppDriver.text(activity, R.id.splash_text1));
		// Only one of the status texts needs to show, since the one that is up depends on how far
		// start-up has got when the texts are read.
		assertTrue(AppDriver.texts(activity).matches(".*(连接服务器|启动中|启动主页).*"));
		// The one-element array lets the lambda below store the intent, since a captured local
		// must be effectively final.
		Intent[] next = new Intent[1];
		// The wait ends as soon as a screen is started or a dialog shows; when it is a dialog, the
		// slot stays null. idleUntil triples the 10000 ms given, so a hang fails with an
		// AssertionError after about 30 s.
		AppDriver.idleUntil(() -> (next[0] = AppDriver.nextStarted()) != null || ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		return next[0];
	}

	@Test
	public void newUserGoesThroughTheSplashToPhoneRegistration() {
		// With no phone number or certificate saved, the splash sends the user to phone login.
		assertEquals(PhoneNumLoginActivity.class.getName(), startThroughSplash().getComponent().getClassName());
	}

	@Test
	public void registeredUserIsActivatedAndReachesHome() {
		// The server accepts this number with this certificate, and the config below saves the
		// same pair for the splash to use.
		licence.standIn.macs.certificates.put("13800000001", "cert-1");
		ConfigManager config = AppDriver.app().getConfig();
		config.load();
		config.setValue("user_telephone", "13800000001");
		config.setValue("user_cert", "cert-1");
		assertEquals(HomeConfigActivity.class.getName(), startThroughSplash().getComponent().getClassName());
	}

	@Test
	public void refusedActivationClearsTheCertificateAndSaysItExpired() {
		ConfigManager config = AppDriver.app().getConfig();
		config.load();
		config.setValue("user_telephone", "13800000002");
		config.setValue("user_cert", "unknown");
		// A refused activation ends in a dialog rather than a new screen, so startThroughSplash
		// returns null.
		assertNull(startThroughSplash());
		assertEquals("证书失效，请重新注册激活！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The refusal also removes the saved certificate, so getValue gives null.
		assertNull(AppDriver.app().getConfig().getValue("user_cert"));
	}

	@Test
	public void siteSelectionListsTheConfiguredSitesAndKeepsTheChoice() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteSelectActivity.class).putExtra("activity_from", "setting");
		SiteSelectActivity sites = AppDriver.open(SiteSelectActivity.class, intent);
		LinearLayout list = (LinearLayout) sites.findViewById(R.id.sites_list);
		assertTrue(list.getChildCount() > 0);
		assertTrue(AppDriver.texts(list).contains("本地站点"));
		// This selects the first row and confirms with OK; the main looper is then idled so the
		// work posted by the clicks saves the choice and shows the toast before the asserts read
		// them.
		list.getChildAt(0).performClick();
		sites.findViewById(R.id.sites_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The site is saved as its full address string, in the same form BehindLicence builds for
		// NetworkAddr: host, two ports, two empty fields, then the name.
		assertEquals("127.0.0.1:21335:21341:::本地站点", UserInfoStore.getInstance(sites).getString("site_current", null));
		assertEquals("重启软件后生效.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOpenAndSaveAChange() {
		UserSetActivity settings = AppDriver.open(UserSetActivity.class);
		// The preference's click listener is called directly instead of tapping a view, and the
		// same preference is passed to it as the argument.
		settings.getPreferenceScreen().findPreference("pref_site_select").getOnPreferenceClickListener()
				.onPreferenceClick(settings.getPreferenceScreen().findPreference("pref_site_select"));
		assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
		// After the click the config holds true for site_select_show, which the last test shows
		// the config file sets to false.
		assertEquals("true", AppDriver.app().getConfig().getValue("site_select_show"));
	}

	@Test
	public void backOnHomeOffersToLeave() {
		HomeConfigActivity home = AppDriver.open(HomeConfigActivity.class);
		// onKeyDown is called directly with a Back press, and the looper is idled so the dialog is
		// shown before it is read.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("退出"));
	}

	@Test
	public void configValuesAreOverriddenInOrderAndUnknownKeysDropped() {
		ConfigManager config = new ConfigManager(RuntimeEnvironment.getApplication());
		config.load();
		assertEquals("30", config.getValue("splash_out_time"));                      // default
		assertEquals("false", config.getValue("site_select_show"));                  // config file over default
		// Each store write below is followed by a fresh load, so every assert reads what that load
		// merged. The asserts together give the override order: default, config file,
		// KeyValueStore, UserInfoStore, then WinnerFileStore.
		KeyValueStore.getInstance(RuntimeEnvironment.getApplication()).insert("site_select_show", "db", "");
		config.load();
		assertEquals("db", config.getValue("site_select_show"));                     // database over file
		UserInfoStore.getInstance(RuntimeEnvironment.getApplication()).putString("site_select_show", "prefs");
		config.load();
		assertEquals("prefs", config.getValue("site_select_show"));                  // preferences over database
		WinnerFileStore.getInstance().put("site_select_show", "remote");
		config.load();
		assertEquals("remote", config.getValue("site_select_show"));                 // synced values last
		// setValue on a key the config does not define keeps nothing, so getValue returns null.
		config.setValue("no_such_key", "x");
		assertNull(config.getValue("no_such_key"));
	}
}
