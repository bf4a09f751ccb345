/*
 * Binds the scene-settings screen. The SceneBean variable drives a header of picture, name and
 * type text, and the action bar model goes to the included action bar. Both variables are
 * observed, scene in slot 0 and bar in slot 1, and each sets its own dirty bit. As a result,
 * executeBindings refreshes only the header, only the bar, or both after full invalidation. The
 * RecyclerView is found by id and handed to the base class without being bound.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.utils.DataBindingAdapter;

/**
 * Binds activity_scene_set: the header shows the scene's picture (slot 2), name (3) and type
 * (4), both picked by its execute type as DataBindingAdapter maps it; bar goes to the included
 * action bar.
 */
public class ActivitySceneSetBindingImpl extends ActivitySceneSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the FrameLayout holding the include, 2 to 4 the header
        // views, 5 the included binding and 6 the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"action_bar_data_binding"},
            new int[] {5},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id rather than by a binding tag, and it lands in slot
        // 6.
        sViewsWithIds.put(R.id.recycle_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final ActionBarDataBindingBinding mboundView11;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ActivitySceneSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into the seven-slot array before the fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySceneSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // observed fields: 0 scene, 1 bar
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[6]
            );
        // Each tag is cleared once mapping has used it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionBarDataBindingBinding) bindings[5];
        // Registers the included action bar as a child of this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which passes both the 0x5 and 0x6 masks in executeBindings, so
                // the header and the bar are both redone.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in the included binding counts as pending for this one.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches scene and bar to their setters. Any other id returns false and sets nothing.
        boolean variableSet = true;
        if (BR.scene == variableId) {
            setScene((SceneBean) variable);
        }
        else if (BR.bar == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable SceneBean Scene) {
        // Observes the new scene in slot 0, so a later notice on it arrives in onFieldChange with
        // id 0.
        updateRegistration(0, Scene);
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scene);
        super.requestRebind();
    }
    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // bar takes slot 1, which matches the case order in onFieldChange.
        updateRegistration(1, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bar);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included action bar under the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is scene and slot 1 is bar, as the setters registered them. Unknown slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeScene((SceneBean) object, fieldId);
            case 1 :
                return onChangeBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScene(SceneBean Scene, int fieldId) {
        // Only a whole-object notice marks scene dirty, so a notice for a single property of the
        // bean does not refresh the header.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // Same rule for bar, which sets its 0x2 bit.
        if (fieldId == BR._all) {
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
            // Flags are taken and reset under the lock, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneBean scene = mScene;
        ActionBarBinding bar = mBar;
        String sceneName = null;
        // Stays 0 when scene is null, and is still passed to both adapters in that case.
        int sceneExecuteType = 0;
        String javaLangStringValueOfSceneExecuteType = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (scene != null) {
                    sceneName = scene.getName();
                    sceneExecuteType = scene.getExecuteType();
                }
                // Runs even when scene is null. The picture adapter then receives "0" while the
                // name stays null.
                javaLangStringValueOfSceneExecuteType = String.valueOf(sceneExecuteType);
        }
        // 0x5 means scene changed or everything is invalid. Example: after setScene the flags are
        // 0x1, and 0x1 & 0x5 is nonzero, so the header is rebuilt. 0x1 & 0x6 is 0, so the bar is
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            DataBindingAdapter.loadSceneLightImg(this.mboundView2, javaLangStringValueOfSceneExecuteType);
            TextViewBindingAdapter.setText(this.mboundView3, sceneName);
            // The type text gets the raw int, while the picture got its string form.
            DataBindingAdapter.loadSceneTypeDes(this.mboundView4, sceneExecuteType);
        }
        // 0x6 means bar changed or full invalidation. After setBar alone (0x2), only this branch
        // runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView11.setBar(bar);
        }
        // Then applies the included binding's own pending work.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scene
        flag 1 (0x2L): bar
        flag 2 (0x4L): null
    flag mapping end*/
}
