/*
 * Keeps the personal detail screen in step with its variables: it shows the user's nickname and
 * head image and passes the bar to an included action bar binding. Setters and observable-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears that mask under the lock and updates only the views whose bits are set. The included
 * binding gets the bar and shares this binding's lifecycle owner. It is invalidated, checked for
 * pending work and executed together with this one.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public class ActivityPersonalDetailBindingImpl extends ActivityPersonalDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses six view slots. Slot 1, the FrameLayout, holds one include of the
        // action_bar_data_binding layout, and that include's binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        String[] includes0 = {"action_bar_data_binding",};
        int[] includes1 = {4,};
        int[] includes2= {com.fentalia.app.honyar.R.layout.action_bar_data_binding,};
        sIncludes.setIncludes(1, includes0, includes1, includes2);
        // Lists views that have an id but no binding expression. btn_login goes to slot 5, which
        // the constructor hands to the parent as btnLogin.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.btn_login, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityPersonalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable slots, 0 for bar and 1 for user, which match the indexes used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[4];
        // Links the included action bar binding to this binding as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone already matches both masks tested in
                // executeBindings (0x8 & 0x9 and 0x8 & 0xe are both non-zero).
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the setters use. Pending work in the included
            // binding also counts.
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
        // 12: bar, 25: user
        boolean variableSet = true;
        if (12 == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            // Returns false for an unknown id and ignores the object, so the caller learns the
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBar(@Nullable ActionBarBinding Bar) {
        // Moves slot 0's change listener from the previous bar to the new one, so the new bar's
        // property changes reach onChangeBar.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setUser(@Nullable UserInfo User) {
        // Watches the new user in slot 1 so its change notifications arrive through onFieldChange
        // as onChangeUser.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Any slot other than 0 or 1
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeUser((UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2 and fieldId 10 sets 0x4. Any other field returns false and leaves the
     * mask unchanged.
     */
    private boolean onChangeUser(UserInfo User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step. A change that arrives during this pass
            // then sets fresh bits instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;
        UserInfo user = mUser;
        com.ixralin.bean.UserBean userUserBean = null;
        java.lang.String userUserBeanImageIcon = null;
        java.lang.String userUserNickName = null;

        // 0xe covers 0x2, 0x4 and 0x8. For example, when only the user's field 10 changes the mask
        // is 0x4, so 0x4 & 0xe = 4 rereads the nickname and icon, while 0x4 & 0x9 = 0 leaves the
        // bar alone.
        if (((dirtyFlags & 0xeL) != 0)) {

                // If the user or its bean is null, both strings stay null, and those nulls are
                // still pushed to the text and image views.
                if (user != null) {
                    // read user.userBean
                    userUserBean = user.getUserBean();
                }

                if (userUserBean != null) {
                    // read user.userBean.imageIcon
                    userUserBeanImageIcon = userUserBean.getImageIcon();
                    // read user.userBean.nickName
                    userUserNickName = userUserBean.getNickName();
                }
        }

        // 0x9 covers a bar change and full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userUserNickName);
            // Loads the head image through the app's binding adapter with the icon string, which
            // may be null.
            com.fentalia.app.honyar.utils.DataBindingAdapter.loadHeadImg(this.mboundView3, userUserBeanImageIcon);
        }
        // Runs the included binding's pending work within this pass, after it has received the
        // bar.
        executeBindingsOn(mboundView11);
    }
}
