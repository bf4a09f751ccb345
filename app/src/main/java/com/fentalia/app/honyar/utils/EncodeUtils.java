package com.fentalia.app.honyar.utils;

import android.text.TextUtils;

/**
 * Encodes user text for the cloud's XML requests.
 */
public class EncodeUtils {

    public static String htmlEncode(String text) {
        return TextUtils.htmlEncode(text);
    }
}
