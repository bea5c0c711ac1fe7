/*
 * Runs the animated main menu. update scrolls a group of fish leftward, cycles their frame, and
 * spawns and removes bubbles. draw paints these under the start, help and exit buttons and the two
 * audio toggles. A touch on a menu button only sets its chosen flag. The release that follows ends
 * use of GameConfig.sound, then opens screen 2 or 3 or calls GameSdk.exitGame. Toggle touches flip
 * GameConfig.musicOn or GameConfig.sfxOn at once. Left-column touches open leaderboards,
 * achievements or ranks depending on signedIn.
 */
package com.brameno.jznyvq.screen;

import com.game.sdk.GameSdk;
import com.brameno.fishgame.FFishActivity;
import com.brameno.fishgame.GameBase;
import com.brameno.fishgame.GameConfig;
import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.GooglePlayService;
import com.brameno.fishgame.Particle;
import com.brameno.fishgame.ScreenManager;
import com.brameno.fishgame.Sprite;
import com.brameno.fishgame.ToastHelper;

import java.util.Vector;

import org.loon.framework.android.game.b.a.h;

public final class MenuScreen extends GameBase {

	/**
	 * This field is public and static so that StartScreen can paint the same background. It is
	 * assigned in load, so this screen must load before StartScreen draws.
	 */
	public static h backgroundImage;
	/**
	 * onTouch reads this to choose between the leaderboard path and the ranks path, and draw reads
	 * it to choose which Google+ image to place.
	 */
	public static boolean signedIn;
	private h bubbleImage, ranksImage, googlePlusImage, googlePlusPressedImage;
	private Sprite helpButton, helpPressedButton, startButton, startPressedButton, exitButton, exitPressedButton;
	private Sprite[] musicButtons = new Sprite[2];
	private Sprite[] soundButtons = new Sprite[2];
	private h[] fish = new h[10];
	/**
	 * fishFrame runs from 0 to 18 and picks fish[fishFrame / 2]. tick runs from 0 to 100 and paces
	 * bubble spawning. scrollX and fishY place the fish group.
	 */
	private int fishFrame, tick, scrollX, fishY;
	private Vector bubbles;
	private boolean startChosen, helpChosen, exitChosen;

	@Override
	public void load() {

		bubbles = new Vector();
		backgroundImage = h.a("/assets/xuxudata/menu/kaishibg.jpg");
		bubbleImage = h.a("/assets/xuxudata/menu/shuipao.png");
		ranksImage = h.a("/assets/xuxudata/menu/ranks.png");
		googlePlusImage = h.a("/assets/xuxudata/menu/google+.png");
		googlePlusPressedImage = h.a("/assets/xuxudata/menu/google+2.png");

		startButton = new Sprite("xuxudata/menu/kaishi_1.png", ScreenManager.WIDTH / 2 - 190 / 2, 220);
		startPressedButton = new Sprite("xuxudata/menu/kaishi_2.png", ScreenManager.WIDTH / 2 - 190 / 2, 220);

		helpButton = new Sprite("xuxudata/menu/bangzhu_1.png", ScreenManager.WIDTH / 2 - 190 / 2, 275);
		helpPressedButton = new Sprite("xuxudata/menu/bangzhu_2.png", ScreenManager.WIDTH / 2 - 190 / 2, 275);

		exitButton = new Sprite("xuxudata/menu/tuichu_1.png", ScreenManager.WIDTH / 2 - 190 / 2, 335);
		exitPressedButton = new Sprite("xuxudata/menu/tuichu_2.png", ScreenManager.WIDTH / 2 - 190 / 2, 335);

		for (int i = 0; i < fish.length; i++)
			fish[i] = h.a("/assets/xuxudata/menu/fish0" + (i + 1) + ".png");

		musicButtons[0] = new Sprite("xuxudata/menu/b_sound1.png", 10, 10);
		musicButtons[1] = new Sprite("xuxudata/menu/b_sound2.png", 10, 10);
		soundButtons[0] = new Sprite("xuxudata/menu/b_music1.png", 10, 90);
		soundButtons[1] = new Sprite("xuxudata/menu/b_music2.png", 10, 90);

		fishY = 130;
		scrollX = 900;

		// Both branches create GameConfig.sound, so it is non-null after load. a() and b() are
		// called on it only while music is on.
		if (GameConfig.musicOn) {
			GameConfig.sound = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
			GameConfig.sound.a();
			GameConfig.sound.b();
		} else {
			GameConfig.sound = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
		}
	}

