/*
 * Keeps a rolling history of kitchen sensor readings for one device. Each refreshData call appends
 * the current CO and gas-alarm values plus an HH:mm timestamp, and trims each list to its eight
 * most recent entries so the three lists stay index-aligned. The class is Serializable and has
 * plain getters and setters, so the SPUtil helpers can store it as JSON under its serial number
 * and read it back later.
 */
package com.ixralin.app.sensor.bean;

import com.ixralin.protocol.honyar.KitchenSensor;
import com.ixralin.device.SmartAppliance;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class KitchenSensorDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn;
    private ArrayList<Double> coList = new ArrayList<>();
    private ArrayList<Double> gasList = new ArrayList<>();
    private ArrayList<String> timeList = new ArrayList<>();

    /**
     * Once a list already holds eight entries, the oldest one is dropped before the new one is
     * appended. After the ninth call, index 0 holds the second reading and the size stays 8.
     */
    public void refreshData(KitchenSensor kitchenSensor, SmartAppliance appliance) {
        sn = appliance.devSerial;
        if (coList.size() >= 8) {
            coList.remove(0);
        }
        coList.add(Double.valueOf(kitchenSensor.co));
        if (gasList.size() >= 8) {
            gasList.remove(0);
        }
        gasList.add(Double.valueOf(kitchenSensor.gasAlarm));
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

    public ArrayList<Double> getCoList() {
        return coList;
    }

    public void setCoList(ArrayList<Double> coList) {
        this.coList = coList;
    }

    public ArrayList<Double> getGasList() {
        return gasList;
    }

    public void setGasList(ArrayList<Double> gasList) {
        this.gasList = gasList;
    }

    public ArrayList<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<String> timeList) {
        this.timeList = timeList;
    }
}
