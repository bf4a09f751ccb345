/*
 * Adds a message-based result path. Work on any thread calls sendMessage, and the handler delivers
 * the message on the thread that created the activity. There callbackHandler closes the progress
 * dialog, passes the result to the subclass's callback and then reacts to the error code.
 */
package com.ixralin.app.base;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

public abstract class LibNewFragmentActivity extends BaseFragmentActivity {
    protected Boolean isExecing = false;

    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            callbackHandler(msg);
            isExecing = false;
        }
    };

    /**
     * 这里的弹出进程框 可以根据自己项目进行改变
     * @param message
     */
    public void showProgressDialog(CharSequence message){
        showProgressDialog(message, false);
    }

    protected void callbackHandler(Message msg) {
        synchronized (isExecing) {
            int funId = msg.what;
            int errCode = msg.arg1;
            Object object = msg.obj;
            cancelProgressDialog();
            // callback also runs for nonzero codes, before the error handling below; errCode 0
            // gets no further handling.
            callback(funId, errCode, object);
            if (errCode != 0) {
                // 会话失效：直接回到登录页
                if (errCode == -100
                        || errCode == 3004
                        || errCode == -15) {
                    goLogin();
                } else if(errCode==-4||errCode==-5){
                    // 弹框确认后回到登录页
                    goLogins();
                }else {
                    // Any other nonzero code is shown through the error-code prompt.
                    showMsgByErrCode(errCode);
                }
            }
        }
    }

    public abstract void callback(int funId, int errCode, Object object);

    public void sendMessage(int funId, int errCode, Object object) {
        Message msg = handler.obtainMessage();
        msg.what = funId;
        msg.arg1 = errCode;
        msg.obj = object;

        handler.sendMessage(msg);
    }

    /**
     * @param message
     */
    public void showProgressDialog(CharSequence message, boolean isCancel) {
        // A null message does nothing. A dialog that is already showing is reused, with its
        // message and cancelable flag updated.
        if (null != message) {
            if (progressDialog == null) {
                progressDialog =  ProgressDialog.show(this, "", message, false, isCancel);
            } else {
                progressDialog.setCancelable(isCancel);
                progressDialog.setMessage(message);
            }
        }
    }


    /**
     * cancelProgressDialog
     */
    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that the next showProgressDialog builds a new dialog.
            progressDialog = null;
        }
    }

    /**
     * Only defers to BaseFragmentActivity, which does the AppManager cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
