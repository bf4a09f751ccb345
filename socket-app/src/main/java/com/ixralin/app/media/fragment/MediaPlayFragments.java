/*
 * Base playback fragment that implements every MediaPlayInterface method, click handling and
 * Runnable with empty bodies, so subclasses override only what they support. On a plain instance,
 * the query methods return false and capture returns null. Callers therefore see no recording, no
 * talk, and audio and PTZ requests that fail.
 */
package com.ixralin.app.media.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class MediaPlayFragments extends Fragment implements View.OnClickListener,
		MediaPlayInterface, Runnable {

	@Override
	public void onClick(View v) {

	}

	@Override
	public void showAC() {

	}

	@Override
	public void play(int strRes) {

	}

	@Override
	public void stop(int res) {

	}

	@Override
	public void run() {

	}

	@Override
	public boolean startRecord() {
		return false;
	}

	@Override
	public void stopRecord() {

	}

	@Override
	public boolean isRecord() {
		return false;
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public String capture() {
		// Null follows the interface rule that null means the capture failed.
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
		return false;
	}

	@Override
	public boolean openAudio() {
		return false;
	}

	@Override
	public boolean closeAudio() {
		return false;
	}

	@Override
	public void seek(int index) {

	}

	@Override
	public void replay() {
		
	}

	@Override
	public void setDeviceAlarmPlan(boolean isDeviceAlarmPlan) {
		
	}

	@Override
	public void setCloud(boolean isCloud) {
		
	}

	@Override
	public boolean openPTZ() {
		return false;
	}

	@Override
	public boolean closePTZ() {
		return false;
	}

	@Override
	public void sendCloudOrder(Cloud mCloud, boolean longClick) {
		
	}

	@Override
	public void setCanSeekChanged(boolean canSeek) {
		
	}
}
