/*
 * Contract shared by the playback fragments for play control, seeking, recording, talk, audio,
 * snapshots and PTZ movement by Cloud commands.
 */
package com.ixralin.app.media.fragment;

interface MediaPlayInterface {
	public void showAC();

	public void play(int strRes);

	public void stop(int res);

	/**
	 * 开始录像
	 */
	public boolean startRecord();

	/**
	 * 结束录像
	 */
	public void stopRecord();

	/**
	 * 是否开始录像
	 */
	public boolean isRecord();

	/**
	 * 恢复播放
	 */
	public void resume();

	/**
	 * 暂停播放
	 */
	public void pause();

	/**
	 * 截图
	 * 
	 * @return 如果返回为null,说明截图失败，否则返回截图的本地路径
	 */
	public String capture();

	/**
	 * 实时视频打开对讲
	 */
	public void startTalk();

	/**
	 * 实时视频关闭对讲
	 */
	public void stopTalk();

	/**
	 * 是否正在对讲
	 */
	public boolean isTalking();

	public boolean openAudio();

	public boolean closeAudio();

	/**
	 * MediaPlayBackFileFragment treats index as seconds from the file's start.
	 */
	public void seek(int index);

	public void replay();

	public void setDeviceAlarmPlan(boolean isDeviceAlarmPlan);

	public void setCloud(boolean isCloud);

	/**
	 * 打开云台
	 */
	public boolean openPTZ();

	/**
	 * 关闭云台
	 */
	public boolean closePTZ();

	/**
	 * 发送协议
	 */
	public void sendCloudOrder(final Cloud mCloud, final boolean longClick);

	/**
	 * 设置进度可以改变
	 */
	public void setCanSeekChanged(boolean canSeek);

}
