package com.blankj.utilcode.utils;

import android.content.Context;

/** Stand-in for blankj utilcode 1.x (not the maker's code): size conversions. */
public class SizeUtils {
    /** dp to pixels, rounded: at density 2.0, 240 dp gives 480 px and -49 dp gives -98 px. */
    public static int dp2px(Context context, float dpValue) {
        float px = dpValue * context.getResources().getDisplayMetrics().density;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}
