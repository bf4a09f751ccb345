package com.lzy.okgo.utils;

/** Stand-in for OkGo 2.x (not the maker's code): the log tag the library logs under. */
public class OkLogger {
    public static String tag = "OkGo";
}
