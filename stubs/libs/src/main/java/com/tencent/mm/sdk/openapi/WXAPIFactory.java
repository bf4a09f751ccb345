package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK (not the maker's code; a sharing service is not rebuilt): the
 * handle takes a request once the app id is registered and the request carries a message, and
 * sends it nowhere: it keeps the last one taken.
 */
public class WXAPIFactory {
    /** The last request taken (what the app asked to share), or null. */
    public static volatile SendMessageToWX.Req lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = id != null && !id.isEmpty();
                return registered;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (!registered || req == null || req.message == null) {
                    return false;
                }
                lastRequest = req;
                return true;
            }
        };
    }
}
