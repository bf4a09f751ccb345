/*
 * Plays one stored cloud recording of a device in the player window inherited from the base
 * fragment. onCreate reads the device and the record from the arguments into static fields,
 * onActivityCreated attaches the inner event listener to the play window, and play starts the
 * cloud stream from the business token, the device serial and the record id. Player callbacks
 * become UI work by posting runnables to the shared handler, most of which act only while the
 * fragment is added. stop tears down recording, audio and the cloud stream, and showAC redraws the
 * control labels from the isPause, isOpenSound and bateMode flags.
 */
package com.ixralin.app.media.fragment;

import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.media.model.Records;
import com.ixralin.app.media.model.business.Business;
import com.ixralin.app.media.model.business.ChannelInfo;
import com.ixralin.device.SmartAppliance;
import com.mm.Api.Time;
import com.mm.uc.LCOpenSDK_EventListener;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 云录像播放页面
 */
public class MediaWarmOnlineFragment extends MediaWarmFragment {

	private MediaPlayOnlineFragment.AudioTalkerListener audioTalkerListener = null;

	ChannelInfo cnl;

	/**
	 * 播放地址
	 */
	String mediaUrl = "";

	/**
	 * 当前设备
	 */
	public static SmartAppliance appliance;
	/**
	 * 当前录像属性
	 */
	public static Records records;
	private static final String TAG = "MediaWarmOnlineFragment";
	public static final int MEDIA_PLAY_TYPE = 10103;
	public static final int MEDIA_TALK_TYPE = 10104;
	private static boolean sthls = false;

	private FentaLiaSDK sdk;
	private Queue<Long> mSeekQueue = new LinkedList<Long>();

	private String beginTime;
	private int progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LibApplication app = new LibApplication();
		sdk = app.getSdk();
		Bundle b = getArguments();
		if (b != null) {
			// These fields are static, so each new instance overwrites the values left by the
			// previous one; play reads both without a null check, so the arguments must carry them
			// before play runs.
			appliance = (SmartAppliance) b.getSerializable("extar_data");
			records = (Records) b.getSerializable("records");
			cnl = new ChannelInfo();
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
		// The listener is kept in the inherited field because replay attaches the same object to
		// the window again before it plays.
		listener = new MyBasePlayerEventListener();
		mPlayWin.setWindowListener(listener);
	}

	class MyBasePlayerEventListener extends LCOpenSDK_EventListener {
		/**
		 * 播放窗口被点击选中时回调
		 *
		 * @param nWinIndex
		 *            选中视频窗口索引
		 */
		@Override
		public void onWindowSelected(int nWinIndex) {
			// A tap on the video window is handled as a click on the surface parent view, so the
			// base fragment's click handling runs.
			MediaWarmOnlineFragment.this.onClick(mSurfaceParentView);
		}

		/**
		 * 播放器返回状态回调
		 *
		 * @param nWinIndex
		 *            视频窗口索引
		 * @param code
		 *            状态码
		 * @param type
		 *            根据type执行对应的事件处理
		 */
		@Override
		public void onPlayerResult(int nWinIndex, int code, int type) {

			System.out.println("winIndex:" + nWinIndex + "code:" + code
					+ "type:" + type);

			// For type 99 a stop with the play-error tip is posted for every code before the
			// switch runs; code 4 then posts the fragment itself as a runnable, and stop later
			// removes it with removeCallbacks.
			if (type == 99) {
				if (mHander != null) {
					mHander.post(new Runnable() {

						@Override
						public void run() {
							if (isAdded()) {
								System.out.println("save stop");
								stop(R.string.video_monitor_play_error);
							}
						}
					});
				}
				switch (code) {
				case 0:
				case 3:
					postStop(R.string.video_monitor_play_error);
					break;
				case 1:
					finish();
					break;
				case 4:
					if (mHander != null) {
						mHander.post(MediaWarmOnlineFragment.this);
					}
					break;
				default:
					break;
				}
			} else {
				// For any other type, code 0 and code 4 post a stop, and code 1 posts the
				// fragment's own run to the handler.
				switch (code) {
				case 0:
					if (mHander != null) {
						mHander.post(new Runnable() {

							@Override
							public void run() {
								if (isAdded()) {
									System.out.println("save stop");
									stop(R.string.video_monitor_play_error);
								}
							}
						});
					}
					break;
				case 1:
					System.out
							.println("MediaWarmOnlineFragment*****+play pulic cloud video from CloudStorageCode.HLS_DOWNLOAD_BEGIN");
					if (mHander != null) {
						mHander.post(MediaWarmOnlineFragment.this);
					}
					break;
				case 4:
					postStop(R.string.video_monitor_play_error);
					break;
				default:
					break;
				}
			}
		}

		private void finish() {

		}

		/** Posts stop to the handler's thread; it runs only while the fragment is added. */
		private void postStop(final int tips) {
			if (mHander != null) {
				mHander.post(new Runnable() {

					@Override
					public void run() {
						if (isAdded()) {
							stop(tips);
						}
					}
				});
			}
		}

