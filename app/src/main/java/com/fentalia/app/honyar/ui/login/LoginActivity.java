/*
 * Signs a user in by chaining server calls through EventBus events: login leads to user info, and
 * user info leads to the device list. In each of these steps a failure dismisses the progress
 * dialog, shows the error and clears Common.getUserInfo(). Group-list and scene-list events are
 * handled here too. A scene-list success registers for push, asks for local plugins, marks the
 * user as logged in, caches the trimmed credentials and finishes with RESULT_OK. Credentials are
 * shared with the register and reset screens through the aCache keys "username" and "password",
 * which onResume reads back.
 */
package com.fentalia.app.honyar.ui.login;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.api.plugin.ApiGetLocalPlugin;
import com.fentalia.app.honyar.api.scene.ApiGetDefaultSceneList;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.api.user.ApiGetUserInfo;
import com.fentalia.app.honyar.api.user.ApiLogin;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityLoginBinding;
import com.fentalia.app.honyar.media.push.MediaServerPushService;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.push.PushIConstants;
import com.ixralin.tools.LogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    ActivityLoginBinding binding;
    /**
     * ObservableField lets set() in onResume update the bound views; the "" default keeps
     * get().trim() from failing before anything is typed.
     */
    public ObservableField<String> username = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.login));
        bar.setVisibleLeftImg(true);
        binding = (ActivityLoginBinding) viewDataBinding;
        binding.setUser(this);
        binding.setBar(bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so credentials cached by RegisterActivity or
        // ForgetPasswordActivity show up on return; an empty or missing entry leaves the current
        // value alone.
        if(!TextUtils.isEmpty(aCache.getAsString("username"))) {
            username.set(aCache.getAsString("username"));
        }
        if(!TextUtils.isEmpty(aCache.getAsString("password"))) {
            password.set(aCache.getAsString("password"));
        }
    }

    public void onClickForgetPassword(View view) {
        gotoActivity(ForgetPasswordActivity.class);
    }

    public void onClickRegister(View view) {
        gotoActivity(RegisterActivity.class);
    }

    public void onClickLogin(View view) {
        showProgressDialog();
        // Both fields are trimmed; the progress dialog stays up until a later handler in the chain
        // dismisses it.
        ApiLogin.call(username.get().trim(), password.get().trim());
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_login;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiLogin.LoginEvent event) {
        if (event.isEventSuccess()) {
            ApiGetUserInfo.call();
        } else {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetUserInfo.GetUserInfoEvent event) {
        if (event.isEventSuccess()) {
            ApiGetDeviceList.call();
        } else {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceList.GetDeviceListEvent event) {
        if (!event.isEventSuccess()) {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            ApiGetDefaultSceneList.call();
        } else {
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
        // The push registration is asynchronous and its callbacks only log, so login finishes
        // whatever the push outcome.
        if (event.isEventSuccess()) {
            // 注册推送服务
            registerPush();
            // 获取本地插件
            ApiGetLocalPlugin.call();
            Common.getUserInfo().setIsLogin(true);
            // Trimmed values are cached here, unlike the raw values cached by the register and
            // reset screens.
            aCache.put("username", username.get().trim());
            aCache.put("password", password.get().trim());
            // Tells an activity that started this one for a result that login succeeded.
            setResult(RESULT_OK);
            finish();
        } else {
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
        }
    }

    /**
     * 注册推送
     */
    public void registerPush() {
        //设置通知参数
        HashMap<String, Object> map = new HashMap<>();
        // The token comes from MediaServerPushService; the version and serial fields are sent
        // empty and appType is fixed at "1".
        map.put("token", MediaServerPushService.getPushTokenId(this));//推送服务得到的设备token值
        map.put("osVer", "");
        map.put("appVer", "");
        map.put("appType", "1");
        map.put("mobileSN", "");//手机序列号
        map.put("appId", PushIConstants.PushAppId);
        map.put("corpId", PushIConstants.PushCorpId);
        // Posts the map to /v2/user/push; success decodes retData with the platform default
        // charset and logs it.
        sdk.commonSend("/v2/user/push", "registerPush", "", map, null, new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int requestId, ResponseObject response) {
                LogUtil.e("push_login", new String(response.retData));
                LogUtil.e("push_login", "推送注册成功!");
            }

            @Override
            public void failure(int requestId) {
                // Failure reports only the request id, which is logged under an error-code label.
                LogUtil.e("push_login=====", "错误码:" + requestId);
                LogUtil.e("push_login", "推送注册失败");
            }
        });
    }
}
