/*
 * Drives Wi-Fi provisioning and binding of a new device as a chain of asynchronous SDK calls, with
 * progress kept in static volatile fields shared by every caller. call checks the Wi-Fi input,
 * resets everything, starts a one-second ticker and requests an async bind key. On success the key
 * feeds both the link start and a key-based bind; on failure the link starts with key -1. When the
 * link reports a device, scanning is stopped and the device is bound by serial. The two binds
 * retry after failure, and the first to succeed sets BIND_SUCCESS, which ends the ticker and both
 * retry loops.
 */
package com.fentalia.app.honyar.api.device;

import android.text.TextUtils;
import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 智能硬件配置类
 */
public class ApiSmartConfig extends BaseApi {
    /**
     * 所有状态默认值 为0
     */
    private static final int STATE_DEFAULT = 0;
    /**
     * 正在获取异步绑定码
     */
    public static final int OBTAIN_ASYNC_KEY = 10000;
    /**
     * 正在启动配置
     */
    public static final int LINK_START = 10001;
    /**
     * 正在扫描设备
     */
    public static final int SCANNING = 10002;
    /**
     * 正在绑定
     */
    public static final int BIND_DEVICE = 10003;
    /**
     * 绑定成功
     */
    public static final int BIND_SUCCESS = 10004;

    /**
     * 异步绑定码
     */
    private static volatile int asyncKey;
    /**
     * 找到的第一个配置的设备
     */
    private static volatile SmartDevice currentDevice;


    /**
     * 记录时间的变量
     */
    private static volatile int time = 0;
    /**
     * 标志，linkStart是否调用过，stop接口只有start调用后才需要调用
     */
    private static volatile boolean linkStart = false;
    /**
     * 当前所处的状态
     */
    private static volatile int currentState = STATE_DEFAULT;

    /**
     * 初始化/重置智能硬件配置
     */
    public static void resetConfig() {
        // linkStop only sends the SDK stop while linkStart is true, and its reply arrives later;
        // stopTimer then zeroes the state and time and shuts down every executor, ending any
        // pending retries.
        linkStop();
        asyncKey = -1;
        currentDevice = null;
        stopTimer();
    }

    /**
     * Executor for the once-per-second progress ticker; startTimer replaces it, and stopTimer
     * shuts it down and nulls it.
     */
    private static ScheduledExecutorService schedule;

    private static Runnable task = new Runnable() {
        @Override
        public void run() {
            // Locks the class, the same monitor as the static synchronized startTimer and
            // stopTimer, so a tick cannot interleave with a restart or a reset.
            synchronized (ApiSmartConfig.class) {
            //处理任务
            Log.e("task", time + "," + currentState);
            // timeLeft is 100 minus the ticks already run: the first tick posts 100 and the second
            // 99. The 101st tick posts 0 and later ticks go negative, because only BIND_SUCCESS or
            // a reset ends the ticks.
            EventBus.getDefault().post(new TimerEvent(100 - (time++), currentState));
            // stopTimer also puts currentState back to STATE_DEFAULT, so BIND_SUCCESS appears in
            // this last TimerEvent and only briefly in getCurrentState.
            if (currentState == BIND_SUCCESS) {
                stopTimer();
            }
            }
        }
    };

