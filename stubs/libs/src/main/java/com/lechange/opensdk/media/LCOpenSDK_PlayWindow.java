package com.lechange.opensdk.media;

import android.content.Context;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener.Direction;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener.ZoomType;

/**
 * Stand-in for the Lechange open SDK (not the maker's code; a camera is a device: no video): a
 * play window is a plain black view in the given layout. Live and cloud play report their start
 * on the SDK's worker thread (unless stopped by then); sound, snapshots and recordings work while a play is open; touches
 * become slip, zoom and long-press events once openTouchListener() is called.
 */
public class LCOpenSDK_PlayWindow {
    private PlayWindowView window;
    private volatile LCOpenSDK_EventListener listener;
    private int index;
    private volatile boolean playing;
    private String recordPath;
    private float scale = 1f;

    public void initPlayWindow(Context context, ViewGroup parent, int index) {
        uninitPlayWindow();
        this.index = index;
        window = new PlayWindowView(context);
        parent.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        stop();
        if (window != null && window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener windowListener) {
        listener = windowListener;
    }

    public void openTouchListener() {
        if (window != null) {
            window.setEvents(new Gestures());
        }
    }

    public void playRtspReal(String token, String deviceId, int channel, int definition) {
        start("4", 0);
    }

    public void playCloud(String token, String deviceId, long recordId) {
        start("1", 1);
    }

    private void start(final String code, final int type) {
        playing = true;
        final int i = index;
        PlayWindowView.runOnWorker(new Runnable() {
            @Override
            public void run() {
                LCOpenSDK_EventListener l = listener;
                if (l != null && playing) {
                    l.onPlayerResult(i, code, type);
                    l.onPlayBegan(i);
                }
            }
        });
    }

    public void stopRtspReal() {
        stop();
    }

    public void stopCloud() {
        stop();
    }

    private void stop() {
        stopRecord();
        playing = false;
    }

    /** Nothing to hold or go on with: there is no stream. */
    public void pause() {
    }

    public void resume() {
    }

    public void seek(long seconds) {
    }

    /** 1 when sound is on: a play is open. */
    public int playAudio() {
        return playing ? 1 : 0;
    }

    public int stopAudio() {
        return 1;
    }

    /** 1 when the picture was written to path. */
    public int snapShot(String path) {
        return playing && window != null && window.snapShot(path) ? 1 : 0;
    }

    /** 1 when recording to path began. */
    public int startRecord(String path) {
        if (!playing || !PlayWindowView.startRecord(path)) {
            return 0;
        }
        recordPath = path;
        return 1;
    }

    public void stopRecord() {
        if (recordPath != null) {
            PlayWindowView.stopRecord(recordPath);
            recordPath = null;
        }
    }

    /** Digital zoom by a factor, kept between 1 and 8. */
    public void doScale(float factor) {
        scale = Math.max(1f, Math.min(8f, scale * factor));
        if (window != null) {
            window.setScaleX(scale);
            window.setScaleY(scale);
        }
    }

    public float getScale() {
        return scale;
    }

    public void doTranslate(float distanceX, float distanceY) {
        if (window != null) {
            window.setTranslationX(window.getTranslationX() - distanceX);
            window.setTranslationY(window.getTranslationY() - distanceY);
        }
    }

    private class Gestures implements PlayWindowView.Events {
        @Override
        public void onTap() {
        }

        @Override
        public void onLongPress(int direction, boolean begin) {
            LCOpenSDK_EventListener l = listener;
            if (l != null && !begin) {
                l.onWindowLongPressEnd(index);
            }
        }

        @Override
        public void onSlipBegin(int direction, float x, float y) {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                l.onSlipBegin(index, Direction.values()[direction], x, y);
            }
        }

        @Override
        public void onSlipping(int direction, float x, float y, float dx, float dy) {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                l.onSlipping(index, Direction.values()[direction], x, y, dx, dy);
            }
        }

        @Override
        public void onSlipEnd(int direction, float x, float y) {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                l.onSlipEnd(index, Direction.values()[direction], x, y);
            }
        }

        @Override
        public void onZooming(float scaleFactor) {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                l.onZooming(index, scaleFactor);
            }
        }

        @Override
        public void onZoomEnd(boolean zoomIn) {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                l.onZoomEnd(index, zoomIn ? ZoomType.ZOOM_IN : ZoomType.ZOOM_OUT);
            }
        }
    }
}
