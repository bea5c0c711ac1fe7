/*
 * Moves one animated sprite across the screen and can also step it along an angle from
 * AngleCalculator. initScaled or initAt must run first, because they fill the frame arrays and
 * sizes that draw and advance read. Each advance moves x by speed in the facing direction and y by
 * verticalStep, then counts frameTick, which draw divides by ticksPerFrame to pick a frame.
 * startLeaving switches to state 1, which plays the turn frames once and then returns to the walk
 * loop.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.AngleCalculator;
import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;

public final class ChasingSprite implements Fish {

	org.loon.framework.android.game.b.a.h walkRightFrames[];

	org.loon.framework.android.game.b.a.h turnRightFrames[];

	org.loon.framework.android.game.b.a.h walkLeftFrames[];

	org.loon.framework.android.game.b.a.h turnLeftFrames[];

	private int x;

	private int y;

	private boolean facingRight;

	private int width;

	private int height;

	private boolean facingSet;

	private int frameTick;

	private int ticksPerFrame;

	private int speed;

	private int verticalStep;

	private int state;

	private int frameSourceWidth;

	private int frameSourceHeight;

	@Override
	public int getDrawHeight() {
		return height;
	}

	@Override
	public void setSpeed(int speed) {
		// 设置速度，同时加快帧切换
		this.speed = speed;
		// Each call halves the frame hold but never below 1, so the starting 3 becomes 1 and then
		// stays 1. frameTick is reset because an old tick such as 8, divided by the new hold of 1,
		// would index past the arrays.
		ticksPerFrame = ticksPerFrame >> 1;
		if (ticksPerFrame == 0) {
			ticksPerFrame = 1;
		}
		frameTick = 0;
	}

	@Override
	public void turnToward(int toX, int toY) {
		// The angle is mirrored as 360 minus the computed angle. For example, if angleBetween
		// gives 90, the angle is 270, so sin is -1 and cos is 0; with speed 6, x rises by 12 and y
		// stays the same. The int casts truncate toward zero. Only the position changes here,
		// never the facing.
		int angle = (360 - AngleCalculator.angleBetween(x, y, toX, toY));
		x = (int) (x - speed * 2 * Math.sin(Math.toRadians(angle)));
		y = (int) (y + speed * 2 * Math.cos(Math.toRadians(angle)));
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a graphics) {
		switch (state) {
		case 0: // 正常游动
			if (facingRight) {
				// advance wraps frameTick against walkRightFrames, so frame index = frameTick /
				// ticksPerFrame stays in range. With 4 frames and a hold of 3, ticks 0 to 11 give
				// indexes 0 to 3, and walkLeftFrames needs at least as many entries.
				graphics.a(walkRightFrames[frameTick
						/ ticksPerFrame], x, y, x
						+ width, y + height, frameSourceWidth,
						frameSourceHeight);
			} else {
				graphics.a(walkLeftFrames[frameTick
						/ ticksPerFrame], x, y, x
						+ width, y + height, frameSourceWidth,
						frameSourceHeight);
			}
			break;

		case 1: // 离开动画

			if (facingRight) {
				graphics.a(turnRightFrames[frameTick
						/ ticksPerFrame], x, y, x
						+ width, y + height, frameSourceWidth,
						frameSourceHeight);
			} else {
				graphics.a(turnLeftFrames[frameTick
						/ ticksPerFrame], x, y, x
						+ width, y + height, frameSourceWidth,
						frameSourceHeight);
			}
			break;
		}

	}

	@Override
	public void setFacingRight(boolean facingRight) {
		// 方向只能设置一次
		if (!this.facingSet) {
			this.facingRight = facingRight;
			facingSet = true;
		}
	}

	@Override
	public void initScaled(final org.loon.framework.android.game.b.a.h[] rw,
			final org.loon.framework.android.game.b.a.h[] lw, final org.loon.framework.android.game.b.a.h[] rf,
			final org.loon.framework.android.game.b.a.h[] lf, final double scaleBy) {
		this.walkRightFrames = rw;
		this.turnRightFrames = rf;
		this.walkLeftFrames = lw;
		this.turnLeftFrames = lf;
		this.width = (int) (rw[0].f() * scaleBy);
		this.height = (int) (rw[0].d() * scaleBy);
		this.ticksPerFrame = 3;
		this.speed = 6;
		this.y = GameUtil.randomRange(0, 450);
		// The parity of the random y picks the entry side. An even y starts one width left of x 0
		// moving right; an odd y starts at ScreenManager.WIDTH moving left.
		if (this.y % 2 == 0) {
			this.x = -this.width;
			this.facingRight = true;
		} else {
			this.x = ScreenManager.WIDTH;
			this.facingRight = false;
		}
		// If y is under 100, y grows by 1 to 5 per tick. If y is over 400, the step is -4 to 0. In
		// between, verticalStep keeps its prior value, which is 0 on a fresh object.
		if (this.y < 100) {
			this.verticalStep = GameUtil.randomRange(1, 5);
		}
		if (this.y > 400) {
			this.verticalStep = GameUtil.randomRange(-4, 0);
		}
		this.frameSourceWidth = rw[0].f();
		this.frameSourceHeight = rw[0].d();
	}

	@Override
	public void initAt(final org.loon.framework.android.game.b.a.h[] rw,
			final org.loon.framework.android.game.b.a.h[] lw, final org.loon.framework.android.game.b.a.h[] rf,
			final org.loon.framework.android.game.b.a.h[] lf, final int x, final int y) {
		this.walkRightFrames = rw;
		this.turnRightFrames = rf;
		this.walkLeftFrames = lw;
		this.turnLeftFrames = lf;
		this.width = rw[0].f();
		this.height = rw[0].d();
		this.ticksPerFrame = 3;
		this.speed = 6;
		this.x = x;
		this.y = y;
		if (this.x >= ScreenManager.WIDTH) {			
			this.facingRight =false;
		}else{
			
		this.facingRight = true;
		}
		this.frameSourceWidth = rw[0].f();
		this.frameSourceHeight = rw[0].d();
	}

	@Override
	public int getKind() {
		return 2;
	}

	@Override
	public int getSpeed() {
		return speed;
	}

	@Override
	public int getDrawWidth() {
		return width;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public boolean isFacingRight() {
		return facingRight;
	}

	@Override
	public void advance() {
		if (facingRight) {
			x = x + speed;
		} else {
			x = x - speed;
		}
		y += verticalStep;

		frameTick++;

		// 判断当前状态
		switch (state) {
		case 0:
			if (frameTick > (walkRightFrames.length * ticksPerFrame) - 1) {
				frameTick = 0;
			}
			break;
		case 1:
			if (frameTick > (turnRightFrames.length * ticksPerFrame) - 1) {
				// 播放完毕后恢复游动状态
				frameTick = 0;
				state = 0;
			}
			break;
		}

	}

	@Override
	public void startLeaving() {
		// Resetting frameTick starts the turn frames at index 0, whatever tick the walk loop had
		// reached.
		this.frameTick = 0;
		this.state = 1;

	}

}
