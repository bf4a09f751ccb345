/*
 * Connects the scene fragment's layout to a DeviceSceneFragment, so that tapping
 * imgMainMySceneMore reaches the fragment's onClickMore. setFragment stores the fragment, sets a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the bits under the
 * object's lock, then installs or removes the click listener. One OnClickListenerImpl is kept and
 * pointed at the current fragment on each pass rather than created anew. No observable fields are
 * watched, so only setFragment and invalidateAll lead to a new binding pass.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.ui.main.DeviceSceneFragment;

/**
 * Binds fragment_main_scene: the show-more button calls fragment.onClickMore.
 */
public class FragmentMainSceneBindingImpl extends FragmentMainSceneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps recycler_view to slot 2 of the bindings array; the views with no entry here, the
        // root in slot 0 and the image in slot 1, are found through the layout's binding tags.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnClickMoreAndroidViewViewOnClickListener;

    public FragmentMainSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array: 0 the root
        // LinearLayout, 1 the more image, 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clears the binding tag from the image once it has been found; the root gets the same
        // treatment just below.
        this.imgMainMySceneMore.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first pass runs even before a fragment is
        // set, and leaves the image with no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the bit that makes every binding run again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, fragment or invalidate, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is handled. Any other id returns false so the caller can tell the
        // variable was not taken. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((DeviceSceneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable DeviceSceneFragment Fragment) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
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
            // Copies and clears the flags in one locked step; a setter that runs later in this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSceneFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickMoreAndroidViewViewOnClickListener = null;

        // 0x3 covers both the fragment bit and the invalidate bit. After construction the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, so the listener step runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null fragment the local stays null, and the step below removes the
                // image's click listener.
                if (fragment != null) {
                    // read fragment::onClickMore
                    fragmentOnClickMoreAndroidViewViewOnClickListener = (((mFragmentOnClickMoreAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickMoreAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgMainMySceneMore.setOnClickListener(fragmentOnClickMoreAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment the click goes to; setValue replaces it on every pass, so one listener
         * object serves whatever fragment is bound.
         */
        private DeviceSceneFragment value;
        public OnClickListenerImpl setValue(DeviceSceneFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the result go straight to setOnClickListener
            // and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMore(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
