/*
 * Runs on the main looper and shows text through the one shared ToastHelper.toast. When the toast
 * exists, it is cancelled and reused, so a new message replaces the one shown.
 */
package com.brameno.fishgame;

import android.content.Context;
import android.widget.Toast;

/** 标準消息实际展示的任务对象*/

final class ToastShowTask implements Runnable {

	
    private final String text;
    private final int duration;
    private final Context context;
    final ToastPostTask postTask;

    ToastShowTask(ToastPostTask postTask, String text, int duration, Context context)
    {
        this.postTask = postTask;
        this.text = text;
        this.duration = duration;
        this.context = context;
    }

    @Override
    public final void run()
    {
        synchronized(ToastHelper.lock)
        {
            if(ToastHelper.toast != null)
            {
                ToastHelper.toast.cancel();
                ToastHelper.toast.setText(text);
                ToastHelper.toast.setDuration(duration);
            } else
            {
                // context is used only here, for the first toast; later messages reuse that toast
                // and so keep its context.
                ToastHelper.toast = Toast.makeText(context, text, duration);
            }
            ToastHelper.toast.show();
        }
    }
    
}
