package com.blankj.utilcode.utils;

import android.os.Build;

/** Stand-in for blankj utilcode 1.x (not the maker's code): device facts. */
public class DeviceUtils {
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
