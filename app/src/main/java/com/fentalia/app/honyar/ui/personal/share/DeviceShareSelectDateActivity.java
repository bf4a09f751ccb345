/*
 * Lets the user pick a start date and an end date on two sets of year, month and day wheels, and
 * returns both to the calling activity as "yyyy-MM-dd" strings. initView moves the today field one
 * month ahead and then builds both sets, so the earliest date offered is one month from now. Each
 * set keeps its own Calendar, which two listeners capture and share. A year change rebuilds the
 * month and day ranges, and a month change rebuilds the day range. onClickRight reads the visible
 * labels, rejects a start after the end, and finishes with RESULT_OK.
 */
package com.fentalia.app.honyar.ui.personal.share;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.widget.wheel.OnWheelChangedListener;
import com.fentalia.app.widget.wheel.adapters.NumericWheelAdapter;
import com.fentalia.app.widget.wheel.adapters.WheelView;

import java.util.Calendar;

public class DeviceShareSelectDateActivity extends BaseActivity {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;

    @BindView(R.id.wheel_year_start)
    WheelView wheelYearStart;
    @BindView(R.id.wheel_month_start)
    WheelView wheelMonthStart;
    @BindView(R.id.wheel_day_start)
    WheelView wheelDayStart;

    @BindView(R.id.wheel_year_end)
    WheelView wheelYearEnd;
    @BindView(R.id.wheel_month_end)
    WheelView wheelMonthEnd;
    @BindView(R.id.wheel_day_end)
    WheelView wheelDayEnd;

    /**
     * Reference date for the wheel listeners once initView has moved it one month forward. Its
     * year plus the year wheel index gives the chosen year, and its month and day are the lower
     * bounds while the first year is selected.
     */
    private Calendar today = Calendar.getInstance();


    @Override
    protected void initView() {
        // This shift must happen before the wheels are built, because their listeners read today.
        // It matches the shift each wheel Calendar applies, so today's year equals the first year
        // label. Calendar clamps the day, so 31 January becomes the last day of February.
        today.add(Calendar.MONTH,1);
        super.initView();
        textBarTitle.setText(R.string.device_share_select_data_title);
        imgBarLeft.setVisibility(View.VISIBLE);
        textBarRight.setText(R.string.device_share_select_data_complete);
        textBarRight.setTextColor(Color.rgb(19,186,138));

        initWheelStart();
        initWheelEnd();
        
    }


