/*
 * Settings screen for one kitchen or living-room sensor: it renames, shares and unbinds the
 * device, opens its settings, switches the screen saver on or off, and opens the screen-delay
 * picker. initHead takes the appliance and the sensor model from static fields of
 * SensorKitchenActivity or SensorLivingRoomActivity, chosen by the calling screen, and initState
 * copies the model's onOffScreen value onto the toggle. Every onResume sends a query (type 56). A
 * toggle tap changes onOffScreen and sends a control packet (type 62). callback then re-queries
 * after 62 and refreshes the toggle after 56. Rename and unbind run through SDK callbacks that
 * post codes to the handler, and success leads back to HomeActivity.
 */
package com.ixralin.app.sensor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.protocol.honyar.KitchenSensor;
import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.activity.NewShareDeviceActivity;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.app.utility.GlobalStatic;
import com.ixralin.app.utility.MyToastUtil;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

public class SensroMoreActivity extends LibNewActivity {
    @ViewInject(id = R.id.head_layout)
    private RelativeLayout head_layout;

    @ViewInject(id = R.id.title_text)
    private TextView title_text;

    @ViewInject(click = "onClick", id = R.id.left_text)
    private TextView left_text;

    @ViewInject(click = "onClick", id = R.id.right_text)
    private TextView right_text;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.text_screen_saver)
    private TextView text_screen_saver;

    @ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.toggle_screen_saver)
    private ImageView toggle_screen_saver;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.text_screen_clock)
    private TextView text_screen_clock;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.text_val_screen_clock)
    private TextView text_val_screen_clock;

    @ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.layout_screen_clock)
    private RelativeLayout layout_screen_clock;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.layout_screen_saver)
    private RelativeLayout layout_screen_saver;

    @ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_update_layout)
    private LinearLayout more_update_layout;

    @ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_share_layout)
    private LinearLayout more_share_layout;

    @ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_removelink_layout)
    private LinearLayout more_removelink_layout;

    @ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.more_set_layout)
    private LinearLayout more_set_layout;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_desc)
    private TextView more_update_desc;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_update_img)
    private ImageView more_update_img;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_share_desc)
    private TextView more_share_desc;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_share_img)
    private ImageView more_share_img;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_removelink_desc)
    private TextView more_removelink_desc;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_removelink_img)
    private ImageView more_removelink_img;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_set_desc)
    private TextView more_set_desc;

    @ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.more_set_img)
    private ImageView more_set_img;

    /**
     * Assigned by reference from the sensor activity's static field, so this screen and that one
     * work on the same object.
     */
    public SmartAppliance appliance;

    /**
     * Handler codes: UPDATE_NOW is posted by the rename dialog's OK button, and the two success
     * codes are posted from SDK success callbacks.
     */
    private final int UNBIND_SUCCESS = 1101;

    private final int UPDATE_SUCCESS = 1102;

    private final int UPDATE_NOW = 1103;

    /**
     * Trimmed text from the rename dialog; both the UPDATE_NOW branch and the length check in
     * updateSocket read it from here.
     */
    String socketName = "";

    private TextView btn_cancel;

    private TextView btn_ok;

    private TextView dialogtitle;

    private EditText etinputpwd;

    /**
     * Values for currentSensor; currentSensor is also passed to SensroTimeSetActivity, which
     * compares it against its own LIVING_ROOM_SENSOR of 2.
     */
    public static final int KITCHEN_SENSOR = 1;

    public static final int LIVING_ROOM_SENSOR = 2;

    /**
     * Picks which of kitchenSensor or lroom is used; initHead sets only the matching one, so the
     * other stays null.
     */
    public int currentSensor;

    public KitchenSensor kitchenSensor;

    public LivingRoom lroom;

    /**
     * Kept as a field so updateSocket can dismiss the rename dialog, but only after the name
     * passes its length check.
     */
    private Dialog exitDialogs;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case com.ixralin.app.HYWifiSocket.R.id.more_update_layout:
            showUpdateDialog("修改名称", appliance.devName);
            break;

        case com.ixralin.app.HYWifiSocket.R.id.more_share_layout:
            // devBelong 1 blocks both sharing and unbinding, as the next case shows.
            if (appliance.devBelong == 1) {
                showMsg("当前设备不能二次分享!");
            } else {
                goActicity(NewShareDeviceActivity.class, appliance);
            }
            break;

        case com.ixralin.app.HYWifiSocket.R.id.more_removelink_layout:
            if (appliance.devBelong == 1) {
                showMsg("分享家电不能解绑!");
            } else {
                // The unbind request is sent only from the OK button of this confirmation dialog;
                // cancel does nothing.
                showDeleteTimerDialog("确认解绑此设备?", "解绑设备", "确定", "取消", new DialogListener() {
                    @Override
                    public void onClickOk() {
                        unbindDeviceName();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }
            break;

        case com.ixralin.app.HYWifiSocket.R.id.more_set_layout:
            goActicity(SensorSetActivity.class, appliance);
            break;

        case R.id.left_text:
            finish();
            break;

        case com.ixralin.app.HYWifiSocket.R.id.toggle_screen_saver:
            // A tap inverts the toggle: selected means state 2, so a selected toggle goes to 1
            // (unselected) and an unselected one goes to 2.
            if (toggle_screen_saver.isSelected()) {
                setToggleState(1);
            } else {
                setToggleState(2);
            }
            // Runs after setToggleState so the packet is built from the onOffScreen value just
            // written.
            controlSensro();
            break;

        case com.ixralin.app.HYWifiSocket.R.id.layout_screen_clock:
            // Passes the sensor kind as an Integer, and the time-set screen uses it to pick the
            // same shared model.
            goActicity(SensroTimeSetActivity.class, currentSensor);
            break;
        }
    }

    @SuppressLint("InflateParams")
    public void showUpdateDialog(String title, String desc) {
        View exitView = getLayoutInflater().inflate(com.ixralin.app.HYWifiSocket.R.layout.showdialogs, null);

        btn_cancel = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_cancel);
        btn_ok = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.btn_ok);
        dialogtitle = (TextView) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.dialogtitle);
        dialogtitle.setText(title);
        etinputpwd = (EditText) exitView.findViewById(com.ixralin.app.HYWifiSocket.R.id.etinputpwd);
        etinputpwd.setText(desc);
        exitDialogs = new Dialog(this, com.ixralin.app.HYWifiSocket.R.style.myBottomdialog);
        exitDialogs.setContentView(exitView);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                exitDialogs.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Trimming makes an all-space name such as "   " count as empty, so only the toast
                // is shown.
                socketName = etinputpwd.getText().toString().trim();
                if (StringUtil.isEmpty(socketName)) {
                    MyToastUtil.toastShortShow(SensroMoreActivity.this, "设备名称不能为空!");
                } else {
                    handler.sendEmptyMessage(UPDATE_NOW);
                }
            }
        });
        exitDialogs.show();
    }

    // 解绑设备
    private void unbindDeviceName() {
        showProgressDialog("正在删除设备…");
        // On success the progress dialog is closed and UNBIND_SUCCESS is posted; on failure the
        // error code goes to sendMessage under id 25.
        sdk.unbindDevice(appliance.devSerial, new ResponseMethod<Object>() {
            @Override
            public void success(int errCode, Object args) {
                cancelProgressDialog();
                handler.sendEmptyMessage(UNBIND_SUCCESS);// 解绑成功
            }

            @Override
            public void failure(int errcode) {
                sendMessage(25, errcode, null);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getHandler(msg.what);
        }
    };

    public void getHandler(int msg) {
        switch (msg) {
        case UNBIND_SUCCESS:
            showMsg("解绑成功！");
            // After a successful unbind the screen returns to HomeActivity and closes itself.
            GlobalStatic.gobackToActivity(SensroMoreActivity.this, HomeActivity.class);
            finish();
            break;
        case UPDATE_SUCCESS:
            try {
                // Waits 500 ms on the thread handling the message before going back to
                // HomeActivity.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            GlobalStatic.gobackToActivity(SensroMoreActivity.this, HomeActivity.class);
            finish();
            break;
        case UPDATE_NOW:
            updateDeviceName(socketName);
            break;
        }
    }

    // 修改设备名称
    private void updateDeviceName(final String newDeviceName) {
        updateSocket(UPDATE_SUCCESS, newDeviceName);
    }

    /**
     * The length check reads the socketName field, not the parameter; the two match when called
     * through updateDeviceName. A 15-character name only shows a toast and keeps the dialog open,
     * while 14 or fewer closes it and sends the rename. funId is posted on success.
     */
    public void updateSocket(final int funId, final String newDeviceName) {
        int len = socketName.length();
        if (len > 14) {
            MyToastUtil.toastShortShow(SensroMoreActivity.this, "输入设备名称最长不能超过14位！");
        } else {
            exitDialogs.dismiss();
            showProgressDialog("执行中…");
            sdk.modifyDeviceName(newDeviceName, appliance.devSerial, new ResponseMethod<Object>() {
                @Override
                public void success(int errcode, Object args) {
                    cancelProgressDialog();
                    handler.sendEmptyMessage(funId);
                }

                @Override
                public void failure(int errcode) {
                    // A failed rename forwards its error code under id 8.
                    sendMessage(8, errcode, null);
                }
            });
        }
    }

    // 界面预定状态
    private void setToggleState(int state) {
        // State 1 clears the selection and writes onOffScreen 1, and any other value selects the
        // toggle and writes 2; only the model matching currentSensor changes.
        if (state == 1) {
            toggle_screen_saver.setSelected(false);
            if (currentSensor == LIVING_ROOM_SENSOR) {
                lroom.onOffScreen = 1;
            } else if (currentSensor == KITCHEN_SENSOR) {
                kitchenSensor.onOffScreen = 1;
            }
        } else {
            toggle_screen_saver.setSelected(true);
            if (currentSensor == LIVING_ROOM_SENSOR) {
                lroom.onOffScreen = 2;
            } else if (currentSensor == KITCHEN_SENSOR) {
                kitchenSensor.onOffScreen = 2;
            }
        }
    }

    @Override
    public int getContentViewId() {
        return com.ixralin.app.HYWifiSocket.R.layout.activity_sensor_more;
    }

    @Override
    protected void initView() {
        // Order matters: initState reads lroom or kitchenSensor, which initHead assigns.
        initHead();
        initState();
    }

    private void initHead() {
        title_text.setTextColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.black));
        title_text.setText(com.ixralin.app.HYWifiSocket.R.string.sensor_more_title);
        left_text.setBackgroundResource(com.ixralin.app.HYWifiSocket.R.drawable.nav_return);
        // Only this exact caller string picks the kitchen sensor; every other caller is treated as
        // the living room.
        if (getInActivityStrValue().equals("SensroKitChenLincharActivity")) {// 厨房
            appliance = SensorKitchenActivity.appliance;
            kitchenSensor = SensorKitchenActivity.sensor;
            currentSensor = KITCHEN_SENSOR;
        } else {// 客厅
            appliance = SensorLivingRoomActivity.appliance;
            lroom = SensorLivingRoomActivity.lroom;
            currentSensor = LIVING_ROOM_SENSOR;
        }
    }

    private void initState() {
        if (currentSensor == LIVING_ROOM_SENSOR) {
            // onOffScreen 2 shows the toggle selected, and any other value shows it unselected.
            if (lroom.onOffScreen == 2) {
                toggle_screen_saver.setSelected(true);
            } else {
                toggle_screen_saver.setSelected(false);
            }
        } else {
            if (kitchenSensor.onOffScreen == 2) {
                toggle_screen_saver.setSelected(true);
            } else {
                toggle_screen_saver.setSelected(false);
            }
        }

    }

    @Override
    public void addEvent() {

    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, for example after returning from
        // SensroTimeSetActivity, so the model and toggle are refreshed from the device.
        querySensro();
    }

    private void controlSensro() {
        byte[] data;
        // Type 62 marks a control request; callback matches this value to start a re-query.
        int type = 62;
        if (currentSensor == LIVING_ROOM_SENSOR) {
            data = lroom.packageControlData();
        } else {
            data = kitchenSensor.packageControlData();
        }
        sendFunction(type, data);
    }

    private void querySensro() {
        byte[] data;
        // Type 56 marks a query; callback matches this value to refresh the toggle.
        int type = 56;
        if (currentSensor == LIVING_ROOM_SENSOR) {
            data = lroom.packageQueryData();
        } else {
            data = kitchenSensor.packageQueryData();
        }
        sendFunction(type, data);
    }

    private void sendFunction(final int type, byte[] data) {
        // With no appliance, only a message is shown and nothing is sent.
        if (appliance == null) {
            showMsg("设备无效");
            return;
        }
        // The parent serial goes in as devSN and the device's own serial as subSN.
        String params = String.format("devSN=%s&subSN=%s", this.appliance.devParent, this.appliance.devSerial);
        showProgressDialog("执行中…");
        sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod) new ResponseMethod<ResponseObject>() {

            @Override
            public void failure(int errcode) {
                sendMessage(type, errcode, null);
            }

            @Override
            public void success(int funId, ResponseObject retObject) {
                // Logs the raw reply decoded with the platform default charset.
                Log.e("retObject", new String(retObject.retData));
                int ret = 0;
                // The reply is parsed into the current model. A result of 0 forwards funId under
                // the request type; any other result closes the progress dialog and forwards that
                // result instead.
                if (currentSensor == LIVING_ROOM_SENSOR) {
                    ret = lroom.parseData(retObject.retData);
                } else {
                    ret = kitchenSensor.parseData(retObject.retData);
                }

                if (ret == 0) {
                    sendMessage(type, funId, null);
                } else {
                    cancelProgressDialog();
                    sendMessage(type, ret, null);
                }
            }
        });
    }

    @Override
    public void callback(int funId, int errorCode, Object object) {
        // Only a zero errorCode acts. A toggle tap therefore chains control 62, then query 56,
        // then initState, so the toggle ends up showing what the device reports.
        if (errorCode == 0) {
            switch (funId) {
            case 62:
                querySensro();
                break;
            case 56:
                initState();
                break;
            }
        }
    }
}
