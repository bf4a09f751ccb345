/*
 * Wraps the native BasicSDK calls behind the FentaLiaSDK interface as a lazily created singleton.
 * Its constructor loads the native libraries, initialises and opens the SDK, and registers the
 * data callback. Most public methods wrap one native call in a high-priority Task submitted to
 * TaskManager, then map the integer result to ResponseMethod.success or failure. Calls that expect
 * payload data first reset the shared objResponse, make the native call, and then read back the
 * command, code and bytes written into it, often parsing them with SDKFunctions. Account-level
 * calls use the sdkfd handle from open. Logged-in calls use userId, which login and loginWithThird
 * set and which is otherwise restored from the USER_ID preference.
 */
package com.ixralin.BasicSDK;

import android.content.Context;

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
import com.ixralin.tools.SharePreferenceUtil;
import com.ixralin.tools.StringUtil;
import com.ixralin.utils.CharTools;
import com.ixralin.xml.SDKFunctions;
import com.ixralin.xml.XMLProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基于BasicSDK原生接口的DeLanSDK实现，所有请求都提交到TaskManager中异步执行，结果通过ResponseMethod回调
 */
public class FentaLiaServiceSDK implements FentaLiaSDK {

    /**
     * App传过来的Conext
     */
    private Context hostContext = null;
    /**
     * 持久保存一次SDK Open获取到值
     */
    private int sdkfd = -1;
    /**
     * 持久保存登录成功后得到的userId
     */
    private int userId = -1;
    /**
     * 1)这个类主要用于SDK初始化操作bsdk_init，加载SDK,
     * 2)开启SDK服务，bsdk_open，
     * 3)绑定回调函数监听bsdk_setDataCallback，
     * 4)实现bsdk_free操作,释放资源
     * 5)执行连接基本服务
     */
    private BasicSDK basicObj = null;

    /**
     * 存放原生回调写入的返回结果（retCmd、retCode、retData）
     */
    protected ResponseObject objResponse;

    /**
     * Shared queue that runs the submitted Tasks. The asynchronous methods here hand their work to
     * it and return at once, so results reach callers only through ResponseMethod, on whatever
     * thread the manager runs tasks.
     */
    private TaskManager taskManager;

    /**
     * 不开放给应用层
     */
    private FentaLiaServiceSDK() {
        super();
    }

    /**
     * The one shared instance. It is volatile so that a thread reading it outside the lock in
     * getInstance sees a fully constructed object once another thread has published it.
     */
    private static volatile FentaLiaServiceSDK instance;

    /**
     * Lock object for the second check in getInstance. It guards only creation of the instance,
     * not later calls on it.
     */
    private static Object key = new Object();

    /**
     * 不开放给应用层
     */
    private FentaLiaServiceSDK(Context context) {
        super();
        // The context is kept for the SharePreferenceUtil reads and writes of USER_ID, USER_NAME
        // and PASS_WORD that later tasks make.
        this.hostContext = context;
        // The native libraries must be loaded before any BasicSDK native method is called, so this
        // step comes first.
        loadLibrary();
        // Passing this gives BasicSDK a reference back to the wrapper before any native setup
        // happens.
        basicObj = BasicSDK.getInstance(this);
        // Initialisation must precede open, because the handle returned by open is what the
        // remaining setup uses.
        basicObj.bsdk_init(1);
        // The handle returned here is stored in sdkfd and reused by every handle-based call
        // (connect, registration, password resets, weather, version checks) for the lifetime of
        // the singleton.
        sdkfd = basicObj.bsdk_open();
        taskManager = TaskManager.getInstance();
        // The callback is registered against the handle from open, so this call must come after
        // it. The callback is named by the string "receive_callback".
        basicObj.bsdk_setDataCallback(sdkfd, "receive_callback", 1L);
        // Starts objResponse at an unknown command and BSDK_ERROR_UNDEFINE, so a read before any
        // callback has fired sees a failure code rather than 0.
        objResponse = new ResponseObject(FentaLiaConstants.BSDK_COMMAND_Unknown, FentaLiaConstants.BSDK_ERROR_UNDEFINE, null);
    }

