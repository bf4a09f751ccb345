package com.lechange.opensdk.listener;

/**
 * Stand-in for the Lechange open SDK (not the maker's code): the events of a play window. Play
 * results come on the SDK's worker thread, touch events on the main thread.
 */
public class LCOpenSDK_EventListener {
    public enum Direction {
        Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down
    }

    public enum ZoomType {
        ZOOM_IN, ZOOM_OUT
    }

    /** code "4" with type 0: live play ready; code "1" with type 1: cloud record download began */
    public void onPlayerResult(int index, String code, int type) {
    }

    public void onPlayBegan(int index) {
    }

    public void onPlayFinished(int index) {
    }

    public void onPlayerTime(int index, long time) {
    }

    public void onReceiveData(int index, int size) {
    }

    public void onWindowLongPressEnd(int index) {
    }

    public void onZooming(int index, float scale) {
    }

    public void onZoomEnd(int index, ZoomType zoomType) {
    }

    public boolean onSlipBegin(int index, Direction direction, float x, float y) {
        return false;
    }

    public void onSlipping(int index, Direction direction, float x, float y, float distanceX, float distanceY) {
    }

    public void onSlipEnd(int index, Direction direction, float x, float y) {
    }
}
