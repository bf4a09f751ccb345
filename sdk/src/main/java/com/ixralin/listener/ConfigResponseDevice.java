/*
 * Callback handed a SmartDevice reported while configuration runs.
 */
package com.ixralin.listener;

import com.ixralin.device.SmartDevice;

public interface ConfigResponseDevice {
    void onConfiging(SmartDevice device);
}
