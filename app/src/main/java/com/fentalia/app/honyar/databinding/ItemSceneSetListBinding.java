/*
 * Gives typed access to the views of the scene-set list item layout and holds the two values bound
 * into it: a list view holder and a SceneSetBean. The static inflate and bind methods get
 * instances through DataBindingUtil for R.layout.item_scene_set_list. ItemSceneSetListBindingImpl
 * implements the abstract setters. Each setter stores its value, marks it dirty and schedules a
 * rebind, which copies bean data and the holder's click handlers into these views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.SceneSetListAdapter;
import com.fentalia.app.honyar.bean.SceneSetBean;
import com.fentalia.app.honyar.view.ToggleButton;

public abstract class ItemSceneSetListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imgIsOpen;
    @NonNull
    public final TextView textDelay;
    @NonNull
    public final TextView textInfrared;
    @NonNull
    public final TextView textName;
    @NonNull
    public final ToggleButton toggle;

    // variables
    @Bindable
    protected SceneSetListAdapter.ViewHolder mHolder;
    @Bindable
    protected SceneSetBean mBean;

    // constructor
    protected ItemSceneSetListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imgIsOpen, TextView textDelay, TextView textInfrared, TextView textName, ToggleButton toggle) {
        // localFieldCount tells the base class how many observable slots to reserve. The subclass
        // passes 1, and slot 0 holds the bean.
        super(bindingComponent, root, localFieldCount);
        this.imgIsOpen = imgIsOpen;
        this.textDelay = textDelay;
        this.textInfrared = textInfrared;
        this.textName = textName;
        this.toggle = toggle;
    }

    @Nullable
    public SceneSetListAdapter.ViewHolder getHolder() {
        return mHolder;
    }

    /**
     * Implementations store the holder and request a rebind. The getter only returns the stored
     * field, so the views change only after bindings execute.
     */
    public abstract void setHolder(@Nullable SceneSetListAdapter.ViewHolder holder);

    @Nullable
    public SceneSetBean getBean() {
        return mBean;
    }

    public abstract void setBean(@Nullable SceneSetBean bean);

    @NonNull
    public static ItemSceneSetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated root is also
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSceneSetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemSceneSetListBinding>inflate(inflater, R.layout.item_scene_set_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSceneSetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSceneSetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so no parent layout params are applied and the caller must
        // attach the root view itself.
        return DataBindingUtil.<ItemSceneSetListBinding>inflate(inflater, R.layout.item_scene_set_list, null, false, component);
    }

    public static ItemSceneSetListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSceneSetListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view that is already inflated. The cast holds only if the view came from
        // item_scene_set_list.
        return (ItemSceneSetListBinding) bind(component, view, R.layout.item_scene_set_list);
    }
}
