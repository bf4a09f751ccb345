/*
 * Lets the user either create a custom scene or edit one of four default scenes. The custom path
 * shows a name dialog, calls ApiCreateScene with the typed name and keeps a progress dialog up
 * until CreateSceneEvent arrives on the main thread. On success it opens SceneSetActivity with the
 * "new" marker. Each default-scene handler passes one entry, indexes 0 to 3, of the user's default
 * scene list. Every successful path finishes this activity.
 */
package com.fentalia.app.honyar.ui.device.scene;

import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.scene.ApiCreateScene;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.databinding.ActivitySceneSelectBinding;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加情景里的自定义情景
 *
 * @package_name: com.fentalia.app.honyar.ui.device.scene
 */

public class SceneSelectActivity extends BaseActivity {

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_scene_select;
    }

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.scene_select));
        bar.setVisibleLeftImg(true);
        ((ActivitySceneSelectBinding) viewDataBinding).setBar(bar);
    }


    public void onCLickDiy(View view) {
        // The empty string is passed as the dialog's initial text.
        DialogUtils.showSceneInputDialog(SceneSelectActivity.this, "", new DialogUtils.DialogCallBack<String>() {
            @Override
            public void onPositiveButton(String data) {
                super.onPositiveButton(data);
                // The progress dialog stays up until onMessageEvent dismisses it.
                showProgressDialog();
                ApiCreateScene.call(new SceneBean(data, 5));
            }
        });
    }

    public void onCLickGoHome(View view) {
        // Assumes the default scene list has at least four entries, because get throws for a
        // missing index.
        gotoActivity(SceneSetActivity.class, (Serializable) Common.getUserInfo().getSceneDefaultList().get(0));
        finish();
    }

    public void onClickLeftHome(View view) {
        gotoActivity(SceneSetActivity.class, (Serializable) Common.getUserInfo().getSceneDefaultList().get(1));
        finish();
    }

    public void onCLickGetUp(View view) {
        gotoActivity(SceneSetActivity.class, (Serializable) Common.getUserInfo().getSceneDefaultList().get(2));
        finish();
    }

    public void onCLickSleep(View view) {
        gotoActivity(SceneSetActivity.class, (Serializable) Common.getUserInfo().getSceneDefaultList().get(3));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiCreateScene.CreateSceneEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // The "new" marker makes SceneSetActivity reload the scene list and find this scene by
            // name before loading its devices.
            gotoActivity(SceneSetActivity.class, event.getSceneBean(), "new");
            finish();
        } else {
            // On failure this screen stays open so the user can try again.
            showMsg(event.getErrorDescribe());
        }
    }
}
