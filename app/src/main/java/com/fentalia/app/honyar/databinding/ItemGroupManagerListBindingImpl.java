/*
 * Connects one group manager list row to its data: the group name goes into textName, and the
 * adapter view holder's onClickItem and onClickDelete handlers go onto the inner RelativeLayout
 * and the delete layout. A long dirty-flag field records what changed, with bit 0x1 for the group,
 * 0x2 for the holder and 0x4 for a full refresh. The setters set a bit and request a rebind, and
 * executeBindings takes and clears the bits, then updates only the views those bits affect. The
 * dirty field starts with every bit set, and the constructor then narrows it to the full-refresh
 * bit.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemGroupManagerListBindingImpl extends ItemGroupManagerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives views that have an id but no binding expression a fixed index in the bindings
        // array, here 4 to 7. Indices 0 to 3 belong to the root, mboundView1, deleteLayout and
        // textName, which are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 4);
        sViewsWithIds.put(R.id.delete_img, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.text_describe, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListener;

    public ItemGroupManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-entry array; the private
        // constructor then takes each view from its fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGroupManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are passed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.fentalia.app.honyar.adapter.swip.SwipeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.deleteLayout.setTag("1");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Setting these tags to null clears the markers the views were found by, leaving the tags
        // free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first binding pass fills the name and both listeners
        // even before any setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks that executeBindings tests: 0x4 & 0x5 = 0x4 and 0x4 &
                // 0x6 = 0x4, so a full refresh runs both the text block and the listener block.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 16 is "group", 17 is "holder"
        if (16 == variableId) {
            setGroup((com.fentalia.app.honyar.bean.GroupBean) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable com.fentalia.app.honyar.bean.GroupBean Group) {
        this.mGroup = Group;
        synchronized(this) {
            // The lock keeps this OR from clashing with executeBindings, which reads and zeroes
            // the same field at the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered and so no change could arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.GroupBean group = mGroup;
        String groupGrpName = null;
        com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder holder = mHolder;
        android.view.View.OnClickListener holderOnClickDeleteAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 holderOnClickDeleteAndroidViewViewOnClickListenerImpl1 = null;
        android.view.View.OnClickListener holderOnClickItemAndroidViewViewOnClickListener = null;
        OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListenerImpl = null;

        // Runs for the group bit or the full-refresh bit. A call to setGroup alone gives 0x1, and
        // 0x1 & 0x6 = 0, so the listeners are left as they are. A null group keeps groupGrpName
        // null, which clears textName.
        if ((dirtyFlags & 0x5L) != 0) {

                if (group != null) {
                    // read group.grpName
                    groupGrpName = group.getGrpName();
                }
        }
        // Each listener object is created once and kept in a field, then pointed at the current
        // holder through setValue, so rebinding the row allocates nothing new. A null holder
        // yields null listeners, which removes click handling from both views.
        if ((dirtyFlags & 0x6L) != 0) {

                // read holder::onClickDelete
                holderOnClickDeleteAndroidViewViewOnClickListener = (((holder) != null) ? (holderOnClickDeleteAndroidViewViewOnClickListenerImpl1 = ((mHolderOnClickDeleteAndroidViewViewOnClickListener == null) ? (mHolderOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickDeleteAndroidViewViewOnClickListener).setValue(holder)) : null);
                // read holder::onClickItem
                holderOnClickItemAndroidViewViewOnClickListener = (((holder) != null) ? (holderOnClickItemAndroidViewViewOnClickListenerImpl = ((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder)) : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // deleteLayout goes to the holder's delete handler, while the inner RelativeLayout
            // that wraps the row content goes to its item handler.
            this.deleteLayout.setOnClickListener(holderOnClickDeleteAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, groupGrpName);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller use the result directly as the
            // listener, so a view is never left with a listener that has no holder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The holder cannot be null here, because setValue returns null rather than this
            // listener when it gets no holder.
            this.value.onClickItem(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.GroupManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelete(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
