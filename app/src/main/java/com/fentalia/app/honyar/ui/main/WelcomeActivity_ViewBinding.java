/*
 * The constructor finds the version TextView in the source view and stores it in the target's
 * textVersion field. unbind then nulls both that field and the held target.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

/**
 * Binds the version text of a WelcomeActivity. unbind clears it and may be called only once.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so the
    // layout must contain it.
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textVersion = null;

    // Clearing target is what makes a second unbind call hit the check above.
    this.target = null;
  }
}
