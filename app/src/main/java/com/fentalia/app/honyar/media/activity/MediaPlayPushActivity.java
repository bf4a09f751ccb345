/*
 * Plays a cloud recording opened from a push message. getData reads the "extra" JSON for a device
 * serial and a time, and queryRecord asks for records from the three seconds before that time. The
 * @Subscribe handlers take the first record returned, fetch a token if none is held, and then call
 * startPlay. mOpenPlay holds the playback state: play, pause, resume, stop and the SDK listener
 * change it, and refreshPlayBtn shows it on the play button. The seek bar counts seconds from the
 * record's begin time; player time callbacks move it unless the user is dragging, and letting go
 * seeks to the dragged position.
 */
package com.fentalia.app.honyar.media.activity;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.media.ApiGetToken;
import com.fentalia.app.honyar.api.media.ApiGetWarningList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.bean.CloudRecordBean;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;
import com.fentalia.app.honyar.media.utils.TimeHelper;
import com.fentalia.app.honyar.view.RecoderSeekBar;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MediaPlayPushActivity extends BaseActivity {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.record_window)
    FrameLayout mSurfaceParentView;
    @BindView(R.id.record_window_content)
    FrameLayout recordWindowContent;
    @BindView(R.id.text_loading)
    TextView textLoading;
    @BindView(R.id.text_start_time)
    TextView textStartTime;
    @BindView(R.id.text_end_time)
    TextView textEndTime;
    @BindView(R.id.seek_bar)
    RecoderSeekBar seekBar;
    @BindView(R.id.btn_screen_voice)
    ImageView btnScreenVoice;
    @BindView(R.id.btn_screen_shot)
    TextView btnScreenShot;
    @BindView(R.id.btn_play)
    TextView btnPlay;

    /**
     * Push time in seconds, kept as text; "0" when absent or unparsable, and multiplied by 1000
     * wherever a millisecond value is needed.
     */
    public String time = "";
    public String devSerial = "";
    public String recordId = "";

    /**
     * Set only by the warning-list event handler and null until then, so onResume replays only
     * after the first query has succeeded.
     */
    CloudRecordBean.Record record;

    /** 播放状态 */
    private enum PlayStatus {
        play_close, play_open,play_opening, play_pause
    }

    /**
     * play_opening lasts from playCloud until onPlayBegan switches to play_open; onClickPlay has
     * no branch for it, so clicks made while a stream opens are ignored.
     */
    protected PlayStatus mOpenPlay = PlayStatus.play_close;

    /**
     * Seconds from the record's begin time, written by user drags, by onPlayerTime and by seek.
     */
    private int progress = 0;
    /**
     * Volatile because onPlayerTime reads it from the SDK callback, whose own UI work is posted to
     * the main thread, while the seek bar listener writes it.
     */
    private volatile boolean isTracking = false;

    /** 声音是否打开 */
    protected boolean isVoiceOn = false;
    /** 播放窗口 */
    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();

    /**
     * Current position as formatted clock text, shown in textStartTime.
     */
    private String beginTime;

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.media_play_back);
        imgBarLeft.setVisibility(View.VISIBLE);
        // Must run before queryRecord, which builds its request from time and devSerial.
        getData();

        // The cast assumes the player frame's parent is a LinearLayout. Height is width times 9/16
        // with integer division, e.g. a 1080 px width gives 9720/16 = 607 px.
        LinearLayout.LayoutParams mWindowParams = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();
        DisplayMetrics mDisplayM = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayM);
        mWindowParams.width = mDisplayM.widthPixels;
        mWindowParams.height = mDisplayM.widthPixels * 9 / 16;
        mSurfaceParentView.setLayoutParams(mWindowParams);

        mPlayWin.initPlayWindow(MediaPlayPushActivity.this, recordWindowContent, 0);
        mPlayWin.setWindowListener(new MyBasePlayerEventListener());
        mPlayWin.openTouchListener();


        // The rest of the flow continues in the GetWarningListEvent handler.
        queryRecord();

    }

    @Override
    protected int setView() {
        return R.layout.activity_media_play_back;
    }

    private void getData()
    {
        // Defaults are reset first, so keys missing from the push leave empty serial and id and a
        // time of "0".
        time = "0";
        devSerial = "";
        recordId = "";
        String pushData = getIntent().getStringExtra("extra");

        // the push extra is JSON whose "c" field reads "id=...&did=...&time=..."
        try {
            // Any parse failure goes to the catch block. Fields already parsed before the failure
            // keep their values.
            JSONObject obj = new JSONObject(pushData);

            String p = obj.get("c").toString();
            String[] arr = p.split("&");
            for (String str : arr) {
                if (str.startsWith("id=")) {
                    // Keeps everything after the first '=', so "did=ABC" yields "ABC"; a value
                    // holding '&' would have been cut by the split above.
                    int beginIndex = str.indexOf("=") + 1;
                    int endIndex = str.length();
                    recordId = str.substring(beginIndex, endIndex);
                } else if (str.startsWith("did=")) {
                    int beginIndex = str.indexOf("=") + 1;
                    int endIndex = str.length();
                    devSerial = str.substring(beginIndex, endIndex);
                } else if (str.startsWith("time=")) {
                    int beginIndex = str.indexOf("=") + 1;
                    int endIndex = str.length();
                    time = str.substring(beginIndex, endIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resets time so the Long.valueOf in the log line below gets a number after a parse
            // failure.
            time = "0";
        }
        Log.wtf("getPushData", "记录ID:" + recordId + "设备序列号:" + devSerial + "时间:" + time + "|" + TimeHelper.getDateEN(Long.valueOf(time) * 1000));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch, playback starts from startPlay; this path restarts it after a pause, 50
        // ms later on the player frame's queue.
        if (record !=null)
        {
            mSurfaceParentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play();
                }
            },50);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the cloud stream and audio; onResume later calls play again rather than resume.
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayWin.uninitPlayWindow();
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @OnClick(R.id.btn_screen_voice)
    public void onClickVoice(View view) {
        if (isVoiceOn) {
            stopVoice();
        } else {
            playVoice();
        }
    }

    @OnClick(R.id.btn_screen_shot)
    public void onClickScreenShot(View view) {
        capture();
    }

    @OnClick(R.id.btn_play)
    public void onClickPlay(View view) {
        // Clicks during play_opening fall through all branches and do nothing.
        if (mOpenPlay == PlayStatus.play_open) {
            pause();
        } else if (mOpenPlay == PlayStatus.play_pause) {
            resume();
        } else if (mOpenPlay == PlayStatus.play_close) {
            play();
        }
    }

    /**
     * 查询记录
     */
    private void queryRecord() {
        showProgressDialog();
        // Queries from three seconds before the push time up to it, e.g. time "100" gives 97000 ms
        // to 100000 ms.
        String startTime = TimeHelper.getDateEN(Long.valueOf(time) * 1000 - 3000);
        String endTime = TimeHelper.getDateEN(Long.valueOf(time) * 1000);

        ApiGetWarningList.call(devSerial, startTime, endTime, 1, 5);
    }

    /**
     * 开始播放
     */
    private void startPlay() {


        // Drops the first 11 characters of the record's begin and end texts; a shorter string
        // would throw.
        textStartTime.setText(record.getBeginTime().substring(11));
        textEndTime.setText(record.getEndTime().substring(11));
        // Bar range is the record length in whole seconds, e.g. a 60000 ms gap gives a max of 60.
        seekBar.setMax((int) ((TimeHelper.getTimeStamp(record.getEndTime()) - TimeHelper.getTimeStamp(record.getBeginTime())) / 1000));
        seekBar.setProgress(0);
        setSeekBarListener();
        play();
    }

    public void pause() {
        mPlayWin.pause();
        mOpenPlay = PlayStatus.play_pause;
        refreshPlayBtn();
    }

    public void resume() {
        mPlayWin.resume();
        mOpenPlay = PlayStatus.play_open;
        refreshPlayBtn();
    }

    public void play() {
        // An open stream is not stopped; any other state is closed before playCloud is called
        // again.
        if (mOpenPlay != PlayStatus.play_open) {
            stop();
        }
        showLoading();
        mOpenPlay = PlayStatus.play_opening;
        // Uses the id from the queried record, not the recordId parsed from the push, and the
        // token held statically in ApiGetToken.
        mPlayWin.playCloud(ApiGetToken.token, devSerial, Long.parseLong(record.getRecordId()));
        refreshPlayBtn();
    }

    public void stop() {
        dismissLoading();
        mOpenPlay = PlayStatus.play_close;
        // Audio is stopped with the stream so isVoiceOn matches the player again.
        if (isVoiceOn) {
            stopVoice();
        }
        mPlayWin.stopCloud();
        refreshPlayBtn();
    }

    public void refreshPlayBtn() {
        // Posted so that it can be called from SDK callback threads; play_opening hits the default
        // branch and leaves the button unchanged.
        btnPlay.post(new Runnable() {
            @Override
            public void run() {
                switch (mOpenPlay) {
                    case play_open:
                        btnPlay.setSelected(false);
                        btnPlay.setText("暂停");
                        break;
                    case play_close:
                        btnPlay.setSelected(true);
                        btnPlay.setText("播放");
                        break;
                    case play_pause:
                        btnPlay.setSelected(true);
                        btnPlay.setText("播放");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void playVoice() {
        // A return value of 1 counts as success; on any other value the icon and isVoiceOn stay as
        // they were.
        if (mPlayWin.playAudio() == 1) {
            btnScreenVoice.setSelected(true);
            isVoiceOn = true;
        }
    }

    public void stopVoice() {
        if (mPlayWin.stopAudio() == 1) {
            btnScreenVoice.setSelected(false);
            isVoiceOn = false;
        }
    }

    private void showLoading() {
        textLoading.post(new Runnable() {
            @Override
            public void run() {
                textLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dismissLoading() {
        textLoading.post(new Runnable() {
            @Override
            public void run() {
                textLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 拖动
     */
    public void seek(int index) {
        System.out.println("index:" + index);
        // index is seconds from the record's begin, e.g. a begin of 1000000 ms and an index of 30
        // gives (1000 + 30) * 1000 = 1030000 ms for the label.
        long timeStamp = TimeHelper.getTimeStamp(record.getBeginTime());
        this.beginTime = TimeHelper.getTimeHMS((timeStamp / 1000 + index) * 1000L);
        this.progress = index;
        this.seekBar.setProgress(progress);

        textStartTime.setText(beginTime);

        if (record != null) {
            // A paused player is resumed first, so dragging also unpauses playback.
            if (mOpenPlay == PlayStatus.play_pause) {
                resume();
            }
            mPlayWin.seek(index);
        }
    }

    /**
     * 截图
     */
    public String capture() {
        // The device id plus the current milliseconds gives each shot a distinct name.
        String filename = record.getDeviceId() + System.currentTimeMillis();
        String tmp = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHImage, filename);
        if (mPlayWin.snapShot(tmp) == 1) {

            // Lets the media store index the new image so gallery apps can list it.
            MediaScannerConnection.scanFile(this, new String[]{tmp}, null, null);
            showMsg(R.string.media_toast_screen_shot_success);
        } else {
            showMsg(R.string.media_toast_screen_shot_failure);
            // Callers get null when the snapshot fails.
            tmp = null;
        }
        return tmp;
    }



    private void setSeekBarListener() {
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags are stored; the playback position reaches progress through
                    // onPlayerTime.
                    MediaPlayPushActivity.this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // A drop within 2 seconds of the end is clamped to max - 2, e.g. max 60 and
                // progress 59 seeks to 58; when max is below 2 it seeks to 0.
                if ((seekBar.getMax() - MediaPlayPushActivity.this.progress) <= 2) {
                    MediaPlayPushActivity.this.seek(seekBar.getMax() >= 2 ? seekBar.getMax() - 2 : 0);
                } else {
                    MediaPlayPushActivity.this.seek(MediaPlayPushActivity.this.progress);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetWarningList.GetWarningListEvent event)
    {
        // A failed call, a null list or an empty list shows a "no recording yet, try later"
        // message and closes the screen.
        if (!event.isEventSuccess()||event.recordList ==null||event.recordList.size()<=0)
        {
            dismissProgressDialog();
            showMsg("暂无录像，稍后再试！");
            finish();

        }else{
            record = event.recordList.get(0);
            // Without a cached token, the progress dialog stays up and playback starts from the
            // GetTokenEvent handler once the token arrives.
            if (TextUtils.isEmpty(ApiGetToken.token)) {
                ApiGetToken.call();
            } else {
                dismissProgressDialog();
                startPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetToken.GetTokenEvent event)
    {
        // Closes the dialog left open by the record query whether or not the token call succeeded.
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            startPlay();
        } else {
            showMsg("获取token失败");
            finish();
        }
    }

    /**
     * SDK callbacks; UI work here is posted to views, since the callbacks run off the main thread.
     */
    private class MyBasePlayerEventListener extends LCOpenSDK_EventListener {
        /**
         * 播放返回的状态
         *
         * @param id     播放句柄
         * @param msg    错误码
         */
        @Override
        public void onPlayerResult(int id, String msg, int param1) {
            // param1 of 99 is treated as an open failure even before a record is loaded; otherwise
            // msg "0" is also an open failure and msg "4" a seek failure, each ending in stop.
            if (param1 == 99) {
                if (mSurfaceParentView != null) {
                    mSurfaceParentView.post(new Runnable() {
                        @Override
                        public void run() {
                            showMsg("画面打开失败,请检查网络或秘钥后重试");
                            stop();
                            return;
                        }
                    });
                }
            } else {
                if (record != null) {
                    if (msg.equals(String.valueOf(0))) {
                        if (mSurfaceParentView != null) {
                            mSurfaceParentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showMsg("画面打开失败,请检查网络或秘钥后重试");
                                    stop();
                                    return;
                                }
                            });
                        }
                    } else if (msg.equals(String.valueOf(4))) {
                        if (mSurfaceParentView != null) {
                            mSurfaceParentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showMsg("画面定位失败");
                                    stop();
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayBegan(int param1) {
            // refreshPlayBtn and dismissLoading post their own view updates, so calling them from
            // the callback thread is fine.
            mOpenPlay = PlayStatus.play_open;
            refreshPlayBtn();
            dismissLoading();
        }

        @Override
        public void onPlayFinished(int param1) {
            // At the end of the stream, stop runs on the main thread and the button returns to its
            // play label.
            mSurfaceParentView.post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
        }

        @Override
        public void onPlayerTime(final int id, final long current) {

            // current is compared in seconds, e.g. a begin of 1000 s and a current of 1030 s set
            // progress to 30.
            long beginTimeStamp = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;

            // While the bar is being dragged, the dragged value in progress is kept.
            if (isTracking) {
                return;
            }

            MediaPlayPushActivity.this.progress = (int) (current - beginTimeStamp);

            mSurfaceParentView.post(new Runnable() {
                @Override
                public void run() {
                    // Reads progress when the runnable runs, which may be a later value than the
                    // one computed above.
                    seekBar.setProgress(progress);

                    beginTime = TimeHelper.getTimeHMS(current * 1000);

                    MediaPlayPushActivity.this.textStartTime.setText(beginTime);
                }
            });
        }
    }
}
