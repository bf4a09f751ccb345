/*
 * Connects FeedbackActivity's annotated fields and click handlers to its view tree. The
 * constructor looks up each required view by id and casts it into the target's fields. It also
 * installs debouncing click listeners that forward to onClickBarLeft, onClickBarRight and
 * onClickChooseDevice. The three clicked views are kept here so that unbind can detach their
 * listeners.
 */
package com.fentalia.app.honyar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to reject a second call.
   */
  protected T target;

  private View imgBarLeftView;

  private View textBarRightView;

  private View layoutDeviceView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one it has accepted,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarLeft(p0);
      }
    });
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_bar_right, "field 'textBarRight' and method 'onClickBarRight'");
    target.textBarRight = Utils.castView(view, R.id.text_bar_right, "field 'textBarRight'", TextView.class);
    textBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarRight(p0);
      }
    });
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    target.textTypeChoose = Utils.findRequiredViewAsType(source, R.id.text_type_choose, "field 'textTypeChoose'", TextView.class);
    target.textCurrentImageNum = Utils.findRequiredViewAsType(source, R.id.text_current_image_num, "field 'textCurrentImageNum'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // Bound only as a click target; the activity keeps no field for this layout.
    view = Utils.findRequiredView(source, R.id.layout_device, "method 'onClickChooseDevice'");
    layoutDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.editQuestion = null;
    target.textTypeChoose = null;
    target.textCurrentImageNum = null;
    target.recycleView = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // them.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;
    textBarRightView.setOnClickListener(null);
    textBarRightView = null;
    layoutDeviceView.setOnClickListener(null);
    layoutDeviceView = null;

    this.target = null;
  }
}
