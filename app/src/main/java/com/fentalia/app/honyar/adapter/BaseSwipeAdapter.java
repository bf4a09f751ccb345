/*
 * Base for RecyclerView adapters whose rows are SwipeLayouts; it implements both swipe interfaces
 * by forwarding every call to one SwipeItemMangerImpl built with this adapter. Subclasses supply
 * getSwipeLayoutResourceId and call mItemManger.initialize on each bind, so the manager can track
 * which positions and layouts are open.
 */
package com.fentalia.app.honyar.adapter;

import android.support.v7.widget.RecyclerView;

import com.fentalia.app.honyar.adapter.swip.SwipeAdapterInterface;
import com.fentalia.app.honyar.adapter.swip.SwipeItemMangerImpl;
import com.fentalia.app.honyar.adapter.swip.SwipeItemMangerInterface;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;

import java.util.List;

/**
 * Base of the lists whose rows swipe open (SwipeLayout); one row is open at a time.
 */
public abstract class BaseSwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Created with this adapter as its owner, so it can ask for the swipe layout id of a row.
     * Subclasses use it directly for initialize and closeAll, which are not forwarded here.
     */
    protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    @Override
    public void openItem(int position) {
        // The methods below add no logic. Open state, mode and the list of shown layouts live only
        // in the manager.
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public SwipeItemMangerImpl.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(SwipeItemMangerImpl.Mode mode) {
        mItemManger.setMode(mode);
    }
}
