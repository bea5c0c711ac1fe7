/*
 * Runs a sprite that crosses the screen horizontally with a possible vertical drift. turnToward
 * and initAt do nothing, so initScaled is the only setup that fills the frame arrays and sizes
 * that draw and advance read. After setup the sprite moves 8 per advance and holds each frame for
 * 2 ticks. startLeaving plays the turn frames once, and then advance returns the sprite to the
 * looping walk frames.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;

/**
 * 游动鱼
 * 
 * 
 */
public final class DriftingSprite implements Fish {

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
		// With the starting hold of 2, one call gives 1, and later calls keep 1. frameTick goes
		// back to 0, so the next frame index is 0.
		ticksPerFrame = ticksPerFrame >> 1;
		if (ticksPerFrame == 0) {
			ticksPerFrame = 1;
		}
		frameTick = 0;
	}

	@Override
	public void turnToward(int targetX, int targetY) {
		// do nothing
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a graphics) {
		switch (state) {
		case 0: // 正常游动
			if (facingRight) {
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
			// The init methods set facingRight without touching facingSet, and nothing clears
			// facingSet. So only the first call after construction has any effect, and it can
			// override the side chosen by initScaled.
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
		this.ticksPerFrame = 2;
		this.speed = 8;
		this.y = GameUtil.randomRange(0, 450);
		if (this.y % 2 == 0) {
			// Placing x at minus the width puts the whole box just left of x 0. Its right edge, x
			// + width, therefore starts at 0.
			this.x = -this.width;
			this.facingRight = true;
		} else {
			this.x = ScreenManager.WIDTH;
			this.facingRight = false;
		}
		// Only sprites starting near the edges get a drift, 1 to 5 below y 100 and -4 to 0 above y
		// 400. Otherwise the step stays 0.
		if (this.y < 100) {
			this.verticalStep = GameUtil.randomRange(1, 5);
		}
		if (this.y > 400) {
			this.verticalStep = GameUtil.randomRange(-4, 0);
		}
		this.frameSourceWidth = rw[0].f();
		this.frameSourceHeight = rw[0].d();
	}

	/**
	 * 无实现
	 */
	@Override
	public void initAt(final org.loon.framework.android.game.b.a.h[] rw,
			final org.loon.framework.android.game.b.a.h[] lw, final org.loon.framework.android.game.b.a.h[] rf,
			final org.loon.framework.android.game.b.a.h[] lf, final int x, final int y) {
		// do nothing
	}

	@Override
	public int getKind() {
		return 6;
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
			// The test runs after the increment, so the tick that would reach length ×
			// ticksPerFrame becomes 0 before draw reads it.
			if (frameTick > (walkRightFrames.length * ticksPerFrame) - 1) {
				frameTick = 0;
			}
			break;
		case 1:
			// The turn plays once. With 4 turn frames and a hold of 2, ticks 0 to 7 show it, and
			// tick 8 goes back to 0 and state 0.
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
		// Starting at tick 0 shows the first turn frame on the next draw.
		this.frameTick = 0;
		this.state = 1;
	}
}
