/*
 * Shows one smart-socket device as a swipeable ViewPager of pages: the socket page first, then a
 * second-outlet page, or one infrared air-conditioner page per extra sub-device, or an "add" page,
 * depending on the device subtype and its sub-device count. While the screen is visible, a Timer
 * posts TIME_CONTROL_QUERY every ten seconds to the main-thread handler. The handler sends a
 * status query through sendFunction, the reply is parsed into the static HYSmartSocket, and
 * updateView repaints the outlet images and power text. Page swipes go through
 * myOnPageChangeListener into tabQuanQuan, which updates the dots, protection and timer buttons
 * and wires the infrared page through setView and inFrared. On infrared pages, gallery picks call
 * sendCommands, which finds a matching command in the controller template, packs its wave into the
 * socket and sends it through sendFunctions. The static appliance must be set before the activity
 * starts, because initView reads it straight away.
 */
package com.ixralin.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.Charset.Hex;
import com.ixralin.tools.StringUtil;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.GuidePageAdapter;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.activity.InfraredControlActivity;
import com.ixralin.app.infrared.adapter.TempPagerAdapter;
import com.ixralin.app.infrared.model.Controller;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.app.receiver.TestReceiver;
import com.ixralin.app.utility.BitmapScaleDownUtil;
import com.ixralin.app.utility.MyToastUtil;
import com.ixralin.app.utility.TextSizeUtil;
import com.ixralin.app.view.DLViewPager;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ClickableViewAccessibility")
public class DeviceInfotActivitys extends LibNewActivity {

	static final String tag = "DeviceInfotActivity";

	/**
	 * Set by the launching screen before the activity starts; initView reads its sftVersion,
	 * devSubType and index, and tabQuanQuan may replace it with entry 0 of the same sub-device
	 * list.
	 */
	public static SmartAppliance appliance;// 网关
	/**
	 * Sub-device of the page now shown; it is handed to DeviceAboutActivity, and sendCommands
	 * takes the controller id out of its devSerial.
	 */
	public static SmartAppliance appliances;// 子设备
	/**
	 * Shared protocol state: control and query packets are packed from its fields, and both send
	 * paths parse replies back into it, so updateView reads whatever the latest reply left here.
	 */
	public static HYSmartSocket socket;// 插座协议

	public static DeviceInfotActivitys instanse = null;// 当前实例

	public static final String MORE_TYPE = "2";

	/**
	 * Count of infrared pages plus one, computed in initView; show, tabQuanQuan and the page
	 * listener all branch on it, and because it is static it stays set after the activity closes.
	 */
	public static int hwNum = 0;// 红外子设备数量

	/**
	 * True when devSubType is neither 17 nor 33; only then are the protection icon and the
	 * second-outlet page used.
	 */
	private boolean isSocket = false;// 判断是否是三路设备
	/**
	 * Request code 1088 for DeviceAboutActivity; onActivityResult closes this screen when that
	 * activity returns result code 2.
	 */
	public int updateRepeatCode = 1080 + 8;
	/**
	 * QUERY_DEVICE_STATUS and DEVICE_SWITCH travel as msg.arg1; a successful reply is posted with
	 * what = 0, which is also QUERY_DEVICE_STATUS, so the handler's case 0 handles every success.
	 */
	private static final int QUERY_DEVICE_STATUS = 0;
	private static final int DEVICE_SWITCH = 1;
	public static final int SCALE_FACTOR = 10;
	/**
	 * The two infrared ids are the fundId values given to sendCommands and come back as arg1;
	 * TIME_CONTROL_QUERY is the what value the polling timer posts.
	 */
	public static final int INFRARED_CONTROL_SWITCH = 10100;
	public static final int INFRARED_CONTROL_MODEL = 10101;
	public static final int TIME_CONTROL_QUERY = 10102;
	private Dialog exitDialogs;// 确认弹窗
	private Button switch_text;
	private TextView btn_ok;
	private TextView dialogtitle;
	private TextView prompt_message;

	/**
	 * Polling period in milliseconds for startTimer, so 10 000 ms gives one status query every ten
	 * seconds.
	 */
	private int times = 10 * 1000;

	private Timer timer;
	private TimerTask task;
	/**
	 * Fields with a click attribute send their clicks to onClick through the afinal ViewInject
	 * annotation; those without one are only looked up.
	 */
	@ViewInject(id = R.id.deviceInfo_layout)
	private RelativeLayout deviceInfo_layout;
	@ViewInject(id = R.id.deviceInfo_all_layout)
	private LinearLayout deviceInfo_all_layout;
	@ViewInject(id = R.id.deviceInfo_set_layout)
	private LinearLayout deviceInfo_set_layout;
	@ViewInject(id = R.id.deviceInfo_bottom_layout)
	private LinearLayout deviceInfo_bottom_layout;
	@ViewInject(id = R.id.deviceInfo_viewpager)
	private ViewPager deviceInfo_viewpager;
	@ViewInject(id = R.id.deviceInfo_imgquanquan)
	private LinearLayout deviceInfo_imgquanquan;
	@ViewInject(id = R.id.deviceInfo_welcom_layout, click = "onClick")
	private RelativeLayout deviceInfo_welcom_layout;
	@ViewInject(id = R.id.deviceInfo_welcom_img, click = "onClick")
	private ImageView deviceInfo_welcom_img;

	@ViewInject(id = R.id.deviceInfo_starttime_left_layout)
	private LinearLayout deviceInfo_starttime_left_layout;
	@ViewInject(id = R.id.deviceInfo_starttime_left_top_layout)
	private LinearLayout deviceInfo_starttime_left_top_layout;
	@ViewInject(id = R.id.deviceInfo_starttime_left_bottom_value)
	private TextView deviceInfo_starttime_left_bottom_value;
	@ViewInject(id = R.id.deviceInfo_starttime_left_top_desc)
	private TextView deviceInfo_starttime_left_top_desc;
	@ViewInject(id = R.id.deviceInfo_starttime_left_top_value)
	private TextView deviceInfo_starttime_left_top_value;
	@ViewInject(id = R.id.deviceInfo_starttime_layout)
	private LinearLayout deviceInfo_starttime_layout;
	@ViewInject(click = "onClick", id = R.id.deviceInfo_starttime_right_img)
	private ImageView deviceInfo_starttime_right_img;

	@ViewInject(click = "onClick", id = R.id.deviceInfo_set_timing_layout)
	private LinearLayout deviceInfo_set_timing_layout;
	@ViewInject(id = R.id.txt_timing)
	private TextView txt_timing;
	@ViewInject(id = R.id.img_timing)
	private ImageView img_timing;

	@ViewInject(click = "onClick", id = R.id.deviceInfo_set_back_layout)
	private LinearLayout deviceInfo_set_back_layout;
	@ViewInject(id = R.id.deviceInfo_set_back_desc)
	private TextView deviceInfo_set_back_desc;
	@ViewInject(id = R.id.deviceInfo_set_back_img)
	private ImageView deviceInfo_set_back_img;

	/**
	 * Not injected, because these views live inside the pages that show() inflates; the usb fields
	 * stay null unless the second-outlet page was built.
	 */
	private RelativeLayout deviceInfo_socekt_layout;
	private ImageView deviceInfo_socekt_bg_img;
	private ImageView deviceInfo_socekt_value_img;
	private ImageView deviceInfo_socekt_protect_img;
	private LinearLayout deviceInfo_socekt_unit_layout;
	private TextView deviceInfo_socekt_unit_value;
	private TextView deviceInfo_socekt_unit_desc;
	private TextView deviceInfo_socekt_name_value;

	private RelativeLayout deviceInfo_usb_layout;
	private ImageView deviceInfo_usb_bg_img;
	private ImageView deviceInfo_usb_value_img;
	private ImageView deviceInfo_usb_protect_img;
	private LinearLayout deviceInfo_usb_unit_layout;
	private TextView deviceInfo_usb_unit_value;
	private TextView deviceInfo_usb_unit_desc;
	private TextView deviceInfo_usb_name_value;

