/*
 * Wires three parts of a sub-device selection row to a LinkSubDeviceSelectAdapter.ViewHolder: the
 * whole row calls onClickItem, imgSelector calls onClickOpen and textGoSelect calls
 * onClickGoSelect. setHolder records the holder and sets a dirty bit. The scheduled
 * executeBindings snapshots and clears the bits under the lock, retargets one cached listener per
 * view and installs all three together. With no holder, all three views lose their listeners.
 * textTitle is only mapped by id and exposed, with nothing bound to it.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkSubDeviceSelectAdapter;

/**
 * Binds one row of LinkSubDeviceSelectAdapter: the row, its check mark and its function text call the holder.
 */
public class ItemLinkSubDeviceSelectListBindingImpl extends ItemLinkSubDeviceSelectListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only text_title comes by id, in slot 3; the root, imgSelector and textGoSelect in slots
        // 0 to 2 are found by their binding tags.
        sViewsWithIds.put(R.id.text_title, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickOpenAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHolderOnClickGoSelectAndroidViewViewOnClickListener;

    public ItemLinkSubDeviceSelectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: three tagged views and one id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLinkSubDeviceSelectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is imgSelector, textGoSelect, textTitle, which here matches slots 1,
        // 2 and 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgSelector.setTag(null);
        this.textGoSelect.setTag(null);
        setRootTag(root);
        // The invalidate bit set here makes the first pass run even with no holder, leaving all
        // three views without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending holder bit; nothing is skipped, because both bits
                // pass the same 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.holder is handled. Other ids return false, and a value not of the holder type
        // throws ClassCastException.
        if (BR.holder == variableId) {
            setHolder((LinkSubDeviceSelectAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable LinkSubDeviceSelectAdapter.ViewHolder Holder) {
        // The holder is stored before the bit is set, so the pass scheduled by requestRebind reads
        // it.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so a setter that runs after this point sets
            // a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkSubDeviceSelectAdapter.ViewHolder holder = mHolder;
        OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 holderOnClickOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 holderOnClickGoSelectAndroidViewViewOnClickListener = null;

        // invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so with a holder present all three
        // listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // Listeners are created on first use and only retargeted afterwards, so a reused
                // row keeps the same three objects.
                if (holder != null) {
                    // read holder::onClickItem
                    holderOnClickItemAndroidViewViewOnClickListener = (((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickOpen
                    holderOnClickOpenAndroidViewViewOnClickListener = (((mHolderOnClickOpenAndroidViewViewOnClickListener == null) ? (mHolderOnClickOpenAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickOpenAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickGoSelect
                    holderOnClickGoSelectAndroidViewViewOnClickListener = (((mHolderOnClickGoSelectAndroidViewViewOnClickListener == null) ? (mHolderOnClickGoSelectAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHolderOnClickGoSelectAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are updated in the same branch, so they always point at the same
            // holder.
            this.mboundView0.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
            this.imgSelector.setOnClickListener(holderOnClickOpenAndroidViewViewOnClickListener);
            this.textGoSelect.setOnClickListener(holderOnClickGoSelectAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LinkSubDeviceSelectAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(LinkSubDeviceSelectAdapter.ViewHolder value) {
            this.value = value;
            // Returns null for a null holder, so the assignment in executeBindings clears the
            // view's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The holder is not null here, since the view gets this listener only from a setValue
            // call with a non-null holder.
            this.value.onClickItem(arg0);
        }
    }
    /**
     * Same forwarding pattern, to onClickOpen, for imgSelector.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LinkSubDeviceSelectAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(LinkSubDeviceSelectAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOpen(arg0);
        }
    }
    /**
     * Same forwarding pattern, to onClickGoSelect, for textGoSelect.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LinkSubDeviceSelectAdapter.ViewHolder value;
        public OnClickListenerImpl2 setValue(LinkSubDeviceSelectAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGoSelect(arg0);
        }
    }
}
