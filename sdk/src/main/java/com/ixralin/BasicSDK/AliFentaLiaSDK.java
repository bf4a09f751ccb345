/*
 * Implements the FentaLiaSDK interface as a process-wide singleton that sends account, device,
 * sharing, weather and version requests through the AlibabaSDK CloudApiService. connect
 * initialises AlibabaSDK and then registers CloudPushService, and only when both succeed is
 * isInitOK set; the register and login methods require that flag, and a successful login sets
 * isLogin and loginInfo, which the device, share, weather, user-info and sendObject-based requests
 * require. Each request builds a ParamsBean through AliParamsUtil, and callApi hex-encodes its url
 * and data into one gateway call and decodes the reply into the shared objResponse. The
 * per-request callbacks then parse retData with SDKFunctions and report either success with a
 * typed result or failure with an integer error code.
 */
package com.ixralin.BasicSDK;

import android.content.Context;

import com.alibaba.cchannel.core.task.RunnableCallbackAdapter;
import com.alibaba.cchannel.plugin.CloudPushService;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.cloud.api.ApiInvokeException;
import com.alibaba.sdk.android.cloud.api.ApiRequest;
import com.alibaba.sdk.android.cloud.api.ApiRequestCallBack;
import com.alibaba.sdk.android.cloud.api.ApiResponse;
import com.alibaba.sdk.android.cloud.api.CloudApiService;
import com.ixralin.base.FentaLiaConstants;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.bean.AppVersionBean;
import com.ixralin.bean.AreaBean;
import com.ixralin.bean.ParamsBean;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.WeatherBean;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.SharePreferenceUtil;
import com.ixralin.tools.StringUtil;
import com.ixralin.utils.AliParamsUtil;
import com.ixralin.utils.CharTools;
import com.ixralin.utils.NetWorkUtil;
import com.ixralin.xml.SDKFunctions;
import com.ixralin.xml.XMLProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*******************************************************************************
 ** 基于阿里云API网关的DeLanSDK实现       **
 *******************************************************************************/
public class AliFentaLiaSDK implements FentaLiaSDK {
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AliFentaLiaSDK instance = null;
    /**
     * Lock object used only while the singleton is being created; request sending takes no lock on
     * it.
     */
    private static Object key = new Object();
    /**
     * Set by connect before AlibabaSDK initialisation finishes, so it keeps the last key passed
     * even if initialisation fails; login passes it to parseLoginInfo.
     */
    private String appKey = "";
    /**
     * Holds the request built by the most recent setCommParams call; every callApi replaces it
     * with a new one.
     */
    private ApiRequest request = null;          //阿里sdk类

    /**
     * Created only in connect's onSuccess, so it stays null until AlibabaSDK initialisation
     * succeeds; any method that dereferences it must run after that, which the isInitOK and
     * isLogin checks guarantee for the methods that have them.
     */
    private AliParamsUtil product;

    /**
     * A single ResponseObject reused for every gateway reply: callApi overwrites its fields and
     * passes the same object to each callback, so a caller that keeps it may see it change on the
     * next reply.
     */
    private ResponseObject objResponse = null;              //返回数据
    private Context hostContext = null;
    /**
     * True only after both AlibabaSDK initialisation and push registration succeed; cleared by any
     * connect failure and by disconnect.
     */
    private Boolean isInitOK = false;
    private Boolean isLogin = false;
    /**
     * Filled by SDKFunctions.parseLoginInfo during login and cleared by a successful logout;
     * sendParams and checkUserInfoIntact read it.
     */
    private UserBean loginInfo = null;

    //---------------------------- SDK内函数-----------------------------------------------------

    /**
     * 构造函数
     */
    private AliFentaLiaSDK() {
    }

    /**
     * Starts objResponse with the unknown-command and undefined-error constants and no data;
     * callApi overwrites all three fields on the first reply.
     */
    private AliFentaLiaSDK(Context ac) {
        hostContext = ac;
        objResponse = new ResponseObject(FentaLiaConstants.BSDK_COMMAND_Unknown, FentaLiaConstants.BSDK_ERROR_UNDEFINE, null);
        isInitOK = false;
    }

    /**
     * 单例实例模式
     *
     * @param ac
     * @return
     */
    protected static AliFentaLiaSDK getInstance(Context ac) {

        // Double-checked locking: the unsynchronised test keeps later calls lock-free, and the
        // second test inside the lock stops two racing threads from both constructing. Only the
        // first call's Context is kept, e.g. getInstance(a) followed by getInstance(b) returns the
        // instance that still holds a.
        if (null == instance) {
            synchronized (key) {
                if (null == instance) {
                    instance = new AliFentaLiaSDK(ac);
                }
            }
        }
        return instance;
    }

    //----------------------------- SDK链接初始化函数------------------------------------------
    @Override
    public void connect(String className, final String appId, final String appKey, final ResponseMethod<Object> response) {
        // Stored before the asynchronous initialisation result is known, so a failed connect still
        // replaces the previous key.
        this.appKey = appKey;
        AlibabaSDK.asyncInit(hostContext, new InitResultCallback() {
            @Override
            public void onSuccess() {
                // product is created before push registration, so it already exists when isInitOK
                // later becomes true and register or login run.
                product = new AliParamsUtil(appId, appKey);
                openPushService(response);
            }

            @Override
            public void onFailure(int code, String message) {
                // Reports the same -12 code as a push-registration failure, so the caller cannot
                // tell which stage of connect failed.
                response.failure(-12); //出错
                isInitOK = false;
            }
        });

    }

