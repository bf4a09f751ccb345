/*
 * Plays one cloud-stored video record in an LCOpenSDK play window, with a seek bar and a
 * play/pause button. initView reads the record from the fragment arguments and sizes the frame to
 * 16:9. It also sets the bar range to the record length in seconds and attaches the play window
 * and its event listener. onResume then starts playback with play, and releasing the seek bar
 * calls seek. The listener's callbacks arrive off the UI thread and post UI changes through
 * mSurfaceParentView, while mOpenPlay holds the play state all these paths share.
 */
package com.fentalia.app.honyar.media.fragment;

import android.os.Bundle;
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
import com.fentalia.app.honyar.base.BaseFragment;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.bean.CloudRecordBean;
import com.fentalia.app.honyar.media.utils.TimeHelper;
import com.fentalia.app.honyar.view.RecoderSeekBar;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

import java.util.LinkedList;
import java.util.Queue;

public class FragmentPlayBack extends BaseFragment {

    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.record_window)
    FrameLayout mSurfaceParentView;
    @BindView(R.id.record_window_content)
    FrameLayout recordWindowContent;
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
     * Set to open by play, resume and onPlayBegan, to pause by pause, and back to close by stop;
     * onClickPlay and seek read it to pick an action.
     */
    protected PlayStatus mOpenPlay = PlayStatus.play_close;
    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow(); // 播放窗口
    protected LCOpenSDK_EventListener listener;
    CloudRecordBean.Record record;
    private String beginTime;
    private Queue<Long> mSeekQueue = new LinkedList<Long>();
    private boolean sthls = false;

    /**
     * The record travels in the arguments bundle under the key "record", which initView reads
     * back, so the fragment must be created here or initView fails on missing arguments.
     */
    public static FragmentPlayBack newInstance(CloudRecordBean.Record record) {
        FragmentPlayBack fragment = new FragmentPlayBack();
        Bundle args = new Bundle();
        args.putSerializable("record", record);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        textBarTitle.setText(R.string.media_play_back);
        imgBarLeft.setVisibility(View.VISIBLE);
        // Every later method dereferences record, so initView must run before play, seek or the
        // player callbacks.
        record = (CloudRecordBean.Record) getArguments().getSerializable("record");

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        p1.width = dm.widthPixels;
        // Integer division keeps a 16:9 frame; a 1080-pixel-wide screen gives a height of 1080 * 9
        // / 16 = 607.
        p1.height = p1.width * 9 / 16;

        mSurfaceParentView.setLayoutParams(p1);

        // Shows the time strings from index 11 onward; a string shorter than 11 characters would
        // throw StringIndexOutOfBoundsException.
        textStartTime.setText(record.getBeginTime().substring(11));
        textEndTime.setText(record.getEndTime().substring(11));
        // The bar counts whole seconds: the timestamp difference divided by 1000, so timestamps
        // 330000 apart give a max of 330.
        seekBar.setMax((int) ((TimeHelper.getTimeStamp(record.getEndTime()) - TimeHelper.getTimeStamp(record.getBeginTime())) / 1000));
        seekBar.setProgress(0);
        setSeekBarListener();

        mPlayWin.initPlayWindow(mActivity, recordWindowContent, 0);    // 初始化
        listener = new MyBasePlayerEventListener();
        mPlayWin.setWindowListener(listener);     // event

        mPlayWin.openTouchListener();

    }


    /**
     * Current position in seconds from the record start. It is written when a drag starts, by
     * user drags and by seek().
     */
    private int progress = 0;

    private void setSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    FragmentPlayBack.this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing within 2 seconds of the end backs off to 2 seconds before it: with max
                // 330, a release at 329 seeks to 328 and a release at 100 seeks to 100; a max
                // below 2 seeks to 0.
                if (seekBar.getMax() - progress <= 2) {
                    seek(seekBar.getMax() >= 2 ? seekBar.getMax() - 2 : 0);
                } else {
                    seek(progress);
                }
            }
        });
    }

    /**
     * index is seconds from the record start; the label, bar and progress field are updated before
     * the player is told to move.
     */
    public void seek(int index) {
        System.out.println("index:" + index);
        long mStartPlayTime = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;
        // Converts back to a timestamp for display: with index 90 the label shows the time 90
        // seconds after the record's start.
        beginTime = TimeHelper.getTimeHMS((mStartPlayTime + index) * 1000);
        progress = index;
        seekBar.setProgress(index);
        textStartTime.setText(beginTime);

        if (record != null) {
            // A paused player is resumed first so that playback continues from the new position
            // instead of staying paused.
            if (mOpenPlay == PlayStatus.play_pause) {
                resume();
            }

            mPlayWin.seek(index);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a fresh cloud playback each time the fragment resumes, since play stops any
        // session that is not closed.
        play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayWin.uninitPlayWindow();
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View v) {
        mActivity.finish();
    }

    @OnClick(R.id.btn_play)
    public void onClickPlay(View v) {
        if (mOpenPlay == PlayStatus.play_open) {
            pause();
        } else if (mOpenPlay == PlayStatus.play_pause) {
            resume();
        }
    }

    public void pause() {
        mPlayWin.pause();                //暂停播放
        mOpenPlay = PlayStatus.play_pause;
        // The button is selected while paused and carries the play label, and resume reverses
        // both, so its look tells which action a click takes.
        btnPlay.setSelected(true);
        btnPlay.setText("播放");
    }

    public void resume() {
        mPlayWin.resume();               //继续播放
        mOpenPlay = PlayStatus.play_open;
        btnPlay.setSelected(false);
        btnPlay.setText("暂停");
    }

    /**
     * Any state other than play_close is stopped first. recordId must parse as a long, otherwise
     * NumberFormatException is thrown.
     */
    public void play() {

        if (mOpenPlay != PlayStatus.play_close) {
            stop();
        }

        mOpenPlay = PlayStatus.play_open;

        // The token and device serial are read from static fields at call time, so they must be
        // filled before the fragment resumes.
        mPlayWin.playCloud(ApiGetToken.token, MediaMainActivity.appliance.devSerial, Long.parseLong(record.getRecordId()));

    }

    public void stop() {
        mOpenPlay = PlayStatus.play_close;
        mPlayWin.stopRtspReal();          // 关闭播放

    }

    @OnClick(R.id.btn_screen_shot)
    public void onClickScreenShot(View v) {
    }

    @Override
    public int setView() {
        return R.layout.activity_media_play_back;
    }


    private enum PlayStatus {
        play_close, // 待机状态
        play_open, // 打开状态
        play_opening, // 打开中状态
        play_pause, // 暂停状态
    }

    /**
     * 注意，这里是在非主线程中的回调
     */
    private class MyBasePlayerEventListener extends LCOpenSDK_EventListener {
        @Override
        public void onPlayerResult(int iRet, String playId, int errorCode) {
            Log.wtf("MediaPlayBack", "onPlayerResult");
            // Each failure branch posts its message through mSurfaceParentView so showMsg runs on
            // the UI thread; the null check skips the post once the views are unbound.
            if (errorCode == 99) {
                if (mSurfaceParentView != null) {
                    mSurfaceParentView.post(new Runnable() {
                        public void run() {
                            mActivity.showMsg("画面打开失败,请检查网络或秘钥后重试");
                        }
                    });
                }
            } else {
                if (record != null) {
                    // For other error codes, playId "0" shows the open-failure message and "4" the
                    // positioning-failure message; any other playId shows nothing.
                    if (playId.equals(String.valueOf(0))) {
                        if (mSurfaceParentView != null) {
                            mSurfaceParentView.post(new Runnable() {
                                public void run() {
                                    mActivity.showMsg("画面打开失败,请检查网络或秘钥后重试");
                                }
                            });
                        }
                    } else if (playId.equals(String.valueOf(4))) {
                        if (mSurfaceParentView != null) {
                            mSurfaceParentView.post(new Runnable() {
                                public void run() {
                                    mActivity.showMsg("画面定位失败");
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayBegan(int iRet) {
            Log.wtf("MediaPlayBack", "onPlayBegan");
            // 播放器从缓冲状态切换到正常播放状态回调
            if (mSeekQueue.size() > 0) {
                Long Tag = mSeekQueue.poll();
                mSeekQueue.clear();
                mPlayWin.seek(Tag);
            }
            mOpenPlay = PlayStatus.play_open;
        }

        @Override
        public void onPlayFinished(int iRet) {
            Log.wtf("MediaPlayBack", "onPlayFinished");
        }

        @Override
        public void onPlayerTime(int playerStatus, long time) {
            Log.wtf("MediaPlayBack", "onPlayerTime");
            long mStartPlayTime = TimeHelper.getTimeStamp(record.getBeginTime()) / 1000;

            // The playback time minus the record start in seconds gives the bar position; a time
            // 45 seconds past the start sets progress 45.
            final int progress = (int) (time - mStartPlayTime);
            if (mSurfaceParentView != null) {
                mSurfaceParentView.post(new Runnable() {
                    public void run() {
                        seekBar.setProgress(progress);
                        beginTime = TimeHelper.getTimeHMS(time * 1000);
                        textStartTime.setText(beginTime);
                    }
                });
            }
        }
    }

}
