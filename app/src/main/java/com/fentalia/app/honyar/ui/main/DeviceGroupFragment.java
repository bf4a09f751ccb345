/*
 * Shows the devices as an expandable, drag-sortable list inside DeviceFragment and reads all data
 * through the parent's data provider. onViewCreated wraps the item adapter three times (expand,
 * drag, footer) and attaches the managers; dragging is attached only when there is more than one
 * group. onDestroyView releases everything in turn. Clicks are mapped from flat rows to
 * group/child positions and passed to the parent, and drag start/finish switch the parent's
 * pull-to-refresh off and on. The notify methods let the parent redraw single rows after the data
 * changes.
 */
package com.fentalia.app.honyar.ui.main;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.dragExpandable.AbstractExpandableDataProvider;
import com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter;
import com.fentalia.app.honyar.adapter.dragExpandable.MainGroupFooterAdapter;
import com.fentalia.app.honyar.api.device.ApiGetDeviceStateInOrder;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.api.group.ApiModifyGroupMember;
import com.fentalia.app.honyar.api.plugin.ApiDownloadPlugin;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.device.bind.BindTypeActivity;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceGroupFragment extends Fragment
        implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener {
    /**
     * Bundle key for the expand manager's state; it is written in onSaveInstanceState and read
     * back in onViewCreated.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * mWrappedAdapter is the outermost wrapper set on the RecyclerView. mAdapter keeps the
     * unwrapped item adapter, which the notify calls use.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view lifetime subscribes here once; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_group_device, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row on each resume. mAdapter is set in onViewCreated, which runs earlier
        // for the same view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getContext());

        // expandable item manager, restored from the saved state if there is one
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // A null saved state starts the manager with no stored expansion state.
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();

        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // The cast requires the shadow resource to be a nine-patch; any other drawable type throws
        // ClassCastException.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));

        // adapter
        final AbstractExpandableDataProvider dataProvider = getDataProvider();
        ExpandableDraggableExampleAdapter myItemAdapter = new ExpandableDraggableExampleAdapter(mRecyclerViewExpandableItemManager, dataProvider);
        myItemAdapter.setEventListener(new ExpandableDraggableExampleAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View v, boolean pinned) {
                onItemViewClick(v, pinned);
            }
        });

        // The wrapping order sets the layering: expand is innermost, drag sits over it, and the
        // footer wrapper is outermost and receives onClickListener. mAdapter keeps the bare item
        // adapter.
        mAdapter = myItemAdapter;
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);       // wrap for expanding
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mWrappedAdapter);           // wrap for dragging
        mWrappedAdapter = new MainGroupFooterAdapter(mWrappedAdapter, onClickListener);           // wrap for footer

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setHasFixedSize(false);

        // start dragging after a long press
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        // Dragging starts only after a 700 ms long press, not on movement alone, so a short press
        // still reaches the item click listener.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setLongPressTimeout(700);
        mRecyclerViewDragDropManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            @Override
            public void onItemDragStarted(int position) {
                ((DeviceFragment)getParentFragment()).dragStart();
            }

            @Override
            public void onItemDragPositionChanged(int fromPosition, int toPosition) {
                // Logs each move, with the from position used as the log tag.
                Log.e(fromPosition + "", toPosition + "");
            }

            @Override
            public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {

            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                // Every finished drag sends a group-member update, without checking result or
                // positions. It then turns the parent's pull-to-refresh back on.
                ApiModifyGroupMember.call();
                ((DeviceFragment)getParentFragment()).dragStop();
            }
        });

        // The drag manager attaches after these two, and only in the else branch below.
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewExpandableItemManager.attachRecyclerView(mRecyclerView);

        // With one group, dragging is never attached and that group is expanded at once. With two
        // or more groups, the groups stay collapsible and can be dragged.
        if (mRecyclerViewExpandableItemManager.getGroupCount() == 1) {
            mRecyclerViewDragDropManager.setCheckCanDropEnabled(false);
            mRecyclerViewExpandableItemManager.expandGroup(0);
        } else {
            mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
        }

        // The empty-state layout is hidden when the user has any appliance or more than one group.
        // For example, zero appliances and one group shows it.
        if (Common.getUserInfo().getApplianceList().size() != 0
                || Common.getUserInfo().getGroupList().size() > 1) {
            view.findViewById(R.id.layout_no_device).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.layout_no_device).setVisibility(View.VISIBLE);
        }

        // Device states are requested each time the view is built.
        ApiGetDeviceStateInOrder.call();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The manager is null after onDestroyView, so in that case nothing is saved.
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(
                    SAVED_STATE_EXPANDABLE_ITEM_MANAGER,
                    mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the drag manager, then the touch guard, then the expand manager. It then
        // detaches the adapter from the RecyclerView before releasing the wrapper chain. Fields
        // are nulled so the check in onSaveInstanceState skips saving.
        EventBus.getDefault().unregister(this);
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser) {
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser) {
        ((DeviceFragment) getParentFragment()).onGroupExpand(groupPosition);
    }

    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
        // Scrolls so the group and its children fit on screen, using the list item height for each
        // child and margins of density × 16; at density 3 that is 48 px.
        final int childItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
        final int topMargin = (int) (getActivity().getResources().getDisplayMetrics().density * 16); // top-spacing: 16dp
        final int bottomMargin = topMargin; // bottom-spacing: 16dp

        mRecyclerViewExpandableItemManager.scrollToGroup(groupPosition, childItemHeight, topMargin, bottomMargin);
    }

    private void onItemViewClick(View v, boolean pinned) {
        // NO_POSITION means the view has no current adapter position, so the click is ignored.
        final int flatPosition = mRecyclerView.getChildAdapterPosition(v);
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // The flat position counts expanded children as rows. The packed value splits it into a
        // group and a child, with child NO_POSITION (-1) for a group row.
        final long expandablePosition = mRecyclerViewExpandableItemManager.getExpandablePosition(flatPosition);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);

        if (childPosition == RecyclerView.NO_POSITION) {
            ((DeviceFragment) getParentFragment()).onGroupItemClicked(groupPosition);
        } else {
            ((DeviceFragment) getParentFragment()).onChildItemClicked(groupPosition, childPosition);
        }
    }

    public AbstractExpandableDataProvider getDataProvider() {
        return ((DeviceFragment) getParentFragment()).getDataProvider();
    }

    /**
     * After a full refresh, the group's packed position is turned into a flat row to scroll to.
     * For example, group 2 while group 0 is expanded with three children maps to flat row 5.
     */
    public void notifyGroupItemRestored(int groupPosition) {
        mAdapter.notifyDataSetChanged();
        long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
        int position = mRecyclerViewExpandableItemManager.getFlatPosition(packedPosition);
        mRecyclerView.scrollToPosition(position);
    }

    public void notifyChildItemRestored(int groupPosition, int childPosition) {
        mAdapter.notifyDataSetChanged();
        long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
        int position = mRecyclerViewExpandableItemManager.getFlatPosition(packedPosition);
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * Used by the parent after the pinned flag changes, so only that row is rebound rather than
     * the whole list.
     */
    public void notifyGroupItemChanged(int groupPosition) {
        long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
        int position = mRecyclerViewExpandableItemManager.getFlatPosition(packedPosition);
        mAdapter.notifyItemChanged(position);
    }

    public void notifyChildItemChanged(int groupPosition, int childPosition) {
        long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
        int position = mRecyclerViewExpandableItemManager.getFlatPosition(packedPosition);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Passed to the footer wrapper; it opens BindTypeActivity through the parent fragment's
     * activity.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((BaseActivity) getParentFragment().getActivity()).gotoActivity(BindTypeActivity.class);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDownloadPlugin.DownloadPlugEvent event) {
        // Any plugin download result redraws all rows, and a failure also shows the event's error
        // text.
        mAdapter.notifyDataSetChanged();

        if (!event.isEventSuccess()) {
            ((BaseActivity)getParentFragment().getActivity()).showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {

    }
}
