/*
 * Gives typed access to the views of the item_device_group_list layout (a container, an
 * ExpandableItemIndicator and a divider line) and declares one bindable variable, a
 * ConcreteGroupData. The setter is abstract, so a concrete subclass stores the group and refreshes
 * the views. Every static inflate and bind factory ends in DataBindingUtil or ViewDataBinding.bind
 * with R.layout.item_device_group_list, using the default DataBindingComponent when none is given.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fentalia.app.honyar.adapter.dragExpandable.widget.ExpandableItemIndicator;
import com.fentalia.app.honyar.bean.ConcreteGroupData;

public abstract class ItemDeviceGroupListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ExpandableItemIndicator indicator;
    @NonNull
    public final View itemLine;
    /**
     * Null until the subclass setter assigns it; getGroup returns it unchanged.
     */
    @Bindable
    protected ConcreteGroupData mGroup;

    /**
     * The subclass passes the views in this parameter order, so reordering either side puts the
     * wrong view in a field.
     */
    protected ItemDeviceGroupListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ExpandableItemIndicator indicator, View itemLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.indicator = indicator;
        this.itemLine = itemLine;
    }

    public abstract void setGroup(@Nullable ConcreteGroupData Group);

    @Nullable
    public ConcreteGroupData getGroup() {
        return mGroup;
    }

    //noinspection deprecation
    @NonNull
    public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    @NonNull
    public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // R.layout.item_device_group_list.
        return (ItemDeviceGroupListBinding)android.databinding.DataBindingUtil.<ItemDeviceGroupListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.item_device_group_list, root, attachToRoot, bindingComponent);
    }
    //noinspection deprecation
    @NonNull
    public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    @NonNull
    public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false inflates a detached row; the caller, such as a
        // list adapter, must attach it.
        return (ItemDeviceGroupListBinding)android.databinding.DataBindingUtil.<ItemDeviceGroupListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.item_device_group_list, null, false, bindingComponent);
    }
    //noinspection deprecation
    public static ItemDeviceGroupListBinding bind(@NonNull View view) {
        // For a view already inflated from item_device_group_list; the default component is used.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    public static ItemDeviceGroupListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the superclass which binding class to build for the existing view.
        return (ItemDeviceGroupListBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.item_device_group_list);
    }

}
