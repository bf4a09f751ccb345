/*
 * Lets a caller block until the cache holds an unexpired entry for a host, sharing the class
 * object as the monitor with notifyAllWaitThread. JsonTools calls the notifier after storing an
 * answer, and each wakeup re-checks the cache.
 */
package com.alibaba.sdk.android.httpdns.util;

import com.alibaba.sdk.android.httpdns.HttpDnsOrigin;
import com.alibaba.sdk.android.httpdns.cache.HttpDnsCacheTable;
import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;

public class SynchronousWaitTool {
    public static final long maxWaitTimes = 10l;
    public static final long maxWaitTimeCostMs = 1000 * 10l;
    /**
     * Allows at most 10 wakeups within one 10-second budget, and stops as soon as the failure
     * limit is exceeded. For example, a wakeup after 3 s with no valid entry leaves 7000 ms for
     * the next wait. An interrupt ends the wait with false.
     */
    public static synchronized boolean waitResultByHost(String host){
        int count = 0;
        long totalCost = maxWaitTimeCostMs;
        // the whole wait shares one time budget measured from the start
        long beforeMs = System.currentTimeMillis();
        try {
            while (count < maxWaitTimes && totalCost > 0 && !HttpDnsArgs.getInstance().isExceedMaxFailureTime()) {
                // wait releases the class monitor, so other waiters and notifyAllWaitThread can
                // enter while this thread sleeps.
                SynchronousWaitTool.class.wait(totalCost);
                HttpDnsOrigin object = HttpDnsCacheTable.getInstance().getHttpDnsOrigin(host);
                if (object != null && object.getTTL() > System.currentTimeMillis()) {
                    HttpDnsLog.Logd("httpdns", "waitResultByHost : " + host + " ,response.");
                    return true;
                }
                totalCost = beforeMs + maxWaitTimeCostMs - System.currentTimeMillis();
                count++;
                if (totalCost > 0) {
                    HttpDnsLog.Logd("httpdns", "waitResultByHost : " + host + " ,no response, continue wait");
                }
            }
        }catch (InterruptedException e) {
            HttpDnsLog.printStackTrace(e);
        }

        HttpDnsLog.Logd("httpdns", "waitResultByHost : " + host + " ,no response.");
        return false;
    }

    public static synchronized void  notifyAllWaitThread() {
        SynchronousWaitTool.class.notifyAll();
    }
}
