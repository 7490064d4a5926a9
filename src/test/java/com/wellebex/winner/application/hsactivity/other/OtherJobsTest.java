/*
 * Robolectric tests drive whole screens through AppDriver helpers, with the BehindLicence rule
 * supplying the server and its MACS records. They cover phone registration with a wrong and then a
 * right code, the help tabs, a three-level branch directory ending in an address dialog and a map
 * page, and the video list and player. They also cover two web pages loaded from config values,
 * and a set of screens opened by class name to check that each one inflates a layout.
 */
package com.wellebex.winner.application.hsactivity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppDriver.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.map.ShowMapActivity;
import com.wellebex.winner.application.hsactivity.map.ShowMapListActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTAgreementQuoteItemActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BehindLicence;

/** Phone registration, help, branch directory and map, video, web pages, and the screens nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

	/**
	 * The rule's standIn field exposes the server's MACS tables per phone number: the verification
	 * codes sent and the certificates issued.
	 */
	@Rule
	public BehindLicence licence = new BehindLicence();

	@Test
	public void newUserRegistersPhoneAndReachesHome() {
		PhoneNumLoginActivity login = startUntil(PhoneNumLoginActivity.class);
		assertTrue("the phone form shows at once", login.findViewById(R.id.phone_num_et) != null);
		((ViewGroup) login.findViewById(R.id.title)).getChildAt(0).performClick();
		type(login, R.id.phone_num_et, "13800000001");
		login.findViewById(R.id.get_code_btn).performClick();
		idleUntil(() -> shown().startsWith("验证码已发送"), 10000);

		EditText code = (EditText) login.findViewById(R.id.confirm_code_et);
		// A wrong code first: the screen must report the error, and the server must have issued no
		// certificate for the number.
		code.setText("00000");
		login.findViewById(R.id.verify).performClick();
		idleUntil(() -> shown().endsWith("验证码错误"), 10000);
		assertEquals(null, licence.standIn.macs.certificates.get("13800000001"));

		// The right code is read from the server's record of what it sent to this number.
		code.setText(licence.standIn.macs.verifyCodes.get("13800000001"));
		login.findViewById(R.id.verify).performClick();
		idleUntil(login::isFinishing, 10000);
		// After success, the certificate the server issued and the phone number are stored in the
		// app config as user_cert and user_telephone.
		assertEquals(licence.standIn.macs.certificates.get("13800000001"), app().getConfig().getValue("user_cert"));
		assertEquals("13800000001", app().getConfig().getValue("user_telephone"));
		next(HomeConfigActivity.class);
	}

	@Test
	public void helpShowsServiceDisclaimerAndAbout() {
		HomeConfigActivity home = open(HomeConfigActivity.class);
		home.findViewById(12).performClick();
		HelpActivity help = next(HelpActivity.class);
		// Each help tab shows text built from a config value: services_telephone, then disclaimer,
		// then version_client.
		assertTrue(texts(help).contains("客服热线：" + app().getConfig().getValue("services_telephone")));
		help.findViewById(R.id.help2bt).performClick();
		assertTrue(texts(help).contains(app().getConfig().getValue("disclaimer")));
		help.findViewById(R.id.help3bt).performClick();
		assertTrue(texts(help).contains("客户端版本号: " + app().getConfig().getValue("version_client")));
	}

	@Test
	public void branchDirectoryListsBranchesAndOpensTheMap() throws Exception {
		startUntil(PhoneNumLoginActivity.class);
		BusinessPartmentInfoActivity directory = open(BusinessPartmentInfoActivity.class);
		ListView list = (ListView) directory.findViewById(R.id.listview);
		String[] levels = { "华东辖区", "上海", "上海徐汇营业部" };
		// Walks region, city, branch: at each level the test waits for the named entry to show,
		// then clicks the given position; the final pick, position 1, is the second branch listed.
		int[] picks = { 0, 0, 1 };
		for (int level = 0; level < 3; level++) {
			String item = levels[level];
			// item is copied into an effectively final local so that the lambda can capture it.
			idleUntil(() -> texts(directory).contains(item), 10000);
			shadowOf(list).performItemClick(picks[level]);
		}
		assertTrue(texts(directory).contains("上海浦东营业部 | 上海徐汇营业部"));
		// The branch pick leads to an address card dialog, and the test waits until one is
		// showing.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
		// The card message holds address, phone and postcode, one per line.
		assertEquals("上海市徐汇区示例路2号\n021-00000002\n200030", shadowOf(card).getMessage().toString());
		confirm();
		assertMapPage(next(ShowMapActivity.class));

		// Going back from the branch list returns one level up to the cities, and the screen stays
		// open.
		directory.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(directory).contains("上海 | 杭州"));
	}

	/**
	 * The map page loads a local asset; the asset prefix is stripped from its URL to read that
	 * file and check it is the branch-location page.
	 */
	static void assertMapPage(ShowMapActivity map) throws Exception {
		String url = shadowOf((WebView) map.findViewById(R.id.mapWebview)).getLastLoadedUrl();
		assertTrue(new String(map.getAssets().open(url.replace("file:///android_asset/", "")).readAllBytes(), "UTF-8").contains("网点位置"));
	}

	@Test
	public void mapListOpensTheMapPage() throws Exception {
		ShowMapListActivity list = open(ShowMapListActivity.class);
		list.findViewById(R.id.map_beijing).performClick();
		assertMapPage(next(ShowMapActivity.class));
	}

	@Test
	public void videoListOpensThePlayer() {
		VideoListActivity videos = open(VideoListActivity.class);
		assertTrue(texts(videos).contains("视频一 | 视频二 | 视频三 | 视频四"));
		// Position 1 is the second video; its title and a .3gp URL travel to the player as intent
		// extras.
		shadowOf(videos.getListView()).performItemClick(1);
		Intent next = nextStarted();
		assertEquals("视频二", next.getStringExtra("title"));
		PlayVideoActivity player = open(PlayVideoActivity.class, next);
		// The player's progress dialog is showing right after the player starts.
		assertTrue(PlayVideoActivity.getProgressDialogField(player).isShowing());
		assertTrue(next.getStringExtra("videoUrl").endsWith(".3gp"));
	}

	@Test
	public void homeAdOpensItsWebPageWithoutFetching() {
		HomeConfigActivity home = open(HomeConfigActivity.class);
		// The advertisement config is a comma-separated list; field 1 must be the loaded URL and
		// field 2 a shown text, per the assertions below.
		String[] ad = app().getConfig().getValue("advertisement").split(",");
		((View) home.findViewById(R.id.logoiv).getParent()).performClick();
		HtmlActivity html = next(HtmlActivity.class);
		assertEquals(ad[1], shadowOf((WebView) html.findViewById(R.id.help_contents)).getLastLoadedUrl());
		assertTrue(texts(html).contains(ad[2]));
		// The home button finishes this page.
		html.findViewById(R.id.home_button).performClick();
		assertTrue(html.isFinishing());
	}

	@Test
	public void desktopWebLinkOpensItsPageWithoutFetching() {
		DesktopWebPageActivity desktop = open(DesktopWebPageActivity.class);
		// The loaded URL is desktop_weburl exactly as configured.
		assertEquals(app().getConfig().getValue("desktop_weburl"), shadowOf((WebView) desktop.findViewById(R.id.desktop_webview)).getLastLoadedUrl());
		assertTrue(texts(desktop).contains(app().getConfig().getValue("desktop_weburl_name")));
	}

	@Test
	public void screensNothingOpensStartWithTheirLayouts() throws Exception {
		// Names are relative to the hsactivity package; each must resolve to an Activity, or
		// asSubclass throws ClassCastException.
		String[] screens = { "other.QuoteActivity", "info.TwoLineZixunActivity", "info.ZaixianzixunActivity",
				"trade.fund.FundSearchActivity", "trade.stock.FindSecurityCompany", "trade.stock.FindBussiesDepartment",
				"trade.base.activity.ChangePasswordActivity", "trade.securitiesmargin.FuZBDLSCXItemActivity" };
		for (String screen : screens) {
			Activity activity = open(Class.forName("com.wellebex.winner.application.hsactivity." + screen).asSubclass(Activity.class));
			// A screen counts as laid out when the content root has at least one child.
			assertTrue(screen, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
		}
		// noAction finishes itself as soon as it opens.
		assertTrue(open(noAction.class).isFinishing());
		// This screen is only opened; the test passes if starting it throws nothing.
		open(TMTAgreementQuoteItemActivity.class);
	}
}
