/*
 * Runs a one-key Wi-Fi configuration of a device, then binds that device to the account. onResume
 * starts a 900 ms progress timer, the animation and DeviceConfigSDK.link_start with the ssid and
 * pwd extras. Once the config listener reports a device with onLine equal to 1, callback stops
 * linking and bindDevice registers the device. The timer, the SDK callbacks and the bind retries
 * all post integer messages to one Handler, which either updates progress or ends the screen;
 * stopTimer cancels the timer and also calls linkstop.
 */
package com.ixralin.app.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.BasicSDK.DeviceConfigSDK;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartDevice;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

public class LinkDeviceSmartActivity extends LibNewActivity {
	static final String tag = "LinkDeviceActivity"; 
	
	@ViewInject(id = R.id.add_device_layout)
	private LinearLayout add_device_layout;

	@ViewInject(id = R.id.add_device_cir_layout)
	private LinearLayout add_device_cir_layout;
	
	@ViewInject(id = R.id.add_device_cir_value)
	private TextView add_device_cir_value;
	
	@ViewInject(id = R.id.add_device_bg_layout)
	private RelativeLayout add_device_bg_layout;

	@ViewInject(id = R.id.add_device_bg_img)
	private ImageView add_device_bg_img;

	@ViewInject(id = R.id.add_device_desc)
	private TextView add_device_desc;

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.add_device_cancel)
	private TextView add_device_cancel;

	private SmartDevice smartDevice;
	
	private String ssid="";
	private String pwd="";
	private DeviceConfigSDK deviceSDK;
	/**
	 * Counts bind retries. A failed bind runs again only while this is below 3, so if every
	 * attempt fails there are four bind calls before the screen gives up.
	 */
	private int BIND_DEVICE=0;
	
	/**
	 * The height of the progress background in pixels, read in initView; the percentage is applied
	 * to this full scale.
	 */
	private int bgLength=0;
	
	private AnimationDrawable animDrawable;
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 0 is a timer tick, 1 is failure, 2 is bind success and 3 is a bind retry; any other
			// value is an SDK failure code posted unchanged as what.
			switch (msg.what) {
			case 0:
				// progress bar height follows the percentage
				RelativeLayout.LayoutParams rLP=new RelativeLayout.LayoutParams(bgLength, times*bgLength/100);
				rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				add_device_cir_layout.setLayoutParams(rLP);
				add_device_cir_value.setText(times+"%");
				break;
			case 1:
				stopTimer();
				showMsg("配置失败!");
				finish();
				break;
			case 2:
				stopTimer();
				showMsg("配置成功!");
				goActicity(HomeActivity.class);
				finish();
				break;
			case 3:
				//从新绑定 云对接
				BIND_DEVICE++;
				bindDevice();
				break;
			default:
				stopTimer();
				showMsgByErrCode(msg.what);
				finish();
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * The tick count is written by the timer thread and read by the handler; startTimer never
	 * resets it.
	 */
	private int times=0;

	@Override
	public int getContentViewId() {

		return R.layout.activity_device_linksmart;
	}

	@Override
	protected void initView() {
		initHead();
		deviceSDK=DeviceConfigSDK.getInstance(this);
		bgLength=add_device_bg_layout.getLayoutParams().height;
		
		ssid=getIntent().getStringExtra("ssid");
		pwd=getIntent().getStringExtra("pwd");
		
		// The animation resource is set as the background so that getBackground can be cast to
		// AnimationDrawable; onResume starts it and onStop stops it.
		add_device_bg_img.setBackgroundResource(R.anim.link_anim_img);  
        animDrawable =(AnimationDrawable)add_device_bg_img.getBackground();
		
		
	}
	
	@Override
    protected void onStop() {
        super.onStop();
        animDrawable.stop();
    }

	@Override
	public void callback(int funId, int errCode, Object object) {
		if (errCode == 0) {
			switch (funId) {
			// 23 is the id that onConfiging posts once the device reports onLine 1; linking is
			// stopped before binding starts.
			case 23:
				linkstop();
				bindDevice();
				break;
			default:
				break;
			}
		}
	}
	

	private void bindDevice() {
		// Without a reported device or serial there is nothing to bind, so the screen ends through
		// the failure message.
		if(smartDevice==null||smartDevice.devSerial==null){
			handler.sendEmptyMessage(1);
			return;
		}
		sdk.bindDevice("麓鸟智能插座",smartDevice.devSerial, new ResponseMethod<Object>(){
			@Override
			public void success(int retCode, Object retObject) {
				if(retCode==0){
					handler.sendEmptyMessage(2);
				}else{
					if(BIND_DEVICE<3){
						handler.sendEmptyMessage(3);
					}else{
						handler.sendEmptyMessage(1);
					}
					
				}
			}

			@Override
			public void failure(int retCode) {
				if(BIND_DEVICE<3){
					handler.sendEmptyMessage(3);
				}else{
					// After the retries run out, the SDK's own code is posted, so the default
					// branch shows its message unless that code equals 0 to 3.
					handler.sendEmptyMessage(retCode);
				}
			}
		});
	}

	

	private void initHead() {
		title_text.setText(R.string.smart_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
	}

	@Override
	public void addEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_device_cancel:
			stopTimer();
			finish();
			break;
		case R.id.left_text:
			stopTimer();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}


	@Override
	protected void onResume() {
        super.onResume();
        startTimer();
        animDrawable.start();
        // Runs on every resume, so coming back to this screen starts a new configuration alongside
        // the new timer.
        akeyConfigurationStart();
	    };
	
	public void akeyConfigurationStart(){
		showProgressDialog(null);
		 // The empty string and 5 go to link_start unchanged; success is forwarded as funId 19,
		 // which callback does not act on.
		 deviceSDK.link_start(ssid,pwd,"", 5, new ResponseMethod<Object>(){
				@Override
				public void success(int retCode, Object retObject) {
					sendMessage(19, retCode, retObject);
				}
				@Override
				public void failure(int retCode) {
					handler.sendEmptyMessage(retCode);
				}
			},new ConfigResponseDevice() {
				@Override
				public void onConfiging(SmartDevice device) {
					smartDevice=device;
					if(smartDevice.onLine==1){
						sendMessage(23, 0, null);
					}
				}
			} );
	}
	
	
	private void linkstop(){
		showProgressDialog(null);
		deviceSDK.link_stop(new ResponseMethod<Object>(){
			@Override
			public void success(int retCode, Object retObject) {
				Log.d("linkstop", "停止配置成功!");
			}
			@Override
			public void failure(int retCode) {
				
			}
		});
	}
	
	private Timer timer;
	private TimerTask task;

	
	/**
	 * Cancels any earlier timer first so that only one runs. The first tick fires at once and then
	 * every 900 ms, so starting from zero, times reaches 100 after about 89 seconds.
	 */
	private void startTimer(){
		if(timer!=null){
			timer.cancel();
		}
		timer=new Timer();
		task=new TimerTask() {
			@Override
			public void run() {
				times++;
				// Reaching exactly 100 ends in failure, and that tick posts no progress update.
				if(times==100){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(0);
				}
			}
		};
		timer.schedule(task, 0,900);
	}
	
	private void stopTimer(){
		Log.d("onDestroy", "停止配置");
		linkstop();
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(task!=null){
			task.cancel();
			task=null;
		}
        
	}
	
   @Override
   protected void onDestroy() {
	super.onDestroy();
	// stopTimer sets both fields to null, so this check skips a second stop when a handler branch
	// or a click has already ended the timer.
	if(timer!=null&&task!=null){
	   stopTimer();
	}
	
}
}
