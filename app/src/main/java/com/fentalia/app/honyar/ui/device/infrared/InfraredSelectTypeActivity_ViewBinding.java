/*
 * Butter Knife binder for InfraredSelectTypeActivity: the constructor looks up every required view
 * by id into the target's fields and routes clicks on the left bar image to onClickBarLeft, and
 * unbind reverses all of it. unbind may run at most once, because it clears target and a second
 * call throws.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.view.MyLetterListView;

public class InfraredSelectTypeActivity_ViewBinding<T extends InfraredSelectTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target field is cleared.
   */
  private View imgBarLeftView;

  @UiThread
  public InfraredSelectTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
    target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
    imgBarLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onClickBarLeft twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBarLeft(clicked);
      }
    });
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.textBarRight = Utils.findRequiredViewAsType(source, R.id.text_bar_right, "field 'textBarRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.letter_list_view, "field 'letterListView'", MyLetterListView.class);
    target.listViewSearch = Utils.findRequiredViewAsType(source, R.id.list_view_search, "field 'listViewSearch'", ListView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBarLeft = null;
    target.textBarTitle = null;
    target.textBarRight = null;
    target.listView = null;
    target.letterListView = null;
    target.listViewSearch = null;
    target.editSearch = null;
    target.btnSearch = null;

    // The listener is detached before the view reference is dropped, so the view no longer holds
    // the target.
    imgBarLeftView.setOnClickListener(null);
    imgBarLeftView = null;

    this.target = null;
  }
}
