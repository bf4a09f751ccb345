/*
 * onDraw paints a full grey track and then a coloured arc from the stored progress, colour and
 * stroke width. Each setter changes one field and calls invalidate, so the ring redraws on the
 * next frame.
 */
package com.ixralin.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100), over a grey track.
 */
public class CircleProgressBar2 extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private int color = Color.BLUE;
	private float strokeWidth = 10;

	public CircleProgressBar2(Context context) {
		super(context);
	}

	public CircleProgressBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// The clamp keeps the sweep within 0 to 360 degrees, e.g. 150 draws a full ring and -5
		// draws none.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public void setProgressStrokeWidth(float width) {
		this.strokeWidth = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = strokeWidth / 2;
		// The stroke is centred on the path, so insetting by half of it keeps the ring from being
		// clipped at the view's edges, e.g. width 10 in a 100px view gives an oval from 5 to 95.
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(color);
		// Angle 0 is at three o'clock, so -90 starts the arc at the top. Each percent is 3.6
		// degrees, e.g. 25 sweeps 90 degrees and ends at three o'clock.
		canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
	}
}
