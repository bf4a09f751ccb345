/*
 * Shows one stored photo full-screen and lets the user save it to a pictures folder or send it to
 * WeChat. The PhotoBean comes in as serializable data; its path is used for display, saving and
 * sharing. Share first shows an overlay with the two WeChat choices; tapping the overlay hides it
 * again. sendWx builds an image message with a small thumbnail and sends it either to a chat or to
 * the timeline.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityMediaPhotoDetailBinding;
import com.fentalia.app.honyar.media.bean.PhotoBean;
import com.fentalia.app.honyar.utils.CheckTools;
import com.fentalia.app.honyar.utils.ScannerUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

public class MediaPhotoDetailActivity extends BaseActivity {

    /**
     * <p>相片详情的Activity，通过Glide显示</p>
     * <p>分享到微信，保存到系统相册</p>
     */

    private ActivityMediaPhotoDetailBinding binding;
    private IWXAPI api;
    private PhotoBean photoBean;

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_photo_detail;
    }

    @Override
    protected void initView() {
        // photoBean is read before the base setup runs; the Glide load below and every click
        // handler use its path.
        photoBean = (PhotoBean) getSerializableData();
        super.initView();

        bar.setVisibleLeftImg(true);
        bar.setTitle(getString(R.string.media_photo_detail));

        binding = (ActivityMediaPhotoDetailBinding) viewDataBinding;
        binding.setBar(bar);

        Glide.with(this)
                .load(photoBean.getPath())
                .fitCenter()
                .into(binding.image);

        // Creates and registers the WeChat API object once per activity; sendWx reuses it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 保存
     */
    public void onClickSave(View view) {
        // The file is decoded into a full bitmap and saved under the app's external pictures
        // folder with the current millisecond count plus ".jpg" as its name, so two saves in the
        // same millisecond would share a name.
        ScannerUtils.saveImageToGallery(this,
                BitmapFactory.decodeFile(photoBean.getPath()),
                ScannerUtils.ScannerType.MEDIA,
                System.currentTimeMillis() + ".jpg",
                getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath());
    }

    /**
     * 分享
     */
    public void onClickShare(View view) {
        binding.layoutShare.setVisibility(View.VISIBLE);
    }

    public void onClickLayoutShare(View view) {
        binding.layoutShare.setVisibility(View.GONE);
    }

    public void onClickWeChat(View view) {
        // Scene 1 sends to a WeChat chat and scene 0 to the timeline, as sendWx maps them.
        sendWx(photoBean.getPath(), 1);
    }

    public void onClickCircleOfFriend(View view) {
        sendWx(photoBean.getPath(), 0);
    }

    /**
     * 发送到微信
     *
     * @param imagePath 图片的sd卡储存路径
     * @param scene     1为好友，0为朋友圈
     */
    private void sendWx(String imagePath, int scene) {
        // Without the WeChat package installed, only a message is shown and no request is built.
        if (!CheckTools.isPkgInstalled(this, "com.tencent.mm")) {
            showMsg("微信未安装");
        } else {
            try {
                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(imagePath);
                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imageObject;

                // 设置缩略图
                Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
                // The thumbnail is always 150 by 150 pixels whatever the photo's aspect ratio; the
                // full bitmap is recycled right after to free its memory.
                Bitmap thumpBitmap = Bitmap.createScaledBitmap(imageBitmap, 150, 150, true);
                imageBitmap.recycle();
                mediaMessage.thumbData = Util.bmpToByteArray(thumpBitmap, true);

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = buildTransaction("img");
                request.message = mediaMessage;

                if (scene == 0) {
                    request.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    request.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String buildTransaction(final String type) {
        // The transaction is the type followed by the current millisecond count, for example "img"
        // plus that count; a null type gives only the count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
