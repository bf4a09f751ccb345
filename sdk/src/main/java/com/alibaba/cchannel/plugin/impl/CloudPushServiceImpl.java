/*
 * Singleton entry point of the push SDK. Each public call becomes a task object run off the
 * caller's thread, mostly on the pool from ThreadPoolFactory.getSingleThreadPool, while tag calls
 * go through RunnableTaskManager. The tasks read the package-private fields directly, including
 * remoteService, which LocalServiceConnection sets on connect and clears on disconnect. init must
 * run before register, because doRegister uses cloudChannelHelper. Remote calls work only once a
 * connection has filled remoteService and mainPackageName.
 */
package com.alibaba.cchannel.plugin.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.core.task.RunnableException;
import com.alibaba.cchannel.lrpc.impl.TCPBasedRPCServiceClient;
import com.alibaba.cchannel.plugin.CloudPushService;
import com.alibaba.cchannel.push.receiver.CPushNotificationBuilder;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.utils.SystemUtils;
import com.alibaba.cchannel.utils.ThreadPoolFactory;

import java.util.concurrent.TimeoutException;

/**
 * CloudPushService 实现类
 */
public class CloudPushServiceImpl implements CloudPushService {

    /**
     * Matches the threshold LocalServiceConnection applies to the remote getSDKVersion: a remote
     * version below 17 triggers a kernel update and a restart.
     */
    public static final byte SDK_VERSION = 17;
    private static final String TAG = "CCP:CloudChannel";
    /**
     * Created eagerly, and getInstance returns this object, so every caller shares the fields
     * below.
     */
    private static CloudPushServiceImpl instance = new CloudPushServiceImpl();
    private CPushNotificationBuilder notificationBuilder;//notification struct object by inner

    Context context;
    /**
     * Main package as reported by the remote service; isMaster compares against it, so before the
     * first connection no process counts as master.
     */
    String mainPackageName;
    /**
     * Null until onServiceConnected sets it, and reset to null by onServiceDisconnected.
     */
    IChannelService remoteService;
    Handler handler;
    CloudChannelHelper cloudChannelHelper;
    com.alibaba.cchannel.core.task.RunnableTaskManager runnableTaskManager;
    com.alibaba.cchannel.core.SharedServiceManager sharedServiceManager;

    private RPCServiceClient tcpBasedRPCServiceClient;

    private CloudPushServiceImpl() {
    }

    @Override
    public void init(Context context) {
        handler = new Handler(Looper.getMainLooper());
        runnableTaskManager = new com.alibaba.cchannel.core.task.RunnableTaskManager();
        this.context = context;
        // cloudChannelHelper exists only after init; doRegister and unregister both dereference
        // it.
        cloudChannelHelper = new CloudChannelHelper(context, handler);
    }

    public CPushNotificationBuilder getCustomNotificationBuilder() {
        return notificationBuilder;
    }

    public void setCustomNotificationBuilder(CPushNotificationBuilder customNotificationBuilder) {
        this.notificationBuilder = customNotificationBuilder;
    }

    @Override
    public synchronized void register(Context context) {
        register(context, null);
    }

    /**
     * Does the registration on the calling thread: it waits for external storage, switches to the
     * application context, ensures a SharedServiceManager, and binds the channel service with a
     * LocalServiceConnection that carries callback.
     */
    final void doRegister(Context context, RunnableCallback<Void> callback) {
        Context applicationContext = context.getApplicationContext();
        if (!SystemUtils.shouldInit(applicationContext) && Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "start service out of main thread !");
        }

