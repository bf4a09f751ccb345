/*
 * Creates or edits one timer entry for a smart socket and sends it to the device. initView takes
 * the edit position from SQTaskActivity.updateIndex and the socket from
 * DeviceInfotActivity.socket, in that order, before initData fills the form, because initData
 * reads both. The hour and minute wheels write into the start or stop "HH:MM" label chosen by the
 * last tapped row. The repeat label goes to TimingRepeatActivity and comes back through
 * onActivityResult. On save, updatesocketTimer reads the labels back into an HYTimer in the shared
 * socket.timers list, packages the control data and sends it through sdk.devStateControl, then
 * finishes the screen or rolls back a newly added timer.
 */
package com.ixralin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.protocol.honyar.HYTimer;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.EditChangedListener;
import com.ixralin.app.listener.EditFocusChangeListener;
import com.ixralin.app.utility.DateUtil;
import com.ixralin.device.SmartAppliance;
import com.ixralin.ext.wheel.view.OnWheelChangedListener;
import com.ixralin.ext.wheel.view.WheelView;
import com.ixralin.ext.wheel.view.adapters.NumericWheelAdapter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import net.tsz.afinal.annotation.view.ViewInject;

public class TimingSetActivity extends LibNewActivity {

	static final String tag = "TimingSetActivity";

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(id = R.id.timing_set_name_layout)
	private RelativeLayout timing_set_name_layout;

	@ViewInject(id = R.id.timing_set_name_edit)
	private EditText timing_set_name_edit;

	@ViewInject(click = "onClick", id = R.id.timing_set_name_delete_img)
	private ImageView timing_set_name_delete_img;

	@ViewInject(id = R.id.timing_set_repeat_top_layout)
	private LinearLayout timing_set_repeat_top_layout;

	@ViewInject(id = R.id.timing_set_repeat_desc)
	private TextView timing_set_repeat_desc;

	@ViewInject(id = R.id.timing_set_repeat_value)
	private TextView timing_set_repeat_value;

	@ViewInject(id = R.id.timing_set_repeat_img)
	private ImageView timing_set_repeat_img;

	@ViewInject(click = "onClick", id = R.id.timing_set_repeat_layout)
	private LinearLayout timing_set_repeat_layout;

	@ViewInject(id = R.id.timing_set_start_layout)
	private RelativeLayout timing_set_start_layout;

	@ViewInject(id = R.id.timing_set_start_desc)
	private TextView timing_set_start_desc;

	@ViewInject(id = R.id.timing_set_start_value)
	private TextView timing_set_start_value;

	@ViewInject(click = "onClick", id = R.id.more_share_img)
	private ImageView more_share_img;

	@ViewInject(id = R.id.timing_set_stop_layout)
	private RelativeLayout timing_set_stop_layout;

	@ViewInject(id = R.id.timing_set_stop_desc)
	private TextView timing_set_stop_desc;

	@ViewInject(id = R.id.timing_set_stop_value)
	private TextView timing_set_stop_value;

	@ViewInject(click = "onClick", id = R.id.timing_set_stop_img)
	private ImageView timing_set_stop_img;

	@ViewInject(click = "onClick", id = R.id.timing_set_stop_top_layout)
	private LinearLayout timing_set_stop_top_layout;

	@ViewInject(click = "onClick", id = R.id.timing_set_start_top_layout)
	private LinearLayout timing_set_start_top_layout;

	@ViewInject(id = R.id.ll_delay_select_time)
	private LinearLayout ll_delay_select_time;

	@ViewInject(id = R.id.wheelview_hour)
	private WheelView wheelViewHour;

	@ViewInject(id = R.id.wheelview_minue)
	private WheelView wheelViewMinue;

	private int wheelHour; // 保存滚轮选中时的时间
	private int wheelMinue;
	private int delayHour; // 保存延时的时间
	private int delayMinue;
	/**
	 * Stays -1 until a start or stop row is tapped. After that, 10010 sends wheel changes to the
	 * start label and 10011 sends them to the stop label; onChanged compares only these two
	 * values.
	 */
	private int curIndex = -1;
	private int delaySecond;
	/**
	 * Holds the label text last passed to sendCommand to set the wheels.
	 */
	String timer = "";

	/**
	 * Request code for the repeat picker. onActivityResult matches on it.
	 */
	private int timingRepeatCode = 1089;

