package com.fentalia.app.widget.wheel;

import com.fentalia.app.widget.wheel.adapters.WheelView;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
