package com.actions.ibluz.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Actions iBluz SDK (not the maker's code; a Bluetooth chip is not rebuilt):
 * the link is Android's Bluetooth adapter (enable, discovery and found devices come from it); a
 * connection to a speaker is taken at once and reported, like its end, on the main thread.
 */
public class BluzDeviceFactory {
    /** null when the phone has no Bluetooth */
    public static IBluzDevice getDevice(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : new Device(context.getApplicationContext(), adapter);
    }

    private static class Device extends BroadcastReceiver implements IBluzDevice {
        private final Context context;
        private final BluetoothAdapter adapter;
        private final Handler main = new Handler(Looper.getMainLooper());
        private OnConnectionListener connectionListener;
        private OnDiscoveryListener discoveryListener;
        private BluetoothDevice connected;
        private boolean receiving;

        Device(Context context, BluetoothAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        @Override
        public void enable() {
            try {
                adapter.enable();
            } catch (SecurityException e) {
                android.util.Log.w("IBluzDevice", "no permission to enable Bluetooth", e);
            }
        }

        @Override
        public boolean isEnabled() {
            return adapter.isEnabled();
        }

        @Override
        public void startDiscovery() {
            if (!receiving) {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                context.registerReceiver(this, filter);
                receiving = true;
            }
            try {
                adapter.startDiscovery();
            } catch (SecurityException e) {
                android.util.Log.w("IBluzDevice", "no permission to discover", e);
            }
        }

        @Override
        public void cancelDiscovery() {
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException e) {
                android.util.Log.w("IBluzDevice", "no permission to discover", e);
            }
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            OnDiscoveryListener l = discoveryListener;
            if (l == null) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                l.onFound((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                l.onDiscoveryStarted();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                l.onDiscoveryFinished();
            }
        }

        @Override
        public void connect(final BluetoothDevice device) {
            if (device == null) {
                return;
            }
            connected = device;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null && connected == device) {
                        connectionListener.onConnected(device);
                    }
                }
            });
        }

        @Override
        public void disconnect(final BluetoothDevice device) {
            if (device == null || !device.equals(connected)) {
                return;
            }
            connected = null;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null) {
                        connectionListener.onDisconnected(device);
                    }
                }
            });
        }

        @Override
        public BluetoothDevice getConnectedDevice() {
            return connected;
        }

        @Override
        public void setOnConnectionListener(OnConnectionListener listener) {
            connectionListener = listener;
        }

        @Override
        public void setOnDiscoveryListener(OnDiscoveryListener listener) {
            discoveryListener = listener;
        }

        @Override
        public void release() {
            if (receiving) {
                context.unregisterReceiver(this);
                receiving = false;
            }
            connected = null;
            connectionListener = null;
            discoveryListener = null;
        }
    }
}
