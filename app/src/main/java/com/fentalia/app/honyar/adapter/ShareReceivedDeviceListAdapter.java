/*
 * Swipeable list of the SmartAppliances that others share with the user. Its rows are bound like
 * the my-devices list. Tapping a row only closes open swipes. The delete action asks for
 * confirmation, then finds the matching share among the SDK's others-share list and deletes it by
 * share id. All outcomes report through one callback, which reloads the device lists.
 */
package com.fentalia.app.honyar.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.device.ApiGetOtherShareDeviceList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ItemShareReceivedDeviceListBinding;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.device.SmartAppliance;
import com.ixralin.listener.ResponseMethod;

import java.util.List;

/**
 * The devices others share with the user; the swiped "delete" action gives a device back.
 */
public class ShareReceivedDeviceListAdapter extends BaseSwipeAdapter {
    private final BaseActivity mContext;
    private final List<SmartAppliance> list;

    public ShareReceivedDeviceListAdapter(BaseActivity context, List<SmartAppliance> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the contents of the list given at construction and redraws the list.
     */
    public void refreshData(List<SmartAppliance> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShareReceivedDeviceListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_share_received_device_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Swipe registration comes first, then the holder and appliance are bound, as in the
        // my-devices adapter.
        mItemManger.initialize(viewHolder.binding.getRoot(), position);
        viewHolder.binding.setHolder(viewHolder);
        viewHolder.binding.setAppliance(list.get(position));
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row's SwipeLayout has the same id.
        return R.id.swipe;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ItemShareReceivedDeviceListBinding binding;

        ViewHolder(ItemShareReceivedDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A tap on a row only closes swiped rows; it does not open anything.
         */
        public void onClickItem(View view) {
            mItemManger.closeAll();
        }

        public void onClickDelete(View view) {
            mItemManger.closeAll();
            // The appliance is taken when delete is tapped, so the dialog callback still uses it
            // even if the list changes while the dialog is open.
            final SmartAppliance appliance = list.get(getLayoutPosition());
            DialogUtils.showConfirmDialog(mContext, "确定删除吗？", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String value) {
                    super.onPositiveButton(value);
                    mContext.showProgressDialog();
                    // One callback serves both the delete result and every path that cannot
                    // delete, so every outcome triggers a reload.
                    final ResponseMethod<Object> returned = new ResponseMethod<Object>() {
                        @Override
                        public void success(int code, Object o) {
                            // After a successful delete, both the user's device list and the
                            // received-share list are requested again.
                            ApiGetDeviceList.call();
                            ApiGetOtherShareDeviceList.call();
                        }

                        @Override
                        public void failure(int code) {
                            // On failure only the received-share list is reloaded.
                            ApiGetOtherShareDeviceList.call();
                        }
                    };
                    // The app's SDK leaves deleteOtherShareToMeDevice empty: the receiver deletes the
                    // share of this device by its id, as the owner does.
                    BaseApi.getSdk().obtainOthersShare(new ResponseMethod<List<ShareDeviceBean>>() {
                        @Override
                        public void success(int code, List<ShareDeviceBean> shares) {
                            // A share matches when its device serial equals the appliance's
                            // devSerial. For example, an appliance with devSerial "A1" matches the
                            // share whose getDevSN() is "A1".
                            for (ShareDeviceBean share : shares) {
                                if (share.getDevSN().equals(appliance.devSerial)) {
                                    // Deletes only the first matching share; the return stops the
                                    // scan so failure is not called as well.
                                    BaseApi.getSdk().delShare(share.getsId(), returned);
                                    return;
                                }
                            }
                            // No share matched, so the request is reported as a failure with the
                            // code from the list request.
                            returned.failure(code);
                        }

                        @Override
                        public void failure(int code) {
                            // If the share list itself could not be fetched, that failure code is
                            // passed on unchanged.
                            returned.failure(code);
                        }
                    });
                }
            });
        }
    }
}
