/*
 * Lets the user mark one SmartAppliance as the main linkage device. Selection is kept in a boolean
 * array parallel to the list. Tapping a row's open control flips its flag and redraws, and onBind
 * shows the flag in the row's selector image. getSelectItem then checks that exactly one row is
 * marked, and shows a message through the BaseActivity context if not.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ItemLinkMainDeviceSelectListBinding;
import com.ixralin.device.SmartAppliance;

import java.util.List;

public class LinkMainDeviceSelectAdapter extends RecyclerView.Adapter<LinkMainDeviceSelectAdapter.ViewHolder> {
    private List<SmartAppliance> list;
    /**
     * Holds one flag per list index and is sized from the list only in the constructor and in
     * refreshData, so the list must not change size any other way.
     */
    private boolean[] isSelect;
    private Context mContext;

    public LinkMainDeviceSelectAdapter(Context context, List<SmartAppliance> list) {
        this.mContext = context;
        this.list = list;
        isSelect = new boolean[list.size()];
    }

    public void refreshData(List<SmartAppliance> list) {
        this.list.clear();
        this.list.addAll(list);
        // A fresh array after the refill drops every earlier selection.
        isSelect = new boolean[list.size()];
        notifyDataSetChanged();
    }

    public SmartAppliance getSelectItem() {
        // Stays -1 until the first marked index is found. With flags {false, true, false} the loop
        // ends with live at 1 and returns list.get(1). With {true, true} it warns and returns null
        // at i = 1, and with no flag set it warns after the loop.
        int live = -1;
        for (int i = 0; i < isSelect.length; i++) {
            if (isSelect[i]) {
                if (live != -1) {
                    ((BaseActivity) mContext).showMsg("主联动设备只能选择一个!");
                    return null;
                }
                live = i;
            }
        }
        if (live == -1) {
            ((BaseActivity) mContext).showMsg("请选择一个主联动设备!");
            return null;
        } else {
            return list.get(live);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_link_main_device_select_list, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SmartAppliance appliance = list.get(position);

        ItemLinkMainDeviceSelectListBinding binding = (ItemLinkMainDeviceSelectListBinding) holder.getBinding();

        binding.setVariable(BR.holder, holder);
        binding.executePendingBindings();

        binding.textTitle.setText(appliance.devName);

        binding.imgSelector.setSelected(isSelect[position]);
    }

    @Override
    public int getItemCount() {
        return list.size();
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
            ((BaseActivity) mContext).showMsg("点击");
        }

        public void onClickOpen(View view) {
            // Several rows can be marked at once here; the single-choice rule is enforced only by
            // getSelectItem.
            isSelect[getLayoutPosition()] = !isSelect[getLayoutPosition()];
            notifyDataSetChanged();
        }
    }
}
