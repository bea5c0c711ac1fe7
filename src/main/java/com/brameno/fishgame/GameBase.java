package com.brameno.fishgame;

import org.loon.framework.android.game.b.a.a.a;

/** 游戏画面的基类：ScreenManager 每帧先 update 再 draw，并把触摸交给它*/

public abstract class GameBase {

	/** Called once when ScreenManager makes this the current screen. */
	public abstract void load();

	/** A finger goes down at x, y on the 800x480 screen. */
	public abstract void onTouch(int x, int y);

	/** The finger moves to x, y. */
	public abstract void onPressed(int x, int y);

	/** The finger is lifted at x, y. */
	public abstract void onReleased(int x, int y);

	public abstract void update();

	public abstract void draw(a g);
}
