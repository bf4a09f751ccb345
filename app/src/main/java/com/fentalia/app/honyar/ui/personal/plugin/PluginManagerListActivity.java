/*
 * Shows the signed-in user's plugin list, taken from Common, in a vertical list and reports failed
 * plugin code requests. The adapter receives the list once, at setup. The event handler acts only
 * on failures: it closes the progress dialog and shows the error text.
 */
package com.fentalia.app.honyar.ui.personal.plugin;

import android.support.v7.widget.LinearLayoutManager;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.PluginManagerListAdapter;
import com.fentalia.app.honyar.api.plugin.ApiPluginCode;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.databinding.ActivityPluginManagerListBinding;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PluginManagerListActivity extends BaseActivity {

    private ActivityPluginManagerListBinding binding;
    private PluginManagerListAdapter adapter;
    private List<PluginBean> list;

    @Override
    protected int setView() {
        return R.layout.activity_plugin_manager_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);

        bar.setTitle(getString(R.string.fragment_personal_my_plugin));
        bar.setVisibleLeftImg(true);
        binding = (ActivityPluginManagerListBinding) viewDataBinding;
        binding.setBar(bar);

        // Built from the user info's plugin list at creation; nothing on this screen reloads it.
        adapter = new PluginManagerListAdapter(this,Common.getUserInfo().getPluginList());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ApiPluginCode.PluginCodeEvent event) {
        // Successful events return here without touching the dialog or the list.
        if (event.isEventSuccess()) {
            return;
        }
        dismissProgressDialog();
        showMsg(event.getErrorDescribe());
    }
}
