package com.alibaba.cchannel.security.encryption;

/** A frame or payload that can't be read: incomplete, of an unknown type, or failing decryption. */
public class InvalidDataPacket extends Exception {

    public InvalidDataPacket(String message) {
        super(message);
    }

    public InvalidDataPacket(String message, Throwable cause) {
        super(message, cause);
    }
}
