/*
 * Connects the activity's annotated fields to views found by id in the given source view, and
 * routes four buttons' clicks to the activity's handler methods. unbind reverses this by clearing
 * the fields, detaching the listeners and dropping the target, and a second call throws.
 */
package com.fentalia.app.honyar.media.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.view.RecoderSeekBar;

/**
 * 云录像回放
 */

public class MediaPlayBackActivity_ViewBinding<T extends MediaPlayBackActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View imgBarLeftView;

  private View btnScreenVoiceView;

  private View btnScreenShotView;

  private View btnPlayView;

  @UiThread
  public MediaPlayBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
    // The debouncing listener drops a rapid repeat tap before it reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBarLeft(clicked);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference is kept for
    // unbind.
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.mSurfaceParentView = Utils.findRequiredViewAsType(source, R.id.record_window, "field 'mSurfaceParentView'", FrameLayout.class);
    target.recordWindowContent = Utils.findRequiredViewAsType(source, R.id.record_window_content, "field 'recordWindowContent'", FrameLayout.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RecoderSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_screen_voice, "field 'btnScreenVoice' and method 'onClickVoice'");
    target.btnScreenVoice = Utils.castView(view, R.id.btn_screen_voice, "field 'btnScreenVoice'", ImageView.class);
    btnScreenVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickVoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_shot, "field 'btnScreenShot' and method 'onClickScreenShot'");
    target.btnScreenShot = Utils.castView(view, R.id.btn_screen_shot, "field 'btnScreenShot'", TextView.class);
    btnScreenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickScreenShot(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", TextView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlay(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.mSurfaceParentView = null;
    target.recordWindowContent = null;
    target.textLoading = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.seekBar = null;
    target.btnScreenVoice = null;
    target.btnScreenShot = null;
    target.btnPlay = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the handlers.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;
    btnScreenVoiceView.setOnClickListener(null);
    btnScreenVoiceView = null;
    btnScreenShotView.setOnClickListener(null);
    btnScreenShotView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;

    this.target = null;
  }
}
