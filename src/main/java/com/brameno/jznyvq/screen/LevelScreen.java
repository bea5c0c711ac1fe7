/*
 * Shows a level grid five columns wide. Every level gets a lockImage sprite, and levels 0 through
 * GameConfig.unlockedLevel also get a tile, three heart images and a number on top. The cell for
 * index i sits at column i % 5 and row i / 5. Cells are spaced by lockImage's f() plus 10 across
 * and its d() minus 5 down, with a 107 px left margin. A tap on an unlocked tile stores its index
 * in GameConfig.speedLevel and switches to screen 5. levelLives sets how many hearts each cell
 * fills.
 */
package com.brameno.jznyvq.screen;

import com.brameno.fishgame.GameBase;
import com.brameno.fishgame.GameConfig;
import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;
import com.brameno.fishgame.Sprite;

import org.loon.framework.android.game.b.a.h;

public final class LevelScreen extends GameBase {

	private h background;
	private h levelTile;
	private h heartEmptyImage, heartFullImage;
	private h numberImage;
	private h lockImage;
	/**
	 * Indexed from 0 to unlockedLevel inclusive. draw also reads levelLives[i] for those indices,
	 * so unlockedLevel must stay below levelLives.length.
	 */
	private Sprite[] levelButtons = new Sprite[GameConfig.unlockedLevel + 1];
	/**
	 * There is one lock per entry in levelLives, so the grid has exactly levelLives.length cells.
	 */
	private Sprite[] lockedLevels = new Sprite[GameConfig.levelLives.length];

	@Override
	public void load() {

		// Load images
		background = h.a("/assets/xuxudata/game/b1.jpg");
		levelTile = h.a("/assets/xuxudata/menu/lvse.png");
		lockImage = h.a("/assets/xuxudata/menu/lock.png");
		numberImage = h.a("/assets/xuxudata/menu/num.png");
		heartEmptyImage = h.a("/assets/xuxudata/menu/xin1.png");
		heartFullImage = h.a("/assets/xuxudata/menu/xin2.png");

		for (int i = 0; i < GameConfig.levelLives.length; i++) {
			// For example, i = 7 is column 2, row 1, at x = 2 * (f() + 10) + 107 and y = d() - 5.
			lockedLevels[i] = new Sprite(lockImage, i % 5 * (lockImage.f() + 10) + 107, i / 5 * (lockImage.d() - 5));
		}

		for (int i = 0; i <= GameConfig.unlockedLevel; i++) {
			// Uses lockImage's sizes so each button lands exactly on a lock. Locks past index
			// unlockedLevel stay visible.
			levelButtons[i] = new Sprite(levelTile, i % 5 * (lockImage.f() + 10) + 107, i / 5 * (lockImage.d() - 5));
		}

	}

	@Override
	public void onTouch(int x, int y) {
		// The loop stops at the first tile that contains the point, so each tap chooses at most
		// one level.
		for (int i = 0; i <= GameConfig.unlockedLevel; i++) {

			if (GameUtil.isPointInRect(x, y, levelButtons[i].getX(), levelButtons[i].getY(), levelButtons[i].getWidth(), levelButtons[i].getHeight())) {
				// Set chosen speed level
				GameConfig.speedLevel = i;
				ScreenManager.instance.setScreen(5);

				if (GameConfig.sfxOn) {
					org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/start.ogg");
					sound.b();
					sound.c();
				}

				break;
			}
		}
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a canvas) {
		// Locks are drawn first so that the tiles of unlocked levels cover them.
		canvas.b(background, 0, 0);

		// Lock level
		for (int i = 0; i < GameConfig.levelLives.length; i++)
			lockedLevels[i].draw(canvas);

		// level
		for (int i = 0; i <= GameConfig.unlockedLevel; i++) {
			levelButtons[i].draw(canvas);

			// The three heart slots sit at 119, 144 and 170 px into the cell, and the middle slot
			// is 13 px lower than the outer two.
			canvas.b(heartEmptyImage, i % 5 * (lockImage.f() + 10) + 119, i / 5 * (lockImage.d() - 5) + 45);
			canvas.b(heartEmptyImage, i % 5 * (lockImage.f() + 10) + 144, i / 5 * (lockImage.d() - 5) + 58);
			canvas.b(heartEmptyImage, i % 5 * (lockImage.f() + 10) + 170, i / 5 * (lockImage.d() - 5) + 45);

			// A levelLives[i] of 1 to 3 fills that many hearts from the left. Any other value leaves
			// all three empty.
			switch (GameConfig.levelLives[i]) {
			case 0:
			default:
				break;
			case 1:
				canvas.b(heartFullImage, i % 5 * (lockImage.f() + 10) + 119, i / 5 * (lockImage.d() - 5) + 45);
				break;
			case 2:
				canvas.b(heartFullImage, i % 5 * (lockImage.f() + 10) + 119, i / 5 * (lockImage.d() - 5) + 45);
				canvas.b(heartFullImage, i % 5 * (lockImage.f() + 10) + 144, i / 5 * (lockImage.d() - 5) + 58);
				break;
			case 3:
				canvas.b(heartFullImage, i % 5 * (lockImage.f() + 10) + 119, i / 5 * (lockImage.d() - 5) + 45);
				canvas.b(heartFullImage, i % 5 * (lockImage.f() + 10) + 144, i / 5 * (lockImage.d() - 5) + 58);
				canvas.b(heartFullImage, i % 5 * (lockImage.f() + 10) + 170, i / 5 * (lockImage.d() - 5) + 45);
				break;
			}
		}

		// Numbers
		for (int i = 0; i <= GameConfig.unlockedLevel; i++) {
			GameUtil.drawNumber(canvas, numberImage, i + 1, i % 5 * (lockImage.f() + 10) + 145, i / 5 * (lockImage.d() - 5) + 13);
		}
	}

	@Override
	public void update() {

	}

	@Override
	public void onPressed(int x, int y) {

	}

	@Override
	public void onReleased(int x, int y) {

	}
}
