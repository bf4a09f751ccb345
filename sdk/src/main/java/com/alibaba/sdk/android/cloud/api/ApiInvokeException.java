/*
 * Unchecked exception carrying a numeric error code and a message, built mostly from
 * ErrorCodeMessage entries by CloudApiServiceImpl.
 */
package com.alibaba.sdk.android.cloud.api;

public class ApiInvokeException extends RuntimeException {


	private static final long serialVersionUID = 826630966597586071L;

	/**
	 * 错误码
	 */
	private int errorCode;

	/**
	 * 错误信息
	 */
	private String errorMessage;

	/**
	 * Only the (int, String) constructor fills both fields; the other two leave errorCode at 0 and
	 * errorMessage null, though the cause constructor still sets getMessage().
	 */
	public ApiInvokeException() {

	}

    public ApiInvokeException(int errorCode,String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

	public ApiInvokeException(String errorMessage, Throwable throwable) {
		super(errorMessage,throwable);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "ApiInvokeException{" +
				"errorCode=" + errorCode +
				", errorMessage='" + errorMessage + '\'' +
				'}';
	}

}
