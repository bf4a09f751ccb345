/*
 * Lets the user pick an infrared device's type, brand and model, then opens a control screen for
 * that choice. Each pick launches SearchDevModelActivity for a result, and onActivityResult stores
 * the answer in a static field and writes it into a label. The three label texts decide what
 * counts as chosen, because sendCommand and sendCMD re-read them and compare them with fixed
 * literals and with emptiness. A brand needs a type first, and a model needs both. On confirm, a
 * type id of 99 opens AirClearControlUseActivity and any other id opens
 * InfraredControlUseActivity, passing the appliance and all three choices.
 */
package com.ixralin.app.infrared.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.airclear.activity.AirClearControlUseActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.model.DevBrand;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.infrared.model.DevType;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

public class InfraredControlActivity extends LibNewActivity {

	/**
	 * Set by each initView() to the newest instance; cleared when that instance is destroyed.
	 */
	public static InfraredControlActivity instanse = null;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	/**
	 * Through the click attribute, taps on this view reach onClick below, as with every injected
	 * view that declares click.
	 */
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;

	@ViewInject(id = R.id.infrared_control_layout)
	private LinearLayout infrared_control_layout;

	@ViewInject(id = R.id.infrared_control_devtype_edit)
	private TextView infrared_control_devtype_edit;

	@ViewInject(id = R.id.infrared_control_devtype_layout, click = "onClick")
	private RelativeLayout infrared_control_devtype_layout;

	@ViewInject(id = R.id.infrared_control_devtype_input)
	private ImageView infrared_control_devtype_input;

	@ViewInject(id = R.id.infrared_control_devbrand_edit)
	private TextView infrared_control_devbrand_edit;

	@ViewInject(id = R.id.infrared_control_devbrand_layout, click = "onClick")
	private RelativeLayout infrared_control_devbrand_layout;

	@ViewInject(id = R.id.infrared_control_devbrand_input)
	private ImageView infrared_control_devbrand_input;

	@ViewInject(id = R.id.infrared_control_devmodel_edit)
	private TextView infrared_control_devmodel_edit;

	@ViewInject(id = R.id.infrared_control_devmodel_layout, click = "onClick")
	private RelativeLayout infrared_control_devmodel_layout;

	@ViewInject(id = R.id.infrared_control_devmodel_input)
	private ImageView infrared_control_devmodel_input;

	@ViewInject(id = R.id.about_isoff_layout)
	private LinearLayout about_isoff_layout;

	@ViewInject(id = R.id.about_cancel_text, click = "onClick")
	private Button about_cancel_text;

	@ViewInject(id = R.id.about_ok_text, click = "onClick")
	private Button about_ok_text;

	/**
	 * This one request code is used for all three selection launches, and the result code tells
	 * which selection came back.
	 */
	public int searchDeviceCode = 1012;

	String devTypeStr = "";
	String devBrandStr = "";
	String devModelStr = "";

	/**
	 * These are static, so they persist across instances and are not reset in initView or
	 * onDestroy.
	 */
	public static SmartAppliance appliance;
	public static DevType devType;
	public static DevBrand devBrand;
	public static DevModel devModel;

	static final String tag = "IfraredControlActivity";

