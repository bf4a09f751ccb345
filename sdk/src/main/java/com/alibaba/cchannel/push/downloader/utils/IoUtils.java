package com.alibaba.cchannel.push.downloader.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /** Closes closeable (if any), ignoring a failure. */
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
