/*
 * Lists the logged-in user's groups, leaving out the first entry of the cached group list, and
 * lets the user create a group from the title bar. initView fills the list from
 * Common.getUserInfo() straight away. doWhenLogin then requests the group list, and the
 * GetGroupListEvent handler rebuilds the same list from the cached user info and attaches a new
 * adapter. Add, rename and delete events are acted on only when they fail, which closes the
 * progress dialog and shows the error text.
 */
package com.fentalia.app.honyar.ui.device.group;

import android.support.v4.util.Pair;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.GroupManagerListAdapter;
import com.fentalia.app.honyar.adapter.util.FullyLinearLayoutManager;
import com.fentalia.app.honyar.api.group.ApiAddGroup;
import com.fentalia.app.honyar.api.group.ApiDeleteGroup;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.api.group.ApiModifyGroupName;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.databinding.ActivityGroupManagerListBinding;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManagerListActivity extends BaseActivity {

    private ActivityGroupManagerListBinding binding;
    private GroupManagerListAdapter adapter;
    /**
     * Each entry pairs a group with its children; the adapter is built on this same list object,
     * so it is cleared and refilled rather than replaced.
     */
    private List<Pair<ConcreteGroupData, List<ConcreteChildData>>> list;

    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name typed in the dialog goes straight to ApiAddGroup; the progress dialog shown
            // here is closed by the add-failure handler or by the next group-list event.
            DialogUtils.showInputDialog(GroupManagerListActivity.this, "新建分组", "", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String sn) {
                    super.onPositiveButton(sn);
                    showProgressDialog();
                    ApiAddGroup.call(sn);
                }
            });
        }
    };

    @Override
    protected int setView() {
        return R.layout.activity_group_manager_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.group_manager));
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.group_manager_add));
        bar.setRightClick(clickRight);

        binding = (ActivityGroupManagerListBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setUser(Common.getUserInfo());

        // Index 0 is skipped, so cached groups [A, B, C] give the list [B, C].
        list = new ArrayList<>();
        for (int i = 0; i < Common.getUserInfo().getGroupList().size(); i++) {
            if (i != 0) {
                list.add(Common.getUserInfo().getGroupList().get(i));
            }
        }
        adapter = new GroupManagerListAdapter(GroupManagerListActivity.this, list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new FullyLinearLayoutManager(GroupManagerListActivity.this));
        binding.recycleView.setFocusable(false);
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        // The response arrives as GetGroupListEvent, handled below on the main thread.
        ApiGetGroupList.call();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {
        dismissProgressDialog();
        // Refills the existing list from the user info cache rather than from the event, then sets
        // a fresh adapter instead of notifying the old one.
        list.clear();
        for (int i = 0; i < Common.getUserInfo().getGroupList().size(); i++) {
            if (i != 0) {
                list.add(Common.getUserInfo().getGroupList().get(i));
            }
        }
        adapter = new GroupManagerListAdapter(GroupManagerListActivity.this, list);
        binding.recycleView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiModifyGroupName.ModifyGroupNameEvent event) {
        // A successful rename leaves the progress dialog and the list untouched here.
        if (!event.isEventSuccess()) {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiAddGroup.AddGroupEvent event) {
        if (!event.isEventSuccess()) {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDeleteGroup.DeleteGroupEvent event) {
        if (!event.isEventSuccess()) {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }
}
