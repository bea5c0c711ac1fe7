/*
 * Robolectric tests of the ad path. Each test begins with Play.newProcess, starts the activity,
 * and then checks AdManager2's containers, AdConfig.adsStarted and the banner animation. adsDue
 * moves firstRunTime back past AdConfig.adDelay and sets an Airpush app id. adsStart waits for
 * adsStarted, which is set off the main thread, and then idles the main looper so queued messages
 * run. Ads count as shown only when both containers are visible.
 */
package com.brameno.fishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdManager's calls reach the game's ad containers; the ad networks are stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void newProcess() {
		Play.newProcess();
	}

	/** The game first ran longer than adDelay ago, and has an Airpush app id. */
	private static void adsDue() {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putLong("firstRunTime", System.currentTimeMillis() - AdConfig.adDelay - 60000).commit();
		AdConfig.airpushAppId = 1234;
	}

	/** Waits for the ad thread to set adsStarted, then lets the main looper run. */
	private static boolean adsStart() throws InterruptedException {
		// Polls at most 200 times at 10 ms, about two seconds, then allows a further 100 ms either
		// way.
		for (int i = 0; i < 200 && !AdConfig.adsStarted; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(100);
		// Robolectric's main looper runs queued work, such as a message to AdHandler, only when it
		// is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		return AdConfig.adsStarted;
	}

	private static boolean adsShown() {
		return AdManager2.bannerContainer.getVisibility() == View.VISIBLE
				&& AdManager2.adContainer.getVisibility() == View.VISIBLE;
	}

	@Test
	public void startMakesTheAdContainersOverTheGame() {
		FFishActivity activity = Play.start().get();
		assertSame(activity, AdManager2.activity);
		assertNotNull(AdManager2.bannerAnimation);
		// Sharing ScreenManager's parent shows that both layers were added to the content layer
		// that holds the game view.
		assertSame(ScreenManager.instance.getParent(), AdManager2.bannerContainer.getParent());
		assertSame(ScreenManager.instance.getParent(), AdManager2.adContainer.getParent());
		assertFalse(adsShown());
	}

	@Test
	public void airpushStartsOnceTheDelayHasPassed() throws Exception {
		adsDue();
		Play.start();
		assertTrue(adsStart());
		assertTrue(adsShown());
	}

	@Test
	public void beforeTheDelayNothingStartsAndALaterCallTriesAgain() throws Exception {
		Play.start();
		assertFalse(adsStart());
		assertFalse(adsShown());

		// The first call left adsStarted false, so this later showBanner tries again and now finds
		// the delay has passed.
		adsDue();
		AdManager.showBanner();
		assertTrue(adsStart());
		assertTrue(adsShown());
	}

	@Test
	public void withoutANetworkSettingNothingStarts() throws Exception {
		adsDue();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.brameno.fishgame").applicationInfo.metaData.remove("ad_network");
		Play.start();
		assertFalse(adsStart());
		assertFalse(adsShown());
	}

	/**
	 * The slide's distance comes from android.graphics.Camera, which the host leaves as identity;
	 * what shows here is the 600 ms animation, kept at its end, set going on the shown banner.
	 */
	@Test
	public void hideBannerSetsTheSlideGoingOnTheShownBanner() throws Exception {
		adsDue();
		Play.start();
		assertTrue(adsStart());
		View banner = AdManager2.bannerContainer;
		AdManager.hideBanner();
		assertSame(AdManager2.bannerAnimation, banner.getAnimation());

		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// A view animation begins only when the view is drawn, so hasStarted stays false until
		// this draw.
		banner.getRootView().draw(canvas);
		assertTrue(AdManager2.bannerAnimation.hasStarted());
		assertEquals(600, AdManager2.bannerAnimation.getDuration());
		assertTrue(AdManager2.bannerAnimation.getFillAfter());
	}

	@Test
	public void showVideoAtALevelsEndDisconnectsTheGameService() {
		Play.start();
		FishGame game = Play.playLevel(1);
		GameConfig.livesLeft = 2;
		Play.finishLevel(game);
		assertTrue(Play.logged("GameService", "disconnect"));
	}
}
