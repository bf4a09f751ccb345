/*
 * Binds a ShareUserBean and a ShareDeviceDetailListAdapter.ViewHolder into the share-device-detail
 * list item. The bean's destUser fills the name text, and the holder supplies the item and delete
 * click handlers. Setters OR a bit into mDirtyFlags (0x1 bean, 0x2 holder, 0x4 full invalidation)
 * and request a rebind. executeBindings takes and clears the bits and updates only the views gated
 * by a matching mask. The bean is never registered for change callbacks, so the name changes only
 * when the setter is called again.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemShareDeviceDetailListBindingImpl extends ItemShareDeviceDetailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 4, 5 and 6 of the bindings array, so mapBindings places the
     * swipe layout, delete image and content layout there. The static block fills the map before
     * any constructor runs.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListener;
    // values
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.swipe, 4);
        sViewsWithIds.put(R.id.delete_img, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
    }

    public ItemShareDeviceDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: the constructor reads 0 to 3 as the root, row container, name text
        // and delete layout, and 4 to 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemShareDeviceDetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots because neither variable is registered. The casts depend on
        // the index layout above, for example deleteLayout at 3 and swipe at 4.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (com.fentalia.app.honyar.adapter.swip.SwipeLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // The delete layout gets a fixed tag string, while every other captured view has its tag
        // cleared.
        this.deleteLayout.setTag("1");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks in executeBindings (0x5 and 0x6), so a full invalidation
            // refreshes the name and both listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 selects the user bean and id 17 the holder. Any other id returns false.
        if (5 == variableId) {
            setShareUserBean((com.ixralin.bean.ShareUserBean) variable);
        } else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShareUserBean(@Nullable com.ixralin.bean.ShareUserBean ShareUserBean) {
        // There is no updateRegistration call here, so only this setter sets bit 0x1. Edits made
        // inside the same bean object reach the view only after it is set again.
        this.mShareUserBean = ShareUserBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change is handled and none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a setter racing with this pass
            // sets a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        com.ixralin.bean.ShareUserBean shareUserBean = mShareUserBean;
        java.lang.String shareUserBeanDestUser = null;
        com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder holder = mHolder;
        OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 holderOnClickDeleteAndroidViewViewOnClickListener = null;

        // Mask 0x5 is bean bit 0x1 plus invalidation bit 0x4. A null bean leaves the name null,
        // which clears the text.
        if ((dirtyFlags & 0x5L) != 0) {

            if (shareUserBean != null) {
                // read shareUserBean::destUser
                shareUserBeanDestUser = shareUserBean.getDestUser();
            }
        }
        // Mask 0x6 is holder bit 0x2 plus 0x4. A null holder leaves both listeners null, so the
        // row container and delete layout lose their click handlers.
        if ((dirtyFlags & 0x6L) != 0) {
            if (holder != null) {
                // read holder::onClickItem
                holderOnClickItemAndroidViewViewOnClickListener = (((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder));
                // read holder::onClickDelete
                holderOnClickDeleteAndroidViewViewOnClickListener = (((mHolderOnClickDeleteAndroidViewViewOnClickListener == null) ? (mHolderOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickDeleteAndroidViewViewOnClickListener).setValue(holder));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.deleteLayout.setOnClickListener(holderOnClickDeleteAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, shareUserBeanDestUser);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder value;

        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder value) {
            this.value = value;
            // Returns null for a null holder so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickItem(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder value;

        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelete(arg0);
        }
    }
}
