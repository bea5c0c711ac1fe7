package com.brameno.fishgame;

import android.util.Log;

/**
 * Stands where the Airpush network would start with the app id; the network is not rebuilt. It
 * hands on to AdManager2.handler, which shows the ad containers on the main looper.
 */
final class AirpushTask implements Runnable {

	private final int appId;

	AirpushTask(int appId) {
		this.appId = appId;
	}

	@Override
	public final void run() {
		Log.i("AirpushTask", "start app " + appId);
		AdManager2.handler.sendEmptyMessage(0);
	}
}
