/*
 * Connects the views of a PersonalFragment's layout to the fragment. The constructor finds each
 * view by id in the given root, stores it in the fragment's fields, and attaches a click listener
 * that forwards to the matching onClick method of the fragment. The nine clickable views are also
 * kept in this object's own fields, because unbind needs them to detach the listeners after the
 * fragment's view fields are cleared. unbind may run only once after construction; a second call
 * throws.
 */
package com.fentalia.app.honyar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

/**
 * Generic over the fragment type, so a subclass of PersonalFragment can be bound through the same
 * code; the target's fields and click methods must be reachable from this package.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null here is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these holds a view whose listener was set in the constructor, so unbind can reset that
   * listener to null; they are separate from the target's fields because unbind nulls those first.
   */
  private View headClickView;
  private View deviceManagerClickView;
  private View sceneManagerClickView;
  private View dataCenterClickView;
  private View deviceShareClickView;
  private View linkTaskClickView;
  private View systemSettingClickView;
  private View myPluginClickView;
  private View aboutUsClickView;

  /**
   * Touches views, so it must run on the main thread. Each required lookup throws
   * IllegalStateException, with the field or method named in the description string, if the id is
   * absent from source, so a layout missing any of these ids fails here rather than later.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
    // lineTitle is taken as a plain View, so no cast or type check is made.
    target.lineTitle = Utils.findRequiredView(source, R.id.line_title, "field 'lineTitle'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onClickHead'");
    // castView checks the found view against the declared type: the head row must be a
    // LinearLayout and the later rows RelativeLayouts, or binding fails with an exception.
    target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    headClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still waiting
    // for the main thread to re-enable clicks, so a fast double tap calls onClickHead once. The
    // anonymous listener captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHead(clicked);
      }
    });
    // The remaining eight rows repeat the same find, cast, remember and listen steps, each routing
    // to its own handler.
    view = Utils.findRequiredView(source, R.id.layout_device_manager, "field 'layoutDeviceManager' and method 'onClickDeviceManager'");
    target.layoutDeviceManager = Utils.castView(view, R.id.layout_device_manager, "field 'layoutDeviceManager'", RelativeLayout.class);
    deviceManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDeviceManager(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scene_manager, "field 'layoutSceneManager' and method 'onClickSceneManager'");
    target.layoutSceneManager = Utils.castView(view, R.id.layout_scene_manager, "field 'layoutSceneManager'", RelativeLayout.class);
    sceneManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSceneManager(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_data_center, "field 'layoutDataCenter' and method 'onClickDataCenter'");
    target.layoutDataCenter = Utils.castView(view, R.id.layout_data_center, "field 'layoutDataCenter'", RelativeLayout.class);
    dataCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDataCenter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_share, "field 'layoutDeviceShare' and method 'onClickDeviceShare'");
    target.layoutDeviceShare = Utils.castView(view, R.id.layout_device_share, "field 'layoutDeviceShare'", RelativeLayout.class);
    deviceShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDeviceShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_link_task, "field 'layoutLinkTask' and method 'onClickLinkTask'");
    target.layoutLinkTask = Utils.castView(view, R.id.layout_link_task, "field 'layoutLinkTask'", RelativeLayout.class);
    linkTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLinkTask(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_system_setting, "field 'layoutSystemSetting' and method 'onClickSystemSetting'");
    target.layoutSystemSetting = Utils.castView(view, R.id.layout_system_setting, "field 'layoutSystemSetting'", RelativeLayout.class);
    systemSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSystemSetting(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_plugin, "field 'layoutMyPlugin' and method 'onClickMyPlugin'");
    target.layoutMyPlugin = Utils.castView(view, R.id.layout_my_plugin, "field 'layoutMyPlugin'", RelativeLayout.class);
    myPluginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMyPlugin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onClickAboutUs'");
    target.layoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'layoutAboutUs'", RelativeLayout.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAboutUs(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of failing later on the
    // already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears all thirteen view fields so the fragment keeps no references to a destroyed view
    // hierarchy.
    target.textBarTitle = null;
    target.lineTitle = null;
    target.imgHead = null;
    target.textNickname = null;
    target.layoutHead = null;
    target.layoutDeviceManager = null;
    target.layoutSceneManager = null;
    target.layoutDataCenter = null;
    target.layoutDeviceShare = null;
    target.layoutLinkTask = null;
    target.layoutSystemSetting = null;
    target.layoutMyPlugin = null;
    target.layoutAboutUs = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // listener's captured target.
    headClickView.setOnClickListener(null);
    headClickView = null;
    deviceManagerClickView.setOnClickListener(null);
    deviceManagerClickView = null;
    sceneManagerClickView.setOnClickListener(null);
    sceneManagerClickView = null;
    dataCenterClickView.setOnClickListener(null);
    dataCenterClickView = null;
    deviceShareClickView.setOnClickListener(null);
    deviceShareClickView = null;
    linkTaskClickView.setOnClickListener(null);
    linkTaskClickView = null;
    systemSettingClickView.setOnClickListener(null);
    systemSettingClickView = null;
    myPluginClickView.setOnClickListener(null);
    myPluginClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;

    // Cleared last, so an exception in the steps above leaves target set and the binding not yet
    // marked as cleared.
    this.target = null;
  }
}
