/*
 * Carries an SDK result code and a message to event subscribers. Success means code 0, and the
 * code-only constructor looks the message up through ToastErrorCode.
 */
package com.fentalia.app.honyar.api.base;

import com.fentalia.app.honyar.utils.error.ToastErrorCode;

/**
 * Description    事件基类
 */
public class BaseEvent {
    private int errorCode;
    protected String errorDescribe;

    public BaseEvent(int errorC) {
        errorCode = errorC;
        errorDescribe = ToastErrorCode.getCodeInfo(errorC);
    }

    public BaseEvent(String errorDescribe) {
        // Events built from text alone get code -100, so isEventSuccess is false for them.
        this.errorCode = -100;
        this.errorDescribe = errorDescribe;
    }

    public BaseEvent(int errorC, String errorDescribe) {
        errorCode = errorC;
        this.errorDescribe = errorDescribe;
    }

    public boolean isEventSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescribe() {
        return errorDescribe;
    }
}
