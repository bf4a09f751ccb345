/*
 * Last step of creating a linkage: the user names it, and it is sent with ApiAddLink. The script
 * assembled in LinkDetailActivity.linkBean is shown as JSON for review. A successful add returns
 * to LinkManagerListActivity, which also refetches on the same event.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.link.ApiAddLink;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityLinkNameBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkNameActivity extends BaseActivity {

    @Override
    protected int setView() {
        return R.layout.activity_link_name;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle("名称编辑");
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.personal_modify_nickname_commit));
        bar.setRightClick(clickRight);
        ActivityLinkNameBinding binding = (ActivityLinkNameBinding) viewDataBinding;
        // Gives the layout this activity, so it can reach the public name field that the click
        // handler reads.
        binding.setData(this);
        binding.setBar(bar);

        // This is set before the JSON preview is built, so both the preview and the script sent
        // later carry the "or" operator.
        LinkDetailActivity.linkBean.getScript().setOper("or");
        binding.textDes.setText(JSON.toJSONString(LinkDetailActivity.linkBean.getScript()));
    }

    public String name = "";

    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name is trimmed first, so a name of only spaces is refused, and the trimmed form
            // is what gets sent.
            if (TextUtils.isEmpty(name.trim())) {
                showMsg("名称不能为空！");
            } else {
                // The script goes as a fastjson string, with 1 as the third argument.
                ApiAddLink.call(name.trim(), JSON.toJSONString(LinkDetailActivity.linkBean.getScript()), 1);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiAddLink.AddLinkEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("添加成功");
            goBackToActivity(this, LinkManagerListActivity.class);

        } else {
            showMsg(event.getErrorDescribe());
        }
    }


}
