/*
 * Keeps the current network type in a singleton and watches connectivity broadcasts. When the type
 * changes it resets the failure count and schedules a new resolution request. The receiver is
 * registered once, with the first non-null context passed to setNetworkContext. Until then
 * getNetWorkType reports no connection. Requests caused by network changes are throttled by static
 * counters shared across the process.
 */
package com.alibaba.sdk.android.httpdns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;
import com.alibaba.sdk.android.httpdns.config.NetworkType;
import com.alibaba.sdk.android.httpdns.config.ThreadType;

public class NetworkManager {

    public static NetworkManager getInstance() {
        return Singleton.instance;
    }

    private Context context;
    private BroadcastReceiver bcReceiver;
    /**
     * Starts as HTTPDNS_CONNECTNOTYPE and is updated by the receiver. Any differing type seen
     * after that counts as a change.
     */
    private NetworkType currentType;

    /**
     * changeCount and changeBegin form the throttle window: at most maxTimesLimit (10)
     * change-triggered requests per changeInterval (one hour). changeBegin starts at class load.
     */
    public static int changeCount = 0;
    public final static long maxTimesLimit = 10L;
    public final static long changeInterval = 3600 * 1000;
    public static long changeBegin = System.currentTimeMillis();

    private NetworkManager() {
        this.context = null;
        this.bcReceiver = null;
        this.currentType = NetworkType.HTTPDNS_CONNECTNOTYPE;
    }

    public synchronized void setNetworkContext(final Context context) {
        if (context == null) {
            return;
        }

        // Only the first context is kept; later calls, even with a different context, do nothing.
        if (this.context != null)
            return;
        this.context = context;
        // The type is read before the receiver exists, so the first broadcast is compared against
        // the state at registration.
        currentType = getNetWorkType();

        this.bcReceiver = new BroadcastReceiver() {
            public void onReceive(Context receiverContext, Intent intent)
            {
                try {
                    String action = intent.getAction();
                    if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        ConnectivityManager cm = (ConnectivityManager)receiverContext.
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo ni = cm.getActiveNetworkInfo();
                        if (ni != null && ni.isAvailable()) {
                            // Reads the type through the stored context rather than
                            // receiverContext.
                            NetworkType changeTo = getNetWorkType();
                            boolean needHttpDnsRequest = false;
                            try {
                                if (changeTo != currentType) {
                                    currentType = changeTo;
                                    needHttpDnsRequest = true;
                                }
                            } finally {
                                // Throttle trace: changes 1 to 10 go through. On the 11th, if more
                                // than an hour has passed since changeBegin, the count restarts at
                                // 1 with a new window and the request is sent. Otherwise it
                                // returns without a request. currentType was already updated
                                // above, so repeats of the same type are not counted again.
                                if (needHttpDnsRequest) {
                                    changeCount++;
                                    if (changeCount > maxTimesLimit) {
                                        if (changeBegin + changeInterval < System.currentTimeMillis()) {
                                            changeCount = 1;
                                            changeBegin = System.currentTimeMillis();
                                            HttpDnsLog.Logd("httpdns", "set changeCount 1");
                                        } else {
                                            HttpDnsLog.Logd("httpdns", "exceeds Count " + maxTimesLimit);
                                            return;
                                        }
                                    }
                                    HttpDnsLog.Logi("httpdns", "network change to " + getInstance().currentType + "change count " + changeCount);
                                    HttpDnsArgs.getInstance().setFailCountZero();
                                    HttpDnsTools.httpDnsRequest(ThreadType.HTTPDNSREQUEST_NETWORKCHANGE);
                                }
                            }
                        } else {
                            HttpDnsLog.Logi("httpdns", "network change to no network");
                            // Marking the state as not connected means the next available network
                            // of any type counts as a change and triggers a request.
                            getInstance().currentType = NetworkType.HTTPDNS_NOTCONNECT;
                        }
                    }
                } catch (Throwable e) {
                }
            }

        };
        // Registration failures are swallowed; the manager then keeps the type read at setup and
        // never updates it.
        IntentFilter filter = null;
        try {
            filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(this.bcReceiver, filter);
        } catch (Throwable t) {
        }
    }

    /**
     * Maps the active network to HTTPDNS_MOBILE or HTTPDNS_WIFI. Any other available type becomes
     * HTTPDNS_CONNECTNOTYPE. A missing context, no active network, an unavailable other type, or
     * an exception all yield HTTPDNS_NOTCONNECT.
     */
    public NetworkType getNetWorkType() {
        NetworkType resultNetworkType = NetworkType.HTTPDNS_NOTCONNECT;
        if (this.context == null) {
            return resultNetworkType;
        }
        try {
            NetworkInfo activeNetInfo = ((ConnectivityManager) this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return resultNetworkType;
            }

            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                resultNetworkType =  NetworkType.HTTPDNS_MOBILE;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                resultNetworkType = NetworkType.HTTPDNS_WIFI;
            } else if (activeNetInfo.isAvailable()) {
                resultNetworkType = NetworkType.HTTPDNS_CONNECTNOTYPE;
            }
        } catch (Throwable t) {
        }

        return resultNetworkType;
    }


    /**
     * The holder class creates the instance on the first getInstance call, under the JVM's
     * class-initialization lock.
     */
    private static class Singleton {
        static NetworkManager instance = new NetworkManager();
    }



}
