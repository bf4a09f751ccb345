/*
 * Edits the start and stop times of a router Wi-Fi schedule and sends them to the device. initHead
 * reads the SmartAppliance and the WifiTime passed in and fills the start, stop and repeat labels.
 * Tapping the start or stop row sets curIndex and moves the hour and minute wheels to that label's
 * time; after that, every wheel change rewrites the same label. The repeat row opens
 * WeekChoiceActivity, and its result replaces the schedule's week. The complete button rebuilds a
 * JSON set request from the labels and sends it through sendFunction, and callback closes the
 * screen once a ROUTER_WIFISWITCH_SET result comes back without error.
 */
package com.ixralin.app.router.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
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
import com.ixralin.app.router.activity.WeekChoiceActivity;
import com.ixralin.app.router.model.WifiTime;
import com.ixralin.app.utility.NumberUtil;
import com.ixralin.device.SmartAppliance;
import com.ixralin.ext.wheel.view.OnWheelChangedListener;
import com.ixralin.ext.wheel.view.WheelView;
import com.ixralin.ext.wheel.view.adapters.NumericWheelAdapter;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设备定时设置
 * 
 */
public class RouterTimingSetActivity extends LibNewActivity {
	static final String tag = "RouterTimingSetActivity";
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_start_top_layout, click = "onClick")
	private LinearLayout timing_set_start_top_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_start_desc)
	private TextView timing_set_start_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_start_value)
	private TextView timing_set_start_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_stop_top_layout, click = "onClick")
	private LinearLayout timing_set_stop_top_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_stop_desc)
	private TextView timing_set_stop_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_stop_value)
	private TextView timing_set_stop_value;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_repeat_top_layout)
	private LinearLayout timing_set_repeat_top_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_repeat_desc)
	private TextView timing_set_repeat_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_repeat_img)
	private ImageView timing_set_repeat_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_repeat_value)
	private TextView timing_set_repeat_value;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.timing_set_repeat_layout, click = "onClick")
	private LinearLayout timing_set_repeat_layout;
	// 延时选择
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.wheelview_hour)
	private WheelView wheelViewHour;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.wheelview_minue)
	private WheelView wheelViewMinue;

	private int wheelHour, wheelMinue;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.ll_delay_select_time)
	private LinearLayout ll_delay_select_time;

	/**
	 * Static, so every instance of this activity shares one appliance; it is set in initHead and
	 * checked for null before each send.
	 */
	public static SmartAppliance appliance;
	/**
	 * Hour and minute the wheels currently show, written by sendCommand and by the wheel listener
	 * and read back to rebuild the selected label.
	 */
	private int delayHour, delayMinue;
	// 路由器定时
	private WifiTime wifiTime;
	String timer = "";
	/**
	 * Serves both as the function id of the schedule request and as the curIndex value for editing
	 * the start label; one more than it selects the stop label.
	 */
	public static final int ROUTER_WIFISWITCH_SET = 10010;
	/**
	 * Picks which label the wheels edit; it stays -1 until a start or stop row is tapped, so
	 * moving a wheel before then changes no label.
	 */
	private int curIndex = -1;
	/**
	 * Request code for WeekChoiceActivity, matched in onActivityResult.
	 */
	private int timingRepeatCode = 0x441;

	@Override
	public boolean loadScope(Bundle sis) {
		return true;
	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_timing_set;
	}

	@Override
	protected void initView() {
		initHead();
		initDelay();
	}

	/**
	 * The launching intent must carry a WifiTime under "wifiTime", because its fields are read
	 * with no null check; start and stop are shown as zero-padded hour and minute joined by a
	 * colon.
	 */
	private void initHead() {
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.timing_set_title);
		appliance = (SmartAppliance) getInActivitySerValue();
		wifiTime = (WifiTime) getIntent().getSerializableExtra("wifiTime");
		timing_set_repeat_value.setText(getChoiceWeek(wifiTime.getWeek()));
		timing_set_start_value.setText(NumberUtil.int2String(wifiTime
				.getStarthour())
				+ ":"
				+ NumberUtil.int2String(wifiTime.getStartmin()));
		timing_set_stop_value.setText(NumberUtil.int2String(wifiTime
				.getEndhour())
				+ ":"
				+ NumberUtil.int2String(wifiTime.getEndmin()));
	}

	/**
	 * Turns a space-separated list of English day names into Chinese day characters in the same
	 * order, so "monday friday" gives "一五"; tokens that match no day are skipped, and an empty
	 * week gives an empty string.
	 */
	public String getChoiceWeek(String week) {
		String choiceWeek = "";
		if (!StringUtil.isEmpty(week)) {
			String[] weeks = week.split(" ");
			for (int i = 0; i < weeks.length; i++) {
				if (weeks[i].equals("sunday")) {
					choiceWeek += "日";
				} else if (weeks[i].equals("monday")) {
					choiceWeek += "一";
				} else if (weeks[i].equals("tuesday")) {
					choiceWeek += "二";
				} else if (weeks[i].equals("wednesday")) {
					choiceWeek += "三";
				} else if (weeks[i].equals("thursday")) {
					choiceWeek += "四";
				} else if (weeks[i].equals("friday")) {
					choiceWeek += "五";
				} else if (weeks[i].equals("saturday")) {
					choiceWeek += "六";
				}
			}
			return choiceWeek;
		}
		return "";
	}

	/**
	 * Both wheels are cyclic and two-digit (hours 0–23, minutes 0–59), share one change listener,
	 * and start at the current local time.
	 */
	private void initDelay() {
		NumericWheelAdapter adapterHour = new NumericWheelAdapter(context, 0,
				23, "%02d");
		NumericWheelAdapter adapterMin = new NumericWheelAdapter(context, 0,
				59, "%02d");
		wheelViewHour.setViewAdapter(adapterHour);
		wheelViewHour.setCyclic(true);
		wheelViewHour.addChangingListener(onWheelChangedListener);
		wheelViewMinue.setViewAdapter(adapterMin);
		wheelViewMinue.setCyclic(true);
		wheelViewMinue.addChangingListener(onWheelChangedListener);
		Time curTime = new Time();
		curTime.setToNow();
		wheelViewHour.setCurrentItem(curTime.hour);
		wheelViewMinue.setCurrentItem(curTime.minute);
	}

	/**
	 * Maps a repeat mode code to its label: 0 run once, 1 every day, 2 workdays, 3 weekend, 4
	 * custom; any other value falls back to run once.
	 */
	public void initMode(int value) {
		switch (value) {
		case 0:
			timing_set_repeat_value.setText("执行一次");
			break;
		case 1:
			timing_set_repeat_value.setText("每天");
			break;
		case 2:
			timing_set_repeat_value.setText("工作日");
			break;
		case 3:
			timing_set_repeat_value.setText("周末");
			break;
		case 4:
			timing_set_repeat_value.setText("自定义");
			break;
		default:
			timing_set_repeat_value.setText("执行一次");
			break;
		}

	}

	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			updaterouterTimer();
			break;
		// Passes the repeat text shown now to the week picker and waits for its result under
		// timingRepeatCode.
		case com.ixralin.app.HYWifiSocket.R.id.timing_set_repeat_layout:
			String choiceWeek = timing_set_repeat_value.getText().toString();
			Intent intent = new Intent(this, WeekChoiceActivity.class);
			intent.putExtra("choiceWeek", choiceWeek);
			startActivityForResult(intent, timingRepeatCode);
			break;
		// Points the wheels at the start label so later wheel changes rewrite it; the stop row
		// below does the same with curIndex one higher.
		case com.ixralin.app.HYWifiSocket.R.id.timing_set_start_top_layout:
			curIndex = ROUTER_WIFISWITCH_SET;
			timer = timing_set_start_value.getText().toString().trim();
			sendCommand(timer);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_set_stop_top_layout:
			curIndex = ROUTER_WIFISWITCH_SET + 1;
			timer = timing_set_stop_value.getText().toString().trim();
			sendCommand(timer);
			break;
		}
	}

	// 路由器定时
	private void updaterouterTimer() {
		// Parses the HH:MM labels back into numbers, so "08:05" gives hour 8 and minute 5; each
		// label needs digits on both sides of a colon or Integer.valueOf throws. Seconds, enable
		// flag and week come from wifiTime as they are, and the week may have been replaced in
		// onActivityResult.
		String[] startTime = timing_set_start_value.getText().toString().trim()
				.split(":");
		int starthour = Integer.valueOf(startTime[0]);
		int startmin = Integer.valueOf(startTime[1]);
		int startdesc = wifiTime.getStartsec();
		String[] stopTime = timing_set_stop_value.getText().toString().trim()
				.split(":");
		int endhour = Integer.valueOf(stopTime[0]);
		int endmin = Integer.valueOf(stopTime[1]);
		int enddesc = wifiTime.getEndsec();
		boolean enable = wifiTime.isEnable();
		String week = wifiTime.getWeek();
		int funId = ROUTER_WIFISWITCH_SET;
		// Every value, the boolean included, is written as a quoted JSON string, e.g.
		// "enable":"true","starthour":"8"; the week text is inserted as it is.
		String json = "{\"type\":\"set\",\"wifiswitch\":{\"enable\":\"" + enable
				+ "\",\"starthour\":\"" + starthour + "\",\"startmin\":\""
				+ startmin + "\",\"startsec\":\"" + startdesc
				+ "\",\"endhour\":\"" + endhour + "\",\"endmin\":\"" + endmin
				+ "\",\"endsec\":\"" + enddesc + "\",\"week\": \"" + week
				+ "\"}}";
		byte[] data = json.getBytes();
		sendFunction(funId, "设置WI-FI定时信息...", data);
	}

	/**
	 * Without an appliance, only a message is shown and nothing is sent. Otherwise the device is
	 * addressed by its parent and serial numbers. On success the outcome is posted with
	 * sendMessage under the caller's function id, with the response bytes as a string; on failure
	 * it goes under 26 with no payload.
	 */
	private void sendFunction(final int type, String exStr, byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			String params = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog(exStr);
			sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {

				public void success(int retCode, ResponseObject retObject) {
					sendMessage(type, retCode, new String(retObject.retData));
				}

				public void failure(int retCode) {
					sendMessage(26, retCode, null);
				}
			});
		}
	}

	/**
	 * Returns the minutes from now until the given HH:MM time today, negative once that time has
	 * passed: at 10:15, "09:45" gives 585 - 615 = -30.
	 */
	public static int timeToNowInterval(String time) {

		Time curTime = new Time();
		curTime.setToNow();
		int curHour = curTime.hour;
		int curMinue = curTime.minute;

		String[] times = time.split(":");
		int setHour = Integer.valueOf(times[0]);
		int setMinue = Integer.valueOf(times[1]);

		int interval = setHour * 60 + setMinue - curHour * 60 - curMinue;
		return interval;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The raw week string from the picker is stored in wifiTime so that updaterouterTimer
		// sends it, while the label shows the converted form; a null result intent is ignored.
		if (requestCode == timingRepeatCode && data!=null) {
			String choiceWeek = data.getStringExtra("choiceWeek");
			wifiTime.setWeek(choiceWeek);
			timing_set_repeat_value.setText(getChoiceWeek(choiceWeek));
		}
	}

	/**
	 * Expects HH:MM with the hour in the first two characters and the minute after index 3, so
	 * "08:30" gives hour 8 and minute 30.
	 */
	public void sendCommand(String timer) {
		delayHour = Integer.parseInt(timer.substring(0, 2));
		delayMinue = Integer.parseInt(timer.substring(3, timer.length()));
		wheelViewHour.setCurrentItem(delayHour);
		wheelViewMinue.setCurrentItem(delayMinue);
	}

	/**
	 * Any wheel other than the hour wheel is treated as the minute wheel. After storing the new
	 * value, the listener rewrites the label curIndex selects, zero-padded, so hour 9 and minute 5
	 * give "09:05".
	 */
	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheelViewHour.equals(wheel)) {
				wheelHour = newValue;
				delayHour = wheelHour;
			} else {
				wheelMinue = newValue;
				delayMinue = wheelMinue;
			}
			if(curIndex == ROUTER_WIFISWITCH_SET){
				timing_set_start_value.setText(int2String(delayHour) + ":"
						+ int2String(delayMinue));
			}else if(curIndex == ROUTER_WIFISWITCH_SET+1){
				timing_set_stop_value.setText(int2String(delayHour) + ":"
						+ int2String(delayMinue));
			}
		}

	};

	/**
	 * 不足两位时补零
	 */
	private String int2String(int num) {
		// Pads values below ten with one zero: 7 gives "07", while 12 stays "12".
		return num < 10 ? "0" + num : String.valueOf(num);
	}

	/**
	 * Acts only on an error-free result for ROUTER_WIFISWITCH_SET; errors and other function ids
	 * are ignored.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
		if (errCode == 0) {
			switch (funId) {
			// 路由器定时
			case ROUTER_WIFISWITCH_SET:
				initData();
				break;
			}
		}
	}

	/**
	 * Shows the success text, then closes the screen.
	 */
	public void initData() {
		showMsg(getString(com.ixralin.app.HYWifiSocket.R.string.hysocket_success));
		finish();
	}
}
