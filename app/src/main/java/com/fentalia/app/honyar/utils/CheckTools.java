package com.fentalia.app.honyar.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks of user input and of the phone.
 */
public class CheckTools {

    /** A password is 6 to 16 characters. */
    public static boolean isPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /** True when the text holds a Chinese character. */
    public static boolean isChinese(String text) {
        for (char c : text.toCharArray()) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
