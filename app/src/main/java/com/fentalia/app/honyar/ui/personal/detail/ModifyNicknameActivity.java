/*
 * Screen for editing the nickname. The layout gets this activity as its data, so it can reach the
 * public nickname field. The right-hand title-bar text submits that field through
 * ApiModifyNickname. The result arrives as an EventBus event: success refreshes the user info and
 * closes the screen, and failure shows the error and leaves the screen open for another try.
 */
package com.fentalia.app.honyar.ui.personal.detail;

import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.user.ApiGetUserInfo;
import com.fentalia.app.honyar.api.user.ApiModifyNickname;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityModifyNicknameBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyNicknameActivity extends BaseActivity {
    /** 用户输入的昵称 */
    public String nickname = "";
    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initView() {
        super.initView();

        // This screen requires a logged-in user.
        setShouldLogin(true);
        bar.setTitle(getString(R.string.personal_modify_nickname));
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.personal_modify_nickname_commit));
        bar.setRightClick(clickRight);

        ActivityModifyNicknameBinding dataBinding = (ActivityModifyNicknameBinding)viewDataBinding;
        // Binding the activity itself is how the layout reaches nickname.
        dataBinding.setData(this);
        dataBinding.setBar(bar);
    }

    /**
     * Surrounding whitespace is trimmed before sending; an empty or blank nickname is still sent.
     */
    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApiModifyNickname.call(nickname.trim());
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiModifyNickname.ModifyNicknameEvent event) {
        dismissProgressDialog();
        if(event.isEventSuccess()){
            // The profile is fetched again so other screens showing Common.getUserInfo() get the
            // new nickname.
            ApiGetUserInfo.call();
            finish();
        }else{
            showMsg(event.getErrorDescribe());
        }
    }
}
