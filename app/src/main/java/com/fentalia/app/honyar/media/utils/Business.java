/*
 * Sends camera requests through LCOpenSDK_Api from a lazily created singleton and delivers the
 * results to a caller-supplied Handler. checkOnline and AsynControlPtz each build a request
 * carrying the shared token from ApiGetToken and run it on a new background thread. When it
 * finishes, they post a Message whose what is the RetObject error code and whose obj is the
 * RetObject itself. AsynControlPtz first maps a ChannelPTZInfo onto operation, duration and h/v/z
 * values on the calling thread. The private request methods apply a default timeout of 5000 and
 * fold HTTP errors, API errors and exceptions into RetObject codes.
 */
package com.fentalia.app.honyar.media.utils;

import android.os.Handler;
import android.util.Log;

import com.fentalia.app.honyar.api.media.ApiGetToken;
import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.ControlPTZ;
import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;
import com.lzy.okgo.utils.OkLogger;

public class Business {

    public static final int RESULT_SOURCE_OPEN_API = 99;

    // 音对讲异常
    public static final String AUDIO_TALK_ERROR = "-1000";

    /**
     * Only SC_OK is compared against in this class; a response with any other status becomes error
     * code 1 in request.
     */
    public final class HttpCode {
        public static final int SC_OK = 200;
        public static final int Unauthorized = 401;
        public static final int Forbidden = 403;
        public static final int Not_Found = 404;
        public static final int Bad_Request = 400;
        public static final int Precondition_Failed = 412;
        public static final int Internal_Server_Error = 500;
        public static final int Service_Unavailable = 503;
    }

    public static class CloudStorageCode {
        /**
         * 云录像，下载开始
         */
        public static final int HLS_DOWNLOAD_BEGIN = 1;

        /**
         * 云录像，下载结束
         */
        public static final int HLS_DOWNLOAD_END = 2;

        /**
         * 云录像，下载失败
         */
        public static final int HLS_DOWNLOAD_FAILD = 0;
        /**
         * 云录像，seek成功
         */
        public static final int HLS_SEEK_SUCCESS = 3;
        /**
         * 云录像，seek失败
         */
        public static final int HLS_SEEK_FAILD = 4;

        /**
         * 云录像，停止下载完成
         */
        public static final int HLS_ABORT_DONE = 5;

        /**
         * 云录像，继续下载完成
         */
        public static final int HLS_RESUME_DONE = 6;

    }

    public static class PlayerResultCode {
        /**
         * 实时预览，帧序错乱状态码
         */
        public static final String STATE_PACKET_FRAME_ERROR = "0";
        /**
         * 实时预览，播放结束状态码
         */
        public static final String STATE_RTSP_TEARDOWN_ERROR = "1";
        /**
         * 实时预览，连接ok状态码
         */
        public static final String STATE_RTSP_DESCRIBE_READY = "2";
        /**
         * 实时预览，鉴权失败状态码
         */
        public static final String STATE_RTSP_AUTHORIZATION_FAIL = "3";

        public static final String STATE_RTSP_PLAY_READY = "4";
        /**
         * 解密密钥错误
         */
        public static final String STATE_RTSP_KEY_MISMATCH = "7";
    }

    public static class MediaMode {

        public static final int Main = 0;

        public static final int Assist = 1;

    }

    /**
     * Result handed to handlers. mErrorCode is 0 on success, 1 for a non-200 HTTP status, 2 for a
     * 200 with an API return code other than "0", and -1000 when the request threw. mMsg holds the
     * codes and messages, and resp holds the raw response.
     */
    public static class RetObject {
        public int mErrorCode = 0;
        public String mMsg;
        public Object resp;
    }

