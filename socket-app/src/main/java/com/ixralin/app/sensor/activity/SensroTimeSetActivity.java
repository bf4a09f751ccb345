/*
 * Lets the user pick a 5- or 10-minute screen delay for the same kitchen or living-room sensor.
 * initHead reads the sensor kind passed in by the caller and takes the appliance and model from
 * the static fields of SensorLivingRoomActivity or SensorKitchenActivity. initState marks the row
 * matching the model's delayOnOffScreen, and tapping a row moves the check mark. Confirm writes
 * the chosen delay into the shared model, packs a control packet and sends it as type 62, and
 * callback closes the screen once that succeeds.
 */
package com.ixralin.app.sensor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.KitchenSensor;
import com.ixralin.protocol.honyar.LivingRoom;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

public class SensroTimeSetActivity extends LibNewActivity {

    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
    private RelativeLayout head_layout;

    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
    private TextView title_text;

    @ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
    private TextView left_text;

    @ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.right_text)
    private TextView right_text;

    @ViewInject(id = R.id.text_five_min)
    private TextView text_five_min;

    @ViewInject(id = R.id.text_ten_min)
    private TextView text_ten_min;

    @ViewInject(click = "onClick", id = R.id.layout_five_min)
    private RelativeLayout layout_five_min;

    @ViewInject(click = "onClick", id = R.id.layout_ten_min)
    private RelativeLayout layout_ten_min;

    @ViewInject(id = R.id.check_five_min)
    private ImageView check_five_min;

    @ViewInject(id = R.id.check_ten_min)
    private ImageView check_ten_min;

    public SmartAppliance appliance;

    /**
     * Same values as the constants in SensroMoreActivity; the Integer passed in from there is
     * compared against LIVING_ROOM_SENSOR.
     */
    public final int KITCHEN_SENSOR = 1;

    public final int LIVING_ROOM_SENSOR = 2;

    public int currentSensor;

    public KitchenSensor kitchenSensor;

    public LivingRoom lroom;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case com.ixralin.FentaLiaSDK.R.id.left_text:
            finish();
            break;

        case com.ixralin.FentaLiaSDK.R.id.right_text:
            // Five minutes wins if both checks show; with neither shown, nothing is sent.
            if (check_five_min.getVisibility() == View.VISIBLE) {
                controlSensro(1);
            } else if (check_ten_min.getVisibility() == View.VISIBLE) {
                controlSensro(2);
            }
            break;

        case R.id.layout_five_min:
            // Each row hides the other row's check first, so a row tap leaves exactly one check
            // visible.
            check_ten_min.setVisibility(View.INVISIBLE);
            check_five_min.setVisibility(View.VISIBLE);
            break;

        case R.id.layout_ten_min:
            check_five_min.setVisibility(View.INVISIBLE);
            check_ten_min.setVisibility(View.VISIBLE);
            break;
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sensor_time_set;
    }

    @Override
    protected void initView() {
        initHead();
        initState();
    }

    private void initHead() {
        title_text.setTextColor(getResources().getColor(R.color.black));
        title_text.setText(R.string.sensor_time_set_title);
        left_text.setBackgroundResource(R.drawable.nav_return);
        right_text.setText("确定");
        // The passed value is cast to Integer; any value other than 2 selects the kitchen sensor.
        if (((Integer) getInActivitySerValue()).intValue() == LIVING_ROOM_SENSOR) {
            lroom = SensorLivingRoomActivity.lroom;
            appliance = SensorLivingRoomActivity.appliance;
            currentSensor = LIVING_ROOM_SENSOR;
        } else {
            kitchenSensor = SensorKitchenActivity.sensor;
            appliance = SensorKitchenActivity.appliance;
            currentSensor = KITCHEN_SENSOR;
        }

    }

    private void initState() {
        // Both checks start hidden. A delay of 10 or 5 shows the matching one, and any other value
        // shows neither, so confirm sends nothing until a row is tapped.
        check_five_min.setVisibility(View.INVISIBLE);
        check_ten_min.setVisibility(View.INVISIBLE);
        if (currentSensor == LIVING_ROOM_SENSOR) {
            if (lroom.delayOnOffScreen == 10) {
                check_ten_min.setVisibility(View.VISIBLE);
            } else if (lroom.delayOnOffScreen == 5) {
                check_five_min.setVisibility(View.VISIBLE);
            }
        } else {
            if (kitchenSensor.delayOnOffScreen == 10) {
                check_ten_min.setVisibility(View.VISIBLE);
            } else if (kitchenSensor.delayOnOffScreen == 5) {
                check_five_min.setVisibility(View.VISIBLE);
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

    private void controlSensro(int index) {
        byte[] data;
        int type = 62;
        if (currentSensor == LIVING_ROOM_SENSOR) {
            // Index 1 means 5 minutes and any other index means 10. The delay is written into the
            // shared model before packing, so the packet carries the new value.
            if (index == 1) {
                lroom.delayOnOffScreen = 5;
            } else {
                lroom.delayOnOffScreen = 10;
            }
            data = lroom.packageControlData();
        } else {
            if (index == 1) {
                kitchenSensor.delayOnOffScreen = 5;
            } else {
                kitchenSensor.delayOnOffScreen = 10;
            }
            data = kitchenSensor.packageControlData();
        }
        sendFunction(type, data);
    }

    private void sendFunction(final int type, byte[] data) {
        // Works the same way as sendFunction in SensroMoreActivity: a missing appliance only shows
        // a message, and the parsed reply result decides whether funId or the parse result is
        // forwarded.
        if (appliance == null) {
            showMsg("设备无效");
            return;
        }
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
        // Only a successful type 62 shows the success message and closes the screen; any other id
        // or a nonzero errorCode leaves it open.
        if (errorCode == 0) {
            switch (funId) {
            case 62:
                showMsg("设置成功");
                finish();
                break;
            }
        }
    }
}
