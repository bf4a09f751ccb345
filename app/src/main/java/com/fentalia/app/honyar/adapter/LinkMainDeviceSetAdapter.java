/*
 * Lists a main device's link parameters so the user can tick rows and give each an operator and
 * value, then turns the ticked rows into link event entries. The adapter and its holder share one
 * list of LinkSetBean. The holder's click methods change those beans in place and redraw the whole
 * list, and getEventList later reads the same beans. The constructor keeps the caller's list
 * itself, which refreshData later clears and refills. getEventList and the click methods cast the
 * context to BaseActivity or Activity, so the adapter must be built with such an activity.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.fentalia.app.honyar.bean.LinkSetBean;
import com.fentalia.app.honyar.databinding.ItemLinkMainDeviceSetListBinding;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class LinkMainDeviceSetAdapter extends RecyclerView.Adapter<LinkMainDeviceSetAdapter.ViewHolder> {

    private Context mContext;
    private List<LinkSetBean> list;

    public LinkMainDeviceSetAdapter(Context context, List<LinkSetBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void refreshData(List<LinkSetBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取联动事件list
     * @param id 产品的id SN号(JSON中需要的)
     * @return 这个产品的联动情况
     */
    public List<LinkScriptBean.EventListBean> getEventList(String id) {
        // Gets one entry per ticked row, in list order.
        List<LinkScriptBean.EventListBean> result = new ArrayList<>();
        for (LinkSetBean bean : list) {
            if (!bean.isSelected()) { // 只处理选中的联动
                continue;
            }

            // One ticked row with no operator stops the whole build: the message is shown and an
            // empty list comes back, even for rows already added. For example, row A (ticked,
            // operator set) and row B (ticked, no operator) give an empty list, not [A].
            if (TextUtils.isEmpty(bean.getCurrentOp())) { // 没有设置状态的联动就需要弹出提示
                ((BaseActivity) mContext).showMsg("请为你选择的参数设置属性");
                return new ArrayList<>();
            }

            LinkScriptBean.EventListBean eventListBean = new LinkScriptBean.EventListBean();
            // Every entry takes the id passed in, not a value from the bean, so all events in the
            // result share the same id.
            eventListBean.setId(id);
            eventListBean.setAttr(bean.getAttr());
            eventListBean.setOp(bean.getCurrentOp());
            eventListBean.setValue(bean.getCurrentValue());
            result.add(eventListBean);
        }

        // Reached with an empty result only when no row is ticked, because an unset operator
        // returns earlier. The caller gets an empty list in both cases, and only the message shown
        // tells them apart.
        if (result.size() == 0) {
            ((BaseActivity) mContext).showMsg("请至少选择一种参数");
        }

        return result;
    }

    @Override
    public LinkMainDeviceSetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_link_main_device_set_list,
                parent,
                false);

        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(LinkMainDeviceSetAdapter.ViewHolder holder, int position) {
        ItemLinkMainDeviceSetListBinding binding = (ItemLinkMainDeviceSetListBinding) holder.getBinding();

        LinkSetBean linkSetBean = list.get(position);
        // executePendingBindings applies the holder variable at once, before the texts below are
        // written to the views.
        holder.getBinding().setVariable(17, holder);
        holder.getBinding().executePendingBindings();

        binding.textTitle.setText(linkSetBean.getName());
        if (!TextUtils.isEmpty(linkSetBean.getCurrentOp())) {
            // The label is the operator followed directly by the value, so operator ">" and value
            // "30" show ">30".
            binding.textSetting.setText(linkSetBean.getCurrentOp().concat(linkSetBean.getCurrentValue()));
        } else {
            // A row with no operator shows "设置" ("set"), whether or not it is ticked.
            binding.textSetting.setText("设置");
        }
        binding.imgSelector.setSelected(linkSetBean.isSelected());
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
            return binding;
        }

        public void onClickOpen(View view) {
            // The bean at the holder's current layout position is flipped in place, and the whole
            // list is redrawn so the selector image follows it.
            LinkSetBean linkSetBean = list.get(getLayoutPosition());
            linkSetBean.setSelected(!linkSetBean.isSelected());
            notifyDataSetChanged();
        }

        public void onClickGoSet(View view) {
            final LinkSetBean linkSetBean = list.get(getLayoutPosition());
            String[] op = linkSetBean.getOp();
            // The dialog takes its operator choices from the bean and its range from the bean's
            // min and max. On confirm, both picks are cast to String, and the bean captured before
            // the dialog opened is the one updated.
            DialogUtils.showTwoWheelDialog((Activity) mContext, op, linkSetBean.getMinValue(), linkSetBean.getMaxValue(),
                    new DialogUtils.DialogCallBack<Pair<CharSequence, CharSequence>>() {
                        @Override
                        public void onPositiveButton(Pair<CharSequence, CharSequence> pair) {
                            super.onPositiveButton(pair);
                            linkSetBean.setCurrentOp((String) pair.first);
                            linkSetBean.setCurrentValue((String) pair.second);
                            notifyDataSetChanged();
                        }
                    });
        }

        public void onClickItem(View view) {

        }
    }
}
