/*
 * Keeps the title bar's views in step with one ActionBarBinding. setBar registers the bar as
 * observed field 0, sets dirty bit 0x1 and requests a rebind. When the bar later sends an _all
 * notification, it reaches onFieldChange and onChangeBar, which set the same bit. executeBindings
 * takes and clears the bits under the lock, reads the bar once, and then pushes listeners, texts
 * and visibility to each view. The constructor calls invalidateAll, so the views are bound once
 * even before any bar is set.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.bean.ActionBarBinding;

/**
 * Binds the title bar: slot 1 the left image, 2 the left text (both run the bar's left click),
 * 3 the title, 4 the right text and 5 the right image (both run the right click), 6 the line
 * under the bar. Every change of the bar rebinds all of them.
 */
public class ActionBarDataBindingBindingImpl extends ActionBarDataBindingBinding  {

    /**
     * Nothing is included and no id table is used, so mapBindings fills all seven slots from the
     * layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final View mboundView6;

    public ActionBarDataBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the number of slots: the root plus six views. It must cover every index
        // that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionBarDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: bar
        super(bindingComponent, root, 1
            );
        // Each view's tag is cleared right after it is taken from its slot.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup on that root finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x2 alone stands for a full rebind.
                // The 0x3 mask in executeBindings accepts either bit, so a full rebind and a bar
                // change take the same path.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because it holds no nested binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.bar, which tells the caller that the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.bar == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // Moves the change listener from the old bar to the new one before the field is replaced.
        // With null, the old bar stops being watched.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own bar property. This is separate from the view
        // update that requestRebind schedules.
        notifyPropertyChanged(BR.bar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one setBar registers, and it is the only slot, so any other id returns
        // false with no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // ActionBarBinding notifies only with _all (setTextRight)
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
        // Copies and zeroes the flags inside one lock. A change that arrives during the pass then
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view below is filled from the same bar.
        ActionBarBinding bar = mBar;
        String barTitle = null;
        String barTextRight = null;
        View.OnClickListener barLeftImgClick = null;
        View.OnClickListener barRightClick = null;
        // These 0 defaults never reach a view. Whenever the block below runs it assigns all five
        // values, and the view updates use the same condition.
        int barVisibleLeftImgViewVISIBLEViewGONE = 0;
        int barVisibleLeftTextViewVISIBLEViewGONE = 0;
        int barVisibleRightTextViewVISIBLEViewGONE = 0;
        int barVisibleRightImgViewVISIBLEViewGONE = 0;
        int barVisibleLineViewVISIBLEViewGONE = 0;

        // Example: after setBar alone, the flags are 0x1, and 0x1 & 0x3 = 0x1, so the block runs.
        // After invalidateAll, 0x2 & 0x3 = 0x2, so it runs as well.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bar != null) {
                    barTitle = bar.getTitle();
                    barTextRight = bar.getTextRight();
                    barLeftImgClick = bar.getLeftImgClick();
                    barRightClick = bar.getRightClick();
                }
                // a null bar shows the bar empty: no images, texts or line
                barVisibleLeftImgViewVISIBLEViewGONE = bar != null && bar.isVisibleLeftImg() ? View.VISIBLE : View.GONE;
                barVisibleLeftTextViewVISIBLEViewGONE = bar != null && bar.isVisibleLeftText() ? View.VISIBLE : View.GONE;
                barVisibleRightTextViewVISIBLEViewGONE = bar != null && bar.isVisibleRightText() ? View.VISIBLE : View.GONE;
                barVisibleRightImgViewVISIBLEViewGONE = bar != null && bar.isVisibleRightImg() ? View.VISIBLE : View.GONE;
                barVisibleLineViewVISIBLEViewGONE = bar != null && bar.isVisibleLine() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The left image and left text share the left listener, and the right text and right
            // image share the right one. A null listener therefore removes the handler from both
            // views of that side.
            this.mboundView1.setOnClickListener(barLeftImgClick);
            this.mboundView1.setVisibility(barVisibleLeftImgViewVISIBLEViewGONE);
            this.mboundView2.setOnClickListener(barLeftImgClick);
            this.mboundView2.setVisibility(barVisibleLeftTextViewVISIBLEViewGONE);
            // With a null bar, the title and the right text are both set to null.
            TextViewBindingAdapter.setText(this.mboundView3, barTitle);
            TextViewBindingAdapter.setText(this.mboundView4, barTextRight);
            this.mboundView4.setOnClickListener(barRightClick);
            this.mboundView4.setVisibility(barVisibleRightTextViewVISIBLEViewGONE);
            this.mboundView5.setOnClickListener(barRightClick);
            this.mboundView5.setVisibility(barVisibleRightImgViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(barVisibleLineViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
