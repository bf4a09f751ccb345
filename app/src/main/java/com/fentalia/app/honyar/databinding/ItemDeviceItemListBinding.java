/*
 * Gives typed access to the views of the item_device_item_list layout (a container, a device
 * image, two divider lines and three text views) and declares two bindable variables: a
 * ConcreteChildData and the adapter's MyChildViewHolder. Both setters are abstract, so a concrete
 * subclass stores the values and refreshes the views. Every static inflate and bind factory ends
 * in DataBindingUtil or ViewDataBinding.bind with R.layout.item_device_item_list, using the
 * default DataBindingComponent when none is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter;
import com.fentalia.app.honyar.bean.ConcreteChildData;

public abstract class ItemDeviceItemListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imgDevice;
    @NonNull
    public final View itemLine;
    @NonNull
    public final View itemLineEnd;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView textDeviceState;
    @NonNull
    public final TextView textDownloadProgress;
    /**
     * Null until setChild is called; getChild returns it unchanged.
     */
    @Bindable
    protected ConcreteChildData mChild;
    /**
     * Keeps the view holder itself as a binding variable, so layout expressions can refer to it.
     */
    @Bindable
    protected ExpandableDraggableExampleAdapter.MyChildViewHolder mHolder;

    /**
     * The subclass passes the views in this parameter order, so reordering either side puts the
     * wrong view in a field.
     */
    protected ItemDeviceItemListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ImageView imgDevice, View itemLine, View itemLineEnd
        , TextView text1, TextView textDeviceState, TextView textDownloadProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imgDevice = imgDevice;
        this.itemLine = itemLine;
        this.itemLineEnd = itemLineEnd;
        this.text1 = text1;
        this.textDeviceState = textDeviceState;
        this.textDownloadProgress = textDownloadProgress;
    }

    /**
     * Null is accepted; the implementation stores the value and requests a rebind.
     */
    public abstract void setChild(@Nullable ConcreteChildData Child);

    @Nullable
    public ConcreteChildData getChild() {
        return mChild;
    }

    /**
     * Null is accepted; stored the same way as the child.
     */
    public abstract void setHolder(@Nullable ExpandableDraggableExampleAdapter.MyChildViewHolder Holder);

    @Nullable
    public ExpandableDraggableExampleAdapter.MyChildViewHolder getHolder() {
        return mHolder;
    }

    //noinspection deprecation
    @NonNull
    public static ItemDeviceItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    @NonNull
    public static ItemDeviceItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // R.layout.item_device_item_list.
        return (ItemDeviceItemListBinding)android.databinding.DataBindingUtil.<ItemDeviceItemListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.item_device_item_list, root, attachToRoot, bindingComponent);
    }
    //noinspection deprecation
    @NonNull
    public static ItemDeviceItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    @NonNull
    public static ItemDeviceItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false inflates a detached row; the caller must attach
        // it.
        return (ItemDeviceItemListBinding)android.databinding.DataBindingUtil.<ItemDeviceItemListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.item_device_item_list, null, false, bindingComponent);
    }
    //noinspection deprecation
    public static ItemDeviceItemListBinding bind(@NonNull View view) {
        // For a view already inflated from item_device_item_list; the default component is used.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    public static ItemDeviceItemListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the superclass which binding class to build for the existing view.
        return (ItemDeviceItemListBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.item_device_item_list);
    }

}
