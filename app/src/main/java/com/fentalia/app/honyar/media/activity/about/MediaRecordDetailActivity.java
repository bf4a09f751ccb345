/*
 * Plays back one recorded video file and lets the user pause, resume, seek and save the current
 * frame as an image. The PhotoBean passed in when the screen opens supplies the file path that
 * play() and capture() both read. A background timer copies the player position into
 * currentPosition every 200 ms and updates the seek bar and start-time label on the UI thread.
 * currentPosition is shared by that timer, resume in onClickPlay and capture(). Leaving the screen
 * stops playback, and destroying it shuts the timer down.
 */
package com.fentalia.app.honyar.media.activity.about;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.MyApplication;
import com.fentalia.app.honyar.databinding.ActivityMediaRecordDetailBinding;
import com.fentalia.app.honyar.media.bean.PhotoBean;
import com.fentalia.app.honyar.utils.ScannerUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @des 视频回放详情
 */
public class MediaRecordDetailActivity extends BaseActivity {

    private ActivityMediaRecordDetailBinding binding;
    private PhotoBean photoBean;

    /**
     * Single-thread scheduler created in startTimer(); it must exist before onDestroy() calls
     * shutdownNow() on it.
     */
    private ScheduledExecutorService schedule;
    /**
     * Starts true because initView() begins playback at once; onClickPlay() uses it to choose
     * between pause and resume.
     */
    private boolean isPlaying = true;
    /**
     * Video length in milliseconds, parsed from the file metadata in play(); it is also the seek
     * bar maximum, so progress and seekTo share milliseconds.
     */
    private int duration;
    private int currentPosition;

    @Override
    protected void initView() {
        photoBean = (PhotoBean) getSerializableData();

        super.initView();
        bar.setTitle(getString(R.string.media_record_wall_title));
        bar.setVisibleLeftImg(true);

        binding = (ActivityMediaRecordDetailBinding) viewDataBinding;
        binding.setBar(bar);

        // The timer starts before playback, so position polling is running as soon as the video
        // starts.
        startTimer();

        currentPosition = 0;
        play(currentPosition);

        binding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause of the screen fully stops playback and resets the bar and start-time label
        // to zero, not just pauses it.
        stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow() stops the 200 ms ticks so they no longer post UI updates to a destroyed
        // activity.
        schedule.shutdownNow();
        if (binding.playWindow != null) {
            binding.playWindow.suspend();
        }
    }

    /**
     * 截屏
     */
    public void onClickScreenShot(View view) {
        capture();
    }

    /**
     * 暂停、播放
     */
    public void onClickPlay(View view) {
        if (isPlaying) {
            pause();
        } else {
            // Resumes from the position the timer last recorded, by reloading the file through
            // play().
            play(currentPosition);
        }
    }

    /**
     * 播放
     */
    protected void play(int currentPosition) {
        // A missing file only shows a message, and the seek bar, duration and button stay as they
        // were.
        File videoFile = new File(photoBean.getPath());
        if (!videoFile.exists()) {
            showMsg("视频文件路径错误");
            return;
        }
        binding.playWindow.requestFocus();
        binding.playWindow.setVideoPath(videoFile.getAbsolutePath());
        binding.playWindow.start();

        // 获取视频时长
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration;
        try {
            mmr.setDataSource(videoFile.getAbsolutePath());
            // The result is a decimal string of milliseconds, parsed below; the retriever is
            // released in finally even if reading fails.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
        } finally {
            releaseRetriever(mmr);
        }

        //跳转至上一次位置
        binding.playWindow.seekTo(currentPosition);

        this.duration = Integer.parseInt(duration);
        binding.seekBar.setMax(this.duration);
        // For example, a duration of 3725000 ms shows as 01:02:05 through stringForTime().
        binding.textEndTime.setText(stringForTime(this.duration));

        this.isPlaying = true;
        binding.btnPlay.setSelected(false);
        binding.btnPlay.setText("暂停");
        // 监听播放是否完成
        binding.playWindow.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stop();
            }
        });
        // 监听发生错误时回调函数
        binding.playWindow.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int j) {
                // Returning true marks the error as handled, and the screen closes after the
                // message.
                showMsg("视频文件错误,无法播放此视频!");
                finish();
                return true;
            }
        });
    }

    /**
     * 暂停
     */
    private void pause() {
        binding.playWindow.pause();
        binding.btnPlay.setSelected(true);
        binding.btnPlay.setText("播放");
        this.isPlaying = false;
    }

    /**
     * 停止
     */
    protected void stop() {
        binding.seekBar.setProgress(0);
        binding.playWindow.stopPlayback();
        this.isPlaying = false;
        binding.textStartTime.setText(stringForTime(0));
        binding.btnPlay.setSelected(true);
        binding.btnPlay.setText("播放");
    }

    /**
     * 播放时间更新线程
     */
    private void startTimer() {
        schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // The scheduler thread must not touch views, so each tick posts its work to the UI
                // thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // currentPosition is overwritten on every tick, even with 0, so the early
                        // return below only skips the UI update and does not keep an older
                        // position.
                        currentPosition = binding.playWindow.getCurrentPosition();
                        if (currentPosition == 0) {
                            return;
                        }
                        binding.seekBar.setProgress(currentPosition);
                        binding.textStartTime.setText(stringForTime(currentPosition));
                    }
                });
            }
        }, 0, 200, TimeUnit.MILLISECONDS);
    }

    /**
     * 截屏
     */
    public void capture() {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            mmr.setDataSource(photoBean.getPath());

            // getFrameAtTime() takes microseconds, so the millisecond position is multiplied by
            // 1000; for example, 12500 ms becomes 12500000 µs. OPTION_CLOSEST asks for the frame
            // nearest that time rather than a key frame.
            bitmap = mmr.getFrameAtTime(this.currentPosition * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
        } finally {
            releaseRetriever(mmr);
        }
        saveImageToGallery(bitmap);
    }

    /**
     * Any exception from release() is swallowed, so cleanup in a finally block never hides the
     * original outcome.
     */
    private void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            // nothing more to free
        }
    }

    /**
     * 保存截屏到本地相册
     */
    @SuppressLint("SimpleDateFormat")
    public void saveImageToGallery(final Bitmap bmp) {
        Date date = new Date(System.currentTimeMillis());  //系统时间
        // The name is the 14-digit local time in yyyyMMddHHmmss order followed by "_image_.jpg",
        // so two captures in the same second get the same name.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(date) + "_" + "image" + "_.jpg";
        // The image goes to a "media" folder under the app's own external files directory.
        String path = MyApplication.getInstance().getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/media/";
        ScannerUtils.saveImageToGallery(this, bmp, ScannerUtils.ScannerType.MEDIA, name, path);
    }

    /**
     * 毫秒转时间
     */
    private String stringForTime(int timms) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Integer division drops the leftover milliseconds. For example, 3725999 ms gives 3725 s,
        // split into 1 h, 2 min and 5 s.
        int totalSeconds = timms / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24, so very long values still format correctly.
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);

        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    // seek bar拖动监听
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (isPlaying) {
                // The new position is applied only while playing; while paused or stopped the bar
                // moves, but the next play(currentPosition) uses the timer's value instead.
                binding.playWindow.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

        }
    };


    @Override
    protected int setView() {
        return R.layout.activity_media_record_detail;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

}
