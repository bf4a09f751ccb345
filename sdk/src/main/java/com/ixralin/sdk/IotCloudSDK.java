/*
 * A singleton facade that forwards account, device-binding, network-configuration and
 * device-control requests to the inherited sdk object and relays each asynchronous result through
 * the inherited sendMessage, keyed by a tag and a DLFunId. Every public operation computes its tag
 * from the inherited context before making the call, so the reply is addressed with the value
 * taken when the request started, not when the callback fires. Success passes the callback's code
 * and payload; failure passes the error code with null data. The token, bind-key and online-status
 * operations parse the JSON bytes in a ResponseObject before relaying, and report -1 with null
 * data when parsing fails.
 */
package com.ixralin.sdk;

import android.content.Context;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.bean.UserBean;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IotCloudSDK extends DLBaseSDK {
    /**
     * Eagerly created single shared instance; callers reach it only through get().
     */
    private static final IotCloudSDK instance = new IotCloudSDK();

    public static IotCloudSDK get() {
        return instance;
    }

    private void IotCloudSDK() {}

    /**
     * Delegates to the base class init with the IoT cloud SDK type, so this facade and the other
     * facades built on DLBaseSDK can share that init path.
     */
    public void init(Context ctx) {
        init(ctx, FentaLiaSDKManager.SDK_TYPE.IOT_CLOUDSDK_TYPE);
    }

    public void connect(String serverDomain, String serverPort, String sdkPubKey) {
        // Captured as a final local so the anonymous callback below can use it; the same pattern
        // repeats in every operation in this class.
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The server address, port and public key are passed through unchanged; the outcome is
        // reported under DLFunId.Connect whether it succeeds or fails.
        sdk.connect(serverDomain, serverPort, sdkPubKey, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.Connect , code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.Connect , errorCode, null);
            }
        });
    }

    public void disconnect() {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.disconnect(new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.DisConnect , code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.DisConnect , errorCode, null);
            }
        });
    }

    public void obtainSMSAuthCode(int countryCode, String phone) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The third argument is an empty string; only the country code and phone number come from
        // the caller.
        sdk.obtainSMSAuthCode(countryCode, phone, "", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.ObtainSMSAuthCode, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ObtainSMSAuthCode, errorCode, null);
            }
        });
    }


    public void resetPasswordByPhone(String phone, String authCode, String authToken, String pwd) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The auth code and auth token are forwarded as given; this facade does not check them
        // against any earlier obtainSMSAuthCode result.
        sdk.resetPasswordByPhone(phone, authCode, authToken , pwd, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.ResetPassword, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ResetPassword, errorCode, null);
            }
        });
    }

    public void registerUserByMobile(String phone, String password, String authCode) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.registerUserByMobile(phone, password, authCode, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.Register, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.Register, errorCode, null);
            }
        });
    }

    public void login(String phone, String pwd) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // As with obtainSMSAuthCode, the third argument passed to sdk.login is an empty string.
        sdk.login(phone, pwd, "", new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.Login, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.Login, errorCode, null);
            }
        });
    }

    public void logout() {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.logout(new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.Logout, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.Logout, errorCode, null);
            }
        });
    }

    public void obtainCustomToken() {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The constant 1 is passed through as given; only the parsed token string, not the raw
        // response, reaches the receiver.
        sdk.obtainCustomToken(1, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                String tmpCustomToken = "";
                // The payload is expected to be a ResponseObject whose retData bytes hold JSON
                // text, decoded here with the platform default charset.
                String jsonString = new String(((ResponseObject)Data).retData);
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // getJSONArray and getJSONObject(0) throw JSONException when "data" is missing
                    // or the array is empty, which sends the -1 path below; optString instead
                    // yields "" when the "token" key is absent, so success can carry an empty
                    // token.
                    JSONArray jsonArray = json.getJSONArray("data");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    tmpCustomToken = jsonObject.optString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -1 marks a local parse failure and is sent in place of the server's code;
                    // returning afterwards keeps a second message from being sent.
                    sendMessage(TAG, DLFunId.ObtainCustomToken , -1, null);
                    return;
                }
                sendMessage(TAG, DLFunId.ObtainCustomToken , code, tmpCustomToken);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ObtainCustomToken , errorCode, null);
            }
        });
    }

    public void obtainUserInfo() {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.obtainUserInfo(new ResponseMethod<UserBean>() {
            @Override
            public void success(int code, UserBean Data) {
                sendMessage(TAG, DLFunId.ObtainUserInfo, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ObtainUserInfo, errorCode, null);
            }
        });
    }

    /**
     * The map is handed unchanged to sdk.modiUserInfo; its keys are not checked here.
     */
    public void modifyUserInfo(HashMap<String, Object> Info) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.modiUserInfo(Info, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.ModifyUserInfo, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ModifyUserInfo, errorCode, null);
            }
        });
    }

    public void modifyUserPwd(String oldPasswordText, String newPasswordText) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.modifyUserPwd(oldPasswordText, newPasswordText, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.ModifyUserPwd, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ModifyUserPwd, errorCode, null);
            }
        });
    }

    /**
     * Wraps the Wi-Fi credentials in JSON and asks the cloud for a bind key, then relays only the
     * extracted key.
     */
    public void obtainAsyncBindDeviceKey(String ssid, String passwd) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        JSONObject pObj;
        byte[] byteData = null;
        try {
            // Builds bytes such as {"ssid":"home","passwd":"secret"}; the length passed along with
            // them is the byte count, which can differ from the character count for non-ASCII
            // names.
            pObj = new JSONObject();
            pObj.put("ssid", ssid);
            pObj.put("passwd", passwd);
            byteData = pObj.toString().getBytes();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request is reported as -1 and no network call is made.
            sendMessage(TAG, DLFunId.ObtainAsyncBindDeviceKey, -1, null);
            return;
        }

        sdk.obtainDeviceBindKey(byteData, byteData.length, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                ResponseObject ro = (ResponseObject)Data;
                String tmpS = new String(ro.retData);
                String randomKey = "";
                try {
                    JSONObject jobj = new JSONObject(tmpS);
                    // get throws when "data" is absent and the cast throws if it is not an array;
                    // both land in the catch below and send -1.
                    JSONArray jAry = (JSONArray)jobj.get("data");
                    // An empty or null array is not an error: randomKey stays "" and the server's
                    // success code is still relayed with that empty string.
                    if(jAry != null && jAry.length() > 0) {
                        JSONObject jo = (JSONObject)jAry.get(0);
                        randomKey = jo.getString("randomKey");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMessage(TAG, DLFunId.ObtainAsyncBindDeviceKey, -1, null);
                    return;
                }

                sendMessage(TAG, DLFunId.ObtainAsyncBindDeviceKey, code, randomKey);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ObtainAsyncBindDeviceKey, errorCode, null);
            }
        });
    }

    public void asyncBindDeviceByKey(int timeOutMs) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The timeout in milliseconds is forwarded unchanged; the callback result is relayed raw
        // without parsing.
        sdk.asyncBindDeviceByKey(timeOutMs, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.AsyncBindDeviceByKey, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.AsyncBindDeviceByKey, errorCode, null);
            }
        });
    }

    public void linkStart(String ssid, String wifiPwd, int timeout) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The caller's ssid, password and timeout fill the middle arguments; the leading empty
        // string and 0L are fixed values passed on every call.
        sdk.linkStart("", timeout, ssid, wifiPwd, 0L, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.LinkStart , code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.LinkStart , errorCode, null);
            }
        }, new ConfigResponseDevice() {
            @Override
            public void onConfiging(SmartDevice d) {
                sendMessage(TAG, DLFunId.OnScanning , 0, d);
            }
        });
    }

    public void linkStop() {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.linkStop(new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.LinkStop , code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.LinkStop , errorCode, null);
            }
        });
    }

    public void obtainSmartDevices() {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.obtainDeviceList(new ResponseMethod<List<SmartDevice>>() {
            @Override
            public void success(int code, List<SmartDevice> Data) {
                // Copies the list into an ArrayList so receivers get that concrete type, the one
                // obtainDeviceOnlineStatus takes as its argument.
                ArrayList<SmartDevice> device_list = new ArrayList<SmartDevice>();;
                device_list.addAll(Data);
                sendMessage(TAG, DLFunId.ObtainDeviceList, code, device_list);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ObtainDeviceList, errorCode, null);
            }
        });
    }

    /**
     * The same SmartDevice objects passed in are updated in place with their online flag, so the
     * caller's list reflects the status once the reply arrives.
     */
    public void obtainDeviceOnlineStatus(final ArrayList<SmartDevice> devices) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        StringBuilder devSN = new StringBuilder();
        // Joins the serials with commas, adding one before every element whose indexOf is not 0;
        // for devices with serials A, B, C this builds "A,B,C".
        for (SmartDevice device : devices) {
            int index = devices.indexOf(device);
            if (index != 0) devSN.append(",");
            devSN.append(device.devSerial);
        }
        HashMap<String, Object> bizBody = new HashMap<String, Object>();
        // The command number and the endpoint path below are sent as literal values; the body
        // carries only these two entries.
        bizBody.put("requestCmd", 10014);
        bizBody.put("devSN", devSN.toString());
        sdk.commonSend("/device_status/query.json",null,null,bizBody,null,new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int code, ResponseObject Data) {
                try {
                    JSONObject json = new JSONObject(new String(Data.retData));
                    JSONArray jsonArray = json.optJSONArray("data");
                    // Each element of "data" is an object keyed by device serial, for example
                    // {"A":{"state":"online"}}; a missing "data" array leaves every device
                    // untouched.
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = (JSONObject)jsonArray.get(i);
                            // Within one element, the first device in the list whose serial is a
                            // key gets updated and the loop breaks, so each element changes at
                            // most one device; devices named in no element keep their previous
                            // onLine value.
                            for (SmartDevice device : devices) {
                                JSONObject object = data.optJSONObject(device.devSerial);
                                if (object == null) continue;
                                String state = object.optString("state");
                                // Any state other than exactly "online", including a missing
                                // state, sets onLine to 0.
                                if ("online".equals(state)) {
                                    device.onLine = 1;
                                } else {
                                    device.onLine = 0;
                                }
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the message below is still sent with the
                    // server code and the raw ResponseObject, and devices handled before the error
                    // keep their updates.
                    e.printStackTrace();
                }
                sendMessage(TAG, DLFunId.ObtainDeviceOnlineStatus , code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ObtainDeviceOnlineStatus , errorCode, null);
            }
        });
    }


    public void bindDevice(String password, String devSerial) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.bindDevice(password, devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.BindDevice, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.BindDevice, errorCode, null);
            }
        });
    }

    public void unbindDevice(String devSerial) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        sdk.unbindDevice(devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.UnBindDevice, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.UnBindDevice, errorCode, null);
            }
        });
    }

    public void modifyDeviceName(String devSerial, String devName) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        // The underlying call takes the name first and the serial second, the reverse of this
        // method's parameter order, so the two must not be swapped when editing either side.
        sdk.modifyDeviceName(devName, devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.ModifyDeviceName, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.ModifyDeviceName, errorCode, null);
            }
        });
    }

    public void devStateQuery(SmartDevice device){
        final String TAG = AppUtil.getTopActivityClassName(context);
        // For productId 7 this builds "pid=7&funCode=Request"; devStateControl builds the same
        // shape with funCode=Control.
        String extraInfo = "pid="+device.productId+"&funCode=Request";
        // The serial is passed in both of the first two argument positions, and the query carries
        // an empty payload.
        sdk.devStateQuery(device.devSerial, device.devSerial, extraInfo, new byte[]{}, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.DevStateQuery, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.DevStateQuery, errorCode, null);
            }
        });
    }

    public void devStateControl(SmartDevice device, byte[] data) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        String extraInfo1 = "pid="+device.productId+"&funCode=Control";
        // Unlike devStateQuery, the caller's bytes are sent as the payload, with the device serial
        // again in both leading argument positions.
        sdk.devStateControl(device.devSerial, device.devSerial, extraInfo1, data, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.DevStateControl, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.DevStateControl, errorCode, null);
            }
        });
    }

    public void addAfterSalesRepairInfo(String name, String phone, String address, String content) {
        final String TAG = AppUtil.getTopActivityClassName(context);
        byte[] byteData = null;
        try {
            // The repair description is sent under the key "des"; the other three values use keys
            // matching their parameter names.
            JSONObject pObj = new JSONObject();
            pObj.put("name", name);
            pObj.put("des", content);
            pObj.put("phone", phone);
            pObj.put("address", address);
            byteData = pObj.toString().getBytes();
        } catch (Exception e) {
            // Here a build failure is only printed, with no -1 message and no early return, unlike
            // obtainAsyncBindDeviceKey.
            e.printStackTrace();
        }

        // The request body and its byte count come from the JSON text above, encoded with the
        // platform default charset.
        sdk.addAfterSalesRepairInfo(byteData, byteData.length, new ResponseMethod<Object>() {
            @Override
            public void success(int code, Object Data) {
                sendMessage(TAG, DLFunId.AddAfterSalesRepairInfo, code, Data);
            }

            @Override
            public void failure(int errorCode) {
                sendMessage(TAG, DLFunId.AddAfterSalesRepairInfo, errorCode, null);
            }
        });
    }
}
