package unnamed;

import android.view.SurfaceHolder;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

/**
 * Tracks the surface lifecycle; the player only plays once a surface exists.
 */
public class VideoSurfaceCallback implements SurfaceHolder.Callback {

	final MyVideoView video;

	public VideoSurfaceCallback(MyVideoView video) {
		this.video = video;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		MyVideoView.setSurfaceWidth(video, w);
		MyVideoView.setSurfaceHeight(video, h);
		boolean isValidState =  MyVideoView.isReadyToPlay(video);
		// Playback starts here only when the surface size equals the video size, the counterpart
		// of the check in the prepared listener.
		boolean hasValidSize = (MyVideoView.getVideoWidth(video) == w && MyVideoView.getVideoHeight(video) == h);
		if (MyVideoView.getMediaPlayer(video) != null && isValidState && hasValidSize) {
			if (MyVideoView.getSeekWhenPrepared(video) != 0) {
				MyVideoView.getMediaPlayer(video).seekTo(MyVideoView.getSeekWhenPrepared(video));
				MyVideoView.setSeekWhenPrepared(video, 0);
			}
			MyVideoView.getMediaPlayer(video).start();
			if (MyVideoView.getMediaController(video) != null) {
				MyVideoView.getMediaController(video).show();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		MyVideoView.setSurfaceHolder(video, holder);
		// The video is opened only after a surface holder is available.
		MyVideoView.openVideo(video);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// On destroy the player is reset, released and nulled, so a later surfaceCreated must open
		// the video again.
		MyVideoView.setSurfaceHolder(video, null);
		if (MyVideoView.getMediaController(video) != null) MyVideoView.getMediaController(video).hide();
		if (MyVideoView.getMediaPlayer(video) != null) {
			MyVideoView.getMediaPlayer(video).reset();
			MyVideoView.getMediaPlayer(video).release();
			MyVideoView.setMediaPlayer(video, null);
		}
	}
}
