/*
 * Declares one method per bridge name registered by InitBridgeWebViewHandler. Each method takes
 * the raw data string from the page and the callback used to reply.
 */
package com.fentalia.app.honyar.jsbridge.decorator;

import com.fentalia.app.honyar.jsbridge.CallBackFunction;

public interface InitBridgeWebViewInterface {
    /**
     * Implementations reply, if at all, by calling function.onCallBack with a string.
     */
    void showToast(String data, CallBackFunction function);

    void showMessageBox(String data, CallBackFunction function);

    void showInputBox(String data, CallBackFunction function);

    void showProgress(String data, CallBackFunction function);

    void hideProgress(String data, CallBackFunction function);

    void showScanCode(String data, CallBackFunction function);

    void returnBack(String data, CallBackFunction function);

    void showControlPanel(String data, CallBackFunction function);

    void sendMessageToDevice(String data, CallBackFunction function);

    void queryMessageFromDevice(String data, CallBackFunction function);

    void getDeviceInfo(String data, CallBackFunction function);

    void modifyDeviceName(String data, CallBackFunction function);

    void shareDevice(String data, CallBackFunction function);

    void unbindDevice(String data, CallBackFunction function);

    void sendFunctionToServer(String data, CallBackFunction function);

    void queryDeviceState(String data, CallBackFunction function);

    void controlDeviceState(String data, CallBackFunction function);

    void addInfraredPlugin(String data, CallBackFunction function);

    void giveInfraredObj(String data, CallBackFunction function);

    /**
     * Adding a method here needs a matching registration in InitBridgeWebViewHandler before the
     * page can reach it, and an override in every implementing class.
     */
    void detectionSftV(String data, CallBackFunction function);
}
