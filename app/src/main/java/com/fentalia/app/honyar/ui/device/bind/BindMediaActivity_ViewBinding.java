/*
 * Connects BindMediaActivity's view fields, including the extra description text, and its three
 * click handlers to views under a source view, and disconnects them in unbind. Each id is looked
 * up and type-checked, assigned to the target's package-visible field, and the clickable views are
 * kept so their listeners can be removed later. Calling unbind a second time throws
 * IllegalStateException because target is already null.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;

public class BindMediaActivity_ViewBinding<T extends BindMediaActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * References kept only so unbind can clear the listeners on these three views.
     */
    private View barLeftView;
    private View beforeView;
    private View nextView;

    @UiThread
    public BindMediaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the text describes the missing field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
        target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
        barLeftView = view;
        // Debounced so that rapid repeated taps on the back image do not call finish again before
        // the first click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBarLeft(p0);
            }
        });
        target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
        target.textWifi = Utils.findRequiredViewAsType(source, R.id.text_wifi, "field 'textWifi'", TextView.class);
        target.editWifiPassword = Utils.findRequiredViewAsType(source, R.id.edit_wifi_password, "field 'editWifiPassword'", EditText.class);
        // add_device_desc must exist in activity_bind_device, or this lookup throws.
        target.textDes = Utils.findRequiredViewAsType(source, R.id.add_device_desc, "field 'textDes'", TextView.class);
        target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        // Only a listener is needed for these buttons; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.btn_before, "method 'onClickBefore'");
        beforeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBefore();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from dereferencing views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set, so the activity no longer holds the views.
        target.imgBarLeft = null;
        target.textBarTitle = null;
        target.textWifi = null;
        target.editWifiPassword = null;
        target.textDes = null;
        target.imgEye = null;
        target.imgDelete = null;

        // Listeners hold the target through their anonymous classes, so they are removed before
        // the views are released.
        barLeftView.setOnClickListener(null);
        barLeftView = null;
        beforeView.setOnClickListener(null);
        beforeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
