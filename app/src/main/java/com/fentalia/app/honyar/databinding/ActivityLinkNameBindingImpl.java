/*
 * Binds the link name layout: an included action bar, an EditText showing data.name, and the
 * text_des TextView. Text flows both ways. executeBindings copies data.name into the EditText, and
 * a text watcher attached on full passes calls the inverse listener, which copies edits back into
 * data.name. The bar is observed through slot 0 and forwarded to the include. The data object is
 * never registered for observation, so a change to name made elsewhere appears only after setData
 * or invalidateAll. Dirty bits 0x1 (bar), 0x2 (data) and 0x4 (full pass) decide which parts each
 * pass rebinds.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityLinkNameBindingImpl extends ActivityLinkNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the FrameLayout, 2 the EditText, 3 the included action bar
        // binding and 4 text_des.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside slot 1, and its binding is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {3},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // text_des has an id but no expression, so it is found by id into slot 4.
        sViewsWithIds.put(R.id.text_des, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;
    @NonNull
    private final android.widget.EditText mboundView2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to data.name
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            com.fentalia.app.honyar.ui.personal.link.LinkNameActivity data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            // When no data object is set, the edit is dropped: nothing is stored and no error is
            // raised.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                // This assignment sets no dirty bit, so typing does not trigger a rebind that
                // would rewrite the EditText.
                data.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActivityLinkNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLinkNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only for the bar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Here the included binding sits in slot 3, ahead of text_des in slot 4.
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        // Clears the tag that mapBindings used to locate the EditText.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches all three masks (0x6, 0x5 and 0x4), so this pass sets the text,
                // forwards the bar and attaches the watcher.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 goes to setBar and id 3 to setData; any other id returns false.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (3 == variableId) {
            setData((com.fentalia.app.honyar.ui.personal.link.LinkNameActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Slot 0 now observes the new bar, so its changes arrive through onFieldChange.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.fentalia.app.honyar.ui.personal.link.LinkNameActivity Data) {
        // Not registered for observation; only this bit and the requested rebind refresh the
        // EditText.
        this.mData = Data;
        synchronized(this) {
            // Example: with no other bits set, dirty becomes 0x2. 0x2 & 0x6 is non-zero, so the
            // text is rebound. 0x2 & 0x5 and 0x2 & 0x4 are both 0, so the bar and the watcher are
            // left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // Only field id 0 marks the bar dirty; any other id returns false and causes no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so bits set by a setter during binding
            // carry over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        com.fentalia.app.honyar.bean.ActionBarBinding Bar = mBar;
        com.fentalia.app.honyar.ui.personal.link.LinkNameActivity data = mData;

        if ((dirtyFlags & 0x6L) != 0) {



                // If data is null, dataName stays null and is passed to setText as such.
                if (data != null) {
                    // read data.name
                    dataName = data.name;
                }
        }
        // 0x5 is the bar bit or a full pass; a data-only change skips the include.
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView11.setBar(Bar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
        // The watcher is attached only on full passes, not on each data or bar change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // Runs the included binding's pending work after it has received the bar.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Bar
        flag 1 (0x2L): Data
        flag 2 (0x4L): null
    flag mapping end*/
}
