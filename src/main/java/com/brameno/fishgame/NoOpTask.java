/*
 * Runnable that does nothing, for callers that need one without work.
 */
package com.brameno.fishgame;

/** 空任务*/

final class NoOpTask implements Runnable {

    @Override
    public final void run()
    {
    }
    
}
