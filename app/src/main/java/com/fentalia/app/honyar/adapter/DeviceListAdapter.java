/*
 * Shows SmartAppliance rows that swipe open to reveal rename and delete actions. Each row is a
 * data-binding layout whose holder and appliance variables are set on bind, and the swipe item
 * manager from BaseSwipeAdapter is given each row with its position. Rename and delete both go
 * through a dialog, show the activity's progress dialog and then hand off to
 * ApiModifyApplianceName or ApiUnbindDevice. The context must be a BaseActivity for these casts to
 * work.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiModifyApplianceName;
import com.fentalia.app.honyar.api.device.ApiUnbindDevice;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ItemDeviceManagerListBinding;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.ixralin.device.SmartAppliance;

import java.util.List;

public class DeviceListAdapter extends BaseSwipeAdapter {
    private List<SmartAppliance> list;
    private Context mContext;

    public DeviceListAdapter(Context context, List<SmartAppliance> list) {
        this.mContext = context;
        this.list = list;
    }

    public void refreshData(List<SmartAppliance> list) {
        // The list given to the constructor is held by reference and refilled in place here.
        // Because it is cleared first, the argument must be a different list object, or it is
        // emptied before addAll reads it.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        // Closes every open swipe row before the redraw, so no row stays revealed over changed
        // data.
        mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_manager_list, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Hands the row's root and position to the item manager, which finds the swipe layout
        // inside it by the id from getSwipeLayoutResourceId.
        mItemManger.initialize(viewHolder.getBinding().getRoot(), position);
        viewHolder.getBinding().setVariable(BR.holder, holder);
        viewHolder.getBinding().setVariable(BR.appliance, list.get(position));
        // Applies the bound variables now rather than on the next frame, so the row is complete
        // before the swipe and visibility changes below.
        viewHolder.getBinding().executePendingBindings();
        ((ItemDeviceManagerListBinding) viewHolder.getBinding()).swipe.close();
        // Rows with devType 130 still count in getItemCount but are collapsed to zero size. Every
        // other row is explicitly made visible again, because a recycled holder may have been
        // collapsed for an earlier item.
        if (list.get(position).devType == 130) {
            viewHolder.setVisibility(false);
        } else {
            viewHolder.setVisibility(true);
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

        ViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        ViewDataBinding getBinding() {
            return this.binding;
        }

        public void onClickItem(View view) {
        }

        public void onClickModify(View view) {
            mItemManger.closeAll();
            // The position is read when the action is tapped and reused after the dialog closes.
            // If the list changes while the dialog is open, the rename applies to whatever
            // appliance is then at that index.
            final int position = getLayoutPosition();

            DialogUtils.showInputDialog((BaseActivity) mContext, "修改名称", list.get(position).devName, new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String value) {
                    super.onPositiveButton(value);
                    Log.wtf("layP", "" + getLayoutPosition());
                    ((BaseActivity) mContext).showProgressDialog();
                    ApiModifyApplianceName.call(value, list.get(position));
                }
            });
        }

        public void onClickDelete(View view) {
            mItemManger.closeAll();
            final int position = getLayoutPosition();

            DialogUtils.showConfirmDialog((BaseActivity) mContext, "确定删除吗？", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String value) {
                    super.onPositiveButton(value);
                    ((BaseActivity) mContext).showProgressDialog();
                    ApiUnbindDevice.call(list.get(position));
                }
            });
        }

        public void setVisibility(boolean isVisible) {
            // Hiding sets GONE and also zeroes width and height in the layout params. Showing
            // restores WRAP_CONTENT height and MATCH_PARENT width. setLayoutParams runs in both
            // cases so the new size takes effect.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }
}
