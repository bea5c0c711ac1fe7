package com.brameno.fishgame;

/** 广告设置*/

final class AdConfig {

	/** Set once the configured network has been started. */
	static boolean adsStarted = false;
	/** Ads wait this many ms after the first run: one day. */
	static long adDelay = 24L * 60L * 60L * 1000L;
	/** The Airpush app id; 0 while the game has none. */
	static int airpushAppId = 0;
}
