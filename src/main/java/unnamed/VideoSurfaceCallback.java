/*
 * Tracks MyVideoView's drawing surface. Creation stores the holder and triggers opening the video.
 * Size changes record the surface size and may start playback. Destruction drops the holder and
 * frees the player.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {

	final MyVideoView video;

	public VideoSurfaceCallback(MyVideoView video) {
		this.video = video;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		MyVideoView.setSurfaceWidthField(video, w);
		MyVideoView.setSurfaceHeightField(video, h);
		// Playback starts here only when a player exists, is prepared and its video size equals
		// the new surface size, which mirrors the check in VideoPreparedListener. A pending seek
		// is applied first and then cleared.
		boolean isValidState =  MyVideoView.getPreparedField(video);
		boolean hasValidSize = (MyVideoView.getVideoWidthField(video) == w && MyVideoView.getVideoHeightField(video) == h);
		if (MyVideoView.getMediaPlayerField(video) != null && isValidState && hasValidSize) {
			if (MyVideoView.getSeekWhenReadyField(video) != 0) {
				MyVideoView.getMediaPlayerField(video).seekTo(MyVideoView.getSeekWhenReadyField(video));
				MyVideoView.setSeekWhenReadyField(video, 0);
			}
			MyVideoView.getMediaPlayerField(video).start();
			if (MyVideoView.getMediaControllerField(video) != null) {
				MyVideoView.getMediaControllerField(video).show();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		MyVideoView.setSurfaceHolderField(video, holder);
		MyVideoView.callTriggerOpenVideo(video);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		MyVideoView.setSurfaceHolderField(video, null);
		if (MyVideoView.getMediaControllerField(video) != null) MyVideoView.getMediaControllerField(video).hide();
		if (MyVideoView.getMediaPlayerField(video) != null) {
			// The player is reset and released, then the field is set to null so the null checks
			// in this class skip it until a new player is set.
			MyVideoView.getMediaPlayerField(video).reset();
			MyVideoView.getMediaPlayerField(video).release();
			MyVideoView.setMediaPlayerField(video, null);
		}
	}
}
