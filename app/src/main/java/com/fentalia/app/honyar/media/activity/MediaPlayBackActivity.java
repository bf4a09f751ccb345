/*
 * Plays back one cloud recording from a device in a 16:9 window, with play/pause, sound, snapshot
 * and a seek bar measured in seconds from the recording's start. initView reads the record, sizes
 * the window and sets up the player. onResume then starts playback 50 ms later, and onPause stops
 * it. Player callbacks from MyBasePlayerEventListener move mOpenPlay between states and post
 * button, loading and seek bar updates to the UI thread. While the bar is being dragged,
 * isTracking stops those time updates from changing progress. Releasing the bar hands the dragged
 * value to seek.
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
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.media.bean.CloudRecordBean;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;
import com.fentalia.app.honyar.media.utils.TimeHelper;
import com.fentalia.app.honyar.view.RecoderSeekBar;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

public class MediaPlayBackActivity extends BaseActivity {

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
    private String beginTime;

    /**
     * 播放状态
     */
    private enum PlayStatus {
        play_close,
        play_open,
        play_opening,
        play_pause
    }

    /**
     * Drives onClickPlay. play() sets opening, onPlayBegan sets open, pause() and resume() toggle
     * open and pause, and stop() sets close.
     */
    protected PlayStatus mOpenPlay = PlayStatus.play_close;
    CloudRecordBean.Record record;
    /**
     * Seconds from the recording's start. It is written by onPlayerTime, by the bar listener while
     * dragging, and by seek.
     */
    private int progress = 0;
    /**
     * Volatile so a write from the touch listener is seen by whichever thread delivers
     * onPlayerTime.
     */
    private volatile boolean isTracking = false;

    @Override
    protected void initView() {
        super.initView();

        textBarTitle.setText(R.string.media_play_back);
        imgBarLeft.setVisibility(View.VISIBLE);

        // Every later use of record assumes this cast succeeded and returned a non-null value.
        record = (CloudRecordBean.Record) getSerializableData();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        // Height keeps a 16:9 ratio with integer division. For example, a 1080-pixel width gives
        // 1080*9/16 = 607.
        layoutParams.height = dm.widthPixels * 9 / 16;
        mSurfaceParentView.setLayoutParams(layoutParams);
        // Keeps the characters from index 11 onward. Both time strings must be at least 11
        // characters long, or substring throws.
        textStartTime.setText(record.getBeginTime().substring(11));
        textEndTime.setText(record.getEndTime().substring(11));
        // The bar's unit is seconds. A timestamp difference of 90000 divided by 1000 gives a max
        // of 90, which matches the second offsets used by onPlayerTime and seek.
        seekBar.setMax((int) ((TimeHelper.getTimeStamp(record.getEndTime()) - TimeHelper.getTimeStamp(record.getBeginTime())) / 1000));
        seekBar.setProgress(0);
        setSeekBarListener();

        //初始化播放窗口1
        mPlayWin.initPlayWindow(this, recordWindowContent, 0);
        //播放窗口事件回调
        mPlayWin.setWindowListener(new MyBasePlayerEventListener());
        //打开播放窗口触摸手势支持
        mPlayWin.openTouchListener();
    }

    @Override
    protected int setView() {
        return R.layout.activity_media_play_back;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting on the view runs play() on the UI thread 50 ms after resuming.
        mSurfaceParentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping ends the cloud stream and any audio. play() passes no offset, so returning to
        // the screen opens the recording again by its id.
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //回收窗口1
        mPlayWin.uninitPlayWindow();
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View v) {
        finish();
    }

    @OnClick(R.id.btn_screen_voice)
    public void onClickVoice(View v) {
        if (isVoiceOn)
            stopVoice();
        else
            playVoice();
    }

    @OnClick(R.id.btn_screen_shot)
    public void onClickScreenShot(View v) {
        capture();
    }

    @OnClick(R.id.btn_play)
    public void onClickPlay(View v) {
        // While the state is play_opening, a tap does nothing.
        if (mOpenPlay == PlayStatus.play_open)
            pause();
        else if (mOpenPlay == PlayStatus.play_pause)
            resume();
        else if (mOpenPlay == PlayStatus.play_close)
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
        // Any state other than open, including close and pause, is stopped first. When already
        // open, playCloud is called again without stopping.
        if (mOpenPlay != PlayStatus.play_open)
            stop();
        showLoading();
        mOpenPlay = PlayStatus.play_opening;
        // The token and device serial come from static fields of other classes. The record id must
        // parse as a long, or Long.parseLong throws.
        mPlayWin.playCloud(ApiGetToken.token, MediaMainActivity.appliance.devSerial, Long.parseLong(record.getRecordId()));
        refreshPlayBtn();
    }

    public void stop() {
        dismissLoading();
        mOpenPlay = PlayStatus.play_close;
        if (isVoiceOn)
            stopVoice();
        mPlayWin.stopCloud();
        refreshPlayBtn();
    }

    public void refreshPlayBtn() {
        // Posting makes this usable from player callbacks. The runnable reads mOpenPlay when it
        // runs, and play_opening has no case, so the button keeps its previous look.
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

    protected boolean isVoiceOn = false;

    public void playVoice() {
        // Only a result of 1 is treated as success. Otherwise the button and isVoiceOn are left
        // unchanged.
        int result = mPlayWin.playAudio();
        if (result == 1) {
            btnScreenVoice.setSelected(true);
            isVoiceOn = true;
        }
    }

    public void stopVoice() {
        int result = mPlayWin.stopAudio();
        if (result == 1) {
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

    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();

    private class MyBasePlayerEventListener extends LCOpenSDK_EventListener {

        @Override
        public void onPlayerResult(int windowId, String ret, int nativeRet) {
            // A nativeRet of 99 is handled as an open failure whatever ret is. Otherwise only a
            // ret of "0" or "4" shows a message and stops, and other values are ignored.
            if (nativeRet == 99) {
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
                    if (ret.equals(String.valueOf(0))) {
                        if (mSurfaceParentView != null) {
                            mSurfaceParentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showMsg("画面打开失败,请检查网络或秘钥后重试");
                                    stop();
                                }
                            });
                        }
                    } else if (ret.equals(String.valueOf(4))) {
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
        public void onPlayBegan(int windowId) {
            // The state is set directly. The button and loading changes are posted by the helpers
            // they call.
            mOpenPlay = PlayStatus.play_open;
            refreshPlayBtn();
            dismissLoading();
        }

        @Override
        public void onPlayFinished(int windowId) {
            // Stopping on finish returns the state to close, so the next tap on the play button
            // opens the recording again.
            mSurfaceParentView.post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
        }

        @Override
        public void onPlayerTime(int windowId, long time) {
            // This local variable shadows the beginTime field and holds the recording's start in
            // seconds.
            long beginTime = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;
            // While the bar is being dragged, the dragged value in progress is kept.
            if (isTracking) {
                return;
            }
            // The posted runnable reads this field when it runs, not when it is posted.
            progress = (int) (time - beginTime);
            mSurfaceParentView.post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress(progress);
                    // The time is in seconds and is converted back to milliseconds for formatting.
                    MediaPlayBackActivity.this.beginTime = TimeHelper.getTimeHMS(time * 1000);
                    textStartTime.setText(MediaPlayBackActivity.this.beginTime);
                }
            });
        }
    }

    /**
     * index is seconds from the recording's start. The bar, the progress field and the start label
     * are updated at once, before the player moves. A paused player is resumed before the seek.
     */
    public void seek(int index) {
        System.out.println("index:" + index);
        long beginTime = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;
        beginTime = beginTime + index;
        this.beginTime = TimeHelper.getTimeHMS(beginTime * 1000);
        this.progress = index;
        seekBar.setProgress(index);

        textStartTime.setText(this.beginTime);

        if (record != null) {
            if (mOpenPlay == PlayStatus.play_pause)
                resume();
            mPlayWin.seek(index);
        }
    }


    public String capture() {
        // Appending the current millisecond time gives each snapshot of the same device its own
        // file name.
        String filename = record.getDeviceId() + System.currentTimeMillis();
        String path = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHImage,
                filename);
        int ret = mPlayWin.snapShot(path);
        if (ret == 1) {
            //通知媒体库扫描截图,使其在相册中可见
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            showMsg(R.string.media_toast_screen_shot_success);
        } else {
            showMsg(R.string.media_toast_screen_shot_failure);
            // Callers get null when the snapshot fails.
            path = null;
        }
        return path;
    }

    private void setSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored here. Programmatic setProgress calls from
                // onPlayerTime and seek pass fromUser false.
                if (fromUser)
                    MediaPlayBackActivity.this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // progress here is the field, holding the last dragged value. A release within 2
                // seconds of the end seeks 2 seconds before it instead: with a max of 90 and
                // progress 89, seek(88) runs. A max below 2 seeks to 0.
                if (seekBar.getMax() - progress <= 2)
                    seek(seekBar.getMax() >= 2 ? seekBar.getMax() - 2 : 0);
                else
                    seek(progress);
            }
        });
    }
}
