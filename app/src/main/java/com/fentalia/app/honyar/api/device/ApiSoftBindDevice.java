/*
 * Binds a device by a numeric key through the SDK, retrying every 5 s on failure, while a
 * one-second timer posts the elapsed seconds. call stores the key, starts the timer and makes the
 * first attempt; stopTimer ends both the count and the retries. stopTimer and the failure callback
 * lock the same class object, so a retry is never scheduled after a stop.
 */
package com.fentalia.app.honyar.api.device;

import android.util.Log;

import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.ixralin.listener.ResponseMethod;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ApiSoftBindDevice extends BaseApi {

    /**
     * Seconds since call; each tick posts the value, then increments it, so events carry 0, 1, 2
     * and so on.
     */
    private static int time;
    private static ScheduledExecutorService schedule;//轮询定时器
    private static ScheduledExecutorService asyncBindTimer;//绑定定时器
    private static String asyncKey;//绑定key

    private static Runnable task = new Runnable() {
        @Override
        public void run() {
            Log.e("task", time + "");
            EventBus.getDefault().post(new SofTimerEvent(time++));
        }
    };

    //开始计时器
    private static void startTimer() {
        stopTimer();
        schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.scheduleAtFixedRate(task, 0, 1000, TimeUnit.MILLISECONDS);
    }

    //停止计时器
    public static synchronized void stopTimer() {
        time = 0;
        if (schedule != null) {
            schedule.shutdownNow();
            schedule = null;
        }
        if (asyncBindTimer != null) {
            asyncBindTimer.shutdownNow();
            asyncBindTimer = null;
        }
    }

    /**
     * 软绑定设备
     */
    public static void call(String asyncKey) {
        // Kept static so every retry reuses the same key.
        ApiSoftBindDevice.asyncKey = asyncKey;
        // Success does not stop this timer; the caller ends it with stopTimer.
        startTimer();
        asyncBindDevice();
    }

    private static void asyncBindDevice() {
        Log.e("task_bind", "异步绑定");
        // The key must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException.
        getSdk().asyncBindDeviceByKey(Integer.parseInt(asyncKey), new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {//功能成功执行，返回一些附带信息
                Log.e("task_bind", "异步绑定成功");
                // Sticky, so a subscriber that registers later still receives the result.
                EventBus.getDefault().postSticky(new SoftBindDeviceEvent(code));
            }

            @Override
            public void failure(int errorCode) {//功能执行不成功，返回失败信息
                synchronized (ApiSoftBindDevice.class) {
                    // stopTimer sets schedule to null, so a null here means the run was stopped.
                    if (schedule == null) {
                        return;//已停止，不再重试
                    }
                    if (asyncBindTimer == null) {
                        // Created on the first failure and reused for later retries until
                        // stopTimer clears it.
                        asyncBindTimer = Executors.newSingleThreadScheduledExecutor();
                    }
                    asyncBindTimer.schedule(new Runnable() {
                        @Override
                        public void run() {
                            asyncBindDevice();//重新绑定
                        }
                    }, 5000, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    public static class SofTimerEvent {
        private int time;

        SofTimerEvent(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }

    public static class SoftBindDeviceEvent extends BaseEvent {

        public SoftBindDeviceEvent(int errorCode) {
            super(errorCode);
        }
    }

}
