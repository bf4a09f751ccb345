package com.fentalia.app.honyar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures where the phone's gallery finds them.
 */
public class ScannerUtils {

    /** How the gallery learns of a saved file. */
    public enum ScannerType {
        /** through the media scanner */
        MEDIA
    }

    /** Saves bmp as JPEG file name in dirPath and has the gallery scan it. */
    public static void saveImageToGallery(Context context, Bitmap bmp, ScannerType type, String name, String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException | NullPointerException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == ScannerType.MEDIA) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        Toast.makeText(context, "已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