		@Override
		public void onStreamPlayed(int arg0) {
			// Audio is reopened only if the user had sound on; isPlaying becomes true here and is
			// what lets startRecord proceed.
			if (mHander != null) {
				mHander.post(new Runnable() {

					@Override
					public void run() {
						if (isAdded()) {
							if (isOpenSound) {
								openAudio();
							}
							isPlaying = true;
						}
					}
				});
			}
		}

		@Override
		public void onPlayFinished(int windowId) {
			postStop(R.string.video_monitor_online_restart);
		}

		/**
		 * 流量统计事件
		 * 
		 * @param nWinIndex
		 *            播放窗口索引值
		 * @param nFlow
		 *            收到的数据流量
		 */
		@Override
		public void onReceiveData(int nWinIndex, int nFlow) {
			// Running total across callbacks; nothing in this class resets it.
			mTotalFlow += nFlow;
		}

		/**
		 * 播放器播放时间事件
		 * 
		 * @param nWinIndex
		 *            播放窗口索引值
		 * @param nPlayTime
		 *            当前播放时间
		 */
		@Override
		public void onPlayerTime(int nWinIndex, Time nPlayTime) {
			final long playSeconds = nPlayTime.toSeconds();
			System.out.println("timetest" + playSeconds);
			if (mHander != null) {
				mHander.post(new Runnable() {

					@Override
					public void run() {
					}
				});

			}

		}

		/**
		 * 视频文件头尾时间改变事件
		 * 
		 * @param nWinIndex
		 *            窗口索引
		 * @param mStartTime
		 *            视频起始时间
		 * @param mEndTime
		 *            视频结束时间
		 */
		@Override
		public void onFileTime(int nWinIndex, Time mStartTime, Time mEndTime) {
			// Worked example: 3725 seconds gives h=1, m=62%60=2, s=5, formatted as "01:02:05";
			// hours are not wrapped at 24.
			int h = (int) mStartTime.toSeconds() / (60 * 60);
			int m = (int) (mStartTime.toSeconds() / 60) % 60;
			int s = (int) mStartTime.toSeconds() % 60;
			int mh = (int) mEndTime.toSeconds() / (60 * 60);
			int mm = (int) (mEndTime.toSeconds() / 60) % 60;
			int ms = (int) mEndTime.toSeconds() % 60;
			String mstartTime = String.format("%02d:%02d:%02d", h, m, s);
			String mendTime = String.format("%02d:%02d:%02d", mh, mm, ms);
			System.out.println("timetest:" + mstartTime);
			System.out.println("timetest:" + mendTime);
		}

		/**
		 * 无网络提示
		 * 
		 * @param nWinIndex
		 *            窗口索引
		 */
		@Override
		public void onNetworkDisconnected(int nWinIndex) {
			postStop(R.string.video_monitor_record_play_error);
		}

		/**
		 * 开始滑动时回调
		 * 
		 * @param nWinIndex
		 *            滑动起始视频窗口索引
		 * @return 始终允许滑动
		 */
		@Override
		public boolean onTranslateBegin(int nWinIndex) {
			// Returning true lets the player start a pan on every window.
			return true;
		}

		/**
		 * 滑动进行中回调
		 * 
		 * @param nWinIndex
		 *            正在滑动进行的窗口索引
		 * @param dx
		 *            横向滑动偏移量
		 * @param dy
		 *            竖向滑动偏移量
		 */
		@Override
		public void onTranslate(int nWinIndex, float dx, float dy) {
			super.onTranslate(nWinIndex, dx, dy);
		}

		/**
		 * 结束滑动后回调
		 * 
		 * @param nWinIndex
		 */
		@Override
		public boolean onTranslateEnd(int nWinIndex) {
			return super.onTranslateEnd(nWinIndex);
		}
	}

