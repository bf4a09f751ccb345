/*
 * Shows a list of four device kinds, each an icon and a name, and opens the matching setup screen
 * when one is tapped. initView styles the header through initHead, then GetOptimizes turns the
 * parallel imgId and deviceName arrays into row maps, hands them to DeviceChoiceAdapter and
 * installs the item click listener. A row's position picks both the target activity and the code
 * string passed to goActicity. The header back control simply closes the screen.
 */
package com.ixralin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.DeviceChoiceAdapter;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.bluetooth.activity.BrowserActivity;
import com.ixralin.app.media.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class DeviceChoiceAddActivity extends LibNewActivity {

    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(id = R.id.device_list_layout)
    private LinearLayout device_list_layout;
    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text, click = "onClick")
    private TextView left_text;
    @ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
    private TextView title_text;
    /**
     * 初始化控件
     **/
    @ViewInject(id = R.id.listquery)
    private ListView listquery;
    DeviceChoiceAdapter opAdapter;
    static final String tag = "DeviceChoiceAddActivity";
    List<Map<String, Object>> dataorder = null;
    /**
     * imgId and deviceName are parallel arrays, and row i uses entry i of each. The loop length
     * comes from imgId, so deviceName must have at least as many entries or building the rows
     * throws ArrayIndexOutOfBoundsException.
     */
    int imgId[] = new int[]{R.drawable.icon_socket_06,
            R.drawable.icon_camera,
            R.drawable.icon_router,
            R.drawable.icon_sensor};

    String deviceName[] = new String[]{
            "青禾智能插座",
            "青禾智能摄像头",
            "青禾智能路由器",
            "青禾智能传感器"
    };
    public int deviceChoiceCode = 1010;

    public boolean loadScope(Bundle savedInstanceState) {

        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.ixralin.FentaLiaSDK.R.id.left_text://头部取消按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_device_choice_add;
    }

    @Override
    protected void initView() {
        initHead();
        GetOptimizes();

    }


    public void GetOptimizes() {//添加适配内容
        dataorder = new ArrayList<Map<String, Object>>();
        if (dataorder.size() > 0) {
            dataorder.clear();
        }
        for (int i = 0; i < imgId.length; i++) {
            // Each row map carries the icon resource under the key imgId and the label under
            // deviceName, and the whole list of maps is handed to the adapter.
            Map<String, Object> mMap = new HashMap<String, Object>();
            mMap.put("imgId", imgId[i]);
            mMap.put("deviceName", deviceName[i]);
            dataorder.add(mMap);
        }

        opAdapter = new DeviceChoiceAdapter(this, dataorder);
        listquery.setAdapter(opAdapter);
        opAdapter.notifyDataSetChanged();
        listquery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow array order. Row 0 (socket) goes to LinkDeviceActivity with
                // "1", row 1 (camera) to CaptureActivity with "2", row 2 (router) to
                // LinkDeviceActivity with "3", and row 3 (sensor) to LinkDeviceActivity with "4".
                // Reordering the arrays means changing these branches to match.
                if (position == 0) {
                    goActicity(LinkDeviceActivity.class, "1", null);
                } else if (position == 1) {
                    goActicity(CaptureActivity.class, "2", null);
                } else if (position == 2) {
                    goActicity(LinkDeviceActivity.class, "3", null);
                } else if (position == 3) {
                    goActicity(LinkDeviceActivity.class, "4", null);
                } else if (position == 4) {
                    goActicity(BrowserActivity.class, "connection", null);

                }
            }
        });
    }

    ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addEvent() {

    }

    private void initHead() {
        head_layout.setBackgroundColor(getResources().getColor(R.color.head_fragment_bg));
        title_text.setText(R.string.device_title);
        title_text.setTextColor(getResources().getColor(R.color.white));
        // This second setText replaces the device_title text set just above, so the header shows
        // device_choice_add_title.
        title_text.setText(R.string.device_choice_add_title);
        left_text.setBackgroundResource(R.drawable.nav_return_2);
    }

    @Override
    public void callback(int funId, int errCode, Object object) {

    }
}
