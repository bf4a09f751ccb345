/*
 * Bridges a web page's device-control calls to the appliance SDK for one SmartAppliance held
 * together with its activity. Each protected operation validates input or builds request
 * parameters from the appliance's serials and type codes, then starts an asynchronous SDK call.
 * The reply comes back through runOnUi onto the UI thread and into an SdkCallBack, whose default
 * failure dismisses the progress dialog and shows the error text from ToastErrorCode. Subclasses
 * override the bridge entry points and pass SdkCallBack subclasses. destroy clears the shared
 * activity and appliance fields, so replies that arrive afterwards are discarded.
 */
package com.fentalia.app.honyar.ui.device.control.bridgeHandler;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.infrared.PlugOperCtrl;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.jsbridge.CallBackFunction;
import com.fentalia.app.honyar.jsbridge.decorator.InitBridgeWebViewInterfaceImpl;
import com.fentalia.app.honyar.utils.error.ToastErrorCode;
import com.ixralin.device.SmartAppliance;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBridgeHandler extends InitBridgeWebViewInterfaceImpl {
    /**
     * Gives access to the SDK, the UI thread and the dialogs. Posted callbacks read this field
     * again when they run rather than capturing it, so clearing it in destroy reaches them.
     */
    protected BaseActivity activity;
    /**
     * Its devParent and devSerial become devSN and subSN in every request. A subclass may reassign
     * this field, which changes the target of all later calls.
     */
    protected SmartAppliance appliance;

    public BaseBridgeHandler(BaseActivity activity, SmartAppliance appliance) {
        this.activity = activity;
        this.appliance = appliance;
    }

    /**
     * After this, activity and appliance are null, so no handler method may run. SDK callbacks
     * that arrive later are dropped.
     */
    public void destroy() {
        activity = null;
        appliance = null;
    }

    /**
     * Posts to the UI thread of the activity seen at call time, and posts nothing if destroy
     * already ran. It checks the field again on the UI thread, so a destroy between posting and
     * running also drops the runnable.
     */
    private void runOnUi(final Runnable runnable) {
        final BaseActivity current = activity;
        if (current == null) return;
        current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) runnable.run();
            }
        });
    }

    /**
     * Lets the inherited bridge implementation handle the call first, then drives the activity's
     * own progress dialog.
     */
    public void showProgress(String data, CallBackFunction function) {
        super.showProgress(data, function);
        activity.showProgressDialog();
    }

    public void hideProgress(String data, CallBackFunction function) {
        super.hideProgress(data, function);
        activity.dismissProgressDialog();
    }

    /**
     * The raw bridge data is used as the toast text without any parsing.
     */
    public void showToast(String data, CallBackFunction function) {
        super.showToast(data, function);
        activity.showMsg(data);
    }

    /**
     * Name must be non-null. A blank name is rejected after trimming, but the 14-character limit
     * counts the untrimmed length: 13 letters plus two trailing spaces make 15 and fail. Both
     * rejections call failure directly, without an SDK request.
     */
    protected void modifyApplianceName(String name, final SdkCallBack sdkCallBack) {
        if (TextUtils.isEmpty(name.trim())) {
            sdkCallBack.failure("设备名称不能为空!");
            return;
        }
        if (name.length() > 14) {
            sdkCallBack.failure("设备名称不能超过14个字符!");
            return;
        }
        // Renames the device under its parent and device serials. On success it waits 1500 ms on
        // the reply's thread before posting an empty success string.
        activity.getSdk().modifyApplianceName(name, appliance.devParent, appliance.devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object object) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.success("");
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });

            }
        });
    }

    /**
     * A device whose serial differs from its parent is removed by sending a plug_del command. A
     * device that is its own parent is unbound directly through the SDK.
     */
    protected void unbindDevice(final SdkCallBack sdkCallBack) {
        if (!appliance.devSerial.equals(appliance.devParent)) {
            // Keeps the text after the first underscore, so "GW01_3" gives "3". With no
            // underscore, indexOf returns -1, which makes the start 0 and keeps the whole serial.
            String subSerial = appliance.devSerial.substring(appliance.devSerial.indexOf("_") + 1);
            String json = JSON.toJSONString(new PlugOperCtrl("plug_del", appliance.chn, appliance.devBrand, appliance.devType, subSerial, ""));
            // The funCode is fixed for this command. The request goes through BaseApi's SDK
            // instead of the activity's.
            String params = String.format("devSN=%s&subSN=%s&funCode=%s", appliance.devParent, appliance.devParent, "020700");
            BaseApi.getSdk().commonSend("/apc/control", "cmdRequest", params, null, json.getBytes(), new ResponseMethod<ResponseObject>() {
                @Override public void success(int i, ResponseObject responseObject) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            sdkCallBack.success("");
                        }
                    });
                }

                @Override
                public void failure(final int errCode) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                        }
                    });
                }
            });
            // Skips the direct unbind below, so only one of the two paths runs per call.
            return;
        }
        activity.getSdk().unbindDevice(appliance.devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object result) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.success("");
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });
            }
        });
    }

    /**
     * Sends the device's current hardware and software versions. The SDK's result string is passed
     * unchanged to success.
     */
    protected void checkVersion(final SdkCallBack sdkCallBack) {
        activity.getSdk().bsdkCheckDeviceNewVersion(appliance.devSerial, appliance.hdwVersion, appliance.sftVersion, new ResponseMethod<String>() {
            @Override
            public void success(int code, final String result) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.success(result);
                    }
                });

            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });
            }
        });
    }

    /**
     * Reports only that the upgrade was triggered, so success always receives an empty string.
     */
    protected void upgradeDeviceVersion(final SdkCallBack sdkCallBack) {
        activity.getSdk().bsdkTriggerDeviceUpgrade(appliance.devSerial, new ResponseMethod<ResponseObject>() {
            @Override public void success(int code, ResponseObject responseObject) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.success("");
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });
            }
        });
    }

    protected void sendFunction(byte[] data, String url, String funName, String funCode, final SdkCallBack sdkCallBack) {
        // Builds the product id from devBrand parsed as a decimal number, written as 8 hex digits,
        // followed by devType and devSubType as 4 hex digits each. For example, brand "16", type 1
        // and subtype 255 give 00000010000100ff. A non-numeric devBrand throws
        // NumberFormatException before any request is sent.
        String pid = String.format("%08x%04x%04x", Integer.parseInt(appliance.devBrand), appliance.devType, appliance.devSubType);
        String params = String.format("devSN=%s&subSN=%s&pid=%s&funCode=%s", appliance.devParent, appliance.devSerial, pid, funCode);

        // On success the reply bytes are turned into a String in the platform default charset. Any
        // exception there, for instance a null retData, is caught and shows the busy message, and
        // success is not called.
        activity.getSdk().commonSend(url, funName, params, null, data, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, final ResponseObject response) {
                runOnUi(new Runnable() {
                    @Override public void run() {
                        try {
                            activity.dismissProgressDialog();
                            sdkCallBack.success(new String(response.retData));
                        } catch (Exception e) {
                            activity.showMsg("系统繁忙，请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });
            }
        });
    }

    protected void sendFunctionToServer(String url, String funName, String xmlData, final SdkCallBack sdkCallBack) {
        // Unlike sendFunction, only the two serials are sent, with no pid or funCode. xmlData is
        // sent as bytes in the default charset.
        String params = String.format("devSN=%s&subSN=%s", appliance.devParent, appliance.devSerial);
        activity.sdk.commonSend(url, funName, params, null, xmlData.getBytes(), new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, final ResponseObject response) {
                runOnUi(new Runnable() {
                    @Override public void run() {
                        try {
                            activity.dismissProgressDialog();
                            Log.e("sendFunctionToServer", new String(response.retData));
                            sdkCallBack.success(new String(response.retData));
                        } catch (Exception e) {
                            activity.showMsg("系统繁忙，请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });
            }
        });
    }

    protected void devStateQuery(String state, final SdkCallBack sdkCallBack) {
        // The state string is sent as bytes. The reply is cast to ResponseObject, and a failed
        // cast lands in the catch and shows the busy message.
        activity.sdk.devStateQuery(appliance.devParent, appliance.devSerial, state.getBytes(), new ResponseMethod<Object>() {
            @Override
            public void success(int code, final Object result) {
                runOnUi(new Runnable() {
                    @Override public void run() {
                        // The dialog is dismissed before the checks. A null retData therefore
                        // still hides the dialog but returns without calling success or failure,
                        // so the page gets no reply.
                        activity.dismissProgressDialog();
                        try {
                            if (((ResponseObject) result).retData == null) return;
                            Log.wtf("devStateQuery", "" + ((ResponseObject) result).retData.length);
                            sdkCallBack.success(new String(((ResponseObject) result).retData));
                        } catch (Exception e) {

                            activity.showMsg("系统繁忙，请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }

                });
            }
        });
    }

    protected void devStateControl(final String state, final SdkCallBack sdkCallBack) {
        // Handles the reply the same way as devStateQuery, but the request goes through the SDK's
        // control call.
        activity.sdk.devStateControl(appliance.devParent, appliance.devSerial, state.getBytes(), new ResponseMethod<Object>() {
            @Override
            public void success(int code, final Object result) {
                runOnUi(new Runnable() {
                    @Override public void run() {
                        activity.dismissProgressDialog();
                        try {
                            if (((ResponseObject) result).retData == null) return;
                            Log.wtf("devStateControl", "" + ((ResponseObject) result).retData.length);
                            sdkCallBack.success(new String(((ResponseObject) result).retData));
                        } catch (Exception e) {
                            activity.showMsg("系统繁忙，请稍后再试");

                        }
                    }
                });
            }

            @Override
            public void failure(final int errCode) {
                runOnUi(new Runnable() {
                    @Override public void run() {
                        sdkCallBack.failure(ToastErrorCode.getCodeInfo(errCode));
                    }
                });
            }
        });
    }
    /**
     * Reads the funCode member of a JSON command string. Malformed JSON or a missing funCode
     * yields an empty string rather than an exception.
     */
    protected String getFunCode(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.getString("funCode");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * An inner, non-static class, so it always reaches the handler's current activity. Subclasses
     * override success, whose default does nothing, and inherit a failure that dismisses the
     * progress dialog and shows the message. SDK replies reach it on the UI thread through
     * runOnUi.
     */
    public class SdkCallBack {
        public void success(String json) {

        }

        public void failure(String errMsg) {
            activity.dismissProgressDialog();
            activity.showMsg(errMsg);
        }
    }
}
