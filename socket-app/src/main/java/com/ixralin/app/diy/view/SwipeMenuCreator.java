/*
 * Declares a single callback that receives a SwipeMenu to fill in.
 */
package com.ixralin.app.diy.view;

import com.baoyz.swipemenulistview.SwipeMenu;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