    /**
     * * 启动timer任务去更新
     */
    private static synchronized void startTimer() {
        // Stopping first leaves only one ticker running, but it also cancels all retry executors
        // and zeroes the state and time.
        stopTimer();
        schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.scheduleAtFixedRate(task, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * * 停止计时器记录时间
     */
    private static synchronized void stopTimer() {
        currentState = STATE_DEFAULT;
        time = STATE_DEFAULT;
        if (schedule != null) {
            schedule.shutdownNow();
            schedule = null;
        }
        if (bindTimer != null) {
            bindTimer.shutdownNow();
            bindTimer = null;
        }

        if (asyncBindTimer != null) {
            asyncBindTimer.shutdownNow();
            asyncBindTimer = null;
        }

        if (linkStopTimer != null) {
            linkStopTimer.shutdownNow();
            linkStopTimer = null;
        }
    }


    /**
     * 智能硬件配置
     *
     * @param ssid      wifi名称
     * @param wifiPass  wifi密码
     */
    public static void call(final String ssid, final String wifiPass) {

        obtainAsyncBindDeviceKey(ssid, wifiPass);
    }

    /*
     1. 获取异步绑定码
     参数
     wifiSsid:要配对路由的Wi-Fi
     wifiPwd:要配对路由的Wi-Fi密码,不超过64个字符
     ResponseMethod :成功或者失败回调
     */
    private static ScheduledExecutorService bindTimer;
    /**
     * Like bindTimer, these hold the pending retry executors; stopTimer shuts all three down and
     * nulls them.
     */
    private static ScheduledExecutorService asyncBindTimer;
    private static ScheduledExecutorService linkStopTimer;

    private static void obtainAsyncBindDeviceKey(final String ssid, final String wifiPass) {
        if (TextUtils.isEmpty(ssid)) {
            EventBus.getDefault().post(new ObtainAsyncBindDeviceKeyEvent("请连接wifi"));
            return;
        }
        // More than 64 characters is rejected; exactly 64 passes.
        if (wifiPass.length() > 64) {
            EventBus.getDefault().post(new ObtainAsyncBindDeviceKeyEvent("wifi密码长度不超过64位"));
            return;
        }
        // Clears the previous run's key, device and executors, so a repeated call restarts from
        // scratch.
        resetConfig();
        // startTimer clears currentState as well, so the state is set after it.
        ApiSmartConfig.startTimer();
        currentState = OBTAIN_ASYNC_KEY;
        FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext()).
                bsdk_obtainAsyncBindDeviceKey(ssid, wifiPass, new ResponseMethod<Object>() {
                    @Override
                    public void success(int returnCode, Object responseObject) {
                        // The key arrives as a String and must be a decimal integer; otherwise
                        // parseInt throws, and neither linkStart nor asyncBindDevice runs.
                        asyncKey = Integer.parseInt((String) responseObject);
                        linkStart(ssid, wifiPass);
                        // The key-based bind starts alongside the link, so it can succeed before
                        // any device is scanned.
                        asyncBindDevice();
                    }

                    @Override
                    public void failure(int returnCode) {
                        // Without a key the link still starts, with -1, and only the serial bind
                        // from onConfiging can complete the flow.
                        asyncKey = -1;
                        linkStart(ssid, wifiPass);
                    }
                });
    }

    /**
     * 2. 启动配置，扫描到设备后进行绑定
     *
     * @param ssid     wifi名称
     * @param wifiPass wifi密码
     */

    private static void linkStart(String ssid, String wifiPass) {
        // Set before the SDK call; the success callback moves it to SCANNING and sets linkStart,
        // so later linkStop calls actually send the stop.
        currentState = LINK_START;
        FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext()).
                link_startWithRandKey(ssid, wifiPass, "", 5, asyncKey,

                        new ResponseMethod<Object>() {
                            @Override
                            public void success(int returnCode, Object responseObject) {
                                linkStart = true;
                                currentState = SCANNING;
                                EventBus.getDefault().post(new LinkStartEvent(returnCode));
                            }

                            @Override
                            public void failure(int returnCode) {
                                EventBus.getDefault().post(new LinkStartEvent(returnCode));
                            }
                        }, new ConfigResponseDevice() {
                            @Override
                            public void onConfiging(SmartDevice smartDevice) {
                                // Every device report first asks to stop scanning, even when the
                                // report is then ignored.
                                linkStop();
                                // A held device with a non-empty serial wins; a held device with
                                // an empty serial is replaced by the next report.
                                if (currentDevice != null && !TextUtils.isEmpty(currentDevice.devSerial)) {
                                    Log.e("task_scan", "已经扫到过设备：" + smartDevice.devSerial);
                                    return;
                                } else {
                                    currentDevice = smartDevice;
                                    bindDevice();
                                    EventBus.getDefault().post(new OnScanningEvent(0));
                                }

                            }
                        });
    }

