/*
 * Shows the sensor report layout with a white title, takes the appliance passed in, and on every
 * resume packs a query from a LivingRoom and sends it through sdk.send. The reply is parsed by the
 * LivingRoom. A zero parse result is reported under request id 56, while a non-zero one only
 * closes the progress dialog. initeData fills the axis and data list fields with fixed labels and
 * sample values.
 */
package com.ixralin.app.sensor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SensroLincharActivitys extends LibNewActivity {

	static final String tag = SensroLincharActivity.class.getSimpleName();

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text, click = "onClick")
	private TextView right_text;

	@ViewInject(id = R.id.re_lineChar)
	private LinearLayout re_lineChar; // 显示不同数据的折线图
	@ViewInject(id = R.id.warm_suggest_layout)
	private LinearLayout warm_suggest_layout;
	@ViewInject(id = R.id.warm_suggest_img)
	private ImageView warm_suggest_img;
	@ViewInject(id = R.id.warm_suggest_desc)
	private TextView warm_suggest_desc; // 温馨建议
	@ViewInject(id = R.id.ganged_bottom_layout)
	private LinearLayout ganged_bottom_layout;
	@ViewInject(id = R.id.ganged_device_desc_layout)
	private LinearLayout ganged_device_desc_layout;
	@ViewInject(id = R.id.ganged_airclear_txt)
	private TextView ganged_airclear_txt;
	@ViewInject(id = R.id.ganged_next_img, click = "onClick")
	private ImageView ganged_next_img;
	@ViewInject(id = R.id.ganged_device_layout)
	private RelativeLayout ganged_device_layout;
	@ViewInject(id = R.id.ganged_device_left, click = "onClick")
	private ImageView ganged_device_left;
	@ViewInject(id = R.id.ganged_device_text)
	private TextView ganged_device_text;
	@ViewInject(id = R.id.ganged_device_right, click = "onClick")
	private ImageView ganged_device_right;

	private List<Double> data; // 数据
	private List<Integer> yRawData; // Y轴标签
	private List<String> xRawData; // X轴标签
	/**
	 * These static fields are shared by every instance; appliance is set in initHead and lroom in
	 * initView.
	 */
	public static SmartAppliance appliance;
	public static LivingRoom lroom;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Only request 56 with errCode 0 reaches initDatas; all other responses are ignored here.
		if (errCode == 0) {
			switch (funId) {
			case 56:
				initDatas();
				break;
			}
		}
	}

	private void initDatas() {

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_sensor_reportform;
	}

	@Override
	protected void initView() {
		// initHead runs first so appliance is set, and lroom is created before onResume sends the
		// first query.
		initHead();
		initeData();
		lroom = new LivingRoom();
	}

	/**
	 * 查询
	 **/
	private void querySensro() {
		byte[] data = lroom.packageQueryData();
		sendFunction(56, data);
	}

	private void sendFunction(final int type, byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
		showProgressDialog("执行中…");
		sdk.send(0, data, params, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(final int retCode, ResponseObject resObject) {
				// A zero parse result sends the server's retCode, not the parse result, as
				// errCode; a non-zero result only closes the progress dialog and sends no message.
				int result = lroom.parseData(resObject.retData);
				if (result == 0) {
					sendMessage(type, retCode, null);
				} else {
					cancelProgressDialog();
				}
			}

			@Override
			public void failure(int reCod) {
				// callback acts only on errCode 0, so a non-zero failure code reported here is
				// ignored there.
				sendMessage(type, reCod, null);
			}
		});
	}

	@Override
	public void addEvent() {

	}

	private void initeData() {
		data = new ArrayList<Double>();
		yRawData = new ArrayList<Integer>();
		xRawData = new ArrayList<String>();

		// Five y labels from top to bottom, parsed to integers below.
		String[] yLable = new String[] { "50", "40", "30", "20", "0" };
		
		// Eight x labels, the first left blank, pairing one for one with the eight sample values
		// in datas.
		String[] xLable =new String[]{"","00:30","01:00","01:30","02:00","02:30","03:00","03:30"};

		String[] datas = new String[] { "11.5", "20.0", "16.60", "23.08", "47.32", "50.0", "35.0", "15.0" };

		int[] colour = new int[] { Color.rgb(252, 77, 12), Color.rgb(207, 239, 27), Color.rgb(0, 114, 220), Color.rgb(0, 242, 0), Color.rgb(0, 242, 0) };

		for (int i = 0; i < yLable.length; i++) {
			yRawData.add(Integer.parseInt(yLable[i]));
		}

		for (int i = 0; i < xLable.length; i++) {
			xRawData.add(xLable[i]);
		}

		for (int i = 0; i < datas.length; i++) {
			data.add(Double.valueOf(datas[i]));
		}

		// Clears the chart container; the lists filled above stay in the fields.
		re_lineChar.removeAllViews();
	}

	// 初始化头部
	private void initHead() {
		title_text.setTextColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.sensor_linchar_title);

		// Resource 0 removes the left button's background; no icon is set on the right button
		// here.
		left_text.setBackgroundResource(0);
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends query 56 on every resume, which needs initView to have created lroom and set
		// appliance.
		querySensro();
	}
}
