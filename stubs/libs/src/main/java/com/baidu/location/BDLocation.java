package com.baidu.location;

import java.util.List;

/** Stand-in for the Baidu location SDK (not the maker's code): one location result. */
public class BDLocation {
    /**
     * Type codes here run from 1 to 6, unlike Baidu's SDK, where a GPS fix is 61, a network fix
     * 161 and a criteria failure 62.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    int locType;
    String time;
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satelliteNumber;
    double altitude;
    float direction;
    String addrStr;
    String city;
    String locationDescribe;
    int operators;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** accuracy in metres */
    public float getRadius() {
        return radius;
    }

    /** km/h */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public int getOperators() {
        return operators;
    }

    /** null when no places are known */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
