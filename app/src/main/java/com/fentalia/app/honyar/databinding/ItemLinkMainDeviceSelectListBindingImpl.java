/*
 * Connects one link main device select row to its view holder by putting the holder's onClickOpen
 * handler on the selector image. It uses a dirty-flag field, with bit 0x1 for the holder and 0x2
 * for a full refresh. setHolder sets its bit and requests a rebind, and executeBindings takes the
 * bits and resets the image's listener whenever either bit is set. The field starts with every bit
 * set, and the constructor then narrows it to the full-refresh bit.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemLinkMainDeviceSelectListBindingImpl extends ItemLinkMainDeviceSelectListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // textTitle has an id but no binding expression, so it is placed at index 2. Index 0 is
        // the root and index 1 is imgSelector, which is found by its tag.
        sViewsWithIds.put(R.id.text_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHolderOnClickOpenAndroidViewViewOnClickListener;

    public ItemLinkMainDeviceSelectListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-entry array that the private constructor reads by those fixed
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLinkMainDeviceSelectListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the image was found by, leaving it free for other code.
        this.imgSelector.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first binding pass attaches the click listener even if
        // setHolder is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 = 0x2, which is nonzero, so a full refresh runs the listener block
                // just as a holder change (0x1) does.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 17 is "holder"
        if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Taken under the lock so this bit cannot be lost while executeBindings is zeroing the
            // field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a holder set during this pass marks the
            // next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter.ViewHolder holder = mHolder;
        android.view.View.OnClickListener holderOnClickOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl holderOnClickOpenAndroidViewViewOnClickListenerImpl = null;

        // One listener object is kept in a field and pointed at each new holder through setValue.
        // A null holder yields a null listener, which removes the image's click handler.
        if ((dirtyFlags & 0x3L) != 0) {

                // read holder::onClickOpen
                holderOnClickOpenAndroidViewViewOnClickListener = (((holder) != null) ? (holderOnClickOpenAndroidViewViewOnClickListenerImpl = ((mHolderOnClickOpenAndroidViewViewOnClickListener == null) ? (mHolderOnClickOpenAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickOpenAndroidViewViewOnClickListener).setValue(holder)) : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgSelector.setOnClickListener(holderOnClickOpenAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter.ViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the result be used directly as the listener,
            // so onClick never runs without a holder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicking the selector image goes straight to the holder's onClickOpen with the
            // clicked view.
            this.value.onClickOpen(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
