/*
 * Binds the share-detail layout: it forwards an action bar model to the included action bar
 * binding and keeps editText and activity.toUser in sync in both directions. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings consumes the bits under the lock and writes
 * toUser into the text field. On a full refresh it also installs a text watcher whose listener
 * copies edits back into the activity. The included binding is invalidated, checked and given the
 * lifecycle owner together with this one, and is flushed at the end of every bind.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareDetailActivity;

public class ActivityDeviceShareDetailBindingImpl extends ActivityDeviceShareDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are ten binding slots. The action bar layout is included inside the frame at slot 1
    // and its binding lands at slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"action_bar_data_binding"},
        new int[] {3},
        new int[] {R.layout.action_bar_data_binding});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 4 to 9 and are passed to the superclass constructor.
    sViewsWithIds.put(R.id.recycle_view, 4);
    sViewsWithIds.put(R.id.btn_get_code, 5);
    sViewsWithIds.put(R.id.img_share_type, 6);
    sViewsWithIds.put(R.id.img_share_date, 7);
    sViewsWithIds.put(R.id.text_time, 8);
    sViewsWithIds.put(R.id.btn_commit, 9);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  public ActivityDeviceShareDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceShareDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 2: slot 0 is the bar model and slot 1 the included action bar
    // binding, as onFieldChange dispatches them.
    super(bindingComponent, root, 2
        , (ActionBarDataBindingBinding) bindings[3]
        , (Button) bindings[9]
        , (Button) bindings[5]
        , (EditText) bindings[2]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[8]
        );
    // editText was located by tag at slot 2, and that tag is cleared once mapping is done.
    this.editText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-refresh bit. It is in both masks, 0x9 and 0xc, and it is the only bit that
      // installs the text watcher.
      mDirtyFlags = 0x8L;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (12 == variableId) {
      setBar((ActionBarBinding) variable);
    }
    else if (4 == variableId) {
      setActivity((DeviceShareDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBar(@Nullable ActionBarBinding Bar) {
    updateRegistration(0, Bar);
    this.mBar = Bar;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable DeviceShareDetailActivity Activity) {
    // The activity is not registered for observation. A value assigned to toUser elsewhere reaches
    // the field only after another setActivity or invalidateAll.
    this.mActivity = Activity;
    synchronized(this) {
      // Bit 0x4 is in mask 0xc, which rereads toUser.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBar((ActionBarBinding) object, fieldId);
      case 1 :
        return onChangeActionBar((ActionBarDataBindingBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
    if (fieldId == com.fentalia.app.honyar.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeActionBar(ActionBarDataBindingBinding actionBar, int fieldId) {
    if (fieldId == com.fentalia.app.honyar.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionBarBinding bar = mBar;
    String activityToUser = null;
    DeviceShareDetailActivity activity = mActivity;

    // Mask 0xc is the activity bit (0x4) plus full refresh (0x8). Example: setActivity gives flags
    // 0x4, so toUser is read and shown. A null activity leaves activityToUser null, and that null
    // is passed to setText.
    if ((dirtyFlags & 0xcL) != 0) {
        if (activity != null) {
          activityToUser = activity.toUser;
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.actionBar.setBar(bar);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.editText, activityToUser);
    }
    // The watcher is installed only on a full refresh, not on every value change.
    if ((dirtyFlags & 0x8L) != 0) {
      // two-way binding: edits in the text field are written back to activity.toUser
      TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
    }
    executeBindingsOn(actionBar);
  }

  /**
   * This listener is created during field initialization, which runs before the constructor body
   * calls invalidateAll. It reads mActivity at each edit, so edits go to the current activity.
   * With no activity, the typed text is not stored anywhere.
   */
  private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
          DeviceShareDetailActivity activity = mActivity;

          if (activity != null) {
              activity.toUser = callbackArg_0;
          }
      }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
