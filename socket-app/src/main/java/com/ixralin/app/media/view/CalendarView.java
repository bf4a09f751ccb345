package com.ixralin.app.media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A month of days in a grid (a row of week days, then six weeks from Sunday) with the chosen day
 * marked; a tap on a day of the month hands that day to the listener. Days after today are grey.
 */
public class CalendarView extends View {

	public interface OnItemClickListener {
		void OnItemClick(Date date);
	}

	private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
	private final Calendar chosen = Calendar.getInstance();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnItemClickListener listener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void setDate(Date date) {
		chosen.setTime(date);
		invalidate();
	}

	public void clickLeftMonth() {
		chosen.add(Calendar.MONTH, -1);
		invalidate();
	}

	public void clickRightMonth() {
		chosen.add(Calendar.MONTH, 1);
		invalidate();
	}

	public String getCurYear() {
		return String.valueOf(chosen.get(Calendar.YEAR));
	}

	public String getCurMonth() {
		return String.valueOf(chosen.get(Calendar.MONTH) + 1);
	}

	public String getCurDate() {
		return String.valueOf(chosen.get(Calendar.DATE));
	}

	/** Whether the chosen day has come (today or earlier), so it can hold recordings. */
	public boolean isTimeout() {
		return !chosen.getTime().after(Calendar.getInstance().getTime());
	}

	/** The day in the grid's cell (column, week), starting from the Sunday before the 1st. */
	private Calendar day(int column, int week) {
		Calendar day = (Calendar) chosen.clone();
		day.set(Calendar.DATE, 1);
		day.add(Calendar.DATE, week * 7 + column - (day.get(Calendar.DAY_OF_WEEK) - 1));
		return day;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / 7f;
		float h = getHeight() / 7f;
		paint.setTextSize(h / 3);
		Calendar today = Calendar.getInstance();
		for (int column = 0; column < 7; column++) {
			paint.setColor(Color.DKGRAY);
			canvas.drawText(WEEK[column], (column + 0.5f) * w, h * 0.6f, paint);
			for (int week = 0; week < 6; week++) {
				Calendar day = day(column, week);
				if (day.get(Calendar.MONTH) != chosen.get(Calendar.MONTH)) {
					continue;
				}
				float x = (column + 0.5f) * w;
				float y = (week + 1.5f) * h;
				if (day.get(Calendar.DATE) == chosen.get(Calendar.DATE)) {
					paint.setColor(Color.rgb(0x4D, 0x94, 0xCB));
					canvas.drawCircle(x, y, Math.min(w, h) * 0.4f, paint);
				}
				paint.setColor(day.after(today) ? Color.LTGRAY : Color.BLACK);
				canvas.drawText(String.valueOf(day.get(Calendar.DATE)), x, y + h / 8, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0 && getHeight() > 0) {
			int column = (int) (event.getX() * 7 / getWidth());
			int week = (int) (event.getY() * 7 / getHeight()) - 1;
			Calendar day = day(Math.min(column, 6), Math.min(week, 5));
			if (week >= 0 && day.get(Calendar.MONTH) == chosen.get(Calendar.MONTH)) {
				listener.OnItemClick(day.getTime());
			}
		}
		return true;
	}
}
