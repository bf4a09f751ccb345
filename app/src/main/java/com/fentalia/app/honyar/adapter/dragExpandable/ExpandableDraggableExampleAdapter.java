/*
 * Expandable RecyclerView adapter for the advrecyclerview library. It reads groups and children
 * from an AbstractExpandableDataProvider and binds them into data-binding rows. Only children can
 * be dragged; they can be dropped at any child position, and groups never drag or accept drops. A
 * completed move changes the provider's data and then expands the target group. Ids come from the
 * provider's items, and the adapter declares them stable.
 */
package com.fentalia.app.honyar.adapter.dragExpandable;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.dragExpandable.widget.ExpandableItemIndicator;
import com.fentalia.app.honyar.api.plugin.ApiDownloadPlugin;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.databinding.ItemDeviceGroupListBinding;
import com.fentalia.app.honyar.databinding.ItemDeviceItemListBinding;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.ixralin.device.SmartAppliance;

/**
 * The device list of the device tab: groups that open to show their devices. A long press drags a
 * device into another group; a tap on a device goes to the EventListener. A device whose plugin is
 * not on the phone is covered by a download bar.
 */
public class ExpandableDraggableExampleAdapter
        extends AbstractExpandableItemAdapter<ExpandableDraggableExampleAdapter.MyGroupViewHolder, ExpandableDraggableExampleAdapter.MyChildViewHolder>
        implements ExpandableDraggableItemAdapter<ExpandableDraggableExampleAdapter.MyGroupViewHolder, ExpandableDraggableExampleAdapter.MyChildViewHolder> {

    /**
     * Receives taps on a child row's container.
     */
    public interface EventListener {
        void onItemViewClicked(View v, boolean pinned);
    }

    /**
     * Used to expand the group that receives a dragged child.
     */
    private final RecyclerViewExpandableItemManager expandableItemManager;
    private final AbstractExpandableDataProvider provider;
    /**
     * May stay null; taps are ignored until a listener is set.
     */
    private EventListener eventListener;

    public ExpandableDraggableExampleAdapter(RecyclerViewExpandableItemManager expandableItemManager, AbstractExpandableDataProvider provider) {
        this.expandableItemManager = expandableItemManager;
        this.provider = provider;
        // Stable ids tell the library to track rows by getGroupId and getChildId instead of by
        // position, which expand and drag animations rely on.
        setHasStableIds(true);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Static, since group rows need nothing from the adapter. The library stores the expand state
     * flags here.
     */
    public static class MyGroupViewHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        final ItemDeviceGroupListBinding binding;
        private int expandStateFlags;

        MyGroupViewHolder(ItemDeviceGroupListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setExpandStateFlags(int flags) {
            expandStateFlags = flags;
        }

        @Override
        public int getExpandStateFlags() {
            return expandStateFlags;
        }
    }

    /**
     * Inner (non-static) class, so the click handler can reach the adapter's eventListener.
     */
    public class MyChildViewHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        final ItemDeviceItemListBinding binding;
        private int expandStateFlags;
        /**
         * Set on every bind, so the download handler acts on the appliance the row currently
         * shows.
         */
        private SmartAppliance appliance;

        MyChildViewHolder(ItemDeviceItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached to the container view, but the whole row view is what gets
            // reported.
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pinned argument is always true from here.
                    if (eventListener != null) {
                        eventListener.onItemViewClicked(itemView, true);
                    }
                }
            });
        }

        @Override
        public void setExpandStateFlags(int flags) {
            expandStateFlags = flags;
        }

        @Override
        public int getExpandStateFlags() {
            return expandStateFlags;
        }

        /** Downloads the plugin of this row's device. */
        public void onClickDownload(View view) {
            // Passes the appliance's brand, type and subtype; onBindChildViewHolder must have run
            // first so that appliance is set.
            ApiDownloadPlugin.call(appliance.devBrand, appliance.devType, appliance.devSubType);
        }

        /** The row is covered until its plugin is downloaded. */
        public void onClickDownloadLayout(View view) {
            ((BaseActivity) view.getContext()).showMsg("请先下载设备插件");
        }
    }

    /**
     * The counts and ids below read straight from the provider, so they reflect the provider's
     * data as it is at each call.
     */
    @Override
    public int getGroupCount() {
        return provider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return provider.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return provider.getGroupItem(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return provider.getChildItem(groupPosition, childPosition).getChildId();
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        ItemDeviceGroupListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_group_list, parent, false);
        return new MyGroupViewHolder(binding);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        ItemDeviceItemListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_item_list, parent, false);
        return new MyChildViewHolder(binding);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {
        // Binds the group data at once, so the indicator and line below act on a row that already
        // shows the current group.
        holder.binding.setGroup((ConcreteGroupData) provider.getGroupItem(groupPosition));
        holder.binding.executePendingBindings();
        int flags = holder.getExpandStateFlags();
        // The indicator is updated only when the library marks the expand state as changed, so an
        // unchanged group does not reset its indicator.
        if ((flags & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            boolean expanded = (flags & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0;
            holder.binding.indicator.setExpandedState(expanded);
        }
        // A group with no children shows its own divider line; a group with children hides it and
        // relies on the children's lines.
        holder.binding.itemLine.setVisibility(getChildCount(groupPosition) == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        ConcreteChildData child = (ConcreteChildData) provider.getChildItem(groupPosition, childPosition);
        // Stored on the holder for onClickDownload, before the binding is given the holder.
        holder.appliance = child.getSmartAppliance();
        holder.binding.setChild(child);
        // Gives the layout its holder, so the download buttons can call onClickDownload and
        // onClickDownloadLayout.
        holder.binding.setHolder(holder);
        holder.binding.executePendingBindings();
        // For example, in a group of 3 children, only position 2 is last: it shows itemLineEnd,
        // and positions 0 and 1 show itemLine.
        boolean last = childPosition == getChildCount(groupPosition) - 1;
        holder.binding.itemLine.setVisibility(last ? View.GONE : View.VISIBLE);
        holder.binding.itemLineEnd.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // A disabled group row can be neither expanded nor collapsed.
        return holder.itemView.isEnabled();
    }

    @Override
    public boolean onCheckGroupCanStartDrag(MyGroupViewHolder holder, int groupPosition, int x, int y) {
        // Group rows never start a drag, so onMoveGroupItem is never reached.
        return false;
    }

    @Override
    public boolean onCheckChildCanStartDrag(MyChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        // Any child can start a drag, anywhere on the row.
        return true;
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(MyGroupViewHolder holder, int groupPosition) {
        // Null sets no range; groups cannot be dragged anyway.
        return null;
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(MyChildViewHolder holder, int groupPosition, int childPosition) {
        // Null sets no range on where a child can move.
        return null;
    }

    /**
     * Left empty because group drags are refused.
     */
    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // The provider removes and reinserts the item, and may give it a new id if its group
        // changed.
        provider.moveChildItem(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
        // Opens the target group so the dropped child is visible.
        expandableItemManager.expandGroup(toGroupPosition);
    }

    @Override
    public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        // Groups can never be a drop target for a group drag.
        return false;
    }

    @Override
    public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        // A child may be dropped at any child position in any group.
        return true;
    }
}
