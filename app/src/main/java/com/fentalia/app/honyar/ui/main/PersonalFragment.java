/*
 * Shows the personal tab: a header with the user's avatar and nickname, and rows that open the
 * device, scene, link, plugin and sharing management screens. Data binding supplies the user
 * object from Common and the update count from ApiCheckUpdate. ButterKnife supplies the views
 * styled in initView and the click handlers. The data center and system settings rows only show a
 * message, and the about row opens a dialog with the app's version name and code.
 */
package com.fentalia.app.honyar.ui.main;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.plugin.ApiCheckUpdate;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.databinding.FragmentPersonalBinding;
import com.fentalia.app.honyar.ui.personal.detail.PersonalDetailActivity;
import com.fentalia.app.honyar.ui.personal.device.DeviceListActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkManagerListActivity;
import com.fentalia.app.honyar.ui.personal.plugin.PluginManagerListActivity;
import com.fentalia.app.honyar.ui.personal.scene.SceneManagerListActivity;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareManagerActivity;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.fentalia.app.honyar.utils.ImageUtil;
import com.ixralin.tools.AppUtil;

public class PersonalFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields from the same layout that data binding inflates, so both
     * mechanisms work on one view tree.
     */
    @BindView(R.id.line_title)
    View lineTitle;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.text_nickname)
    TextView textNickname;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.layout_device_manager)
    RelativeLayout layoutDeviceManager;
    @BindView(R.id.layout_scene_manager)
    RelativeLayout layoutSceneManager;
    @BindView(R.id.layout_data_center)
    RelativeLayout layoutDataCenter;
    @BindView(R.id.layout_device_share)
    RelativeLayout layoutDeviceShare;
    @BindView(R.id.layout_link_task)
    RelativeLayout layoutLinkTask;
    @BindView(R.id.layout_system_setting)
    RelativeLayout layoutSystemSetting;
    @BindView(R.id.layout_my_plugin)
    RelativeLayout layoutMyPlugin;
    @BindView(R.id.layout_about_us)
    RelativeLayout layoutAboutUs;

    @Override
    public int setView() {
        return R.layout.fragment_personal;
    }

    /**
     * The user object and update count are handed to the layout once, when the view is built;
     * after that the title bar is styled and the head image is loaded.
     */
    @Override
    public void initView() {

        ((FragmentPersonalBinding) viewDataBinding).setUser(Common.getUserInfo());
        ((FragmentPersonalBinding) viewDataBinding).setUpdateNum(ApiCheckUpdate.updateNum);

        // White title text and a hidden title divider give this tab's bar its own look.
        textBarTitle.setTextColor(Color.WHITE);
        textBarTitle.setText(R.string.fragment_personal_title);
        lineTitle.setVisibility(View.GONE);
        ImageUtil.loadRoundImage(mActivity, "", imgHead);
    }


    @OnClick(R.id.layout_head)
    public void onClickHead(View view) {
        mActivity.gotoActivity(PersonalDetailActivity.class);
    }

    @OnClick(R.id.layout_device_manager)
    public void onClickDeviceManager(View view) {
        mActivity.gotoActivity(DeviceListActivity.class);
    }

    @OnClick(R.id.layout_scene_manager)
    public void onClickSceneManager(View view) {
        mActivity.gotoActivity(SceneManagerListActivity.class);
    }

    @OnClick(R.id.layout_data_center)
    public void onClickDataCenter(View view) {
        mActivity.showMsg("正在建设中");
    }

    @OnClick(R.id.layout_device_share)
    public void onClickDeviceShare(View view) {
        mActivity.gotoActivity(DeviceShareManagerActivity.class);
    }

    @OnClick(R.id.layout_link_task)
    public void onClickLinkTask(View view) {
        mActivity.gotoActivity(LinkManagerListActivity.class);
    }

    @OnClick(R.id.layout_system_setting)
    public void onClickSystemSetting(View view) {
        mActivity.showMsg("正在建设中");
    }

    @OnClick(R.id.layout_my_plugin)
    public void onClickMyPlugin(View view) {
        mActivity.gotoActivity(PluginManagerListActivity.class);
    }

    @OnClick(R.id.layout_about_us)
    public void onClickAboutUs(View view) {
        // The message joins the version name and code as "name(code)", so name 1.2 and code 12 end
        // the text with "1.2(12)".
        DialogUtils.showConfirmDialog(getActivity(), "版本信息:" + AppUtil.getVersionName(getActivity()) + "(" + AppUtil.getVersionCode(getActivity()) + ")", new DialogUtils.DialogCallBack<String>() {
            @Override
            public void onPositiveButton(String item) {
                // The positive button does nothing beyond DialogCallBack's default, so the dialog
                // only informs.
                super.onPositiveButton(item);

            }
        });
    }

    /**
     * Opts this fragment into data binding, which the casts of viewDataBinding in initView rely
     * on.
     */
    @Override
    protected boolean isDataBinding() {
        return true;
    }


}
