package com.fentalia.app.honyar.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Taking, picking and cropping pictures through the phone's camera, gallery and crop screens.
 * Results come back to the activity as request codes 1000 (camera), 1001 (gallery), 1002 (crop).
 */
public class PhotoUtils {

    /** The camera's picture for gotoCamera, then handed to the crop. */
    public static Uri tempImgUri;
    /** The cropped picture. */
    public static Uri outputUri;
    /** The camera's picture for gotoCameraNoUri. */
    public static Uri currentUri;

    /** Camera picture that is cropped next (tempImgUri). */
    public static void gotoCamera(Activity activity) {
        tempImgUri = newImageUri(activity, "temp");
        startCamera(activity, tempImgUri);
    }

    /** Camera picture used as it is (currentUri when the camera returns no data). */
    public static void gotoCameraNoUri(Activity activity) {
        currentUri = newImageUri(activity, "photo");
        startCamera(activity, currentUri);
    }

    public static void goPickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1001);
    }

    /** Crops uri to a square of width by height pixels into outputUri. */
    public static void gotoCropImage(Activity activity, Uri uri, int width, int height) {
        outputUri = newImageUri(activity, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 1002);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static void startCamera(Activity activity, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 1000);
    }

    private static Uri newImageUri(Activity activity, String name) {
        File dir = activity.getExternalCacheDir();
        return Uri.fromFile(new File(dir, name + "_" + System.currentTimeMillis() + ".jpg"));
    }
}
