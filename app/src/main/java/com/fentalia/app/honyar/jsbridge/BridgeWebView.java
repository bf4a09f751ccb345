/*
 * Connects a WebView page and Java. After each page load, a script defines
 * window.WebViewJavascriptBridge, and that script's calls reach the Channel object exposed as
 * window.__bridge. Calls from the page run the matching BridgeHandler on the main thread and are
 * answered through _response. Java's send runs the page's _message and waits for the page to call
 * respond. Each side numbers its pending callbacks with its own prefix, js_ or java_, and looks
 * them up when the answer comes back.
 */
package com.fentalia.app.honyar.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page talks to Java through window.WebViewJavascriptBridge, which it puts into
 * every page it loads (the event "WebViewJavascriptBridgeReady" tells the page):
 * callHandler(name, data, callback) runs the handler registered under name (send(data, callback)
 * the default handler), and the handler's answer comes back to callback. Java's send(data,
 * callback) goes to the page's handler given to WebViewJavascriptBridge.init(handler).
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * The guard at the start means a second run on the same page keeps the existing bridge and its
     * pending callbacks. An empty callback id tells the other side that no answer is wanted.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},handlers={},uid=0,receive=null;"
            + "function str(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){receive=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "send:function(d,cb){this.callHandler('',d,cb);},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='js_'+(++uid);cbs[id]=cb;}"
            + "window.__bridge.call(n,d==null?'':str(d),id);},"
            + "_response:function(id,d){var cb=cbs[id];if(cb){delete cbs[id];cb(d);}},"
            + "_message:function(d,id){if(receive)receive(d,function(r){if(id)window.__bridge.respond(id,str(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    /**
     * Maps page handler names to handlers. Registering the same name again replaces the earlier
     * handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Holds Java callbacks waiting for the page's answer, keyed by their java_N id. respond
     * removes each entry when it is used.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * The counter is incremented before use, so the first id is java_1.
     */
    private int uniqueId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Channel(), "__bridge");
        // Replacing this client with another one drops the injection, and pages then get no
        // bridge.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished load because each new page starts without the
                // bridge object.
                loadUrl("javascript:" + BRIDGE_JS);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        String id = "";
        if (responseCallback != null) {
            id = "java_" + (++uniqueId);
            responseCallbacks.put(id, responseCallback);
        }
        // Both values are quoted as JavaScript string literals. For example, send("hi", cb) as the
        // first call runs _message("hi","java_1"), and the page's reply comes back through
        // respond("java_1", ...).
        loadJavascript("WebViewJavascriptBridge._message(" + JSONObject.quote(data) + "," + JSONObject.quote(id) + ");");
    }

    /** From Android 4.4 the WebView decodes %XX in a javascript: URL, so there each % of script goes as %25. */
    private void loadJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For example, 50% becomes 50%25, which the WebView decodes back to 50%.
            script = script.replace("%", "%25");
        }
        loadUrl("javascript:" + script);
    }

    /** The page's side of the bridge; its calls come on a WebView thread and run on the main thread. */
    private class Channel {
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            // post moves the work onto the main thread, where the maps are otherwise used and
            // loadUrl may be called.
            post(new Runnable() {
                @Override
                public void run() {
                    // An empty name is what the page's send passes. An unknown name gets no
                    // answer, so the page's callback never runs.
                    BridgeHandler handler = name.isEmpty() ? defaultHandler : handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            // An empty id means the page passed no callback.
                            if (callbackId.isEmpty()) {
                                return;
                            }
                            loadJavascript("WebViewJavascriptBridge._response(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(response == null ? "" : response) + ");");
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // remove makes each callback fire at most once, and unknown or repeated ids
                    // are ignored.
                    CallBackFunction callback = responseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
