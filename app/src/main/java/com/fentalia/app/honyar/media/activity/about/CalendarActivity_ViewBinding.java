/*
 * Connects CalendarActivity's annotated fields and click methods to views in its inflated layout,
 * and later disconnects them. The constructor looks up each required id under the source view and
 * stores the matching views in the target's fields. It wires three clickable views to the target's
 * handlers through DebouncingOnClickListener, which ignores a click that arrives right after
 * another. unbind() reverses that work and may be called only once per binding.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.view.CalendarView;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(), and unbind() uses the null to detect a second
     * call.
     */
    protected T target;

    /**
     * The three clickable views are kept here only so unbind() can remove their listeners.
     */
    private View imgBarLeftView;
    private View calendarLeftView;
    private View calendarRightView;

    @UiThread
    public CalendarActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description names both the field and
        // the method that depend on the view, for the error message.
        view = Utils.findRequiredView(source, R.id.img_bar_left, "field 'imgBarLeft' and method 'onClickBarLeft'");
        // The same view serves as a field and as a click source, so it is cast here and also kept
        // in imgBarLeftView.
        target.imgBarLeft = Utils.castView(view, R.id.img_bar_left, "field 'imgBarLeft'", ImageView.class);
        imgBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBarLeft(p0);
            }
        });
        target.textBarTitle = Utils.findRequiredViewAsType(source, R.id.text_bar_title, "field 'textBarTitle'", TextView.class);
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
        target.textCalendar = Utils.findRequiredViewAsType(source, R.id.calendar_text, "field 'textCalendar'", TextView.class);
        // calendar_left and calendar_right have no field in the activity; they are looked up only
        // to attach click handlers.
        view = Utils.findRequiredView(source, R.id.calendar_left, "method 'onClickCalendarLeft'");
        calendarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalendarLeft(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_right, "method 'onClickCalendarRight'");
        calendarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalendarRight(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of dereferencing the view references that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imgBarLeft = null;
        target.textBarTitle = null;
        target.calendar = null;
        target.textCalendar = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, and nulling
        // the fields lets the views be collected.
        imgBarLeftView.setOnClickListener(null);
        imgBarLeftView = null;
        calendarLeftView.setOnClickListener(null);
        calendarLeftView = null;
        calendarRightView.setOnClickListener(null);
        calendarRightView = null;

        this.target = null;
    }
}
