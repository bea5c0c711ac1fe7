package com.brameno.fishgame;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.loon.framework.android.game.EngineContext;

/** 启动界面：全屏横屏，显示游戏视图并打开主菜单*/

public final class FFishActivity extends Activity {

	/** The running activity. */
	public static FFishActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		EngineContext.init(this);
		loadProgress();
		ScreenManager screens = new ScreenManager(this);
		setContentView(screens);
		screens.setScreen(1);
		AdManager.initAds(this);
		AdManager.showBanner();
	}

	/** Creates the "mygame" record on a first start, then loads it into GameConfig. */
	private void loadProgress() {
		SaveManager saves = SaveManager.getInstance();
		if (saves.read("mygame") == null) {
			saves.writeInt(GameConfig.unlockedLevel);
			for (int stars : GameConfig.levelLives) {
				saves.writeInt(stars);
			}
			for (int coins : GameConfig.levelCoins) {
				saves.writeInt(coins);
			}
			saves.save("mygame");
		}
		FishGame.loadScores();
	}

	/**
	 * Back opens the exit page from any screen; the music stops as on the menu's buttons. Leaving
	 * play puts back what the pause panel's Menu button does.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ScreenManager.instance.getScreen() instanceof FishGame) {
				GameConfig.livesLeft = 3;
				GameConfig.coins = 0;
				GameConfig.paused = false;
			}
			if (GameConfig.sound != null) {
				GameConfig.sound.d();
				GameConfig.sound.c();
				GameConfig.sound = null;
			}
			ScreenManager.instance.setScreen(4);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.onResumeAds();
	}

	@Override
	protected void onPause() {
		AdManager.onPauseAds();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdManager.onDestroyAds();
		super.onDestroy();
	}
}
