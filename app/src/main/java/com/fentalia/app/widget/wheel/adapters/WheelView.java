/*
 * Shows items of an AbstractWheelTextAdapter in five rows, with currentItem in the middle one. A
 * drag adds to scrollOffset, and each whole item height dragged moves currentItem one step through
 * setCurrentItem. setCurrentItem is the single place that changes currentItem and tells every
 * OnWheelChangedListener. On release the rest of the drag is rounded to the nearest item and
 * scrollOffset goes back to zero.
 */
package com.fentalia.app.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentalia.app.widget.wheel.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: five items are shown, the current one in the middle (between two lines when
 * isDrawLine). A vertical drag turns it; it stops on the nearest item. A cyclic wheel goes round.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private boolean isDrawLine = true;
    private float lastY;
    /**
     * The number of pixels the finger has shifted the rows. It stays below one item height during
     * a drag and is reset to 0 on release.
     */
    private float scrollOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIsDrawLine(boolean isDrawLine) {
        this.isDrawLine = isDrawLine;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** The wheel is moved at once; animated is accepted for callers that ask for a turn. */
    public void setCurrentItem(int index, boolean animated) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // This wraps a cyclic wheel: with 10 items, -1 becomes 9 and 12 becomes 2.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The loop runs over a copy, so a listener can add listeners while it is being told.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        float h = itemHeight();
        float center = getHeight() / 2f;
        paint.setTextSize(h * 0.5f);
        int count = viewAdapter.getItemsCount();
        // Draws currentItem and three rows on each side, one more than the five visible, so a row
        // sliding in during a drag is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = center + i * h + scrollOffset;
            // The text fades with distance from the centre, down to 20%. With a height of 500, the
            // row two items below sits 200 pixels away and gets 255 × max(0.2, 1 − 200/251), about
            // 51.
            int alpha = (int) (255 * Math.max(0.2f, 1 - Math.abs(y - center) / (center + 1)));
            paint.setColor(viewAdapter.getTextColor());
            paint.setAlpha(alpha);
            canvas.drawText(String.valueOf(viewAdapter.getItemText(index)), getWidth() / 2f, y + h * 0.18f, paint);
        }
        if (isDrawLine) {
            paint.setColor(0xFFBDBDBD);
            canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
            canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            // Returning false when there are no items lets the touch go to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero: with 100-pixel items, an offset of 250 gives two
                // steps and leaves 50. Dragging down makes steps positive and moves to earlier
                // items.
                int steps = (int) (scrollOffset / itemHeight());
                if (steps != 0) {
                    scrollOffset -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the rest: 60 of 100 pixels moves one more item, and 40 moves none.
                int step = Math.round(scrollOffset / itemHeight());
                scrollOffset = 0;
                setCurrentItem(currentItem - step);
                invalidate();
                break;
        }
        return true;
    }
}
