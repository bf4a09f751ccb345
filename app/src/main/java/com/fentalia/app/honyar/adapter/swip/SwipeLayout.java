/*
 * Lets a row's second child, the surface, be dragged left by up to the measured width of the first
 * child, the actions, with a ViewDragHelper to capture, clamp and settle the drag. Two flags, open
 * and opening, follow the surface's left edge and drive the listener callbacks: onStartOpen when
 * it leaves 0, onOpen when it reaches minus the actions width, onClose when it returns to 0, and
 * onStartClose before a close. open() and close() move the surface at once through moveSurfaceTo.
 * A released drag instead settles over frames through computeScroll. onLayout places the surface
 * again from the open flag.
 */
package com.fentalia.app.honyar.adapter.swip;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row that slides left to show its actions. The first child holds the actions (laid out at
 * the right edge), the second is the surface that covers them.
 */
public class SwipeLayout extends FrameLayout {

    /** Told as the row opens and closes. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean open;
    /**
     * True from the first move left of 0 until the row reaches either end. It stops onStartOpen
     * from firing again while the same drag goes on.
     */
    private boolean opening;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be grabbed. With fewer than two children there is no
                // surface, so no drag begins.
                return child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within [-actionsWidth, 0]. With actions 120 px wide, -150 becomes
                // -120 and 30 becomes 0.
                return Math.max(-getActionsWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getActionsWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (left < 0 && !open && !opening) {
                    opening = true;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(SwipeLayout.this);
                }
                if (left == 0 && (open || opening)) {
                    open = false;
                    opening = false;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(SwipeLayout.this);
                } else if (left == -getActionsWidth() && !open) {
                    open = true;
                    opening = false;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(SwipeLayout.this);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A fling left opens the row and a fling right closes it. With no velocity, the
                // row opens if more than half is shown, by integer division. With width 120, left
                // -70 shows 70 > 60 and opens; left -50 closes.
                boolean toOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getActionsWidth() / 2);
                if (!toOpen && open) {
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(SwipeLayout.this);
                }
                // settleCapturedViewAt only starts the settle. postInvalidateOnAnimation makes
                // computeScroll run, and that moves the surface frame by frame.
                dragHelper.settleCapturedViewAt(toOpen ? -getActionsWidth() : 0, 0);
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        moveSurfaceTo(-getActionsWidth());
    }

    public void close() {
        moveSurfaceTo(0);
    }

    private void moveSurfaceTo(int left) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Stops any drag or settle in progress so the helper cannot move the surface after this
        // jump.
        dragHelper.abort();
        if (left == 0 && open) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        }
        // Shifts by the difference, so the surface's left lands exactly on the target whatever its
        // current position.
        surface.offsetLeftAndRight(left - surface.getLeft());
        // Moving to 0 closes the row whether it was fully open or still opening, and clears both
        // flags.
        if (left == 0 && (open || opening)) {
            open = false;
            opening = false;
            for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
        } else if (left != 0 && !open) {
            open = true;
            for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
        }
    }

    private View getActionsView() {
        // Needs at least two children. Otherwise both helpers return null, getActionsWidth gives
        // 0, and onLayout falls back to plain FrameLayout layout.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getSurfaceView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getActionsWidth() {
        View actions = getActionsView();
        return actions == null ? 0 : actions.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View actions = getActionsView();
        View surface = getSurfaceView();
        if (actions == null || surface == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        // The actions are pinned to the right edge at full height, so the surface uncovers them as
        // it slides left.
        actions.layout(width - actions.getMeasuredWidth(), 0, width, height);
        // Puts the surface back at the open offset when open is true, so an open row stays open
        // after a relayout.
        int offset = open ? -actions.getMeasuredWidth() : 0;
        surface.layout(offset, 0, offset + width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Once a drag is under way, the parent is asked to stop intercepting, so a scrolling list
        // cannot take the gesture mid-swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always claims the event so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the settle on one step. Frames keep being requested until
        // it reports the settle finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
