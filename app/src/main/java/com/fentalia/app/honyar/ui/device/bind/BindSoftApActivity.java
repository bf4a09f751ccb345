/*
 * Walks the user through soft-AP setup as a step machine stored in currentStep. The steps are: get
 * a key, join the device's hotspot, send the Wi-Fi settings, go back to the router network, then
 * bind. onClickNext acts on the current step, and the event handlers or onResume move it forward.
 * The two network changes happen in system settings, so onResume moves the step on when the user
 * comes back. The key and the phone's router-side IP are kept in fields and used by the later
 * calls. Binding progress and timeout come from ApiSoftBindDevice timer events, and finishing the
 * screen stops that timer.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetAsyncBindKey;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.device.ApiSoftBindDevice;
import com.fentalia.app.honyar.api.device.ApiSoftSendConfigData;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityBindSoftApBinding;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.utils.WifiUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindSoftApActivity extends BaseActivity {


    public static final String DATA_PASSWORD = "data_password";
    public static final String DATA_SSID = "data_ssid";
    /**
     * The step codes are matched only against each other, so their values have no further meaning.
     */
    public static final int Step_Get_Async_Key = 10001;          // 获取异步key
    public static final int Step_Change_Wifi_To_Honyar = 10002;  // 打开增设备连接设备
    public static final int Step_Send_Config_Data = 10003;       // 发送配网
    public static final int Step_Change_Wifi_To_Original  = 10004;      // 切换到原路由器wifi,绑定到路由器
    public static final int Step_Bind_Device = 10005;          // 开始绑定

    private ActivityBindSoftApBinding binding;

    private String ssid = "";
    private String password = "";
    private String asyncKey = "";
    private String respInfoIp = "";
    /**
     * Holds one Step_ code; it starts at Step_Get_Async_Key.
     */
    private int currentStep;

    public static void startActivity(Context context, String ssid, String password) {
        Intent softApBindIntent = new Intent(context, BindSoftApActivity.class);
        softApBindIntent.putExtra(DATA_SSID, ssid);
        softApBindIntent.putExtra(DATA_PASSWORD, password);
        context.startActivity(softApBindIntent);
    }

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle("Soft-Ap");
        bar.setVisibleLeftImg(true);
        ssid = getIntent().getStringExtra(DATA_SSID);
        password = getIntent().getStringExtra(DATA_PASSWORD);
        // Read here, while the phone is still on the router network, before the user switches to
        // the device hotspot; it is sent later as part of the settings.
        respInfoIp = getLocalIPAddress();
        binding = (ActivityBindSoftApBinding) viewDataBinding;
        binding.setBar(bar);

        binding.waveLoading.setVisibility(View.GONE);
        currentStep = Step_Get_Async_Key;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the button label that earlier steps set to the settings text.
        binding.btnAfter.setText(R.string.next_step);
        // Any resume during a Wi-Fi-change step counts as the user having switched networks, and
        // moves to the next step.
        if (currentStep == Step_Change_Wifi_To_Honyar) {
            currentStep = Step_Send_Config_Data;
            binding.textDescribe.setText(R.string.smart_bind_send_promt);
        }

        // Kept as a separate if rather than else-if; both cannot match in one pass, because the
        // first branch sets a step the second does not test.
        if (currentStep == Step_Change_Wifi_To_Original) {
            currentStep = Step_Bind_Device;
            binding.textDescribe.setText(R.string.smart_bind_device_promt);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bind timer is stopped only when the screen really finishes.
        if (isFinishing()) {
            ApiSoftBindDevice.stopTimer();
        }
    }

    public void onClickCancel(View v) {
        finish();
    }

    public void onClickBefore(View v) {
        finish();
    }

    /**
     * 下一步点击
     */
    public void onClickNext(View v) {
        // The Wi-Fi-change steps open system Wi-Fi settings; the step moves on in onResume, not
        // here.
        switch (currentStep) {
            case Step_Get_Async_Key:
                showProgressDialog("正在获取随机码");
                ApiGetAsyncBindKey.call(ssid, password);
                break;
            case Step_Change_Wifi_To_Honyar:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case Step_Send_Config_Data:
                sendConfigData();
                break;
            case Step_Change_Wifi_To_Original:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case Step_Bind_Device:
                startBindDevice();
                break;
        }
    }

    /**
     * 获取本地IP
     */
    public String getLocalIPAddress() {
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        int ipAddress = mWifiInfo.getIpAddress();
        // Formatter turns the int from WifiInfo into dotted-quad text.
        return (Formatter.formatIpAddress(ipAddress));
    }

    /**
     * 发送配网数据
     */
    private void sendConfigData() {
        // Sends only when the current SSID has the expected hotspot prefix; otherwise it shows a
        // hint and leaves the step unchanged, so the user can press again.
        if (!WifiUtil.getSsid().startsWith("HONYAR_")) {
            showMsg("请连接正确的Soft-AP热点(HONYAR_XXXXXXXX)...");
        } else {
            showProgressDialog("正在发送配网数据");
            ApiSoftSendConfigData.call(ssid, password, respInfoIp, asyncKey);
        }
    }

    /**
     * 开始绑定设备
     */
    private void startBindDevice() {
        binding.textDescribe.setVisibility(View.INVISIBLE);
        binding.btnBefore.setVisibility(View.INVISIBLE);
        binding.btnAfter.setVisibility(View.INVISIBLE);
        binding.waveLoading.setVisibility(View.VISIBLE);
        // Hides the step text and buttons so that only the progress wave stays; the result then
        // arrives through the two ApiSoftBindDevice events.
        ApiSoftBindDevice.call(asyncKey);
    }

    /*
        获取异步秘钥
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetAsyncBindKey.GetAsyncBindKeyEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            currentStep = Step_Change_Wifi_To_Honyar;
            binding.textDescribe.setText(R.string.smart_bind_set_promt);
            binding.btnAfter.setText("设置");
            // The key is stored for both the settings send and the bind call.
            asyncKey = event.key;
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    /*
        发送配网数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSoftSendConfigData.SoftSendConfigDataEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("配网数据发送完成");
            currentStep = Step_Change_Wifi_To_Original;
            binding.textDescribe.setText(R.string.smart_bind_transe_promt);
            binding.btnAfter.setText("设置");
        } else {
            showMsg(event.getErrorDescribe());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSoftBindDevice.SoftBindDeviceEvent event) {
        // Only success is handled here; a failed bind ends through the timer event reaching 100.
        if (event.isEventSuccess()) {
            showMsg("绑定成功");
            ApiGetDeviceList.call();
            goBackToActivity(BindSoftApActivity.this, MainActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSoftBindDevice.SofTimerEvent event) {
        // The timer value drives the wave directly, and 100 or more counts as a failed bind.
        binding.waveLoading.setProgressValue(event.getTime());
        if (event.getTime() >= 100) {
            showMsg("绑定失败");
            finish();
        }
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_bind_soft_ap;
    }
}
