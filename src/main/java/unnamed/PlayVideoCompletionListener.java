/*
 * Shows a long toast thanking the viewer when PlayVideoActivity's player reaches the end. The
 * player itself is left as it is.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.other.PlayVideoActivity;

public class PlayVideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayVideoActivity activity;

	public PlayVideoCompletionListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Toast.makeText(this.activity, "播放完毕，谢谢观看", Toast.LENGTH_LONG).show();
	}
}
