/*
 * Aims like the 30 ms task but after 100 ms. If touching is still set, play is unpaused and the
 * player's alpha is at least 150, it sets the target and GameConfig's direction.
 */
package com.brameno.fishgame;

/** 延迟100毫秒后瞄准目标*/

final class SlowAimTask implements Runnable {
	
	  private final int targetX;
	  private final int targetY;

	  SlowAimTask(FishGame game, int targetX, int targetY)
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
	            Thread.sleep(100L);
	        }
	        catch(InterruptedException e)
	        {
	            // An interrupted sleep is only printed; the aim check still runs.
	            e.printStackTrace();
	        }
	        if( game.touching && !GameConfig.paused && game.player.getAlpha()>=150)
	        {
	            game.player.setTarget(targetX, targetY);
	            int angle = 360 - AngleCalculator.angleBetween(game.player.getX(), game.player.getY(), targetX, targetY);
	            GameConfig.dirX = Math.sin(Math.toRadians(angle));
	            GameConfig.dirY = Math.cos(Math.toRadians(angle));
	        }
	    }

    final FishGame game;
}
