/*
 * A group row of the expandable list that wraps a GroupBean. It has a fixed group id, a pinned
 * flag and a counter that hands out ids for this group's children. isSectionHeader always returns
 * false, so no instance is reported as a header.
 */
package com.fentalia.app.honyar.bean;

import com.fentalia.app.honyar.adapter.dragExpandable.AbstractExpandableDataProvider;

public final class ConcreteGroupData extends AbstractExpandableDataProvider.GroupData {

    private final long mId;
    private long mNextChildId;
    private boolean mPinned;
    public GroupBean groupBean;
    public ConcreteGroupData(long id, GroupBean groupBean) {
        mId = id;
        this.groupBean = groupBean;
        mNextChildId = 0;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    @Override
    public long getGroupId() {
        return mId;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    @Override
    public void setPinned(boolean pinned) {
        mPinned = pinned;
    }

    @Override
    public boolean isPinned() {
        return mPinned;
    }

    /**
     * Returns the counter and then increments it, so ids go 0, 1, 2 for each group. The ids are
     * unique only within this group.
     */
    public long generateNewChildId() {
        long id = mNextChildId;
        mNextChildId += 1;
        return id;
    }
}
