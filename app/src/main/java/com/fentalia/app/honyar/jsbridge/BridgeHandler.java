/*
 * Contract for code that takes a bridge payload and may reply through a callback.
 */
package com.fentalia.app.honyar.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
