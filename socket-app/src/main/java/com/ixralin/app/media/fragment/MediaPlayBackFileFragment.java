/*
 * Plays a local video file passed in the "filePath" argument, using the player window, seek bar
 * and labels inherited from MediaWarmFragment. The SDK listener reports the file's start and end
 * time and the current play time. Its callbacks switch to the UI thread to size the seek bar to
 * the file length in seconds and to move it as playback goes on, except while the user drags it.
 * Seek bar positions are offsets from the file's start, so seek adds nStartTime before calling the
 * player. onStop pauses playback.
 */
package com.ixralin.app.media.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ixralin.app.HYWifiSocket.R;
import com.mm.Api.Time;
import com.mm.uc.LCOpenSDK_EventListener;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;

/**
 * 本地文件播放
 * 
 */
public class MediaPlayBackFileFragment extends MediaWarmFragment {
	private File filePath;
	/**
	 * File start time in seconds from onFileTime; seek bar position 0 maps to it.
	 */
	private int nStartTime = 0;
	/**
	 * File length in seconds, used as the seek bar maximum.
	 */
	private int nTimeAll = 0;
	/**
	 * Last seek bar position, written by onPlayerTime and by user drags, and read by seek on
	 * release and by resetViews.
	 */
	private int progress;
	/**
	 * True while the user drags the bar, so player time updates do not move the thumb under the
	 * finger.
	 */
	private boolean isTracking = false;
	private Time currentTime;
	private Time nStartTime4Time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			// play reads filePath, so the argument must be set before play is called.
			filePath = (File) b.getSerializable("filePath");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setSeekBarListener();
		// The listener only takes effect once play attaches it to the player window.
		listener = new MyPlayerEventListener();
	}

	private class MyPlayerEventListener extends LCOpenSDK_EventListener {

		@Override
		public void onPlayFinished(int nWinIndex) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					stop(0);
				}
			});
		}

		@Override
		public void onFileTime(int nWinIndex, final Time begineTime,
				final Time endTime) {

			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					nStartTime4Time = begineTime;
					// Example: a start of 10:00:00 gives 36000 and an end of 10:05:00 gives 36300,
					// so nTimeAll is 300 and the bar runs from 0 to 300.
					nStartTime = (int) begineTime.toSeconds();
					nTimeAll = (int) (endTime.toSeconds() - begineTime
							.toSeconds());
					playback_flow_seekbar.setMax(nTimeAll);

					txt_flow_startTime.setText(begineTime.getFormatString("HH:mm:ss"));
					txt_flow_endTime.setText(endTime.getFormatString("HH:mm:ss"));
				}
			});

		}

		@Override
		public void onBadFile(int nWinIndex) {
			toast("文件格式不支持");
		}

		@Override
		public void onPlayerTime(int nWinIndex, final Time time) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					isPlaying = true;
					currentTime = time;
					txt_flow_startTime.setText(currentTime.getFormatString("HH:mm:ss"));
					if (!isTracking) {
						// Example: a current time of 36120 with nStartTime 36000 puts the bar at
						// 120.
						progress = (int) (currentTime.toSeconds() - nStartTime);
						playback_flow_seekbar.setProgress(progress);
					}

				}
			});
		}

		@Override
		public boolean onTranslateBegin(int nWinIndex) {
			return true;
		}

		@Override
		public void onTranslate(int nWinIndex, float dx, float dy) {
			super.onTranslate(nWinIndex, dx, dy);
		}

		@Override
		public boolean onTranslateEnd(int nWinIndex) {
			return super.onTranslateEnd(nWinIndex);
		}

		@Override
		public void onWindowSelected(int windowIndex) {
			// Selecting the play window is handled the same way as a click on its parent view.
			onClick(mSurfaceParentView);
		}
	}

	@Override
	protected void resetViews(Configuration mConfiguration) {
		super.resetViews(mConfiguration);
		// Reapplies button states and progress after the layout is rebuilt, for example on
		// rotation.
		showAC();
		playback_flow_seekbar.setProgress(progress);
		// Shows the current play time while playing, otherwise the file's start time if it is
		// known.
		if (isPlaying && currentTime != null) {
			txt_flow_startTime.setText(getDateHMS(currentTime.toSeconds()));
		} else if (null != nStartTime4Time) {
			String mStartTime = getDateHMS(nStartTime4Time.toSeconds());
			txt_flow_startTime.setText(mStartTime + "");
		}

	}

	@Override
	public void showAC() {
		if (isPause) {
			txt_screen_play.setText(R.string.fragment_media_screen_play);
			img_screen_play.setBackgroundResource(R.drawable.media_screen_pause);
		} else {
			txt_screen_play
					.setText(R.string.fragment_media_screen_stop);
			img_screen_play.setBackgroundResource(R.drawable.media_screen_play);
		}
		if (isOpenSound) {
			img_screen_mute.setBackgroundResource(R.drawable.screen_mute);
		} else {
			img_screen_mute.setBackgroundResource(R.drawable.screen_sound);

		}
		// Only bateMode 0 (high) and 1 (normal) change the label; any other value leaves it
		// unchanged.
		if (bateMode == 0) {
			txt_screen_definition.setText(getResources().getString(
					R.string.video_menu_mode_high));
		} else if (bateMode == 1) {
			txt_screen_definition.setText(getResources().getString(
					R.string.video_menu_mode_normal));
		}

	}

	private void setSeekBarListener() {
		playback_flow_seekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Seeks once per drag, on release, to the last position stored by
						// onProgressChanged.
						isTracking = false;
						seek(progress);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						isTracking = true;
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The qualified this is needed because the parameter shadows the field.
						MediaPlayBackFileFragment.this.progress = progress;
					}
				});
	}

	@Override
	public void onStop() {
		super.onStop();
		pause();
	}

	/**
	 * 截图
	 * 
	 * @return 如果返回为null,说明截图失败，否则返回截图的本地路径
	 */
	@Override
	public String capture() {
		String captureFilePath = getCaptureAndVideoPath("dhDemo", DHFilesType.DHImage, "local");
		// snapShot returns 1 on success; the media scan then indexes the new image so other apps
		// can see it.
		int ret = mPlayWin.snapShot(captureFilePath);
		if (ret == 1) {
			MediaScannerConnection.scanFile(getActivity(),
					new String[] { captureFilePath }, null, null);
			Toast.makeText(getActivity(),
					R.string.video_monitor_image_capture_success,
					Toast.LENGTH_SHORT).show();
		} else {
			captureFilePath = null;
			Toast.makeText(getActivity(),
					R.string.video_monitor_image_capture_failed,
					Toast.LENGTH_SHORT).show();
		}
		return captureFilePath;
	}

	@Override
	public void replay() {
		super.replay();
		play(0);
	}

	@Override
	public void play(int strRes) {
		// The listener is attached on each play, so stop and initPlayWindow do not leave it
		// detached.
		mPlayWin.setWindowListener(listener);
		isPause = false;
		isPlaying = true;
		Log.e("player", filePath.getAbsolutePath().toLowerCase());
		int ret = mPlayWin.playFile(filePath.getAbsolutePath());
		// Any result other than 1 is a failure; audio and resume happen only on success.
		if (ret != 1) {
			toast("文件播放失败");
		} else {
			mPlayWin.enableEZoom();
			if (isOpenSound) {
				openAudio();
			}
			mPlayWin.resume();
			showAC();
		}
	}

	@Override
	public void stop(int res) {
		isPlaying = false;
		mPlayWin.stopFile();
		if (null != nStartTime4Time) {
			txt_flow_startTime
					.setText(nStartTime4Time.getFormatString("HH:mm:ss"));
		}
		playback_flow_seekbar.setProgress(0);
		// After stopFile the window is set up again with a black background, and pause sets
		// isPause so showAC shows the play state.
		mPlayWin.initPlayWindow(getActivity(), play_window);
		mPlayWin.setPlayWinBGColor(play_window, Color.BLACK);
		pause();
		showAC();
	}

	@Override
	public void resume() {
		super.resume();
		isPause = false;
		mPlayWin.resume();
	}

	@Override
	public void pause() {
		super.pause();
		isPause = true;
		mPlayWin.pause();
	}

	@Override
	public void seek(int index) {
		super.seek(index);
		// Example: bar index 120 with nStartTime 36000 seeks to absolute second 36120.
		int seekSeconds = nStartTime + index;
		mPlayWin.seek(seekSeconds);
	}

	@Override
	public boolean openAudio() {
		// The SDK returns 1 on success, mapped here to true.
		return mPlayWin.playAudio() == 1?true:false;
	}

	@Override
	public boolean closeAudio() {
		return mPlayWin.stopAudio() == 1?true:false;
	}

}
