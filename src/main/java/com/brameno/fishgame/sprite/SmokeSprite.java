/*
 * Runs a sprite that rises in place rather than crossing the screen. advance never changes x and
 * moves y by verticalStep, which initScaled sets to -2. Once per animation loop, advance adds
 * three Particle objects built from FishGame.bubbleImage to the shared FishGame.effects list,
 * placed just below the sprite's bottom centre. initScaled or initAt must run first, because they
 * fill the frame arrays and sizes that draw and advance read.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.FishGame;
import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.Particle;
import com.brameno.fishgame.ScreenManager;

public final class SmokeSprite implements Fish {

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
		// Neither init method sets speed, so getSpeed returns 0 until this is called. Each call
		// also halves the frame hold, with a floor of 1.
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
		// With a step of -2, a sprite starting at y 500 reaches y 0 after 250 advances.
		this.y = GameUtil.randomRange(480,500);
		this.x=GameUtil.randomRange(50, 650);
		this.verticalStep = -2;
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
		// Unlike initScaled, this uses a hold of 3 and leaves verticalStep as it was, which is 0
		// on a fresh object.
		this.ticksPerFrame = 3;
		this.x = x;
		this.y = y;
		if (this.x >= ScreenManager.WIDTH) {
			this.facingRight = false;
		} else {
			this.facingRight = true;
		}
		this.frameSourceWidth = rw[0].f();
		this.frameSourceHeight = rw[0].d();
	}

	@Override
	public int getKind() {
		return 7;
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
		y += verticalStep;

		frameTick++;

		// Equality with the last tick of the loop fires once per cycle, just before the wrap
		// below. With 3 walk frames and a hold of 2, it fires at tick 5, and frameTick returns to
		// 0 at tick 6.
		if (frameTick == (walkRightFrames.length * ticksPerFrame) - 1) {
			// 在下方放出三个泡泡
			FishGame.effects.add(new Particle(FishGame.bubbleImage, x + width / 2,
					y + height + 10, 0.1));
			// The particles sit at the centre, 10 to the right and 15 to the left, at 10 to 15
			// below y + height.
			FishGame.effects.add(new Particle(FishGame.bubbleImage, x + width / 2 + 10,
					y + height + 15, 0.1));
			FishGame.effects.add(new Particle(FishGame.bubbleImage, x + width / 2 - 15,
					y + height + 15, 0.1));
		}
		// 判断当前状态
		switch (state) {
		case 0:
			if (frameTick > (walkRightFrames.length * ticksPerFrame) - 1) {
				frameTick = 0;
			}
			break;
		case 1:
			// The turn frames play once, after which the walk loop and its particle timing resume
			// from tick 0.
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
		// Resetting the tick also restarts the count toward the next particle release.
		this.frameTick = 0;
		this.state = 1;
	}
}
