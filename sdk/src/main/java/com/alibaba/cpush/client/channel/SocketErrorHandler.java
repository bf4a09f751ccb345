/*
 * Registered on the selector in CloudChannel.connect; a(Throwable) forwards each throwable to the
 * channel's listener and does nothing when there is no listener. A SocketTimeoutException becomes
 * onConnectFailed, a ConnectException is wrapped in a new Exception for onError, and any other
 * throwable goes to onError unchanged.
 */
package com.alibaba.cpush.client.channel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import naga.b_2;

final class SocketErrorHandler implements b_2 {

    final CloudChannel channel;

    SocketErrorHandler(CloudChannel cloudChannel) {
        channel = cloudChannel;
    }

    @Override
    public final void a(Throwable t) {
        if (channel.listener != null) {
            if (t instanceof SocketTimeoutException) {
                channel.listener.onConnectFailed();
            } else if (t instanceof ConnectException) {
                channel.listener.onError(new Exception(t));
            } else {
                channel.listener.onError(t);
            }
        }
    }
}
