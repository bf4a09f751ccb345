/*
 * Declares the view fields and two bindable variables, a LinkBean and a
 * LinkManagerListAdapter.ViewHolder, for the item_link_manager_list layout, and offers static
 * inflate and bind entry points. Each entry point hands the layout id to DataBindingUtil, which
 * builds the concrete subclass that implements setLink and setHolder; this class only keeps the
 * references. The view fields are final and set once in the constructor, so they point at the same
 * views for the whole life of the binding.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;

public abstract class ItemLinkManagerListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.kyleduo.switchbutton.SwitchButton btnSwitch;
    @NonNull
    public final android.widget.ImageView deleteImg;
    @NonNull
    public final android.widget.RelativeLayout deleteLayout;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.ImageView modifyImg;
    @NonNull
    public final android.widget.RelativeLayout modifyLayout;
    @NonNull
    public final com.fentalia.app.honyar.adapter.swip.SwipeLayout swipe;
    @NonNull
    public final android.widget.TextView textName;
    // variables
    @Bindable
    protected com.fentalia.app.honyar.bean.LinkBean mLink;
    /**
     * mLink and mHolder are protected so the subclass setters can write them; getLink and
     * getHolder just read them back and return null until they are set.
     */
    @Bindable
    protected com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder mHolder;

    /**
     * _localFieldCount is the number of observable objects the subclass may register, and the
     * views arrive already located by the subclass.
     */
    protected ItemLinkManagerListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.kyleduo.switchbutton.SwitchButton btnSwitch, android.widget.ImageView deleteImg, android.widget.RelativeLayout deleteLayout, android.widget.LinearLayout llContent, android.widget.ImageView modifyImg, android.widget.RelativeLayout modifyLayout, com.fentalia.app.honyar.adapter.swip.SwipeLayout swipe, android.widget.TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitch = btnSwitch;
        this.deleteImg = deleteImg;
        this.deleteLayout = deleteLayout;
        this.llContent = llContent;
        this.modifyImg = modifyImg;
        this.modifyLayout = modifyLayout;
        this.swipe = swipe;
        this.textName = textName;
    }
    @Nullable
    public com.fentalia.app.honyar.bean.LinkBean getLink() {
        return mLink;
    }
    public abstract void setLink(@Nullable com.fentalia.app.honyar.bean.LinkBean Link);
    @Nullable
    public com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder getHolder() {
        return mHolder;
    }
    public abstract void setHolder(@Nullable com.fentalia.app.honyar.adapter.LinkManagerListAdapter.ViewHolder Holder);
    @NonNull
    public static ItemLinkManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLinkManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed is this layout's own, and DataBindingUtil
        // returns the binding made for that id.
        return (ItemLinkManagerListBinding)DataBindingUtil.inflate(inflater, R.layout.item_link_manager_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLinkManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLinkManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return (ItemLinkManagerListBinding)DataBindingUtil.inflate(inflater, R.layout.item_link_manager_list, null, false, bindingComponent);
    }
    public static ItemLinkManagerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLinkManagerListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_link_manager_list; the lookup goes by that
        // layout id, so a view from another layout does not give this type.
        return (ItemLinkManagerListBinding)bind(bindingComponent, view, R.layout.item_link_manager_list);
    }

}
