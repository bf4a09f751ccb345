package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for youth Banner (not the maker's code): the page animations setBannerAnimation takes. */
public class Transformer {
    /** the plain slide of ViewPager */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
