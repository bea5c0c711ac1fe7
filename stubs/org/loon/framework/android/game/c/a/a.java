/*
 * Stand-in for the game engine library's sound class: plays a clip from the app's assets on
 * android.media.MediaPlayer.
 */
package org.loon.framework.android.game.c.a;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import org.loon.framework.android.game.EngineContext;

public class a {

	private final MediaPlayer player = new MediaPlayer();
	private boolean released;

	/** Prepares the clip at path, relative to the app's assets ("sound/eat.ogg"). */
	public a(String path) {
		try (AssetFileDescriptor fd = EngineContext.get().getAssets().openFd(path)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.prepare();
		} catch (IOException e) {
			Log.w("sound", "cannot play " + path, e);
			release();
		}
	}

	/** Loops the clip. */
	public void a() {
		if (!released) {
			player.setLooping(true);
		}
	}

	/** Plays the clip. */
	public void b() {
		if (!released) {
			player.start();
		}
	}

	/** Releases the player, once the clip has ended if it is playing. */
	public void c() {
		if (!released && player.isPlaying()) {
			player.setOnCompletionListener(mp -> release());
		} else {
			release();
		}
	}

	/** Stops the clip. */
	public void d() {
		if (!released && player.isPlaying()) {
			player.stop();
		}
	}

	private void release() {
		if (!released) {
			released = true;
			player.release();
		}
	}
}
