/*
 * Static logging front end over android.util.Log: every method except Logf prints only after
 * enableLog(true), and each message is prefixed with the current thread id. It also keeps a
 * process-wide running total of saved traffic that addTraffic adds to.
 */
package com.alibaba.sdk.android.cas.spdu;

import android.util.Log;

public class SpduLog {
	private static boolean isPrintLog = false;	
	private static long savedTraffic = 0;
	
	public static void Logd(String TAG, String message) {
		if(isPrintLog && TAG != null && message != null) {			
			Log.d(TAG, Thread.currentThread().getId() + " - " + message);
		}
	}
	
	/**
	 * Appends elapsed milliseconds since a System.nanoTime start, usually taken from now(); e.g.
	 * 5,000,000 ns elapsed appends 5. Logs at info level.
	 */
	public static void Logd(String TAG, String message, long startTime) {
		if(isPrintLog && TAG != null && message != null) {
			long length = System.nanoTime() - startTime;
			Log.i(TAG, Thread.currentThread().getId() + " - " + message + length/(1000*1000));
		}
	}
	
	public static void Loge(String TAG, String message) {
		if(isPrintLog && TAG != null && message != null) {
			Log.e(TAG, Thread.currentThread().getId() + " - " + message);
		}
	}

	public static void Logi(String TAG, String message) {
		if(isPrintLog && TAG != null && message != null) {
			Log.i(TAG, Thread.currentThread().getId() + " - " + message);
		}
	}
	
	public static void Logv(String TAG, String message) {
		if(isPrintLog && TAG != null && message != null) {
			Log.v(TAG, Thread.currentThread().getId() + " - " + message);
		}
	}
	
	public static void Logw(String TAG, String message) {
		if(isPrintLog && TAG != null && message != null) {
			Log.w(TAG, Thread.currentThread().getId() + " - " + message);
		}
	}
	
	public static void Logf(String TAG, String message) {//强制打印日志
		if(TAG != null && message != null) {
			Log.d(TAG, Thread.currentThread().getId() + " - " + message);
		}
	}

    public static void addTraffic(long size) {
        savedTraffic += size;
    }

    public static long getSavedTraffic() {
        return savedTraffic;
    }
	
	public static long now(){
		// Returns 0 when logging is off, skipping the clock read; the timed Logd then prints
		// nothing anyway.
		return isPrintLog?System.nanoTime():0;
	}
	
	public static void enableLog(boolean printlog) {
		isPrintLog = printlog;
	}
	
	public static boolean isPrintLog() {
		return isPrintLog;
	}
}
