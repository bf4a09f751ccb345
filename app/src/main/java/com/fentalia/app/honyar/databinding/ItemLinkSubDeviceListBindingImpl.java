/*
 * Wires three click targets of a sub-device row to a LinkSubDeviceListAdapter.ViewHolder: the row
 * body mboundView1 calls onClickItem, deleteLayout calls onClickDelete and textSelect calls
 * onClickSelect. setHolder stores the holder and sets a dirty bit. The scheduled executeBindings
 * copies and clears the bits under the lock, then points one cached listener object per target at
 * the holder, creating each object on first use. A null holder leaves all three locals null, which
 * strips the listeners from the views. The other child views are only mapped by id and exposed
 * through the base class.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.LinkSubDeviceListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;

/**
 * Binds one row of LinkSubDeviceListAdapter: the row, its delete action and its function text call the holder.
 */
public class ItemLinkSubDeviceListBindingImpl extends ItemLinkSubDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five views are reached by id, in slots 4 to 8. Slots 0 to 3 are the root, the row body,
        // deleteLayout and textSelect, which are found by their binding tags.
        sViewsWithIds.put(R.id.swipe, 4);
        sViewsWithIds.put(R.id.delete_img, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.text_sub_device_name, 7);
        sViewsWithIds.put(R.id.text_sub_device_des, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    // listeners
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHolderOnClickSelectAndroidViewViewOnClickListener;

    public ItemLinkSubDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: four tagged views plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLinkSubDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so slot 5
        // comes first and slot 7 last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (SwipeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Unlike the other tagged views, deleteLayout is left with the tag "1" rather than null,
        // so code that reads this view's tag gets that value.
        this.deleteLayout.setTag("1");
        this.textSelect.setTag(null);
        setRootTag(root);
        // The invalidate bit makes the first pass run with no holder set, so the three views start
        // with no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending holder bit, but nothing is lost, because both bits
                // pass the same 0x3 mask in executeBindings.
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
        // Only BR.holder is accepted. Other ids return false, and a value of another type throws
        // ClassCastException on the cast.
        if (BR.holder == variableId) {
            setHolder((LinkSubDeviceListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable LinkSubDeviceListAdapter.ViewHolder Holder) {
        // The holder is written before the dirty bit, so the scheduled pass sees it;
        // notifyPropertyChanged reports the change to callbacks registered on this binding.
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
            // Snapshot and reset happen in one locked step; a setHolder call during this pass sets
            // a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkSubDeviceListAdapter.ViewHolder holder = mHolder;
        OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 holderOnClickDeleteAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 holderOnClickSelectAndroidViewViewOnClickListener = null;

        // Mask 0x3 means holder or invalidate. A setHolder after the first pass leaves 0x1, and
        // 0x1 & 0x3 = 1, so all three listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each listener is created once and then retargeted with setValue, so binding the
                // row to another item allocates no new listeners.
                if (holder != null) {
                    // read holder::onClickItem
                    holderOnClickItemAndroidViewViewOnClickListener = (((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickDelete
                    holderOnClickDeleteAndroidViewViewOnClickListener = (((mHolderOnClickDeleteAndroidViewViewOnClickListener == null) ? (mHolderOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickDeleteAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickSelect
                    holderOnClickSelectAndroidViewViewOnClickListener = (((mHolderOnClickSelectAndroidViewViewOnClickListener == null) ? (mHolderOnClickSelectAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHolderOnClickSelectAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1, the RelativeLayout in slot 1, is the row body that takes the item tap.
            this.mboundView1.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
            this.deleteLayout.setOnClickListener(holderOnClickDeleteAndroidViewViewOnClickListener);
            this.textSelect.setOnClickListener(holderOnClickSelectAndroidViewViewOnClickListener);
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
        /**
         * The holder this listener forwards to; setValue replaces it on each pass.
         */
        private LinkSubDeviceListAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(LinkSubDeviceListAdapter.ViewHolder value) {
            this.value = value;
            // Null in, null out, so the result can go straight to setOnClickListener and clear the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null here, because a view only gets this listener after setValue has
            // returned it for a non-null holder.
            this.value.onClickItem(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but taps go to onClickDelete; this one serves
     * deleteLayout.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LinkSubDeviceListAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(LinkSubDeviceListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelete(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps on textSelect to onClickSelect.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LinkSubDeviceListAdapter.ViewHolder value;
        public OnClickListenerImpl2 setValue(LinkSubDeviceListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelect(arg0);
        }
    }
}
