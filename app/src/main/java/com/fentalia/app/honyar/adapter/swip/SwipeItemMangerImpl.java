/*
 * Tracks which rows of a swipe list are open, by adapter position, and which SwipeLayout views
 * have been bound. initialize gives each layout one listener that keeps openPositions in step with
 * its open and close callbacks. In Single mode, a row that starts to open closes every other shown
 * layout. The close and query methods walk shownLayouts. setMode empties both sets, so rows are
 * tracked again only once initialize runs for them.
 */
package com.fentalia.app.honyar.adapter.swip;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps track of the open rows of a swipe adapter. In Single mode opening a row closes the others.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    public enum Mode {
        Single, Multiple
    }

    private final SwipeAdapterInterface adapter;
    private Mode mode = Mode.Single;
    /**
     * Positions now open. A HashSet drops duplicate adds, and getOpenItems returns them in no
     * particular order.
     */
    private final Set<Integer> openPositions = new HashSet<>();
    /**
     * Every layout passed through initialize. It shrinks only through removeShownLayouts or
     * setMode, so it can hold layouts that are no longer on screen.
     */
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    /** Hooks the row at position (itemRoot holds its SwipeLayout) to this manager. */
    public void initialize(View itemRoot, final int position) {
        SwipeLayout swipeLayout = (SwipeLayout) itemRoot.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (swipeLayout == null) {
            return;
        }
        // The old tag is read before it is overwritten. Null means this layout has never been
        // bound, so a recycled view that is bound again at a new position does not get a second
        // listener.
        Integer tag = (Integer) swipeLayout.getTag(adapter.getSwipeLayoutResourceId(position));
        // The tag is rewritten with the current position on every bind, so that a recycled layout
        // reports the row it now shows.
        swipeLayout.setTag(adapter.getSwipeLayoutResourceId(position), position);
        if (tag == null) {
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    if (mode == Mode.Single) {
                        closeAllExcept(layout);
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    openPositions.add(positionOf(layout));
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    openPositions.remove(positionOf(layout));
                }
            });
        }
        shownLayouts.add(swipeLayout);
    }

    private int positionOf(SwipeLayout layout) {
        Object tag = layout.getTag(layout.getId());
        // Gives -1 when no Integer is stored under the layout's own id as key; remove(-1) then
        // changes nothing.
        return tag instanceof Integer ? (Integer) tag : -1;
    }

    /** Closes every open row; true when none was open. */
    public boolean closeAll() {
        boolean noneOpen = true;
        // Iterates over a copy because close() fires listeners during the loop. The flag turns
        // false as soon as one layout was open; for example, two open rows give false.
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (layout.isOpen()) {
                noneOpen = false;
                layout.close();
            }
        }
        // Cleared whether or not the onClose callbacks already removed each position.
        openPositions.clear();
        return noneOpen;
    }

    @Override
    public void openItem(int position) {
        // Only changes the bookkeeping: no view is moved. In Single mode the new position becomes
        // the only open entry.
        if (mode == Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        // Every shown layout whose tag matches the position is closed.
        for (SwipeLayout layout : shownLayouts) {
            if (positionOf(layout) == position) {
                layout.close();
            }
        }
    }

    @Override
    public void closeAllExcept(SwipeLayout except) {
        // The layout that is starting to open is skipped. Closed layouts are left alone, so no
        // spare close callbacks fire.
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (layout != except && layout.isOpen()) {
                layout.close();
            }
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : shownLayouts) {
            if (layout.isOpen()) {
                open.add(layout);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
    }
}
