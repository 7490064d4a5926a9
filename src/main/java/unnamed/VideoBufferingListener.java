/*
 * Stores each buffering percentage (0 to 100) reported by the media player in MyVideoView's
 * buffer-percent field.
 */
package unnamed;

import android.media.MediaPlayer;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

public class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	
	final MyVideoView video;

	public VideoBufferingListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		MyVideoView.setBufferPercentField(video, percent);
	}
}
