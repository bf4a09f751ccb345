package com.ixralin.ext.wheel.view;

/**
 * Stand-in for the wheel picker library the app bundled (not the maker's code): told of each
 * change of the wheel's current item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
