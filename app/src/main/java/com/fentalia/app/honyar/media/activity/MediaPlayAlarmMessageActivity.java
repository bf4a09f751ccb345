/*
 * Plays back the cloud recording tied to an alarm message in a Lechange SDK play window. initView
 * reads the alarm from the activity's serializable data, sizes the video frame to 16:9 of the
 * screen width, sets up the window and its listener, then queryRecord asks for recordings in the
 * three seconds ending at the alarm time. The answer arrives as an EventBus event on the main
 * thread: the first record is stored, the time labels and seek bar are set up and playback starts,
 * or the activity closes when no record came back. mOpenPlay holds the play state shared by the
 * click handlers, lifecycle methods and SDK callbacks, and refreshPlayBtn mirrors it on the play
 * button. progress and isTracking let seek bar drags and player time callbacks share the bar
 * without overwriting each other.
 */
package com.fentalia.app.honyar.media.activity;

import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;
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
import com.fentalia.app.honyar.media.bean.AlarmMessageBean;
import com.fentalia.app.honyar.media.bean.CloudRecordBean;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;
import com.fentalia.app.honyar.media.utils.TimeHelper;
import com.fentalia.app.honyar.view.RecoderSeekBar;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPlayAlarmMessageActivity extends BaseActivity {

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
     * Play state read by onClickPlay, play and refreshPlayBtn; play sets play_opening, and only
     * onPlayBegan or resume move it to play_open.
     */
    protected PlayStatus mOpenPlay = PlayStatus.play_close;
    private String beginTime;
    /**
     * Seek bar position in seconds after the record's begin time, written by user drags, seek and
     * onPlayerTime.
     */
    private int progress = 0;
    /**
     * True while the user drags the seek bar; onPlayerTime then returns early so the dragged value
     * is not replaced.
     */
    private volatile boolean isTracking = false;
    protected boolean isVoiceOn = false;

    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();
    /**
     * Set only from the first entry of the warning list event and null until then, which onResume
     * checks before replaying.
     */
    CloudRecordBean.Record record;

    AlarmMessageBean.Alarm alarm;

    private static enum PlayStatus {
        play_close,
        play_open,
        play_opening,
        play_pause
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_play_back;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.media_play_back);
        imgBarLeft.setVisibility(View.VISIBLE);

        alarm = (AlarmMessageBean.Alarm) getSerializableData();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mSurfaceParentView.getLayoutParams();
        DisplayMetrics surfaceMetric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(surfaceMetric);
        lp.width = surfaceMetric.widthPixels;
        // Integer division, so a 1080 px wide screen gives 1080 * 9 / 16 = 607 px of height.
        lp.height = surfaceMetric.widthPixels * 9 / 16;
        mSurfaceParentView.setLayoutParams(lp);

        mPlayWin.initPlayWindow(this, recordWindowContent, 0);

        mPlayWin.setWindowListener(new MyBasePlayerEventListener());
        mPlayWin.openTouchListener();

        // The record arrives later through onMessageEvent, so nothing plays at this point.
        queryRecord();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != record) {
            mSurfaceParentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play();
                }
            }, 50);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        if (isVoiceOn)
            stopVoice();
        else
            playVoice();
    }

    @OnClick(R.id.btn_screen_shot)
    public void onClickScreenShot(View view) {
        capture();
    }

    @OnClick(R.id.btn_play)
    public void onClickPlay(View view) {
        if (mOpenPlay == PlayStatus.play_open) {
            pause();
        } else if (mOpenPlay == PlayStatus.play_pause) {
            resume();
        } else if (mOpenPlay == PlayStatus.play_close) {
            play();
        }
    }

    private void queryRecord() {
        showProgressDialog();

        // The alarm time is in seconds, so times 1000 gives milliseconds; minus 3000 makes a
        // window from three seconds before the alarm up to it.
        String beginTime = TimeHelper.getDateEN(Long.valueOf(alarm.getTime()) * 1000 - 3000);
        String endTime = TimeHelper.getDateEN(Long.valueOf(alarm.getTime()) * 1000);
        ApiGetWarningList.call(MediaMainActivity.appliance.devSerial, beginTime, endTime, 1, 5);
    }

    private void startPlay() {
        // Drops the first 11 characters of each record time string for the labels.
        textStartTime.setText(record.getBeginTime().substring(11));
        textEndTime.setText(record.getEndTime().substring(11));
        // Bar max is the record length in seconds: begin and end 30 s apart give max 30, so each
        // progress step is one second.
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
        // Unless already open, stop resets the voice and the previous cloud session first; the
        // state then stays play_opening until onPlayBegan reports the start.
        if (mOpenPlay != PlayStatus.play_open)
            stop();

        showLoading();

        mOpenPlay = PlayStatus.play_opening;

        mPlayWin.playCloud(ApiGetToken.token, MediaMainActivity.appliance.devSerial, Long.parseLong(record.getRecordId()));
        refreshPlayBtn();
    }

    public void stop() {
        // Voice is turned off before the session stops so isVoiceOn and the voice button stay in
        // step.
        dismissLoading();

        mOpenPlay = PlayStatus.play_close;

        if (isVoiceOn) {
            stopVoice();
        }

        mPlayWin.stopCloud();

        refreshPlayBtn();
    }

    /**
     * Posted to btnPlay so SDK callbacks can call it too; play_opening has no case, so the button
     * keeps its previous look while a start is pending.
     */
    public void refreshPlayBtn() {
        btnPlay.post(new Runnable() {
            @Override
            public void run() {
                switch (mOpenPlay) {
                    case play_close:
                        btnPlay.setSelected(true);
                        btnPlay.setText("播放");
                        break;
                    case play_open:
                        btnPlay.setSelected(false);
                        btnPlay.setText("暂停");
                        break;
                    case play_pause:
                        btnPlay.setSelected(true);
                        btnPlay.setText("播放");
                        break;
                }
            }
        });
    }

    public void playVoice() {
        int playAudioResult = mPlayWin.playAudio();
        // Voice state changes only when the SDK returns 1; any other result leaves isVoiceOn and
        // the button as they were.
        if (playAudioResult == 1) {
            btnScreenVoice.setSelected(true);
            isVoiceOn = true;
        }
    }

    public void stopVoice() {
        int stopAudioResult = mPlayWin.stopAudio();
        if (stopAudioResult == 1) {
            btnScreenVoice.setSelected(false);
            isVoiceOn = false;
        }
    }

    /**
     * Posted so the stop and play paths can run from callbacks as well as from the main thread.
     */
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
     * index counts seconds from the record's begin time: with a begin of 10:00:00, index 12 puts
     * 10:00:12 in the start label before the SDK seek.
     */
    public void seek(int index) {
        System.out.println("index:" + index);
        final long beginTimeStamp = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;
        beginTime = TimeHelper.getTimeHMS((beginTimeStamp + index) * 1000);
        this.progress = index;

        seekBar.setProgress(index);
        textStartTime.setText(beginTime);

        if (null != record) {

            // A paused player is resumed first so playback continues from the new position.
            if (mOpenPlay == PlayStatus.play_pause) {
                resume();
            }

            mPlayWin.seek(index);
        }
    }

    /**
     * Names the file from the device id plus the current milliseconds; on SDK result 1 the path
     * goes to the media scanner and is returned, otherwise null is returned.
     */
    public String capture() {
        String time = String.valueOf(System.currentTimeMillis());

        String deviceId = record.getDeviceId();
        String filePath = deviceId + time;
        String captureFilePath = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHImage, filePath);

        int capture = mPlayWin.snapShot(captureFilePath);
        if (capture == 1) {
            String[] paths = new String[1];
            paths[0] = captureFilePath;

            MediaScannerConnection.scanFile(this, paths, null, null);//通知相册更新

            showMsg(R.string.media_toast_screen_shot_success);
        } else {
            showMsg(R.string.media_toast_screen_shot_failure);
            captureFilePath = null;
        }
        return captureFilePath;
    }

    private void setSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves are stored; setProgress calls from seek and onPlayerTime set
                // progress themselves.
                if (fromUser) {
                    MediaPlayAlarmMessageActivity.this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;

                // Keep a seek close to the end at least two seconds before it
                if ((seekBar.getMax() - MediaPlayAlarmMessageActivity.this.progress) <= 2) {
                    // With max 30, a drag to 29 seeks to 28; with max 1 the seek goes to 0 rather
                    // than a negative value.
                    int seekProgress = seekBar.getMax() >= 2 ? seekBar.getMax() - 2 : 0;
                    seek(seekProgress);
                } else
                    seek(MediaPlayAlarmMessageActivity.this.progress);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetWarningList.GetWarningListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            if (null != event.recordList && event.recordList.size() > 0) {
                record = event.recordList.get(0);
                startPlay();
                return;
            }
        }
        showMsg("暂无录像，稍后再试！");
        finish();
    }


    private class MyBasePlayerEventListener extends LCOpenSDK_EventListener {

        @Override
        public void onPlayerResult(int index, String resultCode, int format) {

            if (format == 99) {
                if (mSurfaceParentView != null) {
                    mSurfaceParentView.post(new Runnable() {
                        @Override
                        public void run() {
                            showMsg("画面打开失败,请检查网络或秘钥后重试");
                            stop();
                        }
                    });
                }
            } else {
                if (record != null) {
                    if (resultCode.equals(String.valueOf(0))) {
                        if (mSurfaceParentView != null) {
                            mSurfaceParentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showMsg("画面打开失败,请检查网络或秘钥后重试");
                                    stop();
                                }
                            });
                        }
                    } else if (resultCode.equals(String.valueOf(4)) && mSurfaceParentView != null) {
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

        @Override
        public void onPlayBegan(int index) {
            mOpenPlay = PlayStatus.play_open;
            refreshPlayBtn();

            dismissLoading();

        }

        @Override
        public void onPlayFinished(int index) {

            mSurfaceParentView.post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });

        }

        @Override
        public void onPlayerTime(int index, final long time) {
            final long beginTimeStamp = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;

            // While the bar is being dragged, the dragged value in progress is kept.
            if (isTracking) {
                return;
            }

            // Set before the post.
            progress = (int) (time - beginTimeStamp);

            // The runnable reads the field rather than a copy, so a later callback may already
            // have changed progress when it runs.
            mSurfaceParentView.post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress(progress);
                    beginTime = TimeHelper.getTimeHMS(time * 1000);
                    textStartTime.setText(beginTime);
                }
            });
        }
    }
}
