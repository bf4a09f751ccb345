/*
 * Callback handed a SmartDevice reported during scanning.
 */
package com.ixralin.listener;

import com.ixralin.device.SmartDevice;

public interface ScanningResponseDevice {
    void onScanning(SmartDevice device);
}
