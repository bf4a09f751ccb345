/*
 * Builds the discovery tab: a title bar whose left text shows a city, an auto-playing image
 * banner, and a list of latest news. Loading runs as a chain of EventBus events handled on the
 * main thread. show() starts a news request and asks for location permission; a successful news
 * event refreshes the list and then requests banners; a successful banner event fills the banner.
 * Once permission is granted, MainActivity starts the location request, and the location event
 * writes the city into the title bar. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so it receives events only between those two calls.
 */
package com.fentalia.app.honyar.ui.main;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LatestNewsListAdapter;
import com.fentalia.app.honyar.adapter.util.DividerItemDecoration;
import com.fentalia.app.honyar.adapter.util.FullyLinearLayoutManager;
import com.fentalia.app.honyar.api.other.ApiGetBanner;
import com.fentalia.app.honyar.api.other.ApiGetNews;
import com.fentalia.app.honyar.api.other.ApiLocation;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.bean.InfoBean;
import com.fentalia.app.honyar.ui.discovery.InfoActivity;
import com.fentalia.app.honyar.ui.discovery.MapBranchesActivity;
import com.fentalia.app.honyar.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseFragment {

    /**
     * Request code passed to requiresPermission; MainActivity.doPermissionOperation matches on it
     * to start the location request.
     */
    public final static int PERMISSION_LOCATION = 1000;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_left)
    TextView textBarLeft;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    LatestNewsListAdapter latestNewsAdapter;
    /**
     * Set only by a successful banner event and null until then, which both show() and the banner
     * click listener test for.
     */
    private List<InfoBean> bannerList;
    private List<InfoBean> newsList;

    @Override
    public int setView() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initView() {

        textBarTitle.setText(R.string.fragment_discovery_title);
        textBarLeft.setVisibility(View.VISIBLE);
        textBarLeft.setText("杭州");

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Four seconds pass between automatic slides.
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener reads entry position - 1, treating banner positions as counting
                // from 1, so position 1 opens bannerList entry 0. The size check skips the jump
                // when the list is missing or has no such entry.
                if(bannerList != null && bannerList.size() > position - 1 ){
                    mActivity.gotoActivity(InfoActivity.class, (Serializable) bannerList.get(position - 1));
                }
            }
        });

        // Two hard-coded entries fill the list until a successful news event replaces them through
        // refreshData.
        List<InfoBean> newsList = new ArrayList<>();
        newsList.add(new InfoBean("李明当选中国照明电器协会副理事长", "年销售额达到5600亿元，通过坚守、创新、融合、裂变。"));
        newsList.add(new InfoBean("鸿雁成为普天首家通过新三标的企业", "鸿雁电器通过新标“三体系”认证，普天首家通过新三标体系的企业"));

        latestNewsAdapter = new LatestNewsListAdapter(mActivity, newsList);
        recycleView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL_LIST));
        recycleView.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recycleView.setAdapter(latestNewsAdapter);
        recycleView.setFocusable(false);

    }

    @Override
    protected void show() {
        super.show();
        // Loading repeats whenever the banner list is still empty or the news list has no items,
        // so a failed request is tried again the next time the fragment is shown. Once both hold
        // data, showing the fragment makes no requests.
        if (bannerList == null || bannerList.size() == 0 || latestNewsAdapter == null || latestNewsAdapter.getItemCount() == 0) {
            ApiGetNews.call();

            String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            mActivity.requiresPermission(permission, "需要定位权限", PERMISSION_LOCATION);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.layout_diy)
    public void onClickLayoutDiy(View view) {
        mActivity.showMsg("正在建设中");
    }

    @OnClick(R.id.layout_show)
    public void onClickLayoutShow(View view) {
        mActivity.showMsg("正在建设中");
    }

    @OnClick(R.id.layout_branches)
    public void onClickLayoutBranches(View view) {
        mActivity.gotoActivity(MapBranchesActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetNews.GetNewsEvent event) {
        if (event.isEventSuccess()) {

            latestNewsAdapter.refreshData(event.infoList);
            // Banners are requested only after news arrives, so a failed news request also leaves
            // the banner empty.
            ApiGetBanner.call();

        } else {
            mActivity.showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetBanner.GetBannerEvent event) {
        if (event.isEventSuccess()) {
            // The list is kept so that a banner click can map its position back to an item.
            bannerList = event.infoList;
            List<String> imgList = new ArrayList<>();
            for (InfoBean item : bannerList) {
                imgList.add(item.getImgUrl());
            }

            banner.setImages(imgList);
            banner.start();
        } else {
            mActivity.showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiLocation.LocationEvent event) {
        textBarLeft.setText(event.location.getCity());
    }
}
