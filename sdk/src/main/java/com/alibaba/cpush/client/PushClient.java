package com.alibaba.cpush.client;

/** The kernel's client on the push connection. */
public interface PushClient {

    /** Tells the server that the app appId no longer takes messages on this connection. */
    void detach(int appId) throws ChannelException;
}