    /**
     * 不开放给应用层
     */
    protected static FentaLiaServiceSDK getInstance(Context context) {
        // The first, unlocked check avoids taking the lock once the instance exists. Only the
        // context of the very first call is used; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (key) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each constructing an instance, which would also open the native SDK
                // twice.
                if (instance == null) {
                    instance = new FentaLiaServiceSDK(context);
                }
            }
        }
        return instance;
    }

    /**
     * 动态加载库文件
     */
    private void loadLibrary() {
        try {
            System.loadLibrary("cares");
            System.loadLibrary("curl");
            System.loadLibrary("BasicSDK_share");
        } catch (UnsatisfiedLinkError err) {
            // Only prints the error. Construction continues, and the missing library then shows up
            // as an UnsatisfiedLinkError at the first native method call.
            err.printStackTrace();
        }
    }

    @Override
    public void free(final ResponseMethod<Object> response) {
        // A bsdk_free result of 0 maps to success with null data, and any other value is handed to
        // failure as the error code. Most of the single-call methods below use this same mapping.
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                int ret = basicObj.bsdk_free();
                if (ret == 0) {
                    response.success(ret, null);
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 调用此函数会传递一个bsdk_open操作返回的一个sdkfd值,用来关闭SDK相关资源，注意bsdk_open返回值与bsdk_close参数保持一致,开放给应用层
     */
    @Override
    public void close(final int sdkfd, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // This uses the sdkfd parameter, which shadows the field, so the caller chooses
                // which handle to close. The stored field is not reset afterwards.
                int ret = basicObj.bsdk_close(sdkfd);
                if (ret == 0) {
                    response.success(ret, null);
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void connect(final String url, final String appId, final String appKey,
                        final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Connects the handle from the constructor to the server URL with the app
                // credentials. Login and the account calls that follow use the same handle.
                int ret = basicObj.bsdk_connect(sdkfd, url, appId, appKey);
                if (ret == 0) {
                    response.success(ret, null);
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);

    }

    /**
     * 断开与服务器的连接
     */
    @Override
    public void disconnect(final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only the connection is dropped. userId and the stored preferences stay as they
                // are, so a later logged-in call can still reuse the saved USER_ID.
                int ret = basicObj.bsdk_disconnect(sdkfd);
                if (ret == 0) {
                    response.success(ret, null);
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 使用用户名和密码登录，如果登录成功，那么保存返回的userId、用户名和密码，如果登录失败，那么返回值小于0
     */
    @Override
    public void login(final String username, final String password, final String code,
                      final ResponseMethod<Object> response) {
        Task t = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // bsdk_login returns the user id on success and a negative error code on failure.
                // The raw value goes into the field either way, so after a failed login the field
                // holds that code rather than -1.
                userId = basicObj.bsdk_login(sdkfd, username, password, code);
                if (userId >= 0) {
                    // Saving USER_ID lets a later process restore the session through the userId
                    // == -1 fallback in the logged-in methods. The saved name and password are
                    // read back by modifyUserPwd, modiPhoneNumber and modiUserInfo.
                    SharePreferenceUtil.put(hostContext, "USER_ID", userId);
                    SharePreferenceUtil.put(hostContext, "USER_NAME", username);
                    SharePreferenceUtil.put(hostContext, "PASS_WORD", password);
                    // The caller gets 0, not the user id. The id is available only through the
                    // field and the preference.
                    response.success(0, null);
                } else {
                    // The negative login result itself becomes the failure code.
                    response.failure(userId);
                }
            }
        };
        taskManager.submit(t);
    }

    /**
     * 在登录成功后，可以调用logout登出操作
     */
    @Override
    public void logout(final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Logout uses the cached userId directly. Unlike the other logged-in calls, it
                // does not first restore it from preferences, so if the field is -1 the native
                // call receives -1.
                int r = basicObj.bsdk_logout(userId);
                if (r == 0) {
                    // On success, USER_ID is set back to -1 and the password is removed, so later
                    // restores find no session. USER_NAME is left in place.
                    SharePreferenceUtil.put(hostContext, "USER_ID", -1);
                    SharePreferenceUtil.remove(hostContext, "PASS_WORD");
                    userId = -1;
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 在登录成功后，调用查询操作，设备序列号决定了是哪个设备，查询结果通过回调返回
     */
    public void devStateQuery(final String deviceSerial, final String applianceSerial,
                              final byte[] querydata, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Resets the shared result holder before sending, so a value left by an earlier
                // task cannot be mistaken for this reply. If nothing fills it during the call,
                // retCode stays BSDK_ERROR_UNDEFINE and the task ends in failure with that code.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Restores a session saved by an earlier login when the field is still -1. If no
                // USER_ID is stored either, -1 is sent to the native call. The other logged-in
                // methods repeat this same restore.
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Example: deviceSerial "A1" and applianceSerial "B2" give "devSN=A1&subSN=B2".
                // The values are inserted as they are, and a null serial becomes the text "null".
                String urlParmas = String.format("devSN=%s&subSN=%s", deviceSerial, applianceSerial);
                // Sends the raw query bytes with their full length. A null querydata throws
                // NullPointerException at this line, inside the task.
                int ret = basicObj.bsdk_send(userId, 0, querydata, querydata.length, urlParmas);
                // The result is checked at two levels: first the call's own return value, then the
                // retCode written into objResponse during the call. Success passes the shared
                // objResponse itself, whose fields the next task that uses it will reset.
                if (ret == 0) {
                    if (objResponse.retCode == 0) {
                        response.success(ret, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void devStateQuery(String deviceSerial, String applianceSerial, String gateWaySerial, byte[] querydata, ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Same sequence as the two-serial overload: reset objResponse, restore userId,
                // send with the devSN/subSN string, then check the return value and retCode.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                String urlParmas = String.format("devSN=%s&subSN=%s", deviceSerial, applianceSerial);
                int ret = basicObj.bsdk_send(userId, 0, querydata, querydata.length, urlParmas);
                if (ret == 0) {
                    if (objResponse.retCode == 0) {
                        response.success(ret, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void devStateControl(final String deviceSerial, final String applianceSerial,
                                final String deviceType, final byte[] controlData,
                                final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Control uses the same bsdk_send path and the same devSN/subSN parameter string
                // as the state query; only the byte payload differs. A null controlData throws
                // inside the task.
                String urlParmas = String.format("devSN=%s&subSN=%s", deviceSerial, applianceSerial);
                int ret = basicObj.bsdk_send(userId, 0, controlData, controlData.length, urlParmas);
                if (ret == 0) {
                    if (objResponse.retCode == 0) {
                        response.success(ret, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    public void devStateControl(final String deviceSerial, final String applianceSerial, final byte[] controlData,
                                final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Identical to the four-argument control method except that it takes no device
                // type.
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                String urlParmas = String.format("devSN=%s&subSN=%s", deviceSerial, applianceSerial);
                int ret = basicObj.bsdk_send(userId, 0, controlData, controlData.length, urlParmas);
                if (ret == 0) {
                    if (objResponse.retCode == 0) {
                        response.success(ret, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 获取设备列表操作在登录成功后操作，SDK收到XML格式的设备列表后解析成SmartDevice列表并回调
     */
    @Override
    public void obtainDeviceList(final ResponseMethod<List<SmartDevice>> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Here the userId restore comes before the reset. The order does not matter,
                // because the two steps touch different state.
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // bsdk_obtainDeviceList returns only a status. The list itself arrives as XML in
                // objResponse.retData.
                int ret = basicObj.bsdk_obtainDeviceList(userId);
                if (ret == 0) {
                    if (objResponse.retCode == 0) {
                        // parseDeviceList fills a fresh list and returns its own status. The
                        // caller therefore sees either the parsed list with code 0, or one error
                        // code from one of three sources: the native return, retCode, or the
                        // parser.
                        ArrayList<SmartDevice> deviceEntities = new ArrayList<SmartDevice>();
                        ret = SDKFunctions.parseDeviceList(objResponse.retData, deviceEntities);
                        if (ret == 0) {
                            response.success(0, deviceEntities);
                        } else {
                            response.failure(ret);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 通过用户名注册用户
     */
    @Override
    public void registerUser(final String username, final String password,
                             final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // The same native register call serves all three registration methods. Each fills
                // only its own slots and passes empty strings for the rest; here only the username
                // and password are set.
                int r = basicObj.bsdk_registerUser(sdkfd, username, password, "", "", "", "");
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 通过邮箱注册用户
     */
    @Override
    public void registerUserByEmail(final String email, final String password,
                                    final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // The email goes in the sixth argument, and the username slot is left empty.
                int r = basicObj.bsdk_registerUser(sdkfd, "", password, "", "", email, "");
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 通过手机号和短信验证码注册用户
     */
    @Override
    public void registerUserByMobile(final String phone, final String password, final String authcode,
                                     final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // The phone number and SMS code fill the fourth and fifth arguments. Username and
                // email stay empty.
                int r = basicObj.bsdk_registerUser(sdkfd, "", password, phone, authcode, "", "");
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 此函数用于修改用户的密码，只有登录成功后得到userId后，才能修改密码
     */
    @Override
    public void modifyUserPwd(final String original, final String newPassword,
                              final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // The username comes from the USER_NAME saved at login, not from the caller. If
                // none is stored, an empty string is sent.
                String username = (String) SharePreferenceUtil.get(hostContext, "USER_NAME", "");
                int r = basicObj.bsdk_modifyUserPwd(userId, username, original, newPassword);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 修改设备名字
     */
    @Override
    public void modifyDeviceName(final String deviceNickName, final String deviceSerial,
                                 final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // An empty nickname fails with BSDK_ERROR_PARAMS_EXCEPTION before any native call,
                // and the return ends the task after that single callback.
                if (StringUtil.isEmpty(deviceNickName)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                // The nickname is sent in the form CharTools.Utf8URLencode produces, not as the
                // caller gave it.
                String utf8Name = CharTools.Utf8URLencode(deviceNickName);
                int r = basicObj.bsdk_modifyDeviceName(userId, utf8Name, deviceSerial);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 修改电器设备名字
     */
    @Override
    public void modifyApplianceName(final String appliacneNickName, final String deviceSerial,
                                    final String appliancesSerial, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Same empty-name rule as modifyDeviceName. The appliance is addressed by both the
                // device serial and its own serial.
                if (StringUtil.isEmpty(appliacneNickName)) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
                    return;
                }
                String utf8Name = CharTools.Utf8URLencode(appliacneNickName);
                int r = basicObj.bsdk_modifyApplianceName(userId, utf8Name, deviceSerial,
                        appliancesSerial);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 绑定设备，当绑定成功后，程序员可以调用获取设备列表操作获取最新的设备列表
     */
    @Override
    public void bindDevice(final String deviceNickName, final String deviceSerial,
                           final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Unlike the rename calls, an empty or null nickname is allowed here and sent as
                // an empty string. Only a non-empty nickname is encoded.
                String utf8Name = "";
                if (!StringUtil.isEmpty(deviceNickName)) {
                    utf8Name = CharTools.Utf8URLencode(deviceNickName);
                }
                // The fourth argument is the same fixed literal on every bind.
                int r = basicObj.bsdk_bindDevice(userId, utf8Name, deviceSerial, "12345678");
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 通过optKey查询异步绑定结果，未登录时返回BSDK_ERROR_NOT_LOGGED
     */
    @Override
    public void asyncBindDeviceByKey(final int optKey, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // This check reads only the USER_ID preference, not the cached field, and it does
                // not update the field.
                int userIdObj = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                if (userIdObj == -1) {
                    response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
                    return;
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                int r = basicObj.bsdk_asyncBindDeviceByKey(userIdObj, optKey);
                if (r == 0) {
                    if (objResponse.retCode == 0) {
                        // On success the callback gets retCode (0) as the code and the raw retData
                        // bytes as the result, without any parsing.
                        response.success(objResponse.retCode, objResponse.retData);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 解绑设备，当解绑设备成功后，程序可以调用获取设备列表，查看最新的设备列表数据
     */
    @Override
    public void unbindDevice(final String deviceSerial, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // The device serial alone, together with the user id, selects what to unbind; no
                // appliance serial is involved.
                int r = basicObj.bsdk_unbindDevice(userId, deviceSerial);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);

    }

    /**
     * 查询我的用户分享信息
     */
    @Override
    public void obtainMineShare(final String deviceSerial, String applianceSerial,
                                final ResponseMethod<List<ShareUserBean>> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Filters by both device and appliance serial. The XML reply in retData is parsed
                // into ShareUserBean entries by parseMineShareList.
                int r = basicObj.bsdk_obtainMineShare(userId, deviceSerial, applianceSerial);
                if (r == 0) {
                    if (objResponse.retCode == 0) {
                        ArrayList<ShareUserBean> listShare = new ArrayList<ShareUserBean>();
                        // A non-zero parse status becomes the failure code, the same way as in
                        // obtainDeviceList.
                        r = SDKFunctions.parseMineShareList(objResponse.retData, listShare);
                        if (r == 0) {
                            response.success(0, listShare);
                        } else {
                            response.failure(r);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void obtainOthersShare(final ResponseMethod<List<ShareDeviceBean>> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Takes only the user id. The reply is parsed into ShareDeviceBean entries, with
                // the same three failure sources as the other list calls.
                int r = basicObj.bsdk_obtainOthersShare(userId);
                if (r == 0) {
                    if (objResponse.retCode == 0) {
                        ArrayList<ShareDeviceBean> listShare = new ArrayList<ShareDeviceBean>();
                        r = SDKFunctions.parseOtherShareList(objResponse.retData, listShare);
                        if (r == 0) {
                            response.success(0, listShare);
                        } else {
                            response.failure(r);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void addShare(final String toUser, final String deviceSerial, final String applianceSerial,
                         final int shareType, final String startTime, final String endTime,
                         final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // startTime and endTime are passed through as strings with no format check here.
                // The last argument is an empty string.
                int r = basicObj.bsdk_addShare(userId, toUser, deviceSerial, applianceSerial, shareType, startTime
                        , endTime, "");
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 分享给别人设备，并指定分享方式
     */
    @Override
    public void addShareEx(final String toUser, final String deviceSerial, final String applianceSerial,
                           final int shareType, final String startTime, final String endTime,
                           final int shareMode, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Differs from addShare only by the extra shareMode argument placed before the
                // empty trailing string.
                int r = basicObj.bsdk_addShareEx(userId, toUser, deviceSerial, applianceSerial, shareType,
                        startTime, endTime, shareMode, "");
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 删除分享的设备
     */
    @Override
    public void delShare(final String id, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // The share is identified by the id string together with the current user id.
                int r = basicObj.bsdk_delShare(userId, id);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);

    }

    /**
     * 获取当前天气预报
     */
    @Override
    public void queryWeather(final String province, final String city, final String district,
                             final ResponseMethod<WeatherBean> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Uses the SDK handle rather than userId, so it does not depend on a login. The
                // reply is parsed into a new WeatherBean.
                int r = basicObj.bsdk_queryWeather(sdkfd, province, city, district);
                if (r == 0) {
                    if (objResponse.retCode == 0) {
                        WeatherBean weather = new WeatherBean();
                        r = SDKFunctions.parseWeather(objResponse.retData, weather);
                        if (r == 0) {
                            // r is 0 at this point, having been overwritten by the parse status.
                            response.success(r, weather);
                        } else {
                            response.failure(r);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void resetPasswordByEmail(final String username, final String emailAddress,
                                     final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Handle-based like registration, so no login is needed. Only the status reaches
                // the callback.
                int r = basicObj.bsdk_resetPasswordByEmail(sdkfd, username, emailAddress);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 通过邮箱重新发送激活邮件
     */
    @Override
    public void reActiveByEmail(final String username, final String emailAddress,
                                final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Also handle-based and login-free. Success carries null data.
                int r = basicObj.bsdk_reActiveByEmail(sdkfd, username, emailAddress);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void checkAppVersion(final String appName, final ResponseMethod<AppVersionBean> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                int r = basicObj.bsdk_checkAppVersion(sdkfd, appName);
                if (r == 0) {
                    // Here a non-zero retCode ends the task with an early return. The outcome is
                    // the same as the nested checks in the other methods.
                    if (objResponse.retCode != 0) {
                        response.failure(objResponse.retCode);
                        return;
                    }
                    AppVersionBean versionBean = new AppVersionBean();
                    r = SDKFunctions.parseVersonInfo(objResponse.retData, versionBean);
                    if (r == 0) {
                        response.success(r, versionBean);
                    } else {
                        response.failure(r);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void networkTest(final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Only the status is reported, with null data on success.
                int r = basicObj.bsdk_networkTest(sdkfd);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void obtainImageAuthCode(final String circumId, final String authType,
                                    final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // objResponse is neither reset nor read here, so no payload is handed to the
                // caller; the callback receives the status only.
                int r = basicObj.bsdk_obtainImageAuthCode(sdkfd, circumId, authType);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void obtainSMSAuthCode(final int circumID, final String phone, final String securityCode,
                                  final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // securityCode travels with the phone number and circumID. The caller receives
                // only the status.
                int r = basicObj.bsdk_obtainSMSAuthCode(sdkfd, circumID, phone, securityCode);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 以手机号作为用户名重置密码
     */
    @Override
    public void resetPasswordByPhone(final String phone, final String newPassword, final String smsAuthCode,
                                     final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // With no separate username, the phone number is sent in both the username and the
                // phone positions.
                int r = basicObj.bsdk_resetPasswordByPhone(sdkfd, phone, newPassword, phone, smsAuthCode);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void resetPasswordByPhone(final String username, final String newPassword, final String phone,
                                     final String smsAuthCode, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // This overload lets the username differ from the phone number; otherwise it is
                // the same call.
                int r = basicObj.bsdk_resetPasswordByPhone(sdkfd, username, newPassword, phone, smsAuthCode);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void modiPhoneNumber(final String newPhone, final String smsAuthCode,
                                final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Name and password come from the values saved at login. After logout the password
                // has been removed, so an empty string is sent in its place.
                String userName = (String) SharePreferenceUtil.get(hostContext, "USER_NAME", "");
                String passwd = (String) SharePreferenceUtil.get(hostContext, "PASS_WORD", "");

                int r = basicObj.bsdk_modiPhoneNumber(userId, userName, passwd, newPhone, smsAuthCode);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void obtainUserInfo(final ResponseMethod<UserBean> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // Follows the same reset, call, retCode, parse sequence as obtainDeviceList,
                // filling a new UserBean.
                int ret = basicObj.bsdk_obtainUserInfo(userId);
                if (ret == 0) {
                    if (objResponse.retCode == 0) {
                        UserBean userBean = new UserBean();
                        ret = SDKFunctions.parseUserInfo(objResponse.retData, userBean);
                        if (ret == 0) {
                            response.success(0, userBean);
                        } else {
                            response.failure(ret);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public int checkUserInfoIntact() {
        // This is the only method that calls native code on the caller's thread instead of through
        // a Task. It returns the native result directly rather than through a callback, and it
        // writes the restored userId field from that thread.
        if (userId == -1) {
            userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
        }
        int ret = basicObj.bsdk_checkUserInfoIntact(userId);
        return ret;
    }

    @Override
    public void modiUserInfo(final HashMap<String, Object> dicParms, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Uses the stored password, or an empty string after logout.
                String passwd = (String) SharePreferenceUtil.get(hostContext, "PASS_WORD", "");
                // XMLProduct.packageParmasData turns dicParms into an XML parameter string under
                // the function name "modUseInfo", which is passed with the password.
                String parmasData = XMLProduct.packageParmasData("modUseInfo", dicParms);
                int r = basicObj.bsdk_modiUserInfo(userId, passwd, parmasData);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void updateUserAvatar(final String srcKey, final byte[] avatarDatas, final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // avatarDatas.length supplies the size, so a null array throws
                // NullPointerException inside the task before the native call.
                int r = basicObj.bsdk_updateUserAvatar(userId, srcKey, avatarDatas, avatarDatas.length);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void updateMemberAvatar(final int indexValue, final String indexName, final String funName,
                                   final String picType, final byte[] picBuf,
                                   final ResponseMethod<Object> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Like updateUserAvatar, but addressed by indexValue and indexName, with funName
                // and picType passed through. picBuf.length gives the byte count.
                int r = basicObj.bsdk_updateMemberAvatar(userId, indexValue, indexName, funName, picType, picBuf,
                        picBuf.length);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void commonSend(final String functionPath, final String functionName, final String defaultURL,
                           final HashMap<String, Object> dicParms, final byte[] datas,
                           final ResponseMethod<ResponseObject> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {

                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                byte[] data;
                // Raw bytes take precedence: dicParms is packaged into XML under functionName only
                // when datas is null, and is ignored otherwise. getBytes uses the platform default
                // charset.
                if (datas == null) {
                    String parmasData = XMLProduct.packageParmasData(functionName, dicParms);
                    data = parmasData.getBytes();
                } else {
                    data = datas;
                }
                int r = basicObj.bsdk_commonSend(userId, functionPath, functionName, defaultURL, data, data.length);
                if (r == 0) {
                    // A null retData is treated as an empty string, so the prefix check below
                    // cannot throw.
                    String strResponse = objResponse.retData == null ? "" : new String(objResponse.retData);
                    // XML replies need two checks, retCode and then the code parsed out of the
                    // XML; any other reply is judged by retCode alone. Example: retCode 0 with an
                    // XML reply whose parsed code is non-zero ends in failure with that parsed
                    // code.
                    if (strResponse.startsWith("<?xml")) {// 服务器返回的数据是xml的
                        if (objResponse.retCode == 0) {
                            int ret = SDKFunctions.parseResultCode(objResponse.retData);
                            if (ret == 0) {
                                // Success hands over the shared objResponse itself, whose fields
                                // stay valid only until another task resets them.
                                response.success(0, objResponse);
                            } else {
                                response.failure(ret);
                            }
                        } else {
                            response.failure(objResponse.retCode);
                        }
                    } else if (objResponse.retCode == 0) {
                        response.success(0, objResponse);
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void submitAdvise(HashMap<String, Object> dicParms, ResponseMethod<ResponseObject> response) {
        // Delegates to commonSend with a fixed service path and function name, an empty default
        // URL and null data, so dicParms is always packaged as XML.
        commonSend("/service/general/advise", "submitOpinion", "", dicParms, null, response);
    }

    @Override
    public void commonSendUnLogin(final String functionPath, final String functionName, final String defaultURL,
                                  final HashMap<String, Object> dicParms,
                                  final ResponseMethod<ResponseObject> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                objResponse.retCmd = -1;
                objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
                objResponse.retData = null;
                // dicParms is always packaged here; this method has no raw-bytes path.
                String parmasData = XMLProduct.packageParmasData(functionName, dicParms);
                byte[] datas = parmasData.getBytes();
                // Sent on the SDK handle rather than userId, so it works without a login.
                int r = basicObj.bsdk_commonSendUnLogin(sdkfd, functionPath, functionName, defaultURL, datas,
                        datas.length);
                if (r == 0) {

                    if (objResponse.retCode == 0) {
                        // Unlike commonSend, every successful reply goes through parseResultCode,
                        // with no check for an XML prefix.
                        int ret = SDKFunctions.parseResultCode(objResponse.retData);

                        if (ret == 0) {
                            response.success(0, objResponse);
                        } else {
                            response.failure(ret);
                        }
                    } else {
                        response.failure(objResponse.retCode);
                    }
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void bsdkVerifySmsCode(final String phone, final String smsCode,
                                  final ResponseMethod<ResponseObject> mResponse) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // Handle-based and login-free. Only the status reaches the callback, with null
                // data.
                int ret = basicObj.bsdk_verifySmsCode(sdkfd, phone, smsCode);
                if (ret == 0) {
                    mResponse.success(ret, null);
                } else {
                    mResponse.failure(ret);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void bsdkCheckDeviceNewVersion(final String deviceSN, final String deviceMode,
                                          final String deviceSoftVer, final ResponseMethod<String> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Fixed 10-byte buffer that the native call fills with the upgrade state text.
                // Bytes it leaves unwritten stay zero.
                byte[] buff = new byte[10];
                int r = basicObj.bsdk_checkDeviceNewVersion(userId, deviceSN, deviceMode, deviceSoftVer, buff);
                if (r == 0) {
                    String upgradeState = new String(buff);
                    response.success(r, upgradeState.trim());
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void bsdkTriggerDeviceUpgrade(final String deviceSN,
                                         final ResponseMethod<ResponseObject> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                if (userId == -1) {
                    userId = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
                }
                // Only the status is reported, and success passes null data.
                int r = basicObj.bsdk_triggerDeviceUpgrade(userId, deviceSN);
                if (r == 0) {
                    response.success(r, null);
                } else {
                    response.failure(r);
                }
            }
        };
        taskManager.submit(task);
    }

    /**
     * 第三方登录，原生接口的登录类型固定传1
     */
    @Override
    public void loginWithThird(final String loginType, final String loginAuthID, final String loginAuthCode,
                               final ResponseMethod<ResponseObject> response) {
        Task task = new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                // As in login, a non-negative result is the user id and a negative one is the
                // failure code; the field is assigned in both cases.
                userId = basicObj.bsdk_loginWithThird(sdkfd, 1, loginAuthID, loginAuthCode);
                if (userId >= 0) {
                    // Only USER_ID is saved, so USER_NAME and PASS_WORD keep whatever an earlier
                    // password login stored, or stay absent. Methods that read them then send
                    // those values or empty strings.
                    SharePreferenceUtil.put(hostContext, "USER_ID", userId);
                    response.success(0, null);
                } else {
                    response.failure(userId);
                }
            }
        };
        taskManager.submit(task);
    }

    @Override
    public void addAfterSalesInstallInfo(byte[] data, int length, ResponseMethod<Object> response) {}

    @Override
    public void addAfterSalesMaintenanceInfo(byte[] data, int length, ResponseMethod<Object> response) {}

    @Override
    public void addAfterSalesRepairInfo(byte[] data, int length, ResponseMethod<Object> response) {}

    @Override
    public void addShare(String toUser, String deviceSerial, String applianceSerial, int shareType,
                         String startTime, String endTime, String extra, ResponseMethod<Object> response) {}

    @Override
    public void deleteOtherShareToMeDevice(String shareId, ResponseMethod<Object> response) {}

    @Override
    public void getAfterSalesInstallInfo(ResponseMethod<Object> response) {}

    @Override
    public void getAfterSalesMaintenanceInfo(ResponseMethod<Object> response) {}

    @Override
    public void getAfterSalesRepairInfo(ResponseMethod<Object> response) {}

    @Override
    public void linkStart(String ssid, int mode, String password, String extra, long timeout,
                          ResponseMethod<Object> response, ConfigResponseDevice device) {}

    @Override
    public void linkStop(ResponseMethod<Object> response) {}

    @Override
    public void modifyApcShareInfo(String shareId, String toUser, int shareType, String startTime, String endTime,
                                   String extra, ResponseMethod<Object> response) {}

    @Override
    public void modifyUserBindEmail(String email, ResponseMethod<Object> response) {}

    @Override
    public void obtainAreaList(ResponseMethod<List<AreaBean>> response) {}

    @Override
    public void obtainCustomQueryString(String name, ResponseMethod<String> response) {}

    @Override
    public void obtainCustomToken(int type, ResponseMethod<Object> response) {}

    @Override
    public void obtainDeviceAsyncBindState(int optKey, ResponseMethod<Object> response) {}

    @Override
    public void obtainDeviceBindKey(byte[] data, int length, ResponseMethod<Object> response) {}

    @Override
    public void obtainDeviceSupportDetails(ResponseMethod<Object> response) {}

    @Override
    public void obtainImageAuthCode(int corpId, int operType, ResponseMethod<Object> response) {}

    @Override
    public void obtainMessageChannelInfo(ResponseMethod<Object> response) {}

    @Override
    public void obtainWeatherInfoByAreaID(String areaId, ResponseMethod<WeatherBean> response) {}

    @Override
    public void registerUserByMobile(String phone, String password, String authcode, String extra,
                                     ResponseMethod<Object> response) {}

    @Override
    public void resetPasswordByEmail(String email, ResponseMethod<Object> response) {}

    @Override
    public void setWifiLinkParams(byte[] data, int length, ResponseMethod<Object> response) {}

    @Override
    public void verifySmsCode(String phone, String smsCode, ResponseMethod<Object> response) {}
}
