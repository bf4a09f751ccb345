/*
 * Attaches String2WebActivity's fields to its layout views and routes clicks on the left bar icon
 * to onClickBarLeft. The icon is looked up once and serves both as a field and as the click
 * source, so its view is also kept in imgBarLeftView. unbind clears the three fields, removes that
 * listener and drops the target. A second unbind throws IllegalStateException.
 */
package com.fentalia.app.honyar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class String2WebActivity_ViewBinding<T extends String2WebActivity> implements Unbinder {
  protected T target;

  private View imgBarLeftView;

  @UiThread
  public String2WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. The description string names both,
    // so a missing view reports each use that depends on it.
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.webView = null;

    // The anonymous listener captures the activity, so it is removed to keep the view from holding
    // the activity after unbinding.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;

    this.target = null;
  }
}
