/*
 * Shows a fixed list of result titles in a vertical RecyclerView under the result title. initView
 * builds eighteen InfoBean entries in memory and hands them to SearchResultListAdapter. The
 * entries are four groups that repeat the same four titles, plus one group with only two of them.
 * Nothing here loads data or reacts to input.
 */
package com.fentalia.app.honyar.ui.service;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.SearchResultListAdapter;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListActivity extends BaseActivity {
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private SearchResultListAdapter adapter;

    @Override
    protected int setView() {
        return R.layout.activity_search_result_list;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.emp_result_title);

        // Every entry passes an empty string as its second constructor argument.
        List<InfoBean> list = new ArrayList<>();
        list.add(new InfoBean("鸿雁路由器如何配置PPPOE上网", ""));
        list.add(new InfoBean("鸿雁路由器怎么配网", ""));
        list.add(new InfoBean("鸿雁摄像头解决声音问题", ""));
        list.add(new InfoBean("鸿雁摄像头如何调整云台旋转角度", ""));

        list.add(new InfoBean("鸿雁路由器如何配置PPPOE上网", ""));
        list.add(new InfoBean("鸿雁路由器怎么配网", ""));
        list.add(new InfoBean("鸿雁摄像头解决声音问题", ""));
        list.add(new InfoBean("鸿雁摄像头如何调整云台旋转角度", ""));

        list.add(new InfoBean("鸿雁路由器如何配置PPPOE上网", ""));
        list.add(new InfoBean("鸿雁路由器怎么配网", ""));
        list.add(new InfoBean("鸿雁摄像头解决声音问题", ""));
        list.add(new InfoBean("鸿雁摄像头如何调整云台旋转角度", ""));

        // This group adds only the last two of the four titles, which makes the total 4+4+4+2+4 =
        // 18.
        list.add(new InfoBean("鸿雁摄像头解决声音问题", ""));
        list.add(new InfoBean("鸿雁摄像头如何调整云台旋转角度", ""));

        list.add(new InfoBean("鸿雁路由器如何配置PPPOE上网", ""));
        list.add(new InfoBean("鸿雁路由器怎么配网", ""));
        list.add(new InfoBean("鸿雁摄像头解决声音问题", ""));
        list.add(new InfoBean("鸿雁摄像头如何调整云台旋转角度", ""));

        adapter = new SearchResultListAdapter(this, list);
        // Without a LayoutManager the RecyclerView lays out no items, so it is set along with the
        // adapter.
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }
}
