package com.fentalia.app.honyar.base;

/**
 * App-wide values: the cloud the SDK connects to, the screen width and the logged-in user.
 */
public class Common {

    /** The cloud, and the app's id and key there; set at start from res/values/settings.xml. */
    public static String AppAddress;
    public static String AppId;
    public static String AppKey;

    /** Screen width in pixels, set at start. */
    public static int DEVICE_SCREEN_WIDTH;

    private static final UserInfo userInfo = new UserInfo();

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /** Where device plugins are unpacked: one folder per plugin under the app's files. */
    public static String getPluginDir() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/plugin";
    }
}
