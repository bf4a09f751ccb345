/*
 * Bridges app calls to a native IoT cloud library through one IotBasicSdk object, which
 * getInstance builds once after loading the native libraries and calling init. The request methods
 * check their arguments, make one native call and turn its int result into a callback: 0 leads to
 * success and any other value to failure with that same number. Methods that need a reply first
 * reset the shared objResponse, then read retCode and retData from it after the native call
 * returns, so the reply must already be written there when that call returns. Some of them also
 * require retCode to be 0, and some parse retData as JSON into beans through IotCloudParamsUtil.
 * Because objResponse is a single object, two reply-reading requests running at once would write
 * into the same fields.
 */
package com.ixralin.BasicSDK;

import android.content.Context;

import com.ixralin.IotCloudSDK.IotBasicSdk;
import com.ixralin.base.FentaLiaConstants;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.bean.AppVersionBean;
import com.ixralin.bean.AreaBean;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.WeatherBean;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.task.Task;
import com.ixralin.task.TaskManager;
import com.ixralin.tools.LogUtil;
import com.ixralin.tools.SharePreferenceUtil;
import com.ixralin.tools.StringUtil;
import com.ixralin.utils.IotCloudParamsUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps IotBasicSdk as a FentaLiaSDK. Every public call is queued on the shared TaskManager at high
 * priority and reports through the given ResponseMethod rather than returning a value. Argument
 * checks also run inside the task, so even a rejected call answers through the callback with
 * failure(BSDK_ERROR_PARAMS_EXCEPTION).
 */
public class IotCloudSDK implements FentaLiaSDK {

    /**
     * Native bridge, created in the constructor with this instance passed to it. Every request
     * method reaches the native layer through this one object from inside a queued task, and
     * linkStart also hands it the device listener.
     */
    private IotBasicSdk iotBasicSdk;

    /**
     * Context from the first getInstance call. In the shown code it is read only by login, which
     * stores the account name under "USER_NAME" in shared preferences.
     */
    private Context hostContext = null;

    /**
     * One ResponseObject is shared by every request. Each request that resets it overwrites its
     * fields, and several methods hand this same object to success(). A caller holding it will see
     * it change on the next request, so copy retCode and retData before making another call.
     */
    public ResponseObject objResponse;

    /**
     * Fetched once in the constructor from TaskManager.getInstance(). The callbacks are made from
     * inside doTask, on whatever thread TaskManager uses to run the task, not necessarily the
     * thread that called the public method.
     */
    private TaskManager taskManager;

    /**
     * volatile is what makes the double-checked locking in getInstance correct under the Java
     * memory model: a thread that sees a non-null value also sees the fields the constructor
     * wrote.
     */
    private static volatile IotCloudSDK instance;

    /**
     * Set once in the constructor. It picks the native library set there, and it is passed to
     * jsonToLoginInfo and jsonToUserBean, so login and user info replies are parsed in a way that
     * depends on the mode chosen by the first getInstance call.
     */
    private boolean isManager;

    /**
     * Lock used only by getInstance to guard creation of the single instance.
     */
    private static Object key = new Object();

    private IotCloudSDK() {

    }

    /**
     * Builds the single instance in a fixed order: native libraries first, then the bridge object,
     * then its init call. This keeps the libraries in place before the bridge is created and
     * initialised.
     */
    private IotCloudSDK(Context context, boolean isManage) {
        // Both values are stored before any library is loaded; isManager must be set here because
        // the branch below reads it.
        hostContext = context;
        isManager = isManage;

        // 加载库
        if (isManager) {
            // Manage mode ends with the "iotManageSdk_share" library instead of
            // "iotBasicSdk_share"; cares and curl are loaded the same way in both branches.
            loadLibraryManage();
        } else {
            loadLibrary();
        }

        // The bridge is handed this instance. The request methods later read objResponse right
        // after the bridge's calls return, so the reply reaches them through this object and not
        // through return values.
        iotBasicSdk = new IotBasicSdk(this);
        // Field initializers run before the constructor body in Java, so callBackFounctionName,
        // although declared further down, already holds "receiveCallback" when the init call that
        // follows passes it to the native layer.
        taskManager = TaskManager.getInstance();

        //请求参数默认设置
        iotBasicSdk.dlsdk_basic_init(callBackFounctionName, 1L);

        // Placeholder reply until the first request resets it. Its retCode of BSDK_ERROR_UNDEFINE
        // is the same "no reply" value the request methods write before each call.
        objResponse = new ResponseObject(FentaLiaConstants.BSDK_COMMAND_Unknown, FentaLiaConstants.BSDK_ERROR_UNDEFINE, null);
    }

    /**
     * Only the first call builds the instance. The context and isManage of later calls are
     * ignored, so the library set (manage or basic) and the stored context stay fixed for the life
     * of the process.
     */
    protected static IotCloudSDK getInstance(Context context, boolean isManage) {
        // Fast path with no lock: once the instance exists, callers return it without
        // synchronising.
        if (instance == null) {
            // Only callers that saw null contend for the lock, so locking cost is paid at most
            // during start-up.
            synchronized (key) {
                // Checked again under the lock, since another thread may have built the instance
                // between the first check and acquiring the lock; without this second check two
                // instances could be made and libraries loaded twice.
                if (instance == null) {
                    instance = new IotCloudSDK(context, isManage);
                }
            }
        }
        // Every call after the first returns this same object, whatever context or mode it passed.
        return instance;
    }

