/*
 * Base binding for the media record detail layout, holding final references to the play and
 * screenshot buttons, the video view, the seek bar and the two time labels, plus the bindable
 * action bar model in mBar. Every static inflate and bind method ends in DataBindingUtil with
 * activity_media_record_detail and casts the result to this type, so the object built for that
 * layout must extend this class. setBar is abstract, and the subclass stores the value in mBar,
 * which getBar returns.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.view.CosVideoView;
import com.fentalia.app.honyar.view.RecoderSeekBar;

public abstract class ActivityMediaRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnScreenShot;

  @NonNull
  public final CosVideoView playWindow;

  @NonNull
  public final RecoderSeekBar seekBar;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textStartTime;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * The subclass supplies the view arguments after it has mapped the inflated layout.
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * subclass tracks.
   */
  protected ActivityMediaRecordDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnPlay, TextView btnScreenShot, CosVideoView playWindow,
      RecoderSeekBar seekBar, TextView textEndTime, TextView textStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnScreenShot = btnScreenShot;
    this.playWindow = playWindow;
    this.seekBar = seekBar;
    this.textEndTime = textEndTime;
    this.textStartTime = textStartTime;
  }

  /**
   * Implementations record the new model, mark the bar dirty and schedule a rebind. The getter
   * below reads the same field.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityMediaRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component, so they act
    // the same as passing that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMediaRecordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return (ActivityMediaRecordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_record_detail, null, false, component);
  }

  public static ActivityMediaRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMediaRecordDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that was already inflated from activity_media_record_detail instead of
    // inflating a new one. The cast holds only for a view from that layout.
    return (ActivityMediaRecordDetailBinding)bind(component, view, R.layout.activity_media_record_detail);
  }
}
