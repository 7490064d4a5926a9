package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.other.PlayVideoActivity;

/**
 * Polls the duration every 100 ms until it is positive, then fits the view to the video (layout
 * mode 2) and clears fitWidth.
 */
public class PlayVideoHandler extends Handler {

	final PlayVideoActivity activity;

	public PlayVideoHandler(PlayVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.duration = PlayVideoActivity.getVideoViewField(this.activity).getDuration();					  
		// A duration of zero or less means the media is not ready yet, so the same message is sent
		// again.
		if (activity.duration <= 0) {
			activity.handler.sendEmptyMessageDelayed(1, 100L);
		} else {
			PlayVideoActivity.callApplyLayoutMode(this.activity, 2);
			PlayVideoActivity.setFitWidthField(this.activity, false);
		}
		super.handleMessage(msg);
	}
}
