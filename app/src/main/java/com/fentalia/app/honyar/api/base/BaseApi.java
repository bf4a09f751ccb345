package com.fentalia.app.honyar.api.base;

import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description    API基类，提供获取SDK工具类
 */
public class BaseApi {
    /**
     * All API classes reach the SDK through the sdk field of the MyApplication instance.
     */
    public static FentaLiaServiceSDK getSdk() {
        return (FentaLiaServiceSDK) MyApplication.getInstance().sdk;
    }

    /**
     * Runs task once after delayMillis on a new executor and returns it; earlier, the executor of
     * the previous run, is shut down first, so a field that holds the result keeps only the latest.
     */
    protected static ScheduledExecutorService scheduleOnce(ScheduledExecutorService earlier, long delayMillis, Runnable task) {
        if (earlier != null) {
            earlier.shutdown();
        }
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        timer.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        return timer;
    }
}
