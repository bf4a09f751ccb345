/*
 * Connects FeedbackChooseDeviceActivity's fields and click handlers to its view tree. The
 * constructor fills the title-bar fields and the six check-mark images. It attaches debouncing
 * listeners to the back image, the confirm text and the six category rows, each forwarding to the
 * activity method of the same name. The eight clicked views are stored here because unbind must
 * detach their listeners before clearing both the target's fields and its own.
 */
package com.fentalia.app.honyar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class FeedbackChooseDeviceActivity_ViewBinding<T extends FeedbackChooseDeviceActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  private View imgBarLeftView;

  private View textBarRightView;

  /**
   * The row layouts have no field on the activity; these references exist only so that unbind can
   * remove their listeners.
   */
  private View layoutSocketView;

  private View layoutSensorView;

  private View layoutInfraredView;

  private View layoutCameraView;

  private View layoutAppQuestionView;

  private View layoutOtherQuestionView;

  @UiThread
  public FeedbackChooseDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast into the field and then
    // given a listener, so a wrong view type fails at castView.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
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
    // The check marks are only assigned and get no listener; the activity toggles their visibility
    // when a row is tapped.
    target.checkSocket = Utils.findRequiredViewAsType(source, R.id.check_socket, "field 'checkSocket'", ImageView.class);
    target.checkSensor = Utils.findRequiredViewAsType(source, R.id.check_sensor, "field 'checkSensor'", ImageView.class);
    target.checkInfrared = Utils.findRequiredViewAsType(source, R.id.check_infrared, "field 'checkInfrared'", ImageView.class);
    target.checkCamera = Utils.findRequiredViewAsType(source, R.id.check_camera, "field 'checkCamera'", ImageView.class);
    target.checkAppQuestion = Utils.findRequiredViewAsType(source, R.id.check_app_question, "field 'checkAppQuestion'", ImageView.class);
    target.checkOtherQuestion = Utils.findRequiredViewAsType(source, R.id.check_other_question, "field 'checkOtherQuestion'", ImageView.class);
    // findRequiredView throws if a row id is missing from the layout, and its message names the
    // handler method.
    view = Utils.findRequiredView(source, R.id.layout_socket, "method 'onClickLayoutSocket'");
    layoutSocketView = view;
    // Debouncing drops a tap that arrives right after an accepted one, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutSocket(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sensor, "method 'onClickLayoutSensor'");
    layoutSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutSensor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_infrared, "method 'onClickLayoutInfrared'");
    layoutInfraredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutInfrared(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onClickLayoutCamera'");
    layoutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_question, "method 'onClickLayoutAppQuestion'");
    layoutAppQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutAppQuestion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other_question, "method 'onClickLayoutOtherQuestion'");
    layoutOtherQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutOtherQuestion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than failing on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its references into the view tree.
    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.checkSocket = null;
    target.checkSensor = null;
    target.checkInfrared = null;
    target.checkCamera = null;
    target.checkAppQuestion = null;
    target.checkOtherQuestion = null;

    // Each stored view loses its listener before its reference is cleared, since that listener
    // holds the target.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;
    textBarRightView.setOnClickListener(null);
    textBarRightView = null;
    layoutSocketView.setOnClickListener(null);
    layoutSocketView = null;
    layoutSensorView.setOnClickListener(null);
    layoutSensorView = null;
    layoutInfraredView.setOnClickListener(null);
    layoutInfraredView = null;
    layoutCameraView.setOnClickListener(null);
    layoutCameraView = null;
    layoutAppQuestionView.setOnClickListener(null);
    layoutAppQuestionView = null;
    layoutOtherQuestionView.setOnClickListener(null);
    layoutOtherQuestionView = null;

    // Cleared last so that the null check at the start catches any later call.
    this.target = null;
  }
}
