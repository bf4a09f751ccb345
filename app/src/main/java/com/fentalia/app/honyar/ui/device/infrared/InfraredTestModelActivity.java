/*
 * Test step for adding an infrared-controlled appliance: it reads the appliance, brand and control
 * id passed by startActivityForResult, and the control button sends one fixed test command through
 * ApiInfraredTest. Only after a successful test event can the user either cancel, which returns
 * RESULT_FIRST_USER to the caller, or confirm, which asks for a name and registers the device
 * through ApiAddInfrared. A successful add refreshes the device list and returns to MainActivity.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.infrared.ApiAddInfrared;
import com.fentalia.app.honyar.api.infrared.ApiInfraredTest;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.ixralin.device.SmartAppliance;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfraredTestModelActivity extends BaseActivity {

    private SmartAppliance appliance;
    private DevBrandBean devBrandBean;
    private String controlId;
    /**
     * Becomes true on the first successful test event and stays true for the life of the screen;
     * it gates both the cancel and OK buttons.
     */
    private boolean controlSuccess = false;

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;
    @BindView(R.id.btn_control)
    ImageView btnControl;
    @BindView(R.id.text_control)
    TextView textControl;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    /**
     * The request code is InfraredTestSwitchActivity.GO_MODEL_TEST. The extra keys must match the
     * ones read in initView.
     */
    public static void startActivityForResult(Activity activity, SmartAppliance smartAppliance, DevBrandBean devBrandBean, String controlId) {
        Intent intent = new Intent(activity, InfraredTestModelActivity.class);
        intent.putExtra("smartAppliance", smartAppliance);
        intent.putExtra("devBrandBean", devBrandBean);
        intent.putExtra("controlId", controlId);
        activity.startActivityForResult(intent, InfraredTestSwitchActivity.GO_MODEL_TEST);
    }

    @Override
    protected int setView() {
        return R.layout.activity_infrare_test_model;
    }

    @Override
    protected void initView() {
        super.initView();

        appliance = (SmartAppliance) getIntent().getSerializableExtra("smartAppliance");
        devBrandBean = (DevBrandBean) getIntent().getSerializableExtra("devBrandBean");
        // The control id was put as a String extra, and String is Serializable, so
        // getSerializableExtra returns the same value.
        controlId = (String) getIntent().getSerializableExtra("controlId");

        textBarTitle.setText("测试模式");
        imgBarLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @OnClick(R.id.btn_control)
    public void onClickBtnControl(View view) {
        showProgressDialog();
        // The numeric 5 and the command string are fixed; the same 5, brand id and controlId are
        // sent again when the device is added.
        ApiInfraredTest.call(appliance.devParent, appliance.devSerial, devBrandBean.getId(), 5, controlId, "infrared=1,ac_pwr=1,ac_model=2,ac_temp=20,ac_wind=1");
    }

    @OnClick(R.id.btn_cancel)
    public void onClickBtnCancel(View view) {
        if (controlSuccess) {
            // Cancel is allowed only after a working command, and it reports RESULT_FIRST_USER
            // rather than RESULT_OK or RESULT_CANCELED.
            setResult(RESULT_FIRST_USER);
            finish();
        } else {
            showMsg("您还没有成功发送控制命令");
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClickBtnOk(View view) {
        if (controlSuccess) {
            // The suggested name is the brand name followed by 空调, and the user may edit it before
            // confirming.
            DialogUtils.showInputDialog(this, "请输入设备名称", devBrandBean.getName() + "空调", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String s) {
                    super.onPositiveButton(s);
                    addInfrared(s);
                }
            });
        } else {
            showMsg("您还没有成功发送控制命令");
        }

    }

    private void addInfrared(String smartName) {
        ApiAddInfrared.call(appliance,smartName,devBrandBean.getId(),5,controlId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiInfraredTest.InfraredTestEvent event) {
        // Closes the dialog opened in onClickBtnControl on both success and failure.
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("成功");
            controlSuccess = true;
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiAddInfrared.AddInfraredEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            showMsg("添加成功");
            // Refreshes the device list right after the add succeeds and before leaving for
            // MainActivity.
            ApiGetDeviceList.call();
            goBackToActivity(this, MainActivity.class);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

}
