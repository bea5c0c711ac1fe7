/*
 * Moves one fish across the screen with an optional starting vertical drift, and lets callers
 * speed it up mid-swim, where setSpeed also quickens the animation. Set it up with initScaled or
 * initAt, then call advance each tick before draw, which shows frame frameTick / ticksPerFrame of
 * the idle or turn array for the current state and facing. startLeaving plays the turn frames
 * once, then advance returns it to the idle loop.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.AngleCalculator;
import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;
import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public final class WanderingFish
  implements Fish
{
  private boolean facingRight;
  /**
   * Only the first setFacingRight call sticks; the init methods assign facingRight directly.
   */
  private boolean facingSet;
  private int x;
  private int y;
  private int frameWidth;
  private int frameHeight;
  private int drawWidth;
  private int drawHeight;
  private int speed;
  private int verticalSpeed;
  private int state;
  private int ticksPerFrame;
  private int frameTick;
  h[] idleFramesRight;
  h[] turnFramesRight;
  h[] idleFramesLeft;
  h[] turnFramesLeft;

  @Override
  public final int getDrawHeight()
  {
    return this.drawHeight;
  }

  // Also halves the ticks per frame so the animation plays faster
  @Override
  public final void setSpeed(int speed)
  {
    this.speed = speed;
    // Halving turns 3 into 1 and 2 into 1, and turns 1 into 0, which the next check raises back to
    // 1.
    this.ticksPerFrame >>= 1;
    if (this.ticksPerFrame == 0)
      this.ticksPerFrame = 1;
    // frameTick restarts because an old tick count divided by the smaller ticksPerFrame could
    // index past the end of the frame array; for example tick 11 of a 4-frame loop would give
    // index 11 at ticksPerFrame 1.
    this.frameTick = 0;
  }

  // Steps toward the target point by twice the current speed
  @Override
  public final void turnToward(int targetX, int targetY)
  {
    int angle = 360 - AngleCalculator.angleBetween(this.x, this.y, targetX, targetY);
    // With speed 5, each call moves the fish 10 units along the angle before int truncation.
    this.x = (int)(this.x - this.speed * 2 * Math.sin(Math.toRadians(angle)));
    this.y = (int)(Math.cos(Math.toRadians(angle)) * (this.speed * 2) + this.y);
  }

  @Override
  public final void draw(a graphics)
  {
    switch (this.state)
    {
    case 0:
      if (this.facingRight) {
        // The left arrays are indexed with a bound taken from the right arrays' lengths, so they
        // need at least as many frames.
        graphics.a(this.idleFramesRight[(this.frameTick / this.ticksPerFrame)], this.x, this.y, this.x + this.drawWidth, this.y + this.drawHeight, this.frameWidth, this.frameHeight);
        break;
      }
      graphics.a(this.idleFramesLeft[(this.frameTick / this.ticksPerFrame)], this.x, this.y, this.x + this.drawWidth, this.y + this.drawHeight, this.frameWidth, this.frameHeight);
      break;
    case 1:
      if (this.facingRight) {
        graphics.a(this.turnFramesRight[(this.frameTick / this.ticksPerFrame)], this.x, this.y, this.x + this.drawWidth, this.y + this.drawHeight, this.frameWidth, this.frameHeight);
        break;
      }
      graphics.a(this.turnFramesLeft[(this.frameTick / this.ticksPerFrame)], this.x, this.y, this.x + this.drawWidth, this.y + this.drawHeight, this.frameWidth, this.frameHeight);
    }
  }

  @Override
  public final void setFacingRight(boolean facingRight)
  {
    if (!this.facingSet)
    {
      this.facingRight = facingRight;
      this.facingSet = true;
    }
  }

  @Override
  public final void initScaled(h[] idleFramesRight, h[] idleFramesLeft, h[] turnFramesRight, h[] turnFramesLeft, double scale)
  {
    this.idleFramesRight = idleFramesRight;
    this.turnFramesRight = turnFramesRight;
    this.idleFramesLeft = idleFramesLeft;
    this.turnFramesLeft = turnFramesLeft;
    this.drawWidth = (int)(scale * idleFramesRight[0].f());
    this.drawHeight = (int)(scale * idleFramesRight[0].d());
    this.ticksPerFrame = 3;
    this.speed = 5;
    this.y = GameUtil.randomRange(0, 450);
    // Even y starts at -drawWidth facing right, odd y at ScreenManager.WIDTH facing left.
    if (this.y % 2 == 0)
    {
      this.x = (-this.drawWidth);
      this.facingRight = true;
    }
    else
    {
      this.x = ScreenManager.WIDTH;
      this.facingRight = false;
    }
    // Drift is set only for y under 100, from randomRange(1, 5), or over 400, from randomRange(-4,
    // 0); other heights keep verticalSpeed, which is 0 for a new object.
    if (this.y < 100)
      this.verticalSpeed = GameUtil.randomRange(1, 5);
    if (this.y > 400)
    {
      this.verticalSpeed = GameUtil.randomRange(-4, 0);
    }
    this.frameWidth = idleFramesRight[0].f();
    this.frameHeight = idleFramesRight[0].d();
  }

  @Override
  public final void initAt(h[] idleFramesRight, h[] idleFramesLeft, h[] turnFramesRight, h[] turnFramesLeft, int x, int y)
  {
    this.idleFramesRight = idleFramesRight;
    this.turnFramesRight = turnFramesRight;
    this.idleFramesLeft = idleFramesLeft;
    this.turnFramesLeft = turnFramesLeft;
    this.drawWidth = idleFramesRight[0].f();
    this.drawHeight = idleFramesRight[0].d();
    // initAt uses 2 ticks per frame where initScaled uses 3, so placed fish animate faster; a
    // later setSpeed halves this to 1.
    this.ticksPerFrame = 2;
    this.speed = 5;
    this.x = x;
    this.y = y;
    if (this.x >= ScreenManager.WIDTH)
      this.facingRight = false;
    else
      this.facingRight = true;
    this.frameWidth = idleFramesRight[0].f();
    this.frameHeight = idleFramesRight[0].d();
  }

  @Override
  public final int getKind()
  {
    return 2;
  }

  @Override
  public final int getSpeed()
  {
    return this.speed;
  }

  @Override
  public final int getDrawWidth()
  {
    return this.drawWidth;
  }

  @Override
  public final int getX()
  {
    return this.x;
  }

  @Override
  public final int getY()
  {
    return this.y;
  }

  @Override
  public final boolean isFacingRight()
  {
    return this.facingRight;
  }

  @Override
  public final void advance()
  {
    if (this.facingRight)
      this.x += this.speed;
    else
      this.x -= this.speed;
    this.y += this.verticalSpeed;
    this.frameTick += 1;
    switch (this.state)
    {
    case 0:
      if (this.frameTick > this.idleFramesRight.length * this.ticksPerFrame - 1)
        this.frameTick = 0;
      break;
    case 1:
      // The turn plays once: when frameTick passes the turn loop length it is reset and state
      // returns to 0.
      if (this.frameTick > this.turnFramesRight.length * this.ticksPerFrame - 1)
      {
        this.frameTick = 0;
        this.state = 0;
      }
      break;
    }
  }

  @Override
  public final void startLeaving()
  {
    // frameTick is zeroed before switching so the first turn index is 0 and within the turn array.
    this.frameTick = 0;
    this.state = 1;
  }
}
