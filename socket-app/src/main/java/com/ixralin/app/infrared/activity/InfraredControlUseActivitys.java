/*
 * Drives an air-conditioner style infrared remote screen. Three narrow ViewPagers pick
 * temperature, fan speed and mode, and a toggle button sets power. Each change calls sendCommands,
 * which turns the current indices into four parameter strings and finds the Controller whose id
 * matches the static devModel. It looks for an exact command match first, then for fallback
 * matches. The chosen wave is scaled into the shared static socket, packaged and sent through the
 * SDK, and on success the handler shows a toast. initHead must run first in initView, because it
 * fills the static devType, devBrand and devModel that the label and the command lookup read.
 */
package com.ixralin.app.infrared.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.adapter.TempPagerAdapter;
import com.ixralin.app.infrared.model.Controller;
import com.ixralin.app.infrared.model.DevBrand;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.infrared.model.DevType;
import com.ixralin.app.utility.BitmapScaleDownUtil;
import com.ixralin.app.utility.MyToastUtil;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 遥控器功能
 */
public class InfraredControlUseActivitys extends LibNewActivity {
	
	/**
	 * Message codes passed through sendFunction as the handler's what value. With SWITCH,
	 * sendCommands may send a power-off; with MODEL, it refuses to send while the power button is
	 * off.
	 */
	public static final int INFRARED_CONTROL_SWITCH = 10100;
	public static final int INFRARED_CONTROL_MODEL = 10101;
	static final String tag = "InfraredControlUseActivity";
	/**
	 * Static, so every instance shares it; initHead overwrites it from the incoming activity
	 * value, and sendFunction and sendNex read it.
	 */
	public static SmartAppliance appliance;// 智能设备基本信息
	
	// alertDialog
 	@ViewInject(id = R.id.about_isoff_layout)
 	private LinearLayout about_isoff_layout;
 	@ViewInject(click = "onClick", id = R.id.about_cancel_text)
 	private Button about_cancel_text;
 	@ViewInject(click = "onClick", id = R.id.about_ok_text)
 	private Button about_ok_text;
	
	@ViewInject(click = "onClick", id = R.id.infrared_control_use_name)
	private TextView infrared_control_use_name;
	@ViewInject(id = R.id.infrared_control_use_model_desc)
	private TextView infrared_control_use_model_desc;
	@ViewInject(id = R.id.infrared_control_use_wind_desc)
	private TextView infrared_control_use_wind_desc;
	@ViewInject(id = R.id.infrared_control_use_temp_desc)
	private TextView infrared_control_use_temp_desc;
	@ViewInject(id = R.id.infrared_control_use_set_layout)
	private RelativeLayout infrared_control_use_set_layout;
	
	@ViewInject(id = R.id.infrared_control_use_temp_layout)
	private RelativeLayout infrared_control_use_temp_layout;
	@ViewInject(id = R.id.infrared_control_use_wind_layout)
	private RelativeLayout infrared_control_use_wind_layout;
	@ViewInject(id = R.id.infrared_control_use_model_layout)
	private RelativeLayout infrared_control_use_model_layout;
	
	@ViewInject(id = R.id.temp_control_gallery)
	private ViewPager temp_control_gallery;
	@ViewInject(id = R.id.temp_control_img)
	private ImageView temp_control_img;
	@ViewInject(click = "onClick", id = R.id.temp_control_clock)
	private TextView temp_control_clock;
	
	@ViewInject(id = R.id.wind_control_gallery)
	private ViewPager wind_control_gallery;
	@ViewInject(id = R.id.wind_control_img)
	private ImageView wind_control_img;
	
	@ViewInject(id = R.id.model_control_gallery)
	private ViewPager model_control_gallery;
	@ViewInject(id = R.id.model_control_img)
	private ImageView model_control_img;
	