	/**
	 * Set from SQTaskActivity.updateIndex in initView. A value of -1 means save appends a new
	 * timer; any other value is the position in socket.timers that is edited in place.
	 */
	private int index = -1;

	/**
	 * Seven characters of '0' or '1', Sunday first. It is written by the repeat picker or by
	 * getLoopContrlType and read by choiceWeeks case 4.
	 */
	private String choiceWeek = "";// 自定义周

	private final static int SAVE_SQ_ITEM = 0;
	
	private SmartAppliance appliance;
	private HYSmartSocket socket;

	/**
	 * A Handler built with no Looper argument is tied to the thread that creates the activity.
	 * Posting SAVE_SQ_ITEM here makes finish run on that thread, whatever thread the success
	 * callback arrives on.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case SAVE_SQ_ITEM:

				finish();

				break;

			default:
				break;
			}
		}

	};

	/**
	 * Bound through the ViewInject click attributes on the fields above.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			updatesocketTimer();
		
			break;
		case R.id.timing_set_name_delete_img:
			timing_set_name_edit.setText("");
			break;
		case R.id.timing_set_repeat_layout:
			// Turns the shown repeat label back into the picker's code 0 to 4. Text that matches
			// no label leaves -1. Only the custom case also sends the current day string, so the
			// picker can show it.
			int choiceValue = -1;
			Intent intent = new Intent(TimingSetActivity.this,
					TimingRepeatActivity.class);
			if (timing_set_repeat_value.getText().toString().equals("执行一次")) {
				choiceValue = 0;
			} else if (timing_set_repeat_value.getText().toString()
					.equals("每天")) {
				choiceValue = 1;
			} else if (timing_set_repeat_value.getText().toString()
					.equals("工作日")) {
				choiceValue = 2;
			} else if (timing_set_repeat_value.getText().toString()
					.equals("周末")) {
				choiceValue = 3;
			} else if (timing_set_repeat_value.getText().toString()
					.equals("自定义")) {
				intent.putExtra("choiceWeek", choiceWeek);
				choiceValue = 4;
			}
			intent.putExtra("timeValue", choiceValue);
			startActivityForResult(intent, timingRepeatCode);
			break;

		// Toggles the start switch. On, it shows the wheel panel and enables the start row. Off,
		// it hides the panel and disables the row, even if the stop switch is still on.
		case R.id.more_share_img:
			more_share_img.setSelected(!more_share_img.isSelected());
			if (more_share_img.isSelected()) {
				if (ll_delay_select_time.getVisibility() == View.GONE) {
					ll_delay_select_time.setVisibility(View.VISIBLE);
				}
				timing_set_start_top_layout.setEnabled(true);
			} else {
				if (ll_delay_select_time.getVisibility() == View.VISIBLE) {
					ll_delay_select_time.setVisibility(View.GONE);
				}
				timing_set_start_top_layout.setEnabled(false);
			}
			break;

		case R.id.timing_set_start_top_layout:
			// Only works while the start switch is on. It points the wheels at the start label and
			// moves them to the label's current time.
			if (more_share_img.isSelected()) {
				if (ll_delay_select_time.getVisibility() == View.GONE) {
					ll_delay_select_time.setVisibility(View.VISIBLE);
				}
				curIndex = 10010;
				timer = timing_set_start_value.getText().toString().trim();
				sendCommand(curIndex, timer);
			}
			break;

		case R.id.timing_set_stop_top_layout:
			// Same as the start row, but for the stop label, and gated by the stop switch.
			if (timing_set_stop_img.isSelected()) {
				if (ll_delay_select_time.getVisibility() == View.GONE) {
					ll_delay_select_time.setVisibility(View.VISIBLE);
				}
				curIndex = 10011;
				timer = timing_set_stop_value.getText().toString().trim();
				sendCommand(curIndex, timer);
			}
			break;

		case R.id.timing_set_stop_img:
			timing_set_stop_img.setSelected(!timing_set_stop_img.isSelected());
			if (timing_set_stop_img.isSelected()) {
				if (ll_delay_select_time.getVisibility() == View.GONE) {
					ll_delay_select_time.setVisibility(View.VISIBLE);
				}
				timing_set_stop_top_layout.setEnabled(true);
			} else {
				if (ll_delay_select_time.getVisibility() == View.VISIBLE) {
					ll_delay_select_time.setVisibility(View.GONE);
				}
				timing_set_stop_top_layout.setEnabled(false);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Hours and minutes parsed from the start and stop labels during a save.
	 */
	private int onH, onM, offH, offM;

