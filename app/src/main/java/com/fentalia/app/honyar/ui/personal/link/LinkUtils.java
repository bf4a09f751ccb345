/*
 * Helpers for linkage data: they resolve device names and appliances by serial, build a readable
 * description of an action list, and remove one device's actions from a linkage.
 */
package com.fentalia.app.honyar.ui.personal.link;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.LinkBean;
import com.fentalia.app.honyar.bean.LinkScriptBean;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class LinkUtils {
    public static String getNameBySn(String deviceSN,List<SmartAppliance> list){
        // Fallback is the last four characters of the serial, so "ABCD1234" gives "1234" and the
        // serial needs at least four characters. The first appliance whose serial matches replaces
        // it with its name.
        String name = deviceSN.substring(deviceSN.length() - 4);
        for (SmartAppliance appliance : list) {
            if (deviceSN.equals(appliance.devSerial)) {
                name = appliance.devName;
                break;
            }
        }
        return name;
    }

    public static SmartAppliance getAppliance(String sn) {
        List<SmartAppliance> applianceList = Common.getUserInfo().getApplianceList();
        for (SmartAppliance appliance : applianceList) {
            if (appliance.devSerial.equals(sn)) {
                return appliance;
            }
        }
        // Returns an empty appliance rather than null when no serial matches.
        return new SmartAppliance();
    }

    /**
     * 描述：详情拼接
     */
    public static String getActionDes(ArrayList<LinkScriptBean.ActionListBean> actionList) {
        // Joins each action's Chinese description followed by a space. If any keep-time value is
        // not "0", the text is flipped: every 开 becomes 关 when any 开 is present, and otherwise
        // every 关 becomes 开.
        String actionDes = "";
        boolean isExistTimer = false;
        if (actionList.size() != 0) {
            //筛选关键字
            for (LinkScriptBean.ActionListBean actionListBean : actionList) {
                if (actionListBean.getAttr().equals("timerPluginKeepTime")) {
                    if (!actionListBean.getValue().equals("0")) {
                        isExistTimer = true;
                    }
                }
                actionDes += (actionListBean.iGetDesCn() + " ");
            }
        }
        if (isExistTimer) {//存在时间参数
            if (actionDes.contains("开")) {
                actionDes = actionDes.replace("开", "关");
            } else {
                actionDes = actionDes.replace("关", "开");
            }
        }
        return actionDes;
    }

    /**
     * 描述：根据SN删除行为
     */
    public static void deleteSubDevice(String Sn, LinkBean bean) {
        for (int i = 0; i < bean.getScript().getActionList().size(); i++) {
            String subSn = bean.getScript().getActionList().get(i).getId();
            if (subSn.equals(Sn)) {
                bean.getScript().getActionList().remove(i);
                // Stepping back after a removal makes the next pass check the element that shifted
                // into slot i. Without it, the second of two adjacent matches would be skipped.
                i--;
            }
        }
    }

}
