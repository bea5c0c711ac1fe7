/*
 * Runs on the thread showToast starts and only posts a ToastShowTask, with the message, the short
 * duration and the context, to ToastHelper.handler.
 */
package com.brameno.fishgame;

import android.content.Context;
import android.widget.Toast;

/** 把消息投递到主线程显示的任务*/

final class ToastPostTask implements Runnable {

	private final String text;
	private final int duration;
	private final Context context;
	

	ToastPostTask(String msg, Context context)
    {
        text = msg;
        duration = Toast.LENGTH_SHORT;
        this.context = context;
    }
	
	@Override
	public final void run()
    {
        ToastHelper.handler.post(new ToastShowTask(this, text, duration, context));
    }
    
}
