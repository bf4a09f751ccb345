/*
 * Connects an InfraredTestModelActivity to its layout. The constructor finds each required view
 * under the source view and stores it in the target's fields. Clicks on the back image, the
 * control image, cancel and ok are routed to the matching target methods through debouncing
 * listeners. Those four clicked views are also kept here so that unbind can detach their listeners
 * later. unbind clears the target's view fields, removes the listeners and drops the target, and
 * may run only once.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class InfraredTestModelActivity_ViewBinding<T extends InfraredTestModelActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the three fields below serve
   * the same purpose for their views.
   */
  private View imgBarLeftClick;

  private View btnControlClick;

  private View btnCancelClick;

  private View btnOkClick;

  @UiThread
  public InfraredTestModelActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // If no view with this id exists, the lookup throws, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftClick = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // forwards the rest to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarLeft(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this
    // object.
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.textBarRight = Utils.findRequiredViewAsType(source, R.id.text_bar_right, "field 'textBarRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_control, "field 'btnControl' and method 'onClickBtnControl'");
    target.btnControl = Utils.castView(view, R.id.btn_control, "field 'btnControl'", ImageView.class);
    btnControlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnControl(p0);
      }
    });
    target.textControl = Utils.findRequiredViewAsType(source, R.id.text_control, "field 'textControl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickBtnOk'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any of the null assignments below run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.btnControl = null;
    target.textControl = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which hold the
    // target.
    imgBarLeftClick.setOnClickListener(null);
    imgBarLeftClick = null;
    btnControlClick.setOnClickListener(null);
    btnControlClick = null;
    btnCancelClick.setOnClickListener(null);
    btnCancelClick = null;
    btnOkClick.setOnClickListener(null);
    btnOkClick = null;

    this.target = null;
  }
}
