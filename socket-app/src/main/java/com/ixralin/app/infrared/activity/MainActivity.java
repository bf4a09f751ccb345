/*
 * Parses a named controller XML file on a background thread to get the local database helper,
 * stored in dbsqLite. It then builds a sample air-conditioner DBControllerBean and logs its
 * controller id and command.
 */
package com.ixralin.app.infrared.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.infrared.model.DevControlPullParse;
import com.ixralin.app.infrared.model.sqlite.DBControllerBean;
import com.ixralin.app.infrared.model.sqlite.DBSQLiteImpl;

public class MainActivity extends Activity{
	private DBSQLiteImpl dbsqLite;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The XML parsing runs off the UI thread, so onCreate returns without waiting for the
		// database to be ready.
		new Thread(){
			@Override
			public void run() {
				super.run();
				DevControlPullParse devControlPullParse = new DevControlPullParse(MainActivity.this);
				//用SAX方式查询xml文件,完成之后得到本地数据库的操作类实例。
				devControlPullParse.setFileName("ir_store_controller_data.xml");
				dbsqLite = devControlPullParse.getControllerFromXmlBySax();
				DBControllerBean dbControllerBean = new DBControllerBean();
				// These sample settings are only logged. The bean is not written to the database
				// here.
				dbControllerBean.setControllerId("7352");
				dbControllerBean.setAcPwr("1");
				dbControllerBean.setAcModel("2");
				dbControllerBean.setAcTemp("25");
				dbControllerBean.setAcWind("0");
				Log.e("liwenming", dbControllerBean.getControllerId()+";"+dbControllerBean.getCmd());
			}
		}.start();
		
	}

}
