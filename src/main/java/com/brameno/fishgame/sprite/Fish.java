/*
 * Common contract for the swimming fish: callers initialise with initScaled or initAt, then
 * repeatedly call advance and draw, may steer with turnToward or setSpeed, call startLeaving to
 * switch to turn frames, and read position, size and getKind.
 */
package com.brameno.fishgame.sprite;

import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public interface Fish
{
  int getDrawHeight();

  void setSpeed(int speed);

  void turnToward(int targetX, int targetY);

  void draw(a graphics);

  void setFacingRight(boolean facingRight);

  void initScaled(h[] idleFramesRight, h[] idleFramesLeft, h[] turnFramesRight, h[] turnFramesLeft, double scale);

  void initAt(h[] idleFramesRight, h[] idleFramesLeft, h[] turnFramesRight, h[] turnFramesLeft, int x, int y);

  int getKind();

  int getSpeed();

  int getDrawWidth();

  int getX();

  int getY();

  boolean isFacingRight();

  void advance();

  void startLeaving();
}
