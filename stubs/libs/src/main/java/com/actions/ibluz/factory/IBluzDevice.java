package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;

/** Stand-in for the Actions iBluz SDK (not the maker's code): the Bluetooth link to a speaker. */
public interface IBluzDevice {
    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);
    }

    interface OnDiscoveryListener {
        void onConnectionStateChanged(BluetoothDevice device, int state);

        void onDiscoveryStarted();

        void onDiscoveryFinished();

        void onFound(BluetoothDevice device);
    }

    void enable();

    boolean isEnabled();

    void startDiscovery();

    void cancelDiscovery();

    void connect(BluetoothDevice device);

    void disconnect(BluetoothDevice device);

    BluetoothDevice getConnectedDevice();

    void setOnConnectionListener(OnConnectionListener listener);

    void setOnDiscoveryListener(OnDiscoveryListener listener);

    void release();
}
