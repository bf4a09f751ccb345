package com.alibaba.cchannel.utils;

import android.content.Context;

import java.io.File;

/** Where the channel keeps its files: the app's cache folder "cchannel". */
public class DynamicLibLoaderUtils {

    public static File getCachePath(Context context) {
        return new File(context.getCacheDir(), "cchannel");
    }
}
