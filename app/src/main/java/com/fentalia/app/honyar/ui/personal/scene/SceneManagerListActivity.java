/*
 * Lists the user's scenes, default ones first, with a footer row that opens scene selection. After
 * login it requests the scene list. Each successful edit or delete sends that request again, and
 * the list event refills the shared list and redraws it. The progress dialog is closed only when
 * the list event arrives or when an edit or delete fails.
 */
package com.fentalia.app.honyar.ui.personal.scene;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.SceneManagerListAdapter;
import com.fentalia.app.honyar.adapter.dragExpandable.FooterAdapter;
import com.fentalia.app.honyar.api.scene.ApiDeleteScene;
import com.fentalia.app.honyar.api.scene.ApiEditScene;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.databinding.ActivitySceneManagerListBinding;
import com.fentalia.app.honyar.ui.device.scene.SceneSelectActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneManagerListActivity extends BaseActivity {

    private ActivitySceneManagerListBinding binding;

    private SceneManagerListAdapter adapter;
    /**
     * One list instance is shared with the adapter. It is cleared and refilled rather than
     * replaced, so the adapter always sees the current data.
     */
    private List<SceneBean> list;

    @Override
    protected int setView() {
        return R.layout.activity_scene_manager_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);

        bar.setTitle(getString(R.string.fragment_personal_scene_manager));
        bar.setVisibleLeftImg(true);
        binding = (ActivitySceneManagerListBinding) viewDataBinding;
        binding.setBar(bar);

        // Filled from the user info already held in Common; doWhenLogin then asks for a fresh
        // list.
        list = new ArrayList<>();
        list.addAll(Common.getUserInfo().getSceneDefaultList());
        list.addAll(Common.getUserInfo().getSceneList());
        adapter = new SceneManagerListAdapter(this, list);
        // Wraps the scene adapter so the list ends with a footer row whose click goes to
        // onClickListener.
        FooterAdapter footerAdapter = new FooterAdapter(adapter, onClickListener);

        binding.recycleView.setAdapter(footerAdapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        // Runs once login is confirmed; the answer arrives as GetSceneListEvent below.
        ApiGetSceneList.call();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
        // Closed on both outcomes because this event ends the request chain started by login, edit
        // or delete.
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            list.clear();
            list.addAll(Common.getUserInfo().getSceneDefaultList());
            list.addAll(Common.getUserInfo().getSceneList());
            adapter.notifyChanged();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ApiEditScene.EditSceneEvent event) {
        if (event.isEventSuccess()) {
            // A successful edit does not patch the list locally; it relies on the next list event
            // to rebuild it, default scenes first.
            ApiGetSceneList.call();
        } else {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ApiDeleteScene.DeleteSceneEvent event) {
        if (event.isEventSuccess()) {
            // Same refetch path after a delete: the list is rebuilt only when the list event
            // arrives.
            ApiGetSceneList.call();
        } else {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer click opens scene selection; this screen does not refresh its list when
            // that activity returns.
            gotoActivity(SceneSelectActivity.class);
        }
    };
}
