/*
 * Sending contract for the bridge: a string alone, or a string with a callback for the reply.
 */
package com.fentalia.app.honyar.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);

}
