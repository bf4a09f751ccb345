/*
 * Runs Wi-Fi provisioning of a camera and then binds it to the account, with every step sharing
 * static state. call starts a one-second countdown, sets the state to configuring, starts polling
 * whether the device is online, and hands the SSID and password to LCOpenSDK_ConfigWifi. When the
 * SDK reports completion or a poll finds the device online, provisioning stops and bindDevice
 * runs. bindDevice retries every five seconds until it succeeds. The countdown task shuts down all
 * three executors once it sees BIND_SUCCESS, and resetConfig does the same from outside.
 */
package com.fentalia.app.honyar.api.media;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.MyApplication;
import com.fentalia.app.honyar.media.bean.CheckOnlineBean;
import com.fentalia.app.honyar.media.bean.MediaBaseBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * smartConfig配置摄像头
 */
public class ApiSmartConfigMedia extends BaseApi {
    /**
     * Runs the countdown task; a new executor is made on each startTimer.
     */
    private static ScheduledExecutorService schedule;
    /**
     * Holds the pending five-second bind retry.
     */
    private static ScheduledExecutorService bindTimer;
    private static ScheduledExecutorService checkOnlineTimer;
    /**
     * Ticks since startTimer; the task posts 100 minus this value.
     */
    private static int time;
    private static String currentDeviceSn = "";

    private static final int CONFIG_ING = 10001;
    private static final int BIND_DEVICE = 10002;
    private static final int BIND_SUCCESS = 10003;
    private static final int STATE_DEFAULT = 0;

    /**
     * Moves from STATE_DEFAULT to CONFIG_ING to BIND_DEVICE to BIND_SUCCESS. stopTimer sets it
     * back to STATE_DEFAULT, and checkOnline and bindDevice return in that state without sending.
     */
    private static int currentState = STATE_DEFAULT;

    /**
     * Each run posts timeLeft = 100 - time and then increments time, so the first tick posts 100,
     * the second 99, and so on.
     */
    private static Runnable task = new Runnable() {
        @Override
        public void run() {
            Log.e("task", time + "," + currentState);
            //传递倒计时
            EventBus.getDefault().post(new TimerEvent(100 - (time++), currentState));
            //绑定成功后就停止计时
            if (currentState == BIND_SUCCESS) {
                // The event is posted first, so subscribers see BIND_SUCCESS once. stopTimer then
                // resets the state to STATE_DEFAULT.
                stopTimer();
            }
        }
    };

    //reset
    public static void resetConfig() {
        // stopTimer shuts down all three executors and sets STATE_DEFAULT, so a callback that
        // arrives later finds the default state and sends nothing.
        LCOpenSDK_ConfigWifi.configWifiStop();
        currentDeviceSn = "";
        stopTimer();
    }

