/*
 * Plays a video from the intent's "videoUrl" in a MyVideoView driven by a standard
 * MediaController. A progress dialog titled from the "title" extra is handed to the view. The
 * playback position lives in a static field: onStop pauses and saves it, onResume seeks back and
 * starts, and a launch without saved state resets it to 0. Landscape always fills the screen,
 * while portrait either fills it or fits the video's aspect ratio to the screen width, chosen by
 * fitWidth. toggleLayout switches between the two portrait modes.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.MediaController;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.PlayVideoCompletionListener;
import unnamed.PlayVideoGestureListener;
import unnamed.PlayVideoHandler;
import unnamed.PlayVideoPreparedListener;

/** 处理在线播放视频的业务 */
public class PlayVideoActivity extends AbstractActivity {

	// 播放视频视图的类
	private MyVideoView videoView;

	// 播放的时候保存上次播放的位置
	private static int savedPosition = 0;

	// 是否满屏播放的标志
	private boolean fitWidth = true;
	// 由Intent传进来的视频地址
	private String videoUrl = "";
	// 加载的时候弹出的对话框
	private Dialog progressDialog;
	// 用来记录屏幕的宽度
	private static int screenWidth = 0;
	// 用来记录屏幕的高度
	private static int screenHeight = 0;

	/**
	 * Size last computed by fitVideoSize.
	 */
	int layoutWidth = 0;

	int layoutHeight = 0;

	public int videoWidth = 0;
	public int duration = 0;
	int videoHeight = 0;

	/**
	 * The detector only sees touches that onTouchEvent passes to it.
	 */
	private GestureDetector gestureDetector = new GestureDetector(new PlayVideoGestureListener(this));

	public Handler handler = new PlayVideoHandler(this);

	public static MyVideoView getVideoViewField(PlayVideoActivity activity) {
		return activity.videoView;
	}

	public static void callApplyLayoutMode(PlayVideoActivity activity, int flag) {
		activity.applyLayoutMode(flag);
	}

	public static boolean setFitWidthField(PlayVideoActivity activity, boolean fitWidth) {
		activity.fitWidth = fitWidth;
		return fitWidth;
	}

	public static Dialog getProgressDialogField(PlayVideoActivity activity) {
		return activity.progressDialog;
	}

	public static void callToggleLayout(PlayVideoActivity activity) {
		activity.toggleLayout();
	}

	/** 函数说明： 初始化内容 */
	@Override
	public void initContent(Bundle savedInstanceState) {
		// The intent must carry extras, because getExtras returns null otherwise and the getString
		// calls below would throw.
		Bundle b = this.getIntent().getExtras();

		setContentView(R.layout.other_playvideo_activity);

		// 获得传进来的视频地址
		videoUrl = b.getString("videoUrl");
		// Only a fresh launch resets the position; when the activity is recreated, the static
		// savedPosition is kept.
		if (savedInstanceState == null) {
			savedPosition = 0;
		}

		progressDialog = ProgressDialog.show(PlayVideoActivity.this, "正在加载...", b.getString("title"));

		videoView = (MyVideoView) findViewById(R.id.surface_view);
		// MyVideoView opens the video only if its surface already exists; otherwise this call only
		// stores the URI.
		videoView.setVideoPath(videoUrl);
		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		videoView.requestFocus();
		videoView.setProgressDialog(progressDialog);
		videoView.setOnPreparedCallback(new PlayVideoPreparedListener(this));

		// 这个方法是设置播放完成时执行的方法

		videoView.setOnCompletionCallback(new PlayVideoCompletionListener(this));
	}

	private void updateScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
	}

	/** 函数说明： 应用指定的布局参数 */
	private void applyLayoutMode(int flag) {
		updateScreenSize();
		switch (flag) {
		// Modes 0 and 1 both fill the screen and 2 fits the aspect ratio; any other value changes
		// nothing.
		case 0:
			videoView.setVideoSize(screenWidth, screenHeight);
			break;
		case 1:
			videoView.setVideoSize(screenWidth, screenHeight);
			break;
		case 2:
			videoWidth = videoView.getVideoWidth();
			videoHeight = videoView.getVideoHeight();
			fitVideoSize();
			break;
		}
	}

	private void toggleLayout() {
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Toggling works only in portrait. When fitWidth is true the view is in full-screen
			// mode 1, so it switches to fitted mode 2 and the flag becomes false, and the reverse
			// the next time.
			if (fitWidth) {
				applyLayoutMode(2);
			} else {
				applyLayoutMode(1);
			}
			fitWidth = !fitWidth;
		}
	}

	private void applyOrientationLayout() {
		// Uses the same fitWidth mapping as toggleLayout: true gives mode 1 and false gives mode
		// 2.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			applyLayoutMode(0);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (fitWidth) {
				applyLayoutMode(1);
			} else {
				applyLayoutMode(2);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyOrientationLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the player is not prepared yet, MyVideoView keeps both the seek and the start as
		// pending until it is.
		videoView.seekTo(savedPosition);
		videoView.start();
	}

	@Override
	protected void onStop() {
		videoView.pause();
		// The position is read after pausing. An unprepared view reports 0, which resets the saved
		// position.
		savedPosition = videoView.getCurrentPosition();
		super.onStop();
	}

	private void fitVideoSize() {
		layoutWidth = screenWidth;
		// The default height is 0.62 of the width, for example 1080 gives 669.
		layoutHeight = (int) ((float) layoutWidth * 0.62);
		// scale the height by the video's aspect ratio
		if (videoWidth > 0 && videoHeight > 0) {
			// With a 1080 screen width and a 640x360 video, 1080*360/640 = 607. It is used when it
			// is below screenHeight - 10; otherwise the 0.62 default stays.
			int scaleHeight = layoutWidth * videoHeight / videoWidth;
			if (scaleHeight < (screenHeight - 10)) {
				layoutHeight = scaleHeight;
			}
		}
		videoView.setVideoSize(layoutWidth, layoutHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		return super.onTouchEvent(event);
	}

}
