/*
 * Draws a filled triangle scaled to the view's current size. setExpandedState stores the flag and
 * forces a redraw, and onDraw picks the down-pointing or right-pointing shape from it.
 */
package com.fentalia.app.honyar.adapter.dragExpandable.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fentalia.app.honyar.R;

/**
 * The arrow of a group row: it points right while the group is closed and down while it is open.
 */
public class ExpandableItemIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reused for every draw; it is reset before each draw so the old triangle's points
     * don't pile up in the new one.
     */
    private final Path path = new Path();
    private boolean expanded;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
    }

    public void setExpandedState(boolean expanded) {
        this.expanded = expanded;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        // The points are fractions of the size. In a 40x40 view the open shape is (10,14),
        // (30,14), (20,26), pointing down, and the closed shape is (14,10), (26,20), (14,30),
        // pointing right.
        if (expanded) {
            path.moveTo(w * 0.25f, h * 0.35f);
            path.lineTo(w * 0.75f, h * 0.35f);
            path.lineTo(w * 0.5f, h * 0.65f);
        } else {
            path.moveTo(w * 0.35f, h * 0.25f);
            path.lineTo(w * 0.65f, h * 0.5f);
            path.lineTo(w * 0.35f, h * 0.75f);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