        //wait sdcard ready
        while (Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING)) {
            try {
                // Polls once a second while the state is MEDIA_CHECKING; an interrupt is swallowed
                // and polling continues, so this blocks for as long as checking lasts.
                Thread.sleep(1000);
                Log.d("CCP", "StorageState : " + Environment.getExternalStorageState());
            } catch (InterruptedException e) {
            }
        }

        // From here on the shared context is the application context, replacing the one given to
        // init.
        this.context = applicationContext;
        this.handler = new Handler(this.context.getMainLooper());
        if (this.sharedServiceManager == null) {
            this.sharedServiceManager = new com.alibaba.cchannel.core.SharedServiceManager(this.context);
        }
        SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
        LocalServiceConnection connection = new LocalServiceConnection(this, securityBox, context, callback);

        // This second shouldInit check uses the passed context. When it fails, the method returns
        // before receivers are registered or the service is bound, so callback is never notified.
        if (!SystemUtils.shouldInit(context)) {
            Log.i(TAG, "current thread:" + Thread.currentThread() + " isn't main thread!");
            return;
        }

        this.cloudChannelHelper.registerReceivers();
        this.sharedServiceManager.bindService(connection);
    }

    /**
     * Returns at once; a RegisterTask on the pool does the work.
     */
    @Override
    public synchronized void register(final Context context, final RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(new RegisterTask(this, context, callback));
    }

    public static CloudPushServiceImpl getInstance() {
        return instance;
    }

    @Override
    public void onAppStart() {
        ThreadPoolFactory.getSingleThreadPool().execute(new AppStartTask(this));
    }

    /**
     * An app ID of 0 or less produces no TrackTask.
     */
    final void track(int appID) {
        if (appID > 0) {
            ThreadPoolFactory.getSingleThreadPool().execute(new TrackTask(this, appID));
        }
    }

    @Override
    public void unregister() {
        unregister((RunnableCallback<Void>) null);
    }

    @Override
    public void unregister(RunnableCallback<Void> callback) {
        // Receivers are dropped right away on the calling thread, without waiting for the queued
        // UnregisterTask to reach the remote service.
        ThreadPoolFactory.getSingleThreadPool().execute(new UnregisterTask(this, callback));
        cloudChannelHelper.unregisterReceivers();
    }

    @Override
    public void addTag(String tag, RunnableCallback<Boolean> callback) {
        // RunnableTaskManager receives the remote service in onServiceConnected; callback gets a
        // Boolean.
        runnableTaskManager.runAsync(handler, new AddTagTask(this, tag), callback);
    }

    @Override
    public boolean addTag(String tag) throws TimeoutException, RunnableException {
        return (Boolean) runnableTaskManager.runSync(new SyncAddTagTask(this, tag));
    }

    @Override
    public void removeTag(String tag, RunnableCallback<Boolean> callback) {
        runnableTaskManager.runAsync(handler, new RemoveTagTask(this, tag), callback);
    }

    @Override
    public void bindAccount(String account) {
        bindAccount(account, null);
    }

    @Override
    public void bindAccount(String account, RunnableCallback<Void> callback) {
        // Even a null callback is wrapped, so BindAccountTask always holds a non-null callback and
        // posts its failures.
        callback = new BindAccountCallback(this, callback);
        ThreadPoolFactory.getSingleThreadPool().execute(new BindAccountTask(this, account, callback));
    }

    @Override
    public void unbindAccount() {
        unbindAccount(null);
    }

    @Override
    public void unbindAccount(RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(new UnbindAccountTask(this, callback));
    }

    @Override
    public void updateSID(String sid) {
        // A null SID is dropped without storing or reconnecting.
        if (sid == null) {
            return;
        }
        SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
        securityBox.storeSID(sid);
        //仅主进程用新的SID重连
        if (context != null && isMaster(context)) {
            ThreadPoolFactory.getSingleThreadPool().execute(new ReconnectTask(this, sid));
        }

    }

    @Override
    public void logout() {
        // The master process broadcasts a forced SID-invalid event, the action sidReceiver listens
        // for, and only clears the local account. Other processes run unbindAccount, which clears
        // the account and also tells the remote service when a session is available.
        if (isMaster(context)) {
            Log.d("CCP", "master logout, force update sid");
            Intent localIntent = new Intent();
            localIntent.setAction("com.alibaba.cchannel.action.CHANNEL_SID_INVALID");
            localIntent.putExtra("force", true);
            context.sendBroadcast(localIntent);
            cloudChannelHelper.clearAccount();
        } else {
            unbindAccount();
        }
    }

    public void wakeup() {
        if (remoteService != null) {
            ThreadPoolFactory.getSingleThreadPool().execute(new WakeupTask(this));
        }
    }

    @Override
    public String getDeviceID() {
        String deviceID = null;
        // Any failure, including an unbound service, yields null instead of an exception.
        try {
            deviceID = remoteService.getDeviceID();
        } catch (Throwable t) {
        }
        return deviceID;
    }

    @Override
    public boolean isReadyForCommunicate() {
        boolean ret = false;
        try {
            if (remoteService != null && remoteService.isReadyForCommunicate()) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public void report(long msgID, boolean ack, byte type) {
        // Arguments are reordered: (msgID, ack, type) is forwarded as (msgID, type, ack) with no
        // callback, so a failed report makes notifyFailure throw on the worker thread.
        report(msgID, type, ack, null);
    }

    @Override
    public void report(long msgID, byte type, boolean ack, RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(new ReportTask(this, msgID, type, ack, callback));
    }

    @Override
    public void setAcceptTime(int startHour, int startMinute, int endHour, int endMinute) {
        setAcceptTime(startHour, startMinute, endHour, endMinute, null);
    }

    @Override
    public void setAcceptTime(int startHour, int startMinute, int endHour, int endMinute, RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(new SetAcceptTimeTask(this, startHour, startMinute,
                endHour, endMinute, callback));
    }

    public IChannelService getRemoteService() {
        return remoteService;
    }

    @Override
    public RPCServiceClient getTcpServiceClient() {
        if (tcpBasedRPCServiceClient == null) {
            tcpBasedRPCServiceClient = new TCPBasedRPCServiceClient();
        }
        return tcpBasedRPCServiceClient;
    }

    boolean isMaster(Context context) {
        // False while mainPackageName is still null; for example, package "a.b" with main package
        // "a.b" gives true.
        return context.getPackageName().equals(mainPackageName);
    }

    public com.alibaba.cchannel.core.task.RunnableTaskManager getRunnableTaskManager() {
        return runnableTaskManager;
    }
}
