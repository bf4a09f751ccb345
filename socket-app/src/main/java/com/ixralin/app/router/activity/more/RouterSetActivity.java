/*
 * Android screen for managing a router-type appliance: showing its info, checking for and applying
 * firmware updates, restarting it and resetting it to factory settings. Each action builds a small
 * JSON command, encodes it to bytes and passes it through sendFunction to the SDK's
 * devStateControl, tagged with one of the ROUTER_* function ids. A successful reply is posted with
 * sendMessage under that same id, and callback switches on the id to show a result message or take
 * the next step. The upgrade check is a chain: the local-version query, then the update-version
 * query, then a version comparison and, if the user confirms, the update command. The appliance,
 * localver and updatever fields are the state shared along this chain, and initHead must set them
 * before any command runs.
 */
package com.ixralin.app.router.activity.more;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.gsontool.GsonTools;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.app.router.model.Localver;
import com.ixralin.app.router.model.Updatever;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are bound by afinal's ViewInject. Those that declare click = "onClick" send
 * their taps to onClick below.
 */
public class RouterSetActivity extends LibNewActivity {
    static final String tag = "RouterSetActivity";
    @ViewInject(id = R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(id = R.id.title_text)
    private TextView title_text;
    @ViewInject(id = R.id.left_text, click = "onClick")
    private TextView left_text;
    @ViewInject(id = R.id.right_text, click = "onClick")
    private TextView right_text;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_info_layout, click = "onClick")
    private LinearLayout router_set_info_layout;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_info_img)
    private ImageView router_set_info_img;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_info_desc)
    private TextView router_set_info_desc;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_upgrade_layout, click = "onClick")
    private LinearLayout router_set_upgrade_layout;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_upgrade_img)
    private ImageView router_set_upgrade_img;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_upgrade_desc_layout)
    private LinearLayout router_set_upgrade_desc_layout;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_upgrade_name_txt)
    private TextView router_set_upgrade_name_txt;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_upgrade_desc_txt)
    private TextView router_set_upgrade_desc_txt;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_pilot_layout)
    private LinearLayout router_set_pilot_layout;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_pilot_img, click = "onClick")
    private ImageView router_set_pilot_img;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_pilot)
    private TextView router_set_pilot;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_restart_layout, click = "onClick")
    private LinearLayout router_set_restart_layout;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_restart_img)
    private ImageView router_set_restart_img;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_restart_desc)
    private TextView router_set_restart_desc;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_factory_reset_layout, click = "onClick")
    private LinearLayout router_set_factory_reset_layout;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_factory_reset_value)
    private ImageView router_set_factory_reset_value;
    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_set_factory_reset_desc)
    private TextView router_set_factory_reset_desc;

    /**
     * Static, so every instance of this screen shares one appliance. Each instance overwrites it
     * in initHead with the value passed in to that instance.
     */
    public static SmartAppliance appliance;
    /**
     * Function ids that tag each request. sendFunction passes the id along with the reply, and
     * callback and upData branch on it, so each action needs its own distinct value.
     */
    public static final int ROUTER_FIRSTBOOT_SET = 10101;
    public static final int ROUTER_REBOOT_SET = 10100;
    public static final int ROUTER_LOCALVER_QUERY = 10102;
    public static final int ROUTER_UPDATEVER_QUERY = 10103;
    public static final int ROUTER_UPDATEVER_SET = 10104;

    /**
     * Hold the last parsed replies of the version queries. upSysVer compares the two, and
     * UpdateSysVer reads the target firmware from updatever.
     */
    public Localver localver;
    public Updatever updatever;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text:
                finish();
                break;
            case com.ixralin.app.HYWifiSocket.R.id.router_set_info_layout:
                goActicity(RouterInfoActivity.class, appliance);
                break;
            case com.ixralin.app.HYWifiSocket.R.id.router_set_upgrade_layout:

                // Starts the upgrade chain with the local-version query. The remote query and the
                // comparison follow from callback only after this query succeeds.
                querySyslocalVer("检查设备版本信息...");
                break;
            case com.ixralin.app.HYWifiSocket.R.id.router_set_pilot_img:
                // Only flips the image's selected state on screen. No command is sent to the
                // device.
                router_set_pilot_img.setSelected(!router_set_pilot_img
                        .isSelected());
                break;
            case com.ixralin.app.HYWifiSocket.R.id.router_set_factory_reset_layout:
                // The factory-reset command is sent only from the dialog's OK button. Cancel does
                // nothing.
                showDeleteTimerDialog("确定恢复出厂设置?", "提示信息", "确定", "取消",
                        new DialogListener() {
                            public void onClickOk() {
                                sendCommand(ROUTER_FIRSTBOOT_SET);
                            }

                            public void onClickCancel() {
                            }
                        });
                break;
            case com.ixralin.app.HYWifiSocket.R.id.router_set_restart_layout:
                showDeleteTimerDialog("确定要重启网络?", "提示信息", "确定", "取消",
                        new DialogListener() {
                            public void onClickOk() {
                                sendCommand(ROUTER_REBOOT_SET);
                            }

                            public void onClickCancel() {
                            }
                        });

                break;
        }
    }

    /**
     * Maps the two reset ids to the system cmd value and a progress prompt. For any other id, both
     * stay empty strings.
     */
    private void sendCommand(int funId) {
        String sysResetType = "";
        String promt = "";
        if (funId == ROUTER_FIRSTBOOT_SET) {
            sysResetType = "firstboot";
            promt = "正在恢复出厂设置...";
        } else if (funId == ROUTER_REBOOT_SET) {
            sysResetType = "reboot";
            promt = "正在重启网络和系统...";
        }
        // With funId ROUTER_REBOOT_SET, the payload is
        // {"type":"set","command":[{"section":"system","cmd":"reboot"}]}.
        String cmd =
                "{\"type\":\"set\",\"command\":[{\"section\":\"system\",\"cmd\":\"" +
                        sysResetType + "\"}]}";
        byte[] data = cmd.getBytes();
        sendFunction(funId, promt, data);

    }

    /**
     * Common send path for every command. It needs a non-null appliance, shows a progress dialog
     * with exStr, and reports the outcome through sendMessage.
     */
    private void sendFunction(final int type, final String exStr, byte[] data) {
        if (appliance == null) {
            showMsg("设备无效");
            return;
        }
        // Identifies the target device by its parent serial and its own serial. The same pair is
        // also passed as separate arguments.
        String params = String.format("devSN=%s&subSN=%s", appliance.devParent,
                appliance.devSerial);
        showProgressDialog(exStr);
        sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod)
                new ResponseMethod<ResponseObject>() {
                    @Override
                    public void success(int retCode, ResponseObject retObject) {
                        // The reply bytes are turned into a String, so callback receives text that
                        // upSysVer parses as JSON.
                        sendMessage(type, retCode, new String(retObject.retData));
                    }

                    @Override
                    public void failure(int retCode) {
                        // A failure is posted under id 26 with no payload, not under the request's
                        // id. None of callback's ROUTER_* cases matches it.
                        sendMessage(26, retCode, null);
                    }

                });
    }

    @Override
    public void callback(int funId, int errCode, Object object) {
        // Only error code 0 is handled. The reboot, reset and update ids just show a message,
        // while the two query ids go on to upSysVer.
        if (errCode == 0) {
            switch (funId) {
                case ROUTER_REBOOT_SET:
                    upData(funId);
                    break;
                case ROUTER_FIRSTBOOT_SET:
                    upData(funId);
                    break;
                case ROUTER_LOCALVER_QUERY:
                    upSysVer(funId, (String) object);
                    break;
                case ROUTER_UPDATEVER_QUERY:
                    upSysVer(funId, (String) object);
                    break;
                case ROUTER_UPDATEVER_SET:
                    upData(funId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses one of the two version replies. For the local reply, it stores localver and then
     * starts the update-version query. For the update reply, it stores updatever and compares the
     * two firmware strings.
     */
    private void upSysVer(int funId, String StrValues) {
        JSONObject jsonObjall;
        if (funId == ROUTER_LOCALVER_QUERY) {
            String strValue = "";
            try {
                // Expects the reply to hold a localver object. If the JSON is malformed or the key
                // is missing, the exception is only printed, and localver keeps its earlier value.
                jsonObjall = new JSONObject(StrValues).getJSONObject("localver");
                strValue = jsonObjall.toString();
                localver = GsonTools.getPerson(strValue, Localver.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("devlog====localver", localver.toString() + "|" + strValue);
            // Runs the second query only after the first reply is parsed, so localver is set when
            // the update reply arrives.
            querySysupdateVer();
        } else if (funId == ROUTER_UPDATEVER_QUERY) {
            String strValue = "";
            try {
                jsonObjall =
                        new JSONObject(StrValues).getJSONObject("updatever");
                strValue = jsonObjall.toString();
                updatever = GsonTools.getPerson(strValue, Updatever.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("devlog====updatever", updatever.toString() + "|" + strValue);
            // The comparison runs only when both firmware strings are non-empty. Otherwise no
            // dialog or message appears.
            if (!StringUtil.isEmpty(localver.getFirmware()) && !StringUtil.isEmpty(updatever.getFirmware())) {
                String[] typeA = localver.getFirmware().split("\\.");
                String[] typeV = updatever.getFirmware().split("\\.");
                boolean  isTime =false;
                // compare version parts from the most significant one
                for (int i = 0; i < typeV.length; i++) {
                    // Parts missing from the local version count as 0. For example, local 1.2
                    // against update 1.2.1 gives 1 > 0 at index 2, so an update is offered. Local
                    // 1.2.1 against update 1.2 ends the loop with all parts equal and offers none.
                    int valueA = i < typeA.length ? Integer.parseInt(typeA[i]) : 0;
                    int valueV = Integer.parseInt(typeV[i]);
                    if(valueV>valueA) {
                        isTime = true;
                        break;
                    } else if (valueV < valueA) {
                        break;
                    }
                }
                // isTime is true only when the first differing part is higher in the update
                // version.
                if(isTime) {
                    showDeleteTimerDialog("检测到有新版本,是否更新", "提示信息", "确定", "稍后", new DialogListener() {


                        public void onClickOk() {
                            UpdateSysVer(ROUTER_UPDATEVER_SET);
                        }

                        public void onClickCancel() {

                        }
                    });
                }else {
                    showMsg("当前为最新版本!");
                }
            }
        }
    }

    /**
     * Sends the firmware version last read into updatever. cfg is always "true".
     */
    private void UpdateSysVer(int funId) {
        String promt = "正在更新版本...";
        String cmd = "{\"type\":\"set\",\"program\":{\"name\":\"firmware\",\"ver\":\"" +
                updatever.getFirmware() + "\",\"cfg\":\"true\" }}";
        byte[] data = cmd.getBytes();
        sendFunction(funId, promt, data);
    }

    /**
     * Picks the success message for the set commands. Any other id shows nothing.
     */
    private void upData(int funId) {
        if (funId == ROUTER_FIRSTBOOT_SET) {
            showMsg("执行恢复出厂操作成功!");
        } else if (funId == ROUTER_REBOOT_SET) {
            showMsg("执行设备重启操作成功!");
        } else if (funId == ROUTER_UPDATEVER_SET) {
            showMsg("版本更新成功!");
        }
    }

    @Override
    public int getContentViewId() {
        return com.ixralin.app.HYWifiSocket.R.layout.activity_router_set;
    }

    @Override
    protected void initView() {
        initHead();
        // The pilot image starts selected on every launch.
        router_set_pilot_img.setSelected(true);
    }


    private void initHead() {
        head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
        title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_set_title);
        // Takes the appliance passed in by the launching screen. Fresh Localver and Updatever
        // objects stop the Log calls in upSysVer from hitting null before any reply is parsed.
        appliance = (SmartAppliance) getInActivitySerValue();
        localver = new Localver();
        updatever = new Updatever();

    }

    private void querySyslocalVer(String exStr) {
        int funId = ROUTER_LOCALVER_QUERY;
        String cmd = "{\"type\":\"get\",\"localver\":{}}";
        byte[] data = cmd.getBytes();
        sendFunction(funId, exStr, data);
    }

    /**
     * Sent with a null prompt, so the second step of the chain passes no text to the progress
     * dialog.
     */
    private void querySysupdateVer() {
        int funId = ROUTER_UPDATEVER_QUERY;
        String cmd = "{\"type\":\"get\",\"updatever\":{}}";
        byte[] data = cmd.getBytes();
        sendFunction(funId, null, data);
    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }


    @Override
    public void addEvent() {

    }

    /**
     * 试图可见时的回调
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
