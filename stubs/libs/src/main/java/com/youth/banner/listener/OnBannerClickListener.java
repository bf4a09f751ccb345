package com.youth.banner.listener;

/** Stand-in for youth Banner (not the maker's code): a tap on a page; position counts from 1. */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
