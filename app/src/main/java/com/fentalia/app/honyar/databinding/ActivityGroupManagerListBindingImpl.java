/*
 * Binds the group manager list screen to two observable values, an action bar model and a user,
 * and drives an included action bar binding. The setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values to the views. The bar is handed to the included
 * binding. The size of the user's group list decides whether the TextView is shown: it is hidden
 * for more than one group and visible otherwise. Invalidation, pending checks and the lifecycle
 * owner are forwarded to the included binding so both halves update together.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityGroupManagerListBindingImpl extends ActivityGroupManagerListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the root LinearLayout is 0, the FrameLayout 1, the TextView 2, the
        // included action bar binding 3 and the RecyclerView 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // The included action_bar_data_binding layout sits inside the view in slot 1, and its
        // binding object is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {3},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is looked up by id into slot 4, which the constructor passes on to the
        // superclass field.
        sViewsWithIds.put(R.id.recycle_view, 4);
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

    public ActivityGroupManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-element array laid out as in
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields are used: bar is registered as id 0 and user as id 1, matching
        // the updateRegistration calls in the setters.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout used to locate this view for binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[3];
        // Registers the included binding as a child of this one so it is tied to this binding's
        // lifecycle.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds both the bar and the visibility before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3. No expression reads it alone, but it lies inside both masks, 0x9
                // and 0xe, so the next pass refreshes the action bar and the TextView visibility.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately or its
        // views would stay stale.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or the included binding still has
            // work.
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
        // Returns false for any id other than 12 or 25, so a caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = false;
        // 12: bar
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
            variableSet = true;
        }
        // 25: user
        else if (25 == variableId) {
            setUser((com.fentalia.app.honyar.base.UserInfo) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Moves observation in slot 0 to the new bar object, so its later change notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x9, so only the action bar is rebound.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the bar property, id 12, changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.fentalia.app.honyar.base.UserInfo User) {
        // Slot 1 now watches the new user, so a change to its group list arrives as fieldId 18.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xe, so the group count and the visibility are recomputed.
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
        // localFieldId is the slot given to updateRegistration: 0 for bar and 1 for user. Any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeUser((com.fentalia.app.honyar.base.UserInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) dirties the bar. Other property ids return false and
     * cause no rebind.
     */
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Both a whole-object change (fieldId 0, bit 0x2) and a groupList change (fieldId 18, bit 0x4)
     * land inside mask 0xe, so either one re-evaluates the visibility.
     */
    private boolean onChangeUser(com.fentalia.app.honyar.base.UserInfo User, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 18: groupList
        else if (fieldId == 18) {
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
        // Flags are copied and cleared together under the lock. A change that arrives during
        // binding then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        com.fentalia.app.honyar.base.UserInfo user = mUser;
        java.util.List<android.support.v4.util.Pair<com.fentalia.app.honyar.bean.ConcreteGroupData,java.util.List<com.fentalia.app.honyar.bean.ConcreteChildData>>> userGroupList = null;
        int userGroupListSizeJavaUtilListInt0 = 0;
        int androidGoneAndroidVisible = 0;
        boolean userGroupListSizeJavaUtilListInt0Int1 = false;

        // Mask 0xe covers the user, user.groupList and the invalidate-all bit.
        if ((dirtyFlags & 0xeL) != 0) {



                // A null user leaves the list null and the size at 0, which yields VISIBLE.
                if (user != null) {
                    // read user.groupList
                    userGroupList = user.getGroupList();
                }


                // For example, a list of 3 gives 3 > 1, so the TextView is GONE. A list of 1, an
                // empty list or a null list gives VISIBLE.
                if (userGroupList != null) {
                    // read user.groupList.size()
                    userGroupListSizeJavaUtilListInt0 = userGroupList.size();
                }


                // read user.groupList.size() > 1
                userGroupListSizeJavaUtilListInt0Int1 = (userGroupListSizeJavaUtilListInt0) > (1);
            if((dirtyFlags & 0xeL) != 0) {
                if(userGroupListSizeJavaUtilListInt0Int1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read user.groupList.size() > 1 ? View.GONE : View.VISIBLE
                androidGoneAndroidVisible = ((userGroupListSizeJavaUtilListInt0Int1) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x9 covers the bar and the invalidate-all bit.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(androidGoneAndroidVisible);
        }
        // Runs the included binding's pending work in this same pass so the action bar changes
        // together with this screen.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): user
        flag 2 (0x4L): user.groupList
        flag 3 (0x8L): null
        flag 4 (0x10L): user.groupList.size() > 1 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): user.groupList.size() > 1 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
