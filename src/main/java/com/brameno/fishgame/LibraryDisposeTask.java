/*
 * Runnable whose only step is GameService.disconnect(), on whatever thread runs it.
 */
package com.brameno.fishgame;

import com.games.api.GameService;

/** 断开游戏服务的任务*/

final class LibraryDisposeTask implements Runnable {

    @Override
    public final void run()
    {
    	
    	GameService.disconnect();
    }
    
}
