/*
 * Plays a list of local audio files as a singleton, using one MediaPlayer for sound and a
 * MediaMetadataRetriever for title, artist, album and cover, and reports events to registered
 * listeners. init must run before any other call, since it creates the player, the retriever and a
 * main-looper handler that all other methods use; destroy releases them and sets them back to
 * null. play stores the index, loads that file into both player and retriever, starts playback and
 * schedules a runnable that pushes progress to listeners every 100 ms. The play mode picks the
 * next index on completion and for next and last, and listeners hear about track changes, play and
 * pause, mode changes and destroy.
 */
package com.ixralin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class AudioPlayer
{
	public static enum PlayMode
	{
		/**
		 * 随机播放
		 */
		SHUFFLE,
		/**
		 * 列表循环
		 */
		LOOP,
		/**
		 * 单曲循环
		 */
		SINGLE
	}

	/**
	 * The holder class is loaded on the first get(), so the single instance is created lazily and
	 * once, by JVM class initialisation.
	 */
	private static class SingletonHolder
	{
		private static AudioPlayer instance = new AudioPlayer();
	}
	
	/**
	 * True from init until destroy; isRun() reports it.
	 */
	private boolean isRun = false;
	/**
	 * 当前播放位置
	 */
	private int position = -1;
	private MediaPlayer mediaPlayer;//媒体播放器
	private MediaMetadataRetriever mediaMetadataRetriever;//媒体元数据检测器
	private Handler handler;//负责音乐播放进度的更新
	/**
	 * 音乐列表
	 */
	private ArrayList<File> list = new ArrayList<File>();
	/**
	 * addOnPlayEventListener keeps duplicates out.
	 */
	private ArrayList<OnPlayerEventListener> listeners = new ArrayList<OnPlayerEventListener>();
	/**
	 * 播放顺序
	 */
	private PlayMode playMode = PlayMode.SHUFFLE;

	/**
	 * Runs on the main looper and reposts itself every 100 ms until play, playOrPause or destroy
	 * removes it, sending each listener the current position in milliseconds and its formatted
	 * text.
	 */
	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			for (OnPlayerEventListener listener : listeners)
			{
				int position = mediaPlayer.getCurrentPosition();
				listener.onPlayerProgress(position, formatTime(position));
			}
			handler.postDelayed(this, 100);
		}
	};

	public static AudioPlayer get()
	{
		return SingletonHolder.instance;
	}

	private AudioPlayer()
	{
	}

	/**
	 * Calling init again replaces the player, retriever and handler without releasing the old
	 * ones.
	 */
	public void init()
	{
		isRun = true;
		mediaMetadataRetriever = new MediaMetadataRetriever();
		mediaPlayer = new MediaPlayer();
		handler = new Handler(Looper.getMainLooper());
		//音乐播放完成的对应处理
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// SHUFFLE picks a different random index, and LOOP wraps from the last track to 0,
				// e.g. index 4 of 5 becomes 0. SINGLE clears the field, but the local copy still
				// holds the current index, so the same track restarts.
				int position = AudioPlayer.this.position;
				if (playMode == PlayMode.SHUFFLE)
				{
					position = getRandom();
				}
				else if (playMode == PlayMode.LOOP)
				{
					position++;
					if (position == list.size())
					{
						position = 0;
					}
				}
				else if (playMode == PlayMode.SINGLE)
				{
					AudioPlayer.this.position = -1;
				}
				play(position);
			}
		});
	}

	/**
	 * Keeps the caller's list itself; position is not reset, so getPlayPath only works once play
	 * has set an index valid in the new list.
	 */
	public void setList(ArrayList<File> list)
	{
		this.list = list;
	}

	public void play(int position)
	{
		play(position, 0);
	}

	/**
	 * The offset is passed straight to MediaPlayer.seekTo, which takes milliseconds.
	 */
	public void play(int position, int second)
	{
		this.position = position;

		// Stopping and removing the progress runnable first keeps two progress loops from running
		// at once.
		mediaPlayer.stop();
		handler.removeCallbacks(runnable);

		try
		{
			// The retriever is pointed at the same file, so the metadata getters describe the
			// track now playing.
			mediaMetadataRetriever.setDataSource(getPlayPath());
			mediaPlayer.reset();
			mediaPlayer.setDataSource(getPlayPath());
			mediaPlayer.prepare();
			mediaPlayer.seekTo(second);
			mediaPlayer.start();
			handler.post(runnable);
		}
		catch (Exception e)
		{
			// A failed load is only logged: playback stays stopped, the runnable is not reposted,
			// and listeners below are still told the track changed.
			Log.d("hint", "can't jump next music");
			e.printStackTrace();
		}

		for (Iterator<OnPlayerEventListener> iterator = listeners.iterator(); iterator.hasNext();)
		{
			iterator.next().onChangeMusic();
		}
	}

	public void playOrPause()
	{
		if (mediaPlayer.isPlaying())
		{
			mediaPlayer.pause();
			handler.removeCallbacks(runnable);
		}
		else
		{
			mediaPlayer.start();
			handler.post(runnable);
		}

		for (Iterator<OnPlayerEventListener> iterator = listeners.iterator(); iterator.hasNext();)
		{
			OnPlayerEventListener listener = iterator.next();
			// State is read after the toggle, so listeners get onPlayerStart after a resume and
			// onPlayerPause after a pause.
			if (mediaPlayer.isPlaying())
			{
				listener.onPlayerStart();
			}
			else
			{
				listener.onPlayerPause();
			}
		}
	}

	public void last()
	{
		play(getLastPosition());
	}

	public void next()
	{
		play(getNextPosition());
	}

	public void seekTo(int position)
	{
		mediaPlayer.seekTo(position);
	}

	public void changePlayMode()
	{
		// Cycles SHUFFLE → LOOP → SINGLE → SHUFFLE; the new mode takes effect on the next
		// completion, next or last.
		if (playMode == PlayMode.SHUFFLE)
		{
			playMode = PlayMode.LOOP;
		}
		else if (playMode == PlayMode.LOOP)
		{
			playMode = PlayMode.SINGLE;
		}
		else
		{
			playMode = PlayMode.SHUFFLE;
		}

		for (Iterator<OnPlayerEventListener> iterator = listeners.iterator(); iterator.hasNext();)
		{
			OnPlayerEventListener listener = iterator.next();
			listener.onChangePlayerMode();
		}
	}

	/**
	 * 添加播放回调
	 *
	 * @param listener
	 */
	public void addOnPlayEventListener(OnPlayerEventListener listener)
	{
		// contains uses equals, so an equal listener is added only once.
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeOnPlayEventListener(OnPlayerEventListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * 释放播放器并通知监听器服务已停止
	 */
	public void destroy()
	{
		// The runnable is removed before release so it never reads a released player; listeners
		// hear onServiceDestroy only after the fields are nulled, and any later call other than
		// init throws NullPointerException.
		handler.removeCallbacks(runnable);
		mediaPlayer.stop();
		try
		{
			mediaPlayer.prepare();
			mediaPlayer.seekTo(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		mediaPlayer.release();
		try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }

		handler = null;
		mediaPlayer = null;
		mediaMetadataRetriever = null;

		isRun = false;

		for (Iterator<OnPlayerEventListener> iterator = listeners.iterator(); iterator.hasNext();)
		{
			iterator.next().onServiceDestroy();
		}
	}

	/**
	 * 获取一个与当前不同的随机播放位置
	 *
	 * @return
	 */
	private int getRandom()
	{
		// A clash with the current index moves one step forward with wrap-around, so a one-track
		// list still returns 0. An empty list makes nextInt throw IllegalArgumentException.
		int position = new Random().nextInt(list.size());
		if (position == this.position)
		{
			position++;
			if (position == list.size())
			{
				position = 0;
			}
		}
		return position;
	}

	/**
	 * 获取最终的播放路径
	 *
	 * @return
	 */
	private String getPlayPath()
	{
		// Throws IndexOutOfBoundsException when position is -1 or beyond the list.
		return list.get(position).getAbsolutePath();
	}

	/**
	 * 获取当前播放位置
	 */
	public int getPosition()
	{
		return position;
	}

	/**
	 * 获取上一个的播放位置
	 */
	public int getLastPosition()
	{
		int position = this.position;
		// SINGLE steps backward like LOOP; only automatic completion repeats the same track. From
		// 0 in a 5-track list, LOOP and SINGLE give 4.
		if (playMode == PlayMode.SHUFFLE)
		{
			position = getRandom();
		}
		else if (playMode == PlayMode.LOOP)
		{
			position--;
			if (position == -1)
			{
				position = list.size() - 1;
			}
		}
		else if (playMode == PlayMode.SINGLE)
		{
			position--;
			if (position == -1)
			{
				position = list.size() - 1;
			}
		}

		return position;
	}

	/**
	 * 获取下一个的播放位置
	 *
	 * @return
	 */
	public int getNextPosition()
	{
		int position = this.position;
		// SINGLE steps forward like LOOP here, so a user's next always changes track.
		if (playMode == PlayMode.SHUFFLE)
		{
			position = getRandom();
		}
		else if (playMode == PlayMode.LOOP)
		{
			position++;
			if (position == list.size())
			{
				position = 0;
			}
		}
		else if (playMode == PlayMode.SINGLE)
		{
			position++;
			if (position == list.size())
			{
				position = 0;
			}
		}

		return position;
	}

	/**
	 * 音乐播放服务是否正在运行
	 *
	 * @return
	 */
	public boolean isRun()
	{
		return isRun;
	}

	/**
	 * 音乐是否正在播放
	 *
	 * @return
	 */
	public boolean isPlaying()
	{
		return mediaPlayer.isPlaying();
	}

	public PlayMode getPlayMode()
	{
		return playMode;
	}

	/**
	 * 获取歌曲标题
	 *
	 * @return
	 */
	public String getTitle()
	{
		// Reads from the file last loaded by play; before any successful play there is no data
		// source.
		return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
	}

	/**
	 * 获取歌曲演唱者
	 *
	 * @return
	 */
	public String getArtist()
	{
		return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
	}

	/**
	 * 获取歌曲专辑
	 *
	 * @return
	 */
	public String getAlbum()
	{
		return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
	}

	/**
	 * 获取歌曲封面
	 *
	 * @return
	 */
	public Bitmap getCover()
	{
		byte[] bytes = mediaMetadataRetriever.getEmbeddedPicture();
		// Files without embedded art return null rather than an empty bitmap.
		if (bytes == null)
		{
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * 获取当前播放位置
	 *
	 * @return
	 */
	public int getCurrentDuration()
	{
		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * 获取当前播放时间
	 *
	 * @return
	 */
	public String getCurrentStrDuration()
	{
		return formatTime(mediaPlayer.getCurrentPosition());
	}

	/**
	 * 获取歌曲时长
	 *
	 * @return
	 */
	public int getDuration()
	{
		return mediaPlayer.getDuration();
	}

	/**
	 * 获取歌曲时长
	 *
	 * @return
	 */
	public String getStrDuration()
	{
		return formatTime(mediaPlayer.getDuration());
	}

	/**
	 * 格式化时间
	 *
	 * @param time
	 * @return
	 */
	public String formatTime(long time)
	{
		// 转化
		long min = time / (60 * 1000);
		String strMin = "" + min;
		// sec is the millisecond remainder within the minute. For 125430 ms: min 2 becomes "02",
		// and sec 5430 becomes "05430".
		long sec = time % (60 * 1000);
		String strSec = "" + sec;
		// 如果两位数的话补零
		if (strMin.length() < 2)
			strMin = "0" + strMin;
		else
			strMin = "" + min;
		// Padding the remainder to five digits puts the whole seconds in its first two characters.
		if (strSec.length() == 4)
			strSec = "0" + sec;
		else if (strSec.length() == 3)
			strSec = "00" + sec;
		else if (strSec.length() == 2)
			strSec = "000" + sec;
		else if (strSec.length() == 1)
			strSec = "0000" + sec;
		// Taking two characters drops the milliseconds, so 125430 ms becomes "02:05".
		return strMin + ":" + strSec.trim().substring(0, 2);
	}

	public interface OnPlayerEventListener
	{
		/**
		 * 切换歌曲
		 */
		void onChangeMusic();
		
		/**
		 * 切换播放模式
		 */
		void onChangePlayerMode();

		/**
		 * 歌曲播放进度变化
		 *
		 * @param position
		 * @param currentTime
		 */
		void onPlayerProgress(int position, String currentTime);

		/**
		 * 暂停播放
		 */
		void onPlayerPause();

		/**
		 * 开始播放
		 */
		void onPlayerStart();

		/**
		 * 停止音乐服务
		 */
		void onServiceDestroy();
	}
}
