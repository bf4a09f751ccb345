/*
 * Binds one row of the linked main device list: a root LinearLayout holding an image and two text
 * views whose click listeners forward to a LinkMainDeviceSetAdapter.ViewHolder. setHolder stores
 * the holder, sets its dirty bit and asks for a rebind. executeBindings later reads and clears the
 * dirty bits under the object lock. When the holder bit or a full invalidation is pending, it
 * attaches two cached listener objects that pass clicks on to the holder. No observable objects
 * are watched, so only setHolder and invalidateAll lead to work.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemLinkMainDeviceSetListBindingImpl extends ItemLinkMainDeviceSetListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps text_title to slot 3 of the bindings array, while slots 0 to 2 are filled by
        // mapBindings from the views carrying binding expressions; this is why the array size
        // given below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each listener object is created on the first bind that has a holder and is reused after
     * that; setValue only swaps the holder it forwards to.
     */
    private OnClickListenerImpl mHolderOnClickGoSetAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickOpenAndroidViewViewOnClickListener;

    public ItemLinkMainDeviceSetListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots and must stay one past the highest index used, here
        // the 3 given to text_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLinkMainDeviceSetListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout registers no observable objects, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tags mapBindings read to locate these views, leaving them null.
        this.imgSelector.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSetting.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first executeBindings
        // still passes the 0x3 test and sets the listeners even before any holder is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed: a full invalidation needs only bit 0x2, since
                // every update in executeBindings tests 0x3, which includes it.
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
        // 17 is the id setHolder notifies with; any other id returns false, so the caller learns
        // this layout has no such variable.
        if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x1 marks the holder as changed; requestRebind schedules executeBindings instead
            // of running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setHolder arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder holder = mHolder;
        android.view.View.OnClickListener HolderOnClickGoSetAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener HolderOnClickOpenAndroidViewViewOnClickListener = null;

        // Example: after setHolder(h) the flags are 0x1, and 0x1 & 0x3 = 0x1, so both listeners
        // are rebuilt around h. With a null holder both stay null, and the views below lose their
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (holder != null) {
                    // read holder::onClickGoSet(view)
                    HolderOnClickGoSetAndroidViewViewOnClickListener = (((mHolderOnClickGoSetAndroidViewViewOnClickListener == null) ? (mHolderOnClickGoSetAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickGoSetAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickOpen(view)
                    HolderOnClickOpenAndroidViewViewOnClickListener = (((mHolderOnClickOpenAndroidViewViewOnClickListener == null) ? (mHolderOnClickOpenAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickOpenAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // imgSelector forwards to onClickOpen and textSetting to onClickGoSet.
            this.imgSelector.setOnClickListener(HolderOnClickOpenAndroidViewViewOnClickListener);
            this.textSetting.setOnClickListener(HolderOnClickGoSetAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder value) {
            this.value = value;
            // Returning null for a null holder makes setOnClickListener clear the listener, so
            // onClick is reached only while value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickGoSet(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOpen(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
