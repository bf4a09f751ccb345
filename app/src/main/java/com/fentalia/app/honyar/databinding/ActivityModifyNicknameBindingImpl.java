/*
 * Keeps the nickname EditText in step with a ModifyNicknameActivity's nickname string and passes
 * bar to the included action bar binding. Only bar is observed, while data and its nickname are
 * plain references. executeBindings therefore reads nickname only after setData or invalidateAll,
 * and a later assignment to data.nickname in code does not reach the view until one of them runs
 * again. Edits flow back through the InverseBindingListener, which a full pass attaches as a text
 * watcher.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.personal.detail.ModifyNicknameActivity;

/**
 * Binds activity_modify_nickname: the field is two-way bound to data.nickname.
 */
public class ActivityModifyNicknameBindingImpl extends ActivityModifyNicknameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 hosts the include and its child binding is stored in slot 3. Slot 2 is the
        // EditText and slot 0 the root LinearLayout.
        sIncludes.setIncludes(1,
            new String[] {"action_bar_data_binding"},
            new int[] {3},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final ActionBarDataBindingBinding mboundView11;
    @NonNull
    private final EditText mboundView2;
    // inverse bindings: the typed text goes back into data
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes straight into data.nickname, a plain field, so no notification or rebind
            // follows. With no data set, the edit stays only in the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            ModifyNicknameActivity data = mData;
            if (data != null) {
                data.nickname = callbackArg_0;
            }
        }
    };

    public ActivityModifyNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The parent constructor takes no views, so the EditText stays private here as mboundView2.
     * The count of 1 is for bar, the only registered field.
     */
    private ActivityModifyNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: bar
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionBarDataBindingBinding) bindings[3];
        // Routes the included binding's rebind requests through this one, so both are bound in the
        // same pass.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 is in every mask executeBindings tests, so a full refresh resends bar,
                // resets the text and reattaches the watcher.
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
        // The included binding keeps its own dirty bits, so a change pending there counts as
        // pending here too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bar == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else if (BR.data == variableId) {
            setData((ModifyNicknameActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // Registers bar as local field 0 so its notifications reach onFieldChange. Passing null
        // drops the earlier registration.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bar);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable ModifyNicknameActivity Data) {
        // There is no registration here, so replacing data marks flag 1, but later writes to its
        // fields go unseen.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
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
                return onChangeBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // Only BR._all marks bar dirty, so a notification about a single property of bar is
        // ignored here.
        if (fieldId == BR._all) {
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
            // The bits are taken and cleared together under the lock, so a change made during this
            // pass causes another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;
        ModifyNicknameActivity data = mData;
        String dataNickname = null;

        // For example, setData alone gives 0x2, so the nickname is read and set while the bar
        // branch (0x5) is skipped. setBar alone gives 0x1 and leaves the text as it is.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    dataNickname = data.nickname;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null data the text is set to null, which empties the field.
            TextViewBindingAdapter.setText(this.mboundView2, dataNickname);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // On the first pass this runs after the text is set, so the starting nickname is not
            // written back through the listener. Attaching again replaces the earlier watcher.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // Lets the included binding apply bar in this same pass rather than waiting for its own.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
