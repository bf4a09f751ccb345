/*
 * Base binding for the media warning list layout. It exposes a calendar header (left and right
 * TextViews, a center layout, a month layout and a date label), a SwipeRefreshLayout with a
 * RecyclerView, and the bindable action bar model. setBar is abstract; a subclass implements it
 * and writes mBar, which getBar returns. All static inflate and bind methods resolve through
 * DataBindingUtil with activity_media_warning_list and cast to this type, so that layout must be
 * bound to a subclass of this class.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public abstract class ActivityMediaWarningListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendarCenterLayout;

  @NonNull
  public final TextView calendarLeft;

  @NonNull
  public final RelativeLayout calendarMonthLayout;

  @NonNull
  public final TextView calendarRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textCalendar;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Each view argument is the node the subclass found for the matching id in the inflated layout.
   * It is kept as a final public field so callers can use it directly.
   */
  protected ActivityMediaWarningListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout calendarCenterLayout, TextView calendarLeft,
      RelativeLayout calendarMonthLayout, TextView calendarRight, RecyclerView recyclerView,
      SwipeRefreshLayout swipeLayout, TextView textCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarCenterLayout = calendarCenterLayout;
    this.calendarLeft = calendarLeft;
    this.calendarMonthLayout = calendarMonthLayout;
    this.calendarRight = calendarRight;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.textCalendar = textCalendar;
  }

  /**
   * Callers set the action bar model here; how it reaches the views is up to the subclass.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityMediaWarningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the same as calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaWarningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the root is added to the given parent. With false, the parent only
    // supplies layout parameters.
    return (ActivityMediaWarningListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_warning_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaWarningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaWarningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // hierarchy.
    return (ActivityMediaWarningListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_warning_list, null, false, component);
  }

  public static ActivityMediaWarningListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMediaWarningListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from activity_media_warning_list without inflating again. The
    // cast holds only if the view came from that layout.
    return (ActivityMediaWarningListBinding)bind(component, view, R.layout.activity_media_warning_list);
  }
}
