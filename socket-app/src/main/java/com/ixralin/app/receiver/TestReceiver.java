/*
 * Watches battery-change broadcasts and, once the level reaches full scale, sends a control
 * command to each device waiting in two static queues, one for sockets and one for USB ports. Each
 * queue is a pair of lists kept in step: a SmartAppliance supplies the device address and an
 * HYSmartSocket packs the command bytes and parses the reply. The SDK callback removes the head
 * device after a reply that parses to 0, or after three unsuccessful attempts, then starts the
 * next one, so each queue is drained one device at a time. Pending flags stop sendCommand from
 * starting a second request on a queue that already has one in flight.
 */
package com.ixralin.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.app.base.LibApplication;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

public class TestReceiver extends BroadcastReceiver {

    /**
     * socketList/socketHYList and usbList/usbHYList are consumed together: every removal takes
     * index 0 from both lists of a pair, so index 0 of each list describes the same device.
     */
    public static List<SmartAppliance> socketList = new ArrayList<SmartAppliance>();
    public static List<SmartAppliance> usbList = new ArrayList<SmartAppliance>();
    public static List<HYSmartSocket> socketHYList = new ArrayList<HYSmartSocket>();
    public static List<HYSmartSocket> usbHYList = new ArrayList<HYSmartSocket>();
    public static String action = "";
    public static int current;
    public static int total;
    public static FentaLiaSDK sdk;
    public static HYSmartSocket socket;
    public static HYSmartSocket usbsocket;
    /**
     * Counts consecutive unsuccessful attempts on the current head device; reaching 3 drops that
     * device and resets the count to 0.
     */
    public static int socketNum = 0;
    public static int usbNum = 0;
    /**
     * Set when a devStateControl request for that queue is sent and cleared when its callback
     * runs, so repeated full-charge broadcasts do not overlap requests on the same queue.
     */
    private static boolean socketPending = false;
    private static boolean usbPending = false;


    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        sdk = LibApplication.sdk;
        if(sdk!=null){
            // Both extras default to 0 when the broadcast does not carry them.
            current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//获得当前电量
            total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);//获得手机总电量
            if(action.equals(Intent.ACTION_BATTERY_CHANGED)){
                StringBuffer sb = new StringBuffer();
                sb.append("当前电量为："+(current*100/total)+"%  ");
                // Floating-point division, because integer division would give 0 below full
                // charge; for example, level 10 of scale 100 gives 0.1, which is below 0.15, so
                // the low-battery text is appended.
                if(current*1.0/total<0.15){
                    sb.append("电量过低，请尽快充电！");
                }else{
                    sb.append("电量足够，请放心使用！");
                }
                // Only at full charge; this check runs again on every later battery broadcast
                // while the level stays full.
                if(current==total){
                    sendCommand();
                    Log.d("hw", "@@关闭插座"+current+"|"+socketList.size()+"|"+usbList.size());
                }
                Log.d("hw", "@@TestReceiver"+sb.toString());
            }
        }
    }

    public static void sendCommand() {
        Log.d("hw", "当前电量为："+(current*100/total)+"%  2");
        // The socket queue always uses type 1 and the USB queue type 2; the callbacks check these
        // values before removing a device after a successful reply.
        if (socketList.size() > 0 && !socketPending) {
            deviceSwitch(1, socketList.get(0));
        }
        if (usbList.size() > 0 && !usbPending) {
            deviceSwitchs(2, usbList.get(0));
        }
    }

    private static void deviceSwitchs(int unOrClose, SmartAppliance appl) {
        HYSmartSocket socket2 = usbHYList.get(0);
        // Kept in a static field so the asynchronous callback parses the reply with the same
        // object that packed the command.
        usbsocket = socket2;
        if (usbsocket != null) {
            // The action, keep time and sub-message type are assigned on the head HYSmartSocket
            // just before its control data is packed.
            usbsocket.usbAction = 2;
            usbsocket.usbKeepSeconds = -1;
            byte[] cmdBytes;
            usbsocket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
            cmdBytes = usbsocket.packageControlData();
            sendFunctions(unOrClose, cmdBytes, appl);
        }
    }

    private static void deviceSwitch(int unOrClose, SmartAppliance appl) {
        HYSmartSocket socket2 = socketHYList.get(0);
        socket = socket2;
        if (socket != null) {
            socket.socketAction = 2;
            socket.socketKeepSeconds = -1;
            byte[] cmdBytes;
            socket.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
            cmdBytes = socket.packageControlData();
            sendFunction(unOrClose, cmdBytes, appl);
        }
    }

    private static void sendFunctions(final int type, byte[] cmd, final SmartAppliance applianceSMS) {
        usbPending = true;
        // Example: devParent "A1" and devSerial "B2" give "devSN=A1&subSN=B2".
        String addr = String.format("devSN=%s&subSN=%s", applianceSMS.devParent, applianceSMS.devSerial);
        Log.d("hw","设备名称:"+type+applianceSMS.devParent+","+applianceSMS.devSerial);
        sdk.devStateControl(applianceSMS.devParent, applianceSMS.devSerial, addr, cmd, (ResponseMethod) new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ErrCode, ResponseObject ext) {
                // A parse result of 0 counts as success; any other value counts as a failed
                // attempt, the same as the failure callback.
                int ret = usbsocket.parseData(ext.retData);
                usbPending = false;
                if(ret!=0){
                    usbNum++;
                    // Example: three non-zero results in a row raise usbNum to 1, 2 and then 3,
                    // which drops the head device; the next device, if any, is then tried.
                    if(usbNum>=3){
                        usbNum = 0;
                        usbList.remove(0);
                        usbHYList.remove(0);
                    }
                    if(usbList.size()>0){
                        deviceSwitchs(2, usbList.get(0));
                    }
                }else{
                    // Every call to deviceSwitchs passes 2, so a successful reply always removes
                    // the head device and moves on to the next one.
                    if(type==2&&usbList.size()>0){
                        Log.d("hw","@@usbList"+usbList.get(0).devName+"关闭成功!"+applianceSMS.devParent);
                        usbNum = 0;
                        usbList.remove(0);
                        usbHYList.remove(0);
                        if(usbList.size()>0){
                            deviceSwitchs(2, usbList.get(0));
                        }
                    }
                }
            }

            @Override
            public void failure(int errorID) {
                usbPending = false;
                usbNum++;
                if(usbNum>=3){
                    usbNum = 0;
                    usbList.remove(0);
                    usbHYList.remove(0);
                }
                if(usbList.size()>0){
                    deviceSwitchs(2, usbList.get(0));
                }
            }
        });
    }

    /**
     * Mirrors sendFunctions for the socket queue, using socketPending, socketNum and type 1.
     */
    private static void sendFunction(final int type, byte[] cmd, final SmartAppliance applianceSMS) {
        socketPending = true;
        String addr = String.format("devSN=%s&subSN=%s", applianceSMS.devParent, applianceSMS.devSerial);
        Log.d("hw","设备名称:"+type+applianceSMS.devParent+","+applianceSMS.devSerial);
        sdk.devStateControl(applianceSMS.devParent, applianceSMS.devSerial, addr, cmd, (ResponseMethod) new ResponseMethod<ResponseObject>() {
            @Override
            public void success(int ErrCode, ResponseObject ext) {
                int ret = socket.parseData(ext.retData);
                socketPending = false;
                if(ret!=0){
                    socketNum++;
                    if(socketNum>=3){
                        socketNum = 0;
                        socketList.remove(0);
                        socketHYList.remove(0);
                    }
                    if(socketList.size()>0){
                        deviceSwitch(1, socketList.get(0));
                    }
                }else{
                    if(type==1&&socketList.size()>0){
                        Log.d("hw","@@socketList"+socketList.get(0).devName+"关闭成功!"+applianceSMS.devParent);
                        socketNum = 0;
                        socketList.remove(0);
                        socketHYList.remove(0);
                        if(socketList.size()>0){
                            deviceSwitch(1, socketList.get(0));
                        }
                    }
                }
            }

            @Override
            public void failure(int errorID) {
                // Clearing the flag first lets a later sendCommand start this queue again if the
                // retry chain below ends.
                socketPending = false;
                socketNum++;
                if(socketNum>=3){
                    socketNum = 0;
                    socketList.remove(0);
                    socketHYList.remove(0);
                }
                if(socketList.size()>0){
                    deviceSwitch(1, socketList.get(0));
                }

            }
        });
    }
}
