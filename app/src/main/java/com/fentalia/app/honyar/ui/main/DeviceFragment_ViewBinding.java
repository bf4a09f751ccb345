/*
 * Connects DeviceFragment's three view fields to views in the inflated layout. Clicks on the bar
 * image go to onClickBarRight through a DebouncingOnClickListener. unbind reverses each step and
 * may run only once.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View imgBarRightView;

  @UiThread
  public DeviceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onClickBarRight'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBarRight(clickedView);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textBarTitle = null;
    target.imgBarRight = null;
    target.swipeRefreshLayout = null;

    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;

    this.target = null;
  }
}
