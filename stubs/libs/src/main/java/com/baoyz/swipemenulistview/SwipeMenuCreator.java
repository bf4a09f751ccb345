package com.baoyz.swipemenulistview;

/** Stand-in for SwipeMenuListView (not the maker's code): fills the menu of each new row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
