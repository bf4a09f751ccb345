/*
 * Sets the trigger conditions for the chosen main device and writes them into
 * LinkDetailActivity.linkBean's script as its event list. The appliance arrives as serializable
 * data. A string extra equal to FROM_LINK_DETAIL_ACTIVITY decides whether the right button commits
 * and closes, or continues to LinkSubDeviceSelectActivity. Either way, the adapter builds the
 * events from four fixed parameter rows tagged with the appliance's serial, and if it returns none
 * the user stays on this screen.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.bean.LinkSetBean;
import com.fentalia.app.honyar.databinding.ActivityLinkMainDeviceSetBinding;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class LinkMainDeviceSetActivity extends BaseActivity {
    private ActivityLinkMainDeviceSetBinding binding;
    private LinkMainDeviceSetAdapter adapter;
    private List<LinkSetBean> list;
    private SmartAppliance appliance;

    @Override
    protected int setView() {
        return R.layout.activity_link_main_device_set;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle("参数选择");
        bar.setVisibleLeftImg(true);
        // Only the exact flag from LinkDetailActivity selects the commit path; a missing or
        // different string gives the next-step path used when creating a link.
        if (getStringData() != null && getStringData().equals(LinkDetailActivity.FROM_LINK_DETAIL_ACTIVITY)) {
            bar.setTextRight(getString(R.string.commit));
            bar.setRightClick(clickFromLinkDetailActivity);

        } else {
            bar.setTextRight(getString(R.string.next_step));
            bar.setRightClick(clickRight);
        }


        binding = (ActivityLinkMainDeviceSetBinding) viewDataBinding;
        binding.setBar(bar);

        //显示数据
        appliance = (SmartAppliance) getSerializableData();
        list = new ArrayList<>();
        // Each row gives a display label, a key, two numbers and the operators offered; the
        // numbers are -5 and 60 for temp, 0 and 100 for humidity, 0 and 250 for pm25, and 0 and
        // 200 for voc.
        list.add(new LinkSetBean("温度", "temp", -5, 60, new String[]{">", "=", "<"}));
        list.add(new LinkSetBean("湿度", "humidity", 0, 100, new String[]{">", "=", "<"}));
        list.add(new LinkSetBean("PM2.5", "pm25", 0, 250, new String[]{">", "=", "<"}));
        list.add(new LinkSetBean("VOC", "voc", 0, 200, new String[]{">", "=", "<"}));
        adapter = new LinkMainDeviceSetAdapter(this, list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();

    }

    View.OnClickListener clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<LinkScriptBean.EventListBean> eventList = adapter.getEventList(appliance.devSerial);
            if (eventList.size() != 0) {
                // setEventList replaces any earlier events, so going back and choosing again
                // leaves only the latest conditions.
                LinkDetailActivity.linkBean.getScript().setEventList(eventList);  //配置设备放到 linkBean中
                gotoActivity(LinkSubDeviceSelectActivity.class);        //选副联动
            }
        }
    };
    //点击事件
    View.OnClickListener clickFromLinkDetailActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<LinkScriptBean.EventListBean> eventList = adapter.getEventList(appliance.devSerial);
            if (eventList.size() != 0) {
                // RESULT_OK is set before finishing, while the events themselves go straight into
                // linkBean, and LinkDetailActivity's onResume redraws from it.
                setResult(RESULT_OK);
                LinkDetailActivity.linkBean.getScript().setEventList(eventList);  //配置设备放到 linkBean中
                finish();
            }

        }
    };
}
