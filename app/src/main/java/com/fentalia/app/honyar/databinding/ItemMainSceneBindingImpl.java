/*
 * Binds a scene grid cell to a SceneBean and a MainSceneGridAdapter.ViewHolder. The scene feeds
 * the picture and the name, and the holder feeds the cell's click listener. Each variable has its
 * own dirty bit, so changing one does not redo the views that belong to the other. The scene is
 * also registered as observed field 0, and a BR._all callback from it sets the scene bit again.
 * executeBindings snapshots and clears the bits under the lock, computes the values, then applies
 * them to the three views.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.adapter.MainSceneGridAdapter;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.utils.DataBindingAdapter;

/**
 * Binds one cell of MainSceneGridAdapter: the picture follows the scene's execute type as
 * DataBindingAdapter.loadSceneImg maps it, the text is its name, and a tap calls the holder.
 */
public class ItemMainSceneBindingImpl extends ItemMainSceneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No entries: the root, the image and the text are all found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;

    public ItemMainSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root LinearLayout, 1 the image, 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: scene
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; it passes both the 0x5 and the 0x6 masks, so every
                // view is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Scene and holder are the only ids accepted. Any other id returns false, and a value of
        // the wrong type fails its cast.
        if (BR.scene == variableId) {
            setScene((SceneBean) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((MainSceneGridAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable SceneBean Scene) {
        // Registers the new scene as observed field 0 in place of the old one, so change callbacks
        // from the previous scene stop reaching this binding.
        updateRegistration(0, Scene);
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scene);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable MainSceneGridAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Sets only the holder bit 0x2, so a new holder rebinds the listener but not the
            // picture or the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a callback for any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeScene((SceneBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScene(SceneBean Scene, int fieldId) {
        // Only fieldId BR._all marks the scene dirty; any other fieldId returns false and leaves
        // the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        SceneBean scene = mScene;
        MainSceneGridAdapter.ViewHolder holder = mHolder;
        String sceneName = null;
        String javaLangStringValueOfSceneExecuteType = null;
        OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListener = null;

        // 0x5 means scene or invalidate. After setHolder alone the flags are 0x2, and 0x2 & 0x5 =
        // 0, so the image and the text are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null scene leaves both strings null, and those nulls are still pushed to the
                // image and the text below.
                if (scene != null) {
                    sceneName = scene.getName();
                    // String.valueOf turns the execute type into the text form that loadSceneImg
                    // takes.
                    javaLangStringValueOfSceneExecuteType = String.valueOf(scene.getExecuteType());
                }
        }
        // 0x6 means holder or invalidate. setScene alone gives 0x1, and 0x1 & 0x6 = 0, so the
        // listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
                if (holder != null) {
                    // read holder::onClickItem
                    holderOnClickItemAndroidViewViewOnClickListener = (((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both views are written in the same step, so the picture and the name always come
            // from the same scene.
            DataBindingAdapter.loadSceneImg(this.mboundView1, javaLangStringValueOfSceneExecuteType);
            TextViewBindingAdapter.setText(this.mboundView2, sceneName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainSceneGridAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(MainSceneGridAdapter.ViewHolder value) {
            this.value = value;
            // Null in, null out, so a missing holder clears the cell's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only on a listener that was installed for a non-null holder.
            this.value.onClickItem(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scene
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