	private void initSeekBarAndTime() {
		// Record begin and end times are parsed as numbers and scaled by 1000 before formatting; a
		// non-numeric value throws NumberFormatException.
		String mStartTime = getDateHMS(Long.parseLong(records.getBeginTime()) * 1000);
		String mEndTime = getDateHMS(Long.parseLong(records.getEndTime()) * 1000);
		playback_flow_seekbar.setMax((int) ((Long.parseLong(records.getEndTime()) - Long
				.parseLong(records.getBeginTime())) / 1000));
		playback_flow_seekbar.setProgress(0);
		txt_flow_startTime.setText(mStartTime);
		txt_flow_endTime.setText(mEndTime);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Each time the fragment stops, the cloud stream, audio and any recording are torn down,
		// so playback only continues after replay.
		stop(R.string.video_monitor_online_restart);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void resetViews(Configuration mConfiguration) {
		super.resetViews(mConfiguration);
		// After a configuration change the play, sound and definition labels are redrawn from the
		// current flags.
		showAC();

	}

	@Override
	public void showAC() {
		if (isPause) {
			txt_screen_play.setText(R.string.fragment_media_screen_play);
			img_screen_play.setBackgroundResource(R.drawable.media_screen_pause);
		} else {
			txt_screen_play.setText(R.string.fragment_media_screen_stop);
			img_screen_play.setBackgroundResource(R.drawable.media_screen_play);
		}

		if (isOpenSound) {
			img_screen_mute.setBackgroundResource(R.drawable.screen_mute);
		} else {
			img_screen_mute.setBackgroundResource(R.drawable.screen_sound);
		}
		// A bateMode other than 0 or 1 leaves the definition text unchanged.
		if (bateMode == 0) {
			txt_screen_definition.setText(getResources().getString(
					R.string.video_menu_mode_high));

		} else if (bateMode == 1) {
			txt_screen_definition.setText(getResources().getString(
					R.string.video_menu_mode_normal));
		}
	}

	@Override
	public void replay() {
		super.replay();

		mPlayWin.setWindowListener(listener);
		// A tips value of 0 makes play show the default loading message.
		play(0);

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
	public synchronized void play(int tips) {
		// A positive tips value is used as the string resource shown while loading.
		if (tips > 0) {
			showLoading(tips);
		} else {
			showLoading(R.string.video_monitor_loading);
		}
		isPause = false;
		Log.e("devlog====filePath", "条码:"+appliance.devSerial+"|录像ID:"+records.getRecordId());
		 Log.e("devlog====cloud", records.toString());
		try {
			// A non-numeric record id makes Long.valueOf throw; that, like any failure from
			// playCloud, is caught and turned into a stop with the restart tip.
			mPlayWin.playCloud(Business.getInstance().getToken(),
					appliance.devSerial, Long.valueOf(records.getRecordId()));
		} catch (Exception e) {
			e.printStackTrace();
			stop(R.string.video_monitor_online_restart);
			Log.e("devlog======playColud", "play failuer!");
		}
	}

	@Override
	public String capture() {
		String devName1 = "";
		if (appliance != null) {
			devName1 = appliance.devName;
		}
		// With no appliance the name is empty; dashes are stripped from the name used to build the
		// file path.
		devName1 = devName1.replace("-", "");
		String mImagPathName = this.getCaptureAndVideoPath("dhDemo",
				DHFilesType.DHImage, devName1);
		int ret = mPlayWin.snapShot(mImagPathName);
		// A snapShot result of 1 means success: the file is handed to the media scanner so other
		// apps can see it; otherwise null is returned to the caller.
		if (ret == 1) {

			MediaScannerConnection.scanFile(getActivity(),
					new String[] { mImagPathName }, null, null);
			Toast.makeText(getActivity(),
					R.string.video_monitor_image_capture_success,
					Toast.LENGTH_SHORT).show();
		} else {
			mImagPathName = null;
			Toast.makeText(getActivity(),
					R.string.video_monitor_image_capture_failed,
					Toast.LENGTH_SHORT).show();
		}
		return mImagPathName;

	}

	@Override
	public boolean startRecord() {
		boolean started = false;
		// Recording is refused unless a stream has played, since isPlaying is set by
		// onStreamPlayed and cleared by stop.
		if (isPlaying) {
			String devName1 = "";
			if (appliance != null) {
				devName1 = appliance.devName;
			}
			devName1 = devName1.replace("-", "");
			String mImagPathName = this.getCaptureAndVideoPath("dhDemo",
					DHFilesType.DHVideo, devName1);
			int ret = mPlayWin.startRecord(mImagPathName, 1);
			if (ret != 1) {
				toast(R.string.video_monitor_video_record_failed);
			} else {
				MediaScannerConnection.scanFile(getActivity(),
						new String[] { mImagPathName }, null, null);
				started = true;
			}
		}
		return started;
	}

	@Override
	public void stopRecord() {
		// The window stops writing the file before the base class updates its own recording state.
		mPlayWin.stopRecord();
		super.stopRecord();
	}

	public void stop4PlayWindow() {
		// Recording and audio are stopped before the cloud stream, since both depend on the stream
		// still running.
		stopRecord();
		closeAudio();
		isPause = true;

		mPlayWin.stopCloud();
	}

	@Override
	public synchronized void stop(int tips) {
		// isPlaying is cleared first so startRecord refuses to begin while teardown is under way.
		isPlaying = false;
		stop4PlayWindow();
		if (mHander != null) {
			mHander.post(new Runnable() {

				@Override
				public void run() {
					if (isAdded()) {
						isPause = true;
					}
				}
			});
			// Here this is the fragment, so any run of the fragment posted by onPlayerResult and
			// not yet executed is dropped.
			mHander.removeCallbacks(this);
		}
		showAC();
	}

	@Override
	public boolean openAudio() {

		int ret = mPlayWin.playAudio();
		// The window reports success as 1; any other value gives false.
		return ret == 1;
	}

	@Override
	public boolean closeAudio() {
		int ret = mPlayWin.stopAudio();
		return ret == 1;
	}
}