	@Override
	public int getContentViewId() {
		return R.layout.activity_add_infrared_control;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	protected void initView() {
		initHead();

		instanse = this;

		// The appliance passed into this activity is forwarded as "extar_data" to every screen it
		// starts.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public void addEvent() {

	}

	private void initHead() {
		// Both sendCommand and sendCMD later read these label texts back to judge what has been
		// selected.
		title_text.setText(R.string.infrared_control_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		infrared_control_devtype_edit.setText(R.string.infrared_control_devtype);
		infrared_control_devbrand_edit.setText(R.string.infrared_control_devbrand);
		infrared_control_devmodel_edit.setText(R.string.infrared_control_devmodel);
	}

	@Override
	public void onClick(View v) {
		// The three row layouts map to selection steps "1", "2" and "3", and both cancel and back
		// finish the screen.
		switch (v.getId()) {
		case R.id.infrared_control_devtype_layout:
			sendCommand("1");
			break;
		case R.id.infrared_control_devbrand_layout:
			sendCommand("2");
			break;
		case R.id.infrared_control_devmodel_layout:
			sendCommand("3");
			break;
		case R.id.about_cancel_text:
			finish();
			break;
		case R.id.about_ok_text:
			sendCMD();
			break;
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		default:
			break;
		}

	}

	public void sendCMD()
	{
		devTypeStr = infrared_control_devtype_edit.getText().toString().trim();
		devBrandStr = infrared_control_devbrand_edit.getText().toString().trim();
		devModelStr = infrared_control_devmodel_edit.getText().toString().trim();

		// The checks run in the order type, brand, model, and the first one that fails shows a
		// message and starts nothing.
		if (devTypeStr.equals("设备类型") || StringUtil.isEmpty(devTypeStr))
		{
			showMsg("请选择类型");
		} else if (devBrandStr.equals("设备品牌") || StringUtil.isEmpty(devBrandStr))
		{
			showMsg("请选择品牌");
		} else if (devModelStr.equals("设备型号") || StringUtil.isEmpty(devModelStr))
		{
			showMsg("请选择型号");
		} else
		{
			Intent intent;
			// A type id of 99 sends the user to the air-cleaner screen, and any other id sends
			// them to the generic infrared screen.
			if(devType.getDevTypeId() == 99)
			{
				intent = new Intent(this, AirClearControlUseActivity.class);  
			}else
			{
				intent = new Intent(this, InfraredControlUseActivity.class);  
			}
			intent.putExtra("extar_data", appliance);
			intent.putExtra("devType", devType);
			intent.putExtra("devBrand", devBrand);
			intent.putExtra("devModel", devModel);
			startActivity(intent);
		}

	}

	/**
	 * Step "1" has no precondition and step "2" needs a type. Step "3" needs a type and a brand
	 * and also attaches devType and devBrand. For example, a call with "3" and an empty brand
	 * label shows the brand message and returns.
	 */
	public void sendCommand(String type) {
		devTypeStr = infrared_control_devtype_edit.getText().toString().trim();
		devBrandStr = infrared_control_devbrand_edit.getText().toString().trim();
		devModelStr = infrared_control_devmodel_edit.getText().toString().trim();

		Intent intent = new Intent(this, SearchDevModelActivity.class);
		intent.putExtra("extar_data", appliance);

		if( type.equals("2"))//选择品牌
		{
			if (devTypeStr.equals("设备类型") || StringUtil.isEmpty(devTypeStr)) {
				showMsg("请选择类型");
				return;
			}
		}
		
		if(type.equals("3"))//选择型号
		{
			if (devTypeStr.equals("设备类型") || StringUtil.isEmpty(devTypeStr)) {
				showMsg("请选择类型");
				return;
			} else if (devBrandStr.equals("设备品牌") || StringUtil.isEmpty(devBrandStr)) {
				showMsg("请选择品牌");
				return;
			} else {
				intent.putExtra("devType", devType);
				intent.putExtra("devBrand", devBrand);
			}
		}

		
		// The step string tells the search screen what to list, and the result codes 1 to 3 that
		// come back match these steps.
		intent.putExtra("extar_string", type);
		startActivityForResult(intent,  searchDeviceCode);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null result intent, or any other request code, leaves the choices and labels
		// unchanged.
		if (requestCode == searchDeviceCode && data != null)
		{
			// A new type resets the model label but keeps the brand label, and a new brand also
			// resets the model label.
			if (resultCode == 1) {// 返回设备类型
				devType = (DevType) data.getSerializableExtra("choiceData");
				infrared_control_devtype_edit.setText(devType.getDevTypeName() + "");
				infrared_control_devmodel_edit.setText(R.string.infrared_control_devmodel);
				

			} else if (resultCode == 2) {// 返回设备品牌
				devBrand = (DevBrand) data.getSerializableExtra("choiceData");
				infrared_control_devbrand_edit.setText(devBrand.getDevBrandName() + "");
				infrared_control_devmodel_edit.setText(R.string.infrared_control_devmodel);

			} else if (resultCode == 3) {// 型号
				devModel = (DevModel) data.getSerializableExtra("choiceData");
				// The model label shows the controller id instead of a name.
				infrared_control_devmodel_edit.setText(devModel.getController_id() + "");
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so destroying an older instance does
		// not erase a newer one's registration.
		if (instanse == this) {
			instanse = null;
		}
		super.onDestroy();
	}

}
