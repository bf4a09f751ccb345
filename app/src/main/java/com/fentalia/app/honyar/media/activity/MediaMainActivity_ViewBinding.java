/*
 * Connects MediaMainActivity's annotated fields and click handlers to the views of a layout. The
 * constructor looks up each view in source by id and casts it to the field's type. For each
 * clickable view it keeps a reference and attaches a DebouncingOnClickListener that forwards to
 * the matching handler method. unbind reverses this: it clears every field, detaches every
 * listener and then drops the target, so a second call fails.
 */
package com.fentalia.app.honyar.media.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.view.ToggleButton;

public class MediaMainActivity_ViewBinding<T extends MediaMainActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist so that unbind can detach the listeners; btn_screen_shot has no field
   * in the activity, so screenShotView is its only reference here.
   */
  private View imgBarLeftView;

  private View textBarRightView;

  private View btnTalkView;

  private View btnRecordView;

  private View screenShotView;

  @UiThread
  public MediaMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw, with the quoted description, if the id is absent from source, so
    // a layout that lacks one of these views fails at bind time.
    target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches the handler once.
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
    view = Utils.findRequiredView(source, R.id.btn_talk, "field 'btnTalk' and method 'onClickTalk'");
    target.btnTalk = Utils.castView(view, R.id.btn_talk, "field 'btnTalk'", TextView.class);
    btnTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk(p0);
      }
    });
    target.toggleCloudStorage = Utils.findRequiredViewAsType(source, R.id.toggle_cloud_storage, "field 'toggleCloudStorage'", ToggleButton.class);
    target.toggleDeviceAlarmPlan = Utils.findRequiredViewAsType(source, R.id.toggle_device_alarm_plan, "field 'toggleDeviceAlarmPlan'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onClickRecord'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    // Looked up only for its click handler; no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_screen_shot, "method 'onClickScreenShot'");
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShot(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutBar = null;
    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.btnTalk = null;
    target.toggleCloudStorage = null;
    target.toggleDeviceAlarmPlan = null;
    target.btnRecord = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;
    textBarRightView.setOnClickListener(null);
    textBarRightView = null;
    btnTalkView.setOnClickListener(null);
    btnTalkView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;

    this.target = null;
  }
}
