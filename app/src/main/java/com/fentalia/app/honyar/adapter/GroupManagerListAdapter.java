/*
 * Shows group rows that swipe open for rename and delete. The list holds pairs of group data and
 * child data, but only each pair's group bean is bound to the row layout, along with the holder.
 * Tapping a row opens a rename dialog that sends the group id and the new name to
 * ApiModifyGroupName. The delete action confirms first and then sends the group id to
 * ApiDeleteGroup. Both actions show the BaseActivity's progress dialog before the call.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.group.ApiDeleteGroup;
import com.fentalia.app.honyar.api.group.ApiModifyGroupName;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.List;

public class GroupManagerListAdapter extends BaseSwipeAdapter {
    private List<Pair<ConcreteGroupData, List<ConcreteChildData>>> list;
    private Context mContext;

    public GroupManagerListAdapter(Context context, List<Pair<ConcreteGroupData, List<ConcreteChildData>>> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * The held list is the constructor's argument and is cleared and refilled here. The argument
     * must therefore be a different list object, or the result is empty.
     */
    public void refreshData(List<Pair<ConcreteGroupData, List<ConcreteChildData>>> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group_manager_list, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ConcreteGroupData groupData = list.get(position).first;
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Registers this row's root with the item manager under its position; the swipe layout
        // inside it is R.id.swipe, from getSwipeLayoutResourceId.
        mItemManger.initialize(viewHolder.getBinding().getRoot(), position);

        viewHolder.getBinding().setVariable(BR.holder, holder);
        viewHolder.getBinding().setVariable(BR.group, groupData.getGroupBean());
        viewHolder.getBinding().executePendingBindings();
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
            // The rename dialog opens only when closeAll() returns true; otherwise the tap opens
            // nothing.
            if (mItemManger.closeAll()) {
                ConcreteGroupData concreteGroupData = list.get(getLayoutPosition()).first;
                String name = concreteGroupData.getGroupBean().getGrpName();

                DialogUtils.showInputDialog((BaseActivity) mContext, "修改名称", name, new DialogUtils.DialogCallBack<String>() {
                    @Override
                    public void onPositiveButton(String value) {
                        super.onPositiveButton(value);
                        ((BaseActivity) mContext).showProgressDialog();
                        // Unlike the name read above, the group id is looked up again from
                        // getLayoutPosition() at confirm time. It therefore matches whichever
                        // group the holder shows when the button is pressed.
                        ApiModifyGroupName.call(list.get(getLayoutPosition()).first.getGroupBean().getGrpId(), value);
                    }
                });
            }
        }

        public void onClickDelete(View view) {
            // Swipe rows are not closed here, and the group id is read only when the deletion is
            // confirmed.
            DialogUtils.showConfirmDialog((BaseActivity) mContext, "确定删除吗？", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String value) {
                    super.onPositiveButton(value);
                    ((BaseActivity) mContext).showProgressDialog();
                    ApiDeleteGroup.call(list.get(getLayoutPosition()).first.getGroupBean().getGrpId());
                }
            });
        }
    }
}
