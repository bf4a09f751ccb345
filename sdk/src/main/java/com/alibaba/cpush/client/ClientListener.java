package com.alibaba.cpush.client;

import com.alibaba.cpush.codec.Message;

/** What CloudChannel reports: the connection's course and each message the server sends. */
public interface ClientListener {

    void onConnecting();

    void onConnected();

    void onConnectFailed();

    void onError(Throwable t);

    void onMessage(Message message);
}
