package com.ixralin.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.view.CircleProgressBar2;
import com.ixralin.device.SmartAppliance;
import com.ixralin.ext.wheel.view.OnWheelChangedListener;
import com.ixralin.ext.wheel.view.WheelView;
import com.ixralin.ext.wheel.view.adapters.NumericWheelAdapter;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 插座倒计时
 */
public class TimingBackActivity extends LibNewActivity {
	final static String tag = TimingBackActivity.class.getSimpleName();
	
	/**
	 * Shared with DeviceInfotActivity: each command first sets fields on this object and then
	 * packages bytes from it, and socket.parseData writes the device reply back into it, which
	 * delayFillView then reads.
	 */
	private HYSmartSocket socket;
	private SmartAppliance appliance;
	
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.timingback_time_layout)
	private LinearLayout timingback_time_layout;
	@ViewInject(id = R.id.timingback_time_value)
	private TextView timingback_time_value;

	@ViewInject(id = R.id.timingback_layout)
	private LinearLayout timingback_layout;
	@ViewInject(id = R.id.timingback_bg_img)
	private ImageView timingback_bg_img;
	@ViewInject(id = R.id.wheelview_hour)
	private WheelView wheelViewHour;
	@ViewInject(id = R.id.wheelview_minue)
	private WheelView wheelViewMinue;
	@ViewInject(id = R.id.timingback_cir_img)
	private CircleProgressBar2 timingback_cir_img;
	
	@ViewInject(id = R.id.about_service_layout)
	private LinearLayout about_service_layout;
	@ViewInject(id = R.id.about_service_text)
	private TextView about_service_text;

	/**
	 * Each code is passed to sendFunction as the request type and posted back to the handler only
	 * after the reply parses with result 0, so every reply reaches its own branch in
	 * handleMessage.
	 */
	private static final int QUERY_DEVICE_STATUS = 5;
	private static final int COUNT_DOWN = 4;
	private static final int DELAY_EXECUE = 3;
	private static final int DELAY_STOPEXECUE = 6;
	private Timer timer;
	private TimerTask task;
	private int index = -1;
	/**
	 * Appended after every time readout; set only in delayFillView, from whether the action value
	 * is 4.
	 */
	private String powerDesc = "";
	private int delayHour; // 倒计时小时
	private int delayMinue; // 倒计时分钟
	private int delaySecond; // 倒计时秒
	private int wheelHour; // 转轮小时
	private int wheelMinue; // 转轮分钟
	/**
	 * Total seconds of the countdown now shown, used as the denominator of the ring progress; 0
	 * means no progress is computed.
	 */
	private int valueTime = 0;
	/** 是否在倒计时中 **/
	public boolean isRunTime = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			this.finish();
			break;
		case R.id.right_text:
			// The button label doubles as the state: it reads "停止" while a countdown runs, so a
			// tap then sends the stop command, and any other label sends a start.
			if (right_text.getText().toString().equals("停止")) {
				delaystopExecute();
			} else {
				delayExecute();
			}

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying on every resume re-reads the device's keep-seconds, so the button label and
		// countdown match the device after returning to this screen.
		queryDeviceStatusAndSQ();
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_timing_back;
	}

	@Override
	protected void initView() {
		initHead();
		index = SQTaskActivity.updateIndex;
		socket = DeviceInfotActivity.socket;
		// When this is null, sendFunction shows a message and sends nothing, so every command
		// becomes a no-op.
		appliance = (SmartAppliance) getInActivitySerValue();
		initDelay();
		fillDefaultView();

	}

	private void fillDefaultView() {
		timingback_cir_img.setProgressStrokeWidth(getResources().getDimension(R.dimen.border_cir_width));
		timingback_cir_img.setColor(getResources().getColor(R.color.head_fragment_bg));
	}

	private void initHead() {
		int allIndex = DeviceInfotActivity.curallIndex;
		if (allIndex == 0) {
			title_text.setText("插座电源倒计时");
		} else {
			title_text.setText("USB电源倒计时");
		}
		right_text.setTextColor(getResources().getColor(R.color.head_fragment_bg));
		right_text.setText("启动");

	}

	private void initDelay() {

		// Hours 0–23 and minutes 0–59 with two digits; the wheels are cyclic, so scrolling past 59
		// wraps to 00.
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
		// wheelHour and wheelMinue also start at 0, so starting without scrolling sends a keep
		// time of 0 seconds.
		wheelViewHour.setCurrentItem(0);
		wheelViewMinue.setCurrentItem(0);

	}

	/**
	 * 倒计时的滑轮监听
	 */
	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// One listener serves both wheels; the adapters start at 0, so the item index newValue
			// equals the hour or minute shown.
			if (wheelViewHour.equals(wheel)) {
				wheelHour = newValue;
			} else {
				wheelMinue = newValue;
			}
			// Each tick sets isRunTime to false, so scrolling while a countdown ticks doesn't
			// overwrite the readout; it is true again after a stop or when the device reports no
			// countdown.
			if (isRunTime) {
				delayHour = wheelHour;
				delayMinue = wheelMinue;
				timingback_time_value.setText(int2String(delayHour) + "小时"
						+ int2String(delayMinue) + "分钟"
						+ int2String(delaySecond) + "秒" + powerDesc);// 取倒计时的时间绘制到UI上
			}
		}
	};

	@Override
	public void addEvent() {

	}

	/**
	 * 停止
	 */
	private void delaystopExecute() {
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		if (DeviceInfotActivity.curallIndex == 0) {
			// An action of 4 becomes 1 and any other becomes 2; a keep time of 0 clears the
			// countdown on the device.
			socket.socketAction = socket.socketAction == 4 ? 1 : 2;
			socket.socketKeepSeconds = 0;
		} else {
			socket.usbAction = socket.usbAction == 4 ? 1 : 2;
			socket.usbKeepSeconds = 0;
			
		}
		byte[] data = socket.packageControlData();
		sendFunction(DELAY_STOPEXECUE, data);
	}

	/**
	 * 调用命令的方法
	 */
	private void delayExecute() {
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();

		if (DeviceInfotActivity.curallIndex == 0) {
			socket.socketAction = socket.socketAction == 4 ? 1 : 2;
			// Wheels at 1 hour 30 minutes give 3600 + 1800 = 5400 seconds.
			socket.socketKeepSeconds = wheelHour * 3600 + wheelMinue * 60;
		} else {
			socket.usbAction = socket.usbAction == 4 ? 1 : 2;
			socket.usbKeepSeconds = wheelHour * 3600 + wheelMinue * 60;
		}
		byte[] data = socket.packageControlData();
		sendFunction(DELAY_EXECUE, data);
	}

	/**
	 * 接口命令的方法
	 */
	private void queryDeviceStatusAndSQ() {
		// The query reuses the ControlSet subtype before packaging the query bytes.
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		byte[] data = socket.packageQueryData();

		sendFunction(QUERY_DEVICE_STATUS, data);

	}

	private void delayFillView() {
		int val = 0;
		valueTime = 0;
		isRunTime = false;
		if (DeviceInfotActivity.curallIndex == 0) {
			powerDesc = socket.socketAction != 4 ? "通电" : "断电";
			val = socket.socketKeepSeconds;
		} else {
			powerDesc = socket.usbAction != 4 ? "通电" : "断电";
			val = socket.usbKeepSeconds;
		}
		// Both 0 and -1 count as no countdown running.
		if (val != 0 && val != -1) {
			right_text.setText("停止");
			// Worked example: val 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 125 % 60 =
			// 5 seconds.
			delayHour = val / 3600;
			delayMinue = (val % 3600) / 60;
			delaySecond = (val % 3600) % 60;
			
			cancelTimer();
			// startTimer only builds the timer and task, so schedule must follow; cancelling first
			// keeps a single timer posting ticks, with the first one after one second.
			startTimer();
			timer.schedule(task, 1000, 1000);
			// This is the remaining time at query time, so after a resume the ring measures
			// progress from that moment, not from the original length.
			valueTime = val;

		} else {
			isRunTime = true;
			right_text.setText("启动");
		}
	}

	/**
	 * Resets the readout to zero with the current powerDesc, empties the ring and labels the
	 * button for a new start; it runs after a confirmed stop and when a local countdown reaches
	 * zero.
	 */
	private void stopDelay() {
		valueTime = 0;
		isRunTime = true;
		cancelTimer();
		right_text.setText("启动");
		delaySecond = 0;
		delayHour = 0;
		delayMinue = 0;
		timingback_time_value.setText(int2String(delayHour) + "小时"
				+ int2String(delayMinue) + "分钟" + int2String(delaySecond) + "秒"
				+ powerDesc);// 取倒计时的时间绘制到UI上
		timingback_cir_img.setProgress(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		valueTime = 0;
		delaySecond = 0;
		delayHour = 0;
		delayMinue = 0;
		cancelTimer();
	}

	/**
	 * 7 gives "07" and 12 gives "12".
	 */
	private String int2String(int i) {
		return i < 10 ? "0" + i : String.valueOf(i);
	}

	/**
	 * A cancelled Timer can't be scheduled again, so both references are dropped and startTimer
	 * builds new ones.
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		if (task != null) {
			task.cancel();
		}
		task = null;
	}

	private void startTimer() {
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				// run executes on the Timer's own thread; posting COUNT_DOWN moves each tick to
				// the handler, where the views are changed.
				handler.sendEmptyMessage(COUNT_DOWN);

			}
		};
	}

	private void sendFunction(final int type, byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		String params = String.format("devSN=%s&subSN=%s",
				appliance.devParent, appliance.devSerial);
		showProgressDialog("数据加载中…");
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				cancelProgressDialog();
				// 解析数据协议
				int result = socket.parseData(retObject.retData);
				Log.d("hw", "返回值:"+result + "|" + type);
				// Any other parse result closes the dialog and leaves the screen state unchanged.
				if (result == 0) {
					handler.sendEmptyMessage(type);
				}

			}

			@Override
			public void failure(int retCode) {
				cancelProgressDialog();
				// A failure is handed to sendMessage with code 26 and the returned retCode.
				sendMessage(26, retCode, null);
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case QUERY_DEVICE_STATUS:
				delayFillView();
				break;
			case DELAY_EXECUE:
				// After a confirmed start, the countdown length comes from the wheels, not from
				// the reply.
				valueTime = wheelHour * 3600 + wheelMinue * 60;
				delayHour = wheelHour;
				delayMinue = wheelMinue;
				delaySecond = 0;
				isRunTime = true;
				right_text.setText("停止");
				
				timingback_time_value.setText(int2String(delayHour) + "小时"
						+ int2String(delayMinue) + "分钟" + int2String(delaySecond)
						+ "秒" + powerDesc);// 取倒计时的时间绘制到UI上
				cancelTimer();
				startTimer();
				timer.schedule(task, 1000, 1000);
				break;
			case DELAY_STOPEXECUE:
				stopDelay();
				break;
			case COUNT_DOWN:// 倒计时任务
				isRunTime = false;
				// At zero the countdown ends locally through stopDelay, and no command is sent.
				if (delayHour == 0 && delayMinue == 0 && delaySecond == 0) {

					stopDelay();

				} else {
					// 根据时、分、秒的变化减一秒
					if (delaySecond == 0 && delayMinue == 0 && delayHour > 0) {
						delayMinue = 60;
						delayHour--;
					}
					if (delaySecond == 0 && delayMinue > 0) {
						delaySecond = 60;
						delayMinue--;
					}
					delaySecond--;
					// Normalizing through total seconds keeps minutes and seconds in 0–59 even
					// after a borrow.
					int temp = delayHour * 3600 + delayMinue * 60
							+ delaySecond;
					delayHour = temp / 3600;
					delayMinue = temp % 3600 / 60;
					delaySecond = temp % 3600 % 60;
					// 将倒计时时间绘制到UI上
					timingback_time_value.setText(int2String(delayHour)
							+ "小时" + int2String(delayMinue) + "分钟"
							+ int2String(delaySecond) + "秒" + powerDesc);
					
					int val = 0;
					if(valueTime > 0){
						 // Integer percent elapsed: valueTime 5400 with temp 2700 gives 100 -
						 // 270000 / 5400 = 50.
						 val = 100 - (temp * 100) / valueTime;
					}
					Log.d("hw", "进度值"+val + "当前时间:"+temp + "最大值:"+valueTime);
					// When temp exceeds valueTime, val is negative and the ring keeps its last
					// value.
					if(val >= 0){
						timingback_cir_img.setProgress(val);
					}
					
					timingback_cir_img.setColor(getResources().getColor(R.color.head_fragment_bg));
					
				}
			default:
				break;
			}
		}
	};

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
