/*
 * Decodes an image into a Bitmap in two passes over the source's downloader stream, then turns it
 * upright. probeInfo decodes only the bounds to learn the MIME type, and readOrientation reads the
 * EXIF orientation of JPEG files on local paths. decode then reopens the stream and decodes it
 * with the source's own options, raising inSampleSize each time memory runs out. It then applies
 * the stored mirror and rotation through a Matrix. Every pass opens a fresh stream through
 * openStream, so the downloader must serve the same URI more than once.
 */
package com.alibaba.cchannel.push.downloader.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import com.alibaba.cchannel.push.downloader.ImageDownloader;
import com.alibaba.cchannel.push.downloader.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 将{@link ImageSource}解码为 bitmap，并按 exif 信息调整方向
 *
 */
public final class BitmapDecoder {

    /**
     * A rotation in degrees (0, 90, 180 or 270 from readOrientation) plus a horizontal flip; the
     * no-argument form leaves the image as it is.
     */
    protected static final class ExifOrientation {

        final int degrees;
        final boolean mirrored;

        ExifOrientation() {
            degrees = 0;
            mirrored = false;
        }

        ExifOrientation(
                int degrees,
                boolean mirrored) {
            this.degrees = degrees;
            this.mirrored = mirrored;
        }
    }

    /**
     * Holds what probeInfo learns before the full decode, which here is only the orientation.
     */
    protected static final class DecodeInfo {
        final ExifOrientation orientation;

        DecodeInfo(ExifOrientation orientation) {
            this.orientation = orientation;
        }
    }

    public static Bitmap decode(ImageSource imageSource) throws IOException {

        DecodeInfo decodeInfo = probeInfo(openStream(imageSource), imageSource);

        BitmapFactory.Options opts = imageSource.getDecodingOptions();

        // Saved so the caller's options object can be put back after the loop changes its sample
        // size.
        final int initialSampleSize = opts.inSampleSize;

        Bitmap bitmap = null;

        // 内存不足时逐步增大采样率重试
        for (int inSampleSize = Math.max(initialSampleSize, 1); inSampleSize < 18; inSampleSize++) {

            // Sample sizes run from max(initial, 1) up to 17, so an initial 0 gives tries of 1, 2,
            // 3 and so on. A null bitmap also moves on to the next size.
            try {

                // Each try needs a new stream because decodeStream closes the one it reads.
                final InputStream inputStream = openStream(imageSource);

                // A null stream ends the loop, and decode then returns null.
                if (inputStream == null) {
                    break;
                }

                opts.inSampleSize = inSampleSize;

                bitmap = decodeStream(inputStream, opts);

                if (bitmap != null) {
                    break;
                }

            } catch (OutOfMemoryError e) {
                // On the last size, 17, the options are restored and the error goes up to the
                // caller. On earlier sizes it is swallowed and the next size is tried.
                if ((inSampleSize + 1) >= 18) {
                    opts.inSampleSize = initialSampleSize;
                    throw e;
                }
            }
        }

        // Restored on every normal exit so the options held by imageSource keep the caller's
        // sample size.
        opts.inSampleSize = initialSampleSize;

        if (bitmap != null) {
            // adjust orientation
            int angle = decodeInfo.orientation.degrees;
            boolean mirror = decodeInfo.orientation.mirrored;

            Matrix m = new Matrix();

            // The flip is set first and the rotation is posted after it, so EXIF 7 means mirror,
            // then turn 90 degrees. Swapping the two changes the result for 90 and 270.
            if (mirror) {
                m.postScale(-1, 1);
            }

            if (angle != 0) {
                m.postRotate(angle);
            }

            Bitmap result = Bitmap.createBitmap(bitmap,
                    0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    m,
                    true);

            // createBitmap can return the source itself when the matrix changes nothing, so the
            // source is recycled only when a new bitmap was made.
            if (result != bitmap) {
                bitmap.recycle();
                bitmap = result;
            }
        }

        return bitmap;
    }

    /**
     * Returns null for a null stream and closes the stream whether or not decoding succeeds.
     */
    private static Bitmap decodeStream(
            InputStream inputStream,
            BitmapFactory.Options options) throws IOException {

        if (inputStream == null) {
            return null;
        }

        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            IoUtils.closeSilently(inputStream);
        }
    }

    private static ExifOrientation readOrientation(
            String imageSource,
            String mimeType) {

        // Only JPEG data is checked, and only for URIs with the file scheme, because ExifInterface
        // is given a file path.
        boolean waitingEIF = "image/jpeg".equalsIgnoreCase(mimeType);

        boolean mirrored = false;
        int rotated = 0;

        if (waitingEIF
                && ImageDownloader.Scheme.ofUri(imageSource) == ImageDownloader.Scheme.FILE) {

            String file = ImageDownloader.Scheme.FILE.crop(imageSource);

            try {

                ExifInterface exif = new ExifInterface(file);

                // A missing tag counts as 1, upright. The cases fall through: 4 sets the flip and
                // goes on into 3 for 180, 5 into 8 for 270, and 7 into 6 for 90, while 2 only
                // flips. Any other value leaves both unset.
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                    case 2:
                        mirrored = true;
                        break;
                    case 4:
                        mirrored = true;
                    case 3:
                        rotated = 180;
                        break;
                    case 5:
                        mirrored = true;
                    case 8:
                        rotated = 270;
                        break;
                    case 7:
                        mirrored = true;
                    case 6:
                        rotated = 90;
                        break;
                }
            } catch (IOException e) {
                // 不报错
            }
        }

        return new ExifOrientation(rotated, mirrored);
    }

    private static DecodeInfo probeInfo(
            InputStream inputStream,
            ImageSource imageSource) throws IOException {

        BitmapFactory.Options opts = new BitmapFactory.Options();

        // Bounds-only decoding allocates no pixels but still fills outMimeType, which
        // readOrientation needs.
        opts.inJustDecodeBounds = true;

       //decode outOpts 包含了图片的基本信息
       try {
           BitmapFactory.decodeStream(inputStream, null, opts);
       } finally {
           IoUtils.closeSilently(inputStream);
       }
       //读取 exif orientation
        ExifOrientation orientation;

        // ExifInterface exists from API level 5, so older systems get the upright default.
        if (Build.VERSION.SDK_INT >= 5) {
            orientation = readOrientation(
                    imageSource.getImageUri(), opts.outMimeType);
        } else {
            orientation = new ExifOrientation();
        }

        return new DecodeInfo(orientation);
    }

    /**
     * Each call asks the source's downloader for a new stream on the source's URI.
     */
    private static InputStream openStream(ImageSource imageSource) throws IOException {
        return imageSource.getDownloader().getStream(imageSource.getImageUri());
    }
}
