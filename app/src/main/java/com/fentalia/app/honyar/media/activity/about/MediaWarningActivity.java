/*
 * Shows the device's warning records for one chosen day, loaded in pages as the list is scrolled
 * and reloaded on pull-to-refresh. The day can be moved back or forward, or picked from
 * CalendarActivity; each change clears the list and queries again through setTitleTimeAndQuery().
 * Queries go out through ApiGetWarningList, and results come back as events in onMessageEvent.
 * pendingQueries and staleReplies count replies in flight, so that pages from before a clear are
 * not added to the new list. A successful delete event reloads the day from its first page.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiDeleteWarning;
import com.fentalia.app.honyar.api.media.ApiGetWarningList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaWarningListBinding;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.adapter.MediaWarningAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 报警列表
 */
public class MediaWarningActivity extends BaseActivity {

    private ActivityMediaWarningListBinding binding;
    private MediaWarningAdapter adapter;
    private Calendar currentCalendar;

    /**
     * Request code that ties the CalendarActivity result to this screen in onActivityResult().
     */
    private final int REQUEST_CODE = 1;

    /**
     * Number of warning queries sent whose result event has not arrived yet.
     */
    private int pendingQueries = 0;
    /**
     * Number of those pending results that belong to a list which has since been cleared.
     */
    private int staleReplies = 0;

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.media_warning_title));
        bar.setVisibleLeftImg(true);

        binding = (ActivityMediaWarningListBinding) viewDataBinding;
        binding.setBar(bar);

        currentCalendar = Calendar.getInstance();

        adapter = new MediaWarningAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryWarnList();
            }
        });
        adapter.setEmptyView(R.layout.item_empty_warning_list, binding.swipeLayout);

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setNewData(new ArrayList<>());
                // Every query already in flight now belongs to the discarded list, so all of their
                // replies are marked to be dropped.
                staleReplies = pendingQueries;
                queryWarnList();
            }
        });
        binding.swipeLayout.setRefreshing(true);
        // The first load runs for today's date, since currentCalendar was just created from the
        // current time.
        setTitleTimeAndQuery();
    }

    /**
     * 前一天
     */
    public void onClickDayBefore(View view) {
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
     * 转到日历界面
     */
    public void onClickCalendarText(View view) {
        gotoActivityForResult(CalendarActivity.class, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            currentCalendar.set(Calendar.YEAR, Integer.parseInt(data.getStringExtra("year")));
            // The picked month arrives as 1 to 12, while Calendar.MONTH counts from 0, hence the
            // minus one.
            currentCalendar.set(Calendar.MONTH, Integer.parseInt(data.getStringExtra("month")) - 1);
            currentCalendar.set(Calendar.DATE, Integer.parseInt(data.getStringExtra("day")));
            setTitleTimeAndQuery();
        }
    }

    /**
     * 设置日期标题和查询数据
     */
    private void setTitleTimeAndQuery() {
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        binding.textCalendar.setText(String.format(getString(R.string.media_calendar_text), year, month, day));

        // On today's date the next-day arrow is hidden, so the user cannot step into the future
        // with it.
        if (Calendar.getInstance().get(Calendar.YEAR) == year && Calendar.getInstance().get(Calendar.MONTH) + 1 == month && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day) {
            binding.calendarRight.setVisibility(View.GONE);
        } else {
            binding.calendarRight.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(new ArrayList<>());
        // Same stale marking as on refresh. For example, with two queries pending, staleReplies
        // becomes 2, the query below makes pendingQueries 3, the first two replies are dropped and
        // the third is shown. This counting assumes replies arrive in the order their queries were
        // sent.
        staleReplies = pendingQueries;
        binding.swipeLayout.setRefreshing(true);
        queryWarnList();
    }

    /**
     * 查询数据
     */
    private void queryWarnList() {
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        // The day spans from 00:00:00 to 23:59:59 of the selected date, in the format of the API
        // string resource.
        String startTime = String.format(getString(R.string.media_calendar_text_api), year, month, day) + " 00:00:00";
        String endTime = String.format(getString(R.string.media_calendar_text_api), year, month, day) + " 23:59:59";
        pendingQueries++;
        // The range starts just after the rows already loaded. With 0 rows it is 1 to 21, and
        // after 20 rows it is 21 to 41.
        ApiGetWarningList.call(MediaMainActivity.appliance.devSerial, startTime, endTime, adapter.getData().size() + 1, adapter.getData().size() + 21);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetWarningList.GetWarningListEvent event) {
        if (pendingQueries > 0) {
            // The guard keeps the count from going below zero if a reply arrives that this screen
            // did not count.
            pendingQueries--;
        }
        // A result for a list that has been cleared since its query was sent is dropped.
        if (staleReplies > 0) {
            staleReplies--;
            return;
        }
        binding.swipeLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        if (event.isEventSuccess()) {
            // An empty page marks the end of the data so load-more stops, and adding the empty
            // list below changes nothing.
            if (event.recordList.size() <= 0) {
                adapter.loadMoreEnd();
            }
            adapter.addData(event.recordList);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDeleteWarning.DeleteWarningEvent event) {
        if (event.isEventSuccess()) {
            // After a delete, the same day is reloaded from its first page, so the list reflects
            // the removal.
            setTitleTimeAndQuery();
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_warning_list;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