	/**
	 * Checks the name, builds or updates a timer from the form, and sends it. An empty name, a
	 * name over 32 bytes, or a full list ends the save with only a message.
	 */
	private void updatesocketTimer() {

		String timerName;

		byte[] byteName = null;

		// The name is sent as exactly 32 bytes: UTF-8 first, then zero padding. "Lamp" fills 4
		// bytes and 28 zeros. Ten Chinese characters take 3 bytes each, 30 in all, and fit. Eleven
		// take 33 and are rejected.
		byte[] name = new byte[32];
		timerName = timing_set_name_edit.getText().toString().trim();
		if (StringUtil.isEmpty(timerName)) {
			showMsg("任务名称不能为空！");
		} else {
			try {
				byteName = timerName.getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (byteName == null || byteName.length <= 32) {
				for (int i = 0; i < 32; i++) {
					if (i < byteName.length) {
						name[i] = byteName[i];
					} else {
						name[i] = 0;
					}
				}
			} else {
				showMsg("任务名称小于10个字符！");
				return;
			}

			// Cleared first, so each save parses the times from the "HH:MM" labels. A label that
			// is not two numbers split by ':' throws NumberFormatException.
			onH = onM = offH = offM = 0;
			if (onH == 0 && onM == 0) {
				String[] startTime = timing_set_start_value.getText().toString().trim().split(":");
				onH = Integer.valueOf(startTime[0]);
				onM = Integer.valueOf(startTime[1]);
			}
			if (offH == 0 && offM == 0) {
				String[] startTime = timing_set_stop_value.getText().toString().trim().split(":"); 
				offH = Integer.valueOf(startTime[0]);
				offM = Integer.valueOf(startTime[1]);
			}
			String onTime;
			String offTime;
			// Gives the current weekday, numbered 0 for Sunday through 6 for Saturday. A one-shot
			// timer uses it to pick its single day.
			Time mTime = new Time();// 获取当前时间..
			mTime.setToNow();
			HYTimer timer;
			onTime = timing_set_start_value.getText().toString().trim();
			offTime = timing_set_stop_value.getText().toString().trim();
			if (index == -1) {
				// The list is capped at 32 entries. The cap is checked only when adding, not when
				// editing.
				if (socket.timers.size() >= 32) {
					showMsg("用户最多设置32组");
					return;
				}
				timer = new HYTimer();
				timer.used = true;
				timer.name = name;
				// DeviceInfotActivity.curallIndex chooses the control code. With 0, a one-shot
				// timer gets 0 and a repeating one gets 1. With any other value they get 2 and 3.
				if (DeviceInfotActivity.curallIndex == 0) {
					if (timing_set_repeat_value.getText().toString()
							.equals("执行一次")) {
						timer.control = (byte) 0;
						// A one-shot timer runs today if its start or stop time is still later
						// today; otherwise it runs tomorrow, and Saturday (6) wraps to Sunday (0).
						// On a Saturday at 22:00 with 08:00 to 09:00, both intervals are negative,
						// so only the Sunday flag is set.
						int weekDay = mTime.weekDay;
						if (timeToNowInterval(onTime) > 0
								|| timeToNowInterval(offTime) > 0) {
							choiceWeek(weekDay, timer);
						} else {
							if (weekDay == 6) {
								weekDay = 0;
							} else {
								weekDay = weekDay + 1;
							}
							choiceWeek(weekDay, timer);
						}
					} else {
						timer.control = (byte) 1;
					}
				} else {
					if (timing_set_repeat_value.getText().toString()
							.equals("执行一次")) {
						timer.control = (byte) 2;
						int weekDay = mTime.weekDay;
						if (timeToNowInterval(onTime) > 0
								|| timeToNowInterval(offTime) > 0) {
							choiceWeek(weekDay, timer);
						} else {
							if (weekDay == 6) {
								weekDay = 0;
							} else {
								weekDay = weekDay + 1;
							}
							choiceWeek(weekDay, timer);
						}
					} else {
						timer.control = (byte) 3;
					}
				}
				// Repeating modes then overwrite all seven day flags. The one-shot label has no
				// branch here, so the single day chosen above is kept.
				if (timing_set_repeat_value.getText().toString().equals("每天")) {
					choiceWeeks(1, timer);
				} else if (timing_set_repeat_value.getText().toString()
						.equals("工作日")) {
					choiceWeeks(2, timer);
				} else if (timing_set_repeat_value.getText().toString()
						.equals("周末")) {
					choiceWeeks(3, timer);
				} else if (timing_set_repeat_value.getText().toString()
						.equals("自定义")) {
					choiceWeeks(4, timer);
				}
				Log.d("hw", "星期:" + timer.monday + "::" + timer.tuesday + ":"
						+ timer.wedensay + ":" + timer.thirday + ":"
						+ timer.friday + ":" + timer.saturday + ":"
						+ timer.sunday);
				timer.timerEnable = true;
				// Hours are stored after subtracting 8 and passing the result through
				// DateUtil.getUtcTime; initData adds 8 back through the same helper for display.
				// Minutes are stored unchanged. The string passed can be negative, such as "-5"
				// for 03.
				timer.startHour = DateUtil.getUtcTime(onH - 8 + "");
				timer.startMintue = onM;
				timer.endHour = DateUtil.getUtcTime(offH - 8 + "");
				timer.endMintue = offM;
				// The start and stop switches decide which ends of the timer are active. The start
				// action is on and the stop action is off.
				timer.startEnable = more_share_img.isSelected();
				timer.startAction = true;
				timer.endEnable = timing_set_stop_img.isSelected();
				timer.endAction = false;
				// A new timer is marked with 255 here. An edit uses the stored entry's id instead.
				socket.timerIndex = 255;
				// Appended before packaging, so the new entry is part of the socket state when the
				// data is built. The callbacks remove it again if the device does not accept it.
				socket.timers.add(timer);
			} else {

				// Edits change the shared list entry directly, using the same rules as the add
				// path above.
				socket.timers.get(index).name = name;

				if (timing_set_repeat_value.getText().toString()
						.equals("执行一次")) {
					if (DeviceInfotActivity.curallIndex == 0) {
						socket.timers.get(index).control = 0;
					} else {
						socket.timers.get(index).control = 2;
					}
					int weekDay = mTime.weekDay;
					if (timeToNowInterval(onTime) > 0
							|| timeToNowInterval(offTime) > 0) {
						choiceWeek(weekDay, socket.timers.get(index));
					} else {
						if (weekDay == 6) {
							weekDay = 0;
						} else {
							weekDay = weekDay + 1;
						}
						choiceWeek(weekDay, socket.timers.get(index));
					}
				} else {
					if (DeviceInfotActivity.curallIndex == 0) {
						socket.timers.get(index).control = 1;
					} else {
						socket.timers.get(index).control = 3;
					}
				}

				if (timing_set_repeat_value.getText().toString().equals("每天")) {
					choiceWeeks(1, socket.timers.get(index));
				} else if (timing_set_repeat_value.getText().toString()
						.equals("工作日")) {
					choiceWeeks(2, socket.timers.get(index));
				} else if (timing_set_repeat_value.getText().toString()
						.equals("周末")) {
					choiceWeeks(3, socket.timers.get(index));
				} else if (timing_set_repeat_value.getText().toString()
						.equals("自定义")) {
					choiceWeeks(4, socket.timers.get(index));
				}

				Log.d("hw", "星期:" + socket.timers.get(index).monday + ":" + ":"
						+ socket.timers.get(index).tuesday + ":"
						+ socket.timers.get(index).wedensay + ":"
						+ socket.timers.get(index).thirday + ":"
						+ socket.timers.get(index).friday + ":"
						+ socket.timers.get(index).saturday + ":"
						+ socket.timers.get(index).sunday);

				socket.timers.get(index).timerEnable = true;
				socket.timers.get(index).startHour = DateUtil.getUtcTime(onH - 8 + "");

				socket.timers.get(index).startMintue = onM;
				socket.timers.get(index).endHour = DateUtil.getUtcTime(offH - 8 + "");

				socket.timers.get(index).endMintue = offM;
				socket.timers.get(index).startEnable = more_share_img
						.isSelected();
				socket.timers.get(index).startAction = true;
				socket.timers.get(index).endEnable = timing_set_stop_img
						.isSelected();
				socket.timers.get(index).endAction = false;
				socket.timerIndex = socket.timers.get(index).id;
			}

			// Keeps a reference to the timer just appended, so the callbacks remove that exact
			// object. It is null for edits, which are never removed.
			final HYTimer added = index == -1 ? socket.timers.get(socket.timers.size() - 1) : null;
			// The sub-command must be set before packageControlData builds the bytes.
			socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_TimerSet
					.getIntVlue();

			byte[] data = socket.packageControlData();

			// With no target device, nothing is sent.
			if (appliance == null) {
				showMsg("设备无效");
				return;
			}
			// The device parent and serial are sent both as arguments and in the params string.
			String params = String.format("devSN=%s&subSN=%s",
					appliance.devParent, appliance.devSerial);
			showProgressDialog("数据加载中…");
			Log.e("devlog==sendData", Arrays.toString(data));
			sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {

				@Override
				public void success(int retCode,
						ResponseObject retObject) {
					cancelProgressDialog();
					Log.e("devlog==response", Arrays.toString(retObject.retData));
					// A parse result of 0 closes the screen through the handler. Any other result
					// keeps the screen open and drops a newly added timer.
					int result = socket.parseData(retObject.retData);
					if (result == 0) {
						handler.sendEmptyMessage(SAVE_SQ_ITEM);
					} else if (added != null) {
						socket.timers.remove(added);
					}
				}

				@Override
				public void failure(int retCode) {
					cancelProgressDialog();
					if (added != null) {
						socket.timers.remove(added);
					}
					// Reports the error code through sendMessage after the added timer is removed.
					sendMessage(26, retCode, null);
				}
			});
		}
	}

