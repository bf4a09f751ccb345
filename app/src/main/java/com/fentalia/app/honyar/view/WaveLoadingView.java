package com.fentalia.app.honyar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The progress circle of the binding screens (waveLoading in activity_bind_progress and
 * activity_bind_soft_ap): a ring filled from the bottom up to the given percent.
 */
public class WaveLoadingView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int progress;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(0xFF1E88E5);
        fillPaint.setColor(0x991E88E5);
    }

    /** Sets the level, 0 to 100; values outside are held at the ends. */
    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawRect(0, cy + r - 2 * r * progress / 100f, getWidth(), getHeight(), fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, ringPaint);
    }
}
