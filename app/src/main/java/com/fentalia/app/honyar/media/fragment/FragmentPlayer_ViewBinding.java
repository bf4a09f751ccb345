/*
 * Connects the views of a FragmentPlayer's layout to its fields and routes their clicks to its
 * handler methods, following ButterKnife's Unbinder contract. The constructor looks up each id in
 * source, stores the typed views on the target, and keeps each clickable view in a private field
 * so unbind can later remove its listener. Portrait and landscape controls share the same
 * handlers. unbind nulls the target's view fields, detaches every listener and clears target, so
 * it can succeed only once per binding.
 */
package com.fentalia.app.honyar.media.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

/**
 * 绑定FragmentPlayer的控件和点击事件
 */

public class FragmentPlayer_ViewBinding<T extends FragmentPlayer> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these fields holds a clickable view only so unbind can clear its listener later.
   */
  private View imagePlayBound;
  private View btnScreenVoiceBound;
  private View btnScreenDefinitionBound;
  private View btnScreenFullBound;
  private View btnScreenRotateBound;
  private View btnScreenVoiceLandBound;
  private View btnScreenDefinitionLandBound;
  private View btnScreenFullLandBound;
  private View btnScreenRotateLandBound;
  private View cameraLandBound;
  private View talkLandBound;
  private View recordLandBound;

  @UiThread
  public FragmentPlayer_ViewBinding(final T target, View source) {
    this.target = target;

    target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
    // This one local is reused for every clickable control: cast onto the target field, remembered
    // in its own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.image_play, "field 'imagePlay' and method 'onClickPlay'");
    // castView fails if the found view is not of the requested type, so the layout must use an
    // ImageView for this id.
    target.imagePlay = Utils.castView(view, R.id.image_play, "field 'imagePlay'", ImageView.class);
    imagePlayBound = view;
    // The debouncing listener drops further clicks until the main thread has run its posted reset,
    // so a quick double tap reaches onClickPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay(v);
      }
    });
    target.textFlowRate = Utils.findRequiredViewAsType(source, R.id.text_flow_rate, "field 'textFlowRate'", TextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.record_menu, "field 'layoutMenu'", ViewGroup.class);
    // The portrait and landscape voice buttons both route to onClickVoice; the clicked view passed
    // in is the handler's only way to tell them apart, and the same holds for definition, full
    // screen and rotate.
    view = Utils.findRequiredView(source, R.id.btn_screen_voice, "field 'btnScreenVoice' and method 'onClickVoice'");
    target.btnScreenVoice = Utils.castView(view, R.id.btn_screen_voice, "field 'btnScreenVoice'", ImageView.class);
    btnScreenVoiceBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_definition, "field 'btnScreenDefinition' and method 'onClickDefinition'");
    // Unlike the other buttons this control is bound as a TextView, so its layout element must be
    // a TextView or a subclass.
    target.btnScreenDefinition = Utils.castView(view, R.id.btn_screen_definition, "field 'btnScreenDefinition'", TextView.class);
    btnScreenDefinitionBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDefinition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_full, "field 'btnScreenFull' and method 'onClickFullScreen'");
    target.btnScreenFull = Utils.castView(view, R.id.btn_screen_full, "field 'btnScreenFull'", ImageView.class);
    btnScreenFullBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullScreen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_rotate, "field 'btnScreenRotate' and method 'onClickRotate'");
    target.btnScreenRotate = Utils.castView(view, R.id.btn_screen_rotate, "field 'btnScreenRotate'", ImageView.class);
    btnScreenRotateBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRotate(v);
      }
    });
    target.layoutMenuLand = Utils.findRequiredViewAsType(source, R.id.record_menu_land, "field 'layoutMenuLand'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_screen_voice_land, "field 'btnScreenVoiceLand' and method 'onClickVoice'");
    target.btnScreenVoiceLand = Utils.castView(view, R.id.btn_screen_voice_land, "field 'btnScreenVoiceLand'", ImageView.class);
    btnScreenVoiceLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_definition_land, "field 'btnScreenDefinitionLand' and method 'onClickDefinition'");
    target.btnScreenDefinitionLand = Utils.castView(view, R.id.btn_screen_definition_land, "field 'btnScreenDefinitionLand'", TextView.class);
    btnScreenDefinitionLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDefinition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_full_land, "field 'btnScreenFullLand' and method 'onClickFullScreen'");
    target.btnScreenFullLand = Utils.castView(view, R.id.btn_screen_full_land, "field 'btnScreenFullLand'", ImageView.class);
    btnScreenFullLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullScreen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_rotate_land, "field 'btnScreenRotateLand' and method 'onClickRotate'");
    target.btnScreenRotateLand = Utils.castView(view, R.id.btn_screen_rotate_land, "field 'btnScreenRotateLand'", ImageView.class);
    btnScreenRotateLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRotate(v);
      }
    });
    target.layoutFunctionMenuLand = Utils.findRequiredViewAsType(source, R.id.layout_function_land, "field 'layoutFunctionMenuLand'", ViewGroup.class);
    // The camera, talk and record buttons set no target field, since the description names only a
    // method; the view is kept solely to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_camera_land, "method 'onClickCamera'");
    cameraLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCamera(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_talk_land, "method 'onClickTalk'");
    talkLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTalk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_land, "method 'onClickRecord'");
    recordLandBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, otherwise the target's views and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the fragment from holding its views, so they can be collected
    // after the view hierarchy is torn down while the fragment lives on.
    target.textLoading = null;
    target.imagePlay = null;
    target.textFlowRate = null;
    target.layoutMenu = null;
    target.btnScreenVoice = null;
    target.btnScreenDefinition = null;
    target.btnScreenFull = null;
    target.btnScreenRotate = null;
    target.layoutMenuLand = null;
    target.btnScreenVoiceLand = null;
    target.btnScreenDefinitionLand = null;
    target.btnScreenFullLand = null;
    target.btnScreenRotateLand = null;
    target.layoutFunctionMenuLand = null;

    // Removing the listeners stops each view from holding an anonymous listener that refers to
    // target.
    imagePlayBound.setOnClickListener(null);
    imagePlayBound = null;
    btnScreenVoiceBound.setOnClickListener(null);
    btnScreenVoiceBound = null;
    btnScreenDefinitionBound.setOnClickListener(null);
    btnScreenDefinitionBound = null;
    btnScreenFullBound.setOnClickListener(null);
    btnScreenFullBound = null;
    btnScreenRotateBound.setOnClickListener(null);
    btnScreenRotateBound = null;
    btnScreenVoiceLandBound.setOnClickListener(null);
    btnScreenVoiceLandBound = null;
    btnScreenDefinitionLandBound.setOnClickListener(null);
    btnScreenDefinitionLandBound = null;
    btnScreenFullLandBound.setOnClickListener(null);
    btnScreenFullLandBound = null;
    btnScreenRotateLandBound.setOnClickListener(null);
    btnScreenRotateLandBound = null;
    cameraLandBound.setOnClickListener(null);
    cameraLandBound = null;
    talkLandBound.setOnClickListener(null);
    talkLandBound = null;
    recordLandBound.setOnClickListener(null);
    recordLandBound = null;

    // Cleared last, after every field and listener is released, so the null check above can guard
    // against repeated calls.
    this.target = null;
  }
}
