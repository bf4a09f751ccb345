/*
 * Shows a live camera stream for one device in the play window and drives the controls around it:
 * audio, definition, fullscreen orientation, pan-tilt mode, snapshot, recording and two-way talk.
 * The arguments carry the device serial and name, initView turns them into a ChannelInfo, onResume
 * starts playback and onPause stops it. Player callbacks in playListener set isPlaying, hide the
 * loading text, count received bytes for the rate display and turn touch gestures into pan-tilt
 * commands through sendCloudOrder. The flags isPlaying, isRecord, isVoiceOn and mOpenTalk are
 * shared state, and stop() reads them to end recording, audio and talk before it stops the stream.
 */
package com.fentalia.app.honyar.media.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetToken;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.utils.Business;
import com.fentalia.app.honyar.media.utils.ChannelInfo;
import com.fentalia.app.honyar.media.utils.ChannelPTZInfo;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;
import com.ixralin.device.SmartAppliance;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lechange.opensdk.media.LCOpenSDK_Talk;

import java.text.DecimalFormat;

public class FragmentPlayer extends FragmentPlayerBase {
    // 声明变量
    @BindView(R.id.btn_screen_voice)
    ImageView btnScreenVoice;
    @BindView(R.id.btn_screen_voice_land)
    ImageView btnScreenVoiceLand;       // 音频开关
    @BindView(R.id.btn_screen_definition)
    TextView btnScreenDefinition;
    @BindView(R.id.btn_screen_definition_land)
    TextView btnScreenDefinitionLand;       // 分辨率
    @BindView(R.id.btn_screen_full)
    ImageView btnScreenFull;
    @BindView(R.id.btn_screen_full_land)
    ImageView btnScreenFullLand;        // 全屏切换
    @BindView(R.id.btn_screen_rotate)
    ImageView btnScreenRotate;
    @BindView(R.id.btn_screen_rotate_land)
    ImageView btnScreenRotateLand;      // 云台转动
    @BindView(R.id.record_menu)
    ViewGroup layoutMenu;               // 录像&云台菜单
    @BindView(R.id.record_menu_land)
    ViewGroup layoutMenuLand;           // 录像&云台菜单
    @BindView(R.id.text_flow_rate)
    TextView textFlowRate;              // 流量显示
    @BindView(R.id.layout_function_land)
    ViewGroup layoutFunctionMenuLand;       // 录像&云台菜单
    @BindView(R.id.text_loading)
    TextView textLoading;               // 读取信息
    @BindView(R.id.image_play)
    ImageView imagePlay;                // 开启按钮

    /**
     * Set true in onPlayBegan and false in stop(); it gates pan-tilt commands and recording, and
     * makes play() stop the current stream first.
     */
    protected boolean isPlaying = false;
    /**
     * startRecord does not set this flag; onClickRecord assigns it from startRecord's result, and
     * stopRecord clears it.
     */
    public boolean isRecord = false;
    /**
     * Changes only when playAudio or stopAudio returns 1, so a failed call leaves the old value
     * and the old button state.
     */
    protected boolean isVoiceOn = false;
    /**
     * While true, gestures are sent as pan-tilt commands; while false, pinch and drag only scale
     * and move the picture locally.
     */
    protected boolean isPTZOpen = false;

    private ChannelInfo channelInfo;    // 通道信息

    /**
     * Moves from talk_close to talk_opening in startTalk, to talk_open when the talk result code
     * is "4", and back to talk_close in stopTalk.
     */
    public AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close;  // 通话状态

    /**
     * Passed as the last argument of playRtspReal; onClickDefinition flips it between 0 and 1 and
     * restarts playback.
     */
    protected int bateMode = 1; // 1=流畅，0=高清

    /* 流量字段 */
    protected long mTotalFlow = 0L;
    /**
     * Value of mTotalFlow at the previous display tick, so their difference is what arrived in the
     * last second.
     */
    protected long beforeTotalFlow = 0L;