	/**
	 * Views of the add page, filled only when show() inflates item_right_add_view.
	 */
	private RelativeLayout deviceInfo_socekt_add_layout;
	private ImageView deviceInfo_socekt_add_value_img;
	private TextView deviceInfo_socekt_add_name_value;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;

	private TextView view01;
	private TextView view02;
	/**
	 * Infrared views are reassigned in every pass of show()'s loop and rebound again by inFrared,
	 * so they always point at one page: the last one built or the one last selected.
	 */
	private LinearLayout infrared_control_use_layout;
	private RelativeLayout infrared_control_use_set_layout;
	private TextView infrared_control_use_name;
	private RelativeLayout infrared_control_use_temp_layout;
	private TextView infrared_control_use_temp_desc;
	private ImageView temp_control_img;
	private TextView temp_control_clock;
	private DLViewPager temp_control_gallery;
	private RelativeLayout infrared_control_use_wind_layout;
	private TextView infrared_control_use_wind_desc;
	private ImageView wind_control_img;
	private DLViewPager wind_control_gallery;
	private RelativeLayout infrared_control_use_model_layout;
	private TextView infrared_control_use_model_desc;
	private ImageView model_control_img;
	private DLViewPager model_control_gallery;
	private TempPagerAdapter tempadapter;
	private TempPagerAdapter windadapter;
	private TempPagerAdapter modeladapter;

	/**
	 * Pages in ViewPager order; inFrared looks views up on ttvViewList.get(index), so its order
	 * must match the page positions.
	 */
	private List<View> ttvViewList;
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private View view5;

	/**
	 * Static copy of the page position, saved just before going to the about, timer and countdown
	 * screens.
	 */
	public static int curallIndex = 0;// 当前item
	/**
	 * Position of the visible page, where 0 is the socket page; deviceSwitch, updateView and the
	 * dot highlighting all read it.
	 */
	public int curIndex = 0;// 当前item

	/**
	 * Screen size from BitmapScaleDownUtil; imageWidth is a fifth of dimension[0], so a
	 * 1080-pixel-wide screen gives 216-pixel galleries.
	 */
	private int[] dimension;
	private int imageWidth;
	public static int deviceInfo = 10013;

