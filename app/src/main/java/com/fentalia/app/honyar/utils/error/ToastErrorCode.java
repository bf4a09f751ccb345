/*
 * Turns an int result code into the Chinese message a toast shows. getCodeInfo matches the code
 * against the FentaLiaConstants codes, and any code it does not know falls to a generic failure
 * text that carries the number.
 */
package com.fentalia.app.honyar.utils.error;

import com.ixralin.base.FentaLiaConstants;

/**
 * The message shown to the user for an SDK or cloud error code.
 */
public class ToastErrorCode {

    /**
     * Case labels must be compile-time constants, so each FentaLiaConstants code used here is a
     * constant int, and no two of them may share a value.
     */
    public static String getCodeInfo(int code) {
        switch (code) {
            case FentaLiaConstants.BSDK_ERROR_SUCCESS:
                return "操作成功";
            case FentaLiaConstants.BSDK_ERROR_SDK_UNINITIALIZED:
                return "SDK未初始化";
            case FentaLiaConstants.BSDK_ERROR_UNSUPPORTED_OPERATION:
                return "不支持的操作";
            case FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION:
                return "参数错误";
            case FentaLiaConstants.BSDK_ERROR_NOT_LOGGED:
                return "用户未登录";
            case FentaLiaConstants.BSDK_ERROR_USERNAME_NOT_EXIST:
                return "用户名不存在";
            case FentaLiaConstants.BSDK_ERROR_USERID_OR_PASWD_ERROR:
                return "用户名或密码错误";
            case FentaLiaConstants.BSDK_ERROR_LOGIN_FAILED:
                return "登录失败";
            // Falls through: both connection codes give the same text, as do the two data codes
            // below.
            case FentaLiaConstants.BSDK_ERROR_NOT_CONNECTED:
            case FentaLiaConstants.BSDK_ERROR_CONNECTION_FAILED:
                return "无法连接服务器";
            case FentaLiaConstants.BSDK_ERROR_NETWORK_TIMEOUT:
                return "网络超时";
            case FentaLiaConstants.BSDK_ERROR_NETWORK_EXCEPTION:
                return "网络异常";
            case FentaLiaConstants.BSDK_ERROR_RETDATA_EXCEPTION:
            case FentaLiaConstants.BSDK_ERROR_DECRYPT_DATA_FAILED:
                return "服务器数据异常";
            // Example: code 1234 gives "操作失败(1234)"; AccountJobsTest expects this form for the
            // cloud's wrong-code error.
            default:
                return "操作失败(" + code + ")";
        }
    }
}
