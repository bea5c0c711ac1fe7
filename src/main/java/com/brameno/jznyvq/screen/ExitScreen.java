/*
 * Shows an exit prompt. A tap in the bottom-left corner finishes the activity, and a tap in the
 * bottom-right corner switches to screen 1. draw places three strings, and sets the two corner
 * labels using dialogImage's c() and e() values.
 */
package com.brameno.jznyvq.screen;

import com.brameno.fishgame.FFishActivity;
import com.brameno.fishgame.GameBase;
import com.brameno.fishgame.ScreenManager;

import org.loon.framework.android.game.b.a.g;

public final class ExitScreen extends GameBase {

	private g dialogImage;

	@Override
	public void load() {
		dialogImage = g.b();
	}

	/**
	 * Both regions use strict bounds over the bottom sixth of the screen. With a HEIGHT of 480 a
	 * tap needs y from 401 to 479, and the left region also needs x from 1 to 79.
	 */
	@Override
	public void onTouch(int x, int y) {
		// Yes
		if (x > 0 && x < 80 && y > ScreenManager.HEIGHT * 5 / 6 && y < ScreenManager.HEIGHT) {
			// Exit
			FFishActivity.activity.finish();
		}

		// No
		if (x > ScreenManager.WIDTH * 9 / 10 && x < ScreenManager.WIDTH && y > ScreenManager.HEIGHT * 5 / 6 && y < ScreenManager.HEIGHT) {
			ScreenManager.instance.setScreen(1);
		}
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a canvas) {
		canvas.a(dialogImage);
		canvas.b(0);
		canvas.b(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT);
		canvas.b(-1);
		canvas.a("\u786e\u8ba4\u9000\u51fa\uff1f", 400 - dialogImage.c() * 2, 220);
		canvas.a("\u662f", 10, ScreenManager.HEIGHT - dialogImage.e() - 10);
		canvas.a("\u5426", ScreenManager.WIDTH - dialogImage.c() - 10, ScreenManager.HEIGHT - dialogImage.e() - 10);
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
