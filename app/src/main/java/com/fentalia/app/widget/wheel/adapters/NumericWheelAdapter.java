/*
 * Gives a wheel the whole numbers from minValue to maxValue, one per index, as text.
 */
package com.fentalia.app.widget.wheel.adapters;

import android.content.Context;

/**
 * The numbers min to max, written with format (String.format) when one is given.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 1 to 12 is 12 items. When maxValue is below minValue the count is zero
        // or less, so every index is out of range.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // Example: min 1, index 0 and format "%02d" give "01".
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
