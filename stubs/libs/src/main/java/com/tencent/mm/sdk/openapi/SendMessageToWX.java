package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (not the maker's code): sharing a message. */
public class SendMessageToWX {
    public static class Req {
        /** to a chat */
        public static final int WXSceneSession = 0;
        /** to the timeline */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
