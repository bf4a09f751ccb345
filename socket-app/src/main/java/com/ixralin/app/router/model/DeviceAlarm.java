/*
 * Holds the alarm rules attached to one channel identifier as a serializable bean; both values are
 * set and read only through the accessors, and toString prints the channel and the list.
 */
package com.ixralin.app.router.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceAlarm implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private String channelId;
    
    /**
     * Stays null until setRules is called.
     */
    private ArrayList<Rules> rules;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public ArrayList<Rules> getRules() {
        return rules;
    }

    public void setRules(ArrayList<Rules> rules) {
        this.rules = rules;
    }

    @Override
    public String toString() {
        return "DeviceAlarm [channelId=" + channelId + ", rules=" + rules + "]";
    }
}
