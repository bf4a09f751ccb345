/*
 * Drives a router setup as a chain of SDK callbacks: scan for a device, connect to it and log in,
 * push Wi-Fi and WAN settings, connect to the app server, log in the cached user, then bind the
 * device. All state is static, so only one run exists at a time; call stores the settings and
 * restarts through scanRouter, and resetConfig ends a run. Each step except the bind sets
 * currentState before its SDK call, and a one-second timer posts TimerEvent with the seconds left
 * and that state. Scan, connect, login and settings failures set the shared error flag; a failed
 * bind retries instead.
 */
package com.fentalia.app.honyar.api.device;

import android.text.TextUtils;
import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ScanningResponseDevice;
import com.ixralin.tools.ACache;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApiSmartConfigRouter extends BaseApi {

    /**
     * The idle value; stopTimer restores it, and scanStop schedules retries only while the state
     * differs from it.
     */
    private static final int STATE_DEFAULT = 0;
    //扫描标志，判断是否已经扫面过路由器，避免多次扫描
    private static boolean scanStart;
    //错误标志位
    private static boolean error;
    //当前状态
    private static int currentState = STATE_DEFAULT;
    //限制计时
    private static final int MAX_TIME = 100;
    //计时器
    private static int time;
    //当前设备
    private static SmartDevice currentDevice;
    //连接路由器中
    private static final int SCANNING = 10001;//扫描中
    /**
     * SCANNING through BIND_SUCCESS are the values of currentState in step order; TimerEvent maps
     * them to status text, and BIND_SUCCESS makes the timer task stop.
     */
    private static final int CONNECT_ROUTER = 10002;//连接设备中...
    //登录路由器
    private static final int LOGIN_ROUTER = 10003;//登录路由器
    //设置路由器参数中..
    private static final int SET_WIFI = 10004;//设置Wifi
    private static final int SET_WAN = 10005;//保存网络模式
    //登录服务器
    private static final int CONNECT_SERVER = 10006;//连接服务器
    //登陆服务器
    private static final int LOGIN_USER = 10007;//登陆用户
    //绑定设备
    private static final int BIND_DEVICE = 10008;//绑定设备中
    /**
     * Set only by the bind success callback; the next tick posts it once, then stopTimer puts the
     * state back to STATE_DEFAULT.
     */
    private static final int BIND_SUCCESS = 10009;//绑定设备成功

    //保存设备参数
    private static String ssid;
    /**
     * The Wi-Fi password that setWifi sends with ssid; loginUser declares a local of the same name
     * read from the cache, which hides this field there.
     */
    private static String password;
    /**
     * Picks the WAN mode in setWan: 1 sends PPPoE with wifiName and wifiPassword, 0 sends DHCP.
     */
    private static int wifiType;
    private static String wifiName;
    private static String wifiPassword;

    /**
     * Holds the one-second ticker; startTimer replaces it, and stopTimer shuts it down and clears
     * it.
     */
    private static ScheduledExecutorService schedule;//轮询定时器

    /**
     * Each tick posts MAX_TIME minus the ticks so far, then counts up: the first tick posts 100,
     * the tenth posts 91. The post comes before the success check, so subscribers see BIND_SUCCESS
     * on one tick before stopTimer resets the state.
     */
    private static Runnable task = new Runnable() {
        @Override
        public void run() {
            Log.e("task", time + "," + currentState);
            EventBus.getDefault().post(new TimerEvent(MAX_TIME - time++, currentState));
            if (currentState == BIND_SUCCESS) {
                stopTimer();
            }
        }
    };

    /**
     * Holds the 5 s bind retry from scheduleOnce, as scanStopTimer holds the scan_stop retry;
     * stopTimer shuts both down, so a reset stops retries that have not yet run.
     */
    private static ScheduledExecutorService bindTimer;//绑定定时器
    private static ScheduledExecutorService scanStopTimer;

    /**
     * Asks the SDK to stop scanning if a scan started, clears the error flag and the found device
     * so the next scan accepts a new one, and stops every timer, which also returns currentState
     * to STATE_DEFAULT.
     */
    public static void resetConfig() {
        scanStop();
        error = false;//重置错误状态
        currentDevice = null;//重置路由器
        stopTimer();
    }


    //开始计时器
    private static void startTimer() {
        // Stopping first means a second start never leaves an earlier ticker running; it also
        // zeroes time, so the countdown restarts at MAX_TIME.
        stopTimer();
        schedule = Executors.newSingleThreadScheduledExecutor();
        // An initial delay of 0 posts the first TimerEvent at once, then one every 1000 ms.
        schedule.scheduleAtFixedRate(task, 0, 1000, TimeUnit.MILLISECONDS);
    }

    //停止计时器
    private static void stopTimer() {
        // scanStop's failure retry and getCurrentState callers both read this reset state.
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
        if (scanStopTimer != null) {
            scanStopTimer.shutdownNow();
            scanStopTimer = null;
        }
    }


    /**
     * 调用智能配置方法，智能配置开始入口
     */
    public static void call(String ssid, String password, int wifiType, String wifiName, String wifiPassword) {
        // Kept static because the callback chain reads them later: ssid and password in setWifi,
        // the rest in setWan.
        ApiSmartConfigRouter.ssid = ssid;
        ApiSmartConfigRouter.password = password;
        ApiSmartConfigRouter.wifiType = wifiType;
        ApiSmartConfigRouter.wifiName = wifiName;
        ApiSmartConfigRouter.wifiPassword = wifiPassword;
        scanRouter();
    }

    //扫描路由器
    private static void scanRouter() {
        // Runs first so a new call starts with no error, no device and no leftover timers.
        resetConfig();
        Log.wtf("config", "开始配置：" + ssid + "," + wifiType + "," + wifiName);
        startTimer();
        // Set after startTimer, because its stopTimer call puts the state back to STATE_DEFAULT.
        currentState = SCANNING;
        // Two callbacks: the first reports whether scanning started, the second receives each
        // device the scan reports.
        FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext()).scan_start("65535", "255", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                // Tells scanStop that a stop request is needed.
                scanStart = true;
                Log.d("scanRouter", "开始扫描设备");
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                Log.wtf("scanRouter", "开始扫描设备失败：" + errorCode);
                // Reports the failure through the error flag, so the next tick shows the error
                // and 0 seconds left.
                error = true;
                bindDevice();
            }
        }, new ScanningResponseDevice() {
            @Override
            public void onScanning(SmartDevice smartDevice) {//SDK扫描到的设备（如果设备出现异常上报两次，需要过滤处理）
                // Scanning is stopped on the first report; later reports are ignored while
                // currentDevice holds a serial.
                scanStop();
                Log.wtf("scanRouter", "扫到设备：" + smartDevice.devSerial);
                if (currentDevice == null || TextUtils.isEmpty(currentDevice.devSerial)) {
                    currentDevice = smartDevice;
                    // Here the state is still SCANNING, so bindDevice does not bind; it only ends
                    // the countdown if error is already set. connectRouter then starts the router
                    // steps.
                    bindDevice();
                    connectRouter();
                    EventBus.getDefault().post(new OnScanningEvent(0));
                } else {
                    Log.wtf("scanRouter", "已经扫到过设备：" + smartDevice.devSerial);
                }
            }
        });
    }


    //连接当前扫描到的设备
    private static void connectRouter() {
        currentState = CONNECT_ROUTER;
        // Builds a tcp URI from the found device's IP address and service port.
        String routerAddress = "tcp://" + currentDevice.devIPAddress + ":" + currentDevice.devServicePort;
        getSdk().connect(routerAddress, Common.AppId, Common.AppKey,
                new ResponseMethod<Object>() {
                    @Override
                    public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                        loginRouter();
                    }

                    @Override
                    public void failure(int errorCode) {//功能执行不成功，返回失败信息
                        Log.wtf("connectRouter", "error:" + errorCode);
                        error = true;
                        // A router-side failure does not end the run: the server connection and
                        // user login still happen, but the error flag makes bindDevice skip
                        // binding.
                        connectServer();
                    }
                }
        );
    }


    //登录路由器
    private static void loginRouter() {
        currentState = LOGIN_ROUTER;
        //用户名为设备序列号，密码为12345678
        getSdk().login(currentDevice.devSerial, "12345678", "", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                setWifi();
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                Log.wtf("loginRouter", "error:" + errorCode);
                error = true;
                connectServer();
            }
        });
    }

    //设置wifi
    private static void setWifi() {
        currentState = SET_WIFI;
        // JSONObject.quote escapes and wraps each value, so quotes or backslashes in the SSID or
        // password keep the JSON valid.
        String json = "{\"type\":\"set\",\"wifi\":{\"password\":" + JSONObject.quote(password) + ",\"ssid\":" + JSONObject.quote(ssid) + "}}";
        byte[] msgJsonSet = json.getBytes();
        // The serial is passed for both device arguments.
        getSdk().devStateControl(currentDevice.devSerial, currentDevice.devSerial, msgJsonSet, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                setWan();
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                Log.wtf("setWifi", "error:" + errorCode);
                error = true;
                connectServer();
            }
        });

    }


    private static void setWan() {
        //设置路由器上网模式
        currentState = SET_WAN;
        // A wifiType other than 0 or 1 leaves this empty, so an empty byte array is sent.
        String json = "";
        if (wifiType == 1) {
            json = "{\"type\":\"set\",\"wan\":{\"proto\":\"pppoe\",\"username\":" + JSONObject.quote(wifiName) + ",\"password\":" + JSONObject.quote(wifiPassword) + "}}";
        } else if (wifiType == 0) {
            json = "{\"type\":\"set\",\"wan\":{\"proto\":\"dhcp\"}}";
        }
        byte[] msgJsonSet = json.getBytes();
        getSdk().devStateControl(currentDevice.devSerial, currentDevice.devSerial, msgJsonSet, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                // Success and failure both move on to the server connection; only failure also
                // sets error.
                connectServer();
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                Log.wtf("setWan", "error:" + errorCode);
                error = true;
                connectServer();
            }
        });
    }


    //连接服务器
    private static void connectServer() {
        currentState = CONNECT_SERVER;
        // The same SDK connect call as in connectRouter, now with the app server address from
        // Common.
        getSdk().connect(Common.AppAddress, Common.AppId, Common.AppKey,
                new ResponseMethod<Object>() {
                    @Override
                    public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                        loginUser();
                    }

                    @Override
                    public void failure(int errorCode) {//功能执行不成功，返回失败信息
                        // On failure here or in loginUser the chain stops, and the error flag
                        // makes bindDevice report it through the timer.
                        Log.wtf("connectServer", "error:" + errorCode);
                        error = true;
                        bindDevice();
                    }
                }
        );
    }


    private static void loginUser() {
        currentState = LOGIN_USER;
        ACache aCache = ACache.get(MyApplication.getInstance().getApplicationContext());
        // Credentials come from the ACache store under the keys username and password.
        String username = aCache.getAsString("username");
        String password = aCache.getAsString("password");
        getSdk().login(username, password, "", new ResponseMethod<Object>() {
            @Override
            public void success(int errorCode, Object errorObject) {//功能成功执行，返回一些附带信息
                // Must be set before the call, since bindDevice returns unless the state is
                // BIND_DEVICE.
                currentState = BIND_DEVICE;
                bindDevice();//最后绑定设备
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                Log.wtf("loginUser", "error:" + errorCode);
                error = true;
                bindDevice();
            }
        });
    }

    //绑定设备
    private static void bindDevice() {
        // Called from several steps; it binds only when no step failed and loginUser has set
        // BIND_DEVICE, and otherwise returns, after moving time to MAX_TIME if error is set.
        if (error) {
            time = MAX_TIME;
            return;
        }
        if (currentState != BIND_DEVICE) {
            return;
        }
        Log.wtf("bindDevice", "绑定");
        // Fixed prefix plus the serial's last four characters, e.g. serial ABCD123456 gives 3456;
        // a serial shorter than four characters makes substring throw.
        String devName = "鸿雁智能路由器_" + currentDevice.devSerial.substring(currentDevice.devSerial.length() - 4);
        getSdk().bindDevice(devName, currentDevice.devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                Log.wtf("bindDevice", "绑定成功");
                currentState = BIND_SUCCESS;
                // Sticky, so a subscriber that registers with EventBus after the bind still
                // receives the result.
                EventBus.getDefault().postSticky(new BindDeviceEvent(code, "绑定成功"));
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                Log.wtf("bindDevice", "绑定失败" + errorCode);
                // A failed bind does not set error; it retries every 5 s until it succeeds or a
                // reset changes the state so the guard above returns.
                bindTimer = scheduleOnce(bindTimer, 5000, new Runnable() {
                    @Override
                    public void run() {
                        bindDevice();//重新绑定
                    }
                });
            }
        });
    }

    //停止搜索路由器
    private static void scanStop() {
        // scan_stop is called only after a scan has started. A failed stop retries every 5 s until
        // a reset and posts one ScanStopEvent per failure.
        if (scanStart) {
            FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext()).scan_stop(new ResponseMethod<Object>() {
                @Override
                public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                    // Clearing the flag stops further scan_stop requests until a new scan starts.
                    scanStart = false;
                    EventBus.getDefault().post(new ScanStopEvent(code));
                }

                @Override
                public void failure(int errorCode) {//功能执行不成功，返回失败信息
                    if (currentState != STATE_DEFAULT) {
                        scanStopTimer = scheduleOnce(scanStopTimer, 5000, new Runnable() {
                            @Override
                            public void run() {
                                scanStop();
                            }
                        });
                    }
                    EventBus.getDefault().post(new ScanStopEvent(errorCode));
                }
            });
        }
    }

    private static class OnScanningEvent extends BaseEvent {
        OnScanningEvent(int errorCode) {
            super(errorCode);
        }
    }

    private static class ScanStopEvent extends BaseEvent {
        ScanStopEvent(int errorCode) {
            super(errorCode);
        }
    }

    /**
     * Reads STATE_DEFAULT when idle, after a reset and after the tick that reports BIND_SUCCESS.
     */
    public static int getCurrentState() {
        return currentState;
    }

    /**
     * One per tick: the seconds left and the step at that moment.
     */
    public static class TimerEvent {
        private int timeLeft;
        private int currentState;

        TimerEvent(int time, int currentState) {
            this.timeLeft = time;
            this.currentState = currentState;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public int getCurrentIntState() {
            return currentState;
        }

        /**
         * error is read from the outer class when this is called, not when the event was made.
         * BIND_SUCCESS and STATE_DEFAULT fall to the default text.
         */
        public String getCurrentState() {
            if (error) {
                return "配置发生错误...";
            }
            switch (currentState) {
                case SCANNING:
                    return "正在进行配置...";
                case CONNECT_ROUTER:
                    return "正在连接路由器...";
                case LOGIN_ROUTER:
                    return "正在连接...";
                case SET_WIFI:
                case SET_WAN:
                    return "正在设置路由器...";
                case CONNECT_SERVER:
                case LOGIN_USER:
                    return "设置完成...";
                case BIND_DEVICE:
                    return "正在绑定设备...";
                default:
                    return "正在进行配置...";
            }
        }
    }

    /**
     * The description is stored in errorDescribe, a field inherited from BaseEvent.
     */
    public static class BindDeviceEvent extends BaseEvent {
        BindDeviceEvent(int errorCode, String errorDescribe) {
            super(errorCode);
            this.errorDescribe = errorDescribe;
        }
    }
}
