/*
 * Runs resolution tasks on a single worker thread with a queue of 10. It also decides once whether
 * queries pending at creation should be cleared.
 */
package com.alibaba.sdk.android.httpdns.util;

import com.alibaba.sdk.android.httpdns.cache.HttpDnsCacheTable;
import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;
import com.alibaba.sdk.android.httpdns.config.ThreadType;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskThreadPool {

    public final int queueDeep = 10;                     // queue deep
    public final int corePoolSize = 1;                   // core thread count
    public final int maximumPoolSize = 1;                // max thread

    private ThreadPoolExecutor pool;

    /**
     * Once set to true, the shown code never sets it back, so isClearQueryTask returns true at
     * most once per instance.
     */
    public AtomicBoolean isClearQueryTaskOnCreate = new AtomicBoolean(false);

    public static TaskThreadPool getInstance() {
        return Singleton.instance;
    }

    private TaskThreadPool() {
        // idle threads are kept alive for 60 seconds
        pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(queueDeep), new ThreadPoolExecutor.DiscardPolicy());
    }

    public synchronized void addTaskToPool(ThreadType type) {
        if (pool != null) {
            TaskThread task = new TaskThread(type);
            // When the worker is busy and 10 tasks are queued, DiscardPolicy drops this task
            // without an error.
            pool.execute(task);
        }
    }

    /**
     * Returns true only on the first call that finds queried hosts in the cache, no active worker,
     * and the failure limit not exceeded. Every later call returns false.
     */
    public synchronized boolean isClearQueryTask() {
        boolean result = false;
        if (this.isClearQueryTaskOnCreate.get()) {
            return false;
        }
        if (HttpDnsCacheTable.getInstance().queryHostNumber() > 0 && pool.getActiveCount() == 0 && !HttpDnsArgs.getInstance().isExceedMaxFailureTime()) {
            this.isClearQueryTaskOnCreate.set(true);
            result = true;
        }
        return result;
    }

    private static class Singleton {
        static TaskThreadPool instance = new TaskThreadPool();
    }
}
