/*
 * Drives an infrared air-conditioner remote: three swipeable pickers choose temperature, wind
 * speed and mode, and a button toggles power. Each change builds a key from the selected indices
 * plus the device type, brand and controller id received through the Intent. It looks up a
 * matching pulse code in the local SQLite code library, turns its comma-separated durations into
 * the shared socket's wave settings, and sends the packed bytes through the SDK. The isCmd flag
 * gates sends from the temperature and wind pickers: it is cleared while a mode change resets them
 * in code, and set again by the success handler, by callback for a mode command, or when a send is
 * rejected.
 */
package com.ixralin.app.infrared.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.ixralin.tools.StringUtil;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.DeviceInfotActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.adapter.TempPagerAdapter;
import com.ixralin.app.infrared.model.DevBrand;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.infrared.model.DevType;
import com.ixralin.app.infrared.model.sqlite.DBControllerBean;
import com.ixralin.app.infrared.model.sqlite.DBSQLiteImpl;
import com.ixralin.app.utility.BitmapScaleDownUtil;
import com.ixralin.app.utility.MyToastUtil;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 控制红外
 */

public class InfraredControlUseActivity extends LibNewActivity {

	static final String tag = "InfraredControlUseActivity";

	@ViewInject(id = R.id.infrared_use_img)
	private ImageView infrared_use_img;
	@ViewInject(click = "onClick", id = R.id.infrared_control_use_name)
	private TextView infrared_control_use_name;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.infrared_control_use_layout)
	private LinearLayout infrared_control_use_layout;
	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;

	@ViewInject(click = "onClick", id = R.id.about_ok_text)
	private Button about_ok_text;
	@ViewInject(click = "onClick", id = R.id.about_cancel_text)
	private Button about_cancel_text;
	@ViewInject(click = "onClick", id = R.id.switch_text)
	private Button switch_text;
	@ViewInject(click = "onClick", id = R.id.temp_control_clock)
	private TextView temp_control_clock;
	@ViewInject(id = R.id.temp_control_img)
	private ImageView temp_control_img;
	@ViewInject(id = R.id.model_control_img)
	private ImageView model_control_img;
	@ViewInject(id = R.id.wind_control_img)
	private ImageView wind_control_img;

	@ViewInject(id = R.id.infrared_control_use_temp_layout)
	private RelativeLayout infrared_control_use_temp_layout;
	@ViewInject(id = R.id.infrared_control_use_model_layout)
	private RelativeLayout infrared_control_use_model_layout;
	@ViewInject(id = R.id.infrared_control_use_wind_layout)
	private RelativeLayout infrared_control_use_wind_layout;
	@ViewInject(id = R.id.infrared_control_use_set_layout)
	private RelativeLayout infrared_control_use_set_layout;

	@ViewInject(id = R.id.infrared_control_use_temp_desc)
	private TextView infrared_control_use_temp_desc;
	@ViewInject(id = R.id.infrared_control_use_wind_desc)
	private TextView infrared_control_use_wind_desc;
	@ViewInject(id = R.id.infrared_control_use_model_desc)
	private TextView infrared_control_use_model_desc;

	@ViewInject(id = R.id.temp_control_gallery)
	private ViewPager temp_control_gallery;
	@ViewInject(id = R.id.wind_control_gallery)
	private ViewPager wind_control_gallery;
	@ViewInject(id = R.id.model_control_gallery)
	private ViewPager model_control_gallery;

	public static final int SCALE_FACTOR = 10;
	private int[] dimension;
	/**
	 * Screen width in pixels divided by five, used as the width of the pickers; for example a 1080
	 * px wide screen gives 216 px.
	 */
	private int imageWidth;

	TempPagerAdapter tempadapter;
	TempPagerAdapter windadapter;
	TempPagerAdapter modeladapter;

	/**
	 * Index 8 is "26", the default selection and the value forced whenever the mode locks the
	 * temperature.
	 */
	public String[] temp = { "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30" };
	public String[] wind = { "自动", "低风", "中风", "高风" };
	/**
	 * winds (automatic only) is offered in modes 0 and 4, windss (three fixed speeds) in mode 3,
	 * and the full wind list in modes 1 and 2.
	 */
	public String[] winds = { "自动" };
	public String[] windss = { "低风", "中风", "高风" };
	/**
	 * The selected index itself is sent as the mode string, for example 制热 at index 2 becomes "2".
	 */
	public String[] model = { "自动", "制冷", "制热", "送风", "抽湿" };

	private int tempcurIndex = 8;
	private int windcurIndex = 0;
	private int modelcurIndex = 0;

	/**
	 * Static and shared across instances; socket is copied from DeviceInfotActivity in initView,
	 * and its infraredProtocol.wave is overwritten on every send.
	 */
	public static HYSmartSocket socket;
	public static SmartAppliance appliance;
	public DBSQLiteImpl dbsq;
	public DBControllerBean dbCmd;

	/**
	 * Filled from Intent extras in initHead; all three must be non-null before initView shows the
	 * name and before any command is built.
	 */
	public static DevType devType;
	public static DevBrand devBrand;
	public static DevModel devModel;// 控制码

	/**
	 * Each constant serves both as the fundId passed through sendFunction and as the handler
	 * message code, so the reply is routed by the same value.
	 */
	public static final int INFRARED_CONTROL_SWITCH = 10100;
	public static final int INFRARED_CONTROL_MODEL = 10101;

	/**
	 * When false, page changes on the temperature and wind pickers do not send; this stops the
	 * in-code resets in initControlData from each firing a command.
	 */
	public boolean isCmd;

	/**
	 * Receives the success message posted by sendFunction and shows the result toast on the thread
	 * that created this handler.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case INFRARED_CONTROL_SWITCH:
				// The switch was already toggled before sending, so selected here means the unit
				// was just switched on.
				MyToastUtil.toastShortShow(InfraredControlUseActivity.this, switch_text.isSelected() ? "红外设置开机成功!" : "红外设置关机成功!");
				break;
			case INFRARED_CONTROL_MODEL:
				// A mode command finished, so picker changes may send again.
				isCmd = true;
				MyToastUtil.toastShortShow(InfraredControlUseActivity.this, "红外设置成功!");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void callback(int funId, int errCode, Object object) {
		if (funId == INFRARED_CONTROL_MODEL) {
			isCmd = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:// 后退
			finish();
			break;
		case R.id.about_cancel_text:// 取消
			finish();
			break;
		case R.id.about_ok_text:// 下一步
			sendNex();
			break;
		case R.id.switch_text:// 开关
			// The toggle must happen before sending because sendCommands reads the selection to
			// choose a power-on or power-off lookup.
			switch_text.setSelected(!switch_text.isSelected());
			sendCommands(INFRARED_CONTROL_SWITCH);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void addEvent() {
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_infrared_control_use;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void initView() {
		// initHead must run first: it loads devBrand and devType, which are read a few lines
		// below.
		initHead();
		socket = DeviceInfotActivity.socket;
		dimension = BitmapScaleDownUtil.getScreenDimension(this.getWindowManager().getDefaultDisplay());
		imageWidth = dimension[0] / 5;
		setView();
		infrared_control_use_name.setText(devBrand.getDevBrandName() + "   " + devType.getDevTypeName());
		infrared_control_use_name.setPaintFlags(infrared_control_use_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		dbsq = new DBSQLiteImpl(this);
		// Sending is enabled only after setView has placed every picker on its start page.
		isCmd = true;
	}

	/** 初始化控制图 **/
	private void setView() {
		// 温度模块
		tempcurIndex = 8;
		windcurIndex = 0;
		modelcurIndex = 0;
		tempadapter = new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, temp, 2, 1);
		infrared_control_use_temp_layout.measure(0, 0);
		ViewGroup.LayoutParams lp1 = temp_control_gallery.getLayoutParams();
		// Reuses the pager's existing layout params when present, otherwise creates new ones;
		// either way the width becomes imageWidth.
		if (lp1 == null) {
			lp1 = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp1.width = imageWidth;
		}
		temp_control_gallery.setLayoutParams(lp1);
		// The offscreen limit equals the item count, so every page stays instantiated.
		temp_control_gallery.setOffscreenPageLimit(temp.length);
		temp_control_gallery.setAdapter(tempadapter);
		temp_control_gallery.setCurrentItem(tempcurIndex);
		tempadapter.setIndex(tempcurIndex);
		// Touches on the wider surrounding row are forwarded to the narrow pager so a swipe
		// anywhere in the row moves it; once the row is disabled, Android stops calling this
		// listener.
		infrared_control_use_temp_layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return temp_control_gallery.dispatchTouchEvent(event);
			}
		});
		temp_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tempcurIndex = position;
				tempadapter.setIndex(tempcurIndex);
				// Skipped while initControlData resets the picker.
				if (isCmd) {
					sendCommands(INFRARED_CONTROL_MODEL);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Redraws the enclosing row on every scroll step.
				if (infrared_control_use_temp_layout != null) {
					infrared_control_use_temp_layout.invalidate();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// 风速模块
		windadapter = new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, winds, 2, 2);
		infrared_control_use_wind_layout.measure(0, 0);
		ViewGroup.LayoutParams lp2 = wind_control_gallery.getLayoutParams();
		if (lp2 == null) {
			lp2 = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp2.width = imageWidth;
		}
		wind_control_gallery.setLayoutParams(lp2);
		// Starts with the automatic-only list because the default mode index 0 uses the same list
		// that initControlData picks for mode 0.
		wind_control_gallery.setOffscreenPageLimit(winds.length);
		wind_control_gallery.setAdapter(windadapter);
		wind_control_gallery.setCurrentItem(windcurIndex);
		windadapter.setIndex(windcurIndex);
		infrared_control_use_wind_layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return wind_control_gallery.dispatchTouchEvent(event);
			}
		});
		wind_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				windcurIndex = position;
				windadapter.setIndex(windcurIndex);
				if (isCmd) {
					sendCommands(INFRARED_CONTROL_MODEL);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (infrared_control_use_wind_layout != null) {
					infrared_control_use_wind_layout.invalidate();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// 模式模块
		modeladapter = new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, model, 2, 2);
		infrared_control_use_model_layout.measure(0, 0);
		ViewGroup.LayoutParams lp3 = model_control_gallery.getLayoutParams();
		if (lp3 == null) {
			lp3 = new ViewGroup.LayoutParams(55, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp3.width = imageWidth;
		}
		model_control_gallery.setLayoutParams(lp3);
		model_control_gallery.setOffscreenPageLimit(model.length);
		model_control_gallery.setAdapter(modeladapter);
		model_control_gallery.setCurrentItem(modelcurIndex);
		modeladapter.setIndex(modelcurIndex);
		infrared_control_use_model_layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return model_control_gallery.dispatchTouchEvent(event);
			}
		});
		model_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				modelcurIndex = position;
				modeladapter.setIndex(modelcurIndex);
				// Resets the other pickers before sending, so the command key uses the values
				// allowed for the new mode; a mode change sends without checking isCmd.
				initControlData();
				sendCommands(INFRARED_CONTROL_MODEL);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (infrared_control_use_model_layout != null) {
					infrared_control_use_model_layout.invalidate();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// The temperature row starts grey and disabled with the clock shown, the same state
		// initControlData sets for the default mode 0.
		infrared_control_use_temp_layout.setBackgroundColor(getResources().getColor(R.color.grey));
		infrared_control_use_temp_layout.setEnabled(false);
		temp_control_clock.setVisibility(View.VISIBLE);
	}

	/** 初始化头部布局 **/
	private void initHead() {
		title_text.setText(R.string.infrared_control_use_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		about_ok_text.setSelected(true);// 下一步默认选中
		// The appliance is needed by sendFunction, which refuses to send without it.
		appliance = (SmartAppliance) getInActivitySerValue();

		devType = (DevType) getIntent().getSerializableExtra("devType");
		devBrand = (DevBrand) getIntent().getSerializableExtra("devBrand");
		devModel = (DevModel) getIntent().getSerializableExtra("devModel");
	}

	/** 初始化数据 */
	public void initControlData() {
		// Stays false until the mode command sent after this call reports back or is rejected.
		isCmd = false;
		int isblack = R.color.transparent;
		String[] windp;
		// Modes 0, 3 and 4 lock the temperature: for example, choosing mode 4 moves the
		// temperature picker back to index 8 ("26"), greys the row and resets wind to index 0.
		if (modelcurIndex == 0 || modelcurIndex == 3 || modelcurIndex == 4) {
			tempcurIndex = 8;
			temp_control_gallery.setCurrentItem(tempcurIndex);
			tempadapter.setIndex(tempcurIndex);
			windcurIndex = 0;
			// Mode 3 gets the three fixed speeds; modes 0 and 4 get automatic only.
			windp = (modelcurIndex == 3 ? windss : winds);
			infrared_control_use_temp_layout.setEnabled(false);
			temp_control_clock.setVisibility(View.VISIBLE);
			isblack = R.color.grey;
		} else {
			windp = wind;
			infrared_control_use_temp_layout.setEnabled(true);
			temp_control_clock.setVisibility(View.GONE);
		}
		infrared_control_use_temp_layout.setBackgroundColor(getResources().getColor(isblack));
		// A new adapter is built because the wind list can change length between modes.
		windadapter = new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, windp, 2, 2);
		wind_control_gallery.setOffscreenPageLimit(windp.length);
		wind_control_gallery.setAdapter(windadapter);
		wind_control_gallery.setCurrentItem(windcurIndex);
		windadapter.setIndex(windcurIndex);
	}

	/** 从码库获取控制码并发送 */
	public void sendCommands(int fundId) {
		// These fields are rebuilt on each call from the current picker indices and the switch
		// state.
		tempStr = "";
		windStr = "";
		modeStr = "";
		switchStr = "";
		dbCmd = null;
		tempStr = temp[tempcurIndex];
		modeStr = (modelcurIndex + "");
		// In mode 3 the wind list has no automatic entry, so the index is shifted by one to match
		// the full list: 低风 at index 0 is sent as "1", 高风 at index 2 as "3".
		if (modeStr.equals("3")) {
			windStr = ((windcurIndex + 1) + "");// 送风
		} else {
			windStr = (windcurIndex + "");
		}
		switchStr = (switch_text.isSelected() ? "1" : "0");
		Log.e("devuser====sendCommand", tempcurIndex + "|" + windcurIndex + "|" + modelcurIndex + "|" + switchStr);
		// Proceeds unless the unit is off and the call comes from a picker: with the switch off, a
		// picker change shows 空调未开启, while pressing the switch still looks up the power-off code.
		if (!switchStr.equals("0") || !(fundId == INFRARED_CONTROL_MODEL)) {
			DBControllerBean bean = new DBControllerBean();
			bean.setControllerId(devModel.getController_id());
			bean.setAcPwr(switchStr);
			bean.setAcController_type(devType.getDevTypeId() + "");
			bean.setAcController_brand(devBrand.getDevBrandId() + "");
			if (!switchStr.equals("0")) {
				// Power-on uses the full key with fallbacks; power-off matches only controller id,
				// type, brand and the power flag, with "2" as the lookup kind.
				dbCmd = getCmd(devModel.getController_id(), devType.getDevTypeId() + "", devBrand.getDevBrandId() + "",
						switchStr, modeStr, tempStr, windStr);
			} else {
				dbCmd = dbsq.find(bean, "2");// 查询关机码库
			}
			if (!StringUtil.isEmpty(dbCmd.getCmd())) {
				if (dbCmd != null) {
					Log.e("devuser=====dbCmdData", "唯一标识:" + dbCmd.getControllerId() + "|类型:" + devType.getDevTypeId() + "|品牌:"
							+ devBrand.getDevBrandId() + "|温度:" + dbCmd.getAcTemp() + "|风速:" + dbCmd.getAcWind() + "|模式:"
							+ dbCmd.getAcModel() + "|开关:" + dbCmd.getAcPwr() + "|控制FREG:" + dbCmd.getAcController_freq()
							+ "|控制UNIT:" + dbCmd.getAcLevel_time_unit() + "|控制码:" + dbCmd.getCmd());
					// =================启动发送控制命令envent===============================================
					String cmdData = dbCmd.getCmd();
					// The code is a comma-separated list of pulse durations, and each entry
					// becomes one wave level.
					String[] cmds = (!StringUtil.isEmpty(cmdData) ? cmdData.split(",") : new String[0]);
					// The wave object lives on the shared socket, so levels from the previous
					// command must be cleared before refilling.
					socket.infraredProtocol.wave.level_times.clear();
					// A missing unit becomes "0" through revValue and is rejected below.
					socket.infraredProtocol.wave.level_time_unit = Integer
							.parseInt(revValue(dbCmd.getAcLevel_time_unit()));
					// Checked before the loop, which divides by this unit.
					if (socket.infraredProtocol.wave.level_time_unit == 0) {
						isCmd = true;
						showMsg("不支持此功能!");
						return;
					}
					for (int i = 0; i < cmds.length; i++) {
						// Scales each duration by ten and divides by the unit with integer
						// truncation; for example "565" with unit 20 gives 5650 / 20 = 282.
						int as = (Integer.parseInt(cmds[i]) * 10 / socket.infraredProtocol.wave.level_time_unit);
						socket.infraredProtocol.wave.level_times.add(as);
					}
					socket.infraredProtocol.dataFormat = 2;
					socket.infraredProtocol.infraredCmd = 2;
					// Converts the stored frequency with integer division, for example 38000
					// becomes 38.
					socket.infraredProtocol.wave.carrier_freq = (Integer
							.parseInt(revValue(dbCmd.getAcController_freq())) / 1000);
					socket.infraredProtocol.wave.level_count = cmds.length;
					// Every wave and protocol field must be set before packageControlData reads
					// them into the byte array.
					socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_Transmit.getIntVlue();
					byte[] data = socket.packageControlData();
					sendFunction(fundId, data);
				} else {
					isCmd = true;
					showMsg("不支持此功能!");
				}
			} else {
				isCmd = true;
				showMsg("不支持此功能!");
			}
		} else {
			isCmd = true;
			showMsg("空调未开启!");
		}
	}

	public String tempStr = "";
	public String windStr = "";
	public String modeStr = "";
	public String switchStr = "";

	/**
	 * Tries an exact match first; on an empty code, retries with simplified keys by mode and
	 * returns the first hit.
	 */
	public DBControllerBean getCmd(String controller_idStr, String devType, String devBrand, String switchStr,
			String modeStr, String tempStr, String windStr) {
		// 码库准备数据
		DBControllerBean bean = new DBControllerBean();
		bean.setControllerId(controller_idStr);
		bean.setAcController_type(devType);
		bean.setAcController_brand(devBrand);
		bean.setAcPwr(switchStr);
		bean.setAcModel(modeStr);
		bean.setAcTemp(tempStr);
		bean.setAcWind(windStr);
		DBControllerBean dbCmds = dbsq.find(bean, "1");
		// The retries mutate the same bean, so each attempt keeps the changes of the earlier ones:
		// for mode 4 at "26" the attempts are wind "2", then temp "0" wind "0", then temp "0" wind
		// "2".
		if (StringUtil.isEmpty(dbCmds.getCmd())) {
			// 本地码库减化查找
			if (modeStr.equals("1") && windStr.equals("0")) {
				bean.setAcWind("2");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			// Mode 2 with automatic wind retries with wind "2", as mode 1 does above.
			if (modeStr.equals("2") && windStr.equals("0")) {
				bean.setAcWind("2");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			// Mode 3 reaches here with temperature "26" and retries with temperature "0".
			if (modeStr.equals("3") && tempStr.equals("26")) {
				bean.setAcTemp("0");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			if (modeStr.equals("4") && tempStr.equals("26")) {
				bean.setAcWind("2");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			if (modeStr.equals("0") && tempStr.equals("26")) {
				bean.setAcWind("2");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			if (modeStr.equals("4") && tempStr.equals("26")) {
				bean.setAcTemp("0");
				bean.setAcWind("0");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			if (modeStr.equals("0") && tempStr.equals("26")) {
				bean.setAcTemp("0");
				bean.setAcWind("0");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			if (modeStr.equals("4") && tempStr.equals("26")) {
				bean.setAcTemp("0");
				bean.setAcWind("2");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			if (modeStr.equals("0") && tempStr.equals("26")) {
				bean.setAcTemp("0");
				bean.setAcWind("2");
				dbCmds = dbsq.find(bean, "1");
				if (!StringUtil.isEmpty(dbCmds.getCmd()))
					return dbCmds;
			}
			// If every attempt misses, the last lookup result, whose code is empty, is returned
			// and sendCommands reports 不支持此功能.
			Log.e("TESTER", "dbCmds=" + dbCmds.getControllerId() + ";bean=" + bean.getControllerId());
		}
		return dbCmds;
	}

	/** 将空值转化为0 **/
	public String revValue(String values) {
		// For example a null or empty frequency or unit yields "0", so Integer.parseInt does not
		// fail on it.
		return StringUtil.isEmpty(values) ? "0" : values;
	}

	// 发送控制数据
	private void sendFunction(final int type, byte[] data) {
		// Without an appliance there is no device or serial to address.
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		showProgressDialog("执行中...");
		// Passes the parent and serial of the appliance with a timeout of 4500.
		String params = String.format("devSN=%s&subSN=%s&timeout=4500", appliance.devParent, appliance.devSerial);
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int errCode, ResponseObject object) {
				cancelProgressDialog();
				// Posts the command type so the handler shows the toast for it.
				handler.sendEmptyMessage(type);
			}

			@Override
			public void failure(int errCode) {
				// Hands the type and error code to sendMessage.
				sendMessage(type, errCode, null);
			}
		});
	}

	public void sendNex() {
		// Opens InfraredUpdateActivity, passing the appliance and the control-code model it needs.
		Intent intent = new Intent(InfraredControlUseActivity.this, InfraredUpdateActivity.class);
		intent.putExtra("extar_data", appliance);
		intent.putExtra("devModel", devModel);
		startActivity(intent);
	}
}
