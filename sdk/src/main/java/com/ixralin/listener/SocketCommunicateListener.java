/*
 * Callbacks for socket connect success, connect failure and string messages.
 */
package com.ixralin.listener;

public interface SocketCommunicateListener {
    void socketConnSuccess();

    void socketConnFailure();

    void socketCommunication(String msg);
}
