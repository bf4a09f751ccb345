/*
 * Fallback handler that ignores incoming data and replies with one fixed string, or does nothing
 * when no callback is given.
 */
package com.fentalia.app.honyar.jsbridge;

public class DefaultHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }

    }

}
