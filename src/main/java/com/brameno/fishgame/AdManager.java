/*
 * Static entry points that forward ad calls to AdManager2 or post tasks to an activity's UI
 * thread. Each direct AdManager2 method call sits in a try that catches and discards any
 * Exception, so a failure there returns silently to the caller. showPauseAd sends its handler
 * message without such a guard.
 */
package com.brameno.fishgame;

import android.app.Activity;
import android.widget.RelativeLayout;

public final class AdManager {

	private static RelativeLayout  banner=null;


	public static void showBanner() {

		try {
			AdManager2.loadAds();
		} catch (Exception e) {
		}

	}

	/**
	 * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise.
	 */
	public static void showInterstitial(Activity a) {
		a.runOnUiThread(new NoOpTask());
	}

	public static void showVideo(Activity a) {
		a.runOnUiThread(new LibraryDisposeTask());
	}

	// the result of the check is ignored; always reports not ready
	public static boolean isReady() {
		try {
			AdManager2.isAdReady();
		} catch (Exception e) {
		}

		return false;
	}

	public static void hideBanner() {
		try {
			AdManager2.pauseAds();
		} catch (Exception e) {
		}
	}

	public static void initAds(Activity a) {
		 a.runOnUiThread(new AdInitTask(a));
	}

	public static void pauseAds() {

		try {
			AdManager2.onAdClicked();
		} catch (Exception e) {
		}

	}

	public static void onResumeAds() {

	}

	public static void onPauseAds() {

		try {
			AdManager2.onAdShown();
		} catch (Exception e) {
		}

	}

	public static void onDestroyAds() {

		try {
			AdManager2.onAdClosed();
		} catch (Exception e) {
		}

	}

	public static void refreshAds() {
		try {
			AdManager2.onAdFailed();
		} catch (Exception e) {
		}

	}

	/** Shows the pause ad through AdManager2's handler on the main looper. */
	public static void showPauseAd(Activity a) {
		AdManager2.handler.sendEmptyMessage(0);
	}

	public static void onStartAds() {

	}

}
