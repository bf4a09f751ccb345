/*
 * Describes a linkage script as a list of trigger events, an oper string and a list of actions,
 * and turns them into text and grouped lists for display. iGetEventName and iGetEventDes read only
 * the event list. iGetActionAdapterList groups the actions by device id into pairs for an adapter.
 * The nested EventListBean and ActionListBean carry id, attr and value strings. Each maps known
 * attr keys to Chinese display labels and returns the raw attr for any other key.
 */
package com.fentalia.app.honyar.bean;

import android.util.Pair;

import com.ixralin.device.SmartAppliance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LinkScriptBean implements Serializable {
    private String oper;
    /**
     * Both lists start empty, so the display methods below see size 0 on a new instance instead of
     * null.
     */
    private List<EventListBean> eventList = new ArrayList<>();

    public LinkScriptBean() {
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    private List<ActionListBean> actionList = new ArrayList<>();

    public List<EventListBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListBean> eventList) {
        this.eventList = eventList;
    }

    public List<ActionListBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionListBean> actionList) {
        this.actionList = actionList;
    }

    /**
     * Names the device of the first event only. It starts with the last four characters of that
     * event's id, then uses the devName of the first appliance whose devSerial equals the id. For
     * example, id "ABCD1234" with no matching appliance gives "1234". An empty event list gives
     * "".
     */
    public String iGetEventName(List<SmartAppliance> smartAppliances) {
        if ( 0 == this.eventList.size() ) {
            return "";
        } else {
            String itemId = this.eventList.get(0).getId();
            // The id must have at least four characters, or substring throws
            // StringIndexOutOfBoundsException.
            String sn = itemId.substring(itemId.length()-4);
            for ( SmartAppliance item : smartAppliances ) {
                if ( this.eventList.get(0).getId().equals(item.devSerial) ) {
                    sn = item.devName;
                    break;
                }
            }
            return sn;
        }
    }

    /**
     * Joins each event as label, op and value followed by a space. For example, events ("temp",
     * ">", "30") and ("pm25", "<", "50") give "温度>30 PM2.5<50 ", with a trailing space.
     */
    public String iGetEventDes() {
        if ( 0 == this.eventList.size() ) {
            return "";
        } else {
            String eDes = "";
            for ( EventListBean item : this.eventList )
                eDes += item.iGetAttrCn() + item.getOp() + item.getValue() + " ";
            return eDes;
        }
    }

    /**
     * Groups the actions by id and keeps the order in which each id is first seen. Each action is
     * appended to the pair whose key equals its id, or it starts a new pair. For example, ids A,
     * B, A give [(A, [a1, a3]), (B, [b2])]. The inner scan is linear, so the cost grows with the
     * number of actions times the number of distinct ids.
     */
    public List<Pair<String, ArrayList<ActionListBean>>> iGetActionAdapterList() {
        boolean isHandle;
        List<Pair<String, ArrayList<ActionListBean>>> actionAdapterLists = new ArrayList<>();
        for (ActionListBean item : this.actionList) {
            isHandle = false;
            for ( Pair<String, ArrayList<ActionListBean>> item_2 : actionAdapterLists ) {
                if ( item.getId().equals(item_2.first) ) {
                    isHandle = true;
                    ArrayList<ActionListBean> list = item_2.second;
                    list.add(item);
                    break;
                }
            }
            if ( !isHandle ) {
                Pair<String, ArrayList<ActionListBean>> item2 = new Pair<>(item.getId(), new ArrayList<ActionListBean>());
                ArrayList<ActionListBean> list = item2.second;
                list.add(item);
                actionAdapterLists.add(item2);
            }
        }
        return actionAdapterLists;
    }

    /**
     * One trigger condition: a device id, the attribute watched, an op string placed between the
     * attribute and the value in descriptions, and the value, all held as strings.
     */
    public static class EventListBean {
        private String id;
        private String attr;
        private String value;
        private String op;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        /**
         * Maps the known attribute keys to display labels and returns any other key unchanged. A
         * null attr makes the string switch throw NullPointerException.
         */
        public String iGetAttrCn() {
            switch (this.attr) {
                case "temp":
                    return "温度";
                case "humidity":
                    return "湿度";
                case "voc":
                    return "VOC";
                case "pm25":
                    return "PM2.5";
            }
            return this.attr;
        }
    }

    /**
     * One action on a device: a device id, an attribute key and a value string. It is Serializable
     * like the enclosing bean.
     */
    public static class ActionListBean implements Serializable {
        private String id;
        private String attr;
        private String value;

        public ActionListBean() {}
        public ActionListBean(String id, String attr, String value) {
            this.id = id;
            this.attr = attr;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Builds a short display label from attr and value. For timerPluginSet it shows 关 for "2"
         * and 开 for anything else. For timerPluginKeepTime it reads the value as seconds and
         * formats hours:minutes, so "5400" gives "01:30" and a non-number gives "". startEnabled
         * and endEnabled show 开 or 关 only for "1". startTime and stopTime get the prefix 延迟 unless
         * the value is "00:00". Unknown keys return attr.
         */
        public String iGetDesCn() {
            switch (attr) {
                case "timerPluginSet":
                    if ( getValue().equals("2") )
                        return "关";
                    else
                        return "开";
                case "timerPluginKeepTime":
                    try {
                        return String.format(Locale.getDefault(), "%02d:%02d", (Integer.parseInt(getValue())/60/60), (Integer.parseInt(getValue())/60%60));
                    } catch (Exception e) {
                        return "";
                    }
                case "startEnabled":
                    if ( getValue().equals("1") )
                        return "开";
                    else
                        return "";
                case "endEnabled":
                    if ( getValue().equals("1") )
                        return "关";
                    else
                        return "";
                case "startTime":
                case "stopTime":
                    if ( !getValue().equals("00:00") ) {
                        return "延迟" + getValue();
                    } else
                        return "";
            }
            return attr;
        }
    }
}
