/*
 * Base fragment for video playback screens that follows the device's physical tilt and re-lays out
 * the player when the configuration changes. startListener creates an OrientationEventListener
 * whose readings pass through requestedOrientation and setOrientation, which ask the activity for
 * a new requested orientation only while mOrientation is isNone; onDestroyView disables and drops
 * that listener. When a rotation reaches onConfigurationChanged, initWindow resizes
 * mSurfaceParentView, initSurFace turns full screen on or off through MediaPlayHelper, and
 * resetViews lets subclasses adjust their own views. Subclasses supply the layout id and view
 * setup and must assign mSurfaceParentView before the first configuration change, since initWindow
 * reads it.
 */
package com.fentalia.app.honyar.media.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

/**
 * Fragment基类方法
 *
 */

public abstract class FragmentPlayerBase extends BaseFragment {
    // 云台控制相关
    public enum Cloud {
        up,//上
        down,//下
        left,//左
        right,//右
        leftUp,//左上
        rightUp,//右上
        leftDown,//左下
        RightDown,//右下

        zoomin,//放大
        zoomout,//缩小
        stop //停止

    }

    public enum AudioTalkStatus {
        talk_close, //关闭语音对讲
        talk_opening,//正在开启语音对讲
        talk_open //语音对讲
    }

    /**
     * 下面几个字段：横竖屏切换监听、方向、句柄和播放控件
     */

    private OrientationEventListener mOrientationListener;//横竖屏切换监听

    /**
     * Starts as isNone so the first in-range sensor reading is applied; setOrientation only ever
     * moves it back to isNone, so the other two values are set by subclasses.
     */
    protected ORIENTATION mOrientation = ORIENTATION.isNone;
    public enum ORIENTATION {
        // none 是没有被监听到，自动旋转
        isPortRait, isLandScape, isNone
    }

    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();

    /**
     * Its parent must be a LinearLayout, because initWindow casts its layout params to
     * LinearLayout.LayoutParams.
     */
    protected ViewGroup mSurfaceParentView;


    protected Handler mHandler;

    /**
     * 创建View所需的布局Id
     */
    @Override
    public abstract int setView();

    /**
     * 创建View后的初始化操作
     */
    @Override
    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁监听
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = null;
    }

    /**
     * Does nothing while the activity is absent or finishing, so calling it after detach creates
     * no listener.
     */
    protected final void startListener() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mOrientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Checked again in the callback because sensor readings can still arrive after the
                // fragment is detached, when getActivity() would return null.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                requestedOrientation(rotation);
            }
        };
        // On devices that cannot report orientation the listener stays disabled, so no rotation is
        // ever requested from the sensor.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

    }


    /**
     * 手动设置横竖屏显示
     *
     * @param rotation 旋转方向
     */

    private void requestedOrientation(int rotation) {
        //重力感应，根据屏幕重力旋转方向，设置横竖屏，保证旋转时不会自动转无限回调
        if ((rotation != OrientationEventListener.ORIENTATION_UNKNOWN && rotation < 10) || rotation > 350) {
            // Only readings within 10 degrees of an axis act, so angles in between leave the
            // orientation as it is. ORIENTATION_UNKNOWN (-1), which is reported when the device
            // lies flat, is ignored.
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (rotation < 100 && rotation > 80) {
            // A reading of 90 means the left side of the device is at the top, which is shown as
            // reverse landscape; 270, with the right side at the top, maps to normal landscape.
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation < 190 && rotation > 170) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else if (rotation < 280 && rotation > 260) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    /**
     * A manual isPortRait or isLandScape choice holds until a reading matches it, that is, until
     * the device is turned that way. That reading only resets the state to isNone, and the next
     * reading in range is applied.
     */
    private void setOrientation(int orientation) {
        // Example: with mOrientation isLandScape, a reading of 5 gives PORTRAIT and is ignored, a
        // reading of 90 gives REVERSE_LANDSCAPE and only resets to isNone, and a later reading of
        // 5 then requests portrait.
        switch (mOrientation) {
            case isLandScape:
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    mOrientation = ORIENTATION.isNone;
                break;
            case isPortRait:
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                    mOrientation = ORIENTATION.isNone;
                break;
            case isNone:
                // As the last case it needs no break; getActivity() is not checked here because
                // the only caller's listener has already checked it.
                getActivity().setRequestedOrientation(orientation);
        }
    }

    /**
     * 横竖屏切换后重新布局
     *
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The window is resized first, then full screen is switched, then subclass views are
        // reset, so resetViews sees the surface parent already at its new size.
        super.onConfigurationChanged(newConfig);
        // 全屏播放
        initWindow(newConfig);
        initSurFace(newConfig);
        //重置子类的Views布局
        resetViews(newConfig);
    }

    /**
     * View重置
     */
    protected void resetViews(Configuration newConfig) {
    }

    /**
     * 布局重置，首先找到SurfaceParentView，将其LayoutParams设置满界面再刷新
     *
     * @param newConfig 判断是横屏竖屏的参数
     */
    protected void initWindow(Configuration newConfig) {
        // Landscape fills the whole display; portrait keeps full width at a fixed 240 dp height,
        // e.g. 720 pixels tall at a density of 3. Any other orientation value leaves params
        // unchanged but still reapplies them.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;

            params.height = dm.heightPixels;
            params.setMargins(0, 0, 0, 0);

            // 非全屏播放
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;
            params.height = SizeUtils.dp2px(mActivity, 240);
            params.setMargins(0, 0, 0, 0);


        }
        // Setting the params again makes the view request a new layout with the changed size.
        mSurfaceParentView.setLayoutParams(params);
    }

    /**
     * Any orientation other than landscape or portrait leaves the full-screen state as it is.
     */
    private void initSurFace(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏切换为全屏播放
            MediaPlayHelper.setFullScreen(getActivity());

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏切换为小屏播放
            MediaPlayHelper.quitFullScreen(getActivity());

        }

    }

}
