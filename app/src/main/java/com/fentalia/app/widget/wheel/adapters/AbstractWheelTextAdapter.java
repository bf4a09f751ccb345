package com.fentalia.app.widget.wheel.adapters;

import android.content.Context;

/**
 * The items of a wheel as text, and the colour they are drawn in.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private int textColor = 0xFF212121;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
