/*
 * Holds a list of Record entries, each with a record id, a device id and begin and end times kept
 * as strings. Record is Serializable, so one recording can be passed on its own, but the outer
 * holder is not. TimeHelper.getTimeStamp can turn the begin and end text into milliseconds.
 */
package com.fentalia.app.honyar.media.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a camera's alarm recordings in the cloud.
 */
public class CloudRecordBean {

    /**
     * Null until setRecords is called. The list is stored by reference, so callers must check for
     * null before iterating.
     */
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /** One recording: its id and its "yyyy-MM-dd HH:mm:ss" begin and end. */
    public static class Record implements Serializable {
        private String recordId;
        private String deviceId;
        /**
         * Kept as text and never checked here. TimeHelper.getTimeStamp gives 0 when the text does
         * not match the pattern.
         */
        private String beginTime;
        private String endTime;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
