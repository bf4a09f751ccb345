/*
 * Shows the alarm messages of one day for the device held in MediaMainActivity.appliance, newest
 * day first being today. currentCalendar holds the chosen day; the day-before and day-after
 * buttons, the calendar picker and a successful delete all change or reuse it and go through
 * setTitleTimeAndQuery, which resets the list and starts a query. Results come back as an event
 * delivered on the main thread. Pages are requested 20 at a time, and nextAlarmId carries the
 * paging position between queries.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiDeleteAlarmMessage;
import com.fentalia.app.honyar.api.media.ApiGetAlarmMessageList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaWarningListBinding;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.adapter.MediaAlarmMessageAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaAlarmMessageActivity extends BaseActivity {

    private ActivityMediaWarningListBinding binding;
    private MediaAlarmMessageAdapter adapter;
    private Calendar currentCalendar;
    /**
     * Tags the calendar request so onActivityResult accepts only its result.
     */
    private final int REQUEST_CODE = 1;
    /**
     * An empty string makes the query start from the first page; each successful response replaces
     * it with the id for the next page.
     */
    private String nextAlarmId = "";

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_warning_list;
    }

    @Override
    protected void initView() {
        super.initView();

        bar.setTitle(getString(R.string.media_alarm_message_title));
        bar.setVisibleLeftImg(true);
        binding = (ActivityMediaWarningListBinding) viewDataBinding;
        binding.setBar(bar);

        currentCalendar = Calendar.getInstance();

        adapter = new MediaAlarmMessageAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling to the end calls queryAlarmList with the stored nextAlarmId, so it appends the
        // next page of the same day.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryAlarmList();
            }
        });
        adapter.setEmptyView(R.layout.item_empty_warning_list, binding.swipeLayout);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh keeps the chosen day and only restarts paging from the first
                // page.
                adapter.setNewData(new ArrayList<>());
                nextAlarmId = "";
                queryAlarmList();
            }
        });
        binding.swipeLayout.setRefreshing(true);

        setTitleTimeAndQuery();
    }


    /**
     * 前一天
     */
    public void onClickDayBefore(View view) {
        // Calendar.add carries across month and year borders, so stepping back from 1 January
        // gives 31 December of the year before.
        currentCalendar.add(Calendar.DAY_OF_YEAR, -1);
        setTitleTimeAndQuery();
    }

    /**
     * 后一天
     */
    public void onClickDayAfter(View view) {
        currentCalendar.add(Calendar.DAY_OF_YEAR, 1);
        setTitleTimeAndQuery();
    }

    /**
     * 选择时间
     */
    public void onClickCalendarText(View view) {
        gotoActivityForResult(CalendarActivity.class, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 选择时间返回
            currentCalendar.set(Calendar.YEAR, Integer.parseInt(data.getStringExtra("year")));
            // Calendar.MONTH is zero-based, so a returned month of "3" is stored as 2.
            currentCalendar.set(Calendar.MONTH, Integer.parseInt(data.getStringExtra("month")) - 1);
            currentCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.getStringExtra("day")));
            setTitleTimeAndQuery();
        }
    }

    /**
     * 根据currentCalendar设置标题时间，和查询
     */
    private void setTitleTimeAndQuery() {
        int yearInt = currentCalendar.get(Calendar.YEAR);
        int monthInt = currentCalendar.get(Calendar.MONTH) + 1;
        int dayInt = currentCalendar.get(Calendar.DAY_OF_MONTH);
        binding.textCalendar.setText(String.format(getString(R.string.media_calendar_text),
                yearInt, monthInt, dayInt));

        // The next-day arrow is hidden while the chosen day equals today's date, so the user
        // cannot step into future days through this button.
        if (Calendar.getInstance().get(Calendar.YEAR) == yearInt
                && Calendar.getInstance().get(Calendar.MONTH) + 1 == monthInt
                && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == dayInt) {
            binding.calendarRight.setVisibility(View.GONE);
        } else {
            binding.calendarRight.setVisibility(View.VISIBLE);
        }

        // Clearing the list and nextAlarmId before querying keeps results from an earlier day from
        // mixing with the new day's pages.
        adapter.setNewData(new ArrayList<>());
        nextAlarmId = "";
        binding.swipeLayout.setRefreshing(true);
        queryAlarmList();
    }

    /**
     * 查询告警消息列表
     */
    private void queryAlarmList() {
        int yearInt = currentCalendar.get(Calendar.YEAR);
        int monthInt = currentCalendar.get(Calendar.MONTH) + 1;
        int dayInt = currentCalendar.get(Calendar.DAY_OF_MONTH);
        // The day is sent as a full range from 00:00:00 to 23:59:59, with the date part laid out
        // by the media_calendar_text_api format.
        String startDate = String
                .format(getString(R.string.media_calendar_text_api), yearInt, monthInt, dayInt)
                + " " + "00:00:00";
        String endDate = String
                .format(getString(R.string.media_calendar_text_api), yearInt, monthInt, dayInt)
                + " " + "23:59:59";

        // 注意，此处使用了首页的那个设备
        ApiGetAlarmMessageList.call(MediaMainActivity.appliance.devSerial, startDate, endDate, 20, nextAlarmId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetAlarmMessageList.ApiGetAlarmMessageEvent event) {
        // Both the refresh spinner and the adapter's load-more state are ended for success and
        // failure alike, so neither stays stuck after an error.
        binding.swipeLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        if (event.isEventSuccess()) {
            // An empty page marks the end of loading, so no further load-more requests are made
            // for this day.
            if (event.recordList.size() <= 0) {
                adapter.loadMoreEnd();
            }
            adapter.addData(event.recordList);
            nextAlarmId = event.nextAlarmId;
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDeleteAlarmMessage.DeleteAlarmMessageEvent event) {
        // After a successful delete the day is reloaded from its first page, so the removed
        // message disappears.
        if (event.isEventSuccess()) {
            setTitleTimeAndQuery();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }
}
