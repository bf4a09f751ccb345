package com.fentalia.app.honyar.media.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.fentalia.app.honyar.base.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The player's full screen, and where its snapshots and recordings go: the app's album (an image
 * and a video folder under the app's external files).
 */
public class MediaPlayHelper {

    public enum DHFilesType {
        DHImage, DHVideo
    }

    /** Full screen; undone by quitFullScreen. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void quitFullScreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /** The album folder of a kind of file. */
    public static File getAlbumDir(DHFilesType type) {
        File dir = new File(MyApplication.getInstance().getExternalFilesDir(null), type == DHFilesType.DHImage ? "image" : "video");
        dir.mkdirs();
        return dir;
    }

    /** A new file path in the album: name, the time, and .jpg or .mp4. */
    public static String getCaptureAndVideoPath(DHFilesType type, String name) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String suffix = type == DHFilesType.DHImage ? ".jpg" : ".mp4";
        return new File(getAlbumDir(type), name + "_" + time + suffix).getAbsolutePath();
    }
}
