/*
 * Lets the user pick a day on a month calendar and returns it to the caller as a result. The title
 * bar and view fields are filled by the binding class before initView runs. The arrow buttons page
 * the calendar by month and refresh the year/month label. A tapped day is stored in the calendar;
 * if the calendar then reports isTimeout(), the activity returns year, month and day as extras
 * with RESULT_OK and closes.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.view.CalendarView;

import java.util.Date;

public class CalendarActivity extends BaseActivity {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.calendar_text)
    TextView textCalendar;


    @Override
    protected int setView() {
        return R.layout.activity_media_calendar;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.media_calendar_select_time);
        imgBarLeft.setVisibility(View.VISIBLE);
        setCalendarText();
        // The date is stored before isTimeout() is checked, so the check and the getters below use
        // the tapped day; when the check is false the screen stays open.
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date date) {
                calendar.setDate(date);
                if (calendar.isTimeout()) {
                    Intent intent = new Intent();
                    // MediaAlarmMessageActivity reads these three extras as strings and subtracts
                    // one from "month", so the month sent here is 1-based.
                    intent.putExtra("year", calendar.getCurYear());
                    intent.putExtra("month", calendar.getCurMonth());
                    intent.putExtra("day", calendar.getCurDate());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @OnClick(R.id.calendar_left)
    public void onClickCalendarLeft(View view) {
        calendar.clickLeftMonth();
        setCalendarText();
    }

    @OnClick(R.id.calendar_right)
    public void onClickCalendarRight(View view) {
        calendar.clickRightMonth();
        setCalendarText();
    }

    /**
     * The label is rebuilt from the calendar's current year and month after each page change, so
     * it must be called after clickLeftMonth or clickRightMonth.
     */
    private void setCalendarText() {
        textCalendar.setText(calendar.getCurYear() + "年 " + calendar.getCurMonth() + "月 ");
    }
}
