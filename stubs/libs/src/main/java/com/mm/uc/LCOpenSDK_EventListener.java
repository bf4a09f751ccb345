package com.mm.uc;

import com.mm.Api.Time;

/**
 * Stand-in for the Dahua play SDK (not the maker's code): the events of a play window of the
 * older Lechange SDK. Play results come on the SDK's worker thread, touch events on the main
 * thread.
 */
public class LCOpenSDK_EventListener implements IWindowListener {
    /** code 4 with type 0: live play ready; code 1 with type 1: cloud record download began */
    public void onPlayerResult(int index, int code, int type) {
    }

    public void onStreamPlayed(int index) {
    }

    public void onPlayFinished(int index) {
    }

    public void onReceiveData(int index, int size) {
    }

    public void onPlayerTime(int index, Time time) {
    }

    public void onFileTime(int index, Time begin, Time end) {
    }

    public void onNetworkDisconnected(int index) {
    }

    public void onBadFile(int index) {
    }

    public void onWindowSelected(int index) {
    }

    public boolean onTranslateBegin(int index) {
        return false;
    }

    public void onTranslate(int index, float dx, float dy) {
    }

    public boolean onTranslateEnd(int index) {
        return false;
    }

    public void onPTZZoomEnd(int index, ZoomType zoomType) {
    }

    public void onSlippingBegin(Direction direction) {
    }

    public void onSlippingEnd(Direction direction) {
    }

    public boolean onWindowLongPressBegin(int index, Direction direction) {
        return false;
    }

    public boolean onWindowLongPressEnd(int index, Direction direction) {
        return false;
    }
}