    //绑定
    private static void bindDevice() {
        // BIND_SUCCESS or STATE_DEFAULT means done or reset, which is what ends the 5 s retry
        // chain started in failure.
        if (currentState == BIND_SUCCESS || currentState == STATE_DEFAULT) {
            return;
        }
        Log.e("task_bind", "绑定");
        currentState = BIND_DEVICE;
        String devChnName = "智能设备";
        getSdk().bindDevice(devChnName, currentDevice.devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int returnCode, Object responseObject) {
                Log.e("task_bind", "绑定成功");
                currentState = BIND_SUCCESS;
                // Sticky posting keeps the event for subscribers that register after the bind
                // finishes.
                EventBus.getDefault().postSticky(new BindDeviceEvent(returnCode,"绑定成功"));
            }

            @Override
            public void failure(int returnCode) {
                Log.e("task_bind", "绑定失败"+returnCode);
                // Retries every 5 s with no limit until success or a reset; each failure replaces
                // the executor.
                synchronized (ApiSmartConfig.class) {
                bindTimer = scheduleOnce(bindTimer, 5000, new Runnable() {
                    @Override
                    public void run() {
                        bindDevice();
                    }
                });
                }
            }
        });
    }

    //异步绑定
    private static void asyncBindDevice() {
        // Same guard as bindDevice; this path never sets BIND_DEVICE, so the state keeps its link
        // value while it retries.
        if (currentState == BIND_SUCCESS || currentState == STATE_DEFAULT) {
            return;
        }
        Log.e("task_bind", "异步绑定");
        getSdk().asyncBindDeviceByKey(asyncKey, new ResponseMethod<Object>() {
            @Override
            public void success(int returnCode, Object responseObject) {
                Log.e("task_bind", "异步绑定成功");
                currentState = BIND_SUCCESS;
                // Either bind path can get here first; the other then stops at its guard on its
                // next attempt.
                EventBus.getDefault().postSticky(new BindDeviceEvent(returnCode,"异步绑定成功"));
            }

            @Override
            public void failure(int returnCode) {
                synchronized (ApiSmartConfig.class) {
                asyncBindTimer = scheduleOnce(asyncBindTimer, 5000, new Runnable() {
                    @Override
                    public void run() {
                        asyncBindDevice();
                    }
                });
                }
            }
        });
    }

    /**
     * 3. 停止配置
     * 参数
     * success: 成功回调
     * failure : 失败回调
     */
    private static void linkStop() {
        // Without a successful link start there is nothing to stop, so the call does nothing and
        // posts no event.
        if (linkStart) {
            FentaLiaSDKManager.getDeviceConfigSDK(MyApplication.getInstance().getApplicationContext()).
                    link_stop(new ResponseMethod<Object>() {
                        @Override
                        public void success(int returnCode, Object responseObject) {
                            // Clearing the flag turns further linkStop calls, such as those from
                            // later device reports, into no-ops.
                            linkStart = false;
                            EventBus.getDefault().post(new LinkStopEvent(returnCode));
                        }

                        @Override
                        public void failure(int returnCode) {
                            // Tries again every 5 s while linkStart is still true, until a reset;
                            // every failure also posts a LinkStopEvent.
                            synchronized (ApiSmartConfig.class) {
                            // After a reset currentState is STATE_DEFAULT, so a failing stop sent
                            // by resetConfig is not retried.
                            if (currentState != STATE_DEFAULT) {
                                linkStopTimer = scheduleOnce(linkStopTimer, 5000, new Runnable() {
                                    @Override
                                    public void run() {
                                        ApiSmartConfig.linkStop();
                                    }
                                });
                            }
                            }
                            EventBus.getDefault().post(new LinkStopEvent(returnCode));
                        }
                    });
        }

    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public static int getCurrentState() {
        // Reads the shared volatile state, which is back at STATE_DEFAULT after any reset and
        // after the ticker handles BIND_SUCCESS.
        return currentState;
    }

    //定时器Event
    public static class TimerEvent {
        /**
         * Both values are copied when the event is posted, so a subscriber sees the state of that
         * tick, not the live state.
         */
        private int timeLeft;
        private int currentState;

        TimerEvent(int timeLeft, int currentState) {
            this.timeLeft = timeLeft;
            this.currentState = currentState;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public int getCurrentIntState() {
            return currentState;
        }

        public String getCurrentState() {
            String result;
            switch (currentState) {
                case OBTAIN_ASYNC_KEY:
                    result = "获取异步绑定码...";
                    break;
                // LINK_START and SCANNING show the same text; 0 falls to the default text.
                case LINK_START:
                    result = "正在进行配置...";
                    break;
                case SCANNING:
                    result = "正在进行配置...";
                    break;
                case BIND_DEVICE:
                    result = "正在绑定设备...";
                    break;
                case BIND_SUCCESS:
                    result = "绑定成功";
                    break;
                default:
                    result = "获取异步绑定码...";
                    break;
            }
            return result;
        }
    }

    //停止配置Event
    private static class LinkStopEvent extends BaseEvent {
        LinkStopEvent(int errorCode) {
            super(errorCode);
        }
    }

    //开始配置Event
    private static class LinkStartEvent extends BaseEvent {
        LinkStartEvent(int errorCode) {
            super(errorCode);
        }
    }

    //设备扫描到回调Event
    private static class OnScanningEvent extends BaseEvent {
        OnScanningEvent(int errorCode) {
            super(errorCode);
        }
    }

    //绑定设备Event
    public static class BindDeviceEvent extends BaseEvent {
        /**
         * The code goes to the BaseEvent constructor and the text is then assigned to the
         * inherited errorDescribe field, so this event carries both.
         */
        BindDeviceEvent(int errorCode,String errorDescribe) {
            super(errorCode);
            this.errorDescribe = errorDescribe;
        }
    }

    //获取异步绑定码Event
    private static class ObtainAsyncBindDeviceKeyEvent extends BaseEvent {
        ObtainAsyncBindDeviceKeyEvent(String errorDescribe) {
            super(errorDescribe);
        }
    }
}
