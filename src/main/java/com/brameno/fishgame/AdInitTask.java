/*
 * Runs on the UI thread and fills AdManager2's shared ad state: the activity, two full-screen
 * layers added over the game's content (banner first, then the ad layer) and the banner's
 * FlipAnimation.
 */
package com.brameno.fishgame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brameno.jznyvq.animation.FlipAnimation;

/** 在 UI 线程上创建盖在游戏视图上的广告容器*/

final class AdInitTask implements Runnable {

	private final Activity activity;

	AdInitTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AdManager2.activity = activity;
		AdManager2.bannerContainer = addContainer();
		AdManager2.adContainer = addContainer();
		AdManager2.bannerAnimation = new FlipAnimation();
	}

	/** A layer over the whole game view, hidden until showAds. */
	private RelativeLayout addContainer() {
		RelativeLayout container = new RelativeLayout(activity);
		// Each layer starts invisible, so the game shows through until AdManager2.showAds changes
		// that.
		container.setVisibility(View.INVISIBLE);
		// addContentView stacks the layer over the views already set, not in their place.
		activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return container;
	}
}
