/*
 * Looks up each view of the activity's layout by id in source and stores it, cast to the declared
 * type, straight into the activity's fields. The four clickable views also get a listener that
 * forwards the click to the matching handler on the activity. The constructor runs once for a
 * layout and unbind reverses it, after which the object holds nothing. Because fields are assigned
 * directly, the activity's bound fields and handlers must be reachable from this package.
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
 * Binds the views of MediaPlayPushActivity and wires its four click handlers; unbind undoes both.
 */
public class MediaPlayPushActivity_ViewBinding<T extends MediaPlayPushActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value is how unbind tells that
   * the bindings are already gone.
   */
  protected T target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View imgBarLeftView;

  private View btnScreenVoiceView;

  private View btnScreenShotView;

  private View btnPlayView;

  /**
   * T lets the same binding serve a subclass of the activity. source is the root view searched for
   * every id, so all eleven ids must exist under it.
   */
  @UiThread
  public MediaPlayPushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The same view fills the field and receives the
    // click.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    // The description string is only used in the error message, so a missing or mistyped view
    // names the field and method that failed.
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed unchanged to the handler.
        target.onClickBarLeft(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no View reference is kept
    // for them, since unbind has no listener to remove.
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.mSurfaceParentView = Utils.findRequiredViewAsType(source, R.id.record_window, "field 'mSurfaceParentView'", FrameLayout.class);
    target.recordWindowContent = Utils.findRequiredViewAsType(source, R.id.record_window_content, "field 'recordWindowContent'", FrameLayout.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RecoderSeekBar.class);
    // Follows the same find, cast, keep and listen steps as the bar button, this time for the
    // voice toggle.
    view = Utils.findRequiredView(source, R.id.btn_screen_voice, "field 'btnScreenVoice' and method 'onClickVoice'");
    target.btnScreenVoice = Utils.castView(view, R.id.btn_screen_voice, "field 'btnScreenVoice'", ImageView.class);
    btnScreenVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_shot, "field 'btnScreenShot' and method 'onClickScreenShot'");
    target.btnScreenShot = Utils.castView(view, R.id.btn_screen_shot, "field 'btnScreenShot'", TextView.class);
    btnScreenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", TextView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's references are dropped. The views themselves and their state are not
    // touched here.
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

    // Clearing the listeners stops the views from keeping the activity reachable through them
    // after unbind.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;
    btnScreenVoiceView.setOnClickListener(null);
    btnScreenVoiceView = null;
    btnScreenShotView.setOnClickListener(null);
    btnScreenShotView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;

    // Clearing target last means a repeated unbind reaches the check above before touching any
    // field.
    this.target = null;
  }
}
