package com.baidu.location;

/** Stand-in for the Baidu location SDK (not the maker's code): gets each location. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
