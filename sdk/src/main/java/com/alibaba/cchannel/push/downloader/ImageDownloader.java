package com.alibaba.cchannel.push.downloader;

import java.io.IOException;
import java.io.InputStream;

/** Opens the image of a push notification by its URI. */
public interface ImageDownloader {

    InputStream getStream(String imageUri) throws IOException;

    /** The kind of an image URI, by its "scheme://" prefix. */
    enum Scheme {
        FILE("file"), UNKNOWN("");

        private final String prefix;

        Scheme(String scheme) {
            prefix = scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme scheme : values()) {
                    if (scheme != UNKNOWN && uri.toLowerCase().startsWith(scheme.prefix)) {
                        return scheme;
                    }
                }
            }
            return UNKNOWN;
        }

        /** The URI without its prefix ("file:///sdcard/a.jpg" gives "/sdcard/a.jpg"). */
        public String crop(String uri) {
            return uri.substring(prefix.length());
        }
    }
}
