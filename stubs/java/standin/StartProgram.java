package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.winner.application.sites.SiteSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The host's start of the program (README: the start command): the stand-in servers, then the app
 * in Robolectric as Android would start it (WinnerApplication, the launcher SiteSelectActivity,
 * the main looper), following the app's own navigation and printing what each screen shows.
 * The licence step is the stand-in's, so it refuses, as it must.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		Host.install();
		StandIn standIn = new StandIn().listen(StandIn.QUOTE_PORT, StandIn.TRADE_PORT);
		try {
			Activity screen = Robolectric.buildActivity(SiteSelectActivity.class).setup().get();
			String shown = "";
			for (int step = 0; step < 180; step++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
				Thread.sleep(50);
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				if (next != null && next.getComponent() != null) {
					@SuppressWarnings("unchecked")
					Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
					screen = Robolectric.buildActivity(type, next).setup().get();
				}
				StringBuilder now = new StringBuilder("[screen] " + screen.getClass().getSimpleName() + ": ");
				String time = String.format("[%5.2fs] ", step / 4.0);
				now.append(AppDriver.texts(screen));
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					now.append("\n[dialog] ");
					if (dialog instanceof AlertDialog)
						now.append(shadowOf((AlertDialog) dialog).getTitle()).append(": ").append(shadowOf((AlertDialog) dialog).getMessage());
					else
						now.append(AppDriver.texts(dialog.getWindow().getDecorView()));
				}
				if (ShadowToast.getTextOfLatestToast() != null)
					now.append("\n[toast] ").append(ShadowToast.getTextOfLatestToast());
				if (!now.toString().equals(shown)) {
					System.out.println(time + now);
					shown = now.toString();
				}
			}
		} finally {
			standIn.stop();
		}
	}
}
