package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (not the maker's code): the app's handle on WeChat. */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
