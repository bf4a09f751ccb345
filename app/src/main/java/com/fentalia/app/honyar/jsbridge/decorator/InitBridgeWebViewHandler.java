/*
 * Wires a bridge web view to an InitBridgeWebViewInterface by registering twenty named bridge
 * handlers when the object is constructed. Each handler is an anonymous adapter that forwards the
 * incoming data string and reply callback unchanged to the interface method of the same name.
 * Dispatch from page script therefore runs from web view to handler to implementation. The class
 * keeps no other state and exposes nothing after construction, so its only effect is the
 * registrations. All twenty handlers share the one implementation object and read it on each call,
 * not at registration.
 */
package com.fentalia.app.honyar.jsbridge.decorator;

import com.fentalia.app.honyar.jsbridge.BridgeHandler;
import com.fentalia.app.honyar.jsbridge.BridgeWebView;
import com.fentalia.app.honyar.jsbridge.CallBackFunction;

public class InitBridgeWebViewHandler {

    /**
     * Target of every registration; when it is null the constructor does nothing else.
     */
    private BridgeWebView bridgeWebView;
    /**
     * Declared as the interface type, but the constructor accepts only the Impl class, so callers
     * supply that class or a subclass of it. Stays null when no web view is given.
     */
    private InitBridgeWebViewInterface initBridgeWebViewInterface;

    public InitBridgeWebViewHandler(BridgeWebView bridgeWebView, InitBridgeWebViewInterfaceImpl initBridgeWebViewInterface) {
        this.bridgeWebView = bridgeWebView;
        // Both the assignment and the registration depend on a web view being present. With a null
        // web view no handlers are registered and the implementation passed in is discarded.
        if (this.bridgeWebView != null) {
            this.initBridgeWebViewInterface = initBridgeWebViewInterface;
            // The implementation field is set before registering. Handlers read it only when a
            // call arrives, so a null implementation passed in would surface as a
            // NullPointerException at that point, not here.
            initWebView();
        }
    }

    /**
     * Registers each bridge name with a handler, and each name string matches the target method
     * name exactly. For example, a page call to showToast reaches
     * initBridgeWebViewInterface.showToast with the same data and callback. Adding a name here
     * needs a matching method on the interface.
     */
    private void initWebView() {

        bridgeWebView.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replying is left to the implementation: the adapter never calls function itself.
                initBridgeWebViewInterface.showToast(data, function);
            }
        });

        bridgeWebView.registerHandler("showMessageBox", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.showMessageBox(data, function);
            }
        });

        bridgeWebView.registerHandler("showInputBox", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.showInputBox(data, function);
            }
        });

        bridgeWebView.registerHandler("showProgress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.showProgress(data, function);
            }
        });

        bridgeWebView.registerHandler("hideProgress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.hideProgress(data, function);
            }
        });

        bridgeWebView.registerHandler("showScanCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.showScanCode(data, function);
            }
        });

        bridgeWebView.registerHandler("returnBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.returnBack(data, function);
            }
        });

        bridgeWebView.registerHandler("showControlPanel", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.showControlPanel(data, function);
            }
        });

        bridgeWebView.registerHandler("sendMessageToDevice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.sendMessageToDevice(data, function);
            }
        });

        bridgeWebView.registerHandler("queryMessageFromDevice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.queryMessageFromDevice(data, function);
            }
        });

        bridgeWebView.registerHandler("getDeviceInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.getDeviceInfo(data, function);
            }
        });

        bridgeWebView.registerHandler("modifyDeviceName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.modifyDeviceName(data, function);
            }
        });

        bridgeWebView.registerHandler("shareDevice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.shareDevice(data, function);
            }
        });

        bridgeWebView.registerHandler("unbindDevice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.unbindDevice(data, function);
            }
        });

        bridgeWebView.registerHandler("sendFunctionToServer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.sendFunctionToServer(data, function);
            }
        });

        bridgeWebView.registerHandler("queryDeviceState", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.queryDeviceState(data, function);
            }
        });

        bridgeWebView.registerHandler("controlDeviceState", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.controlDeviceState(data, function);
            }
        });

        bridgeWebView.registerHandler("addInfraredPlugin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.addInfraredPlugin(data, function);
            }
        });

        bridgeWebView.registerHandler("giveInfraredObj", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.giveInfraredObj(data, function);
            }
        });

        // Renaming this string changes the name page script must use, while the forwarded method
        // name can change independently.
        bridgeWebView.registerHandler("detectionSftV", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                initBridgeWebViewInterface.detectionSftV(data, function);
            }
        });

    }
}
