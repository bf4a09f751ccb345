/*
 * Maps SDK error codes to Chinese text and shows that text, or any plain message, as a short
 * toast. The int overload of showErrorPrompt only looks up the text and hands it to the String
 * overload.
 */
package com.ixralin.app.utility;

import android.content.Context;
import android.widget.Toast;

import com.ixralin.base.FentaLiaConstants;

/**
 * Prompts for the user: a message, or the meaning of an SDK error code.
 */
public class DataDefine {

	/**
	 * Toast.makeText needs a thread with a Looper, so callers are expected to be on the main
	 * thread.
	 */
	public static void showErrorPrompt(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showErrorPrompt(Context context, int errCode) {
		showErrorPrompt(context, errorMessage(errCode));
	}

	/**
	 * The case labels are the compile-time constants of FentaLiaConstants. Any other code, such as
	 * an errCode sent by the server, falls to default, which keeps the number visible in
	 * parentheses.
	 */
	public static String errorMessage(int errCode) {
		switch (errCode) {
		case FentaLiaConstants.BSDK_ERROR_SDK_UNINITIALIZED:
			return "SDK初始化未完成";
		case FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION:
			return "参数异常";
		case FentaLiaConstants.BSDK_ERROR_USERNAME_NOT_EXIST:
			return "用户未注册";
		case FentaLiaConstants.BSDK_ERROR_USERID_OR_PASWD_ERROR:
			return "用户名或者密码错误";
		case FentaLiaConstants.BSDK_ERROR_LOGIN_FAILED:
			return "登录失败";
		case FentaLiaConstants.BSDK_ERROR_NOT_CONNECTED:
			return "未连接到服务器";
		case FentaLiaConstants.BSDK_ERROR_CONNECTION_FAILED:
			return "连接失败";
		case FentaLiaConstants.BSDK_ERROR_NETWORK_TIMEOUT:
			return "请求网络超时";
		case FentaLiaConstants.BSDK_ERROR_NETWORK_EXCEPTION:
			return "网络异常";
		default:
			return "操作失败(" + errCode + ")";
		}
	}
}
