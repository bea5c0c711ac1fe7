/*
 * Shows short toasts from any thread: each showToast call starts a thread that posts to handler on
 * the main looper, where one shared toast guarded by lock is reused.
 */
package com.brameno.fishgame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** android 标准消息对话框的单元*/

public final class ToastHelper {

	
    private static ToastHelper instance = new ToastHelper();
    static Toast toast = null;
    static Handler handler;
    static Object lock;

    static 
    {
        handler = new Handler(Looper.getMainLooper());
        lock = new Object();
    }

    public static ToastHelper showToast(Context context, String msg)
    {
        (new Thread(new ToastPostTask(msg, context))).start();
        return instance;
    }
}