    @OnClick(R.id.img_bar_left)
    public void onClickLeft(){
        finish();
    }
    @OnClick(R.id.text_bar_right)
    public void onClickRight(){


        // Each value is the formatted label of the selected item, so months and days are two
        // digits and each adapter's starting value is already included, which a raw getCurrentItem
        // index would not give.
        String year_st = (String) ((NumericWheelAdapter)wheelYearStart.getViewAdapter()).getItemText(wheelYearStart.getCurrentItem());
        String month_st = (String) ((NumericWheelAdapter)wheelMonthStart.getViewAdapter()).getItemText(wheelMonthStart.getCurrentItem());
        String day_st = (String) ((NumericWheelAdapter)wheelDayStart.getViewAdapter()).getItemText(wheelDayStart.getCurrentItem());

        String year_end = (String) ((NumericWheelAdapter)wheelYearEnd.getViewAdapter()).getItemText(wheelYearEnd.getCurrentItem());
        String month_end = (String) ((NumericWheelAdapter)wheelMonthEnd.getViewAdapter()).getItemText(wheelMonthEnd.getCurrentItem());
        String day_end = (String) ((NumericWheelAdapter)wheelDayEnd.getViewAdapter()).getItemText(wheelDayEnd.getCurrentItem());

        // With zero-padded months and days and four-digit years, string order equals date order:
        // "2026-03-09" sorts before "2026-11-01" because '0' < '1' at the month position.
        String start_time = year_st+"-"+month_st+"-"+day_st;
        String end_time = year_end+"-"+month_end+"-"+day_end;

        // Equal dates pass, so a one-day range is allowed; only a start later than the end is
        // rejected, and the screen stays open.
        if (start_time.compareTo(end_time) > 0){
            showMsg("起始时间不能大于结束时间");
            return;
        }

        // The caller gets both strings under the keys start_time and end_time in its activity
        // result.
        Intent intent = new Intent();
        intent.putExtra("start_time",start_time);
        intent.putExtra("end_time",end_time);
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * Builds the start wheels from the month-ahead date and adds listeners that keep the month and
     * day ranges valid. Example: opened on 15 December 2025, the Calendar becomes 15 January 2026,
     * so the years run 2026 to 2126, the months 01 to 12 and the days 15 to 31.
     */
    private void initWheelStart(){

        // Shared with both listeners below and changed by them, so its year and month follow the
        // current selection.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH,1);
        // The year range has 101 items, and index 0 is the shifted year; the listeners rely on
        // this to turn an index back into a year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR)+100, "%d");
        wheelYearStart.setViewAdapter(numericWheelAdapter1);
        wheelYearStart.setCyclic(false);
        wheelYearStart.setIsDrawLine(false);
        wheelYearStart.setCurrentItem(0);

        // Months are shown from 1 while Calendar.MONTH counts from 0, hence the +1.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, calendar.get(Calendar.MONTH) + 1, 12, "%02d");
        wheelMonthStart.setViewAdapter(numericWheelAdapter2);
        wheelMonthStart.setCyclic(false);
        wheelMonthStart.setIsDrawLine(false);
        wheelMonthStart.setCurrentItem(0);

        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, calendar.get(Calendar.DATE) , calendar.getActualMaximum(Calendar.DATE), "%02d");
        wheelDayStart.setViewAdapter(numericWheelAdapter3);
        wheelDayStart.setCyclic(false);
        wheelDayStart.setIsDrawLine(false);
        wheelDayStart.setCurrentItem(0);

        OnWheelChangedListener changedListener1 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel1, int oldValue, int newValue) {

                // Index plus today's year gives back the label value, because the year adapter
                // starts at that same year.
                int year = today.get(Calendar.YEAR)+wheelYearStart.getCurrentItem();
                    calendar.set(Calendar.YEAR, year);
                // Index 0 is the first allowed year, so its months and days start from the shifted
                // today; any later year opens at 1 January.
                if (wheelYearStart.getCurrentItem() == 0){
                    calendar.set(Calendar.MONTH,today.get(Calendar.MONTH));
                    calendar.set(Calendar.DATE,today.get(Calendar.DAY_OF_MONTH));
                    // Both selections go back to item 0, so the wheels land on the earliest date
                    // of the new ranges.
                    wheelDayStart.setCurrentItem(0,true);
                    wheelMonthStart.setCurrentItem(0,true);
                    wheelDayStart.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, calendar.get(Calendar.DATE), calendar.getActualMaximum(Calendar.DATE), "%02d"));
                    wheelMonthStart.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, calendar.get(Calendar.MONTH) + 1, 12, "%02d"));
                }else {
                    calendar.set(Calendar.MONTH,0);
                    calendar.set(Calendar.DATE,1);
                    wheelDayStart.setCurrentItem(0,true);
                    wheelMonthStart.setCurrentItem(0,true);
                    wheelMonthStart.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, 1, 12, "%02d"));
                    // The day count is taken for January of the chosen year, because the month and
                    // date were set to 1 January just above.
                    wheelDayStart.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, 1, calendar.getActualMaximum(Calendar.DATE), "%02d"));
                }

            }
        };
        wheelYearStart.addChangingListener(changedListener1);

        OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                String month = (String) ((NumericWheelAdapter)wheelMonthStart.getViewAdapter()).getItemText(wheelMonthStart.getCurrentItem());
                int mon = Integer.valueOf(month);
                // The day is set to 1 before the month changes. Otherwise a calendar holding day
                // 31 and moved to a shorter month would roll into the next month, and
                // getActualMaximum would measure the wrong one.
                calendar.set(Calendar.DATE,1);
                calendar.set(Calendar.MONTH,mon-1);
                // In the first year the first listed month keeps the shifted date as its lowest day. Other
                // months start at day 1. getActualMaximum follows the month and year just set, so
                // February 2028 gives 29.
                if (wheelMonthStart.getCurrentItem() == 0){
                    wheelDayStart.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, wheelYearStart.getCurrentItem() == 0 ? today.get(Calendar.DAY_OF_MONTH) : 1, calendar.getActualMaximum(Calendar.DATE), "%02d"));
                    wheelDayStart.setCurrentItem(0,true);
                }else {
                    wheelDayStart.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, 1, calendar.getActualMaximum(Calendar.DATE), "%02d"));
                    wheelDayStart.setCurrentItem(0,true);
                }

            }
        };
        wheelMonthStart.addChangingListener(changedListener2);
    }


    /**
     * Uses the same scheme as initWheelStart with its own Calendar, so the end wheels move
     * independently of the start wheels; only onClickRight checks the order of start and end. The
     * year labels use "%02d", which prints four-digit years the same as "%d".
     */
    private void initWheelEnd(){

        final Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.MONTH,1);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.YEAR)+100, "%02d");
        wheelYearEnd.setViewAdapter(numericWheelAdapter1);
        wheelYearEnd.setCyclic(false);
        wheelYearEnd.setIsDrawLine(false);
        wheelYearEnd.setCurrentItem(0);

        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, calendarEnd.get(Calendar.MONTH) + 1, 12, "%02d");
        wheelMonthEnd.setViewAdapter(numericWheelAdapter2);
        wheelMonthEnd.setCyclic(false);
        wheelMonthEnd.setIsDrawLine(false);
        wheelMonthEnd.setCurrentItem(0);

        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, calendarEnd.get(Calendar.DATE) , calendarEnd.getActualMaximum(Calendar.DATE), "%02d");
        wheelDayEnd.setViewAdapter(numericWheelAdapter3);
        wheelDayEnd.setCyclic(false);
        wheelDayEnd.setIsDrawLine(false);
        wheelDayEnd.setCurrentItem(0);

        OnWheelChangedListener changedListener1 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel1, int oldValue, int newValue) {

                int year = today.get(Calendar.YEAR)+wheelYearEnd.getCurrentItem();
                    calendarEnd.set(Calendar.YEAR, year);
                if (wheelYearEnd.getCurrentItem() == 0){
                    calendarEnd.set(Calendar.MONTH,today.get(Calendar.MONTH));
                    calendarEnd.set(Calendar.DATE,today.get(Calendar.DAY_OF_MONTH));
                    wheelDayEnd.setCurrentItem(0,true);
                    wheelMonthEnd.setCurrentItem(0,true);
                    wheelDayEnd.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, calendarEnd.get(Calendar.DATE), calendarEnd.getActualMaximum(Calendar.DATE), "%02d"));
                    wheelMonthEnd.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, calendarEnd.get(Calendar.MONTH) + 1, 12, "%02d"));
                }else {
                    calendarEnd.set(Calendar.MONTH,0);
                    calendarEnd.set(Calendar.DATE,1);
                    wheelDayEnd.setCurrentItem(0,true);
                    wheelMonthEnd.setCurrentItem(0,true);
                    wheelMonthEnd.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, 1, 12, "%02d"));
                    wheelDayEnd.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, 1, calendarEnd.getActualMaximum(Calendar.DATE), "%02d"));
                }

            }
        };
        wheelYearEnd.addChangingListener(changedListener1);

        OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                String month = (String) ((NumericWheelAdapter)wheelMonthEnd.getViewAdapter()).getItemText(wheelMonthEnd.getCurrentItem());
                int mon = Integer.valueOf(month);
                calendarEnd.set(Calendar.DATE,1);
                calendarEnd.set(Calendar.MONTH,mon-1);
                if (wheelMonthEnd.getCurrentItem() == 0){
                    // Same lower bound as the start day wheel: today's day applies only to the
                    // first month of the first year.
                    wheelDayEnd.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, wheelYearEnd.getCurrentItem() == 0 ? today.get(Calendar.DAY_OF_MONTH) : 1, calendarEnd.getActualMaximum(Calendar.DATE), "%02d"));
                    wheelDayEnd.setCurrentItem(0,true);
                }else {
                    wheelDayEnd.setViewAdapter(new NumericWheelAdapter(DeviceShareSelectDateActivity.this, 1, calendarEnd.getActualMaximum(Calendar.DATE), "%02d"));
                    wheelDayEnd.setCurrentItem(0,true);
                }

            }
        };
        wheelMonthEnd.addChangingListener(changedListener2);
    }


    @Override
    protected int setView() {
        // This layout must contain every view ID bound in the view binding, or the binding throws
        // when the activity starts.
        return R.layout.activity_device_share_select_date;
    }
}
