/*
 * Shows and toggles a device's cloud recording storage: whether storage is on, the storage plan
 * and its start and end time. initView sets fixed placeholder texts and creates cnl and task, and
 * onResume then queries the storage strategy, after which initeCloud replaces the placeholders
 * with the values found in cnl. Tapping the switch image sends "setStorageStrategy" with the
 * opposite of its current state, and the image flips only when the server reports success. Replies
 * reach handler with the response code in what and the request id in arg1, as in the device
 * details screen.
 */
package com.ixralin.app.media.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.model.Channels;
import com.ixralin.app.media.model.CloudInfo;
import com.ixralin.app.task.MeidiaCloudTask;
import com.ixralin.app.utility.DateUtil;
import com.ixralin.device.SmartAppliance;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class MediaCloudStorageActivity extends LibNewActivity {
	static final String tag = "MediaCloudStorageActivity";
	/**
	 * 跟标题有关的属性
	 */
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_service_img, click = "onClick")
	private ImageView media_cloud_storage_service_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_service_layout)
	private LinearLayout media_cloud_storage_service_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_service_desc)
	private TextView media_cloud_storage_service_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_food_layout)
	private LinearLayout media_cloud_storage_food_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_food_value)
	private TextView media_cloud_storage_food_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_food_desc)
	private TextView media_cloud_storage_food_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_starttime_layout)
	private LinearLayout media_cloud_storage_starttime_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_starttime_value)
	private TextView media_cloud_storage_starttime_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_starttime_desc)
	private TextView media_cloud_storage_starttime_desc;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_endtime_layout)
	private LinearLayout media_cloud_storage_endtime_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_endtime_value)
	private TextView media_cloud_storage_endtime_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_endtime_desc)
	private TextView media_cloud_storage_endtime_desc;

	/**
	 * Static and overwritten by initHead each time the screen is created; every request reads the
	 * device serial from it.
	 */
	public static SmartAppliance appliance;
	private MeidiaCloudTask task;
	public Channels channels;
	public CloudInfo cnl;
	/**
	 * Request ids carried in Message.arg1; they are private to this screen's handler, so matching
	 * values elsewhere do not clash.
	 */
	public final int SQSTORAGE_SUCCESS = 1101;
	public final int SWSTORAGE_SUCCESS = 1102;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Every branch for a successful code returns, so the cancelProgressDialog after
				// the outer switch runs only on the error path.
				switch (msg.arg1) {
				case SQSTORAGE_SUCCESS:
					initeCloud();
					cancelProgressDialog();
					return;
				case SWSTORAGE_SUCCESS:
					// The switch is flipped here rather than on tap, so the image only changes
					// state after the server confirms the change.
					media_cloud_storage_service_img
							.setSelected(!media_cloud_storage_service_img
									.isSelected());
					showMsg("云储存设置成功!");
					cancelProgressDialog();
					return;
				default:
					cancelProgressDialog();
					return;
				}
			default:
				showMsgByErrCode(msg.what);
				break;
			}
			cancelProgressDialog();
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Passes the image's current state; SetStorage sends the opposite, so tapping a selected
		// (on) switch requests "off".
		case com.ixralin.app.HYWifiSocket.R.id.media_cloud_storage_service_img:
			SetStorage(media_cloud_storage_service_img.isSelected());
			break;
		case R.id.left_text:
			finish();
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_media_cloud_storage;
	}

	@Override
	protected void initView() {
		initHead();
		cnl = new CloudInfo();
		task = new MeidiaCloudTask(sdk, handler);
		Intent intent = getIntent();
		channels = (Channels) intent.getSerializableExtra("channels");
		// Selected only when a channels extra is present and its csStatus is 1; a missing extra
		// leaves it unselected.
		media_cloud_storage_service_layout.setSelected(channels != null && channels.getCsStatus() == 1);
		// Fixed placeholder texts shown until the storage query succeeds and initeCloud overwrites
		// them.
		media_cloud_storage_food_value.setText("三天消息录像存储");
		media_cloud_storage_starttime_value.setText("2016-5-12");
		media_cloud_storage_endtime_value.setText("永久免费");
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.media_cloud_storage_title);
		// Sets appliance, which SetStorage, sendFunction and QueryCloud check before sending.
		appliance = (SmartAppliance) getInActivitySerValue();

	}

	private void SetStorage(boolean isSwitch) {
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			showProgressDialog("执行中…");
			String funName = "setStorageStrategy";
			String url = "/video/option";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("deviceId", appliance.devSerial);
			// Inverts the current state: isSwitch true (currently on) sends "off", false sends
			// "on"; only channel "0" is addressed.
			map.put("status", isSwitch ? "off" : "on");
			map.put("channelId", "0");
			sendFunction(SWSTORAGE_SUCCESS, url, funName, map);
		}
	}

	/**
	 * Shows a progress dialog, sends the call, and on success posts the response code and the
	 * caller's id to handler, which acts only when the code is 0.
	 */
	private void sendFunction(final int type, String url, String funName,
			HashMap<String, Object> map) {
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			showProgressDialog("执行中…");
			sdk.commonSend(url, funName, "", map, null,
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int retCode,
								ResponseObject retObject) {
							cancelProgressDialog();
							Message msg = new Message();
							msg.what = retCode;
							msg.arg1 = type;
							handler.sendMessage(msg);
						}

						@Override
						public void failure(int retCode) {
							sendMessage(26, retCode, null);
						}
					});
		}
	}

	/**
	 * Skips the request and shows an error if no device was passed in; otherwise the task fills
	 * cnl and replies with SQSTORAGE_SUCCESS.
	 */
	private void QueryCloud() {
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			showProgressDialog("执行中…");
			String funName = "getStorageStrategy";
			String url = "/video/option";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("deviceId", appliance.devSerial);
			task.getMediaCloudTask(SQSTORAGE_SUCCESS, url, funName, map, "", cnl);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void initeCloud() {
		int value = -1;
		if (!StringUtil.isEmpty(cnl.status.trim())) {
			value = Integer.parseInt(cnl.status);
		}
		media_cloud_storage_service_img.setSelected(value == 1 ? true : false);
		media_cloud_storage_food_value.setText("三天录像存储");
		String beginTimeStr = DateUtil.getUnixTime(cnl.beginTime, "1");
		String endTimeStr = DateUtil.getUnixTime(cnl.endTime, "1");
		media_cloud_storage_starttime_value.setText(beginTimeStr);
		media_cloud_storage_endtime_value.setText(endTimeStr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queries on every resume so the shown state matches the server after returning to this
		// screen.
		QueryCloud();
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void addEvent() {

	}
}