    /*　设备云台播放监听事件　*/
    LCOpenSDK_EventListener playListener = new LCOpenSDK_EventListener() {

        public void onPlayBegan(int i) {
            // Marks the stream as running, which lets sendCloudOrder and startRecord proceed.
            isPlaying = true;
            dismissLoading();
        }

        public void onPlayerResult(int playId, String code, int result) {
            dismissLoading();
            // A result of 99, or a code of "0", "1", "3" or "7", is treated as the end of
            // playback; any other result starts the once-a-second rate display.
            if (result != 99 && !code.equals("0") && !code.equals("1") && !code.equals("3") && !code.equals("7"))
                showFlowRate();
            else {
                if (mSurfaceParentView != null) {
                    // View.post runs the block on the view's UI thread; isAdded skips it if the
                    // fragment was detached before it ran.
                    mSurfaceParentView.post(new Runnable() {
                        public void run() {
                            if(isAdded()) {
                                imagePlay.setVisibility(View.VISIBLE);
                                stop();
                            }
                        }
                    });
                }
            }
        }

        public void onReceiveData(int playId, int size) {
            super.onReceiveData(playId, size);
            // Only adds to the counter; the display is refreshed separately by runnableShowFlow.
            mTotalFlow += size;
        }

        public void onWindowLongPressEnd(int playId) {
            // Sends a stop order when a long press ends; sendCloudOrder drops it unless pan-tilt
            // mode is on and the stream is playing.
            sendCloudOrder(Cloud.stop, false);
        }

        //数字放大
        public void onZooming(int i, float scale) {
            if (!isPTZOpen) {
                // Local digital zoom only when pan-tilt is off; with pan-tilt on, onZoomEnd sends
                // a zoom order to the camera instead.
                mPlayWin.doScale(scale);
            }
        }

        public void onZoomEnd(int playID, ZoomType zoomType) {
            System.out.println("onPTZZoomEnd");
            // ZOOM_IN maps to Cloud.zoomin and any other type to Cloud.zoomout.
            sendCloudOrder(zoomType == ZoomType.ZOOM_IN ? Cloud.zoomin : Cloud.zoomout, false);
        }

        public boolean onSlipBegin(int i, Direction direction, float v, float v1) {
            if (!isPTZOpen) {
                if (mPlayWin.getScale() > 1) {
                    Log.d(TAG, "onFlingBegin");
                }
            }
            // Sends the order whatever the mode; sendCloudOrder does the filtering, and returning
            // true tells the window the slide was taken.
            sendCloudOrder(direction2Cloud(direction), false);
            return true;
        }

        public void onSlipping(int i, Direction direction, float v, float v1, float distanceX, float distanceY) {
            if (!isPTZOpen) {
                if (mPlayWin.getScale() > 1) {
                    Log.d(TAG, "onFlingBegin onFlinging");
                    // The picture can only be dragged once it has been zoomed past scale 1.
                    mPlayWin.doTranslate(distanceX, distanceY);
                }
            }
        }

        //停止移动终止
        public void onSlipEnd(int i, Direction direction, float v, float v1) {
            if (!isPTZOpen) {
                if (mPlayWin.getScale() > 1) {
                    Log.d(TAG, "onFlingEnd");
                }
            }
        }

        // Maps the eight gesture directions to Cloud values and returns null for any other
        // direction.
        private Cloud direction2Cloud(Direction direction) {
            Cloud cloud = null;
            switch (direction) {
                case Up:
                    cloud = Cloud.up;
                    break;
                case Down:
                    cloud = Cloud.down;
                    break;
                case Left:
                    cloud = Cloud.left;
                    break;
                case Right:
                    cloud = Cloud.right;
                    break;
                case Left_up:
                    cloud = Cloud.leftUp;
                    break;
                case Left_down:
                    cloud = Cloud.leftDown;
                    break;
                case Right_up:
                    cloud = Cloud.rightUp;
                    break;
                case Right_down:
                    cloud = Cloud.RightDown;
                    break;
            }
            return cloud;
        }
    };

    /**
     * 新建一个实例
     * @param sAppliance 设备（取其SN号与名称）
     */
    public static FragmentPlayer newInstance(SmartAppliance sAppliance) {
        // Only the serial and name of the appliance are kept, in the arguments bundle, so they
        // survive fragment re-creation.
        FragmentPlayer fragmentPlayer = new FragmentPlayer();
        Bundle bundle = new Bundle();

        // The keys "sn" and "name" are read back in initView.
        bundle.putString("sn", sAppliance.devSerial);
        bundle.putString("name", sAppliance.devName);

        fragmentPlayer.setArguments(bundle);
        return fragmentPlayer;
    }

    @Override
    public int setView() {
        return R.layout.fragment_media_player;
    }

