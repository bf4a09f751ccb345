/*
 * Carries a snapshot of one interface's state as a serializable bean. The values are addresses,
 * counters, the MTU, a connected flag and a DNS string. It is filled either by the all-argument
 * constructor or field by field through the setters, and read back through the matching getters.
 * No method checks or derives any value.
 */
package com.ixralin.app.router.model;

import java.io.Serializable;

public class Wanstatus implements Serializable {
    
    /**
     * With this fixed identifier, an object serialized earlier can still be read after fields are
     * added or removed: missing fields take their defaults. Changing a field's type makes such
     * reads fail.
     */
    private static final long serialVersionUID = 1L;
    
    private int mtu;
    private String macaddr;
    /**
     * Each counter is a Java int, so it holds at most 2147483647. A larger value must be cut down
     * before it is stored here.
     */
    private int rx_bytes;
    private int rx_packets;
    private int rx_errors;
    private int tx_packets;
    private int tx_bytes;
    private int tx_errors;
    private int multicast;
    /**
     * These four values are set and read like the other counters. No code here relates them to the
     * rx and tx totals.
     */
    private int sec_rx_bytes;
    private int sec_rx_packets;
    private int sec_tx_bytes;
    private int sec_tx_packets;
    /**
     * Addresses are kept as plain strings and are not checked for format.
     */
    private String ipaddr;
    private String broadcast;
    private String netmask;
    /**
     * Read through isConnect rather than a get prefix, as usual for a boolean property.
     */
    private boolean connect;
    private String dns;
    
    /**
     * Leaves every number at 0, every string at null and connect at false until the setters run.
     */
    public Wanstatus() {
        super();
    }
    
    /**
     * The parameters follow the field order, from mtu through dns. Callers must pass the many
     * adjacent int arguments in exactly this order, because the compiler cannot catch two counters
     * that are swapped.
     */
    public Wanstatus(int mtu, String macaddr, int rx_bytes, int rx_packets, int rx_errors, int tx_packets,
            int tx_bytes, int tx_errors, int multicast, int sec_rx_bytes, int sec_rx_packets, int sec_tx_bytes,
            int sec_tx_packets, String ipaddr, String broadcast, String netmask, boolean connect,String dns) {
        super();
        this.mtu = mtu;
        this.macaddr = macaddr;
        this.rx_bytes = rx_bytes;
        this.rx_packets = rx_packets;
        this.rx_errors = rx_errors;
        this.tx_packets = tx_packets;
        this.tx_bytes = tx_bytes;
        this.tx_errors = tx_errors;
        this.multicast = multicast;
        this.sec_rx_bytes = sec_rx_bytes;
        this.sec_rx_packets = sec_rx_packets;
        this.sec_tx_bytes = sec_tx_bytes;
        this.sec_tx_packets = sec_tx_packets;
        this.ipaddr = ipaddr;
        this.broadcast = broadcast;
        this.netmask = netmask;
        this.connect = connect;
        this.dns = dns;
    }
    
    public int getMtu() {
        return mtu;
    }
    
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }
    
    public String getMacaddr() {
        return macaddr;
    }
    
    public void setMacaddr(String macaddr) {
        this.macaddr = macaddr;
    }
    
    public int getRx_bytes() {
        return rx_bytes;
    }
    
    public void setRx_bytes(int rx_bytes) {
        this.rx_bytes = rx_bytes;
    }
    
    public int getRx_packets() {
        return rx_packets;
    }
    
    public void setRx_packets(int rx_packets) {
        this.rx_packets = rx_packets;
    }
    
    public int getRx_errors() {
        return rx_errors;
    }
    
    public void setRx_errors(int rx_errors) {
        this.rx_errors = rx_errors;
    }
    
    public int getTx_packets() {
        return tx_packets;
    }
    
    public void setTx_packets(int tx_packets) {
        this.tx_packets = tx_packets;
    }
    
    public int getTx_bytes() {
        return tx_bytes;
    }
    
    public void setTx_bytes(int tx_bytes) {
        this.tx_bytes = tx_bytes;
    }
    
    public int getTx_errors() {
        return tx_errors;
    }
    
    public void setTx_errors(int tx_errors) {
        this.tx_errors = tx_errors;
    }
    
    public int getMulticast() {
        return multicast;
    }
    
    public void setMulticast(int multicast) {
        this.multicast = multicast;
    }
    
    public int getSec_rx_bytes() {
        return sec_rx_bytes;
    }
    
    public void setSec_rx_bytes(int sec_rx_bytes) {
        this.sec_rx_bytes = sec_rx_bytes;
    }
    
    public int getSec_rx_packets() {
        return sec_rx_packets;
    }
    
    public void setSec_rx_packets(int sec_rx_packets) {
        this.sec_rx_packets = sec_rx_packets;
    }
    
    public int getSec_tx_bytes() {
        return sec_tx_bytes;
    }
    
    public void setSec_tx_bytes(int sec_tx_bytes) {
        this.sec_tx_bytes = sec_tx_bytes;
    }
    
    public int getSec_tx_packets() {
        return sec_tx_packets;
    }
    
    public void setSec_tx_packets(int sec_tx_packets) {
        this.sec_tx_packets = sec_tx_packets;
    }
    
    public String getIpaddr() {
        return ipaddr;
    }
    
    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }
    
    public String getBroadcast() {
        return broadcast;
    }
    
    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }
    
    public String getNetmask() {
        return netmask;
    }
    
    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }
    
    public boolean isConnect() {
        return connect;
    }
    
    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    /**
     * Kept as a single string, so any separator between several servers is whatever the caller
     * stored.
     */
    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