    //初始化推送系统
    private void openPushService(final ResponseMethod<Object> response) {
        // If the push service cannot be obtained, connect reports failure even though AlibabaSDK
        // itself initialised; product has already been created at this point.
        CloudPushService cloudPushService = AlibabaSDK.getService(CloudPushService.class);
        if (cloudPushService != null) {
            cloudPushService.register(hostContext, new RunnableCallbackAdapter<Void>() {
                                          @Override
                                          public void onSuccess(Void aVoid) {
                                              // The only place isInitOK becomes true; the caller
                                              // receives success(0, 0), with 0 as both version and
                                              // data.
                                              isInitOK = true;
                                              response.success(0, 0); //回调成功
                                          }

                                          @Override
                                          public void onFailed(Exception e) {
                                              isInitOK = false;
                                              response.failure(-12); //出错
                                          }
                                      }
            );
        } else {
            isInitOK = false;
            response.failure(-12); //出错
        }

    }

    /**
     * 断开
     *
     */
    @Override
    public void disconnect(ResponseMethod<Object> response) {
        // Clears only isInitOK and answers synchronously; isLogin, loginInfo and the stored
        // preferences stay as they are, and register or login fail with
        // BSDK_ERROR_SDK_UNINITIALIZED until connect succeeds again.
        isInitOK = false;
        response.success(0, null);
    }

    @Override
    public void registerUser(String userName, String userPass, final ResponseMethod<Object> response) {
        // Rejects the call before product is touched, since product is null until initialisation
        // succeeds.
        if (!isInitOK) {
            response.failure(FentaLiaConstants.BSDK_ERROR_SDK_UNINITIALIZED);//SDK未初始化 或者初始化失败
            return;
        }
        // The third argument is the registration type as a string: this user-name path sends "0",
        // the e-mail path "3" and the mobile path "2"; unused fields are sent as empty strings.
        ParamsBean dataBean = product.registerParams(userName, userPass, String.valueOf(0), "", "", "", "");
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                // retCode comes from the XML result in retData, not from the header code callApi
                // decoded; any non-zero value is passed straight to the caller as the error code,
                // and success carries no data.
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(ver, null);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }


    @Override
    public void registerUserByEmail(String eMail, String userPass, final ResponseMethod<Object> response) {
        if (!isInitOK) {
            response.failure(FentaLiaConstants.BSDK_ERROR_SDK_UNINITIALIZED);//SDK未初始化 或者初始化失败
            return;
        }
        // E-mail registration leaves the user name empty and puts the address in the sixth
        // position of registerParams.
        ParamsBean dataBean = product.registerParams("", userPass, String.valueOf(3), "", "", eMail, "");
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(ver, null);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    @Override
    public void registerUserByMobile(String mobileNumber, String userPass, String validateCode, final ResponseMethod<Object> response) {
        if (!isInitOK) {
            response.failure(FentaLiaConstants.BSDK_ERROR_SDK_UNINITIALIZED);//SDK未初始化 或者初始化失败
            return;
        }
        // Mobile registration puts the number in the fifth position and the validation code in the
        // last one, with user name and e-mail left empty.
        ParamsBean dataBean = product.registerParams("", userPass, String.valueOf(2), "", mobileNumber, "", validateCode);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(ver, null);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    /**
     * login：用户登陆
     *
     * @param userName                     用户名
     * @param userPass                     用户密码
     * @param userData                     用户数据
     * @param response                     应答
     */
    @Override
    public void login(final String userName, final String userPass, String userData, final ResponseMethod<Object> response) {
        if (!isInitOK) {
            response.failure(FentaLiaConstants.BSDK_ERROR_SDK_UNINITIALIZED);//SDK未初始化 或者初始化失败
            return;
        }
        // login needs isInitOK but not isLogin, so calling it again while logged in simply
        // replaces loginInfo with the new result.
        ParamsBean dataBean = product.loginParams(userName, userPass, userData);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    // loginInfo is replaced by a new bean before parseLoginInfo runs, so a
                    // non-zero iRet still leaves loginInfo pointing at that bean while isLogin
                    // keeps its previous value.
                    loginInfo = new UserBean();
                    int iRet = SDKFunctions.parseLoginInfo(oResponse.retData, userName, userPass, appKey, loginInfo);
                    // USER_ID is written before iRet is checked, so it is stored even when parsing
                    // the login info fails.
                    SharePreferenceUtil.put(hostContext, "USER_ID", loginInfo.getId());
                    if (iRet != 0) {
                        response.failure(iRet);
                    } else {
                        //记录用户名和密码
                        SharePreferenceUtil.put(hostContext, "USER_NAME", userName);
                        SharePreferenceUtil.put(hostContext, "PASS_WORD", userPass);
                        // isLogin becomes true only after USER_NAME and PASS_WORD are stored;
                        // modifyUserPwd, resetPasswordByPhone, modiPhoneNumber and modiUserInfo
                        // later read those stored values instead of loginInfo.
                        isLogin = true;
                        response.success(ver, null);
                    }
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    /**
     * logout：用户登出
     *
     * @param response 应答
     */
    @Override
    public void logout(final ResponseMethod<Object> response) {
        // When not logged in, logout answers failure with code 0 at once and sends nothing.
        if (!isLogin) {
            //已经登出
            response.failure(0);
            return;
        }
        // logoutParams is built from the current loginInfo, which a successful login has set.
        ParamsBean dataBean = this.product.logoutParams(this.loginInfo);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    // Local state is cleared only after the server confirms; on any error the SDK
                    // stays logged in. Only PASS_WORD is removed, so USER_NAME and USER_ID survive
                    // logout and resetPasswordByPhone can still find a user name.
                    isLogin = false;
                    loginInfo = null;
                    SharePreferenceUtil.remove(hostContext, "PASS_WORD");
                    response.success(retCode, null);
                }

            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    //统一接口发送数据
    private void sendObject(String funName, byte[] datas, String userId, String gizDid, String tag, final ResponseMethod<Object> response) {

        // The login check runs synchronously before the request is built; obtainSMSAuthCode relies
        // on this by setting isLogin only for the duration of this call.
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        // sendParams takes (user, function path, user id, device id, tag, payload); the callers in
        // this class pass their method name as the tag.
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, funName, userId, gizDid, tag, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    // On success the retCode, which is 0 here, is passed as the version and the
                    // whole ResponseObject is handed over as the untyped result.
                    response.success(retCode, oResponse);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });


    }

    //统一接口发送数据
    private void sendResponseObject(String funName, byte[] datas, String userId, String gizDid, String tag, final ResponseMethod<ResponseObject> response) {

        // Same gating and parsing as sendObject, but the callback is typed for ResponseObject,
        // which submitAdvise and loginWithThird need.
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, funName, userId, gizDid, tag, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //解析服务器返回结果
                int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, oResponse);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });


    }

    //统一接口发送数据,未登录
    public void commonSendUnLogin(String funName, HashMap<String, Object> paras, String tag, String userId, final ResponseMethod<ResponseObject> response) {

        // The device-id slot is "public:" followed by tag, e.g. tag "news" gives "public:news".
        String gizDid = "public:" + tag;
        String xmlString = XMLProduct.packageParmasData(userId, paras);
        // A fresh empty UserBean replaces loginInfo so no session is required, and the caller's
        // userId goes into the tag slot of sendParams while the user-id slot is fixed to "0".
        ParamsBean dataBean = this.product.sendParams(new UserBean(), funName, "0", gizDid, userId, xmlString.getBytes());
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //返回XML时表示出错
                String response_data = new String(oResponse.retData);
                // The reply counts as an error only if it contains this exact XML declaration text
                // with single quotes and utf-8; then the result code is parsed from it, otherwise
                // the raw reply is passed on as success.
                if (response_data.contains("<?xml version='1.0' encoding='utf-8'")) {
                    int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                    response.failure(retCode);
                } else {
                    response.success(ver, oResponse);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });


    }

    //统一接口发送数据
    public void commonSend(String funName, byte[] datas, String tag, String userId, final ResponseMethod<ResponseObject> response) {
        // No isLogin check here, so before login loginInfo is null and is passed to sendParams as
        // is; product must already exist from connect.
        String gizDid = "public:" + tag;
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, funName, "0", gizDid, userId, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                //返回XML时表示出错
                String response_data = new String(oResponse.retData);
                if (response_data.contains("<?xml version='1.0' encoding='utf-8'")) {
                    int retCode = SDKFunctions.parseResultCode(oResponse.retData);
                    response.failure(retCode);
                } else {
                    response.success(ver, oResponse);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });


    }

    //特殊使用的统一发送
    public void uploadImages(String subUrl, String deviceid, byte[] datas, String tag, String userId, final ResponseMethod<ResponseObject> response) {
        // Unlike the other requests this bypasses callApi and CloudApiService: it posts directly
        // with NetWorkUtil and blocks the calling thread until sendPostRequest returns.
        String gizDid = "public:" + tag;
        // The deviceid argument goes into the function-path slot of sendParams, so it forms the
        // url that is appended to subUrl.
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, deviceid, "0", gizDid, userId, datas);

        String ret = null;
        try {
            // The url and payload are posted as they come from the ParamsBean, without the hex
            // encoding callApi applies.
            String url = subUrl + dataBean.getUrl();
            ret = NetWorkUtil.sendPostRequest(url, dataBean.getDatas());

        } catch (Exception e) {
            // Any exception leaves ret null, which the check below turns into failure(-12).
            e.printStackTrace();
        }

        if (!StringUtil.isEmpty(ret)) {
            //获取成功
            byte[] btRet = ret.getBytes();
            int iRet = SDKFunctions.parseResultCode(btRet);
            if (iRet != 0) {
                response.failure(iRet);
            } else {
                // The returned ResponseObject uses the result code 0 for both command and code and
                // carries the reply text's bytes as data.
                ResponseObject reobj = new ResponseObject(iRet, iRet, ret.getBytes());
                response.success(iRet, reobj);
            }
        } else {
            response.failure(-12);
        }
    }

    /**
     * obtainDeviceList：获取设备
     *
     * @param response           应答
     */
    @Override
    public void obtainDeviceList(final ResponseMethod<List<SmartDevice>> response) {

        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }

        //构造发送数据结构
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_QUERY_DEVICE_LIST);
        // The same method name goes into the payload through funNameParams and into the tag slot
        // of sendParams.
        String methodName = "lstSmartDeivce";
        byte[] datas = product.funNameParams(methodName);
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, funName, "0", null, methodName, datas);

        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {

                // A new list is filled by parseDeviceList on each reply; its non-zero return code
                // becomes the failure code, and the list is delivered only when parsing returns 0.
                ArrayList<SmartDevice> deviceList = new ArrayList<>();
                int retCode = SDKFunctions.parseDeviceList(oResponse.retData, deviceList);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, deviceList);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    /**
     * 关闭
     *
     * @param appHandle 句柄
     */
    @Override
    public void close(int appHandle, ResponseMethod<Object> response) {

    }


    /**
     * 释放句柄和内存
     */
    @Override
    public void free(ResponseMethod<Object> response) {

    }

    // 修改App 密码
    @Override
    public void modifyUserPwd(String oldPwd, String newPwd, ResponseMethod<Object> response) {
        // The user name comes from the USER_NAME preference stored at login, defaulting to an
        // empty string if none was ever stored; login is still required because sendObject checks
        // isLogin.
        String userName = (String) SharePreferenceUtil.get(hostContext, "USER_NAME", "");
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_MODI_USER_PWD);
        String methodName = "modiPassword";
        byte[] datas = product.modifyUserPwdParams(methodName, userName, oldPwd, newPwd);
        sendObject(funName, datas, "1", null, methodName, response);
    }

    // 修改从设备名称
    @Override
    public void modifyDeviceName(String nickName, String did, ResponseMethod<Object> response) {
        // No method name is given, so the tag slot is null, and the device id goes into the
        // device-id slot.
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_MODI_SUB_DEVICE);
        byte[] datas = product.modifyDeviceNameParams(nickName);
        String userId = "0";
        String methodName = null;
        sendObject(funName, datas, userId, did, methodName, response);
    }

    // 设备绑定
    @Override
    public void bindDevice(final String productKey, String deviceName, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_BIND);
        String methodName = "bindDev";
        // A fixed group id is passed to bindDeviceParams on every bind.
        String groupId = "12345678";
        byte[] datas = product.bindDeviceParams(methodName, productKey, deviceName, groupId);
        // The device name doubles as the device id for the request, and userId "1" is used where
        // most other requests send "0".
        String gizDid = deviceName;  //设备绑定id
        String userId = "1";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 设备解绑定
    @Override
    public void unbindDevice(String did, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_UNBIND);
        String methodName = "unBindDev";
        byte[] datas = product.unbindDeviceParams(methodName, did);
        String gizDid = did;  //设备id
        String userId = "1";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 已分享
    @Override
    public void obtainMineShare(String pageNo, String SharePage, final ResponseMethod<List<ShareUserBean>> response) {
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_OBTAIN_MINE_SHARE);
        String methodName = "getMineShareApc";
        // Both paging values are passed through unchanged into the payload; parseMineShareList
        // fills a new list on each reply.
        byte[] datas = product.obtainMineShareParams(methodName, pageNo, SharePage);
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, funName, "0", null, methodName, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                ArrayList<ShareUserBean> minShareList = new ArrayList<>();
                int retCode = SDKFunctions.parseMineShareList(oResponse.retData, minShareList);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, minShareList);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    // 获取他人分享给我的设备
    @Override
    public void obtainOthersShare(final ResponseMethod<List<ShareDeviceBean>> response) {
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_OBTAIN_OTHER_SHARE);
        String methodName = "shareContorlApcList";
        // The payload carries only the method name; the list is filled by parseOtherShareList and
        // delivered only when it returns 0.
        byte[] datas = product.funNameParams(methodName);
        ParamsBean dataBean = this.product.sendParams(this.loginInfo, funName, "0", null, methodName, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                ArrayList<ShareDeviceBean> otherShareList = new ArrayList<>();
                int retCode = SDKFunctions.parseOtherShareList(oResponse.retData, otherShareList);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, otherShareList);
                }
            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    // 添加设备控制权限分享
    @Override
    public void addShare(String deviceid, String productkey, String username, int role, String startTime, String endTime, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_SHARE_DEVICE);
        String methodName = "shareApc";
        byte[] datas = product.addShareParams(methodName, deviceid, productkey, username, role, startTime, endTime);
        // The product key, not the device id, fills the device-id slot; the device id travels only
        // inside the payload.
        String gizDid = productkey;
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 撤销你分享出去的设备
    @Override
    public void delShare(String shareId, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_DELETE_SHARE);
        String methodName = "cancelShareApc";
        String gizDid = null;
        byte[] datas = product.delShareParams(methodName, shareId);
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 获取天气
    @Override
    public void queryWeather(String province, String city, String area, final ResponseMethod<WeatherBean> response) {
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_QUERY_WEATHER);
        String methodName = "queryWeather";
        // Province, city and area go into the payload; the reply is parsed into a new WeatherBean,
        // which is delivered only when parseWeather returns 0.
        byte[] datas = product.queryWeatherParams(methodName, province, city, area);
        ParamsBean dataBean = product.sendParams(loginInfo, funName, "0", null, methodName, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                WeatherBean weatherInfo = new WeatherBean();
                int retCode = SDKFunctions.parseWeather(oResponse.retData, weatherInfo);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, weatherInfo);
                }

            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    // 邮箱重置密码
    @Override
    public void resetPasswordByEmail(String email, String pass, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_RESETPWDBYEMAIL);
        String methodName = "resetPaswordByEmail";
        String gizDid = null;
        // Goes through sendObject, so it fails with BSDK_ERROR_NOT_LOGGED unless a login has
        // succeeded.
        byte[] datas = product.resetByEmailParams(methodName, email, pass);
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 邮箱重新激活
    @Override
    public void reActiveByEmail(String email, String pass, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_REACTIVEBYEMAIL);
        String methodName = "reActiveByEmail";
        String gizDid = null;
        // Re-activation reuses resetByEmailParams; only the method name and the function path
        // differ from resetPasswordByEmail.
        byte[] datas = product.resetByEmailParams(methodName, email, pass);
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 检测app版本
    @Override
    public void checkAppVersion(String productId, final ResponseMethod<AppVersionBean> response) {
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_CHECK_APP_VERSION);
        // The tag carries the product id after a colon while the payload names the plain function,
        // e.g. productId "P1" gives tag "getAppVer:P1" and payload function "getAppVer".
        String methodName = "getAppVer:" + productId;
        byte[] datas = product.checkAppVersionParams("getAppVer", productId);
        ParamsBean dataBean = product.sendParams(loginInfo, funName, "0", null, methodName, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                AppVersionBean newVersion = new AppVersionBean();
                int retCode = SDKFunctions.parseVersonInfo(oResponse.retData, newVersion);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, newVersion);
                }

            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    // 网络测试
    @Override
    public void networkTest(ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_NETWORK_TEST);
        String methodName = "networkCheck";
        String gizDid = null;
        // The payload holds only the method name, built with the same funNameParams used for the
        // device and share lists.
        byte[] datas = product.funNameParams(methodName);
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 获取验证码 图片
    @Override
    public void obtainImageAuthCode(final String tag, final String imageType, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_OBTAIN_IMAGE_AUTH_CODE);
        // The tag combines both arguments, e.g. tag "reg" and imageType "png" give "reg:png", and
        // the payload is null.
        String methodName = tag + ":" + imageType;
        String gizDid = null;
        byte[] datas = null;
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 获取手机验证码
    @Override
    public void obtainSMSAuthCode(int type, final String mobile, String imgAuthCode, ResponseMethod<Object> response) {
        // isLogin is forced to true so that sendObject's synchronous check passes without a login;
        // the finally block restores the previous value once sendObject returns, even if it
        // throws. Without a login, loginInfo may be null when it reaches sendParams.
        Boolean wasLogin = isLogin;
        isLogin = true;
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_OBTAIN_SMS_AUTH_CODE);
        // The tag carries type, function and image code, e.g. type 1 and code "ab12" give
        // "1:getVerifyCode:ab12".
        String methodName = type + ":getVerifyCode:" + imgAuthCode;
        String gizDid = null;
        byte[] datas = product.obtainSMSAuthCodeParams("getVerifyCode", mobile);
        String userId = "0";
        try {
            sendObject(funName, datas, userId, gizDid, methodName, response);
        } finally {
            isLogin = wasLogin;
        }

    }

    // 重置密码之通过手机
    @Override
    public void resetPasswordByPhone(final String smsAuthCode, String mobileAuthCode, String tag, ResponseMethod<Object> response) {
        // The user name comes from the USER_NAME preference, which logout keeps; if it is empty
        // the call fails with BSDK_ERROR_NOT_LOGGED before anything is sent, and sendObject still
        // requires isLogin.
        String userName = (String) SharePreferenceUtil.get(hostContext, "USER_NAME", "");
        if (StringUtil.isEmpty(userName)) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_RESETPWDBYPHONE);
        // The caller's tag is appended after a colon, e.g. tag "x" gives
        // "resetPasswordByMobile:x".
        String methodName = "resetPasswordByMobile:" + tag;
        String gizDid = null;
        byte[] datas = product.resetPasswordByPhoneParams("resetPasswordByMobile", userName, mobileAuthCode, smsAuthCode);
        String userId = "1";
        sendObject(funName, datas, userId, gizDid, methodName, response);

    }

    // 修改绑定手机号
    @Override
    public void modiPhoneNumber(final String mobile, String smsAuthCode, ResponseMethod<Object> response) {
        // Both name and password come from preferences written by login; after logout PASS_WORD
        // has been removed, so an empty password would be sent if the request got past
        // sendObject's login check.
        String userName = (String) SharePreferenceUtil.get(hostContext, "USER_NAME", "");
        String pass = (String) SharePreferenceUtil.get(hostContext, "PASS_WORD", "");
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_MODI_USER_PHONE);
        String methodName = "updateMobile";
        String gizDid = null;
        byte[] datas = product.modiPhoneNumberParams("updateMobile", userName, pass, mobile, smsAuthCode);
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 获取App 用户信息
    @Override
    public void obtainUserInfo(final ResponseMethod<UserBean> response) {
        if (!isLogin) {
            response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
            return;
        }
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_QUERY_USER_INFO);
        String methodName = "queryUserBasic";
        byte[] datas = product.funNameParams(methodName);
        ParamsBean dataBean = product.sendParams(loginInfo, funName, "0", null, methodName, datas);
        callApi(dataBean, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ver, ResponseObject oResponse) {
                // A new UserBean is filled from the reply on each call; it is separate from
                // loginInfo, which this method does not update.
                UserBean userBean = new UserBean();
                int retCode = SDKFunctions.parseUserInfo(oResponse.retData, userBean);
                if (retCode != 0) {
                    response.failure(retCode);
                } else {
                    response.success(retCode, userBean);
                }

            }

            @Override
            public void failure(int errorcode) {
                response.failure(errorcode);
            }

        });
    }

    // 检测用户信息是否完善
    @Override
    public int checkUserInfoIntact() {
        if (!isLogin) {
            return FentaLiaConstants.BSDK_ERROR_NOT_LOGGED;
        }
        int rtn = 0;

        // 1.有邮箱无手机---绑定手机  1
        // 2.有手机无邮箱---绑定邮箱  2
        // 3.都无---完善信息        3
        // 都有则返回0
        if (StringUtil.isEmpty(loginInfo.getMobile()) && StringUtil.isEmpty(loginInfo.getEmail())) {
            rtn = 3;
        } else if (StringUtil.isEmpty(loginInfo.getMobile())) {
            rtn = 1;
        } else if (StringUtil.isEmpty(loginInfo.getEmail())) {
            rtn = 2;
        } else {
            rtn = 0;
        }
        return rtn;
    }

    // 修改用户信息 （性别，邮箱，出生日期，用户昵称）
    @Override
    public void modiUserInfo(HashMap<String, Object> hashMap, ResponseMethod<Object> response) {
        // The stored login password is packed into the payload together with the caller's map;
        // sendObject requires isLogin.
        String pass = (String) SharePreferenceUtil.get(hostContext, "PASS_WORD", "");
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_MODI_USER_INFO);
        String methodName = "modUserInfo";
        String gizDid = null;
        byte[] datas = product.modiUserInfoParams(methodName, pass, hashMap);
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 更新用户头像
    @Override
    public void updateUserAvatar(String imgName, byte[] data, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_UPDATE_USER_AVATAR);
        String methodName = "modiImageName";
        String gizDid = null;
        // The image bytes are sent as the payload directly, without being wrapped by
        // AliParamsUtil.
        byte[] datas = data;
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 提交意见反馈
    @Override
    public void submitAdvise(HashMap<String, Object> hashMap, final ResponseMethod<ResponseObject> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_SUBMIT_ADVISE);
        String methodName = "submitOpinion";
        // Goes through sendResponseObject so the caller receives the full ResponseObject instead
        // of an untyped result.
        byte[] datas = product.submitAdviseParams(methodName, hashMap);
        String gizDid = null;  //设备id
        String userId = "0";
        sendResponseObject(funName, datas, userId, gizDid, methodName, response);

    }

    // 验证第三方登陆 微信
    @Override
    public void loginWithThird(String thirdType, String openId, String unioniId, final ResponseMethod<ResponseObject> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_LOGIN_WITH_THIRD);
        String methodName = "wechatLogin";
        // The payload carries only openId and unionId under a fixed method name.
        byte[] datas = product.loginWithThirdParams(methodName, openId, unioniId);
        String gizDid = null;  //设备id
        String userId = "0";
        sendResponseObject(funName, datas, userId, gizDid, methodName, response);
    }

    // 校验短信验证码
    @Override
    public void verifySmsCode(String number, String smsCode, ResponseMethod<Object> response) {
        String funName = getUrlLocation(HTTP_INNER_COMMAND.HTTP_CHECKED_CODE);
        // The tag includes the code after a colon, e.g. smsCode "1234" gives
        // "validateAuthcode:1234", while the payload uses the plain function name.
        String methodName = "validateAuthcode:" + smsCode;
        byte[] datas = product.verifySmsCodeParams("validateAuthcode", number, smsCode);
        String gizDid = null;  //设备id
        String userId = "0";
        sendObject(funName, datas, userId, gizDid, methodName, response);

    }

    /**
     * setCommParams：构造通用参数
     *
     * @param regionId  地域id
     * @param domain    域名
     * @param apiName   api名字
     * @param version   版本号
     */
    private synchronized ApiRequest setCommParams(String regionId, String domain, String apiName, String version) {
        // Each empty argument falls back to a fixed default region, domain, API name or version
        // "1.0.0"; a new ApiRequest is obtained on every call and stored in the request field.
        if (StringUtil.isEmpty(regionId)) {
            this.request = ApiRequest.getRequest("cn-hangzhou");
        } else {
            this.request = ApiRequest.getRequest(regionId);
        }
        if (StringUtil.isEmpty(domain)) {
            //domain如果没有，则使用配置的domain
            this.request.setDomain("fentaliaAPITest");
        } else {
            this.request.setDomain(domain);
        }
        if (StringUtil.isEmpty(apiName)) {
            //apiname如果没有，则使用配置的apiName
            this.request.setApiName("mobileCall");
        } else {
            this.request.setApiName(apiName);
        }
        if (StringUtil.isEmpty(version)) {
            //版本号默认1.0.0
            this.request.setVersion("1.0.0");
        } else {
            this.request.setVersion(version);
        }
        return this.request;
    }

    /**
     * 调用阿里服务
     *
     * @param dataBean
     */
    private void callApi(ParamsBean dataBean, final ResponseMethod<ResponseObject> responseCb) {
        //发送数据
        CloudApiService cloudApiService = AlibabaSDK.getService(
                CloudApiService.class
        );


        // The common parameters are passed explicitly, so the defaults in setCommParams apply only
        // if these arguments are changed to empty values.
        final ApiRequest apiRequest = setCommParams("cn-hangzhou", "fentaliaAPITest", "mobileCall", "1.0.0");
        if (dataBean != null) {
            if (dataBean.getUrl() != null) {
                // The url is sent as a hex string; a null url or null data in the ParamsBean
                // simply omits that parameter, and a null dataBean sends a request with neither.
                apiRequest.addStringParameter("url", CharTools.toHexString(dataBean.getUrl()));
            }
            if (dataBean.getDatas() != null) {
                // The whole data array, from offset 0 to its length, is hex-encoded into the
                // single "data" parameter.
                apiRequest.addStringParameter("data", CharTools.toHex(dataBean.getDatas(), 0, dataBean.getDatas().length));
            }
        }


        // Gateway calls time out after 15000 ms.
        apiRequest.setTimeout(15000);
        cloudApiService.call(apiRequest, new ApiRequestCallBack() {
            /**
             * 响应成功回调函数
             *
             * @param response  响应字段
             */
            @Override
            public void onSuccess(ApiResponse response) {
                // Writes into the shared objResponse; retCmd is always set to -1 for gateway
                // replies.
                objResponse.retCmd = -1;
                String rspStr = response.getJsonResult();
                String strR = CharTools.hexToString(rspStr);
                // The reply is hex text. If it decodes to text starting with "<?xml", all of it is
                // XML and retCode is parsed from it; otherwise the first eight hex characters are
                // the return code, of which only the first decoded byte is kept, and the rest is
                // the data. A non-XML reply shorter than eight characters makes substring throw.
                if (!StringUtil.isEmpty(strR) && strR.startsWith("<?xml")) {
                    objResponse.retData = CharTools.hexToBytes(rspStr);
                    objResponse.retCode = SDKFunctions.parseResultCode(objResponse.retData);
                } else {
                    // 前8个十六进制字符为返回码，其余为数据
                    objResponse.retCode = CharTools.hexToBytes(rspStr.substring(0, 8))[0];
                    objResponse.retData = CharTools.hexToBytes(rspStr.substring(8, rspStr.length()));
                }

                // success is called for every decoded reply, even with a non-zero retCode; the
                // callbacks above decide by re-parsing retData, and the ver they receive is this
                // retCode.
                responseCb.success(objResponse.retCode, objResponse);

            }

            /**
             * 响应错误回调函数
             *
             * @param exception 错误异常信息
             */
            @Override
            public void onFailed(ApiInvokeException exception) {
                // Any invocation error is reported as the generic -12, the same code connect uses
                // for its own failures.
                responseCb.failure(-12);
            }

            @Override
            public void networkError() {
                // Network errors get their own constant, separate from the -12 used for other
                // failures.
                responseCb.failure(FentaLiaConstants.BSDK_ERROR_NETWORK_EXCEPTION);
            }
        });
    }

    /**
     * 服务器地址
     * <p>
     * HTTP_LOGIN：登录
     * HTTP_REGISTER：注册
     * HTTP_QUERY_DEVICE_LIST：获取设备
     * HTTP_ADD_SUB_DEVICE：添加从设备
     * HTTP_MODI_SUB_DEVICE；修改从设备
     * </p>
     *
     * @param url
     * @return
     */
    public static String getUrlLocation(HTTP_INNER_COMMAND url) {
        // Commands without a case, such as HTTP_ADD_DEVICE, return the empty string.
        String Location = "";
        switch (url) {
            case HTTP_LOGIN:
                Location = "/v2/user/login";
                break;
            case HTTP_LOGOUT:
                Location = "/v2/user/logout";
                break;
            case HTTP_REGISTER:
                Location = "/v2/pub/register";
                break;
            case HTTP_ADD_SUB_DEVICE:
                Location = "/v2/dev/control";
                break;
            case HTTP_MODI_SUB_DEVICE:
                Location = "/v2/dev/control_local";
                break;
            case HTTP_QUERY_ONLINE:
                Location = "/v2/dev/control_child";
                break;
            case HTTP_QUERY_DEVICE_LIST:
                Location = "/v2/user/devicelist";
                break;
            case HTTP_QUERY_POWER:
            case HTTP_QUERY_ORDER_TIME:
            case HTTP_SET_ORDER_TIME:
            case HTTP_RESETPWDBYEMAIL:
                Location = "/v2/pub/resetPaswordByEmail";
                break;
            case HTTP_REACTIVEBYEMAIL:
                Location = "/v2/pub/reActiveByEmail";
                break;
            case HTTP_NETWORK_TEST:
                Location = "/v2/qualitytest";
                break;
            // These commands share one path, e.g. HTTP_MODI_USER_PWD and HTTP_BIND both give
            // "/v2/user/info"; the requests differ only in payload, tag and device id.
            case HTTP_QUERY_USER_INFO:
            case HTTP_MODI_USER_INFO:
            case HTTP_UPDATE_USER_AVATAR:
            case HTTP_BIND:
            case HTTP_UNBIND:
            case HTTP_MODI_USER_PWD:
            case HTTP_MODI_USERNAME:
            case HTTP_MODI_USER_PHONE:
                Location = "/v2/user/info";
                break;
            // All four sharing operations use "/v2/dev/info" and are told apart by the method name
            // each caller sends.
            case HTTP_OBTAIN_MINE_SHARE:
            case HTTP_OBTAIN_OTHER_SHARE:
            case HTTP_SHARE_DEVICE:
            case HTTP_DELETE_SHARE:
                Location = "/v2/dev/info";
                break;
            // Weather queries go to the application path, not a path of their own.
            case HTTP_QUERY_WEATHER:
                Location = "/v2/user/application";
                break;
            case HTTP_CHECK_APP_VERSION:
                Location = "/app/version";
                break;
            case HTTP_OBTAIN_IMAGE_AUTH_CODE:
                Location = "/v2/code/imgCode";
                break;
            case HTTP_OBTAIN_SMS_AUTH_CODE:
                Location = "/v2/code/smsCode";
                break;
            case HTTP_RESETPWDBYPHONE:
                Location = "/v2/pub/resetPassword";
                break;
            case HTTP_SUBMIT_ADVISE:
                Location = "/service/general/advise";
                break;
            case HTTP_CHECKED_CODE:
                Location = "/v2/code/validateAuthcode";
                break;
            case HTTP_LOGIN_WITH_THIRD:
                Location = "/third/login";
                break;
            default:
                break;
        }
        return Location;
    }


    /**
     * HTTP Command name
     */
    public enum HTTP_INNER_COMMAND {

        /**
         * In this class the constants serve only as keys into getUrlLocation; their order and
         * ordinals are not relied on.
         */
        HTTP_LOGIN,
        HTTP_CHECKED_CODE,
        HTTP_REGISTER,

        HTTP_QUERY_DEVICE_LIST,
        /**
         * Has no case in getUrlLocation, so it maps to an empty path.
         */
        HTTP_ADD_DEVICE,
        HTTP_ADD_SUB_DEVICE,
        HTTP_MODI_SUB_DEVICE,
        HTTP_QUERY_ONLINE,

        HTTP_QUERY_POWER,
        HTTP_QUERY_ORDER_TIME,
        HTTP_SET_ORDER_TIME,
        HTTP_RESETPWDBYEMAIL,
        HTTP_REACTIVEBYEMAIL,
        HTTP_NETWORK_TEST,

        /**
         * Maps to "/v2/user/logout", but logout builds its request with logoutParams and does not
         * look this up.
         */
        HTTP_LOGOUT,

        HTTP_QUERY_USER_INFO, // 获取用户信息
        HTTP_MODI_USER_INFO, // 修改用户信息
        HTTP_UPDATE_USER_AVATAR,  // 更新用户头像

        HTTP_BIND,   // 设备绑定
        HTTP_UNBIND, // 设备解绑定

        HTTP_OBTAIN_MINE_SHARE, // 获取已被分享的人
        HTTP_OBTAIN_OTHER_SHARE,  // 获取他人分享的设备
        HTTP_SHARE_DEVICE,  // 分享设备到其他人
        HTTP_DELETE_SHARE, // 删除分享

        HTTP_MODI_USER_PWD,  // 修改app密码
        HTTP_MODI_USER_PHONE,  // 用户绑定手机/修改绑定手机号
        HTTP_MODI_USERNAME, // 修改app用户名

        HTTP_QUERY_WEATHER,   //获取天气

        HTTP_CHECK_APP_VERSION,  //检测版本

        HTTP_OBTAIN_IMAGE_AUTH_CODE,  //图片验证码
        HTTP_OBTAIN_SMS_AUTH_CODE,   //短信验证码
        HTTP_RESETPWDBYPHONE,  //重置密码  通过手机
        HTTP_SUBMIT_ADVISE,  //意见反馈

        /**
         * Maps to "/third/login", the path loginWithThird sends to.
         */
        HTTP_LOGIN_WITH_THIRD,

    }


    //---------------------------------------- SDK提供接口函数------------------------------------



    //获取设备支持的服务更新信息
    @Override
    public void obtainDeviceSupportDetails(ResponseMethod<Object> response) {
    }

    @Override
    public void obtainAreaList(ResponseMethod<List<AreaBean>> response) {

    }

    @Override
    public void devStateControl(String strCmd, String did, String mac, byte[] datas, final ResponseMethod<Object> response) {

    }

    @Override
    public void devStateQuery(String strCmd, String did, String mac, byte[] datas, final ResponseMethod<Object> response) {

    }

    @Override
    public void commonSend(String funName, String strMethod, String userId, HashMap<String, Object> hashMap, byte[] bytes, final ResponseMethod<ResponseObject> response) {

    }

    @Override
    public void commonSendUnLogin(String funName, String strMethod, String userId, HashMap<String, Object> hashMap, final ResponseMethod<ResponseObject> response) {

    }

    @Override
    public void registerUserByMobile(String strMobile, String pwd, String verifyCode, String referName, final ResponseMethod<Object> response) {

    }

    @Override
    public void resetPasswordByPhone(String authCodeImg, String authCodeSMS, String mobile, String newPwd, ResponseMethod<Object> response) {

    }

    @Override
    public void modifyApplianceName(String name, String did, String nickName, ResponseMethod<Object> response) {

    }

    @Override
    public void linkStart(String strMacId, int type, String strKey, String strExtra, long iTimeOut, ResponseMethod<Object> response, ConfigResponseDevice configResponseDevice) {
    }

    @Override
    public void linkStop(ResponseMethod<Object> response) {

    }

    @Override
    public void setWifiLinkParams(byte[] datas, int type, ResponseMethod<Object> response) {

    }


    @Override
    public void obtainDeviceBindKey(byte[] datas, int timeout, ResponseMethod<Object> response) {

    }

    @Override
    public void obtainDeviceAsyncBindState(int did, ResponseMethod<Object> response) {

    }

    @Override
    public void asyncBindDeviceByKey(int type, ResponseMethod<Object> response) {

    }

    @Override
    public void modifyUserBindEmail(final String email, ResponseMethod<Object> response) {

    }

    @Override
    public void addAfterSalesInstallInfo(byte[] datas, int type, ResponseMethod<Object> response) {

    }

    @Override
    public void addAfterSalesMaintenanceInfo(byte[] datas, int type, ResponseMethod<Object> response) {

    }

    @Override
    public void addAfterSalesRepairInfo(byte[] datas, int type, ResponseMethod<Object> response) {

    }

    @Override
    public void getAfterSalesInstallInfo(ResponseMethod<Object> response) {

    }

    @Override
    public void getAfterSalesMaintenanceInfo(ResponseMethod<Object> response) {

    }

    @Override
    public void getAfterSalesRepairInfo(ResponseMethod<Object> response) {

    }


    @Override
    public void modifyApcShareInfo(String shareID, String shareName, int timeStart, String timeEnd, String timeType, String productKey, ResponseMethod<Object> response) {

    }

    @Override
    public void deleteOtherShareToMeDevice(String did, ResponseMethod<Object> response) {

    }

    @Override
    public void addShare(String did, String productkey, String username, int role, String startTime, String endTime, String repeatType, ResponseMethod<Object> response) {

    }

    @Override
    public void addShareEx(String deviceName, String did, String productKey, int startTime, String endTime, String repeatType, int iInterval, ResponseMethod<Object> response) {

    }

    @Override
    public void obtainMessageChannelInfo(ResponseMethod<Object> response) {

    }

    @Override
    public void updateMemberAvatar(int userIDType, String accessToken, String tokenType, String id, byte[] imageData, ResponseMethod<Object> response) {

    }

    @Override
    public void obtainCustomToken(int nType, ResponseMethod<Object> response) {

    }

    @Override
    public void obtainCustomQueryString(String strQuery, ResponseMethod<String> response) {

    }

    @Override
    public void obtainWeatherInfoByAreaID(String areaID, ResponseMethod<WeatherBean> response) {

    }

    @Override
    public void resetPasswordByEmail(String strMobile, final ResponseMethod<Object> response) {

    }

    @Override
    public void obtainImageAuthCode(int width, int height, ResponseMethod<Object> response) {

    }

    @Override
    public void bsdkCheckDeviceNewVersion(String did, String productKey, String version, ResponseMethod<String> response) {

    }

    @Override
    public void bsdkTriggerDeviceUpgrade(String did, ResponseMethod<ResponseObject> response) {

    }

    @Override
    public void bsdkVerifySmsCode(String mobile, String smsCode, ResponseMethod<ResponseObject> response) {

    }
}
