/*
 * Holds a push server's ip and port, set once by the constructor.
 */
package com.alibaba.cchannel.config;

/** A push server's address. */
public class ServerInfo {

    public String ip;
    public int port;

    public ServerInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
