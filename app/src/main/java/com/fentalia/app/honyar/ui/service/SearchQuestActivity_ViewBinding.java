/*
 * Connects SearchQuestActivity's view fields and its cancel button to the views of the given
 * source layout, and undoes that on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It also wires btn_cancel to onClickCancel through a debouncing
 * listener. unbind clears the fields, detaches the listener and drops the target, so it can be
 * called only once.
 */
package com.fentalia.app.honyar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class SearchQuestActivity_ViewBinding<T extends SearchQuestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. The cancel button has no field on the
   * activity.
   */
  private View btnCancelView;

  @UiThread
  public SearchQuestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails right here. The description string names the
    // field in that error.
    target.imgBarLeft = Utils.findRequiredViewAsType(source, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.textResultNull = Utils.findRequiredViewAsType(source, R.id.text_result_null, "field 'textResultNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    btnCancelView = view;
    // The debouncing listener filters rapid repeated clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already undone, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.editQuestion = null;
    target.recycleView = null;
    target.textResultNull = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
