/*
 * Binds a SceneSetBean and a SceneSetListAdapter.ViewHolder into the scene-set list item. The bean
 * supplies the delay text, device name, toggle state and selection image, and the holder supplies
 * five click handlers. Setters and bean change callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under a lock and updates only the
 * views whose inputs changed. The bits are 0x1 bean replaced, 0x2 holder replaced, 0x4 the bean's
 * selection field changed and 0x8 full invalidation, and each view update is gated on a mask built
 * from them.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSceneSetListBindingImpl extends ItemSceneSetListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created once per binding and reused, and every rebind only repoints
     * it at the current holder through setValue.
     */
    private OnClickListenerImpl1 mHolderOnClickToggleAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHolderOnClickDelayAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHolderOnClickSelectAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHolderOnClickInfraredAndroidViewViewOnClickListener;
    // values
    private long mDirtyFlags = -1;

    public ItemSceneSetListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 7 as the slot count makes mapBindings return an array indexed 0 to 6, which the
        // private constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSceneSetListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setBean fills through updateRegistration(0,
        // ...). The casts require the layout to place each view at these indices, for example the
        // name TextView at 3 and the toggle at 4.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.fentalia.app.honyar.view.ToggleButton) bindings[4]
        );
        this.imgIsOpen.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textDelay.setTag(null);
        this.textInfrared.setTag(null);
        this.textName.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned. The first executeBindings
        // therefore finds all views in place, and with bit 0x8 set it updates every one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because every mask in executeBindings (0xa, 0xd, 0x9) includes
            // it. Assigning instead of OR-ing drops any earlier bits, which 0x8 already covers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind was requested but executeBindings has not yet cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps a layout variable id to its typed setter. Other ids return false, so the caller
        // learns this layout has no such variable. A value of the wrong type fails the cast with
        // ClassCastException.
        if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder) variable);
        } else if (15 == variableId) {
            setBean((com.fentalia.app.honyar.bean.SceneSetBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder Holder) {
        // The field is written before the flag so the rebind requested below reads the new holder.
        // Only bit 0x2 is set, so only the click listeners are rebuilt, not the bean views.
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setBean(@Nullable com.fentalia.app.honyar.bean.SceneSetBean Bean) {
        // updateRegistration points observable slot 0 at the new bean, so changes the bean reports
        // later arrive in onFieldChange with localFieldId 0. Bit 0x1 then refreshes the delay
        // text, name, toggle and selection image.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId is ignored. Returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBean((com.fentalia.app.honyar.bean.SceneSetBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(com.fentalia.app.honyar.bean.SceneSetBean Bean, int fieldId) {
        // 0: whole bean changed, 2: selection changed
        if (fieldId == 0) {
            synchronized (this) {
                // A whole-bean notification sets the same bit as setBean, so every bean-derived
                // view is refreshed.
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                // Bit 0x4 is in mask 0xd but not in 0x9. A selection change therefore refreshes
                // only the selection image and skips re-reading the delay text, name and toggle.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a setter called while views are
            // being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder holder = mHolder;
        com.fentalia.app.honyar.bean.SceneSetBean bean = mBean;
        // These defaults are what the views receive when the bean is null. For example, after
        // setBean(null) the name and delay text are set to null, setToggle gets 0 and setSelect
        // gets false.
        boolean beanIsSelect = false;
        java.lang.String beanKeepTimeStr = null;
        int beanTimerPluginSet = 0;
        com.ixralin.device.SmartAppliance beanAppliance = null;
        java.lang.String beanApplianceDevName = null;
        OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 holderOnClickToggleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 holderOnClickDelayAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 holderOnClickSelectAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 holderOnClickInfraredAndroidViewViewOnClickListener = null;

        // Mask 0xa is holder bit 0x2 plus full-invalidation bit 0x8. When holder is null the five
        // locals stay null, so the views below lose their click listeners.
        if ((dirtyFlags & 0xaL) != 0) {
            if (holder != null) {
                // read holder::onClickItem
                holderOnClickItemAndroidViewViewOnClickListener = (((mHolderOnClickItemAndroidViewViewOnClickListener == null) ? (mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickItemAndroidViewViewOnClickListener).setValue(holder));
                // read holder::onClickToggle
                holderOnClickToggleAndroidViewViewOnClickListener = (((mHolderOnClickToggleAndroidViewViewOnClickListener == null) ? (mHolderOnClickToggleAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnClickToggleAndroidViewViewOnClickListener).setValue(holder));
                // read holder::onClickDelay
                holderOnClickDelayAndroidViewViewOnClickListener = (((mHolderOnClickDelayAndroidViewViewOnClickListener == null) ? (mHolderOnClickDelayAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHolderOnClickDelayAndroidViewViewOnClickListener).setValue(holder));
                // read holder::onClickSelect
                holderOnClickSelectAndroidViewViewOnClickListener = (((mHolderOnClickSelectAndroidViewViewOnClickListener == null) ? (mHolderOnClickSelectAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHolderOnClickSelectAndroidViewViewOnClickListener).setValue(holder));
                // read holder::onClickInfrared
                holderOnClickInfraredAndroidViewViewOnClickListener = (((mHolderOnClickInfraredAndroidViewViewOnClickListener == null) ? (mHolderOnClickInfraredAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHolderOnClickInfraredAndroidViewViewOnClickListener).setValue(holder));
            }
        }
        // Mask 0xd covers bean replaced, selection changed and full invalidation. The inner mask
        // 0x9 leaves out the selection bit, so a selection-only change (0x4) reads only isSelect.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                if (bean != null) {
                    // read bean::keepTimeStr
                    beanKeepTimeStr = bean.getKeepTimeStr();
                    // read bean::timerPluginSet
                    beanTimerPluginSet = bean.getTimerPluginSet();
                    // read bean::appliance
                    beanAppliance = bean.getAppliance();
                }

                // devName is read only through a non-null appliance, so a bean without an
                // appliance leaves the name text null.
                if (beanAppliance != null) {
                    // read bean.appliance::devName
                    beanApplianceDevName = beanAppliance.devName;
                }
            }

            if (bean != null) {
                // read bean::isSelect
                beanIsSelect = bean.isSelect();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            com.fentalia.app.honyar.utils.DataBindingAdapter.setSelect(this.imgIsOpen, beanIsSelect);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each view gets the handler for its own holder method. The image goes to
            // onClickSelect, the row container to onClickItem, the delay text to onClickDelay, the
            // infrared text to onClickInfrared and the toggle to onClickToggle.
            this.imgIsOpen.setOnClickListener(holderOnClickSelectAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
            this.textDelay.setOnClickListener(holderOnClickDelayAndroidViewViewOnClickListener);
            this.textInfrared.setOnClickListener(holderOnClickInfraredAndroidViewViewOnClickListener);
            this.toggle.setOnClickListener(holderOnClickToggleAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDelay, beanKeepTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, beanApplianceDevName);
            // The toggle is driven by the integer timerPluginSet through
            // DataBindingAdapter.setToggle, and a null bean passes 0.
            com.fentalia.app.honyar.utils.DataBindingAdapter.setToggle(this.toggle, beanTimerPluginSet);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Each listener class forwards clicks to one holder method, and the holder it calls is
         * replaced on every rebind through setValue.
         */
        private com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value;

        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener, which then clears the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickItem(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value;

        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToggle(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value;

        public OnClickListenerImpl2 setValue(com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelay(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value;

        public OnClickListenerImpl3 setValue(com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelect(arg0);
        }
    }

    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value;

        public OnClickListenerImpl4 setValue(com.fentalia.app.honyar.adapter.SceneSetListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInfrared(arg0);
        }
    }
}
