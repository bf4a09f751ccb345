package com.ixralin.ext.wheel.view.adapters;

import android.content.Context;

/**
 * Stand-in for the wheel picker library the app bundled (not the maker's code): the numbers
 * min..max, each shown through a String.format pattern such as "%02d".
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        return format == null ? Integer.toString(value) : String.format(format, value);
    }
}