    /**
     * Load order is kept: cares and curl come before the SDK library. A missing library is only
     * printed here, so nothing reports the failure to the caller of getInstance.
     */
    private void loadLibraryManage() {
        // The three loads share one try block, so the first library that fails to load stops the
        // ones after it; the constructor then still goes on to create the bridge and call init.
        try {
            System.loadLibrary("cares");
            System.loadLibrary("curl");
            System.loadLibrary("iotManageSdk_share");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            // The error is only printed; the exception does not leave this method, so getInstance
            // returns normally even when loading failed.
            unsatisfiedLinkError.printStackTrace();
        }
    }

    /**
     * Same loading as loadLibraryManage, but ending with the basic SDK library. The two variants
     * differ only in that last name.
     */
    private void loadLibrary() {
        // As in the manage variant, a failure in cares or curl stops the later loads in this
        // block.
        try {
            System.loadLibrary("cares");
            System.loadLibrary("curl");
            System.loadLibrary("iotBasicSdk_share");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            // Printed and swallowed, so the constructor continues as in the manage case.
            unsatisfiedLinkError.printStackTrace();
        }
    }

    //底层回调方法名
    private String callBackFounctionName = "receiveCallback";

    /**
     * free takes no arguments to check, so the task goes straight to the native call.
     */
    @Override
    public void free(final ResponseMethod<Object> response) {
        // Releases the native SDK state. The singleton itself is kept, so later calls still go to
        // this same object.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Like the other result-only methods, this needs no objResponse reset because no
                // reply data is read; 0 from the native call means success and any other int is
                // passed to failure as is.
                int result = iotBasicSdk.dlsdk_basic_free();
                if (result == 0) {
                    // Success passes the result, which is 0 on this path, and no data.
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    public void setTimeout(final int waitTime, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Zero or negative timeouts are rejected before reaching the native layer.
                if (waitTime <= 0) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // For example, waitTime 0 or -5 fails with BSDK_ERROR_PARAMS_EXCEPTION and never
                // reaches this call, while 30 is passed through unchanged.
                int result = iotBasicSdk.dlsdk_basic_setReqTimeout(waitTime);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * connect does not touch objResponse; its outcome is carried only by the native return value.
     */
    @Override
    public void connect(final String hostUrl, final String authKey, final String authSecret, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // All three connection values are required; an empty string counts the same as
                // null.
                if (StringUtil.isEmpty(hostUrl) || StringUtil.isEmpty(authKey) || StringUtil.isEmpty(authSecret)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The three strings are passed in this order: host URL, auth key, auth secret.
                int result = iotBasicSdk.dlsdk_basic_connect(hostUrl, authKey, authSecret);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * disconnect has no arguments to validate and reports only the native return value.
     */
    @Override
    public void disconnect(final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {

                // 0 means the disconnect succeeded; any other value is reported unchanged through
                // failure.
                int result = iotBasicSdk.dlsdk_basic_disconnect();
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * The only method here that writes to shared preferences; its result data comes from parsing
     * the reply, not from objResponse itself.
     */
    @Override
    public void login(final String account, final String password, final String authCode, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {

                // Account and password are required, while the authorisation code is optional; a
                // missing account or password fails before objResponse is reset, so the earlier
                // reply is left as it was.
                if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The image code is optional; null becomes "" so the native call always gets a
                // string.
                String imageCode = StringUtil.isEmpty(authCode) ? "" : authCode;
                // retCmd is reset to -1 alongside retCode and retData, giving the same cleared
                // state the other reply-reading methods start from.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Only result is checked here, not retCode, before retData is parsed into the
                // login info.
                int result = iotBasicSdk.dlsdk_basic_login(account, password, imageCode);
                if (result == 0) {
                    //登录成功，保存用户名
                    SharePreferenceUtil.put(hostContext, "USER_NAME", account);
                    try {
                        // isManager is passed so the same reply is parsed according to the mode
                        // chosen at first getInstance.
                        Object loginInfoBean = IotCloudParamsUtil.jsonToLoginInfo(objResponse.retData, isManager);
                        response.success(result, loginInfoBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The raw reply bytes are logged under the tag "login" before the failure
                        // callback, so the unparsable text can be seen in the log.
                        LogUtil.e("login", new String(objResponse.retData));
                        // 8 is the code this class reports whenever a reply cannot be parsed.
                        response.failure(8);
                    }
                } else {
                    // A non-zero native result is passed on unchanged, and USER_NAME is not
                    // written on this path.
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Only the native logout is called; the USER_NAME value stored by login is left in shared
     * preferences.
     */
    @Override
    public void logout(final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {

                // As with the other session calls, 0 is success and anything else is returned as
                // the failure code.
                int result = iotBasicSdk.dlsdk_basic_logout();
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * The body can come from raw bytes or from the map, and the command number can come from the
     * map; the reply is handed back as the shared objResponse.
     */
    @Override
    public void commonSend(final String uri, final String methodType, final String queryString, final HashMap<String, Object> dataDict, final byte[] datas, final ResponseMethod<ResponseObject> respose) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // The shared reply is reset before the native call so that retCode and retData
                // read afterwards can only come from this request. If no reply is recorded,
                // retCode stays BSDK_ERROR_UNDEFINE and the caller gets it as the failure.
                objResponse.retCmd = -1;
                // BSDK_ERROR_UNDEFINE is the same value the constructor places in objResponse, so
                // a missing reply looks identical before and after this reset.
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // 1000 is the command used unless the map carries an Integer under "requestCmd".
                int cmd = 1000;
                // url is replaced a few lines below whatever the query string holds.
                String url = uri;
                // The "requestCmd" entry is taken out of the caller's map, so this call changes
                // the map, and a second send with the same map falls back to cmd 1000. The value
                // must be an Integer; any other type fails the cast.
                if (dataDict != null && dataDict.containsKey("requestCmd")) {
                    // If requestCmd is present but maps to null, unboxing into the int cmd throws
                    // NullPointerException inside the task.
                    cmd = (Integer) dataDict.get("requestCmd");
                    dataDict.remove("requestCmd");
                }
                // A query string is appended after "?": uri "user/info" with "id=7" gives
                // "user/info?id=7". An empty or null query leaves uri unchanged.
                url = StringUtil.isEmpty(queryString) ? uri : uri + "?" + queryString;

                // A caller-supplied byte array is used as is, including a zero-length one, and the
                // map is then not encoded.
                byte[] data = datas;

                // Raw bytes take priority over the map. With no bytes, a map that is null, or
                // empty once "requestCmd" is removed, sends a zero-length body. For example, a map
                // holding only requestCmd=2001 sends cmd 2001 with no body.
                if (datas == null) {
                    // The size test runs after requestCmd has been removed, so a map that held
                    // only requestCmd counts as empty here.
                    if (dataDict == null || dataDict.size() <= 0) {
                        data = new byte[0];
                    } else {
                        // The remaining entries are encoded to JSON by
                        // IotCloudParamsUtil.hashMapToJson.
                        String str = IotCloudParamsUtil.hashMapToJson(dataDict);
                        // getBytes() uses the platform default charset, UTF-8 on Android, and
                        // data.length below is the byte count of that encoding.
                        data = str.getBytes();
                    }
                }

                // Success needs both the call result and the server code in retCode to be 0. A
                // zero result with a non-zero retCode reports that retCode instead.
                int result = iotBasicSdk.dlsdk_basic_Send(true, cmd, url, data, data.length);
                // The true flag passed to dlsdk_basic_Send is what separates this method from
                // commonSendUnLogin, which passes false. For example, result 0 with retCode 0
                // calls success, result 0 with retCode 5 calls failure(5), and result 3 calls
                // failure(3) without looking at retCode.
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The object passed is objResponse itself, so its retData is valid only
                        // until the next request resets it.
                        respose.success(result, objResponse);
                    } else {
                        respose.failure(objResponse.retCode);
                    }
                } else {
                    respose.failure(result);
                }
            }
        });
    }

    /**
     * Same flow as commonSend, but it passes false as the first native argument and has no
     * raw-bytes parameter, so the body is always built from the map.
     */
    @Override
    public void commonSendUnLogin(final String uri, final String methodType, final String queryString, final HashMap<String, Object> dataDict, final ResponseMethod<ResponseObject> respose) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Reset before anything else, so the retCode check below cannot see a reply left
                // over from an earlier request.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // As in commonSend, 1000 is used unless the map supplies an Integer under
                // "requestCmd".
                int cmd = 1000;
                String url = uri;
                // The entry is removed from the caller's map here too, so reusing the map drops
                // back to command 1000.
                if (dataDict != null && dataDict.containsKey("requestCmd")) {
                    cmd = (Integer) dataDict.get("requestCmd");
                    dataDict.remove("requestCmd");
                }
                // Same rule as commonSend: "a/b" with "k=1" becomes "a/b?k=1", and an empty query
                // leaves the uri unchanged.
                url = StringUtil.isEmpty(queryString) ? uri : uri + "?" + queryString;

                byte[] data;

                // With a null map, or one left empty once requestCmd is removed, a zero-length
                // body is sent.
                if (dataDict == null || dataDict.size() <= 0) {
                    data = new byte[0];
                } else {
                    String str = IotCloudParamsUtil.hashMapToJson(dataDict);
                    data = str.getBytes();
                }

                // data.length is the byte length of the encoded JSON, or 0 for the empty body.
                int result = iotBasicSdk.dlsdk_basic_Send(false, cmd, url, data, data.length);
                // Success needs both the native result and retCode to be 0; a non-zero retCode is
                // reported as the failure code.
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        respose.success(result, objResponse);
                    } else {
                        respose.failure(objResponse.retCode);
                    }
                } else {
                    respose.failure(result);
                }
            }
        });
    }

    /**
     * 账号管理
     */
    @Override
    public void obtainImageAuthCode(final int width, final int height, final ResponseMethod<Object> response) {
        // Only negative sizes are rejected, so width 0 with height 40 passes and reaches the
        // native call.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Zero width or height passes this check; only negative values are rejected.
                if (width < 0 || height < 0) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The reset comes after validation, so a rejected call leaves objResponse holding
                // the previous reply.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The requested size is passed as given; the image data is expected back in
                // objResponse.retData.
                int result = iotBasicSdk.dlsdk_basic_obtainImageAuthCode(width, height);
                if (result == 0) {
                    // The image comes back inside the shared objResponse, not as a copy.
                    if (objResponse.retCode == 0) {
                        // The caller receives the shared object, so it must read retData before
                        // sending the next request.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * operType is an int and must be at least 1; for example 0 or -1 fails with
     * BSDK_ERROR_PARAMS_EXCEPTION.
     */
    @Override
    public void obtainSMSAuthCode(final int operType, final String phoneNumber, final String imageAuthCode,final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // operType must be positive and a phone number present.
                if (operType <= 0 || StringUtil.isEmpty(phoneNumber)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // No reply data is read, so objResponse is not reset and the callback carries only
                // the native result.
                int result = iotBasicSdk.dlsdk_basic_obtainSmsAuthCode(operType, phoneNumber);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Account ID and password are both required before the native registration is called.
     */
    @Override
    public void registerUser(final String accountID, final String password, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(accountID) || StringUtil.isEmpty(password)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // Only the native return value decides the outcome; objResponse is not read.
                int result = iotBasicSdk.dlsdk_basic_registerUser(accountID, password);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Same checks as registerUser, with the first value sent to the email registration call.
     */
    @Override
    public void registerUserByEmail(final String email, final String password, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // 0 reports success with no data; any other value is the failure code.
                int result = iotBasicSdk.dlsdk_basic_registerUserByEmail(email, password);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }


    /**
     * The four-argument form of registerUserByMobile; its three string arguments are all required.
     */
    @Override
    public void registerUserByMobile(final String email, final String password, final String imageAuthCode, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // All three of these must be non-empty. This overload passes null as the last
                // native argument.
                if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password) || StringUtil.isEmpty(imageAuthCode)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The callback gets only the native result; nothing is read from objResponse.
                int result = iotBasicSdk.dlsdk_basic_registerUserByMobile(email, password, imageAuthCode,null);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Five-argument form; the extra code is forwarded as the fourth native argument without being
     * checked.
     */
    @Override
    public void registerUserByMobile(final String email, final String password, final String imageAuthCode,final String imgAuthCode, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only the first three values are checked; imgAuthCode is passed as given, null
                // included.
                if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password) || StringUtil.isEmpty(imageAuthCode)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // Apart from that fourth argument, this behaves the same as the four-argument
                // overload.
                int result = iotBasicSdk.dlsdk_basic_registerUserByMobile(email, password, imageAuthCode,imgAuthCode);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }


    /**
     * One-argument reset by email; only userName is required.
     */
    @Override
    public void resetPasswordByEmail(final String userName, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(userName)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // userName is passed straight to the native email reset call.
                int result = iotBasicSdk.dlsdk_basic_resetPasswdByEmail(userName);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Phone number, new password and SMS code are all required in both phone reset overloads.
     */
    @Override
    public void resetPasswordByPhone(final String phoneName, final String password, final String authCode, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(phoneName) || StringUtil.isEmpty(password) || StringUtil.isEmpty(authCode)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // This overload passes an empty image code. The five-argument overload passes
                // imageCode unchecked.
                int result = iotBasicSdk.dlsdk_basic_resetPasswdByMobile(phoneName, password, authCode,"");
                // 0 means success; any other value is reported as the failure code.
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Only the first three strings are validated; imageCode may be null or empty.
     */
    @Override
    public void resetPasswordByPhone(final String phoneName, final String password, final String authCode,final String imageCode, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(phoneName) || StringUtil.isEmpty(password) || StringUtil.isEmpty(authCode)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // imageCode reaches the native layer unchanged, where the four-argument overload
                // sends "" instead.
                int result = iotBasicSdk.dlsdk_basic_resetPasswdByMobile(phoneName, password, authCode,imageCode);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Returns the parsed version info as an AppVersionBean rather than the raw reply.
     */
    @Override
    public void checkAppVersion(final String appId, final ResponseMethod<AppVersionBean> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(appId)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The app ID is passed as given once it is known to be non-empty.
                int result = iotBasicSdk.dlsdk_basic_obtainAppVersionList(appId);
                // Only result is checked; retCode is not consulted before retData is parsed.
                if (result == 0) {
                    try {
                        // The reply bytes in retData are parsed into the bean by
                        // IotCloudParamsUtil.jsonToAppVersionBean.
                        AppVersionBean obj = IotCloudParamsUtil.jsonToAppVersionBean(objResponse.retData);
                        // Success is reported with a literal 0, which equals result on this path.
                        response.success(0, obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e("checkAppVersion", new String(objResponse.retData));
                        // A reply that fails to parse is reported as failure(8) after the raw text
                        // is logged.
                        response.failure(8);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Takes no arguments; the user is the one the native layer is logged in as.
     */
    @Override
    public void obtainUserInfo(final ResponseMethod<UserBean> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The reply is read from objResponse after this call returns.
                int result = iotBasicSdk.dlsdk_basic_obtainUserInfo();
                if (result == 0) {
                    // Both result and retCode must be 0 before the reply is parsed into a
                    // UserBean.
                    if (objResponse.retCode == 0) {
                        try {
                            // isManager selects how the reply is mapped to UserBean, as in login.
                            UserBean obj = IotCloudParamsUtil.jsonToUserBean(objResponse.retData, isManager);
                            response.success(result, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e("obtainUserInfo", new String(objResponse.retData));
                            response.failure(8);
                        }
                    } else {
                        // A zero native result with a non-zero retCode reports that retCode, and
                        // the reply is not parsed.
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * The map is sent as JSON text together with its byte length.
     */
    @Override
    public void modiUserInfo(final HashMap<String, Object> userInfo, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // A null or empty map is rejected with BSDK_ERROR_PARAMS_EXCEPTION.
                if (userInfo != null && !userInfo.isEmpty()) {
                    // Keys and values go into the JSON as hashMapToJson encodes them; no key is
                    // required or removed here.
                    String json = IotCloudParamsUtil.hashMapToJson(userInfo);
                    // The length passed is the byte length of the encoded JSON, not its character
                    // count. A value of "中" adds 1 char but 3 bytes under UTF-8, Android's default
                    // charset.
                    int result = iotBasicSdk.dlsdk_basic_modifyUserInfo(json, json.getBytes().length);
                    // Only the native result is checked; objResponse is neither reset nor read.
                    if (result == 0) {
                        response.success(result, null);
                    } else {
                        response.failure(result);
                    }
                } else {
                    // Reached for both a null map and an empty one.
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                }
            }
        });
    }

    /**
     * Old and new passwords are both required; they are not compared with each other here.
     */
    @Override
    public void modifyUserPwd(final String oldPassword, final String newPassword, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(oldPassword) || StringUtil.isEmpty(newPassword)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // Both passwords are passed to the native call in old, new order.
                int result = iotBasicSdk.dlsdk_basic_modifyUserPasswd(oldPassword, newPassword);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * The first argument is the current device name and the second the new name.
     */
    @Override
    public void modifyDeviceName(final String deviceNmae, final String modiName, final ResponseMethod<Object> response){
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only the current device name is checked; modiName may be empty or null.
                if (StringUtil.isEmpty(deviceNmae)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // Both names are passed in that order; modiName reaches the native layer as given.
                int result = iotBasicSdk.dlsdk_basic_modifyDeviceName(deviceNmae,modiName);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Phone number and SMS code are both required before the bind-mobile call.
     */
    @Override
    public void modiPhoneNumber(final String phoneNumber, final String smsAuthCode, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(phoneNumber) || StringUtil.isEmpty(smsAuthCode)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // Sends the new number with the SMS code to the native call that binds the mobile
                // number.
                int result = iotBasicSdk.dlsdk_basic_modifyUserBindMobile(phoneNumber, smsAuthCode);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * A single required value: the new email address.
     */
    @Override
    public void modifyUserBindEmail(final String email, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(email)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // 0 means success; otherwise the native code goes to failure.
                int result = iotBasicSdk.dlsdk_basic_modifyUserBindEmail(email);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * The image type string is required and the byte array must not be null.
     */
    @Override
    public void updateUserAvatar(final String imageType, final byte[] datas, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // A null image is rejected, but a zero-length array is sent as is.
                if (StringUtil.isEmpty(imageType) || datas == null) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The array length is taken from datas itself, so the length always matches the
                // bytes sent.
                int result = iotBasicSdk.dlsdk_basic_modifyUserAvatar(imageType, datas, datas.length);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }


    //用户反馈服务
    @Override
    public void submitAdvise(final HashMap<String, Object> dataDict, final ResponseMethod<ResponseObject> response) {
        // The map is encoded the same way as in modiUserInfo, but sent as bytes with their length.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only null is rejected here, so an empty map is sent, unlike in modiUserInfo.
                if (dataDict == null) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // An empty map encodes to whatever hashMapToJson yields for no entries, and that
                // is sent.
                String json = IotCloudParamsUtil.hashMapToJson(dataDict);
                byte[] bData = json.getBytes();
                // bData.length counts bytes after default-charset encoding, not characters.
                int result = iotBasicSdk.dlsdk_basic_adviseFeedback(bData, bData.length);
                if (result == 0) {
                    // Success carries null, so the caller gets no ResponseObject even though the
                    // callback type allows one.
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * All three values are required; unlike login, no account name is saved to preferences.
     */
    @Override
    public void loginWithThird(final String snsType, final String snsID, final String token, final ResponseMethod<ResponseObject> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(snsType) || StringUtil.isEmpty(snsID) || StringUtil.isEmpty(token)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // snsType must be decimal integer text such as "2". Anything else makes
                // Integer.valueOf throw NumberFormatException inside the task.
                int result = iotBasicSdk.dlsdk_basic_thirdLogin(Integer.valueOf(snsType), snsID, token);
                // Success passes null as the data, so no reply object reaches the caller.
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    //设备绑定
    @Override
    public void bindDevice(final String deviceName, final String deviceSerial, final ResponseMethod<Object> response) {
        // The serial and name go to the native bind call, and on success the caller gets the
        // shared objResponse.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Here the reset comes before the argument check, so even a rejected call clears
                // the earlier reply.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Both the serial and the name must be non-empty.
                if (StringUtil.isEmpty(deviceSerial) || StringUtil.isEmpty(deviceName)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // On success the shared objResponse is handed back without checking retCode.
                int result = iotBasicSdk.dlsdk_basic_bindDevice(deviceName, deviceSerial);
                // Only the native result is tested, so the object handed back may still carry
                // retCode BSDK_ERROR_UNDEFINE if no reply was written.
                if (result == 0) {
                    response.success(result, objResponse);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Only the device serial is needed and it must be non-empty.
     */
    @Override
    public void unbindDevice(final String deviceSerial, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(deviceSerial)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // Nothing is read from objResponse; the native result alone decides the callback.
                int result = iotBasicSdk.dlsdk_basic_unbindDevice(deviceSerial);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Reads the share list for one device and parses it into ShareUserBean items.
     */
    @Override
    public void obtainMineShare(final String deviceSerial, final String accountName,final ResponseMethod<List<ShareUserBean>> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // deviceSerial is passed without an emptiness check, unlike unbindDevice.
                int result = iotBasicSdk.dlsdk_basic_getApcShareList(deviceSerial);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        try {
                            // Each entry of the reply becomes a ShareUserBean through
                            // IotCloudParamsUtil.jsonToShareUserBean.
                            List<ShareUserBean> list = IotCloudParamsUtil.jsonToShareUserBean(objResponse.retData);
                            // The success code passed is retCode, which is always 0 on this path.
                            response.success(objResponse.retCode, list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e("obtainMineShare", new String(objResponse.retData));
                            response.failure(8);
                        }
                    } else {
                        // A zero native result with a non-zero server code fails with that code,
                        // and parsing is skipped.
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * The share ID must be non-empty.
     */
    @Override
    public void delShare(final String shareId, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(shareId)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The ID is passed to the native delete call as given.
                int result = iotBasicSdk.dlsdk_basic_deleteApcShare(shareId);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Builds the share request as JSON here instead of passing separate arguments to the native
     * layer.
     */
    @Override
    public void addShare(final String to,final String username,final String devSN,final int shareType,final String readFields,final String writeFields,final String expireDate,final ResponseMethod<Object> response)
    {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only to and devSN are required, and shareType must be zero or more. The other
                // values go into the JSON as given, null included.
                if (StringUtil.isEmpty(to) || StringUtil.isEmpty(devSN) || shareType < 0) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }

                // These key names are what the native call receives. share_type, read_fields,
                // write_fields and expire_date use underscores, while devSN and username do not.
                HashMap<String,Object> params = new HashMap();
                // Required values first: to and devSN were checked above; username is not checked.
                params.put("to",to);
                params.put("username",username);
                params.put("devSN",devSN);
                // shareType is stored as an Integer, so it is encoded as a number; for example 0
                // passes the check while -1 was rejected.
                params.put("share_type",shareType);
                // Field lists and expiry date are stored as given, null included.
                params.put("read_fields",readFields);
                params.put("write_fields",writeFields);
                params.put("expire_date",expireDate);
                // The whole map is encoded once by hashMapToJson.
                String json = IotCloudParamsUtil.hashMapToJson(params);
                // The finished JSON is written to the error log under the tag "addShare" before
                // sending.
                LogUtil.e("addShare",json);
                // Default-charset bytes; their count is passed as the length below.
                byte[] bdata = json.getBytes();
                // Only the native result is checked; objResponse is not reset or read.
                int result = iotBasicSdk.dlsdk_basic_addApcShare(bdata,bdata.length);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Returns the reply parsed into a list of AreaBean.
     */
    @Override
    public void obtainAreaList(final ResponseMethod<List<AreaBean>> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The reply is taken from objResponse after this call returns.
                int result = iotBasicSdk.dlsdk_basic_obtainAreaList();
                if (result == 0) {

                    try {
                        // Parsed without checking retCode; only result must be 0.
                        List<AreaBean> list = IotCloudParamsUtil.jsonToAreaBean(objResponse.retData);
                        // The list is passed to success along with result, which is 0 here.
                        response.success(result, list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e("obtainAreaList", new String(objResponse.retData));
                        response.failure(8);
                    }

                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Unlike addShare, expireDate is required here and shareId replaces to and devSN.
     */
    @Override
    public void modifyApcShareInfo(final String username,final String shareId,final int shareType,final String readFields,final String writeFields,final String expireDate,final ResponseMethod<Object> response){
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(username) || StringUtil.isEmpty(shareId) || shareType < 0 || StringUtil.isEmpty(expireDate)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }

                // shareId uses camelCase, while share_type, read_fields, write_fields and
                // expire_date keep underscores as in addShare.
                HashMap<String,Object> params = new HashMap();
                params.put("username",username);
                params.put("shareId",shareId);
                params.put("share_type",shareType);
                // readFields and writeFields are not checked and may be null.
                params.put("read_fields",readFields);
                params.put("write_fields",writeFields);
                params.put("expire_date",expireDate);
                // The map is encoded to JSON and sent as bytes, as in addShare.
                String json = IotCloudParamsUtil.hashMapToJson(params);
                byte[] bdata = json.getBytes();
                // The length passed is bdata.length, the encoded byte count.
                int result = iotBasicSdk.dlsdk_basic_modifyApcShareInfo(bdata,bdata.length);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Only the device serial is needed for this native call.
     */
    @Override
    public void deleteOtherShareToMeDevice(final String deviceSerial,final ResponseMethod<Object> response){
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(deviceSerial)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // 0 means success; any other value is the failure code.
                int result = iotBasicSdk.dlsdk_basic_deleteOtherShareToMeDevice(deviceSerial);
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    //天气服务
    @Override
    public void queryWeather(final String cityID, final String areaID, final String param, final ResponseMethod<WeatherBean> response) {
        // Weather lookup from any combination of city ID, area ID and extra parameter.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Rejected only when all three are empty; any one of them is enough for the query.
                if (StringUtil.isEmpty(cityID) && StringUtil.isEmpty(areaID) && StringUtil.isEmpty(param)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }

                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Empty or null values among the three are passed through unchanged; for example
                // cityID "101" with null areaID and null param is sent as is.
                int result = iotBasicSdk.dlsdk_basic_obtainWeatherInfo(cityID, areaID, param);
                if (result == 0) {
                    try {
                        // The reply is parsed into a WeatherBean; retCode is not checked first.
                        WeatherBean obj = IotCloudParamsUtil.jsonToWeatherBean(objResponse.retData);
                        response.success(result, obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e("queryWeather", new String(objResponse.retData));
                        response.failure(8);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Single-ID weather lookup; the ID must be non-empty.
     */
    @Override
    public void obtainWeatherInfoByAreaID(final String cityID,final ResponseMethod<WeatherBean> response){
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (StringUtil.isEmpty(cityID)){
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }

                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // cityID is passed to the area-ID native call as given.
                int result = iotBasicSdk.dlsdk_basic_obtainWeatherInfoByAreaID(cityID);
                if (result == 0) {
                    try {
                        // Parsed with the same jsonToWeatherBean as queryWeather.
                        WeatherBean obj = IotCloudParamsUtil.jsonToWeatherBean(objResponse.retData);
                        response.success(result, obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Logged under the tag "queryWeather", so failures from both weather
                        // methods share one log tag.
                        LogUtil.e("queryWeather", new String(objResponse.retData));
                        response.failure(8);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Reads the device list and parses it into SmartDevice objects.
     */
    @Override
    public void obtainDeviceList(final ResponseMethod<List<SmartDevice>> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Both this result and retCode must be 0 before the list is parsed.
                int result = iotBasicSdk.dlsdk_basic_obtainDeviceList();
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        try {
                            // Each device in the reply is mapped to SmartDevice by
                            // IotCloudParamsUtil.jsonToSmartDevice.
                            List<SmartDevice> list = IotCloudParamsUtil.jsonToSmartDevice(objResponse.retData);
                            // retCode is passed as the success code; it is 0 on this path.
                            response.success(objResponse.retCode, list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e("obtainDeviceList", new String(objResponse.retData));
                            response.failure(8);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    //设备控制
    @Override
    public void devStateQuery(final String domain, final String identifier, final String params, final byte[] deData, final ResponseMethod<Object> response) {
        // A device state query: the payload bytes are sent with domain, identifier and params.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // domain, identifier and a non-null payload are required. params may be empty, and
                // an empty payload array is allowed.
                if (StringUtil.isEmpty(domain) || StringUtil.isEmpty(identifier) || deData == null) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // params is passed as given, null or empty included, and the length comes from
                // deData itself.
                int result = iotBasicSdk.dlsdk_basic_deviceStateQuery(domain, identifier, params, deData, deData.length);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // On success the caller gets objResponse itself.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Same checks and flow as devStateQuery; only the native call differs.
     */
    @Override
    public void devStateControl(final String domain, final String identifier, final String params, final byte[] deData, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Domain and identifier must be non-empty and the payload non-null; an empty array
                // is allowed.
                if (StringUtil.isEmpty(domain) || StringUtil.isEmpty(identifier) || deData == null) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The length passed always equals deData.length.
                int result = iotBasicSdk.dlsdk_basic_deviceStateControl(domain, identifier, params, deData, deData.length);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The shared reply object is returned; copy its data before the next
                        // request.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    //小循环启动连接指定wifi
    @Override
    public void linkStart(final String ssid, final int type, final String wifiSsid, final String wifiPasswd, final long uData, final ResponseMethod<Object> response, final ConfigResponseDevice devResponse) {
        // Starts device network configuration; none of the string arguments is checked before the
        // native call.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // The device listener is set before the link starts, so it is in place for
                // callbacks from the start call onward.
                iotBasicSdk.setDevResponse(devResponse);
                // "confCallback" is the callback name given to the native layer for this link,
                // separate from the name passed at init.
                int result = iotBasicSdk.dlsdk_basic_linkStart(ssid, type, wifiSsid, wifiPasswd, "confCallback", uData);
                if (result == 0) {
                    // Success here means the native start returned 0; later device events go to
                    // devResponse, not to response.
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Stops the configuration started by linkStart; no arguments to check.
     */
    @Override
    public void linkStop(final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only the native result decides the callback; the listener set by linkStart is
                // not cleared here.
                int result = iotBasicSdk.dlsdk_basic_linkStop();
                if (result == 0) {
                    response.success(result, null);
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void obtainCustomToken(final int keepConact, final ResponseMethod<Object> response) {
        // keepConact is passed to the native call unchecked.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The token is expected in objResponse after this call returns.
                int result = iotBasicSdk.dlsdk_basic_obtainCustomToken(keepConact);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The caller receives the shared objResponse, which holds the token data.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void obtainDeviceBindKey(final byte[] data, final int dataLen, final ResponseMethod<Object> response) {
        // The byte array and its length are passed to the native layer without any check, null
        // included.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // dataLen is passed as given and not compared with data.length. The same holds for
                // the other byte-array and length methods below.
                int result = iotBasicSdk.dlsdk_basic_obtainDeviceBindKey(data, dataLen);
                // Success needs both the native result and retCode to be 0.
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The bind key comes back inside the shared objResponse.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void obtainDeviceAsyncBindState(final int bindKey, final ResponseMethod<Object> response) {
        // bindKey is passed to the native state query as given.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The bind state is read from objResponse after this call returns.
                int result = iotBasicSdk.dlsdk_basic_obtainDeviceAsyncBindState(bindKey);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    /**
     * Like the add methods below, it sets data and reports success without passing objResponse
     * back.
     */
    @Override
    public void setWifiLinkParams(final byte[] data, final int dataLen, final ResponseMethod<Object> response) {
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // data and dataLen go to the native layer as given.
                int result = iotBasicSdk.dlsdk_basic_setWifiLinkParams(data, dataLen);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // Success passes null even though retCode was checked, unlike the get
                        // methods that return objResponse.
                        response.success(result, null);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void getAfterSalesInstallInfo(final ResponseMethod<Object> response) {
        // A reader with no arguments; the result comes back in objResponse.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The reply is read from the shared object after this call.
                int result = iotBasicSdk.dlsdk_basic_getAfterSalesInstallInfo();
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The caller gets the shared objResponse, valid until the next request
                        // resets it.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void addAfterSalesInstallInfo(final byte[] data, final int dataLen, final ResponseMethod<Object> response) {
        // Sends caller-built bytes and reports only whether both codes were 0.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // dataLen is sent as given.
                int result = iotBasicSdk.dlsdk_basic_addAfterSalesInstallInfo(data, dataLen);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // Success carries no data.
                        response.success(result, null);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void getAfterSalesRepairInfo(final ResponseMethod<Object> response) {
        // Same pattern as getAfterSalesInstallInfo, using the repair-info native call.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The reply is read from objResponse once this returns.
                int result = iotBasicSdk.dlsdk_basic_getAfterSalesRepairInfo();
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The shared object is handed back as the result.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void addAfterSalesRepairInfo(final byte[] data, final int dataLen, final ResponseMethod<Object> response) {
        // Same pattern as addAfterSalesInstallInfo, for repair records.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Bytes and length are passed through unchecked.
                int result = iotBasicSdk.dlsdk_basic_addAfterSalesRepairInfo(data, dataLen);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // No reply data is returned on success.
                        response.success(result, null);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void getAfterSalesMaintenanceInfo(final ResponseMethod<Object> response) {
        // Same get pattern, for maintenance info.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Reply is read from objResponse after this call.
                int result = iotBasicSdk.dlsdk_basic_getAfterSalesMaintenanceInfo();
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // The caller gets the shared objResponse.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void addAfterSalesMaintenanceInfo(final byte[] data, final int dataLen, final ResponseMethod<Object> response) {
        // Same add pattern, for maintenance records.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // data and dataLen go to the native call as given.
                int result = iotBasicSdk.dlsdk_basic_addAfterSalesMaintenanceInfo(data, dataLen);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // Success reports no data.
                        response.success(result, null);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void obtainMessageChannelInfo(final ResponseMethod<Object> response) {
        // Reads the message channel details and maps them through jsonToMqttMessage.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Both this result and retCode must be 0 before parsing.
                int result = iotBasicSdk.dlsdk_basic_obtainMessageChannelInfo();
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        try {
                            // This parse sits under a catch of Exception rather than
                            // JSONException, so any exception thrown while parsing is reported as
                            // failure(8).
                            Object bean = IotCloudParamsUtil.jsonToMqttMessage(objResponse.retData);
                            response.success(result, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("obtainMessageChannelInfo", new String(objResponse.retData));
                            // The raw reply is logged before failure(8), as in the other parsing
                            // methods.
                            response.failure(8);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void obtainDeviceSupportDetails(final ResponseMethod<Object> response) {
        // Reads device support details and returns the shared objResponse.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // The reply is read from objResponse after this returns.
                int result = iotBasicSdk.dlsdk_basic_obtainDeviceSupportDetails();
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        // Both codes 0 gives success with the shared object.
                        response.success(result, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void obtainCustomQueryString(final String cmdArray, final ResponseMethod<String> response) {
        // Returns one string pulled out of the reply JSON rather than a bean.
        taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // cmdArray is passed to the native layer as given.
                int result = iotBasicSdk.dlsdk_basic_obtainCustomQueryString(cmdArray);
                if (result == 0) {
                    if (objResponse.retCode == 0) {
                        try {
                            // The reply is expected as {"data":[{"query_string":...}]}. Only the
                            // first element is read, and an empty data array makes get(0) throw
                            // JSONException, which is reported as failure(8).
                            JSONObject obj = new JSONObject(new String(objResponse.retData));
                            // obj.get throws JSONException when "data" is missing, which is
                            // reported as failure(8).
                            JSONArray array = (JSONArray) obj.get("data");
                            JSONObject json = (JSONObject) array.get(0);
                            // For example, a reply of {"data":[{"query_string":"a=1&b=2"}]} gives
                            // the caller "a=1&b=2"; any later entries in the array are ignored.
                            response.success(result, json.getString("query_string"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e("obtainCustomQueryString", new String(objResponse.retData));
                            response.failure(8);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(result);
                }
            }
        });
    }

    @Override
    public void bsdkTriggerDeviceUpgrade(final String deviceSerial, final ResponseMethod<ResponseObject> response) {

    }

    @Override
    public void bsdkCheckDeviceNewVersion(final String deviceSerial, final String version, final String appId, final ResponseMethod<String> response) {

    }

    @Override
    public void addShareEx(String to, String username, String devSN, int shareType, String readFields, String writeFields, int extraType, ResponseMethod<Object> response) {

    }

    @Override
    public void addShare(String to, String username, String devSN, int shareType, String readFields, String writeFields, ResponseMethod<Object> response) {

    }

    @Override
    public void bsdkVerifySmsCode(String mobileNumber, String smsAuthCode, ResponseMethod<ResponseObject> response) {

    }

    @Override
    public void reActiveByEmail(String email, String password, ResponseMethod<Object> response) {

    }

    @Override
    public void asyncBindDeviceByKey(int bindKey, ResponseMethod<Object> response) {

    }

    @Override
    public void close(int closeCloud, ResponseMethod<Object> response) {

    }

    @Override
    public void networkTest(ResponseMethod<Object> response) {

    }

    @Override
    public void obtainOthersShare(ResponseMethod<List<ShareDeviceBean>> response) {

    }

    @Override
    public void updateMemberAvatar(int type, String memberKindID, String memberID, String fileName, byte[] data, ResponseMethod<Object> response) {

    }

    @Override
    public void verifySmsCode(String mobileNumber, String smsAuthCode, ResponseMethod<Object> response) {

    }

    @Override
    public void resetPasswordByEmail(String email, String userPasswd, ResponseMethod<Object> response) {

    }

    @Override
    public void obtainImageAuthCode(String type, String imageType, ResponseMethod<Object> response) {

    }

    @Override
    public void modifyApplianceName(String deviceSerial, String deviceName, String groupName, ResponseMethod<Object> response) {

    }


    @Override
    public int checkUserInfoIntact() {
        return 0;
    }

}
