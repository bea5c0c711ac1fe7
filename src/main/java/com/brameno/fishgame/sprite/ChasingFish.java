/*
 * Moves one fish sideways across the screen, re-rolling its vertical and horizontal speed at the
 * end of each idle animation loop. Set it up with initScaled or initAt, then call advance once per
 * tick and draw after it. draw indexes the current frame array with frameTick / ticksPerFrame,
 * which advance keeps below length * ticksPerFrame. startLeaving switches it to the turn frames,
 * which then loop.
 */
package com.brameno.fishgame.sprite;

import com.brameno.fishgame.AngleCalculator;
import com.brameno.fishgame.GameConfig;
import com.brameno.fishgame.GameUtil;
import com.brameno.fishgame.ScreenManager;
import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public final class ChasingFish
  implements Fish
{
  private boolean facingRight;
  
  /**
   * Latches the first setFacingRight call; the init methods and advance write facingRight directly
   * and ignore this flag.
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
  /**
   * 0 plays the idle frames and 1 the turn frames; any other value makes draw paint nothing.
   */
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

  @Override
  public final void setSpeed(int speed)
  {
    this.speed = speed;
  }

  // Steps toward the target point by twice the current speed
  @Override
  public final void turnToward(int targetX, int targetY)
  {
    int angle = 360 - AngleCalculator.angleBetween(this.x, this.y, targetX - 30, targetY);
    // With angle 90, sin is 1 and cos is 0, so x drops by 2 * speed and y is unchanged; the int
    // casts truncate toward zero.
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
        // The index bound in advance comes from the right arrays' lengths, so each left array
        // needs at least as many frames.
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
    this.speed = 4;
    this.y = GameUtil.randomRange(0, 450);
    // The parity of the random y doubles as a coin flip: y = 120 enters at x = -drawWidth facing
    // right, y = 121 enters at x = ScreenManager.WIDTH facing left.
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
    this.ticksPerFrame = 3;
    // Integer division: an unlockedLevel of 13 gives 4 + 2 = 6.
    this.speed = (4 + GameConfig.unlockedLevel / 6);
    this.x = x;
    this.y = y;
    // A start at or past ScreenManager.WIDTH faces left; anything smaller, including negative x,
    // faces right. verticalSpeed is left as it was until advance re-rolls it.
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
    return 0;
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
      // With 4 idle frames and ticksPerFrame 3, frameTick runs 0 to 11 and resets on reaching 12,
      // keeping the draw index in 0 to 3.
      if (this.frameTick > this.idleFramesRight.length * this.ticksPerFrame - 1)
      {
        this.frameTick = 0;
        this.verticalSpeed = GameUtil.randomRange(-2, 3);
        this.speed = GameUtil.randomRange(1, 5);
        // Only a rolled speed of 2 reverses direction; the new speed and verticalSpeed apply from
        // the next advance.
        if (this.speed == 2)
          this.facingRight = (!this.facingRight);
      }
      break;
    case 1:
      // In state 1 the turn frames loop and state stays 1.
      if (this.frameTick > this.turnFramesRight.length * this.ticksPerFrame - 1)
        this.frameTick = 0;
      break;
    }
  }

  @Override
  public final void startLeaving()
  {
    // frameTick is reset first so the index starts at the first turn frame and cannot exceed the
    // turn array when it is shorter than the idle one.
    this.frameTick = 0;
    this.state = 1;
  }
}
