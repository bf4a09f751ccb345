/*
 * Connects DiscoveryFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's field, and gives three layout views click listeners that call
 * the fragment's matching handlers. unbind reverses all of this by clearing the fragment's fields
 * and the listeners, and it may be called only once per binding.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.youth.banner.Banner;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View layoutDiyView;

  private View layoutShowView;

  private View layoutBranchesView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.textBarLeft = Utils.findRequiredViewAsType(source, R.id.text_bar_left, "field 'textBarLeft'", TextView.class);
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_diy, "method 'onClickLayoutDiy'");
    layoutDiyView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutDiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show, "method 'onClickLayoutShow'");
    layoutShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_branches, "method 'onClickLayoutBranches'");
    layoutBranchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutBranches(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textBarLeft = null;
    target.textBarTitle = null;
    target.banner = null;
    target.recycleView = null;
    target.scrollView = null;

    layoutDiyView.setOnClickListener(null);
    layoutDiyView = null;
    layoutShowView.setOnClickListener(null);
    layoutShowView = null;
    layoutBranchesView.setOnClickListener(null);
    layoutBranchesView = null;

    // Clearing target last marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
