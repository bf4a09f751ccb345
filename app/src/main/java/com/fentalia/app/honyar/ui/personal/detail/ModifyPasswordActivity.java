/*
 * Screen for changing the password. The three public fields are reached by the layout through data
 * binding. Before any request is made, the old password is checked against the value cached in
 * aCache under "password". On success the user info is cleared and the cached password removed, so
 * the next WelcomeActivity start skips auto-login.
 */
package com.fentalia.app.honyar.ui.personal.detail;

import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.user.ApiModifyPassword;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.ActivityModifyPasswordBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPasswordActivity extends BaseActivity {
    /** 用户输入的旧密码 */
    public String passwordOld = "";
    /** 用户输入的新密码 */
    public String passwordNew = "";
    /** 用户输入的确认新密码 */
    public String passwordConfirm = "";
    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires a logged-in user.
        setShouldLogin(true);
        bar.setTitle(getString(R.string.personal_modify_password));
        bar.setVisibleLeftImg(true);
        ActivityModifyPasswordBinding dataBinding = (ActivityModifyPasswordBinding)viewDataBinding;
        dataBinding.setData(this);
        dataBinding.setBar(bar);
    }



    /**
     * 修改密码
     */
    public void onClickModify(View view){
        // The comparison uses the trimmed input, so a cached "abc" matches an entry of " abc ". A
        // mismatch stops here without a network call. Whether the new and confirm values match is
        // not checked on this screen; all three are passed to the API.
        if(!passwordOld.trim().equals(aCache.getAsString("password"))){
            showMsg("旧密码错误");
            return;
        }
        showProgressDialog();
        ApiModifyPassword.call(passwordOld.trim(), passwordNew.trim(), passwordConfirm.trim());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiModifyPassword.ModifyPasswordEvent event) {
        dismissProgressDialog();
        if(event.isEventSuccess()){
            // Clearing the user info and the cached password after a change means the stored
            // credentials cannot be replayed on the next start.
            Common.getUserInfo().clear();
            aCache.remove("password");
            showMsg("修改成功");
            finish();
        }else{
            showMsg(event.getErrorDescribe());
        }
    }
}
