/*
 * When PlayVideoActivity's player is prepared, makes the video view's background fully transparent
 * (alpha 0) and calls setVideoSize(0, 0). It then dismisses the progress dialog and posts message
 * 1 to the activity's handler with no delay.
 */
package unnamed;

import android.graphics.Color;
import android.media.MediaPlayer;

import com.wellebex.winner.application.hsactivity.other.PlayVideoActivity;

public class PlayVideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final PlayVideoActivity activity;

	public PlayVideoPreparedListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		PlayVideoActivity.getVideoViewField(this.activity).setBackgroundColor(Color.argb(0, 0, 255, 0));
		PlayVideoActivity.getVideoViewField(this.activity).setVideoSize(0, 0);
		PlayVideoActivity.getProgressDialogField(this.activity).dismiss();
		this.activity.handler.sendEmptyMessageDelayed(1, 0L);
	}
}
