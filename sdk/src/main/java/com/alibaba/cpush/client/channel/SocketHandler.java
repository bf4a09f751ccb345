/*
 * Turns each frame byte array it receives into a typed message and hands it to the channel's
 * listener, and tracks connection state on the shared CloudChannel. a() marks the channel
 * connected and a(Exception) marks it disconnected and reports the error. a(byte[]) parses the
 * frame header, chooses a message class from a messageType of 1 to 18, decodes the payload
 * according to that message's encryption type and dispatches the result by class. Symmetric
 * payloads are decoded with the channel's sessionId, so they depend on send having recorded it
 * from a SessionMessage. Unknown or undecodable frames are reported through onError rather than
 * thrown to the caller.
 */
package com.alibaba.cpush.client.channel;

import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.codec.FrameHeader;
import com.alibaba.cpush.codec.Message;
import com.alibaba.cpush.codec.HeartbeatMessage;
import com.alibaba.cpush.codec.ErrorMessage;
import com.alibaba.cpush.codec.PushMessage;
import com.alibaba.cpush.codec.AckMessage;
import com.alibaba.cpush.codec.CommandMessage;
import com.alibaba.cpush.codec.SessionMessage;
import com.alibaba.cpush.codec.LoginAck;
import com.alibaba.cpush.codec.MessageTypeEight;
import com.alibaba.cpush.codec.MessageTypeNine;
import com.alibaba.cpush.codec.MessageTypeTen;
import com.alibaba.cpush.codec.MessageTypeEleven;
import com.alibaba.cpush.codec.MessageTypeTwelve;
import com.alibaba.cpush.codec.ReadyMessage;
import com.alibaba.cpush.codec.MessageTypeFourteen;
import com.alibaba.cpush.codec.MessageTypeFifteen;
import com.alibaba.cpush.codec.MessageTypeSixteen;
import com.alibaba.cpush.codec.MessageTypeSeventeen;
import com.alibaba.cpush.codec.MessageTypeEighteen;
import com.alibaba.cpush.codec.crypto.PacketCodec;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import naga.n;

/**
 * 根据 messageType 解析消息协议体
 */
final class SocketHandler extends n {
    /**
     * Shared with CloudChannel so that this handler can update connected and read sessionId and
     * listener.
     */
    final CloudChannel channel;

    SocketHandler(CloudChannel cloudChannel) {
        super();
        channel = cloudChannel;
    }

    @Override
    public final void a() {
        // connected is set before the listener runs, so isConnected already returns true inside
        // onConnected.
        channel.connected.set(true);
        if (channel.listener != null) {
            channel.listener.onConnected();
        }
    }

    @Override
    public final void a(Exception t) {
        // Cleared first so that listener code sees the channel as disconnected; only
        // SocketTimeoutException maps to onConnectFailed, while the EOF, connect and other
        // branches all end in onError.
        channel.connected.set(false);
        if (channel.listener != null) {
            if (t instanceof EOFException) {
                channel.listener.onError((Throwable)t);
            } else if (t instanceof ConnectException) {
                channel.listener.onError(t);
            } else if (t instanceof SocketTimeoutException) {
                channel.listener.onConnectFailed();
            } else {
                channel.listener.onError((Throwable)t);
            }
        }
    }

