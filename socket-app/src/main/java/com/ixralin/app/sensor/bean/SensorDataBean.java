/*
 * Keeps a rolling history of living-room sensor readings for one device. PM2.5, VOC, temperature,
 * humidity and the HH:mm time of each sample sit in parallel lists capped at eight entries, so
 * index i in every list describes the same refresh. SPUtil serializes the bean with Gson under a
 * key built from sn.
 */
package com.ixralin.app.sensor.bean;

import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.device.SmartAppliance;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SensorDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn;
    private ArrayList<Double> pm25List = new ArrayList<>();
    private ArrayList<Double> vocList = new ArrayList<>();
    private ArrayList<Double> tmpList = new ArrayList<>();
    private ArrayList<Double> humList = new ArrayList<>();
    private ArrayList<String> timeList = new ArrayList<>();

    /**
     * Copies the device serial into sn. For each series, it removes index 0 once the list already
     * holds eight values, then appends the new reading; nine calls leave readings two to nine. The
     * time comes from the default time zone at the moment of the call.
     */
    public void refreshData(LivingRoom lRoom, SmartAppliance appliance) {
        sn = appliance.devSerial;
        if (pm25List.size() >= 8) {
            pm25List.remove(0);
        }
        pm25List.add(Double.valueOf(lRoom.pm2_5));

        if (vocList.size() >= 8) {
            vocList.remove(0);
        }
        vocList.add(Double.valueOf(lRoom.voc));
        if (tmpList.size() >= 8) {
            tmpList.remove(0);
        }
        tmpList.add(Double.valueOf(lRoom.temprature));

        if (humList.size() >= 8) {
            humList.remove(0);
        }
        humList.add(Double.valueOf(lRoom.humidity));

        if (timeList.size() >= 8) {
            timeList.remove(0);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        timeList.add(simpleDateFormat.format(Calendar.getInstance().getTime()));

    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Getters return the bean's own list object, so a caller that edits it also changes the bean's
     * history.
     */
    public ArrayList<Double> getPm25List() {
        return pm25List;
    }

    public void setPm25List(ArrayList<Double> pm25List) {
        this.pm25List = pm25List;
    }

    public ArrayList<Double> getVocList() {
        return vocList;
    }

    public void setVocList(ArrayList<Double> vocList) {
        this.vocList = vocList;
    }

    public ArrayList<Double> getTmpList() {
        return tmpList;
    }

    public void setTmpList(ArrayList<Double> tmpList) {
        this.tmpList = tmpList;
    }

    public ArrayList<Double> getHumList() {
        return humList;
    }

    public void setHumList(ArrayList<Double> humList) {
        this.humList = humList;
    }

    public ArrayList<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<String> timeList) {
        this.timeList = timeList;
    }
}
