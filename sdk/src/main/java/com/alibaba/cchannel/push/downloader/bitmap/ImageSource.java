/*
 * Bundles an image URI with the ImageDownloader that opens it and the BitmapFactory options used
 * to decode it, all fixed at construction.
 */
package com.alibaba.cchannel.push.downloader.bitmap;

import android.graphics.BitmapFactory;

import com.alibaba.cchannel.push.downloader.ImageDownloader;

/** An image to decode: its URI, the downloader that opens it, and the decoding options. */
public class ImageSource {

    private final String imageUri;
    private final ImageDownloader downloader;
    private final BitmapFactory.Options decodingOptions;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public ImageSource(String imageUri, ImageDownloader downloader, BitmapFactory.Options decodingOptions) {
        this.imageUri = imageUri;
        this.downloader = downloader;
        this.decodingOptions = decodingOptions;
    }

    public String getImageUri() {
        return imageUri;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }
}
