/*
 * Binding callback for the shared channel service. It supplies the bind action, platform key and
 * session ID, and on connect copies the remote interface and main package name into
 * CloudPushServiceImpl and its managers. At remote SDK version 17 or above, it rebinds the stored
 * account in non-main processes, tracks the app ID and reports success. Below 17, it updates the
 * SDK kernel from the bundled library and restarts the remote service. A disconnect clears
 * remoteService.
 */
package com.alibaba.cchannel.plugin.impl;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.cchannel.core.ChannelServiceConnection;
import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.session.plugin.SessionContext;
import com.alibaba.cchannel.session.plugin.SessionService;
import com.alibaba.cchannel.utils.DynamicLibLoaderUtils;

final class LocalServiceConnection implements ChannelServiceConnection
{
  final CloudPushServiceImpl pushService;
  final SecurityBox securityBox;
  final Context context;
  final RunnableCallback callback;
  
  LocalServiceConnection(CloudPushServiceImpl pushService, SecurityBox securityBox, Context context, RunnableCallback callback){
	  this.pushService = pushService;
      this.securityBox = securityBox;
      this.context = context;
      this.callback = callback;
  }
  
  @Override
  public final String getServiceAction()
  {
    return "com.alibaba.cchannel.action.SERVICE_CONTAINER";
  }
  
  @Override
  public final int getPlatformKey()
  {
    // Unboxed from the Integer kept in the SecurityBox custom state under "platformKey".
    return ((Integer)this.securityBox.readCustomState("platformKey", Integer.class)).intValue();
  }
  
  @Override
  public final String getSid()
  {
    SessionService sessionService = (SessionService)SessionContext.appContext.getService(SessionService.class, null);
    // An absent or uninitialised SessionService yields an empty string rather than null.
    if ((sessionService == null) || (!sessionService.isInit()))
    {
      Log.d("CCP", "SessionService not init, so cant get sid");
      return "";
    }
    // A non-forced fetch, unlike UnbindAccountTask and the SID-invalid path.
    return sessionService.getSid(false, null);
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service)
  {
    try
    {
      String processName = this.context.getPackageName();
      if (Log.isLoggable("CCP", Log.DEBUG)) {
        Log.d("CCP", "Local service connected (" + processName + ")");
      }
      // asInterface returns null for a null binder, and then the method ends without notifying
      // callback.
      this.pushService.remoteService = IChannelService.Stub.asInterface(service);
      if (pushService.remoteService == null) {
        return;
      }
      this.pushService.mainPackageName = this.pushService.remoteService.getMainPackageName();
      this.pushService.sharedServiceManager.setMainPackageName(this.pushService.mainPackageName);
      this.pushService.runnableTaskManager.setChannelService(this.pushService.remoteService);
      
      int appID;
      // Only processes whose package differs from the main package watch for the remote binder
      // dying.
      if (!this.context.getPackageName().equals(this.pushService.mainPackageName)) {
          service.linkToDeath(new ServiceDeathRecipient(this, processName, this), 0);
      }
      
      // For example, a remote version of 16 skips this block, updates the kernel and falls through
      // to restart(), while 17 or 18 reports success here.
      if (17 <= this.pushService.remoteService.getSDKVersion())
      {
        if (!this.context.getPackageName().equals(this.pushService.mainPackageName))
        {
        	// Re-sends the account stored in preferences, which is "" when none was saved.
        	this.pushService.bindAccount(this.pushService.cloudChannelHelper.getAccount(), null);
          appID = this.pushService.remoteService.getAppId();
        }
        else
        {
          appID = this.securityBox.getAppID();
        }
        // track ignores app IDs of 0 or less.
        this.pushService.track(appID);

        this.pushService.cloudChannelHelper.notifySuccess(this.callback);
        return;
      }

      DynamicLibLoaderUtils.updateSDKKernelFromInnerLib(this.context, false);
    }
    catch (Throwable t)
    {
      Log.e("CCP", "fail to onServiceConnected -- " + t.getMessage(), t);
      // With a null callback, notifyFailure throws, and that RuntimeException leaves this method.
      this.pushService.cloudChannelHelper.notifyFailure(this.callback, new Exception(t));
      return;
    }
    // the remote service is older than this SDK: restart it after updating the kernel
    try
    {
      this.pushService.remoteService.restart();
    }
    catch (Throwable t2) {}
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    if (Log.isLoggable("CCP", Log.DEBUG)) {
      Log.d("CCP", "Local service disconnected!");
    }
    this.pushService.remoteService = null;
  }
}
