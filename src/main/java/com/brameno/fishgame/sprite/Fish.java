package com.brameno.fishgame.sprite;

import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

/**
 * Frame arrays are kept by reference. In every implementation shown, setFacingRight takes effect
 * only on its first call.
 */
public abstract interface Fish
{
  public abstract int getDrawHeight();

  public abstract void setSpeed(int speed);

  public abstract void turnToward(int targetX, int targetY);

  public abstract void draw(a graphics);

  public abstract void setFacingRight(boolean facingRight);

  public abstract void initScaled(h[] idleFramesRight, h[] idleFramesLeft, h[] turnFramesRight, h[] turnFramesLeft, double scale);

  public abstract void initAt(h[] idleFramesRight, h[] idleFramesLeft, h[] turnFramesRight, h[] turnFramesLeft, int x, int y);

  /**
   * Implementations shown return 0, 1 or 2; DartingFish and DriftingFish both return 1.
   */
  public abstract int getKind();

  public abstract int getSpeed();

  public abstract int getDrawWidth();

  public abstract int getX();

  public abstract int getY();

  public abstract boolean isFacingRight();

  public abstract void advance();

  public abstract void startLeaving();
}
