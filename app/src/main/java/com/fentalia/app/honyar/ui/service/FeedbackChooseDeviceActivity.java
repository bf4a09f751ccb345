/*
 * Lets the user pick one of six feedback categories and returns the chosen index to the caller.
 * Each row click hides every check mark, shows its own and records an index from 0 to 5.
 * Confirming returns that index under RESULT_DATA_KEY with RESULT_OK; the back image finishes with
 * no result.
 */
package com.fentalia.app.honyar.ui.service;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;

public class FeedbackChooseDeviceActivity extends BaseActivity {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;

    @BindView(R.id.check_socket)
    ImageView checkSocket;
    @BindView(R.id.check_sensor)
    ImageView checkSensor;
    @BindView(R.id.check_infrared)
    ImageView checkInfrared;
    @BindView(R.id.check_camera)
    ImageView checkCamera;
    @BindView(R.id.check_app_question)
    ImageView checkAppQuestion;
    @BindView(R.id.check_other_question)
    ImageView checkOtherQuestion;

    /**
     * Index of the checked row. FeedbackActivity uses it to index chooseType, whose labels follow
     * the same order.
     */
    private int currentSelect;

    @Override
    protected int setView() {
        return R.layout.activity_feedback_choose_device;
    }

    @Override
    protected void initView() {
        super.initView();

        textBarTitle.setText(R.string.feedback_choose_device);
        imgBarLeft.setVisibility(View.VISIBLE);

        textBarRight.setText(R.string.feedback_choose_confirm);
        textBarRight.setTextColor(Color.rgb(19, 186, 138));

        // The socket row starts checked with index 0, so confirming without a tap still returns a
        // valid category.
        checkSocket.setVisibility(View.VISIBLE);
        currentSelect = 0;
    }


    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View v) {
        // Finishing without setResult means the caller's RESULT_OK branch doesn't run, so any
        // earlier category stays.
        finish();
    }

    @OnClick(R.id.text_bar_right)
    public void onClickBarRight(View v) {
        Intent intent = new Intent();
        // The key has to match the one FeedbackActivity reads with getIntExtra.
        intent.putExtra("RESULT_DATA_KEY", currentSelect);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.layout_socket)
    public void onClickLayoutSocket(View v) {
        // Hiding first keeps a single mark visible, even when the same row is tapped again.
        hideAllChecked();
        checkSocket.setVisibility(View.VISIBLE);
        currentSelect = 0;
    }

    @OnClick(R.id.layout_sensor)
    public void onClickLayoutSensor(View v) {
        hideAllChecked();
        checkSensor.setVisibility(View.VISIBLE);
        currentSelect = 1;
    }

    @OnClick(R.id.layout_infrared)
    public void onClickLayoutInfrared(View v) {
        hideAllChecked();
        checkInfrared.setVisibility(View.VISIBLE);
        currentSelect = 2;
    }

    @OnClick(R.id.layout_camera)
    public void onClickLayoutCamera(View v) {
        hideAllChecked();
        checkCamera.setVisibility(View.VISIBLE);
        currentSelect = 3;
    }

    @OnClick(R.id.layout_app_question)
    public void onClickLayoutAppQuestion(View v) {
        hideAllChecked();
        checkAppQuestion.setVisibility(View.VISIBLE);
        currentSelect = 4;
    }

    @OnClick(R.id.layout_other_question)
    public void onClickLayoutOtherQuestion(View v) {
        hideAllChecked();
        checkOtherQuestion.setVisibility(View.VISIBLE);
        currentSelect = 5;
    }


    /**
     * Clears every mark so that exactly one is visible after each row click sets its own.
     */
    private void hideAllChecked() {
        checkSocket.setVisibility(View.GONE);
        checkSensor.setVisibility(View.GONE);
        checkInfrared.setVisibility(View.GONE);
        checkCamera.setVisibility(View.GONE);
        checkAppQuestion.setVisibility(View.GONE);
        checkOtherQuestion.setVisibility(View.GONE);
    }

}
