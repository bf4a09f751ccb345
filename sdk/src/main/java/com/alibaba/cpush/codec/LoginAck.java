package com.alibaba.cpush.codec;

import com.alibaba.cchannel.security.encryption.EncryptType;

/** Frame type 2: the server's answer to the login, sent before a session key exists, so RSA when encrypted. */
public class LoginAck extends Message {

    public LoginAck(FrameHeader header) {
        super(header);
    }

    @Override
    public EncryptType getEncryptType() {
        return getFixedHeader().encrypted ? EncryptType.asymmetrical : EncryptType.none;
    }
}
