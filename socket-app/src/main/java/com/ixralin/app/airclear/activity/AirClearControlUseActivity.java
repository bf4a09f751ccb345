/*
 * Sends infrared commands for an air purifier through a smart socket. initHead reads the
 * appliance, type, brand and model into static fields, and initView reuses the socket held
 * statically by DeviceInfotActivity. Each control button calls sendCommand with a control type
 * from 0 to 3. It finds the application's Controller whose controller_id matches the model, picks
 * the command whose key_value label fits, and loads its comma-separated timings and the
 * controller's frequency and time unit into the socket's infrared wave. It then packages the bytes
 * and sends them with sdk.devStateControl. When socket.parseData returns 0 for the reply, the
 * message code is posted so the handler shows a toast. The OK button forwards the appliance and
 * model to InfraredUpdateActivity.
 */
package com.ixralin.app.airclear.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.DeviceInfotActivity;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.activity.InfraredUpdateActivity;
import com.ixralin.app.infrared.model.Controller;
import com.ixralin.app.infrared.model.DevBrand;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.infrared.model.DevType;
import com.ixralin.app.utility.MyToastUtil;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AirClearControlUseActivity extends LibNewActivity{
	static final String tag = "DemoActivity";// 日志标记
	
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout = null;// 标题布局
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text = null;// 左按钮
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text = null;// 标题文本
	
	@ViewInject(id = R.id.airclear_control_layout)
	private LinearLayout airclear_control_layout;//空净控制布局
	@ViewInject(id = R.id.airclear_control_model_layout)
	private LinearLayout airclear_control_model_layout;//模式布局
	
	@ViewInject(id = R.id.airclear_control_name)
	private TextView airclear_control_name;//空净品牌和类型
	
	@ViewInject(id = R.id.airclear_control_set_layout)
	private LinearLayout airclear_control_set_layout;//空净设置布局
	
	@ViewInject(id = R.id.airclear_control_switch_img , click = "onClick")
	private ImageView airclear_control_switch_img;//空净开关
	
	@ViewInject(id = R.id.airclear_control_time_layout)
	private LinearLayout airclear_control_time_layout;//定时布局
	@ViewInject(id = R.id.txt_airclear_control_time)
	private TextView txt_airclear_control_time;//定时文本
	@ViewInject(id = R.id.img_airclear_control_time , click = "onClick")
	private ImageView img_airclear_control_time;//定时按钮
	
	@ViewInject(id = R.id.airclear_control_windspeed_layout)
	private LinearLayout airclear_control_windspeed_layout;//风速布局
	@ViewInject(id = R.id.txt_airclear_control_windspeed)
	private TextView txt_airclear_control_windspeed;//风速文本
	@ViewInject(id = R.id.img_airclear_control_windspeed , click = "onClick")
	private ImageView img_airclear_control_windspeed;//风速按钮
	
	@ViewInject(id = R.id.txt_airclear_control_model)
	private TextView txt_airclear_control_model;//模式文本
	@ViewInject(id = R.id.img_airclear_control_model , click = "onClick")
	private ImageView img_airclear_control_model;//模式按钮
	
	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;//确定/取消布局
	@ViewInject(id = R.id.about_ok_text , click = "onClick")
	private Button about_ok_text;//确定按钮
	@ViewInject(id = R.id.about_cancel_text , click = "onClick")
	private Button about_cancel_text;//取消按钮
	/**
	 * Assigned in initView from DeviceInfotActivity.socket. sendCommand and sendFunction both read
	 * it, so it must be set before any control button is pressed.
	 */
	public static HYSmartSocket socket;
	
	/**
	 * The success codes posted to the handler: 10100 follows the power command, and 10101 follows
	 * mode, timer and wind speed.
	 */
	public static final int INFRARED_CONTROL_SWITCH = 10100;
	public static final int INFRARED_CONTROL_MODEL = 10101;
	
	/**
	 * These statics are filled from the intent in initHead and are shared by every instance of
	 * this class.
	 */
	public static SmartAppliance appliance;
	
	public static DevType devType;

	public static DevBrand devBrand;
	
	public static DevModel devModel;
	public List<Controller> mControllers;
	public Controller mController;
	public Controller.ControllerData.Cmd mCmd;
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case INFRARED_CONTROL_SWITCH://开关设置成功
				MyToastUtil.toastShortShow(AirClearControlUseActivity.this, "空净设置开关成功!");
				break;
			case INFRARED_CONTROL_MODEL://其他设置成功
				MyToastUtil.toastShortShow(AirClearControlUseActivity.this, "空净设置成功!");
				break;
			}
		};
	};
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_airclear_control_use;
	}
	
	@Override
	protected void initView() {
		initHead();
		socket = DeviceInfotActivity.socket;
		// initHead runs first on the line above, so devBrand and devType already hold the intent
		// values here. Both extras must be present for this line to work.
		airclear_control_name.setText(devBrand.getDevBrandName() + "   " + devType.getDevTypeName());
		airclear_control_name.setPaintFlags(airclear_control_name.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);//添加下划线
	}
	
	private void initHead() {
		title_text.setText(R.string.airclear_control_use_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		
		// The appliance comes from the inherited getInActivitySerValue, and sendFunction refuses
		// to send while it is null.
		appliance = (SmartAppliance) getInActivitySerValue();
		devType = (DevType) getIntent().getSerializableExtra("devType");
		devBrand = (DevBrand) getIntent().getSerializableExtra("devBrand");
		devModel = (DevModel) getIntent().getSerializableExtra("devModel");
		
		// The power icon starts in the selected state every time the screen opens.
		airclear_control_switch_img.setSelected(true);
	}
	
	@Override
	public void addEvent() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		case R.id.about_cancel_text:
			finish();
			break;
		case R.id.about_ok_text:
			sendNex();
			break;
			
		case R.id.airclear_control_switch_img:
			// Maps each button to a control type: power 0, mode 1, timer 2, wind speed 3.
			sendCommand(INFRARED_CONTROL_SWITCH,0);
			break;
		case R.id.img_airclear_control_model:
			sendCommand(INFRARED_CONTROL_MODEL,1);
			break;
		case R.id.img_airclear_control_time:
			sendCommand(INFRARED_CONTROL_MODEL,2);
			break;
		case R.id.img_airclear_control_windspeed:
			sendCommand(INFRARED_CONTROL_MODEL,3);
			break;
		}
		
	}
	
	/**
	 * 发送命令
	 * 
	 * @param fundId
	 *            成功后发给handler的消息类型
	 * @param controlType
	 *            控制类型:0开关,1模式,2定时,3风速
	 */
	public void sendCommand(int fundId,int controlType) {
		// Clears the previous call's match so that a failed lookup ends in the "data does not
		// exist" message instead of resending an old command.
		mController = null;
		mCmd = null;
		mControllers = new ArrayList<Controller>();
		mControllers.clear();
		// Points at the application's shared controller list, not a copy.
		mControllers = ((LibApplication) getApplication()).mControllers;
		for (int i = 0; i < mControllers.size(); i++) {
			Controller mCtr = mControllers.get(i);
			// Entries with an empty id are skipped, and the first id equal to the model's
			// controller_id is used.
			if (!StringUtil.isEmpty(mCtr.controller_id) && mCtr.controller_id.equals(devModel.getController_id())) {
				mController = mCtr;
				break;
			}
		}
		if (mController != null) {
			for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
				Controller.ControllerData.Cmd cds = mController.controller_data.cmds.get(i);
				// Matches the command label for the requested type: 0 "开关" (power), 1 "模式" (mode),
				// 2 "定时" (timer), 3 "风速" (wind speed). The first match wins.
				if(controlType==0){
					if (cds.cmd_param.get("key_value").equals("开关")) {
						mCmd = cds;
						break;
					}
				}else if(controlType==1){
					if (cds.cmd_param.get("key_value").equals("模式")) {
						mCmd = cds;
						break;
					}
				}else if(controlType==2){
					if (cds.cmd_param.get("key_value").equals("定时")) {
						mCmd = cds;
						break;
					}
				}else if(controlType==3){
					if (cds.cmd_param.get("key_value").equals("风速")) {
						mCmd = cds;
						break;
					}
				}
			}
		}
		if (mCmd != null) {
			// 发送数据
			String cmdData = mCmd.send_wave.send_waves;
			// The shared wave list is emptied first so that timings from an earlier command never
			// remain in the frame.
			socket.infraredProtocol.wave.level_times.clear();// 清空数据
			String[] level_times;
			if (!StringUtil.isEmpty(cmdData)) {
				// Empty send_waves gives a zero-length array, so no timings are added and
				// level_count becomes 0.
				level_times = cmdData.split(",");
			} else {
				level_times = new String[0];
			}
			for (int i = 0; i < level_times.length; i++) {
				// Each timing is divided by 100 with integer truncation, so "560" becomes 5 and
				// "1690" becomes 16. A non-numeric entry throws NumberFormatException.
				int item = (Integer.parseInt(level_times[i]) / 100);
				socket.infraredProtocol.wave.level_times.add(item);
			}
			socket.infraredProtocol.dataFormat = 2;
			socket.infraredProtocol.infraredCmd = 2;
			// revValue substitutes "0" for an empty field so parseInt always receives a number.
			// The frequency is divided by 1000, so "38000" becomes 38.
			socket.infraredProtocol.wave.carrier_freq = (Integer.parseInt(revValue(mController.controller_param.controller_freq)) / 1000);
			socket.infraredProtocol.wave.level_time_unit = Integer.parseInt(revValue(mController.controller_param.level_time_unit));
			// level_count always equals the number of entries parsed from send_waves.
			socket.infraredProtocol.wave.level_count = level_times.length;
			socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_Transmit.getIntVlue();
			// packageControlData builds the bytes from the fields set above, so all of them must
			// be assigned before this call.
			byte[] data = socket.packageControlData();
			sendFunction(fundId, data);
		}else{
			showMsg("数据不存在!");
		}
	}

	/**
	 * Returns "0" for any value StringUtil.isEmpty treats as empty, and otherwise returns the
	 * input unchanged.
	 */
	public String revValue(String values) {
		if (StringUtil.isEmpty(values)) {
			return "0";
		}
		return values;
	}
	
	private void sendFunction(final int type,byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
		} else {
			// The parent and serial ids go both into the query string and as separate arguments.
			String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
			showProgressDialog("执行中...");
			sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
				public void success(int retCode, ResponseObject retObject) {
					cancelProgressDialog();
					// Only a parse result of 0 posts the message code, so any other result closes
					// the dialog without a toast.
					int result = socket.parseData(retObject.retData);
					if (result == 0) {
						handler.sendEmptyMessage(type);
					}
				};
				public void failure(int retCode) {
					cancelProgressDialog();
					// Failures pass function id 26 and the return code to the inherited
					// sendMessage.
					sendMessage(26, retCode, null);
				};
			});
		}
	}
	
	public void sendNex(){
		Intent intent = new Intent(AirClearControlUseActivity.this, InfraredUpdateActivity.class);
		// The appliance travels under the key "extar_data", and the model under "devModel".
		intent.putExtra("extar_data", appliance);
		intent.putExtra("devModel", devModel);
		startActivity(intent);
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
