/*
 * Splash screen that tries to log in again with the cached username and password, then loads
 * account data through a chain of EventBus events on the main thread. Each handler starts the next
 * API call when its event succeeds. Any failure shows the error, clears Common.getUserInfo() and
 * falls through to goMainActivity, so the app opens not logged in rather than half logged in. Only
 * after the scene list loads is the user marked as logged in and the app version checked. An
 * accepted update downloads the APK, checks its package name, starts the installer and ends the
 * process.
 */
package com.fentalia.app.honyar.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.api.other.ApiCheckAppVersion;
import com.fentalia.app.honyar.api.plugin.ApiGetLocalPlugin;
import com.fentalia.app.honyar.api.scene.ApiGetDefaultSceneList;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.api.user.ApiGetUserInfo;
import com.fentalia.app.honyar.api.user.ApiLogin;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.base.MyApplication;
import com.fentalia.app.honyar.media.push.MediaServerPushService;
import com.ixralin.bean.AppVersionBean;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.push.PushIConstants;
import com.ixralin.tools.AppUtil;
import com.ixralin.tools.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.text_version)
    TextView textVersion;

    @Override
    protected int registerEventBus() {
        return 3;
    }

    @Override
    protected int setView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both values are read from aCache, where ModifyPasswordActivity and
        // PersonalDetailActivity remove "password"; after that, this screen skips auto-login.
        String name = aCache.getAsString("username");
        String pwd = aCache.getAsString("password");
        textVersion.setText(AppUtil.getVersionName(this));
        // If either value is missing there is nothing to log in with, so the login chain is
        // skipped entirely and the main screen opens as a guest.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            goMainActivity();
        }else {
            ApiLogin.call(name, pwd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiLogin.LoginEvent event) {
        if(event.isEventSuccess()){
            ApiGetUserInfo.call();
        }else{
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
            goMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetUserInfo.GetUserInfoEvent event) {
        if(event.isEventSuccess()){
            ApiGetDeviceList.call();
        }else{
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
            goMainActivity();
        }
    }

    /**
     * On success this handler does nothing, so it starts no further call; only a failure leaves
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceList.GetDeviceListEvent event) {
        if(!event.isEventSuccess()){
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
            goMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {
        // Success moves on to the default scene list.
        if(event.isEventSuccess()){
            ApiGetDefaultSceneList.call();
        }else{
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
            goMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
        if(event.isEventSuccess()){
            // The login flag is set only here, after every earlier step has succeeded.
            Common.getUserInfo().setIsLogin(true);
            ApiCheckAppVersion.call();
        }else{
            showMsg(event.getErrorDescribe());
            Common.getUserInfo().clear();
            goMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiCheckAppVersion.CheckAppVersionEvent event) {
        // A successful version-check event is treated as a newer version being available. The
        // dialog cannot be dismissed, so the user must pick "confirm" (download) or "cancel"
        // (continue to the main screen).
        if(event.isEventSuccess()){
            new MaterialDialog.Builder(this)
                    .content("发现新版本，是否更新？")
                    .negativeText("取消")
                    .positiveText("确定")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            downloadApp(event.appVersionBean);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            goMainActivity();
                        }
                    })
                    .show();
        }else{
            // A failed check, or one reporting no update, goes straight on.
            goMainActivity();
        }

    }

    /**
     * Common exit for every path except a successful update, including each failure handler. It
     * still loads local plugins, registers push and warns on old systems before opening
     * MainActivity, and finishes this activity so Back does not return here.
     */
    public void goMainActivity(){
        ApiGetLocalPlugin.call();
        registerPush();
        checkSystemVersion();
        gotoActivity(MainActivity.class);
        finish();
    }

    /**
     * 检查系统版本
     */
    private void checkSystemVersion(){
        // API level 19 is Android 4.4; older systems only get a warning and startup continues.
        if (Build.VERSION.SDK_INT < 19) {
            showMsg("Android系统版本小于4.4\n可能无法正常运行设备插件");
        }
    }

    private void downloadApp(AppVersionBean appVersionBean){
        // The progress bar runs from 0 to 100 and the dialog cannot be cancelled, so it stays
        // until a download callback dismisses it.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("正在下载APP...")
                .cancelable(false)
                .progress(false, 100, true)
                .show();
        // The AppVersionBean is used as the request tag. The file goes to the app's external cache
        // directory. Wrapping the name in File and taking getName keeps only the last path
        // segment: a version name "2.1" gives "2.1.apk", and "a/b" gives "b.apk".
        OkGo.get(appVersionBean.getDownUrl())
                .tag(appVersionBean)
                .execute(new FileCallback(MyApplication.getInstance().getExternalCacheDir().getAbsolutePath(), new File(appVersionBean.getVerName() + ".apk").getName()) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMsg("下载失败");
                        dialog.dismiss();
                        // A failed download does not retry; startup continues as if the update was
                        // declined.
                        goMainActivity();
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        dialog.dismiss();
                        // A file that does not parse as an APK, or whose package name differs from
                        // this app's, is deleted and startup continues.
                        if (!isPackageOfThisApp(file)) {
                            file.delete();
                            showMsg("下载失败");
                            goMainActivity();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                        startActivity(intent);
                        // The process is ended right after the installer is launched, so nothing
                        // further in this activity runs.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // The progress value is scaled by 100 for the dialog, so 0.42 shows as 42.
                        dialog.setProgress((int)(progress * 100));
                    }
                });
    }

    /**
     * 安装包须为本应用的包，由系统安装程序校验签名一致
     */
    private boolean isPackageOfThisApp(File file) {
        // Flags 0 ask for basic package info only. The call yields null when the archive cannot be
        // parsed, which counts as not this app.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }


    /**
     * 注册至SDK和应用服务器
     */
    public void registerPush(){
        // Version, OS and serial fields are sent as empty strings. appType is fixed at "1". The
        // push token, app ID and corp ID come from MediaServerPushService and PushIConstants.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", MediaServerPushService.getPushTokenId(this));
        params.put("osVer","");
        params.put("appVer", "");
        params.put("appType", "1");
        params.put("mobileSN","");
        params.put("appId", PushIConstants.PushAppId);
        params.put("corpId", PushIConstants.PushCorpId);
        // The result is only logged; neither outcome changes state or blocks startup.
        sdk.commonSend("/v2/user/push", "registerPush", "", params, null, new ResponseMethod<ResponseObject>() {

            @Override
            public void success(int seq, ResponseObject r) {
                LogUtil.e("push_login",new String(r.retData));
                LogUtil.e("push_login","推送注册成功!");
            }

            @Override
            public void failure(int err) {
                LogUtil.e("push_login=====", "错误码:" + err);
                LogUtil.e("push_login", "推送注册失败");
            }
        });
    }
}
