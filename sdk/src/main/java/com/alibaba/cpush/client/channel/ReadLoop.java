/*
 * Runs on the channel's read thread, calling the selector's a() again and again while d() returns
 * true. Any throwable ends the loop. It stops silently when there is no listener or the thread is
 * interrupted, reports a SocketTimeoutException as onConnectFailed, and passes anything else to
 * onError.
 */
package com.alibaba.cpush.client.channel;

import java.net.SocketTimeoutException;

final class ReadLoop implements Runnable {

    final CloudChannel channel;

    ReadLoop(CloudChannel cloudChannel) {
        channel = cloudChannel;
    }

    @Override
    public final void run() {
        while (channel.selector.d()) {
            try {
                channel.selector.a();
            } catch (Throwable t) {
                if (channel.listener == null || channel.readThread.isInterrupted()) {
                    break;
                }
                if (t instanceof SocketTimeoutException) {
                    channel.listener.onConnectFailed();
                    break;
                } else {
                    channel.listener.onError(t);
                    break;
                }
            }

        }
    }
}
