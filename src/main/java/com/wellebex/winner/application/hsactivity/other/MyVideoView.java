/*
 * A SurfaceView that plays one video URI through its own MediaPlayer and implements
 * MediaController.MediaPlayerControl, so a standard MediaController can drive it. triggerOpenVideo
 * opens the video only when both a URI and a surface holder are set. It runs from setVideoUri or
 * callTriggerOpenVideo and prepares the player asynchronously. Until prepared is true, start and
 * seekTo only record startWhenReady and seekWhenReady, and the queries return 0, -1 or false.
 * Player and surface events go to listener objects built with this view, and the static accessors
 * expose its private state to code outside the class.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

import unnamed.VideoBufferingListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoSizeListener;
import unnamed.VideoSurfaceCallback;

public class MyVideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	private String TAG = "VideoView";
	private int currentState = 0;
	private int targetState = 0;

	private Uri videoUri;
	private SurfaceHolder surfaceHolder = null;
	private MediaPlayer mediaPlayer = null;
	private MediaController mediaController;
	private Context context;

	private int videoWidth;
	private int videoHeight;
	private int surfaceWidth;
	private int surfaceHeight;
	/**
	 * Guards player calls: start, pause, seek, position, duration, isPlaying and the key and
	 * trackball handlers all check it before using mediaPlayer.
	 */
	private boolean prepared;
	/**
	 * Set by start() while the player is not yet prepared. A real start, pause() or a new URI
	 * clears it.
	 */
	private boolean startWhenReady;
	private int seekWhenReady; // Record the seek position requested prior prepared
	/**
	 * Duration in milliseconds, cached once known. -1 means unknown; it is reset on each open and
	 * whenever it is queried while unprepared.
	 */
	private int duration;
	private int bufferPercent; // 0~100

	private Dialog progressDialog;
	private MediaPlayer.OnCompletionListener completionCallback;
	private MediaPlayer.OnPreparedListener preparedCallback;
	private MediaPlayer.OnErrorListener errorCallback;

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		// Delegates to the three-argument constructor with default style 0.
		this(context, attrs, 0);
		this.context = context;
		initVideoView();
	}

	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

	MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);

	private MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);

	private MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(this);

	/**
	 * Field initializers run right after the superclass constructor, so surfaceCallback is already
	 * set when initVideoView registers it.
	 */
	SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);

	/**
	 * Static accessors that read or write private fields from outside the class; each setter
	 * returns the value it stored.
	 */
	public static int getVideoWidthField(MyVideoView view) {
		return view.videoWidth;
	}

	public static int setVideoWidthField(MyVideoView view, int videoWidth) {
		view.videoWidth = videoWidth;
		return videoWidth;
	}

	public static MediaPlayer setMediaPlayerField(MyVideoView view, MediaPlayer mediaPlayer) {
		view.mediaPlayer = mediaPlayer;
		return mediaPlayer;
	}

	public static SurfaceHolder setSurfaceHolderField(MyVideoView view, SurfaceHolder surfaceHolder) {
		view.surfaceHolder = surfaceHolder;
		return surfaceHolder;
	}

	public static boolean setPreparedField(MyVideoView view, boolean prepared) {
		view.prepared = prepared;
		return prepared;
	}

	public static int getVideoHeightField(MyVideoView view) {
		return view.videoHeight;
	}

	public static int setVideoHeightField(MyVideoView view, int videoHeight) {
		view.videoHeight = videoHeight;
		return videoHeight;
	}

	public static boolean setStartWhenReadyField(MyVideoView view, boolean startWhenReady) {
		view.startWhenReady = startWhenReady;
		return startWhenReady;
	}

	public static int setSeekWhenReadyField(MyVideoView view, int seekWhenReady) {
		view.seekWhenReady = seekWhenReady;
		return seekWhenReady;
	}

	public static MediaPlayer.OnPreparedListener getPreparedCallbackField(MyVideoView view) {
		return view.preparedCallback;
	}

	public static int setBufferPercentField(MyVideoView view, int bufferPercent) {
		view.bufferPercent = bufferPercent;
		return bufferPercent;
	}

	public static MediaPlayer getMediaPlayerField(MyVideoView view) {
		return view.mediaPlayer;
	}

	public static int setSurfaceWidthField(MyVideoView view, int surfaceWidth) {
		view.surfaceWidth = surfaceWidth;
		return surfaceWidth;
	}

	public static MediaController getMediaControllerField(MyVideoView view) {
		return view.mediaController;
	}

	public static int getSurfaceWidthField(MyVideoView view) {
		return view.surfaceWidth;
	}

	public static int setSurfaceHeightField(MyVideoView view, int surfaceHeight) {
		view.surfaceHeight = surfaceHeight;
		return surfaceHeight;
	}

	public static int getSurfaceHeightField(MyVideoView view) {
		return view.surfaceHeight;
	}

	public static int getSeekWhenReadyField(MyVideoView view) {
		return view.seekWhenReady;
	}

	public static boolean getStartWhenReadyField(MyVideoView view) {
		return view.startWhenReady;
	}

	public static MediaPlayer.OnCompletionListener getCompletionCallbackField(MyVideoView view) {
		return view.completionCallback;
	}

	public static String getTagField(MyVideoView view) {
		return view.TAG;
	}

	public static MediaPlayer.OnErrorListener getErrorCallbackField(MyVideoView view) {
		return view.errorCallback;
	}

	public static Context getContextField(MyVideoView view) {
		return view.context;
	}

	public static Dialog getProgressDialogField(MyVideoView view) {
		return view.progressDialog;
	}

	public static boolean getPreparedField(MyVideoView view) {
		return view.prepared;
	}

	public static void callTriggerOpenVideo(MyVideoView view) {
		view.triggerOpenVideo();
	}

	private void triggerOpenVideo() {
		// If either the URI or the surface holder is missing, the call does nothing, so it has to
		// run again once both are present.
		if (videoUri == null || surfaceHolder == null) {
			return;
		}

		// Sends a pause command to the stock Android music service so its audio does not play over
		// the video.
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);

		// Any previous player is reset and released before a new one is made, so at most one
		// MediaPlayer is held at a time.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			// Per-source state (prepared, duration, buffer percentage) is reset before the new
			// data source is set.
			prepared = false;
			Log.v(TAG, "reset duration to -1 in openVideo");
			duration = -1;

			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			bufferPercent = 0;
			mediaPlayer.setDataSource(context, videoUri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns at once; readiness is reported later through preparedListener.
			// The controller is attached while prepared is still false, so it starts disabled.
			mediaPlayer.prepareAsync();

			attachController();
		} catch (IOException e) {
			Log.w(TAG, "Unable to open content: " + videoUri, e);

		} catch (IllegalArgumentException e) {
			Log.w(TAG, "Unable to open content: " + videoUri, e);

		}
	}

	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		// Push-buffer surfaces are what older Android versions need for a surface filled by a
		// media player.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Focus lets the view receive the key events handled in onKeyDown.
		requestFocus();
	}

	private void attachController() {
		if (mediaPlayer != null) {
			if (mediaController != null) {
				mediaController.setMediaPlayer(this);
				// The controller anchors to the parent view when the parent is a View, and to this
				// view otherwise.
				View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
				mediaController.setAnchorView(anchorView);
				mediaController.setEnabled(prepared);
			}
		}
	}

	private void toggleControllerVisibility() {
		// Needs a non-null controller; every caller checks for that first.
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	public void toggleController() {
		// only toggle once the player is prepared
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleControllerVisibility();
		}
	}

	public void setVideoSize(int w, int h) {
		// Requires the view to already have layout parameters. For example, setVideoSize(1080,
		// 669) fixes it at 1080 by 669 pixels.
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		lp.height = h;
		lp.width = w;
		this.setLayoutParams(lp);
	}

	public void setProgressDialog(Dialog d) {
		this.progressDialog = d;
	}

	/**
	 * These callbacks are only stored here and read back through the static accessors.
	 */
	public void setOnCompletionCallback(MediaPlayer.OnCompletionListener l) {
		this.completionCallback = l;
	}

	public void setOnPreparedCallback(MediaPlayer.OnPreparedListener l) {
		this.preparedCallback = l;
	}

	/**
	 * Sets the video URI and opens it.
	 * 
	 * @param uri
	 *            Video URI
	 */
	public void setVideoUri(Uri uri) {
		this.videoUri = uri;
		// A new source drops any pending start or seek before it is opened.
		startWhenReady = false;
		seekWhenReady = 0;
		triggerOpenVideo();
		// requestLayout makes onMeasure run again with the current video size.
		requestLayout();
		invalidate();
	}

	public void setMediaController(MediaController controller) {
		// The old controller is hidden before it is replaced.
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachController();
	}

	public void setVideoPath(String path) {
		setVideoUri(Uri.parse(path));
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize uses the video size only for an UNSPECIFIED spec; for AT_MOST or EXACTLY
		// it returns the spec size. With an UNSPECIFIED spec and no video size yet, the view
		// measures 0.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleControllerVisibility();
		}
		// Returns false so the trackball event is still treated as unhandled.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back, volume, menu and call keys never reach the playback logic. Other keys are handled
		// only when the player is prepared and both player and controller exist.
		if (prepared && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL
				&& mediaPlayer != null && mediaController != null) {
			// Headset hook and play/pause toggle playback and consume the key, showing the
			// controller after a pause and hiding it after a start. Stop pauses only while
			// playing, and every other key toggles the controller; both then also go to super.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
				pause();
				mediaController.show();
			} else {
				toggleControllerVisibility();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void start() {
		// A start before preparation is kept as pending and not sent to the player.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
			startWhenReady = false;
		} else {
			startWhenReady = true;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		// Clearing the pending start on every call means a pause given before preparation cancels
		// an earlier start.
		startWhenReady = false;
	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			// A positive duration is cached. A value of 0 or below from the player is read again
			// on the next call.
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public void seekTo(int msec) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(msec);
		} else {
			// Before preparation only the last requested position is kept.
			seekWhenReady = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	@Override
	public int getBufferPercentage() {
		// Returns the last buffering percentage recorded, reset to 0 on each open; it does not
		// wait for preparation.
		if (mediaPlayer != null) {
			return bufferPercent;
		}
		return 0;
	}

	@Override
	public boolean canPause() {
		// Pause and both seek directions are always reported as allowed, so the MediaController
		// enables all of its buttons.
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}

}
