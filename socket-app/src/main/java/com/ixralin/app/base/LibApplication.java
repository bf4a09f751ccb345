package com.ixralin.app.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.base.FentaLiaConstants;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.SharePreferenceUtil;

/**
 * The application: creates the SDK and connects it to the cloud named by the settings
 * cloud_url, cloud_app_id and cloud_app_key (res/values/settings.xml).
 */
public class LibApplication extends Application {
	public static FentaLiaSDK sdk;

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
