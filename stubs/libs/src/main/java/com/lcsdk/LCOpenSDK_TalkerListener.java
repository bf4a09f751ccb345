package com.lcsdk;

/** Stand-in for the older Lechange SDK (not the maker's code): the events of a talk; code 4 is open. */
public class LCOpenSDK_TalkerListener {
    public void onTalkResult(int code, int channels) {
    }

    public void onTalkPlayReady() {
    }
}
