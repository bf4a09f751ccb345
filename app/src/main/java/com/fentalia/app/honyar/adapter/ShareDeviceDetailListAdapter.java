/*
 * Lists the users a device is shared with in swipeable rows, binding each ShareUserBean and its
 * holder into item_share_device_detail_list. Tapping a row closes any open swipe menu. The swipe
 * menu's delete asks for confirmation, shows a progress dialog and calls ApiDeleteMyDeviceShare.
 * The adapter does not change its own list for that call. getList exposes the backing list itself,
 * so callers can edit it and then call refreshData or notifyChanged.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiDeleteMyDeviceShare;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.ixralin.bean.ShareUserBean;

import java.util.List;

//设备分享用户列表
public class ShareDeviceDetailListAdapter extends BaseSwipeAdapter {


    private Context mContext;
    private List<ShareUserBean> list;


    public ShareDeviceDetailListAdapter(Context mContext, List<ShareUserBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Refills the constructor's list in place; data must not be that same list, or clear() would
     * empty it before addAll.
     */
    public void refreshData(List<ShareUserBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, so changes made through it show only after a notify call.
     */
    public List<ShareUserBean> getList() {
        return list;
    }

    /**
     * Closes every open swipe menu before the full redraw.
     */
    public void notifyChanged() {
        this.mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_share_device_detail_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Registers the row and its current position with the item manager on every bind, recycled
        // holders included.
        mItemManger.initialize(viewHolder.getBinding().getRoot(), position);
        viewHolder.getBinding().setVariable(17, holder);
        viewHolder.getBinding().setVariable(5, list.get(position));
        viewHolder.getBinding().executePendingBindings();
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

        //关闭侧滑菜单
        public void onClickItem(View view) {
            // The return value of closeAll() is ignored, so a tap has no other effect.
            mItemManger.closeAll();
        }

        //删除分享
        public void onClickDelete(View view) {
            DialogUtils.showConfirmDialog((Activity) mContext, "确认删除分享？", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String res) {
                    super.onPositiveButton(res);
                    ((BaseActivity) mContext).showProgressDialog();
                    // Reads the layout position when the user confirms and sends the whole
                    // ShareUserBean; the row is not removed here.
                    ApiDeleteMyDeviceShare.call(list.get(getLayoutPosition()));
                }
            });
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // All rows share one swipe layout id, whatever the position.
        return R.id.swipe;
    }
}
