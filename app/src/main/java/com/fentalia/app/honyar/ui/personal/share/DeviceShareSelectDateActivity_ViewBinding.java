/*
 * Connects DeviceShareSelectDateActivity to its layout. The constructor finds each view in source
 * by ID, casts it to the field's type and stores it on target. It also sends clicks on the back
 * arrow to onClickLeft and clicks on the right bar text to onClickRight. unbind undoes this by
 * clearing the fields and listeners, and it can run only once per binding.
 */
package com.fentalia.app.honyar.ui.personal.share;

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

public class DeviceShareSelectDateActivity_ViewBinding<T extends DeviceShareSelectDateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target field has been set to null.
   */
  private View imgBarLeftClickView;

  private View textBarRightClickView;

  @UiThread
  public DeviceShareSelectDateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the ID is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftClickView = view;
    // The debouncing listener drops quick repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_bar_right, "field 'textBarRight' and method 'onClickRight'");
    target.textBarRight = Utils.castView(view, R.id.text_bar_right, "field 'textBarRight'", TextView.class);
    textBarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.wheelYearStart = Utils.findRequiredViewAsType(source, R.id.wheel_year_start, "field 'wheelYearStart'", WheelView.class);
    target.wheelMonthStart = Utils.findRequiredViewAsType(source, R.id.wheel_month_start, "field 'wheelMonthStart'", WheelView.class);
    target.wheelDayStart = Utils.findRequiredViewAsType(source, R.id.wheel_day_start, "field 'wheelDayStart'", WheelView.class);
    target.wheelYearEnd = Utils.findRequiredViewAsType(source, R.id.wheel_year_end, "field 'wheelYearEnd'", WheelView.class);
    target.wheelMonthEnd = Utils.findRequiredViewAsType(source, R.id.wheel_month_end, "field 'wheelMonthEnd'", WheelView.class);
    target.wheelDayEnd = Utils.findRequiredViewAsType(source, R.id.wheel_day_end, "field 'wheelDayEnd'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a second call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.wheelYearStart = null;
    target.wheelMonthStart = null;
    target.wheelDayStart = null;
    target.wheelYearEnd = null;
    target.wheelMonthEnd = null;
    target.wheelDayEnd = null;

    // Removing the listeners stops these views from calling into the activity after it has been
    // unbound.
    imgBarLeftClickView.setOnClickListener(null);
    imgBarLeftClickView = null;
    textBarRightClickView.setOnClickListener(null);
    textBarRightClickView = null;

    this.target = null;
  }
}
