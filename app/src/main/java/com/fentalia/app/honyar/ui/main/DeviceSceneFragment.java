/*
 * Shows the user's scenes in a four-column grid, with the default scenes listed before the user's
 * own. The list is rebuilt from the shared user info in Common in three places: when the view is
 * set up, on each resume, and when a successful scene-list event arrives on the main thread. The
 * last two pass the new list to the adapter through refreshData. A "more" button switches the
 * adapter between its display modes and swaps the arrow icon to match.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.MainSceneGridAdapter;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.databinding.FragmentMainSceneBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSceneFragment extends BaseFragment {

    private FragmentMainSceneBinding binding;
    private MainSceneGridAdapter adapter;
    private List<SceneBean> list;

    @Override
    public int setView() {
        return R.layout.fragment_main_scene;
    }

    @Override
    public void initView() {

        list = new ArrayList<>();
        // Defaults come first, so with 2 default and 3 user scenes the grid holds 5 items, with
        // the defaults at positions 0 and 1.
        list.addAll(Common.getUserInfo().getSceneDefaultList());
        list.addAll(Common.getUserInfo().getSceneList());

        binding = (FragmentMainSceneBinding) viewDataBinding;
        binding.setFragment(this);
        adapter = new MainSceneGridAdapter(mActivity, list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh list is built rather than the old one cleared, so the adapter receives the new
        // list only through refreshData.
        list = new ArrayList<>();
        list.addAll(Common.getUserInfo().getSceneDefaultList());
        list.addAll(Common.getUserInfo().getSceneList());

        adapter.refreshData(list);
    }

    /**
     * 显示更多
     */
    public void onClickMore(View view){
        // The icon must follow the adapter's mode after the switch, so isShowAll has to be read
        // after changeShowMode.
        adapter.changeShowMode();
        if(adapter.isShowAll()){
            binding.imgMainMySceneMore.setImageResource(R.mipmap.main_my_scene_more_open);
        }else{
            binding.imgMainMySceneMore.setImageResource(R.mipmap.main_my_scene_more);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
        if (event.isEventSuccess()) {
            list = new ArrayList<>();
            list.addAll(Common.getUserInfo().getSceneDefaultList());
            list.addAll(Common.getUserInfo().getSceneList());

            adapter.refreshData(list);
        }
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