    @Override
    public final void a(byte[] data) {
        // The whole frame is wrapped, header included; FrameHeader reads from this same buffer,
        // which is later handed to the payload decoders.
        final DynamicByteBuffer buffer = new DynamicByteBuffer(data);
        try {
            final FrameHeader frameHeader = new FrameHeader(buffer);
            // 处理消息体
            Message message = null;
            // Each messageType from 1 to 18 maps to one message class, for example 13 to
            // ReadyMessage; any other value leaves message null.
            switch (frameHeader.messageType) {
                case 1: {
                    message = new SessionMessage(frameHeader);
                    break;
                }
                case 2: {
                    message = new LoginAck(frameHeader);
                    break;
                }
                case 3: {
                    message = new PushMessage(frameHeader);
                    break;
                }
                case 4: {
                    message = new AckMessage(frameHeader);
                    break;
                }
                case 5: {
                    message = new HeartbeatMessage(frameHeader);
                    break;
                }
                case 6: {
                    message = new ErrorMessage(frameHeader);
                    break;
                }
                case 7: {
                    message = new CommandMessage(frameHeader);
                    break;
                }
                case 8: {
                    message = new MessageTypeEight(frameHeader);
                    break;
                }
                case 9: {
                    message = new MessageTypeNine(frameHeader);
                    break;
                }
                case 10: {
                    message = new MessageTypeTen(frameHeader);
                    break;
                }
                case 11: {
                    message = new MessageTypeEleven(frameHeader);
                    break;
                }
                case 12: {
                    message = new MessageTypeTwelve(frameHeader);
                    break;
                }
                case 13: {
                    message = new ReadyMessage(frameHeader);
                    break;
                }
                case 14: {
                    message = new MessageTypeFourteen(frameHeader);
                    break;
                }
                case 15: {
                    message = new MessageTypeFifteen(frameHeader);
                    break;
                }
                case 16: {
                    message = new MessageTypeSixteen(frameHeader);
                    break;
                }
                case 17: {
                    message = new MessageTypeSeventeen(frameHeader);
                    break;
                }
                case 18: {
                    message = new MessageTypeEighteen(frameHeader);
                    break;
                }

            }

            if (message == null) {
                // An unknown type is caught a few lines below and reaches the listener as onError
                // instead of leaving this method.
                throw new InvalidDataPacket("unknown_messageType");
            }

            // The message class, not the frame, decides the decoding: RSA through PacketCodec,
            // symmetric decoding with the channel's sessionId, or the raw buffer with no
            // decryption.
            EncryptType encryptType = message.getEncryptType();
            if (encryptType == EncryptType.asymmetrical) {
                DynamicByteBuffer payload = PacketCodec.decodeWithRsa(frameHeader, buffer);
                message.decode(payload);
            } else if (encryptType == EncryptType.symmetrical) {
                DynamicByteBuffer payload = PacketCodec
                                                .decodePayload(frameHeader, buffer,
                                                               channel.sessionId);
                message.decode(payload);
            } else {
                message.decode(buffer);
            }

            // Without a listener the message is still decoded and then dropped, and decoding
            // errors are swallowed by the catch.
            if (channel.listener == null) {
                return;
            }

            // 根据不同的类型 返回不同的消息
            if (message instanceof LoginAck) {
                channel.connected.set(true);
                channel.listener.onMessage((LoginAck)message);
            } else if (message instanceof ReadyMessage) {
                channel.connected.set(true);
                channel.listener.onMessage((ReadyMessage)message);
            } else if (message instanceof MessageTypeNine) {
                channel.listener.onMessage((MessageTypeNine)message);
            } else if (message instanceof MessageTypeEleven) {
                channel.listener.onMessage((MessageTypeEleven)message);
            } else if (message instanceof ErrorMessage) {
                channel.listener.onMessage((ErrorMessage)message);
            } else if (message instanceof MessageTypeSixteen) {
                channel.listener.onMessage((MessageTypeSixteen)message);
            } else if (message instanceof PushMessage) {
                channel.listener.onMessage((PushMessage)message);
            } else if (message instanceof MessageTypeEighteen) {
                channel.listener.onMessage((MessageTypeEighteen)message);
            } else if (message instanceof MessageTypeFifteen) {
                channel.listener.onMessage((MessageTypeFifteen)message);
            } else if (message instanceof HeartbeatMessage) {
                channel.listener.onMessage((HeartbeatMessage)message);
            }
        } catch (InvalidDataPacket dataPacket) {
            // Header, decryption and unknown-type failures reach the listener as onError, and the
            // frame is dropped.
            if (channel.listener != null) {
                channel.listener.onError(dataPacket);
            }
        }
    }

    /**
     * Left empty, so this callback changes neither the channel nor the listener.
     */
    @Override
    public final void b() {

    }
}
