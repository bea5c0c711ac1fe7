/*
 * Moves a single fish drawn at 1.5 times frame size horizontally across the screen, choosing a
 * random side and height each time resetPosition runs. init stores the four frame arrays and fixes
 * the draw size; update then advances position and animation each tick, and draw paints the frame
 * selected by frameTick / ticksPerFrame. Unlike the Fish implementations it has no vertical motion
 * or steering.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;
import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public final class FishSprite {
	private boolean facingRight;
	private int x;
	private int y;
	private int frameWidth;
	private int frameHeight;
	private int drawWidth;
	private int drawHeight;
	private int speed;
	/**
	 * 0 draws idle frames and 1 turn frames; update moves state 1 back to 0 after one turn loop.
	 */
	private int state;
	private int ticksPerFrame;
	private int frameTick;
	h[] idleFramesRight;
	h[] turnFramesRight;
	h[] idleFramesLeft;
	h[] turnFramesLeft;

	public final int getDrawHeight() {
		return this.drawHeight;
	}

	public final void draw(a graphics) {
		switch (this.state) {
		case 0:
			if (this.facingRight) {
				graphics.a(this.idleFramesRight[this.frameTick
						/ this.ticksPerFrame], this.x, this.y, this.x
						+ this.drawWidth, this.y + this.drawHeight,
						this.frameWidth, this.frameHeight);
				break;
			} else {
				graphics.a(this.idleFramesLeft[this.frameTick / this.ticksPerFrame],
						this.x, this.y, this.x + this.drawWidth, this.y
								+ this.drawHeight, this.frameWidth,
						this.frameHeight);
			}
			break;
		case 1:
			if (this.facingRight) {
				graphics.a(this.turnFramesRight[this.frameTick
						/ this.ticksPerFrame], this.x, this.y, this.x
						+ this.drawWidth, this.y + this.drawHeight,
						this.frameWidth, this.frameHeight);
				break;
			} else {
				graphics.a(this.turnFramesLeft[this.frameTick / this.ticksPerFrame],
						this.x, this.y, this.x + this.drawWidth, this.y
								+ this.drawHeight, this.frameWidth,
						this.frameHeight);
			}
			break;
		}
	}

	public final void init(h[] idleFramesRight, h[] idleFramesLeft,
			h[] turnFramesRight, h[] turnFramesLeft) {
		this.idleFramesRight = idleFramesRight;
		this.turnFramesRight = turnFramesRight;
		this.idleFramesLeft = idleFramesLeft;
		this.turnFramesLeft = turnFramesLeft;

		// resetPosition at the end repeats this placement after drawWidth is set, so the left-side
		// start ends up at -drawWidth.
		this.y = GameUtil.randomRange(100, 300);

		if ((this.y % 2) == 0) {
			this.x = -this.drawWidth;
			this.facingRight = true;
		} else {
			this.x = ScreenManager.WIDTH;
			this.facingRight = false;
		}

		// The drawn size is 1.5 times f() and d() of the first right idle frame, truncated: 1.5 *
		// 45 gives 67; frameWidth and frameHeight keep the unscaled values.
		this.drawWidth = (int) (1.5D * idleFramesRight[0].f());
		this.drawHeight = (int) (1.5D * idleFramesRight[0].d());
		this.ticksPerFrame = 2;
		this.speed = 4;
		this.frameWidth = idleFramesRight[0].f();
		this.frameHeight = idleFramesRight[0].d();

		resetPosition();
	}

	public final int getDrawWidth() {
		return this.drawWidth;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final void resetPosition() {
		// y comes from randomRange(100, 300) and its parity chooses the side: 150 starts at
		// -drawWidth facing right, 151 at ScreenManager.WIDTH facing left.
		this.y = GameUtil.randomRange(100, 300);

		if ((this.y % 2) == 0) {
			this.x = -this.drawWidth;
			this.facingRight = true;
		} else {
			this.x = ScreenManager.WIDTH;
			this.facingRight = false;
		}
	}

	public final boolean isFacingRight() {
		return this.facingRight;
	}

	// Moves horizontally in the facing direction and advances the animation
	public final void update() {
		if (this.facingRight)
			this.x += this.speed;
		else
			this.x -= this.speed;

		this.frameTick += 1;

		switch (this.state) {
		case 0:
			// With ticksPerFrame 2, a 4-frame idle loop wraps after frameTick 7, keeping the index
			// in 0 to 3.
			if (this.frameTick > this.idleFramesRight.length
					* this.ticksPerFrame - 1)
				this.frameTick = 0;
			break;
		case 1:
			if (this.frameTick > this.turnFramesRight.length
					* this.ticksPerFrame - 1) {
				this.frameTick = 0;
				this.state = 0;
			}
			break;
		}
	}
}
