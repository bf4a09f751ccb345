package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 2.x (not the maker's code): saves a response body as a file in the given
 * directory, under the given name or else the name the server or the URL gives, and reports the
 * progress on the main thread.
 */
public abstract class FileCallback {
    private static final long PROGRESS_INTERVAL_MS = 100;
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir) {
        this(destFileDir, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /** progress is the fraction done, 0 to 1; networkSpeed is in bytes per second */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Writes the body to the destination file, called on the download thread. */
    public File convertResponse(Response response, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, TextUtils.isEmpty(destFileName) ? fileName(response) : destFileName);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS || current == total) {
                    lastReport = now;
                    report(main, current, total, now - start);
                }
            }
        }
        if (total <= 0) {
            report(main, current, current, SystemClock.elapsedRealtime() - start);
        }
        return file;
    }

    private void report(Handler main, final long current, final long total, long elapsedMs) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        main.post(new Runnable() {
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    /** The name from Content-Disposition, else the URL's last path segment. */
    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                int end = name.indexOf(';');
                name = end >= 0 ? name.substring(0, end) : name;
                if (!name.isEmpty()) {
                    return new File(name).getName();
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        return name.isEmpty() ? "download" : name;
    }
}