	@Override
	public void onTouch(int x, int y) {

		// This region is tested first, so for y from 275 to 355 the ranks branch is never reached.
		// When not signed in, GameSdk.showRanks runs only for y from 170 to 274 or from 356 to
		// 365.
		if (x >= 5 && x <= 85 && y >= 275 && y <= 355) {
			if (signedIn) {
				GooglePlayService.showAchievements();
				GooglePlayService.leaderboardsWithoutNew();
			} else {
				GooglePlayService.leaderboardsWithoutNew();
			}
		} else if (x >= 5 && x <= 85 && y >= 170 && y <= 365 && !signedIn) {
			GameSdk.showRanks();
		}

		// The three button checks are separate ifs. Each creates the enter sound when effects are
		// on, and the flags only take effect on release.
		if (GameUtil.isPointInRect(x, y, startButton.getX(), startButton.getY(), startButton.getWidth(), startButton.getHeight())) {
			if (GameConfig.sfxOn) {
				org.loon.framework.android.game.c.a.a soundEffect = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				soundEffect.b();
				soundEffect.c();
			}
			startChosen = true;
		}

		if (GameUtil.isPointInRect(x, y, helpButton.getX(), helpButton.getY(), helpButton.getWidth(), helpButton.getHeight())) {
			if (GameConfig.sfxOn) {
				org.loon.framework.android.game.c.a.a soundEffect = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				soundEffect.b();
				soundEffect.c();
			}
			helpChosen = true;
		}

		if (GameUtil.isPointInRect(x, y, exitButton.getX(), exitButton.getY(), exitButton.getWidth(), exitButton.getHeight())) {
			if (GameConfig.sfxOn) {
				org.loon.framework.android.game.c.a.a soundEffect = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				soundEffect.b();
				soundEffect.c();
			}
			exitChosen = true;
		}

		// Music On/Off
		if (GameUtil.isPointInRect(x, y, musicButtons[0].getX(), musicButtons[0].getY(), musicButtons[0].getWidth(), musicButtons[0].getHeight())) {

			GameConfig.musicOn = !GameConfig.musicOn;

			if (GameConfig.musicOn) {
				ToastHelper.showToast(FFishActivity.activity, "Music open");
				// Turning music on calls c() on any existing instance before the reference is
				// replaced by a new one.
				if (GameConfig.sound != null) {
					GameConfig.sound.c();
				}
				GameConfig.sound = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
				GameConfig.sound.a();
				GameConfig.sound.b();
			} else {
				if (GameConfig.sound != null) {
					GameConfig.sound.d();
					ToastHelper.showToast(FFishActivity.activity, "Music close");
				}
			}
			if (GameConfig.sfxOn) {
				org.loon.framework.android.game.c.a.a soundEffect = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				soundEffect.b();
				soundEffect.c();
			}
		}

		// Sound effects On/Off
		if (GameUtil.isPointInRect(x, y, soundButtons[0].getX(), soundButtons[0].getY(), soundButtons[0].getWidth(), soundButtons[0].getHeight())) {

			GameConfig.sfxOn = !GameConfig.sfxOn;

			if (GameConfig.sfxOn) {
				ToastHelper.showToast(FFishActivity.activity, "Sound open");
				org.loon.framework.android.game.c.a.a soundEffect = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				soundEffect.b();
				soundEffect.c();
			} else {
				ToastHelper.showToast(FFishActivity.activity, "Sound close");
			}
		}
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a canvas) {
		// Any exception silently stops the rest of this block, but the Google+ and ranks images
		// after the catch are still placed.
		try {

			canvas.b(backgroundImage, 0, 0);
			// All three calls take their sizes from fish[0]. Their coordinates span two thirds,
			// all and half of fish[0].f() by fish[0].d(), offset from (scrollX, fishY), so the
			// three fish differ in size and position.
			canvas.a(fish[(fishFrame / 2)], scrollX, fishY, scrollX + fish[0].f() / 3 * 2, fishY + fish[0].d() / 3 * 2, fish[0].f(), fish[0].d());
			canvas.a(fish[(fishFrame / 2)], scrollX - 40, fishY + 18, scrollX - 40 + fish[0].f(), fishY + 18 + fish[0].d(), fish[0].f(), fish[0].d());
			canvas.a(fish[(fishFrame / 2)], scrollX + 30, fishY + 15, scrollX + 30 + fish[0].f() / 2, fishY + 15 + fish[0].d() / 2, fish[0].f(),
					fish[0].d());

			if (bubbles != null) {
				for (int i = 0; i < bubbles.size(); i++) {
					Particle bubble = (Particle) bubbles.elementAt(i);
					bubble.draw(canvas);
				}
			}

			startButton.draw(canvas);
			helpButton.draw(canvas);
			exitButton.draw(canvas);

			if (startChosen)
				startPressedButton.draw(canvas);
			if (helpChosen)
				helpPressedButton.draw(canvas);
			if (exitChosen)
				exitPressedButton.draw(canvas);

			if (GameConfig.musicOn) {
				musicButtons[0].draw(canvas);
			} else {
				musicButtons[1].draw(canvas);
			}
			if (GameConfig.sfxOn) {
				soundButtons[0].draw(canvas);
			} else {
				soundButtons[1].draw(canvas);
			}

		} catch (Exception e) {
		}

		// Google+
		if (signedIn) {
			canvas.b(googlePlusPressedImage, 5, 275);
		} else {
			canvas.b(googlePlusImage, 5, 10000);
		}

		// Ranks
		canvas.b(ranksImage, 5, 170);

	}

