/*
 * The constructor finds the ImageView in the source view and stores it in the target's image
 * field. unbind then nulls both that field and the held target.
 */
package com.fentalia.app.honyar.ui.personal.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

/**
 * Binds the head image of a ShowHeadImgActivity. unbind clears it and may be called only once.
 */
public class ShowHeadImgActivity_ViewBinding<T extends ShowHeadImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowHeadImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not an ImageView, so the
    // layout must contain it.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    // Clearing target is what makes a second unbind call hit the check above.
    this.target = null;
  }
}
