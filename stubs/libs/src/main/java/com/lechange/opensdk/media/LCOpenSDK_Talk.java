package com.lechange.opensdk.media;

import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;

/**
 * Stand-in for the Lechange open SDK (not the maker's code; a camera is a device: no sound):
 * opening a talk to a camera reports it open ("4") and ready on the SDK's worker thread.
 */
public class LCOpenSDK_Talk {
    private static volatile LCOpenSDK_TalkerListener listener;

    public static void setListener(LCOpenSDK_TalkerListener talkerListener) {
        listener = talkerListener;
    }

    public static void playTalk(String token, String deviceId) {
        final LCOpenSDK_TalkerListener l = listener;
        if (l != null) {
            PlayWindowView.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    l.onTalkResult("4", 0);
                    l.onTalkPlayReady();
                }
            });
        }
    }

    public static void stopTalk() {
    }
}
