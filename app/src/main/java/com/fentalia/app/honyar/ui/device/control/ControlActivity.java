/*
 * Hosts a device's HTML control panel, loaded from local plugin files, inside a bridged WebView.
 * initView reads the SmartAppliance passed to the screen, sets up the WebView and a loading
 * overlay that fades out once the page finishes, loads the file path from getPath, and then
 * attaches a BridgeHandler for that appliance. The lifecycle overrides pass pause and resume on to
 * the WebView and destroy both the WebView and the handler on destroy. Back presses move through
 * the panel's own history before the screen closes.
 */
package com.fentalia.app.honyar.ui.device.control;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

import butterknife.BindView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.jsbridge.BridgeWebView;
import com.fentalia.app.honyar.jsbridge.DefaultHandler;
import com.fentalia.app.honyar.jsbridge.decorator.InitBridgeWebViewHandler;
import com.fentalia.app.honyar.ui.device.control.bridgeHandler.BaseBridgeHandler;
import com.fentalia.app.honyar.ui.device.control.bridgeHandler.BridgeHandler;
import com.ixralin.device.SmartAppliance;

@SuppressLint("SetJavaScriptEnabled")
public class ControlActivity extends BaseActivity {
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    /**
     * Read from the starting data in initView and used both to choose the panel path and to build
     * the bridge handler.
     */
    private SmartAppliance appliance;
    /**
     * Kept as a field so that onDestroy can release it together with the WebView.
     */
    private BaseBridgeHandler bridgeHandler;

    @Override
    protected int setView() {
        return R.layout.activity_control;
    }

    @Override
    protected void initView() {
        super.initView();
        appliance = (SmartAppliance) getSerializableData();
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A fully transparent background lets the root layout show through until the panel draws.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The visibility check means that later reports of 100% are ignored once the
                // overlay is gone. The 250 ms delay lets the finished page settle before the
                // popup_out animation runs and the overlay is hidden.
                if (newProgress == 100 && layoutLoading.getVisibility() == View.VISIBLE) {
                    layoutLoading.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutLoading.startAnimation(AnimationUtils.loadAnimation(ControlActivity.this, R.anim.popup_out));
                            layoutLoading.setVisibility(View.GONE);
                        }
                    },250);
                }
            }
        });
        webView.setDefaultHandler(new DefaultHandler());
        webView.loadUrl(getPath());
        bridgeHandler= new BridgeHandler(this,appliance);
        new InitBridgeWebViewHandler(webView,bridgeHandler);
    }


    public String getPath() {
        // For type 5, the control panel of the first sibling device under the same parent is used
        if (appliance.devType == 5) {
            List<SmartAppliance> deviceBeenList = Common.getUserInfo().getApplianceList();
            for (SmartAppliance device : deviceBeenList) {
                // The first device in the user's list that shares the parent and is not type 130
                // is chosen. That device can be the appliance itself if it appears in the list.
                if (device.devParent.equals(appliance.devParent) && device.devType != 130 ) {
                    // Subtypes 0, 1 and 49 of type 107 all use the subtype 48 plugin. The change
                    // is written back into the device object, so later reads also see 48.
                    if (device.devType==107 && (device.devSubType == 0||device.devSubType == 1||device.devSubType==49)){
                        device.devSubType=48;
                    }
                    String path = Common.getPluginDir() + "/plugin_" + device.devBrand + "_" + device.devType + "_" + device.devSubType;
                    return "file:///" + path+ "/controlPanel.html";
                }
            }
        }
        // This path is taken when the type is not 5 or when no sibling matched. The same subtype
        // remapping is applied to the appliance itself.
        if (appliance.devType==107 && (appliance.devSubType == 0||appliance.devSubType == 1||appliance.devSubType==49)){
            appliance.devSubType=48;
        }
        String path = Common.getPluginDir() + "/plugin_" + appliance.devBrand + "_" + appliance.devType + "_" + appliance.devSubType;
        return "file:///" + path+ "/controlPanel.html";
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), so it is no longer in the
            // view tree when it is torn down.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes a repeated onDestroy skip this block.
            webView = null;
            bridgeHandler.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            WebBackForwardList list = webView.copyBackForwardList();
            // This is the entry one step behind the current one.
            WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
            // The search finds the earliest history index with the same URL as the previous entry
            // and jumps there. For example, with the current index at 3 and entry 0 matching entry
            // 2, the call is goBackOrForward(0 - 3), which is -3.
            for (int i = 0; i < list.getSize(); i++) {
                if(list.getItemAtIndex(i).getUrl().equals(item.getUrl())){
                    webView.goBackOrForward(i-list.getCurrentIndex());
                    return;
                }
            }
            webView.goBack();
        } else {
            finish();
        }
    }
}
