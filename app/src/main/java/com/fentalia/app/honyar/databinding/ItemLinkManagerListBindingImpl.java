/*
 * Binds one row of the link management list: a swipe row whose text shows a LinkBean's name and
 * whose switch, delete area, modify area and content area forward clicks to a
 * LinkManagerListAdapter.ViewHolder. setLink and setHolder store their value, set their own dirty
 * bit and request a rebind. setLink also subscribes to the bean, so a later change notice with
 * field id 0 marks the name dirty again. executeBindings takes the pending bits under the lock and
 * redoes only what they cover: the name for the link bit, the four listeners for the holder bit,
 * and both after invalidateAll.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemLinkManagerListBindingImpl extends ItemLinkManagerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 come from this id table and slots 0 to 5 are the views found by their
        // binding tags, so the array passed to mapBindings needs 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.modify_img, 7);
        sViewsWithIds.put(R.id.delete_img, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * There is one cached listener per click target, created on first bind and retargeted with
     * setValue afterwards.
     */
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHolderOnClickToggleAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHolderOnClickModifyAndroidViewViewOnClickListener;

    public ItemLinkManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLinkManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setLink registers the LinkBean in.
        super(bindingComponent, root, 1
            , (com.kyleduo.switchbutton.SwitchButton) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.fentalia.app.honyar.adapter.swip.SwipeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.btnSwitch.setTag(null);
        // deleteLayout and modifyLayout get the fixed tags "2" and "1" rather than null, so code
        // reading getTag on them sees those strings after binding.
        this.deleteLayout.setTag("2");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.modifyLayout.setTag("1");
        this.textName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, which both the 0x5 and 0x6
        // masks include, so the first pass sets both the text and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone stands for invalidating everything; it is assigned, dropping any
                // single bits, because 0x4 already covers them.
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
        // 6 selects the link and 17 the holder, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (6 == variableId) {
            setLink((com.fentalia.app.honyar.bean.LinkBean) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLink(@Nullable com.fentalia.app.honyar.bean.LinkBean Link) {
        // Registers the bean as observed slot 0, so its later change notices arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Link);
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the LinkBean, is ever registered, so every other slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLink((com.fentalia.app.honyar.bean.LinkBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLink(com.fentalia.app.honyar.bean.LinkBean Link, int fieldId) {
        // Only a notice with field id 0 marks the name dirty. A notice for any other id returns
        // false and leaves the text unchanged until the next setLink or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are read and cleared in one locked step, so changes made while this
        // pass runs set new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = null;
        com.fentalia.app.honyar.bean.LinkBean link = mLink;
        com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder holder = mHolder;
        android.view.View.OnClickListener HolderOnClickItemAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener HolderOnClickDeleteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener HolderOnClickToggleAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener HolderOnClickModifyAndroidViewViewOnClickListener = null;

        // Example: a notice from the bean leaves the flags at 0x1. Since 0x1 & 0x5 is non-zero,
        // the name is reread; since 0x1 & 0x6 is zero, the listeners stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null link leaves name null, so the text view is given null text.
                if (link != null) {
                    // read link.name
                    name = link.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null holder leaves all four listeners null, which the block below then
                // installs, removing any earlier click handling.
                if (holder != null) {
                    // read holder::onClickItem(view)
                    HolderOnClickItemAndroidViewViewOnClickListener = (((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickDelete(view)
                    HolderOnClickDeleteAndroidViewViewOnClickListener = (((mHolderOnClickDeleteAndroidViewViewOnClickListener == null) ? (mHolderOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickDeleteAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickToggle(view)
                    HolderOnClickToggleAndroidViewViewOnClickListener = (((mHolderOnClickToggleAndroidViewViewOnClickListener == null) ? (mHolderOnClickToggleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHolderOnClickToggleAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickModify(view)
                    HolderOnClickModifyAndroidViewViewOnClickListener = (((mHolderOnClickModifyAndroidViewViewOnClickListener == null) ? (mHolderOnClickModifyAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHolderOnClickModifyAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // btnSwitch goes to onClickToggle, deleteLayout to onClickDelete, the content layout
            // mboundView1 to onClickItem and modifyLayout to onClickModify.
            this.btnSwitch.setOnClickListener(HolderOnClickToggleAndroidViewViewOnClickListener);
            this.deleteLayout.setOnClickListener(HolderOnClickDeleteAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(HolderOnClickItemAndroidViewViewOnClickListener);
            this.modifyLayout.setOnClickListener(HolderOnClickModifyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, name);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value) {
            this.value = value;
            // Returning null for a null holder makes setOnClickListener clear the listener, so
            // onClick runs only with a non-null value; the other three listener classes follow the
            // same rule.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickItem(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDelete(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl2 setValue(com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickToggle(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl3 setValue(com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickModify(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): link
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
