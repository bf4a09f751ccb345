/*
 * Edits one linkage as a main-device event plus a list of sub-device actions, all held in the
 * static linkBean that every link screen reads and writes. LinkManagerListActivity must set
 * linkBean before this screen opens, because initView and onResume read it at once. Each onResume
 * opens the main-device selection if the script has no event yet, then rebuilds the display from
 * linkBean, so changes written by the screens it opens appear on return. The right bar button
 * saves the whole script as JSON through ApiEditLink, and a successful reply returns to the link
 * manager list.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkSubDeviceListAdapter;
import com.fentalia.app.honyar.api.link.ApiEditLink;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.LinkBean;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.databinding.ActivityLinkDetailBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkDetailActivity extends BaseActivity {
    private ActivityLinkDetailBinding binding;
    private LinkSubDeviceListAdapter adapter;
    private List<Pair<String, ArrayList<LinkScriptBean.ActionListBean>>> list;
    /**
     * Shared with the manager list, the name screen and the device select and set screens; it must
     * not be null once this screen starts.
     */
    public static LinkBean linkBean;
    public static final int GO_SET_SUB_DEVICE = 10004;    //重新配副联动
    public static final String FROM_LINK_DETAIL_ACTIVITY = "from_link_detail_activity";//判断是从这个页面回来的


    @Override
    protected int setView() {
        return R.layout.activity_link_detail;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(linkBean.getName());
        bar.setVisibleLeftImg(true);
        bar.setTextRight(getString(R.string.confirm));
        bar.setRightClick(clickRight);
        binding = (ActivityLinkDetailBinding) viewDataBinding;
        binding.setBar(bar);
        binding.recycleViewSub.setLayoutManager(new LinearLayoutManager(this));
    }

    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The script is serialized in full with fastjson, so whatever the other screens put
            // into linkBean is what gets saved.
            ApiEditLink.call(linkBean.getId(), linkBean.getName(), JSON.toJSONString(linkBean.getScript()), linkBean.getStatus());
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // With an empty event list no main device can be shown, so the selection flow starts on
        // every resume until an event has been set.
        if (linkBean.getScript().getEventList().size() == 0) {   //没有主联动动作，跳到选择主联动动作的页面
            gotoActivityForResult(LinkMainDeviceSelectActivity.class, GO_SELECT_MAIN_DEVICE);
        }
        refresh();
    }


    /**
     * Builds a new adapter over the list that iGetActionAdapterList gives each time, so the old
     * adapter needs no change notification.
     */
    public void refresh() {
        //显示主联动设备
        binding.textMainDeviceName.setText(linkBean.getScript().iGetEventName(Common.getUserInfo().getApplianceList()));
        binding.textMainDeviceDes.setText(linkBean.getScript().iGetEventDes());
        //显示副联动列表
        list = linkBean.getScript().iGetActionAdapterList();
        adapter = new LinkSubDeviceListAdapter(this, list);
        binding.recycleViewSub.setAdapter(adapter);
    }

    //点击事件
    public void onClickMainDeviceSelect(View v) {
        //修改主联动
        gotoActivity(LinkMainDeviceSetActivity.class,
                LinkUtils.getAppliance(linkBean.getScript().getEventList().get(0).getId()), //传入之前配置的主联动设备
                FROM_LINK_DETAIL_ACTIVITY);
    }

    /**
     * Passing FROM_LINK_DETAIL_ACTIVITY makes the sub-device screen append its chosen actions to
     * linkBean and close, and onResume then redraws them.
     */
    public void onClickAddSubDevice(View v) {
        //添加副联动设备
        gotoActivity(LinkSubDeviceSelectActivity.class, FROM_LINK_DETAIL_ACTIVITY);
    }

    private final int GO_SELECT_MAIN_DEVICE = 10001; //选主联动
    private final int GO_SET_MAIN_DEVICE = 10002;    //重新配主联动
    private final int GO_SELECT_SUB_DEVICE = 10003;    //选副联动

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the only request code checked by value; for it, the returned actions are merged
        // into the script's action list.
        if (requestCode == GO_SET_SUB_DEVICE) {
            if (resultCode == RESULT_OK) {                      //选完副联动
                ArrayList<LinkScriptBean.ActionListBean> arrayList = (ArrayList<LinkScriptBean.ActionListBean>) data.getSerializableExtra("actionList");

                // LinkUtils.deleteSubDevice gets the first returned action's id before all the
                // returned actions are appended, so arrayList must hold at least one item.
                LinkUtils.deleteSubDevice(arrayList.get(0).getId(), linkBean);
                linkBean.getScript().getActionList().addAll(arrayList);

                refresh();
            }
        } else if (resultCode != RESULT_OK) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiEditLink.EditLinkEvent event) {
        dismissProgressDialog();
        // LinkManagerListActivity also subscribes to this event and refetches its list on success.
        if (event.isEventSuccess()) {
            showMsg("修改成功");
            goBackToActivity(this, LinkManagerListActivity.class);
        } else {

            showMsg(event.getErrorDescribe());
        }
    }

}
