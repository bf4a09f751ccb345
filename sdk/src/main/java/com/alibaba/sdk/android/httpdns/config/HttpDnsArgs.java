/*
 * Holds the SDK's fixed limits and timeouts, plus a process-wide failure counter that decides when
 * lookups are refused and when the server is reached by hostname instead of IP. failCountInc
 * stamps the start of a failure window on the first failure. isExceedMaxFailureTime calls
 * clearFailCount first, which resets everything once an hour has passed since that stamp, and then
 * compares against 18. One lazily created instance is shared through getInstance.
 */
package com.alibaba.sdk.android.httpdns.config;

import com.alibaba.sdk.android.httpdns.util.HttpDnsLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class HttpDnsArgs {

    public static final String sdkVersion = "1.0.2";

    //最大重试次数
    public final int maxnumTryTime = 18;

    // 最大存储队列
    public final int maxNumUrlStoreFile = 15;

    // 最大处理队列
    public final int maxNumUrlDeal = 50;

    //每次发送的并发数量
    public final int maxNumUrlSendPerTime = 5;

    //文件最大缓存时间为2天
    public static final long fileResultTimeout = 172800000L;

    //缓存结果超时时间
    public final static long cacheResultTimeoutAvailable = 1 * 10 * 60 * 1000;

    //清除失败次数的时间间隔为1h
    public final static long clearFailCountTime = 60 * 60 * 1000L;

    //请求失败次数
    private AtomicInteger failCount = new AtomicInteger(0);

    //请求失败次数第一次的加一时间
    public AtomicLong firstIncFailCountTime = new AtomicLong(System.currentTimeMillis());

    //最大服务端错误次数
    public static final long serverErrorMaxTimes = 15;

    //服务端错误次数
    public static AtomicLong serverErrorTimes = new AtomicLong(0);

    public static long clearEmptyTableTime = 1 * 60 * 60 * 1000;

    public AtomicBoolean isLocalFileCache = new AtomicBoolean(true);

    public void failCountInc() {
        // getAndIncrement returns the old value, so only the step from 0 to 1 stamps the window
        // start, and later failures keep the original time.
        if (failCount.getAndIncrement() == 0) {
            firstIncFailCountTime.set(System.currentTimeMillis());
        }
    }

    public long getFailCount() {
        return failCount.get();
    }

    /**
     * Also zeroes the static serverErrorTimes and restarts the window at the current time.
     */
    public void setFailCountZero() {
        serverErrorTimes.set(0);
        failCount.set(0);
        firstIncFailCountTime.set(System.currentTimeMillis());
    }

    public boolean isExceedMaxFailureTime() {
        // The reset runs before the comparison. With 18 failures and the first one at time T, a
        // check at T plus 61 minutes resets the counter and returns false.
        clearFailCount();
        boolean exceed = (failCount.get() >= maxnumTryTime);
        if (exceed) {
            HttpDnsLog.Logd("httpdns", "canHttpDnsQuery fail:" + failCount + " " + maxnumTryTime);
        }
        return exceed;
    }

    public boolean isConnectByHost() {
        // With maxnumTryTime at 18, this is true from 14 failures, four failures before
        // isExceedMaxFailureTime starts refusing.
        return failCount.get() >= (maxnumTryTime - 4);
    }

    public boolean clearFailCount() {
        if (firstIncFailCountTime.get() + clearFailCountTime < System.currentTimeMillis()) {
            setFailCountZero();
            HttpDnsLog.Logd("httpdns", "clear failCount");
            return true;
        }
        return false;
    }

    private final int httpDnsTimeout = 12000; //httpdns的请求超时时间,默认12秒

    private final int httpDnsConnTimeout = 12000; //httpdns的连接超时时间,默认12秒

    public AtomicBoolean domainTimeoutFlags = new AtomicBoolean(false);

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    private static class Singleton {
        static HttpDnsArgs instance = new HttpDnsArgs();
    }

    private HttpDnsArgs() {
    }

    public static HttpDnsArgs getInstance() {
        return Singleton.instance;
    }

    public int getHttpDnsRequestTimeout() {
        return httpDnsTimeout;
    }

    public int getHttpDnsConnectionTimeout() {
        return httpDnsConnTimeout;
    }
}
