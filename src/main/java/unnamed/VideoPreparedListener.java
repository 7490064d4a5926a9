/*
 * Runs when MyVideoView's player is prepared. It marks the view prepared, notifies the prepared
 * callback, enables the controller and records the video's size. A pending seek or start is
 * applied here only when the surface already matches the video size, or when the size is 0.
 * Otherwise both stay set for VideoSurfaceCallback.surfaceChanged, which applies them once the
 * surface reaches that size.
 */
package unnamed;

import android.media.MediaPlayer;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MyVideoView video;

	public VideoPreparedListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		MyVideoView.setPreparedField(video, true);

		if (MyVideoView.getPreparedCallbackField(video) != null)
			MyVideoView.getPreparedCallbackField(video).onPrepared(MyVideoView.getMediaPlayerField(video));

		if (MyVideoView.getMediaControllerField(video) != null) {
			MyVideoView.getMediaControllerField(video).setEnabled(true);
		}

		MyVideoView.setVideoWidthField(video, mp.getVideoWidth());
		MyVideoView.setVideoHeightField(video, mp.getVideoHeight());

		// A width or height of 0 means the player reports no video size, so there is no surface
		// size to wait for.
		if (MyVideoView.getVideoWidthField(video) != 0 && MyVideoView.getVideoHeightField(video) != 0) {
			video.getHolder().setFixedSize(MyVideoView.getVideoWidthField(video), MyVideoView.getVideoHeightField(video));

			// If the surface is already 640x360 for a 640x360 video, the pending seek and start
			// run here. Otherwise they wait for surfaceChanged.
			if (MyVideoView.getSurfaceWidthField(video) == MyVideoView.getVideoWidthField(video) && MyVideoView.getSurfaceHeightField(video) == MyVideoView.getVideoHeightField(video)) {
				if (MyVideoView.getSeekWhenReadyField(video) != 0) {
					MyVideoView.getMediaPlayerField(video).seekTo(MyVideoView.getSeekWhenReadyField(video));
					// Cleared after use, so the seek runs only once.
					MyVideoView.setSeekWhenReadyField(video, 0);
				}

				if (MyVideoView.getStartWhenReadyField(video)) {
					MyVideoView.getMediaPlayerField(video).start();
					MyVideoView.setStartWhenReadyField(video, false);
					
					if (MyVideoView.getMediaControllerField(video) != null) {
						MyVideoView.getMediaControllerField(video).show();
					}
				} else if (!video.isPlaying() && ((MyVideoView.getSeekWhenReadyField(video) != 0) || video.getCurrentPosition() > 0)) {
					if (MyVideoView.getMediaControllerField(video) != null) {
						MyVideoView.getMediaControllerField(video).show(0);
					}
				}
			} 
		} else {
			// With no size to match, the pending seek and start are applied at once.
			if (MyVideoView.getSeekWhenReadyField(video) != 0) {
				MyVideoView.getMediaPlayerField(video).seekTo(MyVideoView.getSeekWhenReadyField(video));
				MyVideoView.setSeekWhenReadyField(video, 0);
			}

			if (MyVideoView.getStartWhenReadyField(video)) {
				MyVideoView.getMediaPlayerField(video).start();
				MyVideoView.setStartWhenReadyField(video, false);
			}
		}
	}
}
