/*
 * Validates and submits a user feedback entry, then reports the outcome as a FeedbackEvent on the
 * default EventBus. call() runs checkInput first. When it returns a message, call() posts that
 * message and sends no request. Otherwise it builds the request map, adds device and app details,
 * and sends it through the SDK, whose callback posts success or failure.
 */
package com.fentalia.app.honyar.api.other;

import android.text.TextUtils;

import com.blankj.utilcode.utils.DeviceUtils;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.AppUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ApiFeedback extends BaseApi
{
    public static class FeedbackEvent extends BaseEvent
    {
        FeedbackEvent(int successCode)
        {
            super(successCode);
        }

        FeedbackEvent(String errMsg)
        {
            super(errMsg);
        }

        FeedbackEvent(int successCode, String msg)
        {
            super(successCode, msg);
        }
    }

    /**
     * 提交建议
     *
     * @param suggestion 意见
     * @param type       意见类型
     * @param user       人员
     * @param mobile     电话
     * @param image      图片
     */
    public static void call(String suggestion, int type, String user, String mobile, String image)
    {
        // Validation happens before anything is sent, so an entry that fails these checks never
        // reaches the server.
        String errMsg = checkInput(suggestion, type);
        if (!TextUtils.isEmpty(errMsg))
        {
            EventBus.getDefault().post(new FeedbackEvent(errMsg));
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", suggestion);
        map.put("linktype", 0);
        map.put("user", user);
        map.put("mobile", mobile);
        map.put("system", "Android");
        int sdkVersion = DeviceUtils.getSDKVersion();
        map.put("systemType", sdkVersion);
        map.put("appType", AppUtil.getVersionName(MyApplication.getInstance()));
        // For null or empty input the image key is left out of the map entirely rather than sent
        // blank.
        if ((image != null) && (image.length() > 0))
        {
            map.put("image", image);
        }

        String postUrl = "/advise/submit";
        String commandID = "submitOpinion";
        getSdk().commonSend(postUrl, commandID, "", map, null, new ResponseMethod<ResponseObject>()
        {
            @Override
            public void success(int successCode, ResponseObject result)
            {
                EventBus.getDefault().post(new FeedbackEvent(successCode, "问题反馈成功"));
            }

            @Override
            public void failure(int errorCode)
            {
                // Failure reuses the single-int constructor to carry the error code.
                EventBus.getDefault().post(new FeedbackEvent(errorCode));
            }
        });
    }

    /**
     * Checks run in order and the first failure wins: type -1 with an empty suggestion reports the
     * type message. The length limit is inclusive, so 150 characters pass and 151 fail. When every
     * check passes it returns an empty string, which call treats as valid.
     */
    public static String checkInput(String suggestion, int type)
    {
        if (type < 0) return "请选择意见类型!";
        if (TextUtils.isEmpty(suggestion)) return "意见内容不能为空!";
        if (suggestion.length() > 150) return "意见内容长度不能大于150个字符!";
        return "";
    }
}
