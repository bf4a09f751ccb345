/*
 * Implements all twenty bridge methods with empty bodies, so each call is accepted and ignored:
 * data is unused and function.onCallBack is never invoked. InitBridgeWebViewHandler's constructor
 * takes this class as its parameter type, so any behaviour for a route comes from overriding the
 * matching method in a subclass.
 */
package com.fentalia.app.honyar.jsbridge.decorator;

import com.fentalia.app.honyar.jsbridge.CallBackFunction;

public class InitBridgeWebViewInterfaceImpl implements InitBridgeWebViewInterface {
    /**
     * Overriding any one method changes only its route; the others keep doing nothing.
     */
    @Override
    public void showToast(String data, CallBackFunction function) {

    }

    @Override
    public void showMessageBox(String data, CallBackFunction function) {

    }

    @Override
    public void showInputBox(String data, CallBackFunction function) {

    }

    @Override
    public void showProgress(String data, CallBackFunction function) {

    }

    @Override
    public void hideProgress(String data, CallBackFunction function) {

    }

    @Override
    public void showScanCode(String data, CallBackFunction function) {

    }

    @Override
    public void returnBack(String data, CallBackFunction function) {

    }

    @Override
    public void showControlPanel(String data, CallBackFunction function) {

    }

    /**
     * Like every method here, this sends no reply; a subclass must call function.onCallBack itself
     * if the page expects one.
     */
    @Override
    public void sendMessageToDevice(String data, CallBackFunction function) {

    }

    @Override
    public void queryMessageFromDevice(String data, CallBackFunction function) {

    }

    @Override
    public void getDeviceInfo(String data, CallBackFunction function) {

    }

    @Override
    public void modifyDeviceName(String data, CallBackFunction function) {

    }

    @Override
    public void shareDevice(String data, CallBackFunction function) {

    }

    @Override
    public void unbindDevice(String data, CallBackFunction function) {

    }

    @Override
    public void sendFunctionToServer(String data, CallBackFunction function) {

    }

    @Override
    public void queryDeviceState(String data, CallBackFunction function) {

    }

    @Override
    public void controlDeviceState(String data, CallBackFunction function) {

    }

    @Override
    public void addInfraredPlugin(String data, CallBackFunction function) {

    }

    @Override
    public void giveInfraredObj(String data, CallBackFunction function) {

    }

    /**
     * Last of the twenty, matching the final registration in InitBridgeWebViewHandler.
     */
    @Override
    public void detectionSftV(String data, CallBackFunction function) {

    }
}
