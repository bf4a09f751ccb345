/*
 * Binds a LatestNewsListAdapter.ViewHolder to its row views. The constructor finds the image and
 * the two text views by id and stores them in the holder's fields. It also routes clicks on
 * root_layout to the holder's onClick through a debouncing listener. unbind reverses all of this
 * and can run only once.
 */
package com.fentalia.app.honyar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class LatestNewsListAdapter$ViewHolder_ViewBinding<T extends LatestNewsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View rootLayout;

  @UiThread
  public LatestNewsListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has the wrong type; the
    // quoted text names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSummary = Utils.findRequiredViewAsType(source, R.id.text_summary, "field 'textSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    rootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.textTitle = null;
    target.textSummary = null;

    rootLayout.setOnClickListener(null);
    rootLayout = null;

    this.target = null;
  }
}
