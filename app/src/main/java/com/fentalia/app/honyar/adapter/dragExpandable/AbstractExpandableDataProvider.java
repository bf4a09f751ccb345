/*
 * Abstract contract for the data behind an expandable, draggable list: group and child counts,
 * items by position, and moving one child between positions. Items are BaseObservables, so
 * data-bound rows can observe them.
 */
package com.fentalia.app.honyar.adapter.dragExpandable;

import android.databinding.BaseObservable;

/**
 * The groups and their children that an expandable, draggable list shows.
 */
public abstract class AbstractExpandableDataProvider {

    /**
     * Each group item gives an id that the adapter reports as its stable id, plus a pinned flag.
     */
    public static abstract class GroupData extends BaseObservable {
        public abstract boolean isSectionHeader();

        public abstract long getGroupId();

        public abstract void setPinned(boolean pinned);

        public abstract boolean isPinned();
    }

    /**
     * Each child item gives an id that the adapter reports as its stable child id.
     */
    public static abstract class ChildData extends BaseObservable {
        public abstract long getChildId();

        public abstract void setPinned(boolean pinned);

        public abstract boolean isPinned();
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupData getGroupItem(int groupPosition);

    public abstract ChildData getChildItem(int groupPosition, int childPosition);

    /**
     * Positions follow the same indexing as getChildItem; a move may cross groups.
     */
    public abstract void moveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition);
}
