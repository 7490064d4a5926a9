package com.wellebex.winner.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.winner.application.sites.SiteSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BehindLicence;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void start() throws Exception {
		StandIn standIn = BehindLicence.standIn();
		BehindLicence.install();
		Activity a = Robolectric.buildActivity(SiteSelectActivity.class).setup().get();
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				System.out.println("STARTED " + next.getComponent());
				a = (Activity) Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
			}
			Thread.sleep(200);
		}
		System.out.println("NOW " + a.getClass());
		standIn.stop();
	}
}
