/*
 * Started service that creates a TestReceiver and registers it for battery-changed broadcasts for
 * as long as the service lives. It does not support binding.
 */
package com.ixralin.app.receiver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class UploadService extends Service {

    private static final String TAG = "UploadService";
    public TestReceiver receivers = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() { 
        super.onCreate(); 
        receivers = new TestReceiver();
        registerReceiver(receivers, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Log.d("hw","service");
    }
    
    @Override
    public void onDestroy() {
        try {
            // Unregistering here keeps the receiver from outliving the service; the exception is
            // ignored when the receiver was never registered.
            unregisterReceiver(receivers);
        } catch (IllegalArgumentException e) {
            // receiver was never registered
        }
        super.onDestroy();
    }
}
