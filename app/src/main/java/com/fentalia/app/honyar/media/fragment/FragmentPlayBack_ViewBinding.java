/*
 * Connects FragmentPlayBack to its layout. The constructor finds each view by id and stores it in
 * the fragment's field. It gives the back, screenshot and play views debounced click listeners
 * that call the fragment's handlers. unbind reverses this, clearing every field and listener and
 * then the target, so it works once per binding.
 */
package com.fentalia.app.honyar.media.fragment;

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

public class FragmentPlayBack_ViewBinding<T extends FragmentPlayBack> implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View imgBarLeftClick;

  private View btnScreenShotClick;

  private View btnPlayClick;

  @UiThread
  public FragmentPlayBack_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftClick = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onClickBarLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarLeft(p0);
      }
    });
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.mSurfaceParentView = Utils.findRequiredViewAsType(source, R.id.record_window, "field 'mSurfaceParentView'", FrameLayout.class);
    target.recordWindowContent = Utils.findRequiredViewAsType(source, R.id.record_window_content, "field 'recordWindowContent'", FrameLayout.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RecoderSeekBar.class);
    target.btnScreenVoice = Utils.findRequiredViewAsType(source, R.id.btn_screen_voice, "field 'btnScreenVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_screen_shot, "field 'btnScreenShot' and method 'onClickScreenShot'");
    target.btnScreenShot = Utils.castView(view, R.id.btn_screen_shot, "field 'btnScreenShot'", TextView.class);
    btnScreenShotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", TextView.class);
    btnPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.mSurfaceParentView = null;
    target.recordWindowContent = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.seekBar = null;
    target.btnScreenVoice = null;
    target.btnScreenShot = null;
    target.btnPlay = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the fragment.
    imgBarLeftClick.setOnClickListener(null);
    imgBarLeftClick = null;
    btnScreenShotClick.setOnClickListener(null);
    btnScreenShotClick = null;
    btnPlayClick.setOnClickListener(null);
    btnPlayClick = null;

    this.target = null;
  }
}
