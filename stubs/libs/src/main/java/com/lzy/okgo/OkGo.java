package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 2.x (not the maker's code): the entry point of the download requests, which
 * run over one shared okhttp3 client.
 */
public class OkGo {
    private static OkHttpClient client;

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
