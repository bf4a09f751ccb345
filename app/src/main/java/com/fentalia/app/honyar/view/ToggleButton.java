/*
 * Draws a rounded track, accent-coloured when on, with a white knob at the right end when on and
 * the left end when off. performClick is the only path that both flips the state and tells the
 * listener.
 */
package com.fentalia.app.honyar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fentalia.app.honyar.R;

/**
 * An on/off switch: a tap flips it and tells the OnToggleChanged listener; setToggleOn/Off set it
 * without telling.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets View's own touch handling call performClick on a tap.
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
        // super.performClick still runs any OnClickListener set on the view after the toggle.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(ContextCompat.getColor(getContext(), toggleOn ? R.color.colorAccent : R.color.disabled));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float r = h / 2 - 2;
        // Example: a 100 by 40 view puts the knob, radius 18, at x 80 when on and x 20 when off, 2
        // pixels inside the track.
        canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
