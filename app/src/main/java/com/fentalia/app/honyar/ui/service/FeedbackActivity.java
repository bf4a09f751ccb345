/*
 * Collects a feedback report made of question text, a category and up to six images, then submits
 * it. The category comes back from FeedbackChooseDeviceActivity as an index into chooseType.
 * Images arrive as camera or album results after the add-image dialog asks for permission. With
 * images, submitting uploads them one at a time: each UploadImageEvent appends the returned
 * address and starts the next upload, and after the last one the comma-joined addresses go to
 * ApiFeedback.call. The FeedbackEvent from that call closes the progress dialog and finishes the
 * page on success.
 */
package com.fentalia.app.honyar.ui.service;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.FeedbackFooterAdapter;
import com.fentalia.app.honyar.adapter.FeedbackPicAdapter;
import com.fentalia.app.honyar.api.other.ApiFeedback;
import com.fentalia.app.honyar.api.other.ApiUploadImage;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;

    @BindView(R.id.edit_question)
    EditText editQuestion;
    @BindView(R.id.text_type_choose)
    TextView textTypeChoose;

    @BindView(R.id.text_current_image_num)
    TextView textCurrentImageNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private FeedbackPicAdapter adapter;
    private List<Uri> list = new ArrayList<>();
    /**
     * Request codes passed to requiresPermission and matched again in doPermissionOperation to
     * choose between the camera and the album.
     */
    private final int PERMISSION_CAMERA = 100;
    private final int PERMISSION_ALBUM = 101;

    /**
     * Cap on picked images. The counter text gets the list size and the remaining slots, so 2
     * picked images give 2 and 4.
     */
    private static final int MAX_IMAGE_NUM = 6;
    /**
     * Category index chosen in FeedbackChooseDeviceActivity. It stays -1 until a choice returns
     * and is sent unchanged to checkInput and ApiFeedback.call.
     */
    private int type = -1;

    /**
     * Labels in the same order as the indices 0 to 5 that FeedbackChooseDeviceActivity returns, so
     * chooseType[type] names the picked category.
     */
    private String[] chooseType = {"智能插座", "传感器", "红外设备", "摄像头", "APP使用问题", "其他问题"};
    /**
     * Differs from the 1000 and 1001 codes in onActivityResult's switch, so the category result
     * has its own case.
     */
    private final int REQUEST_CODE = 10001;

    @Override
    protected int setView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);

        textBarTitle.setText(R.string.feedback_title);
        imgBarLeft.setVisibility(View.VISIBLE);

        textBarRight.setText(R.string.feedback_commit);
        textBarRight.setTextColor(Color.rgb(19, 186, 138));

        setLayoutPic();
    }

    /**
     * 设置图片选择的界面
     */
    private void setLayoutPic() {
        // A fresh list is created and handed to the adapter; onActivityResult adds to this same
        // field and then calls notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new FeedbackPicAdapter(this, list);
        // The footer adapter wraps the picture adapter and takes clickAddImage as its add-image
        // click handler.
        FeedbackFooterAdapter footerAdapter = new FeedbackFooterAdapter(adapter, clickAddImage);
        recycleView.setAdapter(footerAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textCurrentImageNum.setText(getString(R.string.feedback_current_image_num, list.size(), MAX_IMAGE_NUM - list.size()));
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View v) {
        finish();
    }

    @OnClick(R.id.text_bar_right)
    public void onClickBarRight(View v) {
        // With images, the text and type are checked first and the upload chain starts at index 0.
        // Without images, the feedback goes out directly with an empty address string.
        if (list.size() > 0) {
            // A non-empty result from checkInput is an error message, which is shown before
            // returning.
            if (!TextUtils.isEmpty(ApiFeedback.checkInput(editQuestion.getText().toString().trim(), type))) {
                showMsg(ApiFeedback.checkInput(editQuestion.getText().toString().trim(), type));
                return;
            }
            // Reset so that addresses from an earlier, failed attempt don't carry into this
            // submission.
            stringBuilder = new StringBuilder();
            showProgressDialog("上传第1张图片");
            ApiUploadImage.call(list.get(0), 0);
        } else {
            showProgressDialog("正在提交意见");
            // The cached username fills both account arguments.
            ApiFeedback.call(editQuestion.getText().toString().trim(), type,
                    aCache.getAsString("username"), aCache.getAsString("username"), "");
        }
    }

    /**
     * 选择设备类型
     */
    @OnClick(R.id.layout_device)
    public void onClickChooseDevice(View v) {
        gotoActivityForResult(FeedbackChooseDeviceActivity.class, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Any OK result, the category pick included, refreshes the
        // image counter afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:// 调用相机拍照
                    // Uses the URI returned with the camera result when there is one, and
                    // otherwise falls back to PhotoUtils.currentUri.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        list.add(uri);
                    } else {
                        Uri uri = PhotoUtils.currentUri;
                        list.add(uri);
                    }

                    adapter.notifyDataSetChanged();
                    break;
                case 1001:// 直接从相册获取
                    Uri uri = data.getData();
                    list.add(uri);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE:
                    // The index 0 to 5 set by FeedbackChooseDeviceActivity selects the label from
                    // chooseType.
                    type = data.getIntExtra("RESULT_DATA_KEY", -1);
                    textTypeChoose.setText(chooseType[type]);
                    break;
            }
            textCurrentImageNum.setText(getString(R.string.feedback_current_image_num, list.size(), MAX_IMAGE_NUM - list.size()));
        }
    }

    /**
     * Below six images, opens a two-item dialog for camera or album. Either choice first checks
     * that external storage is mounted and then asks for the matching permission.
     */
    View.OnClickListener clickAddImage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (list.size() >= MAX_IMAGE_NUM) {
                showMsg("无法选择更多图片");
                return;
            }
            List<String> images = new ArrayList<>();
            images.add("拍照");
            images.add("从相册中选择");

            new MaterialDialog.Builder(FeedbackActivity.this)
                    .items(images)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                showMsg("储存卡状态异常，请检查权限设置");
                                return;
                            }
                            if (which == 0) {
                                //相机权限
                                String[] permission = {Manifest.permission.CAMERA};
                                requiresPermission(permission, "拍照需要相机权限", PERMISSION_CAMERA);
                            } else {
                                //权限申请
                                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                requiresPermission(permission, "选择图片需要读写权限", PERMISSION_ALBUM);
                            }
                        }
                    }).show();
        }
    };


    @Override
    protected void doPermissionOperation(int requestCode) {
        super.doPermissionOperation(requestCode);
        if (requestCode == PERMISSION_CAMERA) {
            PhotoUtils.gotoCameraNoUri(this);
        } else if (requestCode == PERMISSION_ALBUM) {
            PhotoUtils.goPickImage(this);
        }
    }

    private StringBuilder stringBuilder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiFeedback.FeedbackEvent event) {
        dismissProgressDialog();
        showMsg(event.getErrorDescribe());
        if (event.isEventSuccess()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiUploadImage.UploadImageEvent event) {
        if (event.isEventSuccess()) {
            stringBuilder.append(event.getAddress()).append(",");
            int index = event.getIndex();
            int nextIndex = index + 1;
            if (nextIndex >= list.size()) {
                if (stringBuilder.length() != 0) {
                    stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                }
                showProgressDialog("正在提交意见");
                ApiFeedback.call(editQuestion.getText().toString().trim(), type, aCache.getAsString("username"),
                        aCache.getAsString("username"), stringBuilder.toString());
            } else {
                // The dialog counts from 1, so after index 0 finishes it announces the second
                // image.
                showProgressDialog("上传第" + (nextIndex + 1) + "张图片");
                ApiUploadImage.call(list.get(nextIndex), nextIndex);
            }
        } else {
            showMsg(event.getErrorDescribe());
            dismissProgressDialog();
        }
    }
}
