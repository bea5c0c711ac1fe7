package com.brameno.fishgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brameno.fishgame.sprite.ChasingFish;
import com.brameno.fishgame.sprite.Fish;
import com.brameno.jznyvq.screen.MenuScreen;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: starts the game from its launcher intent and plays it as a user would. */
final class Play {

	private Play() {
	}

	/**
	 * Puts the game's static state back as a new process has it: tests share one class loader.
	 * The game's random numbers come in a fixed order, so that each run plays the same.
	 */
	static void newProcess() {
		ReflectionHelpers.setStaticField(GameUtil.class, "random", new Random(1));
		GameConfig.unlockedLevel = 1;
		GameConfig.speedLevel = 1;
		Arrays.fill(GameConfig.levelLives, 0);
		Arrays.fill(GameConfig.levelCoins, 0);
		GameConfig.paused = false;
		GameConfig.frozen = false;
		GameConfig.magnetOn = false;
		GameConfig.musicOn = true;
		GameConfig.sfxOn = true;
		GameConfig.sound = null;
		GameConfig.livesLeft = 3;
		GameConfig.speedBoost = 0;
		GameConfig.coins = 0;
		GameConfig.score = 0;
		GameConfig.signInOffered = 0;
		GameConfig.winCount = 0;
		GameConfig.pauseCount = 0;
		GameConfig.lossCount = 0;
		MenuScreen.signedIn = false;
		AdConfig.adsStarted = false;
		AdConfig.airpushAppId = 0;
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

	/** From the main menu: Start, then the level tile of that index; the play screen loads. */
	static FishGame playLevel(int index) {
		tap(400, 245);
		tap(index % 5 * 120 + 162, index / 5 * 105 + 55);
		frames(5);
		return (FishGame) ScreenManager.instance.getScreen();
	}

	/** A fish of the game's own frames ("fish0" … "fish4") placed at x, y. */
	static Fish fishAt(Fish fish, FishGame game, String frames, int x, int y) {
		fish.initAt(get(game, frames + "ScaledImages"), get(game, frames + "Images"),
				get(game, frames + "ScaledImages"), get(game, frames + "Images"), x, y);
		return fish;
	}

	/** Adds the fish to the play screen's fish. */
	static void add(FishGame game, Fish fish) {
		Play.<Vector<Fish>>get(game, "enemies").add(fish);
	}

	/** The player fades in until it can be hurt. */
	static void stopBlinking(Player player) {
		while (player.isBlinking()) {
			player.update();
		}
	}

	/** Ends the level as a user would: the player grows to stage 3 and eats one more fish. */
	static void finishLevel(FishGame game) {
		game.player.setStage(3);
		ReflectionHelpers.setField(game, "levelProgress", GameConfig.speedLevel * 2 + 30 - 1);
		add(game, fishAt(new ChasingFish(), game, "fish0", 380, 190));
		frames(1);
	}

	/** A stand-in logged that call. */
	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	static <T> T get(Object owner, String field) {
		return ReflectionHelpers.getField(owner, field);
	}

	/** The text of the latest toast, once the toast thread has handed it to the main looper. */
	static String toast() throws InterruptedException {
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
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
