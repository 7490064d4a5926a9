/*
 * Handles player errors for MyVideoView: it logs both codes, hides the controller and lets the
 * view's error callback decide first. If the callback returns false, and the view is attached to a
 * window, a non-cancelable dialog with a close button is shown. Returning true tells MediaPlayer
 * the error was handled.
 */
package unnamed;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final MyVideoView video;

	public VideoErrorListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		Log.d(MyVideoView.getTagField(video), "Error: " + framework_err + "," + impl_err);

		if (MyVideoView.getMediaControllerField(video) != null) {
			MyVideoView.getMediaControllerField(video).hide();
		}

		if (MyVideoView.getErrorCallbackField(video) != null) {
			if (MyVideoView.getErrorCallbackField(video).onError(MyVideoView.getMediaPlayerField(video), framework_err, impl_err)) {
				return true;
			}
		}


		// A null window token means the view is detached, so no dialog is built.
		if (video.getWindowToken() != null) {
			MyVideoView.getContextField(video).getResources();

			new AlertDialog.Builder(MyVideoView.getContextField(video))
			.setTitle("很抱歉")
			.setMessage("出错啦")
			.setPositiveButton("关闭",
					new VideoErrorDialogClickListener(this))
					.setCancelable(false)
					.show();

		}

		return true;
	}
}
