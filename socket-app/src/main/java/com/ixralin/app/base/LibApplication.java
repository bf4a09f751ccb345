package com.ixralin.app.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.infrared.model.Controller;
import com.ixralin.app.infrared.model.DevControlPullParses;
import com.ixralin.app.utility.SdcardTools;
import com.ixralin.base.FentaLiaConstants;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.SharePreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: creates the SDK and connects it to the cloud named by the settings
 * cloud_url, cloud_app_id and cloud_app_key (res/values/settings.xml).
 */
public class LibApplication extends Application {
	public static FentaLiaSDK sdk;
	/** The infrared controllers of the IR store (its ir_store_controller_data_* files). */
	public List<Controller> mControllers = new ArrayList<Controller>();

	@Override
	public void onCreate() {
		super.onCreate();
		sdk = FentaLiaSDKManager.getFentaLiaSDK(this, FentaLiaSDKManager.SDK_TYPE.DELANSDK_TYPE);
		sdk.connect(getString(R.string.cloud_url), getString(R.string.cloud_app_id),
				getString(R.string.cloud_app_key), new ResponseMethod<Object>() {
					@Override
					public void success(int retCode, Object obj) {
						Log.d("LibApplication", "connected");
					}

					@Override
					public void failure(int retCode) {
						Log.e("LibApplication", "connect failed: " + retCode);
					}
				});
		readIrStore(SdcardTools.getSdcardPath() + "Android/data/" + getPackageName() + "/SocketDownload/");
	}

	/** Reads the controllers of the IR store files in the folder (where Upzip unpacks them). */
	public void readIrStore(String dir) {
		List<Controller> controllers = new ArrayList<Controller>();
		for (File file : SdcardTools.getFiles(dir)) {
			List<Controller> read = file.getName().startsWith("ir_store_controller_data_")
					? DevControlPullParses.getControllerFromXmlBySax(this, file.getPath()) : null;
			if (read != null) {
				controllers.addAll(read);
			}
		}
		mControllers = controllers;
	}

	public FentaLiaSDK getSdk() {
		return sdk;
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** True while the SDK holds a login session (it keeps USER_ID at -1 when logged out). */
	public boolean isLogin() {
		return (Integer) SharePreferenceUtil.get(this, FentaLiaConstants.USER_ID, -1) >= 0;
	}
}
