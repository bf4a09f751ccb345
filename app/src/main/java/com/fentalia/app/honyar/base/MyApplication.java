package com.fentalia.app.honyar.base;

import android.app.Application;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.media.push.MediaServerPushService;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.push.DLPush;
import com.ixralin.tools.LogUtil;
import com.ixralin.tools.ScreenUtil;

import java.io.File;

/**
 * The application: holds the cloud SDK and opens its server connection before any screen calls
 * it (the connect task is queued ahead of the first request); starts the push service, whose
 * token and ids the welcome and login screens register with the cloud.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** The SDK of the vendor cloud; the api classes cast it to FentaLiaServiceSDK. */
    public FentaLiaSDK sdk;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Common.AppAddress = getString(R.string.cloud_url);
        Common.AppId = getString(R.string.cloud_app_id);
        Common.AppKey = getString(R.string.cloud_app_key);
        Common.DEVICE_SCREEN_WIDTH = ScreenUtil.getScreenWidth(this);
        new File(Common.getPluginDir()).mkdirs();

        DLPush.get().setPushAppParameter(R.mipmap.main_icon_media, R.mipmap.main_icon_media, getString(R.string.app_name),
                getString(R.string.push_address), getResources().getInteger(R.integer.push_port),
                getString(R.string.push_app_id), getString(R.string.push_corp_id), getString(R.string.push_key));
        DLPush.get().openPush(this, MediaServerPushService.class);

        sdk = FentaLiaSDKManager.getFentaLiaSDK(this, FentaLiaSDKManager.SDK_TYPE.DELANSDK_TYPE);
        sdk.connect(Common.AppAddress, Common.AppId, Common.AppKey, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object o) {
                LogUtil.e("MyApplication", "connected to " + Common.AppAddress);
            }

            @Override
            public void failure(int code) {
                LogUtil.e("MyApplication", "connect failed: " + code);
            }
        });
    }
}
