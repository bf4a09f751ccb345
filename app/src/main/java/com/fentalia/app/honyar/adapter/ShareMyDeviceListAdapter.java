/*
 * Swipeable list of the user's SmartAppliances, built with data binding. Each bind registers the
 * row with the inherited swipe manager and gives the layout its holder and appliance. The layout's
 * click bindings then call onClickItem or onClickShare on the holder. Both of these lead to
 * DeviceShareDetailActivity with the row's appliance.
 */
package com.fentalia.app.honyar.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ItemShareMyDeviceListBinding;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareDetailActivity;
import com.ixralin.device.SmartAppliance;

import java.util.List;

/**
 * The user's own devices on the share screen; a row (or its swiped "share" action) opens the
 * device's shares.
 */
public class ShareMyDeviceListAdapter extends BaseSwipeAdapter {
    private final BaseActivity mContext;
    private final List<SmartAppliance> list;

    public ShareMyDeviceListAdapter(BaseActivity context, List<SmartAppliance> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Clears and refills the list passed at construction, then redraws all rows.
     */
    public void refreshData(List<SmartAppliance> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context for inflation; the generated binding holds the row's views and
        // variables.
        ItemShareMyDeviceListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_share_my_device_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Registers the row root with the swipe manager for this position before the data is
        // bound. The manager finds the SwipeLayout through getSwipeLayoutResourceId.
        mItemManger.initialize(viewHolder.binding.getRoot(), position);
        // Gives the layout its holder, so the layout's click bindings can reach onClickItem and
        // onClickShare.
        viewHolder.binding.setHolder(viewHolder);
        viewHolder.binding.setAppliance(list.get(position));
        // Applies the bound values at once rather than on the next frame, so a recycled row never
        // shows the previous appliance.
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id from its layout, whatever the position.
        return R.id.swipe;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ItemShareMyDeviceListBinding binding;

        ViewHolder(ItemShareMyDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onClickItem(View view) {
            // Navigates only when closeAll returns true. On a false result the tap just closes
            // swiped rows and the user stays on the list.
            if (mItemManger.closeAll()) {
                mContext.gotoActivity(DeviceShareDetailActivity.class, list.get(getLayoutPosition()));
            }
        }

        /**
         * The share action ignores the result of closeAll and always opens the detail screen.
         */
        public void onClickShare(View view) {
            mItemManger.closeAll();
            mContext.gotoActivity(DeviceShareDetailActivity.class, list.get(getLayoutPosition()));
        }
    }
}
