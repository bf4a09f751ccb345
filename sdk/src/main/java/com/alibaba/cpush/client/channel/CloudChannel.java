/*
 * Manages one client socket connection to the first configured server and reports its lifecycle to
 * a ClientListener. connect builds or reuses the selector, opens a session, attaches FrameDecoder
 * and SocketHandler, and starts a ReadLoop thread that drives the selector. The handlers share
 * this object's listener, its connected flag and its sessionId. send and sendTo write through
 * MessageWriter on the current session, so they rely on an earlier successful connect. disconnect
 * clears connected and calls the selector's c().
 */
package com.alibaba.cpush.client.channel;

import com.alibaba.cchannel.config.ServerInfo;
import com.alibaba.cpush.client.ChannelException;
import com.alibaba.cpush.client.ClientListener;
import com.alibaba.cpush.codec.Message;
import com.alibaba.cpush.codec.SessionMessage;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicBoolean;

import naga.h;
import naga.n;

public final class CloudChannel {


    /**
     * Package-visible so that ReadLoop can drive it; it is replaced on connect when it is null or
     * when its d() returns false.
     */
    naga.e selector = null;

    ClientListener listener;

    /**
     * Taken from each outgoing SessionMessage; SocketHandler passes it to
     * PacketCodec.decodePayload for symmetrically encrypted frames.
     */
    String sessionId;
    private n handler;
    private h session = null;
    /**
     * Set true by SocketHandler on its a() callback and on login-ack or ready messages, and false
     * on its error callback or on disconnect; it is atomic because the read thread and callers
     * both touch it.
     */
    AtomicBoolean connected = new AtomicBoolean(false);
    Thread readThread;
    private ServerInfo[] servers;

    public CloudChannel(ClientListener listener, ServerInfo... servers) {
        this.handler = new SocketHandler(this);
        this.servers = servers;
        this.listener = listener;
    }

    /**
     * 建立连接
     *
     * @throws ChannelException
     */
    public final void connect() throws ChannelException {

        if (listener != null) {
            listener.onConnecting();
        }

        // An existing session for which i() returns true has j() called on it before a new one is
        // opened.
        if (this.session != null && session.i()) {
            session.j();
        }

        try {
            if (selector == null || !selector.d()) {
                selector = new naga.e();
                selector.a(new SocketErrorHandler(this));
            }

            // Only the first server is used; an empty array throws here and is reported through
            // onError.
            ServerInfo serverInfo = this.servers[0];

            this.session = selector
                               .a(InetAddress.getByName(serverInfo.ip), serverInfo.port);

        } catch (Throwable t) {
            if (this.listener != null) {
                // Socket-level connect failures go to onConnectFailed and any other throwable is
                // wrapped for onError; connect then returns without starting a read thread.
                if (t instanceof ConnectException || t instanceof SocketException) {
                    this.listener.onConnectFailed();
                } else {
                    this.listener.onError(new Exception(t));
                }
            }
            return;
        }
        this.session.a(new FrameDecoder());

        this.session.a(handler);

        // Each successful connect starts a new read thread for the session.
        readThread = new Thread(new ReadLoop(this), "CloudChannelSocket-Thread");
        readThread.setPriority(Thread.NORM_PRIORITY);
        readThread.start();
    }

    /**
     * 发送一个消息
     */
    public final void send(final Message message) throws ChannelException {
        if (message instanceof SessionMessage) {
            SessionMessage sessionMessage = (SessionMessage)message;
            // Recording the session id here lets later symmetric replies be decoded with it.
            this.sessionId = sessionMessage.sessionId;
        }

        MessageWriter.write(this.session, message);
    }

    /**
     * 发送一个消息; target 不会传给发送方
     *
     * @throws ChannelException
     */
    public final void sendTo(final Message message, String target) throws ChannelException {
        if (target == null || "".equals(target)) {
            target = sessionId;
        }
        MessageWriter.write(this.session, message);
    }


    /**
     * 是否已经连接
     */
    public final boolean isConnected() {
        return this.connected.get();
    }

    public final void disconnect() {
        this.connected.set(false);
        if (this.selector != null && selector.d()) {
            selector.c();
        }
    }
}
