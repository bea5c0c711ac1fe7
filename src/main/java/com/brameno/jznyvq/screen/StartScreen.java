/*
 * Shows a title image and a button over MenuScreen's shared background. A tap inside the button's
 * box sets pressed, swaps to the second button image and creates the start sound if effects are
 * on. The release that follows switches to screen 1.
 */
package com.brameno.jznyvq.screen;

import com.brameno.fishgame.GameBase;
import com.brameno.fishgame.GameConfig;
import com.brameno.fishgame.ScreenManager;

import org.loon.framework.android.game.b.a.h;

public final class StartScreen extends GameBase {

	private h titleImage;
	private h[] buttonImages = new h[2];

	private boolean pressed;

	@Override
	public void load() {
		titleImage = h.a("/assets/xuxudata/game/bangzhu.png");
		for (int i = 0; i < buttonImages.length; i++)
			buttonImages[i] = h.a("/assets/xuxudata/game/bx" + (i + 1) + ".png");
	}

	@Override
	public void onTouch(int x, int y) {

		// The hit box starts at the button's draw position (305, 330). HEIGHT - 150 is 330 and 560-160
		// is 400, so the box is 70 px tall.
		if (x >= 305 && x <= buttonImages[0].f() + 305 && y >= ScreenManager.HEIGHT - 150 && y <= 560 - 160) {
			pressed = true;
			if (GameConfig.sfxOn) {
				org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/start.ogg");
				sound.b();
				sound.c();
			}
		}
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a canvas) {
		// MenuScreen.backgroundImage is assigned in MenuScreen.load, so that screen must have
		// loaded before this one draws.
		canvas.b(MenuScreen.backgroundImage, 0, 0);
		canvas.b(titleImage, 151, 65);

		if (pressed)
			canvas.b(buttonImages[1], 305, ScreenManager.HEIGHT - 150);
		else
			canvas.b(buttonImages[0], 305, ScreenManager.HEIGHT - 150);

	}

	@Override
	public void update() {

	}

	@Override
	public void onPressed(int x, int y) {

	}

	@Override
	public void onReleased(int x, int y) {
		// A release with no earlier hit on the button leaves the screen unchanged.
		if (pressed) {
			ScreenManager.instance.setScreen(1);
		}
	}

}
