package com.actions.ibluz.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.actions.ibluz.factory.IBluzDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Actions iBluz SDK (not the maker's code; a Bluetooth chip is not rebuilt): a
 * connected speaker, ready at once. Its radio keeps its state in memory: FM band 0, channel
 * 87500 kHz, playing (state 1); switchMute toggles playing and muted (2); the stations that an
 * earlier scan found on the air: 88.1, 95.5 and 103.9 MHz. Listeners are called on the main thread.
 */
public class BluzManager implements IBluzManager {
    private static final int PLAYING = 1, MUTED = 2;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Radio radio;

    public BluzManager(Context context, IBluzDevice device, BluzManagerData.OnManagerReadyListener listener) {
        ready(listener);
    }

    private void ready(final BluzManagerData.OnManagerReadyListener listener) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReady();
                }
            });
        }
    }

    /** The speaker takes the time, the app's foreground state and the mode; none changes the radio. */
    @Override
    public void setSystemTime() {
    }

    @Override
    public void setForeground(boolean foreground) {
    }

    @Override
    public void setMode(int mode) {
    }

    /** The speaker stand-in asks no questions and sends no messages. */
    public void setOnMessageListener(BluzManagerData.OnMessageListener listener) {
    }

    public void setOnGlobalUIChangedListener(BluzManagerData.OnGlobalUIChangedListener listener) {
    }

    public IRadioManager getRadioManager(BluzManagerData.OnManagerReadyListener listener) {
        if (radio == null) {
            radio = new Radio();
        }
        ready(listener);
        return radio;
    }

    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        radio = null;
    }

    private class Radio implements IRadioManager {
        private final List<BluzManagerData.RadioEntry> stations = new ArrayList<>();

        Radio() {
            for (int channel : new int[] {88100, 95500, 103900}) {
                stations.add(new BluzManagerData.RadioEntry(channel));
            }
        }
        private int channel = 87500;
        private int state = PLAYING;
        private BluzManagerData.OnRadioUIChangedListener listener;

        @Override
        public int getCurrentChannel() {
            return channel;
        }

        @Override
        public void select(int channel) {
            this.channel = channel;
            final BluzManagerData.OnRadioUIChangedListener l = listener;
            if (l != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onChannelChanged(Radio.this.channel);
                    }
                });
            }
        }

        @Override
        public void switchMute() {
            state = state == PLAYING ? MUTED : PLAYING;
            final BluzManagerData.OnRadioUIChangedListener l = listener;
            if (l != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onStateChanged(state);
                    }
                });
            }
        }

        @Override
        public List<BluzManagerData.RadioEntry> getList() {
            return new ArrayList<>(stations);
        }

        /** A new listener is told the band, channel and state there are. */
        @Override
        public void setOnRadioUIChangedListener(final BluzManagerData.OnRadioUIChangedListener l) {
            listener = l;
            if (l != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onBandChanged(0);
                        l.onChannelChanged(channel);
                        l.onStateChanged(state);
                    }
                });
            }
        }

        @Override
        public void setOnScanCompletionListener(BluzManagerData.OnScanCompletionListener l) {
        }
    }
}
