/*
 * Profile screen. It binds Common.getUserInfo() and the title bar to its layout and links to the
 * nickname, avatar and password screens. Each time the base class reports a logged-in user, the
 * profile is fetched again so the bound data stays current. Logout asks for confirmation, calls
 * ApiLogout, and on success removes the cached password and switches to LoginActivity.
 */
package com.fentalia.app.honyar.ui.personal.detail;

import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.user.ApiGetUserInfo;
import com.fentalia.app.honyar.api.user.ApiLogout;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityPersonalDetailBinding;
import com.fentalia.app.honyar.ui.login.LoginActivity;
import com.fentalia.app.honyar.utils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDetailActivity extends BaseActivity {


    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_personal_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The login requirement is set before the bindings; doWhenLogin below is where that
        // requirement pays off.
        setShouldLogin(true);
        bar.setTitle(getString(R.string.personal_title));
        bar.setVisibleLeftImg(true);
        ActivityPersonalDetailBinding dataBinding = (ActivityPersonalDetailBinding)viewDataBinding;
        // The layout reads the shared user object directly, so a profile fetch done elsewhere,
        // such as after a nickname or avatar change, can be reflected here.
        dataBinding.setUser(Common.getUserInfo());
        dataBinding.setBar(bar);
    }

    @Override
    protected void doWhenLogin(){
        super.doWhenLogin();
        // Refreshing here, rather than once in initView, picks up changes made on the sub-screens.
        ApiGetUserInfo.call();
    }

    public void onClickNickname(View view){
        gotoActivity(ModifyNicknameActivity.class);
    }

    public void onClickHead(View view){
        gotoActivity(ShowHeadImgActivity.class);
    }

    public void onClickModifyPassword(View view){
        gotoActivity(ModifyPasswordActivity.class);
    }

    public void onClickLogout(View view){
        DialogUtils.showConfirmDialog(this, getString(R.string.personal_hint_logout), new DialogUtils.DialogCallBack<String>(){
            @Override
            public void onPositiveButton(String data) {
                super.onPositiveButton(data);
                // The progress dialog is shown only after confirmation and is dismissed in the
                // LogoutEvent handler on either outcome.
                showProgressDialog();
                ApiLogout.call();
            }
        });

    }

    /**
     * 退出登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiLogout.LogoutEvent event) {
        dismissProgressDialog();
        if(event.isEventSuccess()){
            // Only the password is removed, so WelcomeActivity will not auto-login next time; the
            // username stays in aCache.
            aCache.remove("password");
            gotoActivity(LoginActivity.class);
            // The profile screen is finished so Back from the login screen does not return to it.
            finish();
        }else{
            showMsg(event.getErrorDescribe());
        }
    }
}
