/*
 * Binds SearchResultListActivity's three view fields to views found by id in the source view, and
 * clears them again on unbind. There are no click bindings, so unbind only nulls the fields and
 * the target. A second call throws IllegalStateException.
 */
package com.fentalia.app.honyar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class SearchResultListActivity_ViewBinding<T extends SearchResultListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails during binding rather than
    // at first use.
    target.imgBarLeft = Utils.findRequiredViewAsType(source, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.recycleView = null;

    this.target = null;
  }
}
