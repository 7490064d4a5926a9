package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.other.MyVideoView;

/**
 * Close button of the error dialog; dismisses the stored dialog only when it exists and is still
 * showing.
 */
class VideoErrorDialogClickListener implements DialogInterface.OnClickListener {

	final VideoErrorListener owner;
	
	VideoErrorDialogClickListener(VideoErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (MyVideoView.getErrorDialog(owner.video) != null && MyVideoView.getErrorDialog(owner.video).isShowing())
			MyVideoView.getErrorDialog(owner.video).dismiss();
		// The branch body is empty, so no completion callback is made here.
		if (MyVideoView.getOnCompletionListener(owner.video) != null) {
		}
	}
}
