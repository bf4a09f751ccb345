package com.actions.ibluz.manager;

import java.util.List;

/** Stand-in for the Actions iBluz SDK (not the maker's code): the listeners and data of a speaker. */
public class BluzManagerData {
    public interface OnManagerReadyListener {
        void onReady();
    }

    /** answers to a question the speaker asks */
    public interface CallbackListener {
        void onPositive();

        void onNegative();

        void onReceive(int value);
    }

    public interface OnMessageListener {
        void onToast(int id);

        void onDialog(int id, int type, CallbackListener listener);

        void onCancel();
    }

    public interface OnGlobalUIChangedListener {
    }

    public interface OnRadioUIChangedListener {
        /** 1 playing, 2 muted, 3 scanning */
        void onStateChanged(int state);

        /** in kHz */
        void onChannelChanged(int channel);

        /** 0 FM 87.5-108 MHz */
        void onBandChanged(int band);
    }

    public interface OnScanCompletionListener {
        void onCompletion(List<RadioEntry> list);
    }

    public static class RadioEntry {
        public int channel;

        public RadioEntry(int channel) {
            this.channel = channel;
        }
    }
}
