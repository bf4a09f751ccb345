/*
 * Declares the typed view holder for the activity_media_about layout. Public final fields expose
 * widgets found by id, and three bindable variables (ssid, bar, holder) hold the objects the
 * layout reads. Callers get an instance from an inflate overload, which inflates the layout
 * through DataBindingUtil, or from a bind overload, which wraps an existing view; both use the
 * same layout id. The variable setters are abstract, so a concrete subclass such as
 * ActivityMediaAboutBindingImpl must store each value and push it into the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetWifiList;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.media.activity.MediaAboutActivity;

/**
 * Abstract so that a concrete subclass supplies the setters and the binding logic; this type only
 * stores the views and the current variable values.
 */
public abstract class ActivityMediaAboutBinding extends ViewDataBinding {
  /**
   * Each widget reference is assigned once in the constructor and never reassigned, and all are
   * marked NonNull, so callers may use them without null checks after construction.
   */
  @NonNull
  public final LinearLayout moreMyfile;

  @NonNull
  public final LinearLayout moreMyvedio;

  @NonNull
  public final LinearLayout moreSdcard;

  @NonNull
  public final TextView moreSdcardValue;

  @NonNull
  public final LinearLayout moreSort;

  @NonNull
  public final TextView moreSortValue;

  @NonNull
  public final LinearLayout moreStorage;

  @NonNull
  public final LinearLayout moreType;

  @NonNull
  public final TextView moreTypeValue;

  @NonNull
  public final LinearLayout moreUpdate;

  @NonNull
  public final TextView moreUpdateValue;

  @NonNull
  public final LinearLayout moreVersion;

  @NonNull
  public final TextView moreVersionValue;

  @NonNull
  public final LinearLayout moreWarningInfo;

  @NonNull
  public final LinearLayout moreWarningPlan;

  @NonNull
  public final LinearLayout moreWifiConfig;

  @NonNull
  public final TextView textCloudStorageValue;

  /**
   * Backing fields for the three layout variables; the getters below return whatever was last set,
   * which may be null.
   */
  @Bindable
  protected ApiGetWifiList.CurrentWifi mSsid;

  @Bindable
  protected ActionBarBinding mBar;

  @Bindable
  protected MediaAboutActivity mHolder;

  /**
   * Receives widgets the subclass has already resolved and passes the subclass's count of tracked
   * observables to the base class; the parameter order must match the order in which the subclass
   * passes its views.
   */
  protected ActivityMediaAboutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout moreMyfile, LinearLayout moreMyvedio,
      LinearLayout moreSdcard, TextView moreSdcardValue, LinearLayout moreSort,
      TextView moreSortValue, LinearLayout moreStorage, LinearLayout moreType,
      TextView moreTypeValue, LinearLayout moreUpdate, TextView moreUpdateValue,
      LinearLayout moreVersion, TextView moreVersionValue, LinearLayout moreWarningInfo,
      LinearLayout moreWarningPlan, LinearLayout moreWifiConfig, TextView textCloudStorageValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreMyfile = moreMyfile;
    this.moreMyvedio = moreMyvedio;
    this.moreSdcard = moreSdcard;
    this.moreSdcardValue = moreSdcardValue;
    this.moreSort = moreSort;
    this.moreSortValue = moreSortValue;
    this.moreStorage = moreStorage;
    this.moreType = moreType;
    this.moreTypeValue = moreTypeValue;
    this.moreUpdate = moreUpdate;
    this.moreUpdateValue = moreUpdateValue;
    this.moreVersion = moreVersion;
    this.moreVersionValue = moreVersionValue;
    this.moreWarningInfo = moreWarningInfo;
    this.moreWarningPlan = moreWarningPlan;
    this.moreWifiConfig = moreWifiConfig;
    this.textCloudStorageValue = textCloudStorageValue;
  }

  /**
   * The implementation is expected to store the value and schedule a rebind, as
   * ActivityMediaAboutBindingImpl does.
   */
  public abstract void setSsid(@Nullable ApiGetWifiList.CurrentWifi Ssid);

  @Nullable
  public ApiGetWifiList.CurrentWifi getSsid() {
    return mSsid;
  }

  public abstract void setBar(@Nullable ActionBarBinding Bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setHolder(@Nullable MediaAboutActivity Holder);

  @Nullable
  public MediaAboutActivity getHolder() {
    return mHolder;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMediaAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil creating the binding class registered for
    // R.layout.activity_media_about.
    return (ActivityMediaAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_media_about, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMediaAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityMediaAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMediaAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_media_about, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_media_about instead of inflating a new one.
   */
  public static ActivityMediaAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMediaAboutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMediaAboutBinding)bind(bindingComponent, view, R.layout.activity_media_about);
  }
}
