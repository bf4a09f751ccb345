/*
 * Shows the service tab: a search row, several entry rows and a list of help questions fetched
 * from the server. initView builds one list shared with the adapter, show requests the help data
 * while that list is still empty, and the result event refills the same list in place. The
 * fragment receives events only between onResume and onPause.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.HotProblemListAdapter;
import com.fentalia.app.honyar.api.other.ApiSearchHelp;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.bean.HelpBean;
import com.fentalia.app.honyar.ui.service.FeedbackActivity;
import com.fentalia.app.honyar.ui.service.SearchQuestActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFragment extends BaseFragment {

  @BindView(R.id.text_bar_title)
  TextView textBarTitle;
  @BindView(R.id.layout_service_search)
  LinearLayout layoutServiceSearch;
  @BindView(R.id.recycle_view)
  RecyclerView recycleView;
  /**
   * Created once in initView and handed to the adapter; later updates must change this object
   * rather than replace it, or the adapter would keep showing the old one.
   */
  private List<HelpBean> list;
  private HotProblemListAdapter hotProblemAdapter;

  @Override
  public int setView() {
    return R.layout.fragment_service;
  }

  @Override
  public void initView() {
    textBarTitle.setText(R.string.main_tab_service);
    list = new ArrayList<>();
    hotProblemAdapter = new HotProblemListAdapter(mActivity, list);
    recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
    recycleView.setAdapter(hotProblemAdapter);
  }

  @Override
  protected void show() {
    super.show();
    // Fetches only while nothing has been loaded, so returning to the tab after a successful load
    // sends no new request, while a failed or empty result leads to another try on the next show.
    if (list == null || list.size() == 0)
      ApiSearchHelp.call();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with the unregister in onPause, so a search result posted while the fragment is
    // paused is not delivered here.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.layout_sale_after)
  public void onClickLayoutSale(View view) {
    // This row and two others only show a placeholder message.
    mActivity.showMsg("正在建设中");
  }

  @OnClick(R.id.layout_feedback)
  public void onClickLayoutFeedBack(View view) {
    mActivity.gotoActivity(FeedbackActivity.class);
  }

  @OnClick(R.id.layout_service_search)
  public void onClickLayoutEmployQuest(View view) {
    mActivity.gotoActivity(SearchQuestActivity.class);
  }

  @OnClick(R.id.layout_common_problem)
  public void onClickLayoutCommonProblem(View view) {
    mActivity.showMsg("正在建设中");
  }

  @OnClick(R.id.layout_help_center)
  public void onClickLayoutHelpCenter(View view) {
    mActivity.showMsg("正在建设中");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ApiSearchHelp.SearchHelpEvent event) {
    if(event.isEventSuccess()){
      // Clearing and then calling addAll keeps the adapter's list reference valid, and
      // notifyDataSetChanged then redraws every row; on failure the previous contents stay.
      list.clear();
      list.addAll(event.getList());
      hotProblemAdapter.notifyDataSetChanged();
    }else{
      mActivity.showMsg(event.getErrorDescribe());
    }
  }
}
