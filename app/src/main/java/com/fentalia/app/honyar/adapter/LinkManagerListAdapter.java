/*
 * Shows the saved links as swipeable rows with an on/off switch, and turns row taps into opening
 * the detail screen, renaming, deleting or toggling the status. Row open and close state goes
 * through mItemManger, and every holder action first calls closeAll on it. Rename, delete and
 * toggle only show a progress dialog and start an API call. Nothing in these adapter methods
 * changes the list afterwards, so new data must arrive through refreshData. The context is cast to
 * BaseActivity or Activity, so the adapter must be built with such an activity.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.swip.SimpleSwipeListener;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.api.link.ApiDeleteLink;
import com.fentalia.app.honyar.api.link.ApiEditLink;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.LinkBean;
import com.fentalia.app.honyar.databinding.ItemLinkManagerListBinding;
import com.fentalia.app.honyar.ui.personal.link.LinkDetailActivity;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.List;

public class LinkManagerListAdapter extends BaseSwipeAdapter {

    private Context mContext;
    private List<LinkBean> list;

    public LinkManagerListAdapter(Context mContext, List<LinkBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void refreshData(List<LinkBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // Refills the held list in place, then closes open rows and redraws through notifyChanged.
        notifyChanged();
    }

    public void notifyChanged() {
        // Any swiped-open row is closed before the redraw, so a row view bound to another item
        // doesn't stay open.
        mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public LinkManagerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_link_manager_list,
                parent,
                false);

        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ItemLinkManagerListBinding binding = (ItemLinkManagerListBinding) viewHolder.getBinding();

        // Registers this row's root view with mItemManger under the current position before the
        // data is bound.
        mItemManger.initialize(viewHolder.getBinding().getRoot(), position);
        // The holder and the row's LinkBean both go to the binding, and executePendingBindings
        // applies them at once, before the switch state below is set.
        binding.setVariable(17, holder);
        binding.setVariable(6, list.get(position));
        binding.executePendingBindings();

        // Status 1 shows the switch on, and any other value, such as 0, shows it off.
        if (list.get(position).getStatus() == 1) {
            binding.btnSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            binding.btnSwitch.setCheckedImmediatelyNoEvent(false);
        }

        // Holders are reused across positions, so this flag keeps each holder to one swipe
        // listener. Without it, every rebind would add another listener and the fade would run
        // once for each. The listener captures this holder's binding, which is made once per
        // holder in onCreateViewHolder.
        if (!viewHolder.swipeListenerAdded) {
        viewHolder.swipeListenerAdded = true;
        binding.swipe.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // While a row starts to open, the switch is hidden with a 50 ms fade out. onClose
                // brings it back with a 100 ms fade in.
                binding.btnSwitch.setVisibility(View.INVISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F,0.0F);
                alphaAnimation.setDuration(50);
                binding.btnSwitch.startAnimation(alphaAnimation);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                binding.btnSwitch.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F,1.0F);
                alphaAnimation.setDuration(100);
                binding.btnSwitch.startAnimation(alphaAnimation);
            }
        });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private boolean swipeListenerAdded;

        ViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        ViewDataBinding getBinding() {
            return binding;
        }

        public void onClickItem(View view) {
            // A tap opens the detail screen only when closeAll returns true; otherwise the tap
            // ends after the closeAll call.
            if (mItemManger.closeAll()) {
                // The bean is handed over through a static field on LinkDetailActivity, set before
                // the activity is started.
                LinkDetailActivity.linkBean = list.get(getLayoutPosition());
                ((BaseActivity) mContext).gotoActivity(LinkDetailActivity.class);
            }
        }

        public void onClickModify(View view) {
            mItemManger.closeAll();
            final LinkBean linkBean = list.get(getLayoutPosition());
            // The dialog starts from the trimmed current name, and the text the user enters is
            // sent untrimmed with the link id.
            DialogUtils.showInputDialog((Activity) mContext, "修改联动名称", linkBean.getName().trim(), new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String result) {
                    super.onPositiveButton(result);
                    ((BaseActivity) mContext).showProgressDialog();
                    ApiEditLink.call(linkBean.getId(), result);
                }
            });
        }

        public void onClickDelete(View view) {
            mItemManger.closeAll();
            final LinkBean linkBean = list.get(getLayoutPosition());
            // The confirm callback's result is not used; only the captured link's id goes to the
            // delete call.
            DialogUtils.showConfirmDialog((Activity) mContext, "确认删除该联动?", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String result) {
                    super.onPositiveButton(result);
                    ((BaseActivity) mContext).showProgressDialog();
                    ApiDeleteLink.call(linkBean.getId());
                }
            });
        }

        public void onClickToggle(View view) {
            mItemManger.closeAll();
            final LinkBean linkBean = list.get(getLayoutPosition());
            ((BaseActivity) mContext).showProgressDialog();
            // After 500 ms on the main thread, this sends the opposite status: 0 becomes 1, and
            // any other value becomes 0. The status is read when the runnable runs, from the bean
            // captured at tap time.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApiEditLink.call(linkBean.getId(), linkBean.getStatus() == 0 ? 1 : 0);
                }
            }, 500);
        }
    }
}
