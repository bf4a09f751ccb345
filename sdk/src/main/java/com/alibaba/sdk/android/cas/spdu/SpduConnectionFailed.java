/*
 * IOException that carries only a message; the int constants name failure kinds such as no
 * network, protocol error or proxy failure, but the class itself never stores one.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.io.IOException;

public class SpduConnectionFailed extends IOException {
    private static final long serialVersionUID = 4612357484374830760L;
    public static final int NONETWORK = 0;
    public static final int CONNECTFAILED = 1;
    public static final int PROTOCOLERROR = 2;
    public static final int RETRYFAILED = 3;
    public static final int SOCKETTIMEOUT = 4;
    public static final int PROXYFAILED = 5;
    public SpduConnectionFailed(String message) {
        super(message);
    }
}
