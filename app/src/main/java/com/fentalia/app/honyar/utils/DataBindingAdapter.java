/*
 * Static data-binding adapters that turn bound values from layouts into view state: Glide image
 * loads for avatars and device icons, resource picks for scene images and descriptions, toggle and
 * selection state, and a width animation for download progress. Device icons branch on a type and
 * a subType. The download-button visibility reads the signed-in user's appliance and plugin lists
 * from Common. No adapter keeps state between calls; each runs whenever data binding pushes a new
 * value.
 */
package com.fentalia.app.honyar.utils;

import android.animation.ValueAnimator;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.view.ToggleButton;
import com.ixralin.device.SmartAppliance;

import java.util.List;

public class DataBindingAdapter {

    /**
     * Loads the avatar at url as a center-cropped bitmap and shows it as a circle, with the
     * default head image shown while loading and on failure.
     */
    @BindingAdapter("headUrl")
    public static void loadHeadImg(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.main_personal_head_default)
                .placeholder(R.mipmap.main_personal_head_default)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The parent call first sets the plain square bitmap; the lines after it
                        // replace that with a circular drawable built from the same bitmap.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Binds only when both deviceImg and subType are set on the view, because a multi-attribute
     * adapter requires all of its attributes by default.
     */
    @BindingAdapter(value = {"deviceImg","subType"})
    public static void loadGroupListImg(ImageView view, int type,int subType) {
        // Types outside the switch keep this default icon.
        int imgRes = R.mipmap.main_icon_16_a;
        switch (type) {
            case 5:
                imgRes = R.mipmap.main_icon_infrared;
                break;
            case 107:
                // Example: type 107 with subType 17 gives main_icon_16a, with subType 0 or 1 gives
                // main_icon_10a, and with subType 5 falls through to main_icon_10_a.
                if(subType == 33) {
                    imgRes = R.mipmap.main_icon_16_a;
                }else if(subType == 0 || subType == 1) {
                    imgRes = R.mipmap.main_icon_10a;
                }else if(subType == 17) {
                    imgRes = R.mipmap.main_icon_16a;
                }else {
                    imgRes = R.mipmap.main_icon_10_a;
                }
                break;
            case 120:
                imgRes = R.mipmap.main_icon_router;
                break;
            case 121:
                imgRes = R.mipmap.main_icon_media;
                break;
            case 122:
                if (subType == 1) {
                    imgRes = R.mipmap.main_icon_living_room;
                } else {
                    imgRes = R.mipmap.main_icon_kitchen;
                }
                break;
        }
        // The resource id goes through Glide rather than setImageResource, so the icon is decoded
        // as a bitmap and the head placeholder shows in the meantime.
        Glide.with(view.getContext())
                .load(imgRes)
                .asBitmap()
                .placeholder(R.mipmap.main_personal_head_default)
                .into(view);
    }

