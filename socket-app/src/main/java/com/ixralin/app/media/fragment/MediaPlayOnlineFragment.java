/*
 * Drives a live camera stream for one device. onCreate reads the device from the fragment
 * arguments into the static appliance and builds the ChannelInfo used for pan-tilt-zoom orders,
 * and play starts the RTSP stream in the inherited play window and then queries the
 * cloud-recording and motion-detection status. Those queries and their setters go through
 * sendFunction, whose SDK callbacks post to a Handler that passes successful replies to getToJson,
 * where the request code in msg.what decides which icon to update. The inner window listener turns
 * player results into stop or playing state and turns gestures into PTZ orders through
 * sendCloudOrder, while the talker listener tracks the intercom state. Pausing or stopping the
 * fragment ends both the stream and any talk.
 */
package com.ixralin.app.media.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.gsontool.GsonTools;
import com.ixralin.app.media.model.Channels;
import com.ixralin.app.media.model.Devices;
import com.ixralin.app.media.model.business.Business;
import com.ixralin.app.media.model.business.Business.RetObject;
import com.ixralin.app.media.model.business.ChannelInfo;
import com.ixralin.app.media.model.business.ChannelPTZInfo;
import com.ixralin.app.media.model.business.ChannelPTZInfo.Duration;
import com.ixralin.app.media.model.business.ChannelPTZInfo.Operation;
import com.ixralin.app.router.model.DeviceAlarm;
import com.ixralin.app.router.model.Rules;
import com.ixralin.app.utility.DataDefine;
import com.ixralin.device.SmartAppliance;
import com.lcsdk.LCOpenSDK_Talk;
import com.lcsdk.LCOpenSDK_TalkerListener;
import com.mm.uc.IWindowListener.Direction;
import com.mm.uc.IWindowListener.ZoomType;
import com.mm.uc.LCOpenSDK_EventListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayOnlineFragment extends MediaPlayFragment {

	public static final int MEDIA_PLAY_TYPE = 10103;
	public static final int MEDIA_TALK_TYPE = 10104;
	/**
	 * Created anew by each startTalk and registered with LCOpenSDK_Talk before the talk channel
	 * opens, so it receives that channel's result callbacks.
	 */
	private AudioTalkerListener audioTalkerListener = null;

	/**
	 * Static, so it is shared by every instance of this fragment; it is set in onCreate and its
	 * devSerial is read by play, startTalk and every option request.
	 */
	public static SmartAppliance appliance;

	/**
	 * Channel descriptor handed to AsynControlPtz; it is built only when arguments exist, with
	 * channel index 0 and encrypt flag 1.
	 */
	ChannelInfo cnl;
	String mediaUrl = "";
	/**
	 * SDK handle that carries the option requests in sendFunction.
	 */
	private FentaLiaSDK sdk;

	public MediaPlayOnlineFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LibApplication app = new LibApplication();
		sdk = app.getSdk();   
		Bundle b = getArguments();
		if (b != null) {
			// The caller must put a SmartAppliance under the key "extar_data", because devSerial
			// and devName are read from it straight away.
			appliance = (SmartAppliance) b.getSerializable("extar_data");

			cnl = new ChannelInfo();
			cnl.setDeviceCode(appliance.devSerial);
			cnl.setEncrypt(1);
			cnl.setIndex(0);
			cnl.setName(appliance.devName);// 设备Name可自定义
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
		// Registered here, once the inherited play window exists, so that player results and
		// gestures reach MyBaseWindowListener.
		listener = new MyBaseWindowListener();
		mPlayWin.setWindowListener(listener);
		if (appliance == null) {

		}
	}

	/**
	 * Only positive codes produce a prompt; zero and negative codes are ignored.
	 */
	public void showMsgByErrCode(int errCode) {
		if (errCode > 0)
			DataDefine.showErrorPrompt(getActivity(), errCode);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// A negative res makes stop tear the stream down without showing the replay layout, which
		// stop shows only for res > 0; onStop repeats the same steps, so stop can run twice in a
		// row.
		stop(-1000);
		if (isTalking())
			stopTalk();
	}

	@Override
	public void onStop() {
		super.onStop();
		stop(-1000);
		if (isTalking())
			stopTalk();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("gmliu===onDestory", "摧毁");
	}

	@Override
	protected void resetViews(Configuration mConfiguration) {
		super.resetViews(mConfiguration);
		if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fragment_media_item_layout.setVisibility(View.GONE);
			fragment_media_flow_item_layout.setVisibility(View.VISIBLE);
			fragment_media_bottom_layout.setVisibility(View.GONE);
			fragment_media_flow_bottom_layout.setVisibility(View.VISIBLE);
		} else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			fragment_media_item_layout.setVisibility(View.VISIBLE);
			fragment_media_flow_item_layout.setVisibility(View.GONE);
			fragment_media_bottom_layout.setVisibility(View.VISIBLE);
			fragment_media_flow_bottom_layout.setVisibility(View.GONE);
		}
		showAC();
	}

	@Override
	public void showAC() {
		// Repaints the controls of the current orientation: the mute icon from isOpenSound, the
		// definition label from bateMode (0 high, 1 normal, any other value leaves the text alone)
		// and the turn icon from IsPTZOpen.
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (isOpenSound) {
				img_flow_screen_mute.setBackgroundResource(R.drawable.screen_mute);
			} else {
				img_flow_screen_mute.setBackgroundResource(R.drawable.screen_sound);
			}
			if (bateMode == 0) {
				txt_flow_screen_definition.setText(getResources().getString(R.string.video_menu_mode_high));
			} else if (bateMode == 1) {
				txt_flow_screen_definition.setText(getResources().getString(R.string.video_menu_mode_normal));
			}

			if (IsPTZOpen) {
				img_flow_screen_turn.setBackgroundResource(R.drawable.screen_turn_2);
			} else {
				img_flow_screen_turn.setBackgroundResource(R.drawable.screen_turn);
			}
		} else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (isOpenSound) {
				img_screen_mute.setBackgroundResource(R.drawable.screen_mute);
			} else {
				img_screen_mute.setBackgroundResource(R.drawable.screen_sound);
			}
			if (bateMode == 0) {
				txt_screen_definition.setText(getResources().getString(R.string.video_menu_mode_high));
			} else if (bateMode == 1) {
				txt_screen_definition.setText(getResources().getString(R.string.video_menu_mode_normal));
			}

			if (IsPTZOpen) {
				img_screen_turn.setBackgroundResource(R.drawable.screen_turn_2);
			} else {
				img_screen_turn.setBackgroundResource(R.drawable.screen_turn);
			}

		}
	}

	// 重新播放按钮监听
	@Override
	public void replay() {
		super.replay();
		// Passing -1 takes play's non-positive branch, so the default loading text is shown.
		play(-1);
	}

	@Override
	public boolean openPTZ() {

		// 云台转（显示）
		System.out.println("openPTZ");

		// PTZ gestures are enabled and the flag is set only when the superclass accepts, but the
		// method returns true either way.
		if (super.openPTZ()) {
			mPlayWin.enablePTZ();
			IsPTZOpen = true;
		}

		return true;
	}

	@Override
	public boolean closePTZ() {
		// 云台转（不显示）
		System.out.println("closePTZ");
		super.closePTZ();
		// Switching PTZ off hands the window's gestures back to EZoom, so drags and pinches act on
		// the picture instead of producing camera orders.
		mPlayWin.disablePTZ();
		mPlayWin.enableEZoom();
		IsPTZOpen = false;
		return true;
	}

	@Override
	public void sendCloudOrder(Cloud mCloud, boolean longclick) {
		// Orders are dropped unless PTZ mode is on and the stream is playing, and isPlaying
		// becomes true only in onStreamPlayed.
		if (!IsPTZOpen || !isPlaying) {
			return;
		}
		System.out.println("-----is longclick:" + longclick);
		// Every case except stop keeps Move; stop switches to Stop and leaves direction null, and
		// the diagonal Cloud values match no case, so they go out as Move with a null direction.
		Operation operation = Operation.Move;
		ChannelPTZInfo.Direction direction = null;
		switch (mCloud) {
		case up:
			direction = ChannelPTZInfo.Direction.Up;
			System.out.println("-----Up");
			break;
		case down:
			direction = ChannelPTZInfo.Direction.Down;
			System.out.println("-----Down");
			break;
		case left:
			direction = ChannelPTZInfo.Direction.Left;
			System.out.println("-----case left");
			break;
		case right:
			direction = ChannelPTZInfo.Direction.Right;
			System.out.println("-----case right");
			break;
		case zoomin:
			direction = ChannelPTZInfo.Direction.ZoomIn;
			System.out.println("-----ZoomIn");
			break;
		case zoomout:
			direction = ChannelPTZInfo.Direction.ZoomOut;
			System.out.println("-----ZoomOut");
			break;
		case stop:
			System.out.println("-----stop");
			operation = Operation.Stop;
			break;
		}
		final ChannelPTZInfo ptzInfo = new ChannelPTZInfo(operation, direction);
		// Duration is Short unless longclick is set. For example, a long press upward sends
		// Move/Up/Long, and its release sends Stop/Short.
		Duration mDuration = Duration.Short;
		ptzInfo.setDuration(mDuration);
		if (longclick) {
			mDuration = Duration.Long;
			ptzInfo.setDuration(mDuration);
		}

		// The reply arrives as a RetObject in msg.obj, where what 0 means success; any other value
		// shows the returned message as a toast.
		Business.getInstance().AsynControlPtz(cnl, ptzInfo, new Handler() {

			@Override
			public void handleMessage(final Message msg) {

				// The reply can come after the fragment has left its activity, and the toast needs
				// a live activity.
				if (!isAdded() || (getActivity() == null)) {
					System.out.println("*******page not exits");
					return;
				}
				final RetObject retObject = (RetObject) msg.obj;

				if (msg.what == 0) {
					System.out.println("-----control result: true");
				} else {
					toast(retObject.mMsg);
				}
			}
		});
	}

	/**
	 * 播放实时码流
	 */
	@Override
	public synchronized void play(int strRes) {
		// Any running stream is stopped first with -1000, so the replay layout stays hidden while
		// the new stream loads.
		if (isPlaying)
			stop(-1000);

		if (strRes > 0) {
			showLoading(strRes);
		} else {
			showLoading(R.string.video_monitor_loading);
		}

		Log.e("gmliu", "token:" + Business.getInstance().getToken() + "|deviceSerie:" + appliance.devSerial + "|index:" + 0);

		// Opens channel 0 of the device with the current token, using bateMode as the stream
		// quality (showAC labels 0 high and 1 normal).
		mPlayWin.playRtspReal(Business.getInstance().getToken(), appliance.devSerial, 0, bateMode);

		// Both status queries are sent at once without waiting for the stream; their replies reach
		// the icons through handler and getToJson.
		getCloud();// 云存储是否开启
		getDeviceAlarmPlan();// 移动侦测是否开启

	}

	// 云录像
	@Override
	public void setCloud(boolean iscloud) {
		super.setCloud(iscloud);
		String funName = "setStorageStrategy";
		String url = "/video/option";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		// The server takes "on" or "off" here, while the motion-detection setter below sends a
		// boolean "enable".
		map.put("status", iscloud ? "on" : "off");
		map.put("channelId", "0");
		sendFunction(SETCLOUD, url, funName, map);
	}

	// 移动侦测
	@Override
	public void setDeviceAlarmPlan(boolean isDeviceAlarmPlan) {
		super.setDeviceAlarmPlan(isDeviceAlarmPlan);
		String funName = "modifyDeviceAlarmStatus";
		String url = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		map.put("channelId", "0");
		map.put("enable", isDeviceAlarmPlan);
		sendFunction(SETDEVICEALARMPLAN, url, funName, map);
	}

	// 获取状态移动侦测云录像(查询)
	public final int SQCLOUD = 1101;
	public final int SQDEVICEALARMPLAN = 1102;

	/**
	 * Despite the method name, the request is bindDeviceInfo; its reply is parsed as Devices, and
	 * csStatus 1 on the first channel marks cloud storage on.
	 */
	public void getCloud() {
		String funName = "bindDeviceInfo";
		String url = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		sendFunction(SQCLOUD, url, funName, map);
	}

	public void getDeviceAlarmPlan() {
		String funName = "deviceAlarmPlan";
		String url = "/video/option";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("deviceId", appliance.devSerial);
		map.put("channelId", "0");
		sendFunction(SQDEVICEALARMPLAN, url, funName, map);
	}

	/**
	 * Reached only for replies whose retCode is 0. For the queries it reads result.code and
	 * result.data; a code other than "0" or a JSON error leaves the icons unchanged. Example:
	 * result {code "0", data with channels [{csStatus 1}]} selects the cloud icon.
	 */
	public void getToJson(int funId, String cache) {
		if (funId == SQCLOUD) {
			Devices mDevices = null;
			String strValue = null;
			try {
				JSONObject root = new JSONObject(cache);
				JSONObject jsonObjall = root.getJSONObject("result");
				String code = jsonObjall.getString("code");
				strValue = jsonObjall.getString("data");
				Log.e("SQCLOUD", strValue);
				// The data field is read and logged before the code is checked, so a missing data
				// field ends in the catch even when code is non-zero.
				if (!code.equals("0")) {
					return;
				}
				mDevices = GsonTools.getPerson(strValue, Devices.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (mDevices != null && mDevices.getChannels() != null && mDevices.getChannels().size() > 0) {
				Channels mChannels = (Channels) mDevices.getChannels().get(0);
				img_cloud_save.setSelected(mChannels.getCsStatus() == 1);
			}
		} else if (funId == SQDEVICEALARMPLAN) {
			DeviceAlarm mDevices = null;
			String strValue = null;
			try {
				JSONObject root = new JSONObject(cache);
				JSONObject jsonObjall = root.getJSONObject("result");
				strValue = jsonObjall.getString("data");
				Log.e("SQDEVICEALARMPLAN", strValue);
				String code = jsonObjall.getString("code");
				if (!code.equals("0")) {
					return;
				}
				// For the alarm query, the "data" field is parsed as a DeviceAlarm, and
				// the first rule's enable flag sets the icon.
				mDevices = GsonTools.getPerson(strValue, DeviceAlarm.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (mDevices != null && mDevices.getRules() != null && mDevices.getRules().size() > 0) {
				Rules mChannels = (Rules) mDevices.getRules().get(0);
				img_move_test.setSelected(mChannels.isEnable());
			}
		} else if (funId == SETCLOUD) {
			// Set replies toggle the icon's current selection; the value that was requested is not
			// consulted.
			img_cloud_save.setSelected(!img_cloud_save.isSelected());
		} else if (funId == SETDEVICEALARMPLAN) {
			img_move_test.setSelected(!img_move_test.isSelected());
		}

	}

	// 设置状态移动侦测云录像(设置)
	public final int SETCLOUD = 1103;
	public final int SETDEVICEALARMPLAN = 1104;

	/**
	 * With no device it only shows a toast and sends nothing; otherwise the reply is handed to
	 * handler, with the request code in what, the SDK return code in arg1 and the body in obj.
	 */
	private void sendFunction(final int type, String url, String funName, HashMap<String, Object> map) {

		if (appliance == null)
			toast("设备无效");

		else
			sdk.commonSend(url, funName, "", map, null, new ResponseMethod<ResponseObject>() {

				@Override
				public void success(int retCode, final ResponseObject retObject) {
					// The reply bytes are decoded with the platform default charset.
					String st = new String(retObject.retData);
					Log.e("成功:=====" + type, st);
					Message msg = handler.obtainMessage();
					msg.what = type;
					msg.arg1 = retCode;
					msg.obj = st;
					handler.sendMessage(msg);
				}

				@Override
				public void failure(int retCode) {
					// A failure message carries only arg1, with no request code or body.
					Message msg = handler.obtainMessage();
					msg.arg1 = retCode;
					handler.sendMessage(msg);
					Log.e("失败:=====" + type, retCode + "");
				}
			});

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only return code 0 is passed on; any other code is dropped without a message.
			switch (msg.arg1) {
			case 0:
				getToJson(msg.what, (String) msg.obj);
				break;
			}
		};

	};

	/**
	 * 停止视频
	 */
	@Override
	public void stop(int res) {
		// Talk and recording end before audio and PTZ close, and both orientations' mute icons are
		// reset, so the icons agree with the closed audio whichever layout appears next.
		dismissLoading();
		isPlaying = false;
		if (isTalking())
			stopTalk();
		if (isRecord())
			stopRecord();

		if (mOpenTalk == AudioTalkStatus.talk_close && !isOpenSound) {

			if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			}
		}
		closeAudio();
		closePTZ();
		img_flow_screen_mute.setBackgroundResource(R.drawable.screen_sound);
		img_screen_mute.setBackgroundResource(R.drawable.screen_sound);

		mPlayWin.stopRtspReal();

		// The replay layout appears and the side arrows hide only for res > 0, which holds for a
		// string resource id such as video_monitor_play_error but not for -1000 from onPause,
		// onStop or play.
		if (mHander != null) {
			mHander.post(new Runnable() {

				@Override
				public void run() {
					if (!isAdded())
						return;
					if (res > 0) {
						replaylayout.setVisibility(View.VISIBLE);
						img_left.setVisibility(View.GONE);
						img_right.setVisibility(View.GONE);
					}

				}
			});
		}
		mHander.removeCallbacks(this);

	}

	/**
	 * 拍照
	 */
	@Override
	public String capture() {
		// A missing device gives an empty name; hyphens are removed before the name goes into the
		// picture path.
		String devNam = "";
		if (appliance != null) {
			devNam = appliance.devName;
		}
		final String deviceName = devNam.replace("-", "");
		String captureFilePath = getCaptureAndVideoPath("dhDemo", DHFilesType.DHImage, deviceName);
		// snapShot returns 1 on success; the file is then handed to the media scanner, and on any
		// other value the method returns null.
		int ret = mPlayWin.snapShot(captureFilePath);

		if (ret == 1) {
			MediaScannerConnection.scanFile(getActivity(), new String[] { captureFilePath }, null, null);
			Toast.makeText(getActivity(), R.string.video_monitor_image_capture_success, Toast.LENGTH_SHORT).show();
		} else {
			captureFilePath = null;
			Toast.makeText(getActivity(), R.string.video_monitor_image_capture_failed, Toast.LENGTH_SHORT).show();
		}

		return captureFilePath;
	}

	/**
	 * 开始录像
	 */
	@Override
	public boolean startRecord() {
		// Returns false without a toast when nothing is playing; otherwise it uses the same name
		// and path scheme as capture, with the video file type.
		if (isPlaying) {
			String devNam = "";
			if (appliance != null) {
				devNam = appliance.devName;
			}

			final String deviceName = devNam.replace("-", "");
			String path = getCaptureAndVideoPath("dhDemo", DHFilesType.DHVideo, deviceName);
			int ret = mPlayWin.startRecord(path, 1);
			if (ret == 1) {
				MediaScannerConnection.scanFile(getActivity(), new String[] { path }, null, null);
				return true;
			} else {
				toast(R.string.video_monitor_video_record_failed);
			}
		}
		return false;
	}

	/**
	 * 关闭录像
	 */
	@Override
	public void stopRecord() {
		// The player stops writing before the superclass updates its record state.
		mPlayWin.stopRecord();
		super.stopRecord();
	}

	/**
	 * 播放音频
	 */
	@Override
	public boolean openAudio() {
		// Both audio methods report true only when the player returns 1.
		return mPlayWin.playAudio() == 1;
	}

	/**
	 * 关闭音频
	 */
	@Override
	public boolean closeAudio() {
		return mPlayWin.stopAudio() == 1;
	}

	/**
	 * 开始对讲
	 */
	@Override
	public void startTalk() {
		// The talk state stays talk_opening until onTalkResult receives 4; the mute icon comes
		// from the current orientation, and audio opens first when sound is enabled.
		super.startTalk();
		audioTalkerListener = new AudioTalkerListener();
		mOpenTalk = AudioTalkStatus.talk_opening;
		ImageView mediaSound = null;
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mediaSound = img_flow_screen_mute;
		} else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			mediaSound = img_screen_mute;
		}
		if (isOpenSound) {
			openAudio();
			mediaSound.setBackgroundResource(R.drawable.screen_mute);
		}
		// The listener is registered before the channel opens so that the first result is not
		// missed.
		LCOpenSDK_Talk.setListener(audioTalkerListener);
		LCOpenSDK_Talk.playTalk(Business.getInstance().getToken(), appliance.devSerial);// 打开对讲通道
	}

	/**
	 * 停止对讲
	 */
	@Override
	public void stopTalk() {
		super.stopTalk();
		// Both branches close the channel and mark talk closed; when sound was off and the stream
		// is still playing, audio is reopened and the current orientation's icon is set to mute.
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LCOpenSDK_Talk.stopTalk(); // 关闭对讲通道
			mOpenTalk = AudioTalkStatus.talk_close;
			if (!isOpenSound && isPlaying) {
				openAudio();
				img_flow_screen_mute.setBackgroundResource(R.drawable.screen_mute);
			}

		} else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			LCOpenSDK_Talk.stopTalk(); // 关闭对讲通道
			mOpenTalk = AudioTalkStatus.talk_close;
			if (!isOpenSound && isPlaying) {
				openAudio();
				img_screen_mute.setBackgroundResource(R.drawable.screen_mute);
			}
		}

	}

	/**
	 * Player callbacks can arrive off the main thread, so view work is posted to mHander, and each
	 * posted step first checks that the fragment is still added.
	 */
	class MyBaseWindowListener extends LCOpenSDK_EventListener {

		@Override
		public void onPlayerResult(int winIndex, int code, int type) {
			// Type 99 counts as a failure whatever the code, and codes 0, 1 and 3 do the same;
			// each stops with an error string id, so the replay layout appears.
			if (type == 99) {
				if (mHander != null) {
					mHander.post(new Runnable() {
						@Override
						public void run() {
							if (!isAdded())
								return;
							stop(R.string.video_monitor_play_error);
						}
					});
				}
				return;
			}

			switch (code) {
			case 0:
			case 1:
				if (mHander != null) {
					mHander.post(new Runnable() {
						@Override
						public void run() {
							if (!isAdded())
								return;
							stop(R.string.video_monitor_play_error);
						}
					});
				}
				break;
			case 3:
				if (mHander != null) {
					mHander.post(new Runnable() {
						@Override
						public void run() {
							if (!isAdded())
								return;

							stop(R.string.video_monitor_play_error);
						}
					});
				}
				break;
			// On success the fragment itself is posted as a Runnable and the loading view is
			// dismissed; any other code is ignored.
			case 4: // 播放成功
				if (mHander != null) {
					mHander.post(MediaPlayOnlineFragment.this);
				}
				dismissLoading();
				break;
			}
		}

		@Override
		public void onStreamPlayed(int winIndex) {
			// This is the only place isPlaying becomes true, so PTZ orders and recording are
			// refused until the first frames arrive.
			if (mHander != null) {
				mHander.post(new Runnable() {
					@Override
					public void run() {
						if (!isAdded())
							return;
						mPlayWin.enableEZoom();
						// Audio is reopened only when isTalkpre is false and sound is enabled.
						if (!isTalkpre()) {
							if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
								if (isOpenSound) {
									openAudio();
									img_flow_screen_mute.setBackgroundResource(R.drawable.screen_mute);
								}
							} else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
								if (isOpenSound) {
									openAudio();
									img_screen_mute.setBackgroundResource(R.drawable.screen_mute);
								}
							}

						}

						isPlaying = true;
					}
				});
			}
		}

		@Override
		public void onReceiveData(int winIndex, int dataLength) {
			// Adds each received chunk's byte count to the running total in mTotalFlow.
			mTotalFlow += dataLength;
		}

		@Override
		public void onPTZZoomEnd(int winIndex, ZoomType type) {
			System.out.println("onPTZZoomEnd");
			// A finished pinch sends a single short zoom order.
			sendCloudOrder((type == ZoomType.ZOOM_IN ? Cloud.zoomin : Cloud.zoomout), false);
		}

		@Override
		public void onSlippingBegin(Direction dir) {
			System.out.println("onSlippingBegin");
			// A drag sends a short move when it starts and a stop when it ends; long presses below
			// do the same with a long move.
			sendCloudOrder(direction2Cloud(dir), false);
		}

		@Override
		public void onSlippingEnd(Direction dir) {
			System.out.println("onSlippingEnd");
			sendCloudOrder(Cloud.stop, false);
		}

		@Override
		public boolean onWindowLongPressBegin(int winIndex, Direction dir) {
			System.out.println("onWindowLongPressBegin");
			sendCloudOrder(direction2Cloud(dir), true);
			return false;
		}

		@Override
		public boolean onWindowLongPressEnd(int winIndex, Direction dir) {
			System.out.println("onWindowLongPressEnd");
			sendCloudOrder(Cloud.stop, false);
			return false;
		}

		/**
		 * Maps the eight drag directions to Cloud values; sendCloudOrder has no case for the four
		 * diagonal values.
		 */
		private Cloud direction2Cloud(Direction dir) {
			Cloud cloud = null;
			switch (dir) {
			case Up:
				cloud = Cloud.up;
				break;
			case Down:
				cloud = Cloud.down;
				break;
			case Left:
				cloud = Cloud.left;
				break;
			case Right:
				cloud = Cloud.right;
				break;
			case Left_up:
				cloud = Cloud.leftUp;
				break;
			case Left_down:
				cloud = Cloud.leftDown;
				break;
			case Right_up:
				cloud = Cloud.rightUp;
				break;
			case Right_down:
				cloud = Cloud.RightDown;
				break;
			}

			return cloud;
		}
	}

	public class AudioTalkerListener extends LCOpenSDK_TalkerListener {

		@Override
		public void onTalkResult(int resultCode, int maxChannel) {
			// Codes -1000, 0, 1 and 3 count as failure: an error toast and stopTalk are posted to
			// mHander. Code 4 marks talk open directly on the callback thread, and any other code
			// is ignored.
			switch (resultCode) {
			case -1000:
			case 0:
			case 1:
			case 3:
				if (mHander != null) {
					mHander.post(new Runnable() {
						@Override
						public void run() {
							if (!isAdded())
								return;
							toast(R.string.video_monitor_talk_open_error);
							stopTalk();
						}
					});
				}
				break;
			case 4: // 打开对讲成功
				mOpenTalk = AudioTalkStatus.talk_open;
				break;
			}
		}

		@Override
		public void onTalkPlayReady() {
			// Posted to mHander so the ready toast is shown only while the fragment is still
			// added.
			if (mHander != null) {
				mHander.post(new Runnable() {
					@Override
					public void run() {
						if (!isAdded())
							return;
						toast(R.string.video_monitor_media_talk_ready);
					}
				});
			}

		}
	}

}
