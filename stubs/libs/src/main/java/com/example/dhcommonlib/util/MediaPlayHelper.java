package com.example.dhcommonlib.util;

import android.app.Activity;
import android.view.WindowManager;

/** Stand-in for the Dahua demo helpers (not the maker's code): full screen on and off for playing. */
public class MediaPlayHelper {
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void quitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
