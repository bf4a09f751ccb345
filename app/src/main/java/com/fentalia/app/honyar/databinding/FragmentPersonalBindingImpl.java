/*
 * Concrete binding for fragment_personal that tracks pending work in a bitmask and copies
 * updateNum and user values into the views. Setters and change callbacks from the observed objects
 * only set bits and request a rebind. executeBindings later takes a snapshot of the mask under the
 * lock, clears it, reads only the model values whose bits are set, and updates only the matching
 * views. The constructor maps 15 views by index, clears their tags and invalidates everything, so
 * the first pass fills every bound view.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.UserInfo;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no expressions to slots 6 to 14 of the bindings array;
        // slots 0 to 5 are the views that do.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_head, 6);
        sViewsWithIds.put(R.id.layout_device_manager, 7);
        sViewsWithIds.put(R.id.layout_scene_manager, 8);
        sViewsWithIds.put(R.id.layout_link_task, 9);
        sViewsWithIds.put(R.id.layout_device_share, 10);
        sViewsWithIds.put(R.id.layout_data_center, 11);
        sViewsWithIds.put(R.id.layout_system_setting, 12);
        sViewsWithIds.put(R.id.layout_my_plugin, 13);
        sViewsWithIds.put(R.id.layout_about_us, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 15-slot array, one slot per index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for updateNum and slot 1 for user,
        // matching the indices passed to updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The layout tags were only needed to find bound views during mapBindings, so they are
        // cleared here.
        this.imgHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textNickname.setTag(null);
        this.textNicknameLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which belongs to no variable. Every mask tested in
                // executeBindings (0x11, 0x16, 0x1a, 0x1e) contains it, so this single bit forces
                // every view to refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or observed change until the next executeBindings clears
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 19 and 25 are the variable ids for updateNum and user. Any other id returns false, so a
        // caller can try a different binding.
        boolean variableSet = true;
        // 19: updateNum
        if (19 == variableId) {
            setUpdateNum((ObservableInt) variable);
        }
        // 25: user
        else if (25 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdateNum(@Nullable ObservableInt UpdateNum) {
        // Moves the listener in slot 0 from the previous ObservableInt to the new one, so changes
        // on the old object no longer mark this binding dirty.
        updateRegistration(0, UpdateNum);
        this.mUpdateNum = UpdateNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding itself that updateNum changed; the view refresh comes
        // from the rebind request below.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserInfo User) {
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the
        // superclass the change matters so that it schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUpdateNum((ObservableInt) object, fieldId);
            case 1 :
                return onChangeUser((UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdateNum(ObservableInt UpdateNum, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(UserInfo User, int fieldId) {
        // 0: any property, 10: userBean, 8: login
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
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the mask under the lock means a change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int updateNumGetValue = 0;
        android.databinding.ObservableInt updateNum = mUpdateNum;
        int visibleViewInt = 0;
        java.lang.String userBeanGetNickName = null;
        int loginViewInt = 0;
        boolean loginBoolean = false;
        java.lang.String updateNumGetValueJavaLangString = null;
        com.ixralin.bean.UserBean userBean = null;
        boolean updateNumGetValueZero = false;
        com.fentalia.app.honyar.base.UserInfo user = mUser;
        java.lang.String userBeanGetImageIcon = null;

        // Example: a count of 3 gives VISIBLE and the text "3". A count of 0, or a null
        // ObservableInt (which leaves the value at 0), gives GONE and the text "0".
        if ((dirtyFlags & 0x11L) != 0) {


                if (updateNum != null) {
                    // read updateNum.get()
                    updateNumGetValue = updateNum.get();
                }


                // read updateNum.get() == 0
                updateNumGetValueZero = (updateNumGetValue) == (0);
            if((dirtyFlags & 0x11L) != 0) {
                if(updateNumGetValueZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read updateNum.get() == 0 ? View.GONE : View.VISIBLE
            visibleViewInt = ((updateNumGetValueZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read String.valueOf(updateNum.get())
            updateNumGetValueJavaLangString = java.lang.String.valueOf(updateNumGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x16 covers user, user.userBean and invalidate-all. A null user or a null userBean
            // leaves both the icon and the nickname null, and those nulls are still passed to the
            // views.
            if ((dirtyFlags & 0x16L) != 0) {

                if (user != null) {
                    // read user.userBean
                    userBean = user.getUserBean();
                }


                if (userBean != null) {
                    // read user.userBean.imageIcon
                    userBeanGetImageIcon = userBean.getImageIcon();
                    // read user.userBean.nickName
                    userBeanGetNickName = userBean.getNickName();
                }
            }
            // 0x1a covers user, user.login and invalidate-all. A null user leaves loginBoolean
            // false, so textNicknameLogin becomes VISIBLE. A logged-in user makes it GONE.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (user != null) {
                    // read user.login
                    loginBoolean = user.isLogin();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(loginBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read user.login ? View.GONE : View.VISIBLE
                loginViewInt = ((loginBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {

                // loadHeadImg is the app's own binding adapter and gets the icon string, which may
                // be null.
                com.fentalia.app.honyar.utils.DataBindingAdapter.loadHeadImg(this.imgHead, userBeanGetImageIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNickname, userBeanGetNickName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, updateNumGetValueJavaLangString);
            this.mboundView5.setVisibility(visibleViewInt);
        }
        // Only visibility is bound on textNicknameLogin; its text comes from the layout.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.textNicknameLogin.setVisibility(loginViewInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updateNum
        flag 1 (0x2L): user
        flag 2 (0x4L): user.userBean
        flag 3 (0x8L): user.login
        flag 4 (0x10L): null
        flag 5 (0x20L): user.login is true
        flag 6 (0x40L): user.login is false
        flag 7 (0x80L): updateNum.get() != 0
        flag 8 (0x100L): updateNum.get() == 0
    flag mapping end*/
}
