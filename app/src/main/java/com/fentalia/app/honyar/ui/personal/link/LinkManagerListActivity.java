/*
 * Lists the user's linkages and reloads them from the server after login and after every
 * successful edit, add or delete event. The list starts empty and is filled by the ApiGetLinkList
 * result, whose handler is the one that dismisses the progress dialog after a successful change.
 * The footer starts a new linkage by resetting the shared LinkDetailActivity.linkBean and opening
 * the detail screen.
 */
package com.fentalia.app.honyar.ui.personal.link;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkManagerListAdapter;
import com.fentalia.app.honyar.adapter.dragExpandable.FooterAdapter;
import com.fentalia.app.honyar.api.link.ApiAddLink;
import com.fentalia.app.honyar.api.link.ApiDeleteLink;
import com.fentalia.app.honyar.api.link.ApiEditLink;
import com.fentalia.app.honyar.api.link.ApiGetLinkList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.LinkBean;
import com.fentalia.app.honyar.databinding.ActivityLinkManagerListBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkManagerListActivity extends BaseActivity {
    private ActivityLinkManagerListBinding binding;
    private LinkManagerListAdapter adapter;
    private List<LinkBean> list;
    /**
     * Wraps the link adapter, and the RecyclerView holds this wrapper rather than the inner
     * adapter.
     */
    FooterAdapter footerAdapter ;

    @Override
    protected int setView() {
        return R.layout.activity_link_manager_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.fragment_personal_link_manager));
        bar.setVisibleLeftImg(true);
        binding = (ActivityLinkManagerListBinding) viewDataBinding;
        binding.setBar(bar);
        list = new ArrayList<>();
        adapter = new LinkManagerListAdapter(this, list);
        footerAdapter = new FooterAdapter(adapter, onClickListener);
        binding.recycleView.setAdapter(footerAdapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        ApiGetLinkList.call();
    }


    //点击事件
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fresh LinkBean replaces whatever the link screens last worked on;
            // LinkDetailActivity reads it as soon as it starts, and if its script has no event yet
            // it opens the main-device selection.
            LinkDetailActivity.linkBean = new LinkBean();
            gotoActivity(LinkDetailActivity.class);
        }


    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetLinkList.GetLinkEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // The new data goes into the inner adapter, but the change is announced on the
            // RecyclerView's own adapter, the footer wrapper, which is the one the view listens
            // to.
            adapter.refreshData(event.getLinkList());
            binding.recycleView.getAdapter().notifyDataSetChanged();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiEditLink.EditLinkEvent event) {

        if (event.isEventSuccess()) {
            // On success the dialog stays up until the refetch's GetLinkEvent dismisses it.
            ApiGetLinkList.call();
        } else {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }

    }

    /** A link added on the screens above this one (LinkNameActivity goes back here) shows at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiAddLink.AddLinkEvent event) {
        // A failed add is not handled here; LinkNameActivity also subscribes and shows the error.
        if (event.isEventSuccess()) {
            ApiGetLinkList.call();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDeleteLink.DeleteLinkEvent event) {
        if (event.isEventSuccess()) {
            // A delete follows the same pattern as an edit: success refetches, and failure shows
            // the error text and drops the dialog.
            ApiGetLinkList.call();
        } else {
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }
}
