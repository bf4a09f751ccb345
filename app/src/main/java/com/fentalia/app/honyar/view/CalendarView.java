/*
 * Draws one month as a seven-column grid: the top row holds the weekday names from Sunday, and the
 * rows below hold the days, shifted right by the weekday of the first. Two calendars carry the
 * state. month is kept on day 1 and moved by clickLeftMonth and clickRightMonth; it decides what
 * is drawn and how a tap maps to a day. chosen is set only by setDate and decides which day is
 * circled. A tap does not change chosen: onTouchEvent passes the tapped date to the listener,
 * which can call setDate to move the mark.
 */
package com.fentalia.app.honyar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentalia.app.honyar.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A month of days in a grid (weeks from Sunday). A tap on a day tells the OnItemClickListener; the
 * chosen day is marked. getCurYear/Month/Date give the shown month and chosen day as text (month
 * from 1).
 */
public class CalendarView extends View {

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The shown month (its first day) and the chosen day. */
    private final Calendar month = Calendar.getInstance();
    private final Calendar chosen = Calendar.getInstance();
    private OnItemClickListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // month must stay on day 1, because onDraw and onTouchEvent read its DAY_OF_WEEK as the
        // weekday of the first.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Chooses date and shows its month. */
    public void setDate(Date date) {
        chosen.setTime(date);
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    /** True when the chosen day has begun (it is not in the future). */
    public boolean isTimeout() {
        Calendar startOfDay = (Calendar) chosen.clone();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        // The hour, minutes and seconds are cleared, so a day chosen as today gives true and
        // tomorrow gives false.
        return !startOfDay.getTime().after(new Date());
    }

    public String getCurYear() {
        return String.valueOf(month.get(Calendar.YEAR));
    }

    public String getCurMonth() {
        // Calendar.MONTH counts from 0, so January gives "1".
        return String.valueOf(month.get(Calendar.MONTH) + 1);
    }

    public String getCurDate() {
        return String.valueOf(chosen.get(Calendar.DAY_OF_MONTH));
    }

    public void clickLeftMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    public void clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        // There are seven rows: one for the weekday names and six for weeks. A 31-day month
        // starting on a Saturday ends in cell 36, which is row 6.
        return getHeight() / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellWidth();
        float h = cellHeight();
        paint.setTextSize(h * 0.4f);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], w * i + w / 2, h * 0.65f, paint);
        }
        // DAY_OF_WEEK is 1 for Sunday, so offset is the number of empty cells before day 1. A
        // month starting on Wednesday gives 3, which puts day 1 in column 3 and day 5 at the start
        // of the next row.
        int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean chosenMonth = chosen.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && chosen.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = w * (cell % 7) + w / 2;
            float cy = h * (cell / 7 + 1) + h / 2;
            if (chosenMonth && day == chosen.get(Calendar.DAY_OF_MONTH)) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                canvas.drawCircle(cx, cy, Math.min(w, h) * 0.4f, paint);
                // White text is drawn on the accent circle.
                paint.setColor(0xFFFFFFFF);
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.text_primary));
            }
            canvas.drawText(String.valueOf(day), cx, cy + h * 0.15f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / cellHeight()) - 1;
            int column = (int) (event.getX() / cellWidth());
            // This is the inverse of onDraw's layout. With 100-pixel cells and offset 3, a tap at
            // (350, 150) gives row 0, column 3 and day 1. Taps on the header row or on blank cells
            // fall outside 1 to the month's length and are dropped.
            int day = row * 7 + column - (month.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            if (row >= 0 && day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH) && listener != null) {
                Calendar tapped = (Calendar) month.clone();
                tapped.set(Calendar.DAY_OF_MONTH, day);
                listener.OnItemClick(tapped.getTime());
            }
        }
        // Returning true for every event keeps the ACTION_UP of the gesture coming to this view.
        return true;
    }
}
