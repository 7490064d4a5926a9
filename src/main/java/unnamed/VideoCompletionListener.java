/*
 * When playback ends, hides MyVideoView's controller and passes the completion on to the view's
 * completion callback, skipping either step when its target is null. The callback gets the player
 * stored in the view, not the mp argument.
 */
package unnamed;

import android.media.MediaPlayer;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final MyVideoView video;

	public VideoCompletionListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (MyVideoView.getMediaControllerField(video) != null) {
			MyVideoView.getMediaControllerField(video).hide();
		}
		if (MyVideoView.getCompletionCallbackField(video) != null) {
			MyVideoView.getCompletionCallbackField(video).onCompletion(MyVideoView.getMediaPlayerField(video));
		}
	}
}
