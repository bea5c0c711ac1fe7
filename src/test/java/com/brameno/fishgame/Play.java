package com.brameno.fishgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: starts the game from its launcher intent and plays it as a user would. */
final class Play {

	private Play() {
	}

	/** Starts the manifest's launcher activity; the host lets MediaPlayer play the app's clips. */
	static ActivityController<FFishActivity> start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(FFishActivity.class, launch).setup();
	}

	/** Lets n frames go by. */
	static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScreenManager.FRAME_MILLIS * n));
	}

	static void down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	static void up(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger down and up at x, y on the 800x480 screen, a frame apart. */
	static void tap(int x, int y) {
		down(x, y);
		frames(1);
		up(x, y);
		frames(1);
	}

	/** game.mp3 is playing in a loop. */
	static boolean musicPlaying() {
		if (GameConfig.sound == null) {
			return false;
		}
		MediaPlayer player = ReflectionHelpers.getField(GameConfig.sound, "player");
		return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED && player.isLooping();
	}

	private static void touch(int action, int x, int y) {
		ScreenManager view = ScreenManager.instance;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