	/**
	 * mControllers comes from the application in initView; sendCommands picks mController from it
	 * by controller_id and mCmd from that controller's command list.
	 */
	public Controller mController;
	public List<Controller> mControllers;
	public Controller.ControllerData.Cmd mCmd;

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (appliance != null) {
			startTimer();
		}
	}

	@Override
	protected void onPause() {
		// Clearing isFist before stopping the timer means gallery positions set while the page is
		// rebuilt later will not send infrared commands.
		super.onPause();
		isFist = false;
		stopTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFist = false;
		stopTimer();
	}

	/**
	 * 返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the about screen's request code is handled; its result code 2 closes this screen
		// too.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == updateRepeatCode) {
			if (resultCode == 2) {
				finish();
			}
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_device_info;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	/**
	 * Receives clicks from the injected views and from views given this listener in inFrared; page
	 * views are matched by their resource id.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:// 左边

			finish();
			break;

		case com.ixralin.FentaLiaSDK.R.id.right_text:// 右边edit
			// The page position is stored in the static curallIndex before the about screen opens.
			curallIndex = deviceInfo_viewpager.getCurrentItem();

			goActicity(DeviceAboutActivity.class, MORE_TYPE,
					appliances, updateRepeatCode);
			break;
		case R.id.deviceInfo_starttime_right_img:// 定时开机
			deviceInfo_starttime_right_img.setSelected(!deviceInfo_starttime_right_img
					.isSelected());

			break;
		// Confirm button of the protection overlay: page 0 adds the device to TestReceiver's
		// socket lists and page 1 to its usb lists, keeping each appliance list index-aligned with
		// its HYSmartSocket list; sendCommand runs only when TestReceiver.current equals total.
		case R.id.deviceInfo_welcom_img:// 开启保护
			deviceInfo_welcom_layout.setVisibility(View.GONE);
			if (curIndex == 0) {
				TestReceiver.socketList.add(appliance);
				TestReceiver.socketHYList.add(socket);
				deviceInfo_socekt_protect_img.setSelected(true);
				if (TestReceiver.current == TestReceiver.total) {
					TestReceiver.sendCommand();
				}

			} else if (curIndex == 1) {
				TestReceiver.usbList.add(appliance);
				TestReceiver.usbHYList.add(socket);
				deviceInfo_usb_protect_img.setSelected(true);
				if (TestReceiver.current == TestReceiver.total) {
					TestReceiver.sendCommand();
				}
			}
			break;
		case R.id.deviceInfo_set_timing_layout:// 设置定时任务
			curallIndex = deviceInfo_viewpager.getCurrentItem();
			goActicity(SQTaskActivity.class, appliance);
			break;
		case R.id.deviceInfo_set_back_layout:// 设置倒计时
			curallIndex = deviceInfo_viewpager.getCurrentItem();
			goActicity(TimingBackActivity.class, appliance);
			break;

		case R.id.deviceInfo_socekt_value_img:// 第一路控制
			// Control is refused while the alarm flag is set or the temperature is 85 or more; for
			// example, a reading of 86 only shows the message.
			if (socket.tempratureAlarm || socket.temprature >= 85) {
				showMsg("温度大于85\ufffd?,不能控制操作插座!");
			} else {
				// Per deviceSwitch's notes, 1 turns the outlet on and 2 turns it off, so state 3
				// sends 1, state 4 sends 2, and any other state sends 1.
				if (socket.socketAction == 3) {
					deviceSwitch(curIndex, 1);
				} else if (socket.socketAction == 4) {
					deviceSwitch(curIndex, 2);
				} else {
					deviceSwitch(curIndex, 1);
				}
			}
			break;

		case R.id.deviceInfo_socekt_unit_layout:// 第一路图表
			// Subtypes 0 and 48 have no report screen; updateView shows "--W" for the same
			// subtypes.
			if (appliance.devSubType == 0 || appliance.devSubType == 48) {
				showMsg("当前插座无此功能");
			} else {
				goActicity(ReportFormActivity.class, appliance);
			}
			break;

		case R.id.deviceInfo_socekt_protect_img:// 第一路
			// Unselected icon opens the overlay with the socket background and leaves adding to
			// the confirm button; a selected icon removes every entry with this devSerial from
			// both parallel lists at the same index, then unselects itself.
			if (!deviceInfo_socekt_protect_img.isSelected()) {
				deviceInfo_welcom_layout.setVisibility(View.VISIBLE);
				deviceInfo_welcom_layout
						.setBackgroundResource(R.drawable.welcom_socket_bg);

			} else {
				if (TestReceiver.socketList.size() > 0) {
					for (int i = 0; i < TestReceiver.socketList.size(); i++) {
						if (TestReceiver.socketList.get(i).devSerial
								.equals(appliance.devSerial)) {
							TestReceiver.socketHYList.remove(i);
							TestReceiver.socketList.remove(i);
						}

					}
				}
				deviceInfo_socekt_protect_img.setSelected(false);
			}
			break;
		case R.id.deviceInfo_socekt_add_value_img:// 第一路添加
			// The add page refuses a new infrared sub-device once hwNum - 1 equals 4, which is
			// when hwNum is 5.
			if ((hwNum - 1) == 4) {
				showMsg(getString(R.string.device_add_desc));
			} else
				goActicity(InfraredControlActivity.class, appliance);
			break;

		case R.id.deviceInfo_usb_value_img:// 第二路控制
			// Same temperature guard and state mapping as the first outlet; deviceSwitch picks the
			// usb channel because curIndex is 1 on this page.
			if (socket.tempratureAlarm || socket.temprature >= 85) {
				showMsg("温度大于85\ufffd?,不能控制操作插座!");
			} else {
				if (socket.usbAction == 3) {
					deviceSwitch(curIndex, 1);
				} else if (socket.usbAction == 4) {
					deviceSwitch(curIndex, 2);
				} else {
					deviceSwitch(curIndex, 1);
				}
			}
			break;

		case R.id.deviceInfo_usb_unit_layout:// 第二路图表
			if (appliance.devSubType == 0 || appliance.devSubType == 48) {
				showMsg("当前插座无此功能");
			} else {
				goActicity(ReportFormActivity.class, appliance);
			}
			break;

		case R.id.deviceInfo_usb_protect_img:// 第二路
			// Same toggle as the first outlet but on TestReceiver's usb lists, with the usb
			// overlay background.
			if (!deviceInfo_usb_protect_img.isSelected()) {
				deviceInfo_welcom_layout.setVisibility(View.VISIBLE);
				deviceInfo_welcom_layout
						.setBackgroundResource(R.drawable.wlecom_usb_bg);
			} else {
				if (TestReceiver.usbList.size() > 0) {
					for (int i = 0; i < TestReceiver.usbList.size(); i++) {
						if (TestReceiver.usbList.get(i).devSerial
								.equals(appliance.devSerial)) {
							TestReceiver.usbHYList.remove(i);
							TestReceiver.usbList.remove(i);
						}

					}
				}
				deviceInfo_usb_protect_img.setSelected(false);
			}
			break;
		case R.id.switch_text:// Button
			// The button's selected state is flipped before sendCommands runs, because
			// sendCommands reads isSelected() to choose power "1" or "0".
			switch_text.setSelected(!switch_text.isSelected());
			sendCommands(INFRARED_CONTROL_SWITCH);
			break;

		default:
			break;
		}
	}

	/**
	 * 查询设备状态
	 */
	private void queryDeviceStatusAndSQ() {
		// Sets the ControlSet sub-command and packs a query; a reply that parses to 0 comes back
		// as what 0, arg1 0, which calls updateView.
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		byte[] data = socket.packageQueryData();
		sendFunction(QUERY_DEVICE_STATUS, data);
	}

	/**
	 * 开关控制
	 * 
	 * @param curIndexs
	 * @param action
	 */
	private void deviceSwitch(int curIndexs, int action) {
		// Page 1 drives the usb channel and every other page the socket channel; the chosen
		// channel's keep-seconds is set to -1 and the other channel's action to 0 before packing.
		if (curIndexs == 1)// 1
		{
			socket.usbAction = action; // 1打开 2关闭
			socket.usbKeepSeconds = -1;
			socket.socketAction = 0;
		} else
		{
			socket.socketAction = action; // 1打开 2关闭
			socket.socketKeepSeconds = -1;
			socket.usbAction = 0;
		}
		socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		byte[] data = socket.packageControlData();
		sendFunction(DEVICE_SWITCH, data);
	}

	/** 执行数据 */
	private void sendFunction(final int type, byte[] data) {
		// Without a device nothing is sent. The params string names the parent and the device
		// serial, and the progress dialog stays up until a callback removes it.
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		String params = String.format("devSN=%s&subSN=%s", appliance.devParent,
				appliance.devSerial);
		showProgressDialog("执行中\ufffd??");
		sdk.send(0, data, params, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				cancelProgressDialog();
				// Only a parse result of 0 is posted, with what 0 and arg1 set to the request
				// type; any other result closes the dialog and changes no view.
				int result = socket.parseData(retObject.retData);
				if (result == 0) {
					Message msg = new Message();
					msg.what = result;
					msg.arg1 = type;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void failure(int retCode) {
				Message msg = new Message();
				// A switch command failing with 5003 is posted as what 5003 to open the offline
				// dialog; every other failure becomes what 2, which repaints the outlets as
				// offline, and is also passed to sendMessage(26, retCode, null).
				if (type == DEVICE_SWITCH && retCode == 5003) {
					cancelProgressDialog();
					msg.what = retCode;
					msg.arg1 = type;
				} else {
					msg.what = 2;
					DeviceInfotActivitys.this.sendMessage(26, retCode, null);
				}
				handler.sendMessage(msg);
			}
		});
	}

	/** 执行数据 */
	private void sendFunctions(final int type, byte[] data) {
		// Infrared variant of sendFunction: it adds timeout=4500 to the params and logs the reply
		// bytes comma-separated.
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		showProgressDialog("执行中\ufffd??");
		String params = String.format("devSN=%s&subSN=%s&timeout=4500",
				appliance.devParent, appliance.devSerial);
		sdk.send(0, data, params, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				cancelProgressDialog();
				int result = DeviceInfotActivitys.socket
						.parseData(retObject.retData);
				String chars = "";
				for (int i = 0; i < retObject.retData.length; i++) {
					chars += retObject.retData[i] + ",";
				}
				Log.d("Infrared:", result + "|" + "[" + chars + "]");
				Message msg = new Message();
				// The reply code, not the parse result, becomes msg.what, so the handler's success
				// toast appears only when retCode is 0; failures only reach sendMessage(26,
				// retCode, null).
				msg.what = retCode;
				msg.arg1 = type;
				handler.sendMessage(msg);

			}

			@Override
			public void failure(int retCode) {
				DeviceInfotActivitys.this.sendMessage(26, retCode, null);
			}
		});
	}

	/**
	 * 显示提示弹窗
	 * 
	 * @param title
	 * @param desc
	 */
	@SuppressLint("InflateParams")
	public void showUpdateDialog(String title, String desc) {

		// The first argument fills prompt_message and the second fills dialogtitle; OK only
		// dismisses the dialog.
		View exitView = getLayoutInflater().inflate(R.layout.showdialogpromt,
				null);

		btn_ok = (TextView) exitView.findViewById(R.id.btn_ok);
		prompt_message = (TextView) exitView.findViewById(R.id.prompt_message);
		prompt_message.setText(title);
		dialogtitle = (TextView) exitView.findViewById(R.id.dialogtitle);
		dialogtitle.setText(desc);

		exitDialogs = new Dialog(this, R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);

		// 点击监听器
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialogs.dismiss();
			}
		});
		exitDialogs.show();
	}

	/**
	 * Created in a field initializer, so it is bound to the main thread; SDK callbacks and the
	 * timer thread post here so that all view changes run on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			case QUERY_DEVICE_STATUS:// 更新视图 msg.arg1==0 查询，==1 开关控制
				switch (msg.arg1) {
				case QUERY_DEVICE_STATUS:
					updateView();
					break;
				case DEVICE_SWITCH:
					updateView();
					break;
				case DeviceInfotActivitys.INFRARED_CONTROL_SWITCH:
					MyToastUtil.toastShortShow(
							DeviceInfotActivitys.this,
							switch_text.isSelected() ? "红外设置\ufffd?机成\ufffd?!"
									: "红外设置关机成功!");
					break;
				case DeviceInfotActivitys.INFRARED_CONTROL_MODEL:
					MyToastUtil.toastShortShow(
							DeviceInfotActivitys.this,
							"红外设置成功!");
					break;
				default:
					break;
				}
				break;
			case DeviceInfotActivitys.TIME_CONTROL_QUERY:// 查询
				// Polling sends a query only when there are no infrared pages or the socket page
				// is showing.
				if (hwNum <= 0 || curIndex == 0) {
					queryDeviceStatusAndSQ();
				}
				break;
			case 2:// 报错
				deviceDisconn();
				break;
			case 5003:// 终端不在线
				// Only a failed switch command reaches here with arg1 DEVICE_SWITCH; OK opens the
				// help dialog with showUpdateDialog and cancel does nothing.
				switch (msg.arg1) {
				case DEVICE_SWITCH:// 控制设备
					showDeleteTimerDialog("终端不在线[5003]", "提示", "帮助", "取消",
							new DialogListener() {
								@Override
								public void onClickOk() {
									showUpdateDialog(
											"插座离线",
											"请将插座连上你的WIFI网络，你可以尝试以下操作:\n1.\ufffd?查插座是否插好\ufffd?\ufffd\n2.\ufffd?查插座的指示灯\ufffd?\ufffd\n①若处于蓝灯或\ufffd?\ufffd黄灯常亮，请检查路由器是否接入外网。\n②若处于蓝灯或\ufffd?\ufffd黄灯闪烁，请检查路由器是否打开,或尝试重启路由器。\n③若处于蓝黄交替慢闪，插座已被重置，请重新配置插座\ufffd??");
								}

								@Override
								public void onClickCancel() {
								}
							});
					break;
				}
				break;
			}
		}
	};

	/** 更新布局数据 */
	private void updateView() {
		int action;
		// Page 0 uses socketAction; any other page uses usbAction, but only on a socket-type
		// device without infrared pages, where the second page is the usb outlet.
		if (curIndex == 0) {
			action = socket.socketAction;
			// For state 4, the alarm flag first picks the alarm or normal image, then temperature
			// bands override it: 85 or more gives alarm, 75 to 84 gives image 3, 65 to 74 gives
			// image 2, and below 65 keeps the first choice. For example, 70 without an alarm gives
			// socket_2, or socket2_2 for subtypes 17 and 33.
			if (action == 4) {
				if (socket.tempratureAlarm)// 错误温度+ 颜色
					deviceInfo_socekt_value_img
							.setBackgroundResource(R.drawable.alarm);
				else
					deviceInfo_socekt_value_img
							.setBackgroundResource(appliance.devSubType == 17
									|| appliance.devSubType == 33 ? R.drawable.socket2_1
									: R.drawable.socket_1);
				if (socket.temprature >= 85)
					deviceInfo_socekt_value_img
							.setBackgroundResource(R.drawable.alarm);
				else if (socket.temprature >= 75 && socket.temprature < 85)
					deviceInfo_socekt_value_img
							.setBackgroundResource(appliance.devSubType == 17
									|| appliance.devSubType == 33 ? R.drawable.socket2_3
									: R.drawable.socket_3);
				else if (socket.temprature >= 65 && socket.temprature < 75)
					deviceInfo_socekt_value_img
							.setBackgroundResource(appliance.devSubType == 17
									|| appliance.devSubType == 33 ? R.drawable.socket2_2
									: R.drawable.socket_2);
			} else if (action == 3) {
				// State 3 uses image 4, the same image show() sets first and deviceDisconn sets on
				// error.
				deviceInfo_socekt_value_img
						.setBackgroundResource(appliance.devSubType == 17
								|| appliance.devSubType == 33 ? R.drawable.socket2_4
								: R.drawable.socket_4);
			}
		} else {
			action = socket.usbAction;
			if (isSocket && hwNum == 0)// 三路
			{
				if (action == 4) {
					if (socket.tempratureAlarm)
						deviceInfo_usb_value_img
								.setBackgroundResource(R.drawable.alarm);
					else
						deviceInfo_usb_value_img
								.setBackgroundResource(R.drawable.usb_1);
					if (socket.temprature >= 85)
						deviceInfo_usb_value_img
								.setBackgroundResource(R.drawable.alarm);
					else if (socket.temprature >= 75 && socket.temprature < 85)
						deviceInfo_usb_value_img
								.setBackgroundResource(R.drawable.usb_3);
					else if (socket.temprature >= 65 && socket.temprature < 75)
						deviceInfo_usb_value_img
								.setBackgroundResource(R.drawable.usb_2);
				} else if (action == 3) {
					deviceInfo_usb_value_img
							.setBackgroundResource(R.drawable.usb_4);
				}
			}
		}
		// Both outlets show the single socket.power value, and subtypes 0 and 48 show "--W" in its
		// place.
		if (appliance.devSubType == 0 || appliance.devSubType == 48) {
			deviceInfo_socekt_unit_value.setText("--W");
			if (isSocket && hwNum == 0)// 三路
			{
				deviceInfo_usb_unit_value.setText("--W");
			}
		} else {
			deviceInfo_socekt_unit_value.setText(socket.power + "W");
			if (isSocket && hwNum == 0)// 三路
			{
				deviceInfo_usb_unit_value.setText(socket.power + "W");
			}
		}

	}

	/**
	 * 设备离线
	 */
	private void deviceDisconn() {
		// Puts the outlets back to image 4, the same look as state 3, after a failed request.
		deviceInfo_socekt_value_img
				.setBackgroundResource(appliance.devSubType == 17
						|| appliance.devSubType == 33 ? R.drawable.socket2_4
						: R.drawable.socket_4);
		if (isSocket && hwNum == 0)// 三路
		{
			deviceInfo_usb_value_img.setBackgroundResource(R.drawable.usb_4);
		}
	}

	/**
	 * 启动定时器
	 */
	private void startTimer() {
		// The Timer is kept if it exists, but a new TimerTask is made each time because a task
		// cannot be scheduled twice.
		if (timer == null) {
			timer = new Timer();
		}
		task = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(DeviceInfotActivitys.TIME_CONTROL_QUERY);
			}
		};
		timer.schedule(task, 0, times);
	}

	/**
	 * 停止定时器
	 */
	private void stopTimer() {
		// A cancelled java.util.Timer cannot schedule again, so both references are cleared and
		// startTimer builds new ones on the next resume.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * Order matters: the socket must exist and hwNum and isSocket must be set before show() builds
	 * the pages, because show() starts the first status query through addQuanQuan and tabQuanQuan.
	 */
	@Override
	protected void initView() {
		initHead();
		dimension = BitmapScaleDownUtil
				.getScreenDimension(getWindowManager().getDefaultDisplay());
		imageWidth = dimension[0] / 5;

		socket = new HYSmartSocket();

		// 根据固件版本决定是否启用时区
		String[] typeA = appliance.sftVersion.split("\\.");
		String[] typeV = "1.1.6".split("\\.");
		boolean isTime = false;
		for (int i = 0; i < typeV.length && i < typeA.length; i++) {
			int valueA = Integer.parseInt(typeA[i]);
			int valueV = Integer.parseInt(typeV[i]);
			if (valueV < valueA) {
				isTime = true;
				break;
			}
			if (valueV > valueA) {
				break;
			}
		}
		if (isTime) {
			socket.isTimeZoneValid = true;
		} else {
			socket.isTimeZoneValid = false;
		}

		// Subtype 33 counts every sub-device, while other subtypes leave one entry out; for
		// example, three entries on subtype 1 give hwNum 2, which is one infrared page.
		if (appliance.devSubType == 33) {
			hwNum = HomeActivity.deviceSDList.get(appliance.index).subDeviceList
					.size();
		} else {
			hwNum = HomeActivity.deviceSDList.get(appliance.index).subDeviceList
					.size() - 1;
		}
		if (appliance.devSubType != 17 && appliance.devSubType != 33) {
			isSocket = true;
		} else {
			isSocket = false;
		}

		img_timing.setSelected(true);// 定时器
		deviceInfo_set_back_img.setSelected(true);// 倒计时

		// curIndex is 0 on a fresh instance, so this starts at the first sub-device.
		appliances = HomeActivity.deviceSDList.get(appliance.index).subDeviceList
				.get(curIndex);
		show(hwNum);
		getControl(curIndex);

		// The new list is replaced by the application's list on the next lines, so mControllers
		// ends up as the same list object LibApplication holds.
		mControllers = new ArrayList<Controller>();
		mControllers.clear();
		LibApplication app = (LibApplication)getApplication();
		mControllers = app.mControllers;

	}

	/**
	 * 设置ViewPager触摸监听
	 * 
	 * @param index
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void getControl(int index) {
		// index is not used; the listener goes on the main pager each time.
		onTouchByViewPager(deviceInfo_viewpager);// 加载
	}

	/**
	 * 监听ViewPager滑动事件
	 */
	public void onTouchByViewPager(ViewPager mViewPager) {
		// The listener always returns false, so the touch still reaches the pager's own swipe
		// handling.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:// 按下
					ev.getX();
					break;

				case MotionEvent.ACTION_MOVE:// 移动
					ev.getX();
					break;

				case MotionEvent.ACTION_UP:// 抬起
					ev.getX();
					break;
				}
				return false;
			}
		});
	}

	/**
	 * 根据需要创建红外控制布局
	 */
	public void show(int hwNum) {
		// The socket page always comes first. Subtype 33 with no infrared adds only the add page
		// (2 dots); a socket-type device with no infrared adds the usb page (2 dots); with hwNum
		// above 0 it adds hwNum - 1 infrared pages and then the add page. For example, hwNum 3
		// gives socket, IR, IR, add, which is 4 pages and 4 dots.
		ttvViewList = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		view1 = mInflater.inflate(R.layout.item_left_view, null);
		deviceInfo_socekt_layout = (RelativeLayout) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_layout, view1);// 第一路布局
		deviceInfo_socekt_bg_img = (ImageView) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_bg_img, view1);// 插座背景
		deviceInfo_socekt_value_img = (ImageView) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_value_img, view1);// 插座开关
		deviceInfo_socekt_protect_img = (ImageView) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_protect_img, view1);// 插座保护
		deviceInfo_socekt_unit_layout = (LinearLayout) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_unit_layout, view1);// 插座
		deviceInfo_socekt_unit_value = (TextView) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_unit_value, view1);// 插座
		deviceInfo_socekt_name_value = (TextView) TextSizeUtil
				.findLayoutViewById(R.id.deviceInfo_socekt_name_value, view1);
		ttvViewList.add(view1);
		// A subtype-17 device with hwNum 0 matches none of the branches, so it gets only the
		// socket page and no dots.
		if (appliance.devSubType == 33 && hwNum == 0) {
			view4 = mInflater.inflate(R.layout.item_right_add_view, null);
			deviceInfo_socekt_add_layout = (RelativeLayout) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_socekt_add_layout,
							view4);// 第一路添加布局
			deviceInfo_socekt_add_value_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_socekt_add_value_img,
							view4);// 第一路添加按钮
			deviceInfo_socekt_add_name_value = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_socekt_add_name_value,
							view4);// 第一路添加提示
			ttvViewList.add(view4);
			addQuanQuan(2);
		} else if (isSocket && hwNum == 0) {// 是三路设备

			view2 = mInflater.inflate(R.layout.item_right_view, null);
			deviceInfo_usb_layout = (RelativeLayout) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_layout, view2);// 第二路布局
			deviceInfo_usb_bg_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_bg_img, view2);// 插座背景
			deviceInfo_usb_value_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_value_img, view2);// 插座开关
			deviceInfo_usb_protect_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_protect_img, view2);// 插座保护
			deviceInfo_usb_unit_layout = (LinearLayout) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_unit_layout, view2);// 插座
			deviceInfo_usb_unit_value = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_unit_value, view2);// 插座
			deviceInfo_usb_name_value = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_usb_name_value, view2);

			ttvViewList.add(view2);
			addQuanQuan(2);
		} else if (hwNum > 0) {
			for (int i = 0; i < (hwNum - 1); i++) {
				view3 = mInflater.inflate(R.layout.item_infrared_view, null);

				infrared_control_use_layout = (LinearLayout) TextSizeUtil
						.findLayoutViewById(R.id.infrared_control_use_layout,
								view3);// 控制红外布局
				infrared_control_use_set_layout = (RelativeLayout) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_set_layout, view3);// 红外区分布局布局
				infrared_control_use_name = (TextView) TextSizeUtil
						.findLayoutViewById(R.id.infrared_control_use_name,
								view3);
				infrared_control_use_temp_layout = (RelativeLayout) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_temp_layout, view3);
				infrared_control_use_temp_desc = (TextView) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_temp_desc, view3);
				temp_control_img = (ImageView) TextSizeUtil.findLayoutViewById(
						R.id.temp_control_img, view3);
				temp_control_clock = (TextView) TextSizeUtil
						.findLayoutViewById(R.id.temp_control_clock, view3);
				temp_control_gallery = (DLViewPager) TextSizeUtil
						.findLayoutViewById(R.id.temp_control_gallery, view3);
				infrared_control_use_wind_layout = (RelativeLayout) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_wind_layout, view3);
				infrared_control_use_wind_desc = (TextView) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_wind_desc, view3);
				wind_control_img = (ImageView) TextSizeUtil.findLayoutViewById(
						R.id.wind_control_img, view3);
				wind_control_gallery = (DLViewPager) TextSizeUtil
						.findLayoutViewById(R.id.wind_control_gallery, view3);
				infrared_control_use_model_layout = (RelativeLayout) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_model_layout, view3);
				infrared_control_use_model_desc = (TextView) TextSizeUtil
						.findLayoutViewById(
								R.id.infrared_control_use_model_desc, view3);
				model_control_img = (ImageView) TextSizeUtil.findLayoutViewById(
						R.id.model_control_img, view3);
				model_control_gallery = (DLViewPager) TextSizeUtil
						.findLayoutViewById(R.id.model_control_gallery, view3);
				switch_text = (Button) TextSizeUtil.findLayoutViewById(
						R.id.switch_text, view3);

				ttvViewList.add(view3);
			}
			view4 = mInflater.inflate(R.layout.item_right_add_view, null);
			deviceInfo_socekt_add_layout = (RelativeLayout) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_socekt_add_layout,
							view4);// 第一路添加布局
			deviceInfo_socekt_add_value_img = (ImageView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_socekt_add_value_img,
							view4);// 第一路添加按钮
			deviceInfo_socekt_add_name_value = (TextView) TextSizeUtil
					.findLayoutViewById(R.id.deviceInfo_socekt_add_name_value,
							view4);// 第一路添加提示
			ttvViewList.add(view4);
			addQuanQuan(hwNum + 1);
		}

		// The first outlet starts on image 4 until the first reply lets updateView repaint it.
		deviceInfo_socekt_value_img
				.setBackgroundResource(appliance.devSubType == 17
						|| appliance.devSubType == 33 ? R.drawable.socket2_4
						: R.drawable.socket_4);

		deviceInfo_viewpager.setAdapter(new GuidePageAdapter(ttvViewList));
		deviceInfo_viewpager
				.setOnPageChangeListener(new myOnPageChangeListener());
		deviceInfo_viewpager.setCurrentItem(curIndex);

		// Subtypes 17 and 33 hide the protection icon but keep its space, because INVISIBLE still
		// takes up layout.
		if (isSocket) {
			deviceInfo_socekt_protect_img.setVisibility(View.VISIBLE);
		} else {
			deviceInfo_socekt_protect_img.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 添加圈圈
	 */
	private void addQuanQuan(int numlength) {
		// Adds numlength 30×30 dot images, then calls tabQuanQuan, which also sends the first
		// status query while show() is still running.
		ImageView oImageView;
		for (int i = 0; i < numlength; i++) {
			oImageView = new ImageView(this.getApplicationContext());
			oImageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
			oImageView.setPadding(10, 0, 0, 0);
			oImageView.setImageResource(R.drawable.pic_phito_default);
			deviceInfo_imgquanquan.addView(oImageView);
		}
		tabQuanQuan(curIndex);
	}

	/**
	 * 显示圈圈
	 * 
	 * @param index
	 */
	private void tabQuanQuan(int index) {

		// On page 0 or on the page whose index equals the sub-device count minus one, appliance is
		// replaced with entry 0 of its own sub-device list, so later queries and device lookups
		// use that entry.
		if (index == 0
				|| index == (HomeActivity.deviceSDList.get(appliance.index).subDeviceList
						.size() - 1)) {
			appliance = HomeActivity.deviceSDList.get(appliance.index).subDeviceList
					.get(0);
		}
		if (isSocket) {// 插座向上的
			// The protection icon shows selected only when TestReceiver's matching list holds an
			// entry with this devSerial.
			if (index == 0) {
				if (TestReceiver.socketList.size() > 0) {
					boolean isOpen = false;
					for (int i = 0; i < TestReceiver.socketList.size(); i++) {
						if (TestReceiver.socketList.get(i).devSerial
								.equals(appliance.devSerial)) {
							isOpen = true;
							break;
						}
					}
					deviceInfo_socekt_protect_img.setSelected(isOpen);
				} else {
					deviceInfo_socekt_protect_img.setSelected(false);
				}
			}
			if (hwNum == 0 && index == 1) {
				if (TestReceiver.usbList.size() > 0) {

					boolean isOpen = false;
					for (int i = 0; i < TestReceiver.usbList.size(); i++) {
						if (TestReceiver.usbList.get(i).devSerial
								.equals(appliance.devSerial)) {
							isOpen = true;
							break;
						}
					}
					deviceInfo_usb_protect_img.setSelected(isOpen);
				} else {
					deviceInfo_usb_protect_img.setSelected(false);
				}
			}
		}
		Log.d("gmliussssss:", index
				+ "当前页面"
				+ appliance.devSubType);
		// && binds tighter than ||, so this reads (not 17, not 33 and no infrared) or page 0:
		// timer and countdown are always enabled on the socket page and otherwise only on plain
		// sockets.
		if (appliance.devSubType != 17 && appliance.devSubType != 33
				&& hwNum <= 0 || index == 0) {// 插座页面启用定时与倒计时
			img_timing.setSelected(true);// 定时
			deviceInfo_set_timing_layout.setEnabled(true);// 定时
			deviceInfo_set_back_img.setSelected(true);// 倒计时
			deviceInfo_set_back_layout.setEnabled(true);// 倒计时
		} else {
			img_timing.setSelected(false);// 定时
			deviceInfo_set_timing_layout.setEnabled(false);// 定时
			deviceInfo_set_back_img.setSelected(false);// 倒计时
			deviceInfo_set_back_layout.setEnabled(false);// 倒计时
		}
		getControl(index);
		// Every dot is reset and the curIndex dot is highlighted; callers set curIndex equal to
		// index first, and it must be below the number of dots added.
		if (deviceInfo_imgquanquan.getChildCount() > 0) {
			for (int i = 0; i < deviceInfo_imgquanquan.getChildCount(); i++) {
				((ImageView) deviceInfo_imgquanquan.getChildAt(i))
						.setImageResource(R.drawable.pic_phito_default);
			}

			((ImageView) deviceInfo_imgquanquan.getChildAt(curIndex))
					.setImageResource(R.drawable.pic_phito_select);
		}
		// Infrared pages sit at positions 1 to hwNum - 1; for example, with hwNum 3 that is pages
		// 1 and 2, and page 3 is the add page.
		if (hwNum > 0 && index > 0 && index <= (hwNum - 1)) {
			setView(index);
		}
		if (hwNum <= 0 || index == 0) {
			queryDeviceStatusAndSQ();
		}
	}

	/**
	 * 获得数据
	 * 
	 * @param index
	 */
	public void setView(int index) {
		// isFist is cleared so the gallery positions inFrared sets up do not send commands.
		// Subtype 33 maps page n to sub-device n, while other subtypes map it to n + 1 because
		// their hwNum left one entry out; for example, page 1 on subtype 1 uses subDeviceList[2].
		isFist = false;
		int cpIndex;
		if (appliance.devSubType == 33) {
			cpIndex = index;
		} else {
			cpIndex = (index + 1);
		}
		appliances = HomeActivity.deviceSDList.get(appliance.index).subDeviceList
				.get(cpIndex);
		inFrared(index, appliances);
	}

	// --------------------------控制与显示----------------------------

	private int tempcurIndex = 8;
	private int windcurIndex = 0;
	private int modelcurIndex = 0;
	/**
	 * Temperatures 18 to 30 indexed 0 to 12; the default tempcurIndex 8 is "26", the value the
	 * fallback matchers test for.
	 */
	public String[] temp = { "18", "19", "20", "21", "22", "23", "24", "25",
			"26", "27", "28", "29", "30" };// 数据
	public String[] wind = { "自动", "低风", "中风", "高风" };
	/**
	 * winds (auto only) is the wind list for modes 0 and 4, and windss (three speeds without auto)
	 * is the list for mode 3; sendCommands adds 1 to the mode-3 index so it lines up with the full
	 * wind numbering, so windss position 0 sends "1".
	 */
	public String[] winds = { "自动" };
	public String[] windss = { "低风", "中风", "高风" };
	public String[] model = { "自动", "制冷", "制热", "送风", "抽湿" };
	/**
	 * Gate for sending from gallery selections: while false, a selection sends nothing until the
	 * user moves off the default position.
	 */
	public boolean isFist = false;

	/**
	 * 开关视图布局
	 * 
	 * @param index
	 *            当前位置
	 * @param app
	 *            子设备
	 */
	public void inFrared(int index, SmartAppliance app) {

		// Picks start as 26 °C, first wind and first mode, and every view field is rebound to the
		// page at index, because show() left them pointing at the last page it built.
		tempcurIndex = 8;
		windcurIndex = 0;
		modelcurIndex = 0;
		infrared_control_use_layout = (LinearLayout) ttvViewList.get(index)
				.findViewById(R.id.infrared_control_use_layout);
		infrared_control_use_set_layout = (RelativeLayout) ttvViewList
				.get(index).findViewById(R.id.infrared_control_use_set_layout);
		infrared_control_use_temp_layout = (RelativeLayout) ttvViewList.get(
				index).findViewById(R.id.infrared_control_use_temp_layout);
		infrared_control_use_temp_desc = (TextView) ttvViewList.get(index)
				.findViewById(R.id.infrared_control_use_temp_desc);
		temp_control_clock = (TextView) ttvViewList.get(index).findViewById(
				R.id.temp_control_clock);
		temp_control_img = (ImageView) ttvViewList.get(index).findViewById(
				R.id.temp_control_img);
		infrared_control_use_wind_layout = (RelativeLayout) ttvViewList.get(
				index).findViewById(R.id.infrared_control_use_wind_layout);
		infrared_control_use_wind_desc = (TextView) ttvViewList.get(index)
				.findViewById(R.id.infrared_control_use_wind_desc);
		wind_control_img = (ImageView) ttvViewList.get(index).findViewById(
				R.id.wind_control_img);
		infrared_control_use_model_layout = (RelativeLayout) ttvViewList.get(
				index).findViewById(R.id.infrared_control_use_model_layout);
		infrared_control_use_model_desc = (TextView) ttvViewList.get(index)
				.findViewById(R.id.infrared_control_use_model_desc);
		model_control_img = (ImageView) ttvViewList.get(index).findViewById(
				R.id.model_control_img);
		switch_text = (Button) ttvViewList.get(index)
				.findViewById(R.id.switch_text);

		tempadapter = new TempPagerAdapter(DeviceInfotActivitys.this,
				getLayoutInflater(), R.layout.item_temp_view, temp, 1, 1);
		temp_control_gallery = (DLViewPager) ttvViewList.get(index)
				.findViewById(R.id.temp_control_gallery);
		infrared_control_use_temp_layout.measure(0, 0);
		ViewGroup.LayoutParams lp1 = temp_control_gallery.getLayoutParams();
		// Galleries are forced to imageWidth; the mode gallery falls back to 55 pixels wide when
		// it has no layout params.
		if (lp1 == null)
			lp1 = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.FILL_PARENT);
		else
			lp1.width = imageWidth;
		temp_control_gallery.setLayoutParams(lp1);

		// The offscreen limit equals the item count, so every item stays built.
		temp_control_gallery.setOffscreenPageLimit(temp.length);
		temp_control_gallery.setAdapter(tempadapter);
		temp_control_gallery.setCurrentItem(tempcurIndex);
		tempadapter.setIndex(tempcurIndex);
		// Touches on the surrounding row are handed to the gallery so the whole row can be swiped.
		infrared_control_use_temp_layout
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return temp_control_gallery.dispatchTouchEvent(event);
					}

				});
		temp_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixel) {
				if (infrared_control_use_temp_layout != null) {
					infrared_control_use_temp_layout.invalidate();
				}
			}

			@Override
			public void onPageSelected(int position) {
				// The temperature gallery opens the gate on any position other than the default 8;
				// wind and mode open it on any position above 0. Once open, every selection stores
				// the index and sends a command.
				if (!isFist) {
					if (position != 8) {
						isFist = true;
					}
				}
				if (isFist) {
					Log.e("tempadapter===", position + "");
					tempcurIndex = position;
					tempadapter.setIndex(tempcurIndex);
					// 发送红外控制命令
					sendCommands(INFRARED_CONTROL_MODEL);
				}

			}
		});
		onTouchByViewPager(temp_control_gallery);
		windadapter = new TempPagerAdapter(DeviceInfotActivitys.this,
				getLayoutInflater(), R.layout.item_temp_view, winds, 1, 2);
		wind_control_gallery = (DLViewPager) ttvViewList.get(index)
				.findViewById(R.id.wind_control_gallery);
		infrared_control_use_wind_layout.measure(0, 0);
		ViewGroup.LayoutParams lp2 = wind_control_gallery.getLayoutParams();
		if (lp2 == null)
			lp2 = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.FILL_PARENT);
		else
			lp2.width = imageWidth;
		wind_control_gallery.setLayoutParams(lp2);

		wind_control_gallery.setOffscreenPageLimit(winds.length);
		wind_control_gallery.setAdapter(windadapter);
		wind_control_gallery.setCurrentItem(windcurIndex);
		windadapter.setIndex(windcurIndex);
		infrared_control_use_wind_layout
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return wind_control_gallery.dispatchTouchEvent(event);
					}

				});
		wind_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixel) {
				if (infrared_control_use_wind_layout != null) {
					infrared_control_use_wind_layout.invalidate();
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (!isFist) {
					if (position > 0) {
						isFist = true;
					}
				}
				if (isFist) {
					Log.e("windadapter===", position + "");
					windcurIndex = position;
					windadapter.setIndex(windcurIndex);
					sendCommands(INFRARED_CONTROL_MODEL);
				}
			}
		});
		onTouchByViewPager(wind_control_gallery);
		modeladapter = new TempPagerAdapter(DeviceInfotActivitys.this,
				getLayoutInflater(), R.layout.item_temp_view, model, 1, 2);
		model_control_gallery = (DLViewPager) ttvViewList.get(index)
				.findViewById(R.id.model_control_gallery);
		infrared_control_use_model_layout.measure(0, 0);
		ViewGroup.LayoutParams lp3 = model_control_gallery.getLayoutParams();

		if (lp3 == null)
			lp3 = new ViewGroup.LayoutParams(55, ViewGroup.LayoutParams.FILL_PARENT);
		else
			lp3.width = imageWidth;
		model_control_gallery.setLayoutParams(lp3);

		model_control_gallery.setOffscreenPageLimit(model.length);
		model_control_gallery.setAdapter(modeladapter);
		model_control_gallery.setCurrentItem(modelcurIndex);
		modeladapter.setIndex(modelcurIndex);
		infrared_control_use_model_layout
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return model_control_gallery.dispatchTouchEvent(event);
					}
				});
		model_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixel) {
				if (infrared_control_use_model_layout != null) {
					infrared_control_use_model_layout.invalidate();
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (!isFist) {
					if (position > 0) {
						isFist = true;
					}
				}
				if (isFist) {
					Log.e("modeladapter===", position + "");
					modelcurIndex = position;
					modeladapter.setIndex(modelcurIndex);
					// Mode changes first call initControlData so sendCommands sees the temperature
					// and wind it forces.
					initControlData();
					sendCommands(INFRARED_CONTROL_MODEL);
				}
			}
		});
		onTouchByViewPager(model_control_gallery);
		infrared_control_use_name = (TextView) ttvViewList.get(index)
				.findViewById(R.id.infrared_control_use_name);
		// The page title is the sub-device's devName.
		infrared_control_use_name.setText(app.devName);
		// 加监听
		switch_text.setOnClickListener(this); // 空调状态开关
		temp_control_clock.setOnClickListener(this);

		// The starting greyed, disabled temperature row matches what initControlData does for mode
		// 0.
		infrared_control_use_temp_layout.setBackgroundColor(getResources()
				.getColor(R.color.grey));
		infrared_control_use_temp_layout.setEnabled(false);
		temp_control_clock.setVisibility(View.VISIBLE);

	}

	/**
	 * 控制联动数据
	 */
	public void initControlData() {
		int color;
		String[] windModel;
		// Modes 0, 3 and 4 fix the temperature at index 8 ("26"), with isFist cleared around
		// setCurrentItem so that jump sends nothing, reset wind to 0 and disable the temperature
		// row; modes 1 and 2 enable it and use the full wind list, keeping the current wind index.
		if (modelcurIndex == 0 || modelcurIndex == 3 || modelcurIndex == 4) {
			tempcurIndex = 8;
			isFist = false;
			temp_control_gallery.setCurrentItem(tempcurIndex);
			isFist = true;
			tempadapter.setIndex(tempcurIndex);
			windcurIndex = 0;
			if (modelcurIndex == 3) {
				windModel = windss;
			} else {
				windModel = winds;
			}
			infrared_control_use_temp_layout.setEnabled(false);// 不可点击
			temp_control_clock.setVisibility(View.VISIBLE);
			color = R.color.grey;
		} else {
			infrared_control_use_temp_layout.setEnabled(true);// 可点击
			temp_control_clock.setVisibility(View.GONE);
			windModel = wind;
			color = R.color.transparent;
		}
		infrared_control_use_temp_layout.setBackgroundColor(getResources()
				.getColor(color));// 空调
		// The wind gallery gets a new adapter each time because its item list changes with the
		// mode.
		windadapter = new TempPagerAdapter(DeviceInfotActivitys.this,
				getLayoutInflater(), R.layout.item_temp_view, windModel, 1, 2);
		wind_control_gallery.setOffscreenPageLimit(windModel.length);
		wind_control_gallery.setAdapter(windadapter);
		wind_control_gallery.setCurrentItem(windcurIndex);
		windadapter.setIndex(windcurIndex);
	}

	/**
	 * Built by sendCommands and read by the isCheck matchers, so they must be set before matching
	 * starts.
	 */
	public String tempStr = "";
	public String windStr = "";
	public String modeStr = "";
	public String switchStr = "";
	public String controller_idStr = "";

	// ---====================设置获取数据 ===============================

	/**
	 * 发送控制命令
	 */
	public void sendCommands(int fundId) {
		// For example, temperature index 8, mode 1, wind 0 and power on give temp "26", mode "1",
		// wind "0" and power "1". A mode change with power off is refused before any lookup.
		tempStr = "";
		windStr = "";
		modeStr = "";
		switchStr = "";
		controller_idStr = "";

		tempStr = temp[tempcurIndex];
		modeStr = modelcurIndex + ""; // { "自动", "制冷", "制热", "送风", "抽湿" }
		if (modeStr.equals("3")) {
			windStr = (windcurIndex + 1) + "";
		} else {
			windStr = (windcurIndex) + "";
		}

		switchStr = switch_text.isSelected() ? "1" : "0";

		if (switchStr.equals("0") && fundId == INFRARED_CONTROL_MODEL) {// 不能切换
			showMsg("空调未开启!");
			return;
		} else {

			mController = null;
			mCmd = null;
			// The controller id is the part of the sub-device serial after the first "_", read as
			// hex bytes and turned back into a trimmed string.
			controller_idStr = appliances.devSerial.substring(
					(appliances.devSerial.indexOf("_")+1), appliances.devSerial.length());// 控制数据
			byte[] brt = Hex.hexStringToBytes(controller_idStr);
			controller_idStr = new String(brt).trim();
			if (mControllers != null || mControllers.size() != 0) {
				// The first controller whose non-empty controller_id equals the decoded id is
				// used.
				for (int i = 0; i < mControllers.size(); i++) {// 查找模板数据
					Controller mCtr = mControllers.get(i);
					if (!StringUtil.isEmpty(mCtr.controller_id)) {
						if (mCtr.controller_id.equals(controller_idStr)) {
							mController = mCtr;
							break;
						}
					}
				}

				if (mController != null) {

					// 第一级 查找正确的模板
					for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
						Controller.ControllerData.Cmd cds = mController.controller_data.cmds
								.get(i);
						// 判断是否是 关机
						if (switchStr.equals("0")) {
							if (cds.cmd_param.get("ac_pwr").equals(switchStr)) {
								mCmd = cds;
								break;
							}
							// 开机
						} else {
							boolean isCheck = isCheckAll(cds);
							if (isCheck) {
								mCmd = cds;
								break;
							}

						}
					}
					// 第二级 模式之间联动 { "自动", "制冷", "制热", "送风", "抽湿" }
					if (mCmd == null) {
						for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
							Controller.ControllerData.Cmd cds = mController.controller_data.cmds
									.get(i);
							boolean isCheck = isCheckModel(cds);
							if (isCheck) {
								mCmd = cds;
								break;
							}
						}
					}
					// 第三级 模式之间联动 { "自动", "制冷", "制热", "送风", "抽湿" }
					if (mCmd == null) {
						for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
							Controller.ControllerData.Cmd cds = mController.controller_data.cmds
									.get(i);
							boolean isCheck = isCheckModel2(cds);
							if (isCheck) {
								mCmd = cds;
								break;
							}
						}
					}

					// 第四级 模式之间联动 { "自动", "制冷", "制热", "送风", "抽湿" }
					if (mCmd == null) {
						for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
							Controller.ControllerData.Cmd cds = mController.controller_data.cmds
									.get(i);
							boolean isCheck = isCheckModel3(cds);
							if (isCheck) {
								mCmd = cds;
								break;
							}
						}
					}
				}
				if (mCmd != null) {
					// Each comma-separated duration is multiplied by 10 and divided by the
					// template's time unit with integer division; for example, 560 with unit 20
					// gives 280. A missing unit reads as 0 and stops here, so no division by zero
					// happens.
					String cmdData = mCmd.send_wave.send_waves; // 控制码
					socket.infraredProtocol.wave.level_times.clear();// 清空数据
					String[] level_times = new String[] {};
					if (!StringUtil.isEmpty(cmdData)) {
						level_times = cmdData.split(",");// 数据解析
					}
					// 时间单位
					int lentgh = Integer.parseInt(revValue(mController.controller_param.level_time_unit));
					if (lentgh == 0) {
						showMsg("不支持此功能!");
						return;
					}
					socket.infraredProtocol.wave.level_time_unit = lentgh;
					for (int i = 0; i < level_times.length; i++) {
						int item = Integer.parseInt(level_times[i]) * 10 / lentgh;
						socket.infraredProtocol.wave.level_times.add(item);
					}
					// The carrier frequency is divided by 1000, so 38000 becomes 38, and
					// level_count is the number of durations.
					int freq = Integer.parseInt(revValue(mController.controller_param.controller_freq)) / 1000;// 频率
					// 组装红外发送数据
					socket.infraredProtocol.dataFormat = 2;
					socket.infraredProtocol.infraredCmd = 2;
					socket.infraredProtocol.wave.carrier_freq = freq;
					socket.infraredProtocol.wave.level_count = level_times.length;
					socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_Transmit.getIntVlue();
					byte[] data = socket.packageControlData();
					sendFunctions(fundId, data);
					return;

				} else {// 不支持的控制
					// Reached when no controller matched the id or no command matched the
					// settings.
					showMsg("不支持此功能!");
				}

			}

		}
	}

	// --------------------------控制方案--------------------------------------
	/**
	 * 完全匹配
	 * 
	 * @param cds
	 * @return
	 */
	private boolean isCheckAll(Controller.ControllerData.Cmd cds) {// 选择
		// Exact match: power, temperature, wind and mode must all equal the current strings.
		boolean isCheck = false;
		if (cds.cmd_param.get("ac_pwr").equals(switchStr)
				&& cds.cmd_param.get("ac_temp").equals(tempStr)
				&& cds.cmd_param.get("ac_wind").equals(windStr)
				&& cds.cmd_param.get("ac_model").equals(modeStr)) {
			isCheck = true;
		}
		return isCheck;
	}

	/**
	 * 
	 * @param cds
	 * @return
	 */
	private boolean isCheckModel(Controller.ControllerData.Cmd cds) {
		// Second pass: in modes 1 and 2 with auto wind it asks for wind "2"; in mode 3 at 26 it
		// asks for temperature "0"; in modes 4 and 0 at 26 it asks for wind "2". For example, mode
		// 1, wind 0 at 24 °C looks for ac_wind "2" at 24.
		boolean isCheck = false;
		if (modeStr.equals("1") && windStr.equals("0")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals(tempStr)
					&& cds.cmd_param.get("ac_wind").equals("2")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}

		} else if (modeStr.equals("2") && windStr.equals("0")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals(tempStr)
					&& cds.cmd_param.get("ac_wind").equals("2")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}
		} else if (modeStr.equals("3") && tempStr.equals("26")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("0")
					&& cds.cmd_param.get("ac_wind").equals(windStr)
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}

		} else if (modeStr.equals("4") && tempStr.equals("26")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("26")
					&& cds.cmd_param.get("ac_wind").equals("2")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}
		} else if (modeStr.equals("0") && tempStr.equals("26")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("26")
					&& cds.cmd_param.get("ac_wind").equals("2")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}
		}

		return isCheck;
	}

	/**
	 * 抽湿与自动模式
	 */
	private boolean isCheckModel2(Controller.ControllerData.Cmd cds) {
		// Third pass, only for modes 4 and 0 at 26: asks for temperature "0" and wind "0".
		boolean isCheck = false;

		if (modeStr.equals("4") && tempStr.equals("26")) {// 抽湿
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("0")
					&& cds.cmd_param.get("ac_wind").equals("0")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}

		} else if (modeStr.equals("0") && tempStr.equals("26")) {// 自动模式
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("0")
					&& cds.cmd_param.get("ac_wind").equals("0")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}
		}

		return isCheck;
	}

	/**
	 * 抽湿与自动模式
	 */
	private boolean isCheckModel3(Controller.ControllerData.Cmd cds) {
		// Fourth pass, again only for modes 4 and 0 at 26: asks for temperature "0" and wind "2".
		boolean isCheck = false;

		if (modeStr.equals("4") && tempStr.equals("26")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("0")
					&& cds.cmd_param.get("ac_wind").equals("2")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}

		} else if (modeStr.equals("0") && tempStr.equals("26")) {
			if (cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals("0")
					&& cds.cmd_param.get("ac_wind").equals("2")
					&& cds.cmd_param.get("ac_model").equals(modeStr)) {
				isCheck = true;
			}
		}

		return isCheck;
	}

	/**
	 * Turns a value StringUtil.isEmpty reports as empty into "0", so Integer.parseInt gives 0,
	 * which sendCommands treats as unsupported for the time unit.
	 */
	public String revValue(String values) {
		if (StringUtil.isEmpty(values)) {
			values = "0";
		}
		return values;
	}

	/**
	 * 监听 ViewPage页面切换
	 * 
	 */
	private class myOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Stores the new position, wires infrared pages, and when infrared pages exist hides the
		 * edit button only on the add page (position == hwNum). Page 0 points appliances back at
		 * the first sub-device, and tabQuanQuan then refreshes the dots, toggles and status query.
		 */
		@Override
		public void onPageSelected(int position) {
			curIndex = position;
			if (hwNum > 0) {
				if (curIndex > 0 && curIndex <= (hwNum - 1)) {// 红外页面
					setView(curIndex);
				}
				if (curIndex != hwNum) {
					right_text.setVisibility(View.VISIBLE);
				} else {
					right_text.setVisibility(View.GONE);
				}
			}
			if (curIndex == 0) {
				appliances = HomeActivity.deviceSDList.get(appliance.index).subDeviceList
						.get(curIndex);
			}
			tabQuanQuan(curIndex);
		}
	}

}
