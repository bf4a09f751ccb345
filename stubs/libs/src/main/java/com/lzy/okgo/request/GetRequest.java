package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x (not the maker's code): a GET request. execute() downloads on okhttp3's
 * threads and calls the callback back on the main thread.
 */
public class GetRequest {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (final IllegalArgumentException e) {
            // a malformed or empty URL fails like a failed download
            main.post(new Runnable() {
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        // Only the URL and the tag reach the request, and the callback gets only onError or
        // onSuccess; OkGo 2.x also sends params, headers and a cache mode, and calls onBefore and
        // onAfter around the result.
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final File file = callback.convertResponse(response, main);
                    main.post(new Runnable() {
                        public void run() {
                            callback.onSuccess(file, call, response);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
