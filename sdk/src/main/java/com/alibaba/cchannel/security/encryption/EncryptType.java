package com.alibaba.cchannel.security.encryption;

/** How a message body travels: AES with the session key, RSA, or in the clear. */
public enum EncryptType {
    symmetrical, asymmetrical, none
}