    @Override
    public void initView() {
        // The player area is set to the full display width and a fixed 240dp height, with no
        // margins.
        mSurfaceParentView = (ViewGroup) mView.findViewById(R.id.player_window);
        // 初始化播放窗口
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        layoutParams.height = SizeUtils.dp2px(mActivity, 240);
        layoutParams.setMargins(0, 0, 0, 0);
        mSurfaceParentView.setLayoutParams(layoutParams);
        // startListener comes from the base class and is called before the play window is
        // initialized.
        startListener();

        mPlayWin.initPlayWindow(getActivity(), (ViewGroup) mView.findViewById(R.id.player_window_content), 0);

        // The channel is always index 0 with encrypt set to 1; play, talk, pan-tilt orders,
        // snapshot and recording all use it.
        channelInfo = new ChannelInfo();
        channelInfo.setName(getArguments().getString("name"));
        channelInfo.setDeviceCode(getArguments().getString("sn"));
        channelInfo.setEncrypt(1);
        channelInfo.setIndex(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached and touch handling is enabled only after the activity exists;
        // initPlayWindow has already run in initView.
        mPlayWin.setWindowListener(playListener);
        mPlayWin.openTouchListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开启新的播放
        play(getString(R.string.media_loading));
    }

    @Override
    public void onPause() {
        super.onPause();
        stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the play window that initView set up.
        mPlayWin.uninitPlayWindow();
    }

    /**
     * 重新设置屏幕
     *
     * @param newConfig Configuration类
     */
    @Override
    protected void resetViews(Configuration newConfig) {
        super.resetViews(newConfig);
        // Both fullscreen buttons get the same tag; onClickFullScreen reads it to choose the next
        // orientation. Any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            btnScreenFull.setTag("LANDSCAPE");
            btnScreenFullLand.setTag("LANDSCAPE");
            btnScreenFull.setSelected(true);
            btnScreenFullLand.setSelected(true);

            layoutMenu.setVisibility(View.GONE);
            layoutMenuLand.setVisibility(View.VISIBLE);
            layoutFunctionMenuLand.setVisibility(View.VISIBLE);
            if (mActivity instanceof MediaMainActivity) {
                ((MediaMainActivity) mActivity).showActionBar(false);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            btnScreenFull.setTag("PORTRAIT");
            btnScreenFullLand.setTag("PORTRAIT");
            btnScreenFull.setSelected(false);
            btnScreenFullLand.setSelected(false);
            layoutMenu.setVisibility(View.VISIBLE);
            layoutMenuLand.setVisibility(View.GONE);
            layoutFunctionMenuLand.setVisibility(View.GONE);
            if (mActivity instanceof MediaMainActivity) {
                ((MediaMainActivity) mActivity).showActionBar(true);
            }
        }
    }

    /**
     * 显示状态信息
     *
     * @param msg msg
     */
    private void showLoading(final String msg) {
        // Posted so the text changes run on the view's thread, and isAdded skips them if the
        // fragment is gone.
        textLoading.post(new Runnable() {
            public void run() {
                if (isAdded()) {
                    textLoading.setText(msg);
                    textLoading.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void dismissLoading() {
        textLoading.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    textLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 播放
     *
     * @param msg msg提示信息
     */
    public void play(String msg) {
        // Stopping first also ends any recording, audio and talk, so a definition switch restarts
        // from a clean state.
        if (isPlaying) {
            stop();
        }
        imagePlay.setVisibility(View.GONE);
        showLoading(msg);
        // Uses the static token, the device serial from channelInfo, channel 0 and the current
        // bateMode.
        mPlayWin.playRtspReal(ApiGetToken.token, channelInfo.getDeviceCode(), 0, bateMode);
    }

    /**
     * 停止
     */
    public void stop() {
        // Recording, audio and talk are ended before stopRtspReal, while the stream they depend on
        // is still open.
        dismissLoading();
        isPlaying = false;
        if (isRecord)
            stopRecord();
        if (isVoiceOn)
            stopVoice();
        if (mOpenTalk != AudioTalkStatus.talk_close)
            stopTalk();
        mPlayWin.stopRtspReal();
    }

    @SuppressLint("HandlerLeak")
    public void sendCloudOrder(Cloud cloud, boolean isLong) {
        // Nothing is sent unless pan-tilt mode is on and the stream is playing. For example,
        // Cloud.stop keeps a null direction and switches the operation to Stop; the move values
        // set a direction and keep Move.
        if (isPTZOpen && isPlaying) {
            ChannelPTZInfo.Operation operation = ChannelPTZInfo.Operation.Move;
            ChannelPTZInfo.Direction direction = null;
            switch (cloud) {
                case up:
                    direction = ChannelPTZInfo.Direction.Up;
                    break;
                case down:
                    direction = ChannelPTZInfo.Direction.Down;
                    break;
                case left:
                    direction = ChannelPTZInfo.Direction.Left;
                    break;
                case right:
                    direction = ChannelPTZInfo.Direction.Right;
                    break;
                case zoomin:
                    direction = ChannelPTZInfo.Direction.ZoomIn;
                    break;
                case zoomout:
                    direction = ChannelPTZInfo.Direction.ZoomOut;
                    break;
                case stop:
                    operation = ChannelPTZInfo.Operation.Stop;
                    break;
            }
            ChannelPTZInfo channelPTZInfo = new ChannelPTZInfo(operation, direction);
            // Duration is Short unless isLong is true; every caller shown passes false.
            channelPTZInfo.setDuration(ChannelPTZInfo.Duration.Short);
            if (isLong) {
                channelPTZInfo.setDuration(ChannelPTZInfo.Duration.Long);
            }

            Log.d(TAG, "正在控制云台方向");

            // The reply arrives as a Message: what 0 is logged as success, any other value shows
            // the RetObject's message.
            Business.getInstance().AsynControlPtz(channelInfo, channelPTZInfo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The reply can arrive after the fragment is gone, so it returns before
                    // touching the activity.
                    if (!isAdded() || getActivity() == null) {
                        Log.d(TAG,"*******page not exits");
                        return;
                    }

                    Business.RetObject ro = (Business.RetObject) msg.obj;
                    if (msg.what != 0) {
                        mActivity.showMsg(ro.mMsg);
                    } else {
                        Log.d(TAG, "控制云台方向成功");
                    }
                }
            });
        }

    }



    /**
     * 显示流量
     */
    private void showFlowRate() {
        // Removing the pending runnable before posting keeps repeated player results from starting
        // several parallel update loops.
        textFlowRate.removeCallbacks(runnableShowFlow);
        textFlowRate.postDelayed(runnableShowFlow, 1000);
    }

    Runnable runnableShowFlow = new Runnable() {

        @Override
        public void run() {
            if(!isAdded()) {
                return;
            }
            DecimalFormat df = new DecimalFormat("#.##");
            // Example: if mTotalFlow grew by 256000 since the last tick, 256000 / 1024 / 8 =
            // 31.25, shown as "31.25 K/S"; the pattern "#.##" keeps at most two decimals.
            textFlowRate.setText(df.format((mTotalFlow - beforeTotalFlow)
                    / 1024f / 8f) + " K/S");
            beforeTotalFlow = mTotalFlow;

            // Reposts itself every second; the loop ends only when the fragment is no longer
            // added, because it then returns before reposting.
            textFlowRate.removeCallbacks(this);
            textFlowRate.postDelayed(this, 1000);
        }
    };

    /**
     * 抓拍
     * @return 图片路径
     */
    public String capture() {
        String rtspRecvFilePath;
        String name = "";
        if (channelInfo != null)
            name = channelInfo.getName();
        // With no channelInfo the name stays empty; hyphens are removed before the name becomes
        // part of the file path.
        name = name.replace("-", "");
        rtspRecvFilePath = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHImage, name);
        // snapShot returning 1 means success; the media scan makes the new image visible to other
        // apps. On failure the method returns null.
        if (mPlayWin.snapShot(rtspRecvFilePath) == 1) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{rtspRecvFilePath}, null, null);
            mActivity.showMsg(R.string.media_toast_screen_shot_success);
        } else {
            mActivity.showMsg(R.string.media_toast_screen_shot_failure);
            rtspRecvFilePath = null;
        }
        return rtspRecvFilePath;
    }

    /**
     * Holds the path of the last recording started, so stopRecord can scan the finished file.
     */
    String path = null;
    public boolean startRecord() {
        // Recording needs a running stream; the failure message is shown and false returned
        // otherwise.
        if (!isPlaying) {
            mActivity.showMsg(R.string.media_toast_record_failure);
            return false;
        }

        String name = "";
        if (channelInfo != null)
            name = channelInfo.getName();
        name = name.replace("-", "");
        path = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHVideo, name);

        // Only a return of 1 counts as started; on any other value the menu state is left
        // unchanged.
        int leChangeRes = mPlayWin.startRecord(path);
        if (leChangeRes != 1) {
            mActivity.showMsg(R.string.media_toast_record_failure);
            return false;
        }
        if (mActivity instanceof MediaMainActivity) {
            ((MediaMainActivity) mActivity).setRecordSelected(true);
        }
        mActivity.showMsg(R.string.media_toast_start_record);
        return true;
    }

    public void stopRecord() {
        // Stops the recorder and clears isRecord before the message and media scan.
        mPlayWin.stopRecord();

        isRecord = false;
        // While the activity is finishing, the recording is still stopped and scanned; only the
        // message is left out.
        if (!getActivity().isFinishing()) {
            mActivity.showMsg(R.string.media_toast_record_success);
        }
        // Scans the file at path, which startRecord set.
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{path}, null, null);

        if (mActivity instanceof MediaMainActivity) {
            ((MediaMainActivity) mActivity).setRecordSelected(false);
        }
    }

