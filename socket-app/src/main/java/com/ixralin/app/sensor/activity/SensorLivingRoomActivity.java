/*
 * Shows the living-room sensor's four readings, each with a prompt chosen by value band, and opens
 * a chart page when a reading is tapped. initView loads the prompt arrays, creates lroom and reads
 * the appliance passed by the caller. onResume and pull-to-refresh both call querySensro, which
 * builds a query from lroom and sends it through sdk.devStateControl. A successful parse fills
 * lroom and posts message 0x38. callback then stops the spinner and, when the code is 0, writes
 * the values and prompts through initDatas and setPrompt.
 */
package com.ixralin.app.sensor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 感应客厅界面
 */
public class SensorLivingRoomActivity extends LibNewActivity {
	/**
	 * Shows the living-room sensor's PM2.5, VOC, temperature and humidity with a prompt for each.
	 * Tapping a reading opens its chart.
	 */
	static final String tag="SensorLivingRoomActivity";
	/**
	 * Passed to SensroMoreActivity as the string value when right_text is tapped.
	 */
	public static final String LIVING_ROOM_ACTIVITY = "SensroLincharActivity";
	/**
	 * Static, so every instance of this activity shares one LivingRoom, and each initView replaces
	 * it. parseData writes into it and initDatas and setPrompt read from it.
	 */
	public static LivingRoom lroom;
	public static SmartAppliance appliance;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;
	@ViewInject(id =R.id.swipeLayout)
	private SwipeRefreshLayout swipeLayout;
	@ViewInject(id =R.id.text_value_pm25)
	private TextView textPm25;
	@ViewInject(id =R.id.text_voc_value)
	private TextView textVoc;
	@ViewInject(id =R.id.text_tmp_value)
	private TextView textTmp;	
	@ViewInject(id =R.id.text_prompt_tmp)
	private TextView textPromptTmp;
	@ViewInject(id =R.id.text_hum_value)
	private TextView textHum;	
	@ViewInject(id =R.id.text_prompt_pm25)
	private TextView textPromptPm25;
	@ViewInject(id =R.id.layout_pm25,click="onClick")
	private RelativeLayout layoutPm25;
	@ViewInject(id =R.id.layout_voc,click="onClick")
	private RelativeLayout layoutVoc;
	@ViewInject(id =R.id.layout_tmp,click="onClick")
	private RelativeLayout layoutTmp;
	@ViewInject(id =R.id.layout_hum,click="onClick")
	private RelativeLayout layoutHum;
	@ViewInject(id =R.id.text_prompt_hum)
	private TextView textPromptHum;
	@ViewInject(id =R.id.text_prompt_voc)
	private TextView textPromptVoc;
	@ViewInject(id=R.id.ganged_root_layout,click="onClick")
	private LinearLayout ganged_root_layout;
	/**
	 * Indexed by setPrompt's value bands. The PM2.5 and temperature arrays need at least four
	 * entries, and the VOC and humidity arrays at least three.
	 */
	String[] arrayPromptPm25;
	String[] arrayPromptVoc;
	String[] arrayPromptTmp;
	String[] arrayPromptHum;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			this.finish();
			break;
		case com.ixralin.FentaLiaSDK.R.id.right_text:
			// Only the identifier string is passed here, not the appliance that the chart taps
			// hand on.
			goActicity(SensroMoreActivity.class,SensorLivingRoomActivity.LIVING_ROOM_ACTIVITY);
			break;
		case R.id.layout_pm25:
			// "0" to "3" is the page index that SensorChartActivity parses. The order is PM2.5,
			// VOC, temperature, humidity, matching its gasName.
			goActicity(SensorChartActivity.class,"0",appliance);
			break;
		case R.id.layout_voc:
			goActicity(SensorChartActivity.class,"1",appliance);			
			break;
		case R.id.layout_tmp:
			goActicity(SensorChartActivity.class,"2",appliance);
			break;
		case R.id.layout_hum:
			goActicity(SensorChartActivity.class,"3",appliance);
			break;
		default:
			break;
		}

	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Stops the refresh spinner on every result. Only a 0x38 reply with errCode 0 updates the
		// values.
		swipeLayout.setRefreshing(false);
		// Any funId other than 0x38 is ignored even on success.
		if(errCode==0){
			switch(funId){
			case 0x38://查询返回
				initDatas();
				break;
			}
		}
	}
	private void initDatas(){
		// Appending "" turns each numeric field into its decimal text.
		textPm25.setText(lroom.pm2_5+"");
		textVoc.setText(lroom.voc+"");
		textTmp.setText(lroom.temprature+"");
		textHum.setText(lroom.humidity+"");		
		setPrompt();
	}
	/**设置提示语**/
	private void setPrompt(){
		// Each band's upper bound is exclusive. For example, pm2_5 of 80 fails the checks against
		// 35 and 75 but passes the one against 150, so prompt index 2 is shown, while exactly 35
		// falls into index 1.
		if(lroom.pm2_5<35){
			textPromptPm25.setText(arrayPromptPm25[0]);
		}else if(lroom.pm2_5<75){
			textPromptPm25.setText(arrayPromptPm25[1]);
		}else if(lroom.pm2_5<150){
			textPromptPm25.setText(arrayPromptPm25[2]);
		}else{
			textPromptPm25.setText(arrayPromptPm25[3]);
		}
		
		// voc of 150 is not below 100 but is below 200, giving index 1. Anything from 200 up gives
		// index 2.
		if(lroom.voc<100){
			textPromptVoc.setText(arrayPromptVoc[0]);
		}else if(lroom.voc<200){
			textPromptVoc.setText(arrayPromptVoc[1]);
		}else{
			textPromptVoc.setText(arrayPromptVoc[2]);
		}
		
		// temprature of 17 fails the check against 17 and passes the one against 29, so it shows
		// index 2. Values below 10 show index 0.
		if(lroom.temprature<10){
			textPromptTmp.setText(arrayPromptTmp[0]);
		}else if(lroom.temprature<17){
			textPromptTmp.setText(arrayPromptTmp[1]);
		}else if(lroom.temprature<29){
			textPromptTmp.setText(arrayPromptTmp[2]);
		}else{
			textPromptTmp.setText(arrayPromptTmp[3]);
		}
		
		// humidity of exactly 68 reaches the last branch and shows index 2.
		if(lroom.humidity<35){
			textPromptHum.setText(arrayPromptHum[0]);
		}else if(lroom.humidity<68){
			textPromptHum.setText(arrayPromptHum[1]);
		}else{
			textPromptHum.setText(arrayPromptHum[2]);
		}
	}
	@Override
	public int getContentViewId() {
		return R.layout.activity_sensor_living_room;
	}

	@Override
	protected void initView() {
		initHead();
		// The prompt arrays are loaded before any query, so setPrompt never sees them unset.
		arrayPromptPm25=this.getResources().getStringArray(R.array.sensor_pm25_prompt);
		arrayPromptVoc=this.getResources().getStringArray(R.array.sensor_voc_prompt);
		arrayPromptTmp=this.getResources().getStringArray(R.array.sensor_tmp_prompt);
		arrayPromptHum=this.getResources().getStringArray(R.array.sensor_hum_prompt);
		// Must exist before onResume calls querySensro, which packages and parses through it.
		lroom=new LivingRoom();
		// May be null if the caller passed no appliance. sendFunction then shows a message and
		// sends nothing.
		appliance = (SmartAppliance) getInActivitySerValue();
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				querySensro();
			}
		});
	}
	private void querySensro() {
		byte[] cmd = lroom.packageQueryData();
		// 0x38 is the funId that callback matches, so changing it here also needs the case in
		// callback changed.
		sendFunction(0x38, cmd);		
	}
	private void sendFunction(int type, byte[] cmd) {
		// Without an appliance no request is sent and the refresh spinner is left running.
		if (appliance == null) {			
			showMsg("设备无效");
			return;
		}
		// The parent serial goes in as devSN and the appliance's own serial as subSN, the same
		// pair passed as the first two arguments.
		String param = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
		showProgressDialog("执行中…");
		sdk.devStateControl(appliance.devParent, appliance.devSerial, param, cmd, (ResponseMethod) new ResponseMethod<ResponseObject>(){
			@Override
			public void success(int homeId, ResponseObject object){	
				// A state other than 0 posts no message, so neither the values nor the spinner
				// change.
				int state=lroom.parseData(object.retData);
				if(state==0){
					// homeId goes in the same position that failure uses for its error code, so
					// initDatas runs only when it is 0.
					sendMessage(type, homeId, null);
				}else{					
					cancelProgressDialog();
				}
			}

			@Override
			public void failure(int errorCode){
				// An errorCode of 0 would be taken as success by callback, which would then show
				// whatever lroom currently holds.
				sendMessage(type, errorCode, null);
			}
		});
	}
	private void initHead() {
		title_text.setTextColor(Color.argb(204, 0, 0, 0));
		title_text.setText(R.string.sensor_linchar_title);
		left_text.setBackgroundResource(R.drawable.nav_return);
		right_text.setBackgroundResource(R.drawable.nav_more);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-queries on every resume, including the first one right after initView.
		querySensro();
	}
	@Override
	public void addEvent() {
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	
}
