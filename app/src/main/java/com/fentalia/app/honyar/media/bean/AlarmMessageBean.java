package com.fentalia.app.honyar.media.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a camera's alarm messages; nextAlarmId asks for the page after it.
 */
public class AlarmMessageBean {

    private List<Alarm> alarms;
    private String nextAlarmId;

    public List<Alarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<Alarm> alarms) {
        this.alarms = alarms;
    }

    public String getNextAlarmId() {
        return nextAlarmId;
    }

    public void setNextAlarmId(String nextAlarmId) {
        this.nextAlarmId = nextAlarmId;
    }

    /** One alarm: its id, the camera, its name and its time in epoch seconds. */
    public static class Alarm implements Serializable {
        private String alarmId;
        private String deviceId;
        private String name;
        private String time;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
