/*
 * Waits 30 ms, then, if touching is still set, play is unpaused and the player's alpha is 150 or
 * more, aims the player at the target and stores the direction in GameConfig.
 */
package com.brameno.fishgame;

/** 延迟30毫秒后瞄准目标*/
  

final class FastAimTask implements Runnable {
  
  private final int targetX;
  private final int targetY;

  FastAimTask(FishGame game, int targetX, int targetY)
  {
      this.game = game;
      this.targetX = targetX;
      this.targetY = targetY;
  }

  @Override
  public final void run()
  {
        try
        {
            Thread.sleep(30L);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        if( game.touching && !GameConfig.paused && game.player.getAlpha()>=150)
        {
            game.player.setTarget(targetX, targetY);
            // The angle is mirrored: 45 becomes 315, giving dirX ≈ -0.707 and dirY ≈ 0.707.
            int angle = 360 - AngleCalculator.angleBetween(game.player.getX(), game.player.getY(), targetX, targetY);
            GameConfig.dirX = Math.sin(Math.toRadians(angle));
            GameConfig.dirY = Math.cos(Math.toRadians(angle));
        }
    }

    final FishGame game;
}
