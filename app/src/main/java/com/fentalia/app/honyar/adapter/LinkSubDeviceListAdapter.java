/*
 * Lists a link's sub-devices as swipeable rows. Binding resolves each serial to a name through the
 * user's appliance list and sums up its actions with LinkUtils, while a per-holder swipe listener
 * hides the select label as a row opens. The ViewHolder click handlers read the row at its layout
 * position from list. Delete edits the static LinkDetailActivity.linkBean and leaves the host to
 * rebuild the rows, and select opens the set screen for a result. Open rows are tracked in the
 * inherited mItemManger, which notifyChanged and onClickItem close.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.swip.SimpleSwipeListener;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.databinding.ItemLinkSubDeviceListBinding;
import com.fentalia.app.honyar.ui.personal.link.LinkDetailActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkSubDeviceSetActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row pairs a device serial (first) with that device's actions (second).
 */
public class LinkSubDeviceListAdapter  extends BaseSwipeAdapter{

    private Context mContext;
    /**
     * The constructor keeps the caller's list object itself, so refreshData's clear and addAll
     * change that same list in place.
     */
    private List<Pair<String, ArrayList<LinkScriptBean.ActionListBean>>> list;

    public LinkSubDeviceListAdapter(Context mContext, List<Pair<String, ArrayList<LinkScriptBean.ActionListBean>>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Unlike notifyChanged, this leaves swiped rows open.
     */
    public void refreshData(List<Pair<String, ArrayList<LinkScriptBean.ActionListBean>>> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        // All open rows close before the rebind, so after this call no row is left swiped open.
        mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_link_sub_device_list,
                parent,
                false);

        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Pair<String, ArrayList<LinkScriptBean.ActionListBean>> pair = list.get(position);
        final ItemLinkSubDeviceListBinding binding = (ItemLinkSubDeviceListBinding) viewHolder.getBinding();

        // A recycled holder may now show a different position, so its root is registered again
        // with the item manager on every bind.
        mItemManger.initialize(binding.getRoot(),position);
        // The holder is stored as a binding variable, and executePendingBindings applies it at
        // once rather than on the next frame.
        binding.setVariable(17,holder);
        binding.executePendingBindings();

        // The serial is resolved against the user's appliance list, so Common.getUserInfo() must
        // be available at bind time.
        binding.textSubDeviceName.setText(LinkUtils.getNameBySn(pair.first, Common.getUserInfo().getApplianceList()));
        binding.textSubDeviceDes.setText(LinkUtils.getActionDes(pair.second));

        // The select label hides while the row opens and fades back once it is fully closed.
        if (!viewHolder.swipeListenerAdded) {
        // The flag stays set on the holder across rebinds. Without it, every time a recycled
        // holder was bound again it would gain one more listener, and the label fades would run
        // once per listener.
        viewHolder.swipeListenerAdded = true;
        binding.swipe.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                binding.textSelect.setVisibility(View.INVISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
                alphaAnimation.setDuration(50);
                binding.textSelect.startAnimation(alphaAnimation);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                binding.textSelect.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
                alphaAnimation.setDuration(100);
                binding.textSelect.startAnimation(alphaAnimation);

            }
        });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows list, so it changes only when refreshData or the caller edits that
        // list.
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        /**
         * Set once this holder's swipe layout has its listener attached. It is never reset,
         * because the holder keeps the same binding.
         */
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
            // Tapping a row only closes any open swipe.
            mItemManger.closeAll();
        }

        public void onClickDelete(View view) {
            // getLayoutPosition reads the row as currently laid out, so the pair matches what the
            // user tapped even when a data change has not been laid out yet.
            Pair<String, ArrayList<LinkScriptBean.ActionListBean>> pair = list.get(getLayoutPosition());
            // The device is removed from the static LinkDetailActivity.linkBean, not from this
            // list. The rows update only when the host is a LinkDetailActivity and refreshes.
            LinkUtils.deleteSubDevice(pair.first, LinkDetailActivity.linkBean);
            // With any other host, nothing refreshes, and the deleted device's row stays on screen
            // until some later refreshData.
            if (mContext instanceof LinkDetailActivity) {
                ((LinkDetailActivity) mContext).refresh();
            }
        }

        /**
         * The serial is resolved to an appliance for the set screen. The host handles the result
         * under LinkDetailActivity.GO_SET_SUB_DEVICE.
         */
        public void onClickSelect(View view) {
            // The pair's actions in second are not passed on. Only the appliance found for the
            // serial goes to the set screen.
            Pair<String, ArrayList<LinkScriptBean.ActionListBean>> pair = list.get(getLayoutPosition());
            ((BaseActivity) mContext).gotoActivityForResult(LinkSubDeviceSetActivity.class, LinkDetailActivity.GO_SET_SUB_DEVICE, LinkUtils.getAppliance(pair.first));
        }
    }
}
