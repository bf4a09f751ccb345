/*
 * Base fragment for a camera video screen. It inflates the player layout, puts the SDK play window
 * into it, and sends every control's click to one onClick. That onClick flips local flags (stream
 * mode, sound, talk, recording, PTZ, forced landscape) and calls hook methods such as play,
 * openAudio, startRecord and capture, which are empty or return fixed values here. Orientation
 * comes from a sensor listener or the magnify buttons, and each configuration change resizes the
 * surface and toggles full screen. The host activity must implement BackHandlerInterface; onStart
 * hands it this fragment, onResume calls play(0) and onPause calls pause(). Static helpers build
 * timestamped capture paths and create their folders one level at a time.
 */
package com.ixralin.app.media.fragment;

import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.activity.MediaPlayActivity;
import com.ixralin.app.media.model.business.LogHelper;
import com.ixralin.app.utility.TextSizeUtil;
import com.lcsdk.LCOpenSDK_PlayWindow;
import com.mm.uc.LCOpenSDK_EventListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Runnable part is run(): once started, it re-posts itself on mHander every second until
 * onDestroy removes it.
 */
public class MediaPlayFragment extends Fragment implements View.OnClickListener,
        MediaPlayInterface, Runnable {
    private PowerManager.WakeLock mWakeLock;
    private static final String TAG = "MediaPlayFragment";
    /**
     * Tag passed to LogHelper when a back press is consumed in onBackPressed.
     */
    private static final String CLASS_LABEL = "MediaPlayFragment";

    /**
     * onClick ignores talk taps while the state is talk_opening. isTalking is true only for
     * talk_open and isTalkpre only for talk_opening.
     */
    protected enum AudioTalkStatus {
        talk_close, talk_opening, talk_open
    }

    protected final static int RESULT_SOURCE_OPENAPI = 99;
    protected static final int RECORDER_TYPE_DAV = 0;
    protected static final int RECORDER_TYPE_MP4 = 1;

    protected static final int AUDIO_TALK_ERROR = -1000; // 语音对讲出错
    /**
     * Synthetic touch events built by the thread in onActivityCreated; they are kept in fields so
     * onDestroyView can recycle them.
     */
    private MotionEvent down, move, up;
    /**
     * Null means no dialog is showing. showProgressDialog creates it or reuses it, and
     * dismissLoading dismisses it and sets it back to null.
     */
    protected ProgressDialog progressDialog;
    /**
     * Created in onCreate and set to null in onDestroy; stopRecord checks for null before posting
     * to it.
     */
    protected Handler mHander;
    /**
     * interface for the parent activity
     */
    protected BackHandlerInterface backHandlerInterface;
    protected LCOpenSDK_EventListener listener;
    /**
     * Created when the fragment is constructed, so it already exists when onCreateView calls
     * initPlayWindow on it.
     */
    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();
    /**
     * initWindow sizes it to the whole display, and in landscape a tap on it toggles the overlay
     * bars.
     */
    protected FrameLayout mSurfaceParentView;
    /**
     * Built in startListener and disabled in onDestroy, so sensor callbacks stop once the fragment
     * is destroyed.
     */
    private OrientationEventListener mOrientationListener;
    protected LinearLayout fragment_layout;
    protected RelativeLayout fragment_media_head_layout, fragment_media_item_layout,
            fragment_media_flow_item_layout;
    protected ImageView img_screen_turn, img_screen_magnify, img_screen_mute;
    protected TextView txt_screen_definition, txt_screen_screenshot, txt_screen_speak,
            txt_screen_recording, txt_cloud_save, txt_move_test;
    protected ImageView img_screen_screenshot, img_screen_speak, img_screen_recording,
            img_cloud_save, img_move_test;
    protected ImageView img_left, img_right, imgVi_play_pause;
    /**
     * The flow_ views are the full-screen counterparts of the plain controls; onClick handles each
     * pair the same way, except for mute and magnify.
     */
    protected ImageView img_flow_screen_turn, img_flow_screen_magnify, img_flow_screen_mute;
    protected TextView txt_flow_screen_definition, txt_flow_screen_screenshot,
            txt_flow_screen_speak, txt_flow_screen_recording, txt_replay;
    protected ImageView img_flow_screen_screenshot, img_flow_screen_speak,
            img_flow_screen_recording;
    protected LinearLayout fragment_media_bottom_layout, fragment_media_flow_bottom_layout,
            fragment_media_screen_screenshot_layout, fragment_media_screen_speak_layout,
            fragment_media_screen_recording_layout, fragment_media_cloud_save_layout,
            fragment_media_move_test_layout, fragment_media_flow_screen_screenshot_layout,
            fragment_media_flow_screen_speak_layout, fragment_media_flow_screen_recording_layout,
            replaylayout;

    /**
     * Does nothing when the fragment is detached or its activity is finishing, so it can be called
     * late without failing.
     */
    public void toast(int res) {
        if (null != getActivity() && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), res, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(String content) {
        if (null != getActivity() && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so every instance of this fragment shares one double-click window.
     */
    public static long lastClickTime = 0;

    /**
     * Builds <external storage>/<projectName>/<yyyyMMddHHmmss>_image_<cameraName>.jpg for DHImage,
     * and the same pattern with "video" and .mp4 for any other type. createFilePath then makes the
     * folders along that path; the file itself is not created. For example, project "cam", time
     * 2:03:04 pm and camera "c1" give …/cam/<date>140304_image_c1.jpg.
     */
    public static String getCaptureAndVideoPath(
            String projectName, DHFilesType type, String cameraName) {

        Date now = new Date();

        SimpleDateFormat tf = new SimpleDateFormat("yyyyMMddHHmmss");
        String sdPath = Environment.getExternalStorageDirectory().getPath();

        String picType;
        String path;
        if (type == DHFilesType.DHImage) {
            picType = "image";
            path = sdPath + "/" + projectName + "/" + tf.format(now) + "_" + picType
                    + "_" + cameraName + ".jpg";
        } else {
            picType = "video";
            path = sdPath + "/" + projectName + "/" + tf.format(now) + "_" + picType
                    + "_" + cameraName + ".mp4";
        }

        // The boolean result is ignored, so the path is returned even if some folder could not be
        // made.
        createFilePath(null, path);
        return path;
    }

    /**
     * Formats a millisecond timestamp as hours, minutes and seconds in the device's default time
     * zone; the date part is dropped.
     */
    public String getDateHMS(long time) {
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(time);
        return format1.format(date);
    }

    /**
     * Creates folders one path segment per call. It strips one leading "/", takes the text up to
     * the next "/", joins it to filePath, makes that folder if it does not exist, and recurses on
     * the rest. Trace "/a/b/c.jpg": it makes "a", then "a/b", and then "c.jpg" has no "/", so that
     * call returns false and the last segment is never created. The result reflects only the first
     * segment, because the recursive result is ignored. A path with no "/" at all returns false.
     */
    public static boolean createFilePath(
            File filePath, String strPath) {
        boolean mkRet = false;
        int pos = strPath.indexOf("/");
        if (-1 == pos) {
            // error, dont has "/"
            mkRet = false;
        } else {
            // A leading slash is dropped so the first segment is not empty; the index is then
            // found again in the shortened string.
            if (0 == pos) {
                strPath = strPath.substring(pos + 1, strPath.length());
                pos = strPath.indexOf("/");
            }
            String subPath = strPath.substring(0, pos);
            File fSubPath;
            if (null == filePath) {
                fSubPath = new File(subPath);
            } else {
                fSubPath = new File(filePath.getPath() + "/" + subPath);
            }
            if (fSubPath.exists() || fSubPath.mkdir()) {
                // Recurse only if something follows the slash, so a trailing "/" ends the walk.
                if (pos < strPath.length() - 1) {
                    String exPath = strPath.substring(pos + 1, strPath.length());
                    createFilePath(fSubPath, exPath);
                }
                mkRet = true;
            }
        }
        return mkRet;
    }

    /**
     * Only DHImage selects the image naming and .jpg; every other value is treated as video.
     */
    public enum DHFilesType {
        DHImage, DHVideo
    }

    /**
     * The host activity must implement this; onStart passes this fragment to it each time the
     * fragment starts.
     */
    public interface BackHandlerInterface {
        void setSelectedFragment(MediaPlayFragment backHandledFragment);
    }

    protected class PlayerResultCode {
        static final int STATE_PACKET_FRAME_ERROR = 0;
        static final int STATE_RTSP_TEARDOWN_ERROR = 1;
        static final int STATE_RTSP_DESCRIBE_READY = 2;
        static final int STATE_RTSP_AUTHORIZATION_FAIL = 3;
        static final int STATE_RTSP_PLAY_READY = 4;
        static final int STATE_RTSP_FILE_PLAY_OVER = 5; // 录像文件播放完毕
    }

    protected class MediaMode {
        protected static final int Main = 0;
        protected static final int Assist = 1;
    }

    protected class CloudStorageCode {
        static final int HLS_DOWNLOAD_FAILD = 0; // 下载失败
        static final int HLS_DOWNLOAD_BEGIN = 1; // 开始下载
        static final int HLS_DOWNLOAD_END = 2; // 下载完成
        static final int HLS_SEEK_SUCCESS = 3; // seek成功
        static final int HLS_SEEK_FAILD = 4; // seek失败
        static final int HLS_ABORT_DONE = 5;
        static final int HLS_RESUME_DONE = 6;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure that the hosting Activity implements BackHandlerInterface
        if (!(getActivity() instanceof BackHandlerInterface)) {
            // Throws before any field is set, so a fragment attached to a wrong host fails at once
            // rather than at the first onStart.
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        }

        // get the BackHandlerInterface from the hosting activity
        backHandlerInterface = (BackHandlerInterface) getActivity();
        // onCreate runs on the main thread, so the Handler's posts (stopRecord, run) run on the UI
        // thread.
        mHander = new Handler();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Mark this fragment as the selected Fragment.
        backHandlerInterface.setSelectedFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_media_plays, container,
                false);
        fragment_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_layout,
                mView);
        fragment_media_head_layout = (RelativeLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_head_layout, mView);
        fragment_media_flow_item_layout = (RelativeLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_flow_item_layout, mView);
        img_flow_screen_turn = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_flow_screen_turn, mView);
        img_flow_screen_magnify = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_flow_screen_magnify, mView);
        txt_flow_screen_definition = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_flow_screen_definition, mView);
        img_flow_screen_mute = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_flow_screen_mute,
                mView);

        mSurfaceParentView = (FrameLayout) mView.findViewById(R.id.basicSurfaceParentView);
        // Puts the SDK renderer into the play_window container and paints its background black;
        // this has to run after inflation because it needs that container.
        mPlayWin.initPlayWindow(getActivity(), (ViewGroup) mView.findViewById(R.id.play_window));
        mPlayWin.setPlayWinBGColor((ViewGroup) mView.findViewById(R.id.play_window), Color.BLACK);

        fragment_media_item_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(
                R.id.fragment_media_item_layout, mView);
        img_screen_turn = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_screen_turn, mView);
        img_screen_magnify = (ImageView) TextSizeUtil
                .findLayoutViewById(R.id.img_screen_magnify, mView);
        txt_screen_definition = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_screen_definition, mView);
        img_screen_mute = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_screen_mute, mView);
        img_left = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_left, mView);
        img_right = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_right, mView);

        fragment_media_bottom_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(
                R.id.fragment_media_bottom_layout, mView);
        fragment_media_screen_screenshot_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_screen_screenshot_layout, mView);
        img_screen_screenshot = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_screen_screenshot, mView);
        txt_screen_screenshot = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_screen_screenshot, mView);
        fragment_media_screen_speak_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_screen_speak_layout, mView);
        img_screen_speak = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_screen_speak,
                mView);
        txt_screen_speak = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_screen_speak, mView);
        fragment_media_screen_recording_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_screen_recording_layout, mView);
        img_screen_recording = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_screen_recording, mView);
        txt_screen_recording = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_screen_recording, mView);

        fragment_media_cloud_save_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_cloud_save_layout, mView);
        img_cloud_save = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_cloud_save, mView);
        txt_cloud_save = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_cloud_save, mView);
        fragment_media_move_test_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_move_test_layout, mView);
        img_move_test = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_move_test, mView);
        txt_move_test = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_move_test, mView);

        fragment_media_flow_bottom_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(
                R.id.fragment_media_flow_bottom_layout, mView);
        fragment_media_flow_screen_screenshot_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_flow_screen_screenshot_layout, mView);
        img_flow_screen_screenshot = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_flow_screen_screenshot, mView);
        txt_flow_screen_screenshot = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_flow_screen_screenshot, mView);
        fragment_media_flow_screen_speak_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_flow_screen_speak_layout, mView);
        img_flow_screen_speak = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_flow_screen_speak, mView);
        txt_flow_screen_speak = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_flow_screen_speak, mView);
        fragment_media_flow_screen_recording_layout = (LinearLayout) TextSizeUtil
                .findLayoutViewById(R.id.fragment_media_flow_screen_recording_layout, mView);
        img_flow_screen_recording = (ImageView) TextSizeUtil.findLayoutViewById(
                R.id.img_flow_screen_recording, mView);
        txt_flow_screen_recording = (TextView) TextSizeUtil.findLayoutViewById(
                R.id.txt_flow_screen_recording, mView);

        replaylayout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.replaylayout, mView);
        imgVi_play_pause = (ImageView) TextSizeUtil.findLayoutViewById(R.id.imgVi_play_pause, mView);
        txt_replay = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_replay, mView);

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // to avoid the click to fall through the Fragment to the
        // parent activity
        view.setOnClickListener(null);

        // set default fragment state
        mOpenTalk = AudioTalkStatus.talk_close;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the current configuration so the first layout matches the starting orientation.
        // initSurFace toggles full screen before initWindow reads the display size;
        // onConfigurationChanged uses the opposite order.
        initSurFace(getActivity().getResources().getConfiguration());
        initWindow(getActivity().getResources().getConfiguration());
        resetViews(getActivity().getResources().getConfiguration());
        startListener();
        setOnClickListener();

        // emulate a touch on the screen
        new Thread(new Runnable() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    float density = getResources().getDisplayMetrics().density;
                    // Converts 180 dp to pixels with rounding; at density 3.0 that is (int)(540 +
                    // 0.5) = 540 px, and the move goes to 550 px.
                    int dp1 = (int) (180 * density + 0.5f);
                    int dp2 = dp1 + 10;

                    // Down, move and up are 10 ms apart on the uptime clock and are injected one
                    // by one with sendPointerSync. Instrumentation does not allow that call on the
                    // main thread, which is why this runs on its own thread.
                    long downTime = SystemClock.uptimeMillis();
                    down = MotionEvent.obtain(downTime, downTime,
                            MotionEvent.ACTION_DOWN, dp1, dp1, 0);
                    inst.sendPointerSync(down);

                    long moveTime = downTime + 10;
                    move = MotionEvent.obtain(moveTime, moveTime,
                            MotionEvent.ACTION_MOVE, dp2, dp2, 0);
                    inst.sendPointerSync(move);

                    long upTime = moveTime + 10;
                    up = MotionEvent.obtain(upTime, upTime,
                            MotionEvent.ACTION_UP, dp2, dp2, 0);
                    inst.sendPointerSync(up);

                } catch (Exception e) {
                    // Any failure is printed and swallowed; this includes getResources on a
                    // detached fragment or an injection the system refuses.
                    System.out.println("********emulate touch event:" + e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 0 as the message id; the play here does nothing.
        play(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroyView() {
        // A field stays null if the touch thread failed before creating that event, so each one is
        // checked before it is recycled.
        if (down != null) {
            down.recycle();
        }
        if (move != null) {
            move.recycle();
        }
        if (up != null) {
            up.recycle();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending run() posts are removed before the handler is dropped, so none can run after
        // destruction.
        mHander.removeCallbacks(this);
        mHander = null;
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes the surface and switches full screen for the new orientation, then calls the
        // resetViews hook last so it sees the final layout.
        initWindow(newConfig);
        initSurFace(newConfig);
        resetViews(newConfig);
    }

    private final void startListener() {
        // Builds no listener if the activity is gone or finishing, so mOrientationListener can
        // stay null; onDestroy allows for that.
        if (null != getActivity() && !getActivity().isFinishing()) {
            mOrientationListener = new OrientationEventListener(getActivity(),
                    SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int rotation) {
                    if (null != getActivity()
                            && !getActivity().isFinishing()) {
                        requestedOrientation(rotation);
                    }
                }
            };
            // On a device without an orientation sensor the listener stays disabled, and
            // orientation then changes only through the magnify buttons.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }
    }

    private void requestedOrientation(int rotation) {
        // rotation is 0..359 degrees, or -1 when the device is flat, which is ignored; anything
        // within 10 degrees of 0 falls to portrait. Inside 10..350, only the 20-degree bands around 90, 180
        // and 270 change orientation. Other angles keep the current one, so the screen does not
        // flip near the band edges.
        if (rotation >= 10 && rotation <= 350) {
            // For example, 85 requests reverse landscape and 265 landscape, while 100 and 120 fall
            // outside the open 80..100 and 260..280 bands and change nothing.
            if (rotation < 100 && rotation > 80) {
                setLandOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (rotation < 190 && rotation > 170) {
                setPortOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (rotation < 280 && rotation > 260) {
                setLandOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (rotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            setPortOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setPortOrientation(int type) {
        // While landscape is forced by the magnify button, the sensor does not return to portrait.
        if (isForceLand) {
            return;
        }
        // Only the portrait requests from the sensor are blocked; landscape requests still go
        // through.
        getActivity().setRequestedOrientation(type);
    }

    private void setLandOrientation(int type) {
        // Not gated by isForceLand, so while landscape is forced the sensor can still switch
        // between the two landscape directions.
        getActivity().setRequestedOrientation(type);
    }

    private void setOnClickListener() {
        img_screen_mute.setOnClickListener(this);
        img_flow_screen_mute.setOnClickListener(this);
        img_screen_magnify.setOnClickListener(this);
        img_flow_screen_magnify.setOnClickListener(this);
        txt_screen_definition.setOnClickListener(this);
        txt_flow_screen_definition.setOnClickListener(this);
        img_screen_turn.setOnClickListener(this);
        img_flow_screen_turn.setOnClickListener(this);

        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);

        // onClick has no case for the surface parent's sibling containers, so taps on them are
        // consumed without effect; the surface itself toggles overlays in landscape.
        mSurfaceParentView.setOnClickListener(this);
        imgVi_play_pause.setOnClickListener(this);
        fragment_media_flow_bottom_layout.setOnClickListener(this);
        fragment_media_flow_item_layout.setOnClickListener(this);
        fragment_media_item_layout.setOnClickListener(this);

        fragment_media_screen_screenshot_layout.setOnClickListener(this);
        fragment_media_flow_screen_screenshot_layout.setOnClickListener(this);
        fragment_media_screen_speak_layout.setOnClickListener(this);
        fragment_media_flow_screen_speak_layout.setOnClickListener(this);
        fragment_media_screen_recording_layout.setOnClickListener(this);
        fragment_media_flow_screen_recording_layout.setOnClickListener(this);

        fragment_media_cloud_save_layout.setOnClickListener(this);
        fragment_media_move_test_layout.setOnClickListener(this);
    }

    private void initSurFace(Configuration mConfiguration) {
        // In landscape the activity's title is hidden and full screen is turned on; in portrait
        // the reverse happens. Any other orientation value leaves both as they are.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity() instanceof MediaPlayActivity) {
                ((MediaPlayActivity) getActivity()).toggleTitle(false);
            }

            MediaPlayHelper.setFullScreen(getActivity());
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getActivity() instanceof MediaPlayActivity) {
                MediaPlayActivity mediaPlayActivity = (MediaPlayActivity) getActivity();
                mediaPlayActivity.toggleTitle(true);
            }
            MediaPlayHelper.quitFullScreen(getActivity());
        }
    }

    private void initWindow(Configuration mConfiguration) {
        // 窗口尺寸
        int mScreenWidth = 0;
        int mScreenHeight = 0;
        // Both branches read the same display metrics. The surface parent is set to the full
        // display in pixels, for example 1080×1920 in portrait and 1920×1080 after turning. If the
        // orientation is neither, both sizes stay 0.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 取得窗口属性
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            mScreenWidth = metric.widthPixels;
            mScreenHeight = metric.heightPixels;
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 取得窗口属性
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            mScreenWidth = metric.widthPixels;
            mScreenHeight = metric.heightPixels;
        }
        ViewGroup.LayoutParams mLayoutParams = mSurfaceParentView.getLayoutParams();
        mLayoutParams.width = mScreenWidth;
        mLayoutParams.height = mScreenHeight;
        mSurfaceParentView.setLayoutParams(mLayoutParams);
    }

    /**
     * Empty hook, called after initSurFace and initWindow on creation and on every configuration
     * change.
     */
    protected void resetViews(Configuration mConfiguration) {

    }

    protected void showLoading(int res) {
        showLoading(getString(res));
    }

    /**
     * Shows a dialog the user cannot cancel, hides the replay layout and shows both arrow buttons.
     */
    protected void showLoading(String res) {
        showProgressDialog(res, false);
        replaylayout.setVisibility(View.GONE);
        img_left.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
    }

    // 初始化执行标志
    protected Boolean isExecing = false;

    /**
     * A null message leaves the dialog untouched. The first call creates it with an empty title
     * and the given cancelable flag, and later calls update that same dialog's message and
     * cancelable flag. isExecing is set to true here and is never cleared in this class.
     */
    public void showProgressDialog(CharSequence message, boolean isCancel) {
        if (message != null) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getActivity(), "", message, false, isCancel);
            } else {
                progressDialog.setCancelable(isCancel);
                progressDialog.setMessage(message);
            }
        }
        synchronized (isExecing) {
            if (!isExecing) {
                isExecing = true;
            }
        }
    }

    protected void dismissLoading() {
        if (progressDialog != null) {
            // Setting the field to null makes the next showProgressDialog create a new dialog
            // instead of updating the dismissed one.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void play(int strRes) {

    }

    @Override
    public void stop(int res) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean openAudio() {
        // Returns false here, so the portrait mute branch takes its fallback path and the
        // full-screen one changes nothing.
        return false;
    }

    @Override
    public boolean closeAudio() {
        return false;
    }

    @Override
    public boolean startRecord() {
        // Returns false here, so a record tap never sets isRecord to true.
        return false;
    }

    @Override
    public void stopRecord() {
        // Calls setCanSeekChanged(true) first. The "stopRecord" toast appears only if recording
        // was on and the activity is still there.
        setCanSeekChanged(true);
        if (null != getActivity()) {
            if (isRecord()) {
                toast("stopRecord");
            }
        }
        // isRecord is cleared only while mHander exists, that is before onDestroy. The posted task
        // checks isAdded before it touches getActivity, and its orientation branches do nothing
        // here.
        if (mHander != null) {
            isRecord = false;
            mHander.post(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        Configuration mConfig = getActivity().getResources().getConfiguration();
                        if (mConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        } else if (mConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

                        }
                    }
                };
            });
        }
    }

    @Override
    public boolean isRecord() {
        return isRecord;
    }

    @Override
    public String capture() {
        // Returns null here; onClick ignores the result.
        return null;
    }

    @Override
    public void startTalk() {

    }

    @Override
    public void stopTalk() {

    }

    @Override
    public boolean isTalking() {
        // True only in the fully open state, not while talk is still opening.
        return mOpenTalk == AudioTalkStatus.talk_open;
    }

    public boolean isTalkpre() {
        return mOpenTalk == AudioTalkStatus.talk_opening;
    }

    @Override
    public void seek(int startTime) {

    }

    @Override
    public void replay() {
    }

    @Override
    public void sendCloudOrder(Cloud mCloud, boolean longClick) {
    }

    @Override
    public void setCloud(boolean iscloud) {
    }

    @Override
    public void setDeviceAlarmPlan(boolean isDeviceAlarmPlan) {
    }

    @Override
    public boolean openPTZ() {
        // Returns true but does not set IsPTZOpen; the PTZ toggles in onClick decide by IsPTZOpen
        // alone.
        return true;
    }

    @Override
    public boolean closePTZ() {
        return true;
    }

    protected boolean isPlaying;
    protected boolean isOpenSound = true; // 是否开启声音
    /**
     * Only 0 and 1 are toggled by onClick; any other value makes the stream-switch tap do nothing
     * but call showAC.
     */
    protected int bateMode = 1; //1 流畅 码流 0 高清码流
    /**
     * Set by the portrait magnify button and cleared by the full-screen restore button or by
     * onBackPressed; while it is true the sensor cannot return to portrait.
     */
    private boolean isForceLand = false;

    @Override
    public void setCanSeekChanged(boolean canSeek) {

    }

    /**
     * While true, both mute buttons refuse to change the sound and show an error toast instead.
     */
    protected boolean isLoadTalk = false;
    protected AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close; // 是否开始语音对讲
    protected boolean isRecord = false;
    protected boolean isPause = false;
    /**
     * Gates the left and right arrow commands and chooses between openPTZ and closePTZ; it is not
     * changed in this class.
     */
    protected boolean IsPTZOpen = false;

    private int mBateChange = 0;
    /**
     * Copied into beforeTotle by run() once a second.
     */
    protected long mTotalFlow;
    private long beforeTotle = 0;

    @Override
    public void showAC() {
    }

    /**
     * A click within 400 ms of the last accepted click is rejected, and rejected clicks do not
     * move the reference time. Accepted at 1000 ms: a tap at 1300 is rejected (300), and a tap at
     * 1450 is accepted (450). A negative gap, when the clock went back, counts as accepted and
     * resets the reference.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= 0 && timeD <= 400) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // The whole switch is skipped for fast repeat clicks, so no control reacts twice within
        // the window.
        if (!(isFastDoubleClick())) {
            switch (v.getId()) {
                case R.id.txt_screen_definition:// 码流切换
                    // The mode is flipped before play is called, so play sees the new mode and
                    // gets the matching message id.
                    if (bateMode == 0) {
                        bateMode = 1;
                        play(R.string.video_monitor_change_stream_normal);
                    } else if (bateMode == 1) {
                        bateMode = 0;
                        play(R.string.video_monitor_change_stream_hd);
                    }
                    showAC();
                    break;
                case R.id.img_screen_mute:// 声音播放
                    // Sound cannot be toggled while talk is loading or open. In this portrait
                    // branch, a failed close or open is called once more and the flag flips
                    // anyway. The full-screen branch below flips it only on success.
                    if (!isLoadTalk && !isTalking()) {
                        if (isOpenSound) {
                            boolean result = closeAudio();
                            if (result) {
                                toast(R.string.video_monitor_sound_close);
                                isOpenSound = false;
                            } else {
                                closeAudio();
                                isOpenSound = false;
                            }
                        } else {
                            boolean result = openAudio();
                            if (result) {
                                toast(R.string.video_monitor_sound_open);
                                isOpenSound = true;
                            } else {
                                openAudio();
                                isOpenSound = true;
                            }
                        }
                    } else {
                        toast(R.string.video_monitor_load_talk_sound_error);
                    }
                    showAC();
                    break;
                case R.id.fragment_media_screen_screenshot_layout:// 截屏
                    toast("抓拍!");
                    capture();
                    break;
                case R.id.fragment_media_screen_speak_layout:// 语音对讲
                    // A tap during talk_opening is ignored. From talk_close it starts talk and
                    // otherwise stops it; mOpenTalk itself is not changed here.
                    if (AudioTalkStatus.talk_opening != mOpenTalk) {
                        if (AudioTalkStatus.talk_close == mOpenTalk) {
                            toastWithImg(getString(R.string.video_monitor_media_talk), R.drawable.video_pic_talkback);
                            startTalk();
                        } else {
                            toast(R.string.video_monitor_media_talk_close);
                            stopTalk();
                        }
                    }
                    break;
                case R.id.fragment_media_screen_recording_layout:// 录屏
                    // isRecord becomes true only when startRecord reports success; stopping goes
                    // through stopRecord, which clears it.
                    if(!isRecord){
                        boolean result = startRecord();
                        if(result){
                            toastWithImg(getString(R.string.video_monitor_media_record), R.drawable.video_pic_record);
                            isRecord = true;
                        }
                    } else {
                        stopRecord();
                    }

                    break;

                case R.id.basicSurfaceParentView://全屏模式下 显示||隐藏加载操作按钮
                    // Only in landscape. The two overlay bars are toggled separately, so each
                    // keeps flipping from its own current state.
                    if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (fragment_media_flow_bottom_layout.getVisibility() == View.VISIBLE) {
                            fragment_media_flow_bottom_layout.setVisibility(View.GONE);
                        } else {
                            fragment_media_flow_bottom_layout.setVisibility(View.VISIBLE);
                        }
                        if (fragment_media_flow_item_layout.getVisibility() == View.VISIBLE) {
                            fragment_media_flow_item_layout.setVisibility(View.GONE);
                        } else {
                            fragment_media_flow_item_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    showAC();
                    break;
                case R.id.img_flow_screen_mute:// 全屏模式 声音播放
                    if (!isLoadTalk && !isTalking()) {
                        if (isOpenSound) {
                            boolean result = closeAudio();
                            if (result) {
                                toast(R.string.video_monitor_sound_close);
                                isOpenSound = false;
                            }
                        } else {
                            boolean result = openAudio();
                            if (result) {
                                toast(R.string.video_monitor_sound_open);
                                isOpenSound = true;
                            }
                        }
                    } else {
                        toast(R.string.video_monitor_load_talk_sound_error);
                    }
                    showAC();
                    break;

                case R.id.txt_flow_screen_definition:// 全屏模式  码流切换
                    if (bateMode == 0) {
                        bateMode = 1;
                        play(R.string.video_monitor_change_stream_normal);
                    } else if (bateMode == 1) {
                        bateMode = 0;
                        play(R.string.video_monitor_change_stream_hd);
                    }
                    showAC();
                    break;

                case R.id.img_flow_screen_magnify:// 全屏模式 恢复半屏
                    // isForceLand is cleared before the portrait request, so sensor portrait
                    // requests work again afterwards.
                    isForceLand = false;
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;

                case R.id.img_flow_screen_turn:// 全屏模式  开启关闭云台
                    // The toast is shown before the call, and the result of openPTZ or closePTZ is
                    // ignored.
                    if (!IsPTZOpen) {
                        toast("开启云台功能!");
                        openPTZ();
                    } else {
                        toast("关闭云台功能!");
                        closePTZ();
                    }
                    showAC();
                    break;
                case R.id.img_screen_turn:// 开启关闭云台
                    if (!IsPTZOpen) {
                        toast("开启云台功能!");
                        openPTZ();
                    } else {
                        toast("关闭云台功能!");
                        closePTZ();
                    }
                    showAC();
                    break;

                case R.id.img_screen_magnify:// 半屏模式放大 (全屏)
                    // Set before requesting landscape so the sensor listener cannot turn the
                    // screen back to portrait.
                    isForceLand = true;
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;

                case R.id.fragment_media_flow_screen_screenshot_layout:// 全屏模式  截屏
                    toast("抓拍!");
                    capture();
                    break;

                case R.id.fragment_media_flow_screen_speak_layout:// 全屏模式  语音对讲
                    if (AudioTalkStatus.talk_opening != mOpenTalk) {
                        if (AudioTalkStatus.talk_close == mOpenTalk) {
                            toastWithImg(getString(R.string.video_monitor_media_talk), R.drawable.video_pic_talkback);
                            startTalk();
                        } else {
                            toast(R.string.video_monitor_media_talk_close);
                            stopTalk();
                        }
                    }
                    break;

                case R.id.fragment_media_flow_screen_recording_layout:// 全屏模式  录像
                    if(!isRecord){
                        boolean result = startRecord();
                        if(result){
                            toastWithImg(getString(R.string.video_monitor_media_record), R.drawable.video_pic_record);
                            isRecord = true;
                        }
                    } else {
                        stopRecord();
                    }

                    break;

                case R.id.imgVi_play_pause:
                    replay();
                    break;
                case R.id.img_left:
                    // Sends a single, non-long move command only while PTZ is open and the video
                    // is playing; otherwise the tap does nothing.
                    if (IsPTZOpen && isPlaying) {
                        sendCloudOrder(Cloud.left, false);
                        toast("向左边移动!");
                    }
                    break;
                case R.id.img_right:
                    if (IsPTZOpen && isPlaying) {
                        sendCloudOrder(Cloud.right, false);
                        toast("向右边移动!");
                    }
                    break;
                case R.id.fragment_media_cloud_save_layout:// 云存储回看
                    // The direction follows the image's selected state, which this class never
                    // sets; setCloud does nothing here.
                    if (img_cloud_save.isSelected()) {
                        toast("关闭云存储功能!");
                        setCloud(false);
                    } else {
                        toast("开启云存储功能!");
                        setCloud(true);
                    }
                    break;

                case R.id.fragment_media_move_test_layout:// 动检测试
                    // As with cloud save, the selected state of img_move_test decides on or off,
                    // and setDeviceAlarmPlan does nothing here.
                    if (img_move_test.isSelected()) {
                        toast("关闭动检功能!");
                        setDeviceAlarmPlan(false);
                    } else {
                        toast("开启动检功能!");
                        setDeviceAlarmPlan(true);
                    }
                    break;

            }
        }
    }

    @Override
    public void run() {
        // Stops rescheduling once the fragment is detached, because isAdded is checked before
        // getActivity is used.
        if (isAdded()) {
            DecimalFormat df = new DecimalFormat("#.##");
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Both orientation branches do the same thing: keep the current total flow as the
                // previous sample.
                beforeTotle = mTotalFlow;
            } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                beforeTotle = mTotalFlow;
            }
            // Removing any pending copy before posting keeps exactly one one-second tick queued.
            mHander.removeCallbacks(this);
            mHander.postDelayed(this, 1000);
        }
    }

    public boolean onBackPressed() {

        // Consumes the back press only in forced landscape: it clears the flag, requests portrait
        // and returns true. In any other case it returns false and changes nothing.
        boolean isHandled = false;

        if (isForceLand) {
            isForceLand = false;
            System.out.println("shu");
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogHelper.d(CLASS_LABEL, "fragment press back");
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * toast 一个带图的toast
     * @param content 要显示的消息
     * @param imgId 显示图片资源id
     */
    public void toastWithImg(String content, int imgId) {

        // Shows a long, centred toast and inserts the image as the first child of the toast's
        // default view, so it comes before the text.
        if (null != this.getActivity() && !getActivity().isFinishing()) {
            Toast toast = Toast.makeText(this.getActivity(), content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toastView = (LinearLayout) toast.getView();
            ImageView imageCodeProject = new ImageView(getActivity());
            imageCodeProject.setImageResource(imgId);
            toastView.addView(imageCodeProject, 0);
            toast.show();
        }
    }
}