    /**
     * Shows the view when no stored plugin matches the device's type and subType, and hides it
     * otherwise.
     */
    @BindingAdapter(value = {"shouldDownload","subType","devParent"})
    public static void shouldDownload(ViewGroup view, int type,int subType,String serial) {
        // Type 121 is hidden at once, before any lookup.
        if(type == 121){
            view.setVisibility(View.GONE);
            return;
        }
        // For type 5, the type and subType are replaced by those of the user's appliance whose
        // serial equals serial; with no match, both values stay as passed.
        if(type == 5) {
            List<SmartAppliance> applianceList = Common.getUserInfo().getApplianceList();
            for(SmartAppliance appliance:applianceList){
                if(appliance.devSerial.equals(serial)){
                    type = appliance.devType;
                    subType = appliance.devSubType;
                    break;
                }
            }
        }
        // Example: type 107 with subType 1 becomes subType 48, so a plugin stored as 107/48 hides
        // the view.
        if(type == 107 && (subType == 0||subType == 1 || subType == 49)) {
            subType = 48;
        }
        boolean isNeededDownload = true;
        List<PluginBean> pluginList = Common.getUserInfo().getPluginList();
        // The loop does not break, but one match is enough to hide the view.
        for(PluginBean bean:pluginList){
            if(type == bean.getDeviceType() && subType == bean.getDeviceSubType()){
                isNeededDownload = false;
            }
        }
        if(isNeededDownload){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Animates the view's width from its current measured width to the same fraction of the screen
     * width over 200 ms; with a 1080-pixel screen and progress 0.5, the target is 540.
     */
    @BindingAdapter("progress")
    public static void setDownloadProgress(ViewGroup view, float progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getMeasuredWidth(), (int) (Common.DEVICE_SCREEN_WIDTH * progress));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Log.wtf("onAnimationUpdate", animator.getAnimatedValue() + "");
                // ofInt yields Integer values, so this cast always holds.
                int animatedValue = (Integer) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = animatedValue;
                // Writing the layout params back makes the view lay out again with the new width
                // on each frame.
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }


    /**
     * Same two-attribute pattern as the group list icon, with its own image set; type 107 and any
     * unlisted type both give the socket icon.
     */
    @BindingAdapter(value = {"deviceManagerIcon","subType"})
    public static void loadDeviceListImg(ImageView view, int type,int subType) {
        int imgRes = R.mipmap.device_manager_icon_socket;
        switch (type) {
            case 107:
                imgRes = R.mipmap.device_manager_icon_socket;
                break;
            case 120:
                imgRes = R.mipmap.device_manager_icon_router;
                break;
            case 121:
                imgRes = R.mipmap.device_manager_icon_gas_camera;
                break;
            case 122:
                if (subType == 1) {
                    imgRes = R.mipmap.device_manager_icon_air_monitors;
                } else {
                    imgRes = R.mipmap.device_manager_icon_gas_monitors;
                }
                break;
        }
        Glide.with(view.getContext())
                .load(imgRes)
                .asBitmap()
                .centerCrop()
                .into(view);
    }

    /**
     * sceneType arrives as text; "1" to "4" pick a preset scene selector, and any other number
     * picks the DIY one.
     */
    @BindingAdapter("sceneImg")
    public static void loadSceneImg(ImageView imageView,String sceneType) {
        int sceneDrawable = R.drawable.selector_scene_type_img_diy;
        // A null or non-numeric sceneType throws NumberFormatException here, and the catch still
        // shows the DIY default.
        try {
            switch (Integer.parseInt(sceneType)) {
                case 1:
                    sceneDrawable = R.drawable.selector_scene_type_img_go_home;
                    break;
                case 2:
                    sceneDrawable = R.drawable.selector_scene_type_img_left_home;
                    break;
                case 3:
                    sceneDrawable = R.drawable.selector_scene_type_img_get_up;
                    break;
                case 4:
                    sceneDrawable = R.drawable.selector_scene_type_img_sleep;
                    break;
            }
        }catch (Exception e) {
            imageView.setImageResource(sceneDrawable);
            return;
        }

        imageView.setImageResource(sceneDrawable);
    }

    /**
     * Counterpart of loadSceneImg that loads the _s images through Glide; text that is not a
     * number falls back to the DIY image.
     */
    @BindingAdapter("sceneLightImg")
    public static void loadSceneLightImg(ImageView view,String sceneType) {
        int sceneLightImg = R.mipmap.scene_type_img_diy_s;
        try {
            switch (Integer.parseInt(sceneType)) {
                case 1:
                    sceneLightImg = R.mipmap.scene_type_img_go_home_s;
                    break;
                case 2:
                    sceneLightImg = R.mipmap.scene_type_img_left_home_s;
                    break;
                case 3:
                    sceneLightImg = R.mipmap.scene_type_img_get_up_s;
                    break;
                case 4:
                    sceneLightImg = R.mipmap.scene_type_img_sleep_s;
                    break;
            }
        }catch (Exception e) {
            Glide.with(view.getContext())
                    .load(R.mipmap.scene_type_img_diy_s)
                    .into(view);
            return;
        }
        Glide.with(view.getContext())
                .load(sceneLightImg)
                .into(view);
    }

    /**
     * Takes the scene type as an int; values other than 1 to 4 show the DIY description.
     */
    @BindingAdapter("sceneTypeDes")
    public static void loadSceneTypeDes(TextView view, int type) {
        int resId = R.string.scene_select_diy_scene_des;
        switch (type) {
            case 1:
                resId = R.string.scene_select_go_home_scene_des;
                break;
            case 2:
                resId = R.string.scene_select_left_home_scene_des;
                break;
            case 3:
                resId = R.string.scene_select_get_up_scene_des;
                break;
            case 4:
                resId = R.string.scene_select_sleep_scene_des;
                break;
        }
        view.setText(resId);
    }

    /**
     * Only status 1 turns the toggle on; 0, -1 and any other value turn it off.
     */
    @BindingAdapter("toggle")
    public static void setToggle(ToggleButton view, int status) {
        if(status == 1) {
            view.setToggleOn();
        }else{
            view.setToggleOff();
        }
    }

    /**
     * Drives the view's selected state, which selector drawables and colour lists can react to.
     */
    @BindingAdapter("isSelect")
    public static void setSelect(View view, boolean isSelect) {
        view.setSelected(isSelect);
    }

    /**
     * Status values -1 to 2 each set a fixed label; any other value leaves the text as it was.
     */
    @BindingAdapter("csStatus")
    public static void setCsStatus(TextView view,int status ){
        switch (status) {
            case -1:
                view.setText("未开通");
                break;
            case 0:
                view.setText("已失效");
                break;
            case 1:
                view.setText("使用中");
                break;
            case 2:
                view.setText("套餐暂停");
                break;
        }

    }
}
