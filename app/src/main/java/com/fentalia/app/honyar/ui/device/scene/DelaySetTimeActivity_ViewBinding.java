/*
 * Looks up each view of DelaySetTimeActivity by id and stores it in the activity's fields. It also
 * attaches debounced click listeners that call onClickLeft and onClickRight. unbind reverses this
 * by clearing the fields and listeners and dropping the target. The constructor must run after the
 * layout is inflated, because the lookups fail on a missing or wrongly typed view. unbind may run
 * only once.
 */
package com.fentalia.app.honyar.ui.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.widget.wheel.adapters.WheelView;

public class DelaySetTimeActivity_ViewBinding<T extends DelaySetTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View imgBarLeftView;

  private View textBarRightView;

  @UiThread
  public DelaySetTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message raised when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_bar_right, "field 'textBarRight' and method 'onClickRight'");
    target.textBarRight = Utils.castView(view, R.id.text_bar_right, "field 'textBarRight'", TextView.class);
    textBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
    target.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.wheelHour = null;
    target.wheelMinute = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;
    textBarRightView.setOnClickListener(null);
    textBarRightView = null;

    this.target = null;
  }
}
