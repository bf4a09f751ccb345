package com.mm.uc;

/** Stand-in for the Dahua play SDK (not the maker's code): the kinds a window event carries. */
public interface IWindowListener {
    enum Direction {
        Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down
    }

    enum ZoomType {
        ZOOM_IN, ZOOM_OUT
    }
}