    public void requestTalkPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO};
        // Asks the activity for RECORD_AUDIO with a rationale text and request code 2000;
        // startTalk is not called from here.
        mActivity.requiresPermission(permissions,"需要录音权限",2000);
    }

    public void startTalk() {
        mActivity.showMsg(R.string.media_toast_open_talk);
        // The voice buttons stay disabled from here until stopTalk, and device audio is turned off
        // first if it was on.
        mOpenTalk = AudioTalkStatus.talk_opening;
        if (isVoiceOn)
            stopVoice();
        btnScreenVoice.setClickable(false);
        btnScreenVoiceLand.setClickable(false);

        // A new listener is set for each talk session and cleared in stopTalk.
        LCOpenSDK_Talk.setListener(new AudioTalkerListener());
        LCOpenSDK_Talk.playTalk(ApiGetToken.token, channelInfo.getDeviceCode());

        if (mActivity instanceof MediaMainActivity) {
            ((MediaMainActivity) mActivity).setTalkSelected(true);
        }
    }

    public void stopTalk() {
        mActivity.showMsg(R.string.media_toast_stop_talk);
        // Talk is stopped before the listener is removed and the status reset, so no result
        // arrives for a closed session.
        LCOpenSDK_Talk.stopTalk();
        LCOpenSDK_Talk.setListener(null);

        mOpenTalk = AudioTalkStatus.talk_close;
        btnScreenVoice.setClickable(true);
        btnScreenVoiceLand.setClickable(true);
        if (mActivity instanceof MediaMainActivity) {
            ((MediaMainActivity) mActivity).setTalkSelected(false);
        }
    }

    public void playVoice() {
        // 1 means success; on any other return the button and flag stay as they were.
        if (mPlayWin.playAudio() == 1) {
            btnScreenVoice.setSelected(true);
            btnScreenVoiceLand.setSelected(true);
            isVoiceOn = true;
        }
    }

    public void stopVoice() {
        if (mPlayWin.stopAudio() == 1) {
            btnScreenVoice.setSelected(false);
            btnScreenVoiceLand.setSelected(false);
            isVoiceOn = false;
        }
    }

    /**
     * 对讲监听回调
     */
    private class AudioTalkerListener extends LCOpenSDK_TalkerListener {
        @Override
        public void onTalkPlayReady() {

        }

        @Override
        public void onTalkResult(String s, int i) {
            // A result of 99, or a code of "-1000", "0", "1", "3" or "7", counts as failure: a
            // message is shown and stopTalk runs on the view thread. Other codes except "4" leave
            // the status at talk_opening.
            if (i == 99 || s.equals("-1000") || s.equals("0") || s.equals("1") || s.equals("3") || s.equals("7")) {
                if (mSurfaceParentView != null) {
                    mSurfaceParentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded()) {
                                mActivity.showMsg(R.string.media_toast_open_talk_failure);
                                stopTalk();
                            }
                        }
                    });
                }
            } else if (s.equals("4")) {
                if (mSurfaceParentView != null) {
                    mSurfaceParentView.post(new Runnable() {
                        public void run() {
                            if(isAdded()) {
                                mActivity.showMsg(R.string.media_toast_open_talk_success);
                            }
                        }
                    });
                }
                // Set directly in the callback, not inside the posted block, so it applies even
                // when mSurfaceParentView is null.
                mOpenTalk = AudioTalkStatus.talk_open;
            }
        }
    }

    /**
     * 播放点击事件
     *
     * @param view view
     */
    @OnClick(R.id.image_play)
    public void onClickPlay(View view) {
        // Hides the play button at once; play() also hides it and shows the loading text.
        imagePlay.setVisibility(View.GONE);
        play(getString(R.string.media_loading));
    }

    /**
     * 语音点击事件
     *
     * @param view view
     */
    @OnClick({R.id.btn_screen_voice, R.id.btn_screen_voice_land})
    public void onClickVoice(View view) {
        // Toggles by isVoiceOn, which only changes when the audio call succeeds.
        if (isVoiceOn) {
            stopVoice();
        } else {
            playVoice();
        }
    }

    /**
     * 分辨率点击事件
     *
     * @param view view
     */
    @OnClick({R.id.btn_screen_definition, R.id.btn_screen_definition_land})
    public void onClickDefinition(View view) {
        String msg = null;
        // Example: with bateMode 1, a tap sets it to 0, shows the high-definition label on both
        // buttons and restarts playback with that message.
        if (bateMode == 0) {
            bateMode = 1;
            btnScreenDefinition.setText(getString(R.string.media_screen_definition_standard));
            btnScreenDefinitionLand.setText(getString(R.string.media_screen_definition_standard));
            msg = getString(R.string.media_screen_to_definition_standard);
            play(msg);
        } else if (bateMode == 1) {
            bateMode = 0;
            btnScreenDefinition.setText(getString(R.string.media_screen_definition_high));
            btnScreenDefinitionLand.setText(getString(R.string.media_screen_definition_high));
            msg = getString(R.string.media_screen_to_definition_high);
            play(msg);
        }

    }

    /**
     * 全屏点击事件
     *
     * @param view view
     */
    @OnClick({R.id.btn_screen_full, R.id.btn_screen_full_land})
    public void onClickFullScreen(View view) {
        // Only the portrait button's tag is read; resetViews gives both buttons the same tag.
        if ("LANDSCAPE".equals(btnScreenFull.getTag())) {
            mOrientation = ORIENTATION.isPortRait;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mOrientation = ORIENTATION.isLandScape;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 转动按钮点击
     * @param view view
     */
    @OnClick({R.id.btn_screen_rotate, R.id.btn_screen_rotate_land})
    public void onClickRotate(View view) {
        // Toggles pan-tilt mode on both buttons at once; no order is sent to the camera here.
        if (isPTZOpen) {
            btnScreenRotate.setSelected(false);
            btnScreenRotateLand.setSelected(false);
            mActivity.showMsg(R.string.media_toast_close_rotate);
            isPTZOpen = false;
        } else {
            btnScreenRotate.setSelected(true);
            btnScreenRotateLand.setSelected(true);
            mActivity.showMsg(R.string.media_toast_open_rotate);
            isPTZOpen = true;
        }
    }


    /**
     * 抓拍点击事件
     *
     * @param view view
     */
    @OnClick(R.id.btn_screen_camera)
    public void onClickCamera(View view) {
        // The returned path is not used here; capture shows its own success or failure message.
        capture();
    }

    /**
     * 通话点击事件
     *
     * @param view view
     */
    @OnClick(R.id.btn_screen_talk)
    public void onClickTalk(View view) {
        // Closed asks for permission, open stops talk, and opening only shows a wait message, so a
        // second tap cannot start a parallel session.
        if (mOpenTalk == AudioTalkStatus.talk_close) {
            requestTalkPermission();
        } else if (mOpenTalk == AudioTalkStatus.talk_open) {
            stopTalk();
        } else {
            mActivity.showMsg(R.string.media_toast_opening_talk);
        }
    }

    /**
     * 录制点击事件
     *
     * @param view view
     */
    @OnClick(R.id.btn_screen_record)
    public void onClickRecord(View view) {
        if (isRecord) {
            stopRecord();
        } else {
            // isRecord becomes true only when startRecord returns true.
            isRecord = startRecord();
        }
    }
}
