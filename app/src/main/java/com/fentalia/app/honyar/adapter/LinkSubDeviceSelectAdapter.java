/*
 * Lists candidate sub-devices with a tick per row and a label that sums up the actions set for
 * each device, and gathers the actions of the ticked devices. Selection lives in a boolean array
 * indexed by list position. Actions live in one list for all devices and are matched to a device
 * by comparing each action's id with its devSerial. onClickGoSelect starts
 * LinkSubDeviceSetActivity for one device, passing 132 and the device. setActionList takes in one
 * device's actions, and getActionList filters all stored actions down to the ticked devices.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.databinding.ItemLinkSubDeviceSelectListBinding;
import com.fentalia.app.honyar.ui.personal.link.LinkSubDeviceSetActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkUtils;
import com.ixralin.device.SmartAppliance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LinkSubDeviceSelectAdapter extends RecyclerView.Adapter<LinkSubDeviceSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<SmartAppliance> list;
    /**
     * Holds one flag per list entry at the same index. It is rebuilt all false whenever the list
     * is set, so its length matches the list.
     */
    private boolean[] isSelect;
    /**
     * Holds the actions of every device, possibly several per device, and starts empty.
     */
    private ArrayList<LinkScriptBean.ActionListBean> actionList = new ArrayList<>();

    public LinkSubDeviceSelectAdapter(Context context, List<SmartAppliance> list) {
        this.mContext = context;
        this.list = list;
        isSelect = new boolean[list.size()];
    }

    public void refreshData(List<SmartAppliance> list) {
        this.list.clear();
        this.list.addAll(list);
        // Refilling drops every tick but keeps the stored actions, which still match any device
        // with the same serial.
        isSelect = new boolean[list.size()];
        notifyDataSetChanged();
    }

    public ArrayList<LinkScriptBean.ActionListBean> getActionList() {
        ArrayList<LinkScriptBean.ActionListBean> tmpList = new ArrayList<>();
        // Keeps an action when any ticked device has the same serial, in actionList order. With
        // actions for devices A and B and only B ticked, only B's actions come back.
        for (LinkScriptBean.ActionListBean bean : actionList) {
            boolean result = false;
            for (int i = 0; i < list.size(); i++) {
                if (bean.getId().equals(list.get(i).devSerial) && isSelect[i]) {
                    result = true;
                }
            }
            if (result) {
                tmpList.add(bean);
            }
        }

        // The result is also empty when devices are ticked but none of them has actions.
        if (tmpList.size() == 0) {
            ((BaseActivity) mContext).showMsg("请选择一个副联动设备并设置功能");
        }
        return tmpList;
    }

    @Override
    public LinkSubDeviceSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_link_sub_device_select_list,
                parent,
                false);

        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(LinkSubDeviceSelectAdapter.ViewHolder holder, int position) {
        ItemLinkSubDeviceSelectListBinding binding = (ItemLinkSubDeviceSelectListBinding) holder.getBinding();

        SmartAppliance device = list.get(position);
        holder.getBinding().setVariable(17, holder);
        holder.getBinding().executePendingBindings();

        binding.textTitle.setText(device.devName);
        binding.imgSelector.setSelected(isSelect[position]);
        // The default label is set first because holders are reused; otherwise a previous device's
        // summary could stay on this row.
        binding.textGoSelect.setText(R.string.link_select_function);
        // Sums up this device's actions as the link's sub-device list does: timerPluginSet "1" with
        // timerPluginKeepTime 120 (off after two minutes) gives "关 00:02 ". With none, the default label stays.
        if (actionList != null) {
            ArrayList<LinkScriptBean.ActionListBean> actions = new ArrayList<>();
            for (LinkScriptBean.ActionListBean bean : actionList) {
                if (bean.getId().equals(device.devSerial)) {
                    actions.add(bean);
                }
            }
            String result = LinkUtils.getActionDes(actions);
            if (!TextUtils.isEmpty(result)) {
                binding.textGoSelect.setText(result);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 设置actionList并显示, 保留已有的其他设备的动作
     */
    public void setActionList(ArrayList<LinkScriptBean.ActionListBean> array) {
        // Null or empty input leaves the stored actions as they are, so an empty list can't clear
        // a device's actions.
        if (array == null || array.size() == 0) return;
        for (LinkScriptBean.ActionListBean bean : actionList) {
            // The whole array is taken as belonging to the device of its first entry. Stored
            // actions for other devices are appended to the passed list, and old actions for that
            // device are dropped. For example, stored [A1, B1] with new [A2] becomes [A2, B1].
            if (!bean.getId().equals(array.get(0).getId())) {
                array.add(bean);
            }
        }
        // The passed list object itself, now including the appended entries, becomes the stored
        // list.
        actionList = array;
        notifyDataSetChanged();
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
            return binding;
        }

        public void onClickOpen(View view) {
            // Flips the tick at the holder's current layout position, then redraws so the selector
            // image follows.
            isSelect[getLayoutPosition()] = !isSelect[getLayoutPosition()];
            notifyDataSetChanged();
        }

        public void onClickGoSelect(View view) {
            SmartAppliance device = list.get(getLayoutPosition());
            ((BaseActivity) mContext).gotoActivityForResult(LinkSubDeviceSetActivity.class, 132, (Serializable) device);
        }

        public void onClickItem(View view) {

        }
    }
}
