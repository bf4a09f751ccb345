/*
 * Shows the device tab: a title bar with an add-menu popup, a pull-to-refresh layout, and two
 * child fragments (the grouped device list and the scenes) placed under fixed tags. It owns the
 * expandable data provider, which the list child reads through getDataProvider. The list child
 * calls back here for item clicks, group expansion and drag start/stop. A pull sends a device-list
 * request, and results come back as EventBus events on the main thread; the group-list and
 * scene-list events replace the matching child with a fresh instance. EventBus registration in
 * initView is undone in onDestroyView.
 */
package com.fentalia.app.honyar.ui.main;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.dragExpandable.AbstractExpandableDataProvider;
import com.fentalia.app.honyar.adapter.dragExpandable.DeviceExpandableDataProvider;
import com.fentalia.app.honyar.adapter.dragExpandable.ExpandableItemPinnedMessageDialogFragment;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.api.scene.ApiExecuteScene;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.ui.device.bind.BindTypeActivity;
import com.fentalia.app.honyar.ui.device.control.ControlActivity;
import com.fentalia.app.honyar.ui.device.group.GroupManagerListActivity;
import com.fentalia.app.honyar.ui.device.scene.SceneSelectActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkManagerListActivity;
import com.fentalia.app.honyar.utils.PopupWindowUtil;
import com.ixralin.device.SmartAppliance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseFragment implements ExpandableItemPinnedMessageDialogFragment.EventListener {


    /**
     * Tags for the two child fragments. onNotifyExpandableItemPinnedDialogDismissed finds the list
     * child by FRAGMENT_LIST_VIEW, so every replace of that child must keep using this tag.
     */
    private static final String FRAGMENT_LIST_VIEW = "list view";
    private static final String FRAGMENT_SCENE = "my scene";

    /**
     * Created in initView before the child transactions are committed, because DeviceGroupFragment
     * builds its adapter from this provider through getDataProvider.
     */
    private DeviceExpandableDataProvider mDataProvider;

    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built once in initPopupWindow and reused each time the bar image is tapped.
     */
    PopupWindow mPopupWindow;

    @Override
    public int setView() {
        return R.layout.fragment_device;
    }

    @Override
    public void initView() {
        textBarTitle.setText(R.string.main_tab_device);
        imgBarRight.setVisibility(View.VISIBLE);
        imgBarRight.setImageResource(R.mipmap.main_device_bar_add);

        initPopupWindow();

        mDataProvider = new DeviceExpandableDataProvider();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, new DeviceGroupFragment(), FRAGMENT_LIST_VIEW).commitAllowingStateLoss();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.scene_container, new DeviceSceneFragment(), FRAGMENT_SCENE).commitAllowingStateLoss();

        EventBus.getDefault().register(this);

        // A pull only sends the request. The spinner is stopped later by the failure branch of the
        // device-list handler or by the group-list handler.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ApiGetDeviceList.call();
            }
        });
    }

    @OnClick(R.id.img_bar_right)
    public void onClickBarRight(View v) {
        // The vertical offset of -49dp, converted to pixels, pulls the menu up over the bar image;
        // at density 2 it is -98 px.
        mPopupWindow.showAsDropDown(imgBarRight, 0, SizeUtils.dp2px(mActivity, -49));
    }

    /**
     * The layout is inflated with a null parent, hence the lint suppression. All buttons and the
     * background view share one listener, so a tap on the background also reaches it.
     */
    @SuppressLint("InflateParams")
    private void initPopupWindow() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.layout_popup_window, null);
        mPopupWindow = PopupWindowUtil.newPopWindow(mActivity, contentView);

        contentView.findViewById(R.id.btn_popup_add_device).setOnClickListener(popupClickListener);
        contentView.findViewById(R.id.btn_popup_add_scene).setOnClickListener(popupClickListener);
        contentView.findViewById(R.id.btn_popup_add_group).setOnClickListener(popupClickListener);
        contentView.findViewById(R.id.btn_popup_add_link).setOnClickListener(popupClickListener);
        contentView.findViewById(R.id.btn_popup_close).setOnClickListener(popupClickListener);
        contentView.findViewById(R.id.view_bg).setOnClickListener(popupClickListener);

    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Dismissing before the switch means every tap hides the menu. The close button and
            // the background view have no case below, so they only hide it.
            mPopupWindow.dismiss();

            switch (view.getId()) {
                case R.id.btn_popup_add_device:
                    mActivity.gotoActivity(BindTypeActivity.class);
                    break;
                case R.id.btn_popup_add_group:
                    mActivity.gotoActivity(GroupManagerListActivity.class);
                    break;
                case R.id.btn_popup_add_link:
                    mActivity.gotoActivity(LinkManagerListActivity.class);
                    break;
                case R.id.btn_popup_add_scene:
                    mActivity.gotoActivity(SceneSelectActivity.class);
                    break;
            }
        }
    };

    public void onGroupItemClicked(int groupPosition) {

    }

    public void onChildItemClicked(int groupPosition, int childPosition) {

        // Group and child positions arrive already mapped from the flat list position by
        // DeviceGroupFragment. The cast requires the provider's child items to be
        // ConcreteChildData.
        ConcreteChildData item = (ConcreteChildData) getDataProvider().getChildItem(groupPosition, childPosition);
        SmartAppliance smartAppliance = item.getSmartAppliance();

        // device type 121 opens the media screen
        if (item.getSmartAppliance().devType != 121) {
            mActivity.gotoActivity(ControlActivity.class, smartAppliance);
        } else {
            mActivity.gotoActivity(MediaMainActivity.class, smartAppliance);
        }
    }

    public void onGroupExpand(int groupPosition) {

    }

    @Override
    public void onNotifyExpandableItemPinnedDialogDismissed(int groupPosition, int childPosition, boolean pinned) {
        // childPosition -1 marks a group row. The pinned flag is stored in the shared provider,
        // and then only that one row is redrawn by the list child found by tag.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);
        if (childPosition == -1) {
            getDataProvider().getGroupItem(groupPosition).setPinned(pinned);
            ((DeviceGroupFragment) fragment).notifyGroupItemChanged(groupPosition);
        } else {
            getDataProvider().getChildItem(groupPosition, childPosition).setPinned(pinned);
            ((DeviceGroupFragment) fragment).notifyChildItemChanged(groupPosition, childPosition);
        }
    }

    public AbstractExpandableDataProvider getDataProvider() {
        return mDataProvider;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void hide() {
        super.hide();
    }

    @Override
    protected void show() {
        // Clears any spinner still running from before the tab was hidden.
        swipeRefreshLayout.setRefreshing(false);
        super.show();
    }

    /**
     * Called by the list child when a drag starts, so the drag gesture is not taken as
     * pull-to-refresh. dragStop turns pull-to-refresh back on when the drag finishes.
     */
    public void dragStart() {
        swipeRefreshLayout.setEnabled(false);
    }

    public void dragStop() {
        swipeRefreshLayout.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetDeviceList.GetDeviceListEvent event) {
        // Only a failure stops the spinner here. On success it keeps running until the group-list
        // handler below stops it.
        if (!event.isEventSuccess()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {
        // Stops the spinner and replaces the list child with a new instance under the same tag, so
        // its adapter is rebuilt from the current provider contents.
        swipeRefreshLayout.setRefreshing(false);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, new DeviceGroupFragment(), FRAGMENT_LIST_VIEW).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
        // Replaces the scene child with a new instance so it is rebuilt.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.scene_container, new DeviceSceneFragment(), FRAGMENT_SCENE).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiExecuteScene.ExecuteSceneEvent event) {
        // Shows a fixed success text, or on failure the event's error description, through the
        // activity's showMsg.
        if (event.isEventSuccess()) {
            mActivity.showMsg("场景执行成功");
        } else {
            mActivity.showMsg(event.getErrorDescribe());
        }
    }
}