	TempPagerAdapter tempadapter;
	TempPagerAdapter windadapter;
	TempPagerAdapter modeladapter;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.infrared_control_use_layout)
	private LinearLayout infrared_control_use_layout;
	/**
	 * Width given to each pager, one fifth of the screen width from initView; for example, a 1080
	 * px screen gives 216.
	 */
	private int imageWidth;
	private int[] dimension;
	/**
	 * Sets the mode pager's fallback width when that pager has no layout params: 10*5+5 = 55.
	 */
	public static final int SCALE_FACTOR=10;
	@ViewInject(click = "onClick",id = R.id.switch_text)
	private Button switch_text;
	@ViewInject(id = R.id.infrared_use_img)
	private ImageView infrared_use_img;
	
	/**
	 * Filled from intent extras in initHead; devModel's controller id selects the Controller in
	 * sendCommands, and sendNex forwards devModel.
	 */
	public static DevType devType;
	public static DevModel devModel;
	public static DevBrand devBrand;
	
	/**
	 * Index 8 is "26", which is both the default and the fixed value in modes 0, 3 and 4; the
	 * string is compared as is with each command's ac_temp.
	 */
	public String[] temp={"18","19","20","21","22","23","24","25","26","27","28","29","30"};
	/**
	 * wind holds all four speeds, winds keeps only the first and windss the last three, so windss
	 * index i matches wind index i+1; sendCommands undoes this by adding one in mode 3.
	 */
	public String[] wind={"自动","低风","中风","高风"};
	public String[] winds={"自动"};
	public String[] windss={"低风","中风","高风"};
	/**
	 * The mode position is sent as its index string, 0 to 4, and compared with ac_model.
	 */
	public String[] model={"自动","制冷","制热","送风","抽湿"};
	/**
	 * Positions in temp, in the current wind options and in model; setView resets them and the
	 * page listeners update them.
	 */
	private int tempcurIndex=8;
	private int windcurIndex=0;
	private int modelcurIndex=0;
	public boolean isFist=false;
	
	/**
	 * After initView this refers to the application's list, so sendCommands searches whatever that
	 * list holds at send time.
	 */
	public List<Controller> mControllers;
	public Controller mController;
	/**
	 * Working state of the last sendCommands call; each call clears these first, so a match from
	 * an earlier selection is not reused.
	 */
	public Controller.ControllerData.Cmd mCmd;
	/**
	 * Static socket taken from DeviceInfotActivity in initView; sendCommands writes the wave and
	 * protocol fields into it before packaging.
	 */
	public static HYSmartSocket socket; 
	public String tempStr = "";
	public String windStr = "";
	public String modeStr = "";
	public String switchStr = "";
	
	@Override
	public void callback(int funId, int errCode, Object object) {
	
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.about_cancel_text:
			finish();
			break;
		case R.id.about_ok_text:
			sendNex();
			break;
		case R.id.switch_text:
			// Toggled before sending, so sendCommands reads the new power state into switchStr and
			// the success toast reads the same state.
			switch_text.setSelected(!switch_text.isSelected());
			sendCommands(INFRARED_CONTROL_SWITCH);
			break;
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Built during construction on the main thread, so messages posted from the SDK callback show
	 * their toasts through the main looper.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
            case INFRARED_CONTROL_SWITCH:
            	// The button was toggled before sending, so selected means a power-on was just
            	// sent.
            	MyToastUtil.toastShortShow(InfraredControlUseActivitys.this,switch_text.isSelected()? "红外设置开机成功!":"红外设置关机成功!");
				break;
			case INFRARED_CONTROL_MODEL:
				MyToastUtil.toastShortShow(InfraredControlUseActivitys.this,"红外设置成功!");
				break;
			default:
				break;
			}

		}
	};
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_infrared_control_use;
	}

	@Override
	protected void initView() {
		// Must come first: it loads devBrand and devType, which the label below dereferences, and
		// devModel, which later sends use.
		initHead();
		socket=DeviceInfotActivity.socket;
		dimension = BitmapScaleDownUtil.getScreenDimension(getWindowManager().getDefaultDisplay());
		imageWidth=dimension[0]/5;
		setView();
		infrared_control_use_name.setText(devBrand.getDevBrandName()+"   "+devType.getDevTypeName());
		// Adds the underline flag while keeping the existing paint flags.
		infrared_control_use_name.setPaintFlags(infrared_control_use_name.getPaintFlags()  |  Paint.UNDERLINE_TEXT_FLAG);
		
		mControllers = new ArrayList<Controller>();
		mControllers.clear();
		// Replaces the empty list just built with the application's list.
		mControllers = ((LibApplication) getApplication()).mControllers;
	}
	
	private void setView(){
		// Starts at 26 degrees, the first fan option and the first mode, matching the locked
		// temperature row set at the end.
		tempcurIndex=8;
		windcurIndex=0;
		modelcurIndex=0;
		
		tempadapter= new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, temp, 2, 1);
		infrared_control_use_temp_layout.measure(0, 0);
		// Narrows the pager to imageWidth, creating layout params if the view has none yet.
		android.view.ViewGroup.LayoutParams lp1 = temp_control_gallery.getLayoutParams();
		if (lp1 == null) {
			lp1 = new ViewGroup.LayoutParams(imageWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp1.width = imageWidth;
		}
		temp_control_gallery.setLayoutParams(lp1);
		//第一个可以看到上一个和显示当前界面View，第二个可以现实上几个和下几个
		temp_control_gallery.setOffscreenPageLimit(temp.length);
		temp_control_gallery.setAdapter(tempadapter);
		// The position is set before the listener is attached, so this initial selection does not
		// trigger a send.
		temp_control_gallery.setCurrentItem(tempcurIndex);

		tempadapter.setIndex(tempcurIndex);
		
		// Forwards touches anywhere on the row to the narrow pager. Android skips a disabled
		// view's OnTouchListener, so disabling the row locks the temperature in modes 0, 3 and 4.
		infrared_control_use_temp_layout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return temp_control_gallery.dispatchTouchEvent(event);
					}
		});
		
		temp_control_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// initControlData sets tempcurIndex before calling setCurrentItem, so the
						// selection it causes arrives here equal to the index and returns without
						// a duplicate send.
						if (position == tempcurIndex) return;
						tempcurIndex = position;
						tempadapter.setIndex(tempcurIndex);
						// Sends the whole current state, not just the temperature.
						sendCommands(INFRARED_CONTROL_MODEL);
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						// Redraws the surrounding row on every scroll step while the pager moves.
						if(infrared_control_use_temp_layout!=null){
							infrared_control_use_temp_layout.invalidate();
						}
					}
					@Override
					public void onPageScrollStateChanged(int arg0) {}
		});
		
		// Starts with winds, the single-entry list for mode 0; initControlData swaps the list when
		// the mode changes.
		windadapter= new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, winds, 2, 2);
		infrared_control_use_wind_layout.measure(0, 0);
		android.view.ViewGroup.LayoutParams lp2 = wind_control_gallery.getLayoutParams();
		if (lp2 == null) {
			lp2 = new ViewGroup.LayoutParams(imageWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp2.width = imageWidth;
		}
		wind_control_gallery.setLayoutParams(lp2);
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
						// Same guard as the temperature pager: initControlData sets windcurIndex
						// before moving the pager.
						if (position == windcurIndex) return;
						windcurIndex = position;
						windadapter.setIndex(windcurIndex);
						sendCommands(INFRARED_CONTROL_MODEL);
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						if(infrared_control_use_wind_layout!=null){
							infrared_control_use_wind_layout.invalidate();
						}
					}
					@Override
					public void onPageScrollStateChanged(int arg0) {}
		});
		
		modeladapter= new TempPagerAdapter(this, getLayoutInflater(), R.layout.item_temp_view, model, 2, 2);
		infrared_control_use_model_layout.measure(0, 0);
		android.view.ViewGroup.LayoutParams lp3 = model_control_gallery.getLayoutParams();
		if (lp3 == null) {
			// The fallback width here is 55 px instead of imageWidth.
			lp3 = new ViewGroup.LayoutParams(SCALE_FACTOR*5+5,
					ViewGroup.LayoutParams.MATCH_PARENT);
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
						// No equality guard: each selection reapplies initControlData, so the
						// temperature and wind rows follow the new mode before the send.
						modelcurIndex = position;
						modeladapter.setIndex(modelcurIndex);
						initControlData();
						sendCommands(INFRARED_CONTROL_MODEL);
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						if(infrared_control_use_model_layout!=null){
							infrared_control_use_model_layout.invalidate();
						}
					}
					@Override
					public void onPageScrollStateChanged(int arg0) {}
		});
		// Matches the mode 0 state from initControlData: temperature greyed, locked at 26, and the
		// clock shown.
		infrared_control_use_temp_layout.setBackgroundColor(getResources().getColor(R.color.grey));
		infrared_control_use_temp_layout.setEnabled(false);
		temp_control_clock.setVisibility(View.VISIBLE);
		
	}
	
	private void initHead(){
		title_text.setText(R.string.infrared_control_use_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		
		about_ok_text.setSelected(true);
		
		// Read through the base class; sendFunction refuses to send while this is null.
		appliance = (SmartAppliance) getInActivitySerValue();// 智能设备
		
		// Missing extras leave these static fields null.
		devType = (DevType) getIntent().getSerializableExtra("devType");
		devBrand = (DevBrand) getIntent().getSerializableExtra("devBrand");
		devModel = (DevModel) getIntent().getSerializableExtra("devModel");
	}

	// 根据模式切换温度和风速可选项
	public void initControlData() {
		// Modes 1 and 2 keep a transparent background and a free temperature; the other modes
		// switch to grey.
		int color = R.color.transparent;
		String[] windModel;
		// For example, modelcurIndex 2 enables temperature and offers all four speeds while
		// keeping the previous wind index; modelcurIndex 3 resets temperature to index 8 ("26")
		// and wind to 0, and offers windss.
		if (modelcurIndex != 0 && modelcurIndex != 3 && modelcurIndex != 4) {
			infrared_control_use_temp_layout.setEnabled(true);
			temp_control_clock.setVisibility(View.GONE);
			windModel = wind;
		} else {
			// 自动、送风、抽湿模式下温度固定
			tempcurIndex = 8;
			// tempcurIndex is set first, so the pager listener's equality check suppresses a send.
			temp_control_gallery.setCurrentItem(tempcurIndex);
			tempadapter.setIndex(tempcurIndex);
			// Reset so the index stays inside the shorter list: winds has one entry, windss three.
			windcurIndex = 0;
			if (modelcurIndex == 3) {
				windModel = windss;
			} else {
				windModel = winds;
			}
			infrared_control_use_temp_layout.setEnabled(false);
			temp_control_clock.setVisibility(View.VISIBLE);
			color = R.color.grey;
		}
		infrared_control_use_temp_layout.setBackgroundColor(getResources().getColor(color));
		// Keeps every page of the new list alive, then repopulates the adapter before moving to
		// windcurIndex.
		wind_control_gallery.setOffscreenPageLimit(windModel.length);
		windadapter.notifyData(windModel);
		wind_control_gallery.setCurrentItem(windcurIndex);
		windadapter.setIndex(windcurIndex);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isFist=false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFist=false;
	}

        // 发送红外控制命令
        public void sendCommands(int fundId) {
			tempStr = "";
			windStr = "";
			modeStr = "";
			switchStr = "";
			mController = null;
			mCmd = null;

            // For example, tempcurIndex 8, modelcurIndex 3 and windcurIndex 0 give tempStr "26",
            // modeStr "3" and windStr "1", the first entry of windss mapped back to its place in
            // wind.
            tempStr = temp[tempcurIndex];
            modeStr = modelcurIndex + "";
            if (modeStr.equals("3")) {// 送风模式风速
                windStr = (windcurIndex + 1) + "";
            } else {
                windStr = windcurIndex + "";
            }

			switchStr = switch_text.isSelected() ? "1" : "0";
            // A mode, temperature or wind change is refused while power is off; only the power
            // button may send an off command.
            if (switchStr.equals("0") && fundId == INFRARED_CONTROL_MODEL){
                showMsg("空调未开启!");
                return;
            }
			
			// Takes the first Controller with a non-empty id equal to devModel's controller id;
			// with no match, mController stays null and the unsupported message is shown.
			for (int i = 0; i < mControllers.size(); i++) { // 查询Controller ID号
				Controller mCtr = mControllers.get(i);
                if (!StringUtil.isEmpty(mCtr.controller_id)) {
                    if (mCtr.controller_id.equals(devModel.getController_id())) {
						mController = mCtr;
						break;
					}
				}
			}

			if (mController != null) {
				for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
					Controller.ControllerData.Cmd cds = mController.controller_data.cmds.get(i);
                    // Power off matches on ac_pwr "0" alone; power on needs all four parameters to
                    // match.
                    if (switchStr.equals("0")) {// 关机判断关机指令
						if (cds.cmd_param.get("ac_pwr").equals(
								switchStr)) {
							mCmd = cds;
							break;
						}
                    } else if (isCheckAll(cds)) {// 开机判断模式指令
						mCmd = cds;
						break;
					}
				}
				// Fallback passes run in order, each only if the one before found nothing:
				// isCheckModel, then isCheckModel2, then isCheckModel3. In every pass the first
				// command in list order wins.
				if (mCmd == null) {
					for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
						Controller.ControllerData.Cmd cds = mController.controller_data.cmds.get(i);
						if (isCheckModel(cds)) {
							mCmd = cds;
							break;
						}
					}
				}
				if (mCmd == null) {
					for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
						Controller.ControllerData.Cmd cds = mController.controller_data.cmds.get(i);
						if (isCheckModel2(cds)) {
							mCmd = cds;
							break;
						}
					}
				}
				if (mCmd == null) {
					for (int i = 0; i < mController.controller_data.cmds.size(); i++) {
						Controller.ControllerData.Cmd cds = mController.controller_data.cmds.get(i);
						if (isCheckModel3(cds)) {
							mCmd = cds;
							break;
						}
					}
				}
			}

			if (mCmd != null) {
				String cmdData = mCmd.send_wave.send_waves;
				// Cleared before the checks below, so an early return leaves the socket with an
				// empty level list.
				socket.infraredProtocol.wave.level_times.clear();
				String[] level_times = new String[0];
                if (!StringUtil.isEmpty(cmdData)) {
                    // send_waves is a comma-separated list of decimal integers; an empty string
                    // gives no levels.
                    level_times = cmdData.split(",");
                }
                // revValue turns an empty unit into "0", which parses and is then caught by the
                // check below before any division.
                socket.infraredProtocol.wave.level_time_unit = Integer.parseInt(revValue(mController.controller_param.level_time_unit));
                // A zero unit with levels would divide by zero in the loop; with no levels the
                // loop is skipped and the command is still sent.
                if (socket.infraredProtocol.wave.level_time_unit == 0 && level_times.length > 0) {
                    showMsg("不支持此功能!");
                    return;
                }

				for (int i = 0; i < level_times.length; i++) {
                    // Each level is multiplied by 10 and divided by the unit with integer
                    // truncation; for example, 560 with unit 3 gives 5600/3 = 1866.
                    int item = Integer.parseInt(level_times[i]) * 10 / socket.infraredProtocol.wave.level_time_unit;
					socket.infraredProtocol.wave.level_times.add(item);
				}

				socket.infraredProtocol.dataFormat = 2;
				socket.infraredProtocol.infraredCmd = 2;
                // 载波频率除以1000换算
                socket.infraredProtocol.wave.carrier_freq = Integer.parseInt(revValue(mController.controller_param.controller_freq)) / 1000;
				// The count must equal the size of the list just built.
				socket.infraredProtocol.wave.level_count = level_times.length;
				socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_Transmit.getIntVlue();
				// 封装数据
				byte[] data = socket.packageControlData();

				// fundId travels to the handler, which picks the toast.
				sendFunction(fundId, data);
            } else {
                showMsg("不支持此功能!");
			}
		}

		/**
		 * Exact string match on all four parameters; each command's cmd_param must contain ac_pwr,
		 * ac_temp, ac_wind and ac_model, since equals is called on each lookup.
		 */
		private boolean isCheckAll(Controller.ControllerData.Cmd cds) {
			return cds.cmd_param.get("ac_pwr").equals(switchStr)
					&& cds.cmd_param.get("ac_temp").equals(tempStr)
					&& cds.cmd_param.get("ac_wind").equals(windStr)
					&& cds.cmd_param.get("ac_model").equals(modeStr);
		}

		/**
		 * Second pass. Modes 1 and 2 with wind 0 accept wind "2" at the same temperature, and mode
		 * 3 at 26 accepts ac_temp "0" with the same wind. Modes 0 and 4 at 26 accept wind "2" at
		 * 26. Any other state returns false.
		 */
		private boolean isCheckModel(Controller.ControllerData.Cmd cds) {
			if (modeStr.equals("1") && windStr.equals("0")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals(tempStr)
						&& cds.cmd_param.get("ac_wind").equals("2")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			} else if (modeStr.equals("2") && windStr.equals("0")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals(tempStr)
						&& cds.cmd_param.get("ac_wind").equals("2")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			} else if (modeStr.equals("3") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("0")
						&& cds.cmd_param.get("ac_wind").equals(windStr)
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			} else if (modeStr.equals("4") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("26")
						&& cds.cmd_param.get("ac_wind").equals("2")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			} else if (modeStr.equals("0") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("26")
						&& cds.cmd_param.get("ac_wind").equals("2")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Third pass, for modes 0 and 4 at 26 only: accepts ac_temp "0" with ac_wind "0".
		 */
		private boolean isCheckModel2(Controller.ControllerData.Cmd cds) {
			if (modeStr.equals("4") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("0")
						&& cds.cmd_param.get("ac_wind").equals("0")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			} else if (modeStr.equals("0") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("0")
						&& cds.cmd_param.get("ac_wind").equals("0")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Fourth pass, for the same modes as isCheckModel2 but with ac_wind "2".
		 */
		private boolean isCheckModel3(Controller.ControllerData.Cmd cds) {
			if (modeStr.equals("4") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("0")
						&& cds.cmd_param.get("ac_wind").equals("2")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			} else if (modeStr.equals("0") && tempStr.equals("26")) {
				if (cds.cmd_param.get("ac_pwr").equals(switchStr)
						&& cds.cmd_param.get("ac_temp").equals("0")
						&& cds.cmd_param.get("ac_wind").equals("2")
						&& cds.cmd_param.get("ac_model").equals(modeStr)) {
					return true;
				}
			}
			return false;
		}

		public String revValue(String values) {
			// Empty becomes "0", so Integer.parseInt receives a number string.
			return StringUtil.isEmpty(values) ? "0" : values;
		}

		// 通过SDK发送指令
		private void sendFunction(final int type, byte[] data) {
			// Without an appliance there is no serial to address, so nothing is sent.
			if (null == appliance) {
				showMsg("设备无效");
				return;
			}
			showProgressDialog("执行中...");
			String parent_sn = appliance.devParent;
			String sn = appliance.devSerial;
			// Addresses the parent device by devSN and the sub-device by subSN.
			String params = String.format("devSN=%s&subSN=%s&timeout=4500",parent_sn, sn);
			this.sdk.send(0, data, params, new ResponseMethod<ResponseObject>() {
				@Override
				public void success(int retCode, ResponseObject response) {
					// The dialog is cancelled on both paths before the result is reported.
					cancelProgressDialog();
					handler.sendEmptyMessage(type);
				}

				@Override
				public void failure(int error) {
					cancelProgressDialog();
					// Failures go to the base class's sendMessage with the error code, not to the
					// local handler.
					sendMessage(26, error, null);
				}

			});
		}

		// 去控制跳转页面
		public void sendNex(){
            // Passes only the appliance and the model; the current power, mode and wind selections
            // are not forwarded.
            Intent intent = new Intent(this, InfraredUpdateActivity.class);
			intent.putExtra("extar_data", appliance);
			intent.putExtra("devModel",devModel);
			startActivity(intent);
		}

	@Override
	public void addEvent() {}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

}
