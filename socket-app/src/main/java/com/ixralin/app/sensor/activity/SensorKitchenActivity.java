/*
 * Shows a kitchen sensor's CO reading and whether its gas alarm is raised, refreshed on each
 * resume and by pull to refresh. Both paths call querySensro, which packs a query command from the
 * shared KitchenSensor and sends it to the device through sdk.devStateControl. A reply that parses
 * with state 0 posts message 0x38. callback always stops the refresh spinner, and only for funId
 * 0x38 with errCode 0 does it copy the sensor's fields into the two text views.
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
import com.ixralin.protocol.honyar.KitchenSensor;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 感应厨房界面
 */
public class SensorKitchenActivity extends LibNewActivity {
	static final String tag="SensorKitchenActivity";
	/**
	 * Extra passed to SensroMoreActivity when the more button is tapped.
	 */
	public static final String KITCHEN_ACTIVITY = "SensroKitChenLincharActivity";
	/**
	 * Static; each reply is parsed into it by parseData, and initDatas reads it.
	 */
	public static KitchenSensor sensor;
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
	@ViewInject(id =R.id.text_value_gas)
	private TextView textGas;
	@ViewInject(id =R.id.text_co_value)
	private TextView textCo;
	@ViewInject(id =R.id.layout_gas,click="onClick")
	private RelativeLayout layoutGas;
	@ViewInject(id =R.id.layout_co,click="onClick")
	private RelativeLayout layoutCo;
	@ViewInject(id=R.id.ganged_root_layout,click="onClick")
	private LinearLayout ganged_root_layout;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			this.finish();
			break;
		case com.ixralin.FentaLiaSDK.R.id.right_text:
			goActicity(SensroMoreActivity.class,KITCHEN_ACTIVITY);
			break;
		default:
			break;
		}

	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		swipeLayout.setRefreshing(false);
		if(errCode==0){
			switch(funId){
			// Other function ids and any nonzero errCode leave the shown values unchanged.
			case 0x38://查询返回
				initDatas();
				break;
			}
		}
	}
	private void initDatas(){
		textCo.setText(sensor.co+"");
		// Any gasAlarm value other than 1 is shown as passing.
		if(sensor.gasAlarm==1){//报警			
			textGas.setText("报警");			
		}else{
			textGas.setText("合格");	
		
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_sensor_kitchen;
	}

	@Override
	protected void initView() {
		initHead();
		// querySensro dereferences sensor, so a query works only once this line has run.
		sensor=new KitchenSensor();
		appliance = (SmartAppliance) getInActivitySerValue();
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				querySensro();
			}
		});
	}
	private void querySensro() {
		byte[] cmd = sensor.packageQueryData();
		sendFunction(0x38, cmd);		
	}
	private void sendFunction(int type, byte[] cmd) {
		// Without an appliance no command is sent and no progress dialog is shown.
		if (appliance == null) {			
			showMsg("设备无效");
			return;
		}
		// Both serials are passed twice: as arguments and again inside this query-string
		// parameter.
		String param = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
		showProgressDialog("执行中…");
		sdk.devStateControl(appliance.devParent, appliance.devSerial, param, cmd, (ResponseMethod) new ResponseMethod<ResponseObject>(){
			@Override
			public void success(int homeId, ResponseObject object){	
				// parseData updates sensor from the reply bytes. Only state 0 posts the message,
				// and the errCode callback then sees is the homeId given to success.
				int state=sensor.parseData(object.retData);
				if(state==0){
					sendMessage(type, homeId, null);
				}else{					
					// A nonzero parse state only dismisses the dialog, and the shown values stay
					// as they were.
					cancelProgressDialog();
				}
			}

			@Override
			public void failure(int errorCode){
				// The failure code reaches callback, which stops the spinner but skips initDatas
				// whenever the code is nonzero.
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
	protected void onResume(){
		super.onResume();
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