	@Override
	public void update() {
		scrollX = scrollX - 3;
		// Moving 3 px per update from 900, scrollX drops below -150 after 351 updates, at -153,
		// and then wraps back to 900.
		if (scrollX < -150) {
			scrollX = 900;
		}

		tick++;
		if (tick > 100) {
			tick = 0;
		}

		fishFrame++;
		// fishFrame / 2 gives indexes 0 to 9, matching fish.length, and each image is used for two
		// updates.
		if (fishFrame > 18) {
			fishFrame = 0;
		}

		try {
			for (int i = 0; i < bubbles.size(); i++) {
				((Particle) bubbles.elementAt(i)).update();
				if (((Particle) bubbles.elementAt(i)).getY() < -50 || ((Particle) bubbles.elementAt(i)).getScale() >= 0.42) {
					// Stepping i back means the element that shifted into slot i is not skipped.
					bubbles.removeElementAt(i);
					i--;
				}
			}

			// tick takes 101 values from 0 to 100. Three bubbles are added on 21 of every 101
			// updates, including twice in a row at 100 and the 0 that follows.
			if (tick % 5 == 0) {
				bubbles.add(new Particle(bubbleImage, 130, 360, 0.2));
				bubbles.add(new Particle(bubbleImage, 130, 390, 0.2));
				bubbles.add(new Particle(bubbleImage, 725, 300, 0.2));
			}
		} catch (Exception e) {
			if (bubbles != null)
				bubbles.removeAllElements();
		}

	}

	@Override
	public void onPressed(int x, int y) {

	}

	@Override
	public void onReleased(int x, int y) {
		// Each branch calls d() and c() on the shared sound and sets it to null, so the music
		// toggle's null checks find no instance afterwards.
		if (startChosen) {
			if (GameConfig.sound != null) {
				GameConfig.sound.d();
				GameConfig.sound.c();
				GameConfig.sound = null;
			}
			ScreenManager.instance.setScreen(2);
		}
		if (helpChosen) {
			if (GameConfig.sound != null) {
				GameConfig.sound.d();
				GameConfig.sound.c();
				GameConfig.sound = null;
			}
			ScreenManager.instance.setScreen(3);
		}
		if (exitChosen) {
			if (GameConfig.sound != null) {
				GameConfig.sound.d();
				GameConfig.sound.c();
				GameConfig.sound = null;
			}
			GameSdk.exitGame();
		}
		// Clearing all flags means a release with no button touched first does nothing.
		startChosen = false;
		helpChosen = false;
		exitChosen = false;
	}

}
