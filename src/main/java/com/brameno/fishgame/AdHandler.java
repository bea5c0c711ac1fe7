/*
 * Runs AdManager2.showAds on the main looper whenever this handler receives a message, of any
 * kind.
 */
package com.brameno.fishgame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 主线程上显示广告容器*/

final class AdHandler extends Handler {

	AdHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		AdManager2.showAds();
	}
}
