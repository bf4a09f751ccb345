/*
 * Renders one scene row. The SceneBean's name goes into the text view, and a ViewHolder supplies
 * three click handlers, for the row body, the modify area and the delete area. Setters and change
 * callbacks OR bits into mDirtyFlags and request a rebind; executeBindings then takes and clears
 * those bits under the lock and updates only the views whose masks match. The scene is watched
 * through observable slot 0, but only a whole-object notification marks it dirty.
 */
package com.fentalia.app.honyar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemSceneManagerListBindingImpl extends ItemSceneManagerListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids map to slots 5 to 9; the constructor casts slots 0 to 4 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 5);
        sViewsWithIds.put(R.id.modify_img, 6);
        sViewsWithIds.put(R.id.delete_img, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.toggle, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    // listeners
    private OnClickListenerImpl itemClickListener;
    private OnClickListenerImpl1 deleteClickListener;
    private OnClickListenerImpl2 modifyClickListener;

    public ItemSceneManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, indices 0 to 9, where the toggle at 9 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSceneManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.fentalia.app.honyar.adapter.swip.SwipeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.fentalia.app.honyar.view.ToggleButton) bindings[9]
            );
        this.deleteLayout.setTag("2");
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.modifyLayout.setTag("1");
        this.textName.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) is in both masks, 0x5 and 0x6, so this one bit redraws the name and
                // rewires all three listeners.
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
        // Any id other than 11 or 17 returns false and changes nothing.
        boolean variableSet = true;
        // 11: scene, 17: holder
        if (11 == variableId) {
            setScene((com.fentalia.app.honyar.bean.SceneBean) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable com.fentalia.app.honyar.bean.SceneBean Scene) {
        // Moves the slot 0 observer from the previous scene to this one, so its notifications
        // reach onFieldChange.
        updateRegistration(0, Scene);
        this.mScene = Scene;
        synchronized(this) {
            // 0x1 is only in mask 0x5, so the name is redrawn and the listeners are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder Holder) {
        // The holder is not observed. Its bit 0x2 is only in mask 0x6, which refreshes the three
        // listeners.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScene((com.fentalia.app.honyar.bean.SceneBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScene(com.fentalia.app.honyar.bean.SceneBean Scene, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            // Only fieldId 0 counts. A single-property notification returns false, so a renamed
            // scene shows its new name only after setScene, invalidateAll or a whole-object
            // notification.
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
        // Snapshot and zero under the lock, so bits set by a setter during this pass trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.SceneBean Scene = mScene;
        java.lang.String sceneName = null;
        com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder Holder = mHolder;
        OnClickListenerImpl itemHolderOnClickItemAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = null;
        OnClickListenerImpl2 modifyHolderOnClickModifyAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = null;
        OnClickListenerImpl1 deleteHolderOnClickDeleteAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = null;

        // 0x5 covers a new scene or a full invalidation; with no scene, the name stays null and
        // the text view is given null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Scene != null) {
                    // read Scene.name
                    sceneName = Scene.getName();
                }
        }
        // 0x6 covers a new holder or a full invalidation; a null holder produces three null
        // listeners, which clears clicks on all three areas.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read (Holder != null) ? Holder::onClickItem : null
                    itemHolderOnClickItemAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = (((Holder   != null)) ? (((itemClickListener == null) ? (itemClickListener = new OnClickListenerImpl()) : itemClickListener).setValue(Holder)) : (null));
                    // read (Holder != null) ? Holder::onClickModify : null
                    modifyHolderOnClickModifyAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = (((Holder   != null)) ? (((modifyClickListener == null) ? (modifyClickListener = new OnClickListenerImpl2()) : modifyClickListener).setValue(Holder)) : (null));
                    // read (Holder != null) ? Holder::onClickDelete : null
                    deleteHolderOnClickDeleteAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = (((Holder   != null)) ? (((deleteClickListener == null) ? (deleteClickListener = new OnClickListenerImpl1()) : deleteClickListener).setValue(Holder)) : (null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.deleteLayout.setOnClickListener(deleteHolderOnClickDeleteAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0);
            this.itemLayout.setOnClickListener(itemHolderOnClickItemAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0);
            this.modifyLayout.setOnClickListener(modifyHolderOnClickModifyAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, sceneName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder value) {
            this.value = value;
            // Returns null for a null holder, so setOnClickListener receives null rather than a
            // listener with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickItem; it is only attached while value is
            // non-null.
            this.value.onClickItem(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Delete-area clicks go to onClickDelete.
            this.value.onClickDelete(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl2 setValue(com.fentalia.app.honyar.adapter.SceneManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Modify-area clicks go to onClickModify.
            this.value.onClickModify(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scene
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
