/*
 * Keeps the bound account in the private "connection_info" preferences, delivers task outcomes to
 * callbacks through the handler, and manages two broadcast receivers: one for channel status and
 * app info sync, the other for invalid-session events. registerReceivers and unregisterReceivers
 * go in pairs. Unregistering drops both receivers, so the next registration builds new ones.
 */
package com.alibaba.cchannel.plugin.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.push.receiver.CPushMessageReceiver;

final class CloudChannelHelper {
    private CPushMessageReceiver messageReceiver;
    private BroadcastReceiver sidReceiver;

    Handler handler;
    private Context context;

    CloudChannelHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns an empty string, not null, when no account has been saved.
     */
    public final String getAccount() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("connection_info", Context.MODE_PRIVATE);
        String account = sharedPreferences.getString("account", "");
        Log.d("CCP", "get account:" + account);
        return account;
    }


    /**
     * A null callback means there is nothing to notify, and the call does nothing.
     */
    final void notifySuccess(RunnableCallback callback) {
        if (callback != null) {
            handler.post(new SuccessCallbackTask(this, callback));
        }
    }

    /**
     * Unlike notifySuccess, a null callback here makes the failure surface as a RuntimeException
     * thrown on the calling thread instead of being posted.
     */
    final void notifyFailure(RunnableCallback callback, Exception e) {
        if (callback == null) {
            throw new RuntimeException(e);
        } else {
            this.handler.post(new FailureCallbackTask(this, callback, e));
        }
    }

    final void saveAccount(String account) {
        if (account == null) {
            return;
        }

        Log.d("CCP", "save account:" + account);
        // commit writes synchronously, so a following getAccount sees the new value.
        context.getSharedPreferences("connection_info", Context.MODE_PRIVATE).edit().putString("account", account).commit();
    }

    public final void clearAccount() {
        context.getSharedPreferences("connection_info", Context.MODE_PRIVATE).edit().remove("account").commit();
    }

    final void registerReceivers() {
        if (messageReceiver == null) {
            messageReceiver = new ChannelStatusReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alibaba.cchannel.action.CHANNEL_STATUS");
        intentFilter.addAction("com.alibaba.cchannel.action.APP_INFO_SYNC");
        // Each receiver is created once and reused until unregisterReceivers clears it.
        context.registerReceiver(messageReceiver, intentFilter);

        if (sidReceiver == null) {
            sidReceiver = new SidInvalidReceiver(this);
        }
        IntentFilter sidFilter = new IntentFilter();
        sidFilter.addAction("com.alibaba.cchannel.action.CHANNEL_SID_INVALID");
        context.registerReceiver(sidReceiver, sidFilter);
    }

    final void unregisterReceivers() {
        // The null checks make a repeated call, or a call before registering, do nothing.
        if (messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        if (sidReceiver != null) {
            context.unregisterReceiver(sidReceiver);
            sidReceiver = null;
        }
    }
}
