package com.lcsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.lechange.opensdk.media.PlayWindowView;
import com.mm.Api.Time;
import com.mm.uc.IWindowListener.Direction;
import com.mm.uc.IWindowListener.ZoomType;
import com.mm.uc.LCOpenSDK_EventListener;

import java.io.File;

/**
 * Stand-in for the older Lechange SDK (not the maker's code; a camera is a device: no video): a
 * play window is a plain view in the given layout. Live and cloud play report their start on
 * the SDK's worker thread; sound, snapshots and recordings work while a play is open; a recording
 * played back reports its begin and end times, and a seek the new time. A tap selects the window;
 * a slide is a PTZ move with PTZ on, else a translation with digital zoom on; a pinch with PTZ on
 * is a PTZ zoom.
 */
public class LCOpenSDK_PlayWindow {
    private static final int INDEX = 0;
    private PlayWindowView window;
    private volatile LCOpenSDK_EventListener listener;
    private boolean playing;
    private boolean ptz;
    private boolean eZoom;
    private String recordPath;

    public void initPlayWindow(Context context, ViewGroup parent) {
        if (window != null && window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window = new PlayWindowView(context);
        window.setEvents(new Gestures());
        parent.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayWinBGColor(ViewGroup parent, int color) {
        if (window != null) {
            window.setBackgroundColor(color);
        }
    }

    public void setWindowListener(LCOpenSDK_EventListener windowListener) {
        listener = windowListener;
    }

    public void playRtspReal(String token, String deviceId, int channel, int definition) {
        start(4, 0);
    }

    public void playCloud(String token, String deviceId, long recordId) {
        start(1, 1);
    }

    private void start(final int code, final int type) {
        playing = true;
        PlayWindowView.runOnWorker(new Runnable() {
            @Override
            public void run() {
                LCOpenSDK_EventListener l = listener;
                if (l != null) {
                    l.onPlayerResult(INDEX, code, type);
                    l.onStreamPlayed(INDEX);
                }
            }
        });
    }

    /** Plays back a recording; 1 when the file is there. */
    public int playFile(final String path) {
        if (!new File(path).isFile()) {
            return 0;
        }
        playing = true;
        PlayWindowView.runOnWorker(new Runnable() {
            @Override
            public void run() {
                LCOpenSDK_EventListener l = listener;
                long[] times = PlayWindowView.readRecord(path);
                if (l == null) {
                    return;
                }
                if (times == null) {
                    l.onBadFile(INDEX);
                } else {
                    l.onFileTime(INDEX, new Time(times[0]), new Time(times[1]));
                    l.onPlayerTime(INDEX, new Time(times[0]));
                }
            }
        });
        return 1;
    }

    public void stopFile() {
        stop();
    }

    public void stopCloud() {
        stop();
    }

    public void stopRtspReal() {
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

    /** Moves a played-back recording to the given second. */
    public void seek(final int seconds) {
        if (playing) {
            PlayWindowView.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    LCOpenSDK_EventListener l = listener;
                    if (l != null) {
                        l.onPlayerTime(INDEX, new Time(seconds));
                    }
                }
            });
        }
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
    public int startRecord(String path, int type) {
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

    public void enableEZoom() {
        eZoom = true;
    }

    public void enablePTZ() {
        ptz = true;
    }

    public void disablePTZ() {
        ptz = false;
    }

    private class Gestures implements PlayWindowView.Events {
        private boolean ptzSlip, translating;

        @Override
        public void onTap() {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                l.onWindowSelected(INDEX);
            }
        }

        @Override
        public void onLongPress(int direction, boolean begin) {
            LCOpenSDK_EventListener l = listener;
            if (l != null) {
                if (begin) {
                    l.onWindowLongPressBegin(INDEX, Direction.values()[direction]);
                } else {
                    l.onWindowLongPressEnd(INDEX, Direction.values()[direction]);
                }
            }
        }

        @Override
        public void onSlipBegin(int direction, float x, float y) {
            LCOpenSDK_EventListener l = listener;
            ptzSlip = ptz;
            translating = false;
            if (l != null && ptzSlip) {
                l.onSlippingBegin(Direction.values()[direction]);
            } else if (l != null && eZoom) {
                translating = l.onTranslateBegin(INDEX);
            }
        }

        @Override
        public void onSlipping(int direction, float x, float y, float dx, float dy) {
            LCOpenSDK_EventListener l = listener;
            if (l != null && translating) {
                l.onTranslate(INDEX, -dx, -dy);
            }
        }

        @Override
        public void onSlipEnd(int direction, float x, float y) {
            LCOpenSDK_EventListener l = listener;
            if (l != null && ptzSlip) {
                l.onSlippingEnd(Direction.values()[direction]);
            } else if (l != null && translating) {
                l.onTranslateEnd(INDEX);
            }
        }

        @Override
        public void onZooming(float scaleFactor) {
        }

        @Override
        public void onZoomEnd(boolean zoomIn) {
            LCOpenSDK_EventListener l = listener;
            if (l != null && ptz) {
                l.onPTZZoomEnd(INDEX, zoomIn ? ZoomType.ZOOM_IN : ZoomType.ZOOM_OUT);
            }
        }
    }
}
