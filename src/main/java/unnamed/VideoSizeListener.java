/*
 * Keeps a MyVideoView's stored video size and its surface size in step with the size the player
 * reports.
 */
package unnamed;

import android.media.MediaPlayer;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final MyVideoView videoView;
	
	public VideoSizeListener(MyVideoView orig){
		videoView = orig;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Reads the size from the player, not from the width and height arguments.
		MyVideoView.setVideoWidthField(videoView, mp.getVideoWidth());
		MyVideoView.setVideoHeightField(videoView, mp.getVideoHeight());
		// A zero width or height leaves the surface unchanged; for example, 640 by 0 stores both
		// values but sets nothing.
		if (MyVideoView.getVideoWidthField(videoView) != 0 && MyVideoView.getVideoHeightField(videoView) != 0) {
			videoView.getHolder().setFixedSize(MyVideoView.getVideoWidthField(videoView), MyVideoView.getVideoHeightField(videoView));
		}
	}
}
