/*
 * Holds string keys, flag strings, error codes and command codes as compile-time constants. The
 * class has no state or methods, so callers compare SDK return values and command types against
 * these fields.
 */
package com.ixralin.base;

public class FentaLiaConstants {

	/**
	 * Because these are compile-time constants, Java inlines them into the classes that use them,
	 * so changing a value requires recompiling those classes.
	 */
	public static final String DATA = "data";
	public static final String URL = "url";
	public static final String REGION = "cn-hangzhou";
	public static final String DOMAIN = "fentaliaAPITest";
	// 成功
	public static final int BSDK_ERROR_SUCCESS = 0;
	// 解析数据出错
	public static final int BSDK_ERROR_DATA = 8;
	// 接口不支持
	public static final int BSDK_ERROR_UNSUPPORTED_OPERATION = -2;
	// 参数异常
	public static final int BSDK_ERROR_PARAMS_EXCEPTION = -3;
	// 处理异常
	public static final int BSDK_ERROR_HANDLE_EXCEPTION = -4;
	// 用户未注册
	public static final int BSDK_ERROR_USERNAME_NOT_EXIST = -6;
	// 用户名或者密码错误
	public static final int BSDK_ERROR_USERID_OR_PASWD_ERROR = -7;
	// 用户未登录
	public static final int BSDK_ERROR_NOT_LOGGED = -5;
	// 登录失败
	public static final int BSDK_ERROR_LOGIN_FAILED = -8;
	// 未连接到服务器
	public static final int BSDK_ERROR_NOT_CONNECTED = -9;
	// 连接失败
	public static final int BSDK_ERROR_CONNECTION_FAILED = -10;
	// 请求网络超时
	public static final int BSDK_ERROR_NETWORK_TIMEOUT = -11;
	// 网络异常
	public static final int BSDK_ERROR_NETWORK_EXCEPTION = -12;
	// RetDate 返回异常
	public static final int BSDK_ERROR_RETDATA_EXCEPTION = -13;
	// 解密数据失败
	public static final int BSDK_ERROR_DECRYPT_DATA_FAILED = -14;
	// 配网服务尚未就绪
	public static final int BSDK_ERROR_SMARTLINK_NOT_READY = -15;
	// 局域网数据请求尚未就绪
	public static final int BSDK_ERROR_DEVSCAN_NOT_READY = -16;
	// 缓存可用空间不足
	public static final int BSDK_ERROR_CACHE_SIZE_NOT_ENOUGH = -17;
	// SDK初始化未完成或反初始化已开始
	public static final int BSDK_ERROR_SDK_UNINITIALIZED = -1;

	/**
	 * Command type codes in hex. Unknown is 0xFF (255), well above the others, which run from 0x00
	 * to 0x0D.
	 */
	public static final int BSDK_COMMAND_Unknown = 0xFF;
	public static final int BSDK_COMMAND_Control = 0x00;
	public static final int BSDK_COMMAND_QueryBoxList = 0x08;
	public static final int BSDK_COMMAND_QueryDeviceShare = 0x0B;
	public static final int BSDK_COMMAND_QueryWeather = 0x0C;
	public static final int BSDK_COMMAND_CheckAppVersion = 0x0D;

	// 未知异常
	public static final int BSDK_ERROR_UNDEFINE = -65535;
	/**
	 * Plain string values used as fixed identifiers.
	 */
	public static final String API_NAME = "mobileCall";
	public static final String VERSION = "1.0.0";

	/**
	 * Each key's value equals its own name, so it can serve directly as a storage key.
	 */
	public static final String USER_NAME = "USER_NAME";
	public static final String PASS_WORD = "PASS_WORD";

	public static final String USER_ID = "USER_ID";

	/**
	 * Signing flags are the strings "1" and "0", not ints, so compare them with equals.
	 */
	public static final String AES_SIGN = "1";
	public static final String AES_DISIGN = "0";
}
