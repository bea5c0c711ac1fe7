/*
 * A custom view runs the game loop. While attached, it reposts itself every 33 ms, and each tick
 * updates the current GameBase and draws it into a fixed 800x480 bitmap; onDraw then stretches
 * that bitmap over the whole view. Touches go the other way: they are scaled from view pixels back
 * to 800x480 and passed to the screen as down, move or up. setScreen builds the screen for an id
 * and loads it before making it current, so the loop and the touch handler share the one current
 * screen.
 */
package com.brameno.fishgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.brameno.jznyvq.screen.ExitScreen;
import com.brameno.jznyvq.screen.LevelScreen;
import com.brameno.jznyvq.screen.MenuScreen;
import com.brameno.jznyvq.screen.StartScreen;

import org.loon.framework.android.game.b.a.a.a;

/** 游戏视图：管理当前画面，每帧在 800x480 的画布上更新并绘制，再缩放到视图*/

public final class ScreenManager extends View implements Runnable {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	/** About 30 frames a second. */
	static final long FRAME_MILLIS = 33;

	public static ScreenManager instance;

	/**
	 * Game code always draws in 800x480 coordinates, whatever the device size. The canvas and the
	 * graphics wrapper both write into this one bitmap.
	 */
	private final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas frameCanvas = new Canvas(frame);
	private final a graphics = new a(frameCanvas);
	private final Rect viewRect = new Rect();
	private GameBase screen;

	public ScreenManager(Context context) {
		super(context);
		instance = this;
	}

	/** 1 menu, 2 level select, 3 help, 4 exit, 5 play. The new screen is loaded at once. */
	public void setScreen(int id) {
		GameBase next;
		switch (id) {
		case 1:
			next = new MenuScreen();
			break;
		case 2:
			next = new LevelScreen();
			break;
		case 3:
			next = new StartScreen();
			break;
		case 4:
			next = new ExitScreen();
			break;
		case 5:
			next = new FishGame();
			break;
		default:
			throw new IllegalArgumentException("no screen " + id);
		}
		// The new screen becomes current only after load returns; if load throws, the old screen
		// stays.
		next.load();
		screen = next;
	}

	public GameBase getScreen() {
		return screen;
	}

	/** The last frame drawn, 800x480. */
	public Bitmap getFrame() {
		return frame;
	}

	/** One frame: the screen updates, then draws on the 800x480 picture. */
	@Override
	public void run() {
		if (screen != null) {
			screen.update();
			frameCanvas.drawColor(Color.BLACK);
			screen.draw(graphics);
			invalidate();
		}
		// Reposted even while no screen is set, so the loop already runs before the first
		// setScreen.
		postDelayed(this, FRAME_MILLIS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(this, FRAME_MILLIS);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the posted callback ends the loop; onAttachedToWindow starts it again.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		viewRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frame, null, viewRect, null);
	}

	/** Touches are scaled back to 800x480 and handed on as down, move and up. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (screen == null) {
			return false;
		}
		// On a 1600x960 view, a touch at (800, 480) reaches the screen as (400, 240).
		int x = (int) (event.getX() * WIDTH / getWidth());
		int y = (int) (event.getY() * HEIGHT / getHeight());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			screen.onTouch(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			screen.onPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
			screen.onReleased(x, y);
			break;
		default:
			break;
		}
		return true;
	}
}
