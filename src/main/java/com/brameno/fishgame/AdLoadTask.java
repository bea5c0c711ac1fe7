/*
 * A Runnable that calls AdManager2.startConfiguredAds and keeps no state of its own.
 */
package com.brameno.fishgame;

/** 后台线程中按配置启动广告*/

final class AdLoadTask implements Runnable {

	@Override
	public final void run() {
		AdManager2.startConfiguredAds();
	}
}
