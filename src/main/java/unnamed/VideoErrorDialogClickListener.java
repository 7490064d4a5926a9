/*
 * Handles the close button of VideoErrorListener's dialog. It dismisses the video view's progress
 * dialog if that dialog exists and is still showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

class VideoErrorDialogClickListener implements DialogInterface.OnClickListener {

	final VideoErrorListener owner;
	
	VideoErrorDialogClickListener(VideoErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (MyVideoView.getProgressDialogField(owner.video) != null && MyVideoView.getProgressDialogField(owner.video).isShowing())
			MyVideoView.getProgressDialogField(owner.video).dismiss();
		if (MyVideoView.getCompletionCallbackField(owner.video) != null) {
		}
	}
}
