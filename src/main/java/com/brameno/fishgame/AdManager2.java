/*
 * Keeps the app's ad state in static fields that every caller shares. startConfiguredAds reads the
 * configured network and, once the first run is more than AdConfig.adDelay milliseconds in the
 * past, marks ads as started. Of the network names, only airpush with a nonzero app id starts
 * work, which is an AirpushTask on its own thread. showAds and resetAdViews make the containers
 * visible and empty adContainer.
 */
package com.brameno.fishgame;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.brameno.jznyvq.animation.FlipAnimation;

/** 广告视图与广告网络的管理类*/

public final class AdManager2 {

    public static Activity activity;
    public static RelativeLayout bannerContainer = null;
    public static RelativeLayout adContainer;
    static RelativeLayout overlayContainer;
    static FlipAnimation bannerAnimation;
    static Handler handler = new AdHandler();
    private static int adCounter = 0;

    /**
     * True only after an AirpushTask thread is started; each pass of the delay check clears it
     * first.
     */
    static boolean airpushStarted = false;
    private static boolean adShowing = false;
    private static boolean adReady = false;
    private static String adType = null;
    public static boolean adsEnabled = false;

    static int itemId = 0;

    static void resetItemId()
    {
        itemId = 0;
    }

    /** Plays bannerAnimation on bannerContainer: a 600 ms slide by its own height, kept at its end. */
    public static void pauseAds()
    {
        if(bannerContainer != null && bannerAnimation != null)
            bannerContainer.startAnimation(bannerAnimation);
    }

    public static boolean isAdReady()
    {
            return false;

    }

    /**
     * Both containers are shown, then resetAdViews empties adContainer.
     */
    public static void showAds()
    {
        if(bannerContainer != null)
            bannerContainer.setVisibility(View.VISIBLE);
        if(adContainer != null)
            adContainer.setVisibility(View.VISIBLE);
        // Run last, it empties adContainer and clears adShowing after both containers are shown.
        resetAdViews();
    }

    /**
     * Each call starts another thread, so repeated calls run AdLoadTask more than once.
     */
    public static void loadAds()
    {
        (new Thread(new AdLoadTask())).start();
    }

    public static void onAdShown()
    {
    }

    public static void onAdClosed()
    {
    }

    public static void onAdFailed()
    {
    }

    public static void onAdClicked()
    {

    }

    static void onAdRequested()
    {
    }

    static void onAdLoaded()
    {
    }

    static void onAdOpened()
    {
    }

    //到达设定的延迟后，按配置的广告网络启动一次广告
    static void startConfiguredAds()
    {
        // Once adsStarted is set, later calls return at once, so the delay check passes at most
        // one time while it stays set.
        if(!AdConfig.adsStarted)
        {
            AdNetworkConfig.refresh();
            String network = null;
            // Any exception from getNetwork leaves network null, which skips the rest without
            // setting adsStarted, so a later call tries again.
            try
            {
                network = AdNetworkConfig.getNetwork();
            }
            catch(Exception exception) { }
            if(network != null)
            {
                long firstRunTime = GameApplication.getInstance().getSettings().getFirstRunTime();
                long currentTimeMillis = System.currentTimeMillis();
                // A first run time of 0 or below counts as unknown. With a first run of 1,000,000
                // and an adDelay of 60,000, a clock of 1,060,001 passes.
                if(firstRunTime > 0L && currentTimeMillis - firstRunTime > AdConfig.adDelay)
                {
                    airpushStarted = false;
                    if(!"admob".equalsIgnoreCase(network))
                    {
                        if("airpush".equalsIgnoreCase(network))
                        {
                            if(AdConfig.airpushAppId != 0)
                            {
                                airpushStarted = true;
                                (new Thread(new AirpushTask(AdConfig.airpushAppId))).start();
                            }
                        }
                        else if(!"inmobi".equalsIgnoreCase(network) && !"self".equalsIgnoreCase(network)
                                && !"mq".equalsIgnoreCase(network) && "mobfox".equalsIgnoreCase(network))
                        {
                        }
                    }
                    // Set for any network name, including admob or airpush with app id 0, so the
                    // opening guard stops later calls.
                    AdConfig.adsStarted = true;
                }
            }
        }
    }

    static void onAdLeftApplication()
    {
    }

    static void onAdExpired()
    {
    }

    static void resetAdViews()
    {
        adShowing = false;
        if(adContainer != null)
            adContainer.removeAllViews();
        if(bannerContainer != null)
            bannerContainer.setVisibility(View.VISIBLE);
    }
}
