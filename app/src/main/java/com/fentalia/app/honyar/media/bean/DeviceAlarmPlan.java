/*
 * Holds a camera alarm plan as a list of Rule entries. Each rule has an on/off flag, a period
 * string and begin and end times, all stored as given with no parsing or checking.
 */
package com.fentalia.app.honyar.media.bean;

import java.util.List;

/**
 * A camera's alarm (guard) plan: its rules, each on or off for a period.
 */
public class DeviceAlarmPlan {

    /**
     * Null until setRules is called. It is stored by reference, so later changes to the passed
     * list show through getRules.
     */
    private List<Rule> rules;

    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public static class Rule {
        /**
         * Defaults to false, so a Rule that is never given a value reads as off.
         */
        private boolean enable;
        private String period;
        private String beginTime;
        private String endTime;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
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
