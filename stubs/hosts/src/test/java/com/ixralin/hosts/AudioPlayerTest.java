/*
 * Songs get 3000 ms lengths in Robolectric's MediaPlayer, so idling 3500 ms finishes the first and
 * LOOP mode moves to the second.
 */
package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixralin.utils.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** AudioPlayer's playlist over Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

	@Test
	public void aFinishedSongMovesTheLoopingPlaylistToTheNextOne() {
		ArrayList<File> songs = new ArrayList<>();
		for (String name : new String[] {"first.mp3", "second.mp3"}) {
			File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()),
					new ShadowMediaPlayer.MediaInfo(3000, 0));
			songs.add(song);
		}
		AudioPlayer player = AudioPlayer.get();
		player.init();
		player.changePlayMode();
		assertEquals(AudioPlayer.PlayMode.LOOP, player.getPlayMode());
		player.setList(songs);
		player.play(0);
		assertTrue(player.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(1, player.getPosition());
		assertTrue(player.isPlaying());
		player.destroy();
	}
}
