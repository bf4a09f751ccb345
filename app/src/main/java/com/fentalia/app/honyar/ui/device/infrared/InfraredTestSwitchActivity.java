/*
 * Walks a user through one brand's code sets to find the set that switches the appliance. The
 * brand and appliance arrive as serializable intent extras, and initView takes the id list of the
 * first type-5 entry. Pressing control sends a test command for the current set through
 * ApiInfraredTest, and the reply arrives as an InfraredTestEvent on the main thread, which sets
 * controlSuccess when it succeeds. Cancel and ok act only after such a success: cancel moves to
 * the next set, and ok opens the model test for the current set. A RESULT_FIRST_USER coming back
 * from that test also moves on.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.infrared.ApiInfraredTest;
import com.fentalia.app.honyar.base.BaseActivity;
import com.ixralin.device.SmartAppliance;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 测试遥控-遥控开关
 */
public class InfraredTestSwitchActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to recognize the result of the model test.
     */
    public static final int GO_MODEL_TEST = 123;
    private DevBrandBean devBrandBean;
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
     * Code set ids split from a comma-separated string, so "a,b,c" gives three sets;
     * currentApcPosition indexes into this array.
     */
    String[] controlId;
    private int currentApcPosition;
    /**
     * True only between a successful test reply and the next call to nextApc, and it gates both
     * cancel and ok.
     */
    private boolean controlSuccess = false;
    private SmartAppliance appliance;

    public static void startActivity(Context context, DevBrandBean devBrandBean, SmartAppliance appliance) {
        Intent intent = new Intent(context, InfraredTestSwitchActivity.class);
        intent.putExtra("devBrandBean", devBrandBean);
        intent.putExtra("smartAppliance", appliance);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        devBrandBean = (DevBrandBean) getIntent().getSerializableExtra("devBrandBean");
        appliance = (SmartAppliance) getIntent().getSerializableExtra("smartAppliance");
        textBarTitle.setText("测试开关");
        imgBarLeft.setVisibility(View.VISIBLE);
        currentApcPosition = 0;

        // Only the first entry with type 5 is used, and any later type-5 entries are ignored.
        for (DevApcBean apcBean : devBrandBean.getApc()) {
            if (apcBean.getType() == 5) {
                controlId = apcBean.getIds().split(",");
                break;
            }
        }

        // With no type-5 entry the array stays null, so the screen shows a message and closes.
        if (controlId == null || controlId.length == 0) {
            showMsg("当前品牌没有码库");
            finish();
        } else {
            showMsg("当前有" + controlId.length + "套码");
        }
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @OnClick(R.id.btn_control)
    public void onClickBtnControl(View view) {
        showProgressDialog();
        // Type 5 and the current set id go out with a fixed command string. The reply comes later
        // in onMessageEvent, which also dismisses the progress dialog opened here.
        ApiInfraredTest.call(appliance.devParent,
                appliance.devSerial, devBrandBean.getId(), 5, controlId[currentApcPosition],
                "infrared=1,ac_pwr=1,ac_model=1,ac_temp=20,ac_wind=1");
    }

    @OnClick(R.id.btn_cancel)
    public void onClickBtnCancel(View view) {
        if (controlSuccess) {
            nextApc();
        } else {
            showMsg("您还没有成功发送控制命令");
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClickBtnOk(View view) {
        if (controlSuccess) {
            // controlSuccess is not cleared here, so if the user comes back without advancing, ok
            // and cancel still work for the same set.
            InfraredTestModelActivity.startActivityForResult(this, appliance, devBrandBean, controlId[currentApcPosition]);
        } else {
            showMsg("您还没有成功发送控制命令");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_MODEL_TEST) {
            // The model test's cancel button moves on to the next code set. Any other result code,
            // such as the RESULT_CANCELED of going back, leaves the position unchanged.
            if (resultCode == Activity.RESULT_FIRST_USER) {
                nextApc();
            }
        }
    }

    /**
     * Wraps to the first set after the last one. With three sets, position 2 becomes 3, which is
     * not below the length, so it returns to 0. The messages show the position counted from one.
     */
    private void nextApc() {
        controlSuccess = false;
        currentApcPosition++;
        if (currentApcPosition >= controlId.length) {
            currentApcPosition = 0;
            showMsg("没有更多码库，已跳回第一套码库");
        } else {
            showMsg("跳回第" + (currentApcPosition + 1) + "套码库");
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_infrare_test_switch;
    }

    //==============================网络请求事件==============================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiInfraredTest.InfraredTestEvent event) {
        dismissProgressDialog();
        // A failed reply leaves controlSuccess unchanged, so an earlier success on the same set
        // still counts.
        if (event.isEventSuccess()) {
            showMsg("成功");
            controlSuccess = true;
        } else {
            showMsg(event.getErrorDescribe());
        }
    }
}
