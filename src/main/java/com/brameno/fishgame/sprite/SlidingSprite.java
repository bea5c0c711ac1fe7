/*
 * Runs a sprite that moves in a straight horizontal line. It has no vertical step, so advance
 * never changes y. initScaled places it at a random y between 0 and 300 on one screen edge, and
 * initAt places it at a given point. Either must run before draw or advance, which read the frame
 * arrays and sizes they fill. State 0 loops the walk frames, and state 1, set by startLeaving,
 * plays the turn frames once.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;

public final class SlidingSprite  implements Fish {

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
		// Halving is integer, so the starting hold of 2 becomes 1 after one call. The tick is
		// reset so the index restarts at the first frame.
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
				// frameTick / ticksPerFrame selects the frame. With a hold of 2, each frame shows
				// for two advances.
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
		// The box scales by scaleBy, while frameSourceWidth and frameSourceHeight keep the
		// unscaled values. For example, if rw[0].f() gives 40 and scaleBy is 1.5, the width is 60
		// but graphics.a still gets 40.
		this.width = (int) (rw[0].f() * scaleBy);
		this.height = (int) (rw[0].d() * scaleBy);
		this.ticksPerFrame = 2;
		this.speed = 8;
		this.y = GameUtil.randomRange(0, 300);
		// An even y enters from the left moving right. An odd y enters at ScreenManager.WIDTH
		// moving left.
		if (this.y % 2 == 0) {
			this.x = -this.width;
			this.facingRight = true;
		} else {
			this.x = ScreenManager.WIDTH;
			this.facingRight = false;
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
		// initAt uses rw[0]'s unscaled values for both the box and the source size.
		this.width = rw[0].f();
		this.height = rw[0].d();
		this.ticksPerFrame = 2;
		this.speed = 8;
		this.x = x;
		this.y = y;
		// Facing depends only on the start x. At or past ScreenManager.WIDTH the sprite moves
		// left; anywhere else it moves right.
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
		return 8;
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

		frameTick++;

		// 判断当前状态
		switch (state) {
		case 0:
			// Wrapping once frameTick passes length × ticksPerFrame - 1 keeps the draw index
			// within 0 to length - 1.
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
		// Resetting the tick starts the turn at its first frame.
		this.frameTick = 0;
		this.state = 1;

	}

}