	/**
	 * Sets all seven day flags for a repeat code: 1 sets every day, 2 sets Monday to Friday, 3
	 * sets Saturday and Sunday, and 4 reads choiceWeek. Any other code leaves the flags unchanged.
	 */
	public void choiceWeeks(int value, HYTimer mTime) {
		switch (value) {
		case 1:
			mTime.monday = true;
			mTime.tuesday = true;
			mTime.wedensay = true;
			mTime.thirday = true;
			mTime.friday = true;
			mTime.saturday = true;
			mTime.sunday = true;
			break;
		case 2:
			mTime.monday = true;
			mTime.tuesday = true;
			mTime.wedensay = true;
			mTime.thirday = true;
			mTime.friday = true;
			mTime.saturday = false;
			mTime.sunday = false;
			break;
		case 3:
			mTime.monday = false;
			mTime.tuesday = false;
			mTime.wedensay = false;
			mTime.thirday = false;
			mTime.friday = false;
			mTime.saturday = true;
			mTime.sunday = true;
			break;
		case 4:
			// Spaces are removed first. The string must then be exactly seven characters, Sunday
			// first, or every day is cleared. Any character other than "0" counts as set, so
			// "0111110" gives Monday to Friday.
			choiceWeek = choiceWeek.replace(" ", "");
			if (choiceWeek.equals("") || choiceWeek.length() != 7) {
				mTime.monday = false;
				mTime.tuesday = false;
				mTime.wedensay = false;
				mTime.thirday = false;
				mTime.friday = false;
				mTime.saturday = false;
				mTime.sunday = false;
			} else {
				mTime.sunday = choiceWeek.substring(0, 1).equals("0") ? false
						: true;
				mTime.monday = choiceWeek.substring(1, 2).equals("0") ? false
						: true;
				mTime.tuesday = choiceWeek.substring(2, 3).equals("0") ? false
						: true;
				mTime.wedensay = choiceWeek.substring(3, 4).equals("0") ? false
						: true;
				mTime.thirday = choiceWeek.substring(4, 5).equals("0") ? false
						: true;
				mTime.friday = choiceWeek.substring(5, 6).equals("0") ? false
						: true;
				mTime.saturday = choiceWeek.substring(6, 7).equals("0") ? false
						: true;
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Clears every day and then sets the one given in Time.weekDay numbering, 0 for Sunday through
	 * 6 for Saturday. A value outside 0 to 6 leaves no day set.
	 */
	public void choiceWeek(int value, HYTimer mTime) {
		mTime.monday = false;
		mTime.tuesday = false;
		mTime.wedensay = false;
		mTime.thirday = false;
		mTime.friday = false;
		mTime.saturday = false;
		mTime.sunday = false;
		switch (value) {
		case 0:
			mTime.sunday = true;
			break;
		case 1:
			mTime.monday = true;
			break;
		case 2:
			mTime.tuesday = true;
			break;
		case 3:
			mTime.wedensay = true;
			break;
		case 4:
			mTime.thirday = true;
			break;
		case 5:
			mTime.friday = true;
			break;
		case 6:
			mTime.saturday = true;
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the minutes from now until an "HH:MM" time today, ignoring seconds. At 14:30,
	 * "09:15" gives 555 - 870 = -315. A result of 0 means the time is the current minute, and the
	 * callers treat that as already passed.
	 */
	public static int timeToNowInterval(String time) {
		// 以当前系统手机时间为基准
		Time curTime = new Time();
		curTime.setToNow();
		int curHour = curTime.hour;
		int curMinue = curTime.minute;
		String[] times = time.split(":");
		int setHour = Integer.valueOf(times[0]);
		int setMinue = Integer.valueOf(times[1]);
		int interval = (setHour) * 60 + setMinue - curHour * 60 - curMinue;
		return interval;
	}

	/**
	 * Left empty; this screen handles responses through the ResponseMethod in updatesocketTimer.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a picker result that carries data is used; resultCode is not checked. Code 4 also
		// takes the custom day string before the label is set.
		if (requestCode == timingRepeatCode && data != null) {
			int values = data.getIntExtra("timeValue", 0);
			if (values == 4) {
				choiceWeek = data.getStringExtra("choiceWeek");
				
			}
			initMode(values);
		}
	}

	/**
	 * Shows the label for a repeat code. Unknown codes fall back to the one-shot label.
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

	/**
	 * 更新滚轮显示
	 * 
	 * @param funId
	 * @param timer
	 */
	public void sendCommand(int funId, String timer) {

		// Reads the label by fixed positions: two hour digits, then everything after the colon.
		// "07:45" gives 7 and 45, which also set the wheel positions because both wheels start at
		// 0.
		delayHour = Integer.parseInt(timer.substring(0, 2));
		delayMinue = Integer.parseInt(timer.substring(3, timer.length()));

		wheelViewHour.setCurrentItem(delayHour);
		wheelViewMinue.setCurrentItem(delayMinue);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_timing_set;
	}

	@Override
	protected void initView() {
		initHead();
		more_share_img.setSelected(true);
		timing_set_stop_img.setSelected(true);
		initDelay();
		index = SQTaskActivity.updateIndex;
		socket = DeviceInfotActivity.socket;
		appliance = (SmartAppliance) getInActivitySerValue();
		initData();
	}

	public void initData() {
		// A valid position fills the form from the stored timer. Otherwise the form starts as a
		// custom repeat with no days set.
		if (index >= 0) {
			String st = new String(socket.timers.get(index).name)
					.trim();
			timing_set_name_edit.setText(st);
			timing_set_name_edit.setSelection(timing_set_name_edit.length());
			more_share_img.setSelected(socket.timers.get(index).startEnable);
			timing_set_stop_img.setSelected(socket.timers.get(index).endEnable);
			// Adds the 8 that the save subtracted, then pads both parts to two digits.
			timing_set_start_value.setText(int2String(DateUtil.getUtcTime(socket.timers
					.get(index).startHour+8 + ""))
					+ ":"
					+ int2String(socket.timers.get(index).startMintue));
			timing_set_stop_value.setText(int2String(DateUtil.getUtcTime(socket.timers
					.get(index).endHour+8 + ""))
					+ ":"
					+ int2String(socket.timers.get(index).endMintue));

			int loopType = getLoopContrlType();
			switch (loopType) {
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
				break;
			}
			Log.d("hw", "星期S:" + st + socket.timers.get(index).monday + "::"
					+ socket.timers.get(index).tuesday + ":"
					+ socket.timers.get(index).wedensay + ":"
					+ socket.timers.get(index).thirday + ":"
					+ socket.timers.get(index).friday + ":"
					+ socket.timers.get(index).saturday + ":"
					+ socket.timers.get(index).sunday);
		} else {
			// A new timer starts with every day off until the picker sets some.
			choiceWeek = "0000000";
			timing_set_repeat_value.setText("自定义");

		}
	}

	/**
	 * 转换模式
	 */
	private int getLoopContrlType() {
		// Only repeating control codes 1 and 3 are sorted into every day, workdays, weekend or
		// custom; codes 0 and 2 give 0, the one-shot label. The custom case rebuilds choiceWeek
		// Sunday first, so Monday, Wednesday and Friday give "0101010".
		int loopType = 0;
		// 0 -- 单次受控,1 -- 循环受控,2 -- 反向单次受控,3 -- 反向循环受控
		if (1 == socket.timers.get(index).control
				|| 3 == socket.timers.get(index).control) {
			if (socket.timers.get(index).sunday
					&& socket.timers.get(index).monday
					&& socket.timers.get(index).tuesday
					&& socket.timers.get(index).wedensay
					&& socket.timers.get(index).thirday
					&& socket.timers.get(index).friday
					&& socket.timers.get(index).saturday) {
				loopType = 1;
			} else if (!socket.timers.get(index).sunday
					&& socket.timers.get(index).monday
					&& socket.timers.get(index).tuesday
					&& socket.timers.get(index).wedensay
					&& socket.timers.get(index).thirday
					&& socket.timers.get(index).friday
					&& !socket.timers.get(index).saturday) {
				loopType = 2;
			} else if (socket.timers.get(index).sunday
					&& !socket.timers.get(index).monday
					&& !socket.timers.get(index).tuesday
					&& !socket.timers.get(index).wedensay
					&& !socket.timers.get(index).thirday
					&& !socket.timers.get(index).friday
					&& socket.timers.get(index).saturday) {
				loopType = 3;
			} else {
				choiceWeek = "";
				choiceWeek += (socket.timers.get(index).sunday == true ? 1 : 0)
						+ "";
				choiceWeek += (socket.timers.get(index).monday == true ? 1 : 0)
						+ "";
				choiceWeek += (socket.timers.get(index).tuesday == true ? 1 : 0)
						+ "";
				choiceWeek += (socket.timers.get(index).wedensay == true ? 1
						: 0) + "";
				choiceWeek += (socket.timers.get(index).thirday == true ? 1 : 0)
						+ "";
				choiceWeek += (socket.timers.get(index).friday == true ? 1 : 0)
						+ "";
				choiceWeek += (socket.timers.get(index).saturday == true ? 1 : 0)
						+ "";
				loopType = 4;
			}
		}
		return loopType;
	}

	private void initHead() {

		// Only the right header text and the title are set here.
		right_text.setText("完成");
		title_text.setText(R.string.timing_set_title);

	}

	/**
	 * 初始化时间滚轮
	 */
	private void initDelay() {
		// Hours run 0 to 23 and minutes 0 to 59, both shown as two digits. Both wheels wrap around
		// and share one listener.
		NumericWheelAdapter adapterHour = new NumericWheelAdapter(context, 0,
				23, "%02d");
		NumericWheelAdapter adapterMin = new NumericWheelAdapter(context, 0,
				59, "%02d");

		// 装载小时
		wheelViewHour.setViewAdapter(adapterHour);
		// 循环
		wheelViewHour.setCyclic(true);
		wheelViewHour.addChangingListener(onWheelChangedListener);

		// 装载分钟
		wheelViewMinue.setViewAdapter(adapterMin);
		// 循环
		wheelViewMinue.setCyclic(true);
		wheelViewMinue.addChangingListener(onWheelChangedListener);

	}

	/**
	 * 数字变化监听器
	 */
	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Because both adapters start at 0, the wheel position is the time value itself. The
			// result goes to the label chosen by curIndex; while curIndex is -1, only the saved
			// hour and minute change.
			if (wheelViewHour.equals(wheel)) {
				wheelHour = newValue;
				delayHour = wheelHour;
			} else {
				wheelMinue = newValue;
				delayMinue = wheelMinue;
			}

			// 赋值变化的时间
			if (curIndex == 10010) {
				timing_set_start_value.setText(int2String(delayHour) + ":"
						+ int2String(delayMinue));
			} else if (curIndex == 10011) {
				timing_set_stop_value.setText(int2String(delayHour) + ":"
						+ int2String(delayMinue));
			}

		}
	};

	/**
	 * 整数转化为字符串
	 */
	private String int2String(int i) {

		String s = "";
		// Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
		if (i < 10) {
			s = "0" + i;
		} else {
			s = String.valueOf(i);
		}

		return s;
	}

	@Override
	public void addEvent() {

		// 事件监听
		timing_set_name_edit.addTextChangedListener(new EditChangedListener(
				timing_set_name_edit, timing_set_name_delete_img));

		timing_set_name_edit
				.setOnFocusChangeListener(new EditFocusChangeListener(
						timing_set_name_edit, timing_set_name_delete_img));

	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		// Always returns true.
		return true;
	}

}
