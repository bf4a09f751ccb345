/*
 * Renders one plugin row from two values. From the PluginBean, the name text becomes the name, an
 * underscore and localVer, and the update icon shows only when shouldUpdate is true. From the
 * ViewHolder come the click handlers for the row body and the delete area. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates just the views whose masks match. The plugin is
 * observed through slot 0, so its whole-object and name notifications also mark the row dirty,
 * while the holder is read only when it is set.
 */
package com.fentalia.app.honyar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemPluginManagerListBindingImpl extends ItemPluginManagerListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids map to slots 5 to 8 of the bindings array; the constructor casts slots 0
        // to 4 itself, namely root, item layout, update icon, name text and delete layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 5);
        sViewsWithIds.put(R.id.delete_img, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.text_describe, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.ImageView updateImg;
    // listeners
    private OnClickListenerImpl itemClickListener;
    /**
     * Each listener object is created on first use and then reused, so a new holder only replaces
     * the value it forwards to.
     */
    private OnClickListenerImpl1 deleteClickListener;

    public ItemPluginManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-element array, indices 0 to 8, which covers the highest slot, 8,
        // used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPluginManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only the plugin, in slot 0, uses it.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.fentalia.app.honyar.adapter.swip.SwipeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.deleteLayout.setTag("1");
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.updateImg = (android.widget.ImageView) bindings[2];
        this.updateImg.setTag(null);
        this.textName.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in every mask in executeBindings (0xd, 0x9 and 0xa), so this
                // single bit redraws the text and icon and rewires the listeners. It also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the two handled returns false and leaves both values unchanged.
        boolean variableSet = true;
        // 22: plugin, 17: holder
        if (22 == variableId) {
            setPlugin((com.fentalia.app.honyar.bean.PluginBean) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlugin(@Nullable com.fentalia.app.honyar.bean.PluginBean Plugin) {
        // Moves the slot 0 observer from the previous plugin to this one, so notifications from
        // the new object reach onFieldChange.
        updateRegistration(0, Plugin);
        this.mPlugin = Plugin;
        synchronized(this) {
            // Bit 0x1 is in masks 0xd and 0x9, so the text and icon are rebuilt while the
            // listeners are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder Holder) {
        // The holder is not registered as observable. Only another setHolder call sets bit 0x2,
        // and only mask 0xa contains it, which rewires the listeners.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePlugin((com.fentalia.app.honyar.bean.PluginBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlugin(com.fentalia.app.honyar.bean.PluginBean Plugin, int fieldId) {
        // 0: whole object, 23: name (BR.name, announced by PluginBean.setName)
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object notification is treated like a new plugin, so both the text
                    // and the icon are redrawn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    // A name change sets 0x4, which only mask 0xd contains, so only the text is
                    // redrawn. Any other field id returns false, and a change to localVer or
                    // shouldUpdate alone does not rebind.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pluginNameLocalVer = null;
        int PluginUpdateImgVIEWVISIBLEViewGONE = 0;
        com.fentalia.app.honyar.bean.PluginBean Plugin = mPlugin;
        java.lang.String pluginLocalVer = null;
        com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder Holder = mHolder;
        boolean PluginShouldUpdate = false;
        OnClickListenerImpl itemHolderOnClickItemAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = null;
        OnClickListenerImpl1 deleteHolderOnClickDeleteAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = null;

        // 0xd covers a new plugin, a name change or a full invalidation. For name "lamp" and
        // localVer "2" the text is "lamp_2". With no plugin, both parts stay null and string
        // concatenation yields "null_null".
        if ((dirtyFlags & 0xdL) != 0) {


                if (Plugin != null) {
                    // read plugin.localVer
                    pluginLocalVer = Plugin.getLocalVer();
                    // read plugin.name
                    pluginNameLocalVer = Plugin.getName();
                }


                // read plugin.name + "_"
                pluginNameLocalVer = pluginNameLocalVer + "_";


                // read plugin.name + "_" + plugin.localVer
                pluginNameLocalVer = pluginNameLocalVer + pluginLocalVer;
        }
        // 0x9 covers a new plugin or a full invalidation; a null plugin leaves shouldUpdate false,
        // so the icon is GONE.
        if ((dirtyFlags & 0x9L) != 0) {


                if (Plugin != null) {
                    // read plugin.shouldUpdate
                    PluginShouldUpdate = Plugin.isShouldUpdate();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(PluginShouldUpdate) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read plugin.shouldUpdate ? android.view.View.VISIBLE : android.view.View.GONE
                PluginUpdateImgVIEWVISIBLEViewGONE = ((PluginShouldUpdate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa covers a new holder or a full invalidation. A null holder yields null listeners,
        // which clears clicks on both views rather than keeping listeners tied to an earlier
        // holder.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read (Holder != null) ? Holder::onClickItem : null
                    itemHolderOnClickItemAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = (((Holder   != null)) ? (((itemClickListener == null) ? (itemClickListener = new OnClickListenerImpl()) : itemClickListener).setValue(Holder)) : (null));
                    // read (Holder != null) ? Holder::onClickDelete : null
                    deleteHolderOnClickDeleteAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0 = (((Holder   != null)) ? (((deleteClickListener == null) ? (deleteClickListener = new OnClickListenerImpl1()) : deleteClickListener).setValue(Holder)) : (null));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.deleteLayout.setOnClickListener(deleteHolderOnClickDeleteAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0);
            this.itemLayout.setOnClickListener(itemHolderOnClickItemAndroidViewViewAndroidViewViewOnClickAndroidViewViewInt0);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.updateImg.setVisibility(PluginUpdateImgVIEWVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by the same 0xd mask, so the text is written only in passes where it was
            // computed above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, pluginNameLocalVer);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder value;
        /**
         * Returns null for a null holder, so the caller's expression hands setOnClickListener null
         * instead of a listener with no target.
         */
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickItem; this listener is only attached while value
            // is non-null.
            this.value.onClickItem(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.PluginManagerListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Delete-area clicks are forwarded to onClickDelete in the same way.
            this.value.onClickDelete(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plugin
        flag 1 (0x2L): holder
        flag 2 (0x4L): plugin.name
        flag 3 (0x8L): null
        flag 4 (0x10L): plugin.shouldUpdate ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): plugin.shouldUpdate ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
