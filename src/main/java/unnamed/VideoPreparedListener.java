package unnamed;

import android.media.MediaPlayer;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

/**
 * Prepared callback for MyVideoView: marks the view prepared, forwards to the client listener,
 * then applies any pending seek and start.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MyVideoView video;

	public VideoPreparedListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		MyVideoView.setPrepared(video, true);

		if (MyVideoView.getOnPreparedListener(video) != null)
			MyVideoView.getOnPreparedListener(video).onPrepared(MyVideoView.getMediaPlayer(video));

		if (MyVideoView.getMediaController(video) != null) {
			MyVideoView.getMediaController(video).setEnabled(true);
		}

		// Size must be stored before the check below, which compares it with the surface size
		// reported by the surface callback.
		MyVideoView.setVideoWidth(video, mp.getVideoWidth());
		MyVideoView.setVideoHeight(video, mp.getVideoHeight());

		// A zero width or height (for example audio only) skips the surface-size match and applies
		// the pending seek and start at once.
		if (MyVideoView.getVideoWidth(video) != 0 && MyVideoView.getVideoHeight(video) != 0) {
			video.getHolder().setFixedSize(MyVideoView.getVideoWidth(video), MyVideoView.getVideoHeight(video));

			// When the surface does not yet match the video size, the seek and start are left
			// pending for the surface callback to apply.
			if (MyVideoView.getSurfaceWidth(video) == MyVideoView.getVideoWidth(video) && MyVideoView.getSurfaceHeight(video) == MyVideoView.getVideoHeight(video)) {
				if (MyVideoView.getSeekWhenPrepared(video) != 0) {
					MyVideoView.getMediaPlayer(video).seekTo(MyVideoView.getSeekWhenPrepared(video));
					// The pending seek is cleared after use so it is never applied twice.
					MyVideoView.setSeekWhenPrepared(video, 0);
				}

				if (MyVideoView.isStartWhenPrepared(video)) {
					MyVideoView.getMediaPlayer(video).start();
					MyVideoView.setStartWhenPrepared(video, false);
					
					if (MyVideoView.getMediaController(video) != null) {
						MyVideoView.getMediaController(video).show();
					}
				} else if (!video.isPlaying() && ((MyVideoView.getSeekWhenPrepared(video) != 0) || video.getCurrentPosition() > 0)) {
					if (MyVideoView.getMediaController(video) != null) {
						MyVideoView.getMediaController(video).show(0);
					}
				}
			} 
		} else {
			if (MyVideoView.getSeekWhenPrepared(video) != 0) {
				MyVideoView.getMediaPlayer(video).seekTo(MyVideoView.getSeekWhenPrepared(video));
				MyVideoView.setSeekWhenPrepared(video, 0);
			}

			if (MyVideoView.isStartWhenPrepared(video)) {
				MyVideoView.getMediaPlayer(video).start();
				MyVideoView.setStartWhenPrepared(video, false);
			}
		}
	}
}