    private static void startTimer() {
        // Shutting down the old executors first keeps a repeated call from leaving two countdowns
        // running. It also resets time to 0 and the state to STATE_DEFAULT.
        stopTimer();
        schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.scheduleAtFixedRate(task, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private static void stopTimer() {
        currentState = STATE_DEFAULT;
        time = 0;
        if (schedule != null) {
            schedule.shutdownNow();
            schedule = null;
        }
        if (bindTimer != null) {
            bindTimer.shutdownNow();
            bindTimer = null;
        }

        if (checkOnlineTimer != null) {
            checkOnlineTimer.shutdownNow();
            checkOnlineTimer = null;
        }
    }

    public static void call(String ssid, String password, String deviceSn){
        if (TextUtils.isEmpty(ssid)) {
            EventBus.getDefault().post(new ObtainAsyncBindDeviceKeyEvent("请连接wifi"));
            return;
        }
        // A password of 65 or more characters is rejected before any timer starts.
        if (password.length() > 64) {
            EventBus.getDefault().post(new ObtainAsyncBindDeviceKeyEvent("wifi密码长度不超过64位"));
            return;
        }
        // startTimer resets the state. CONFIG_ING must therefore be set after it and before
        // checkOnline, whose guard returns at once in STATE_DEFAULT.
        startTimer();
        currentDeviceSn = deviceSn;
        currentState = CONFIG_ING;
        checkOnline();
        // getWifiCapabilities returns null when the phone is not connected to this SSID or no scan
        // result matches.
        LCOpenSDK_ConfigWifi.configWifiStart(currentDeviceSn, ssid, password, getWifiCapabilities(ssid), new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 1000: 配置成功
                if (msg.what == 1000) {
                    Log.wtf("LCOpenSDK_ConfigWifi", "配置成功");
                    // Provisioning is stopped before binding starts.
                    LCOpenSDK_ConfigWifi.configWifiStop();
                    bindDevice();
                }
                return true;
            }
        }));
    }

    private static void checkOnline(){
        // Polling stops once binding has begun or the flow was reset.
        if (currentState == BIND_DEVICE || currentState == STATE_DEFAULT)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", currentDeviceSn);
        getSdk().commonSend("/video/option", "deviceOnline", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                MediaBaseBean<CheckOnlineBean> baseBean = JSON.parseObject(new String(responseObject.retData), new TypeReference<MediaBaseBean<CheckOnlineBean>>() {});
                // An onLine value of "0" means offline and schedules another poll in two seconds.
                // Any other value counts as online, but it starts binding only while the state is
                // still CONFIG_ING.
                if (baseBean.getResult().getData().getOnLine().equals("0")) {
                    checkOnLineDelay();
                    Log.wtf("checkOnline", "离线");
                } else if (currentState == CONFIG_ING) {
                    Log.wtf("checkOnline", "设备在线");
                    LCOpenSDK_ConfigWifi.configWifiStop();
                    bindDevice();
                }
            }

            @Override
            public void failure(int errorCode) {
                Log.wtf("checkOnline", "" + errorCode);
                // A failed poll is retried on the same two-second delay, so polling continues
                // until the state changes.
                checkOnLineDelay();
            }
        });
    }

    public static void checkOnLineDelay(){
        // A new executor is created for each poll and the previous one is shut down. The field
        // holds only the latest one, which is the one stopTimer shuts down.
        checkOnlineTimer = scheduleOnce(checkOnlineTimer, 2000, new Runnable() {
            @Override
            public void run() {
                checkOnline();
            }
        });
    }

    /**
     * 绑定摄像头
     */
    private static void bindDevice() {
        // The guard skips the request after a success or a reset. In BIND_DEVICE it goes ahead,
        // which lets the five-second retry send the request again.
        if (currentState == BIND_SUCCESS || currentState == STATE_DEFAULT)
            return;
        Log.e("bindDevice", "绑定" + currentDeviceSn);
        currentState = BIND_DEVICE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("devSN", currentDeviceSn);
        // The default name is the prefix plus the serial's last four characters. For example,
        // serial "AB123456" gives "摄像头_3456". The serial must be at least four characters long.
        params.put("name", "摄像头_" + currentDeviceSn.substring(currentDeviceSn.length() - 4, currentDeviceSn.length()));
        params.put("com_id", "4141");
        params.put("type", "121");
        params.put("ip", "");
        params.put("code", "0");
        getSdk().commonSend("/video/option", "BindDev", "", params, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int resultCode, ResponseObject responseObject) {
                Log.wtf("bindDevice:", "綁定成功");
                // The countdown task sees this state on its next tick and stops all timers.
                currentState = BIND_SUCCESS;
                // Posted sticky, so a subscriber that registers later still receives the latest
                // bind result.
                EventBus.getDefault().postSticky(new BindDeviceEvent(resultCode, "绑定成功"));
            }

            @Override
            public void failure(int errorCode) {
                Log.e("task_bind", "绑定失败" + errorCode);
                //5秒后重新绑定
                bindTimer = scheduleOnce(bindTimer, 5000, new Runnable() {
                    @Override
                    public void run() {
                        bindDevice();
                    }
                });
            }
        });
    }

    private static String getWifiCapabilities(String ssid) {
        ScanResult scanResult = null;
        // "wifi" is the value of Context.WIFI_SERVICE.
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService("wifi");
        if (null != wifiManager) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (null != wifiInfo && wifiInfo.getSSID() != null) {
                // Android can wrap the SSID in double quotes, so the quotes are stripped before
                // comparing. Capabilities are looked up only when the phone is connected to the
                // requested SSID.
                if (wifiInfo.getSSID().replaceAll("\"", "").equals(ssid)) {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (null != scanResults) {
                        for (ScanResult scanResultItem : scanResults) {
                            // The first scan result with a matching SSID is used.
                            if (scanResultItem.SSID.replaceAll("\"", "").equals(ssid)) {
                                scanResult = scanResultItem;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The capabilities string describes the network's security settings; null when nothing
        // matched.
        return null != scanResult ? scanResult.capabilities : null;
    }
    /**
     * Reads the shared state. Once the countdown has stopped after a successful bind, this returns
     * STATE_DEFAULT.
     */
    public static int getCurrentState() {
        return currentState;
    }

    public static class TimerEvent{
        //绑定设备倒计时
        private int timeLeft;
        private int currentState;

        TimerEvent(int timeLeft, int currentState) {
            this.timeLeft = timeLeft;
            this.currentState = currentState;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        /**
         * The raw state constant, for callers that compare codes rather than display text.
         */
        public int getCurrentIntState() {
            return currentState;
        }

        public String getCurrentState() {
            // BIND_SUCCESS and STATE_DEFAULT both get the configuring text.
            switch (currentState) {
                case CONFIG_ING:
                    return "正在进行配置...";
                case BIND_DEVICE:
                    return "正在绑定设备...";
                default:
                    return "正在进行配置...";
            }
        }
    }

    public static class BindDeviceEvent extends BaseEvent{
        BindDeviceEvent(int resultCode, String describe) {
            super(resultCode);
            // The success text is stored in the inherited errorDescribe field.
            this.errorDescribe = describe;
        }
    }

    /**
     * Carries the input-check messages from call, posted before any timer or request starts.
     */
    private static class ObtainAsyncBindDeviceKeyEvent extends BaseEvent{

        ObtainAsyncBindDeviceKeyEvent(String errorStr) {
            super(errorStr);
        }
    }
}