    /**
     * Returns the one shared instance; the holder class defers creation until the first call, and
     * JVM class initialization makes that creation thread-safe.
     */
    public static Business getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static Business instance = new Business();
    }

    /**
     * Returns at once; the token is read when the thread runs, and the result arrives on handler
     * as a Message with what set to RetObject.mErrorCode.
     */
    public void checkOnline(final String deviceId, final Handler handler) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                DeviceOnline deviceOnline = new DeviceOnline();
                deviceOnline.data.token = ApiGetToken.token ;
                deviceOnline.data.deviceId = deviceId;

                RetObject ro = Business.this.request(deviceOnline);
                handler.obtainMessage(ro.mErrorCode, ro).sendToTarget();
            }
        }).start();
    }

    /**
     * Before any request is built, the defaults are h=0, v=0, z=1 and a null duration, and only
     * the fields matching the operation are changed.
     */
    public void AsynControlPtz(final ChannelInfo chl,
                               final ChannelPTZInfo deviceCamera, final Handler handler) {

        String op = "";
        int h = 0;
        int v = 0;
        String duration = null;
        double z = 1;
        if (deviceCamera.getOperation() == ChannelPTZInfo.Operation.Move) {
            op = "move";
            // Forever and Long both map to "last"; Generral and Short map to "500" and "200", and
            // any other value leaves duration null.
            if (deviceCamera.getDuration() == ChannelPTZInfo.Duration.Forever) {
                duration = "last";
            } else if (deviceCamera.getDuration() == ChannelPTZInfo.Duration.Long) {
                duration = "last";
            } else if (deviceCamera.getDuration() == ChannelPTZInfo.Duration.Generral) {
                duration = "500";
            } else if (deviceCamera.getDuration() == ChannelPTZInfo.Duration.Short) {
                duration = "200";
            }

            // Only one axis changes per call: Left/Right set h to -5/5, Up/Down set v to 5/-5,
            // ZoomIn sets z to 0.5 and ZoomOut to 1.5. For example, Up with Short sends move, h=0,
            // v=5, z=1, duration "200".
            if (deviceCamera.getDirection() == ChannelPTZInfo.Direction.Left) {
                h = -5;
            } else if (deviceCamera.getDirection() == ChannelPTZInfo.Direction.Right) {
                h = 5;
            } else if (deviceCamera.getDirection() == ChannelPTZInfo.Direction.Up) {
                v = 5;
            } else if (deviceCamera.getDirection() == ChannelPTZInfo.Direction.Down) {
                v = -5;
            } else if (deviceCamera.getDirection() == ChannelPTZInfo.Direction.ZoomIn) {
                z = 0.5;
            } else if (deviceCamera.getDirection() == ChannelPTZInfo.Direction.ZoomOut) {
                z = 1.5;
            }

        } else if (deviceCamera.getOperation() == ChannelPTZInfo.Operation.Locate) {
            // Locate sends only the defaults h=0, v=0, z=1 and a null duration.
            op = "locate";
        } else if (deviceCamera.getOperation() == ChannelPTZInfo.Operation.Stop) {
            // Stop is sent as a move with all offsets left at their defaults and a duration of
            // "100".
            op = "move";
            duration = "100";
        }

        // When chl is null the method returns before starting a thread, so the handler receives no
        // message for this call.
        if (chl == null) {
            Log.d(OkLogger.tag, "chl is null");
            return;
        }

        final ControlPTZ req = new ControlPTZ();

        req.data.token = ApiGetToken.token;
        req.data.operation = op;
        req.data.v = v;
        req.data.duration = duration;
        req.data.h = h;
        req.data.z = z;
        // The channel index is sent as a string, e.g. index 0 becomes "0".
        req.data.channelId = String.valueOf(chl.getIndex());
        req.data.deviceId = chl.getDeviceCode();
        Log.d(OkLogger.tag, "devId=" + chl.getDeviceCode());
        new Thread(new Runnable() {

            @Override
            public void run() {
                RetObject ro = request(req);
                handler.obtainMessage(ro.mErrorCode, ro).sendToTarget();
            }
        }).start();

    }

    private RetObject request(BaseRequest req) {

        // Every public call uses this 5000 timeout, passed straight to LCOpenSDK_Api.request.
        return request(req, 5000);
    }

    private RetObject request(BaseRequest req, int timeout) {


        RetObject retObject = new RetObject();
        BaseResponse rs = null;
        try {
            rs = LCOpenSDK_Api.request(req, timeout);
            Log.d(OkLogger.tag, req.getBody());

            // Within an HTTP 200, any API return code other than "0" marks a business error (code
            // 2); mMsg carries the code and message even on success.
            if (rs.getCode() == HttpCode.SC_OK) {

                if (!rs.getApiRetCode().equals("0")) {
                    retObject.mErrorCode = 2;
                }

                retObject.mMsg = "业务错误码 : " + rs.getApiRetCode() + ", 错误消息 ："
                        + rs.getApiRetMsg();
            } else {
                // A non-200 status gives code 1, with the HTTP code and description in mMsg.
                retObject.mErrorCode = 1;
                retObject.mMsg = "HTTP错误码 : " + rs.getCode() + ", 错误消息 ："
                        + rs.getDesc();
            }
            Log.d(OkLogger.tag, rs.getBody());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown by the SDK call or while reading the response ends here with
            // -1000, parsed from AUDIO_TALK_ERROR.
            retObject.mErrorCode = Integer.valueOf(AUDIO_TALK_ERROR);
            retObject.mMsg = "内部错误码 : " + retObject.mErrorCode + ", 错误消息 ："
                    + e.getMessage();

            Log.d(OkLogger.tag, req.getBody() + retObject.mMsg);
        }

        // resp stays null only when LCOpenSDK_Api.request itself threw; otherwise the raw response
        // is kept, even on error codes 1 and 2.
        retObject.resp = rs;

        return retObject;
    }
}
