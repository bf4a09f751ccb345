/*
 * Connects the ServiceFragment layout to the fragment. The constructor finds each view by id in
 * the root, fills the fragment's three view fields and sets click listeners that call the
 * fragment's handler methods. Five views get listeners, and this object keeps each of them so
 * unbind can remove the listeners; only the search row is both a field and a click target. unbind
 * clears the fields and listeners once and throws if called again.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; four of these views are not stored in any fragment field, so these are
   * the only references this binding holds to them.
   */
  private View layoutServiceSearchClickView;
  private View saleAfterClickView;
  private View feedbackClickView;
  private View commonProblemClickView;
  private View helpCenterClickView;

  @UiThread
  public ServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.layout_service_search, "field 'layoutServiceSearch' and method 'onClickLayoutEmployQuest'");
    // Fails with an exception unless the search row is a LinearLayout.
    target.layoutServiceSearch = Utils.castView(view, R.id.layout_service_search, "field 'layoutServiceSearch'", LinearLayout.class);
    layoutServiceSearchClickView = view;
    // The debouncing listener ignores a repeated tap until the main thread re-enables clicks, so a
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLayoutEmployQuest(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // Click-only views are looked up but not cast, because no field receives them.
    view = Utils.findRequiredView(source, R.id.layout_sale_after, "method 'onClickLayoutSale'");
    saleAfterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLayoutSale(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClickLayoutFeedBack'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLayoutFeedBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_common_problem, "method 'onClickLayoutCommonProblem'");
    commonProblemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLayoutCommonProblem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help_center, "method 'onClickLayoutHelpCenter'");
    helpCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLayoutHelpCenter(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.textBarTitle = null;
    target.layoutServiceSearch = null;
    target.recycleView = null;

    // Removing the listeners drops each view's reference to the fragment captured by its listener.
    layoutServiceSearchClickView.setOnClickListener(null);
    layoutServiceSearchClickView = null;
    saleAfterClickView.setOnClickListener(null);
    saleAfterClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    commonProblemClickView.setOnClickListener(null);
    commonProblemClickView = null;
    helpCenterClickView.setOnClickListener(null);
    helpCenterClickView = null;

    // Cleared last, which marks this binding as used.
    this.target = null;
  }
}
