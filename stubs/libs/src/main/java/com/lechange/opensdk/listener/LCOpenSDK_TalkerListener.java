package com.lechange.opensdk.listener;

/** Stand-in for the Lechange open SDK (not the maker's code): the events of a talk; code "4" is open. */
public class LCOpenSDK_TalkerListener {
    public void onTalkResult(String code, int type) {
    }

    public void onTalkPlayReady() {
    }
}
