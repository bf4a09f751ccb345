package com.youth.banner;

/** Stand-in for youth Banner (not the maker's code): the styles and indicator places. */
public class BannerConfig {
    /** a row of dots, the current one highlighted */
    public static final int CIRCLE_INDICATOR = 1;
    /** indicator centred at the bottom */
    public static final int CENTER = 6;
}
