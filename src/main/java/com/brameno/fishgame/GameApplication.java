/*
 * Keeps a process-wide application instance and writes the first-run time into the "settings"
 * preferences once. Later code reads it back through Settings.getFirstRunTime.
 */
package com.brameno.fishgame;

import android.app.Application;
import android.content.SharedPreferences;

/** 应用：保存第一次启动的时间*/

public final class GameApplication extends Application {

	private static GameApplication instance;
	private Settings settings;

	/**
	 * Null until onCreate has run.
	 */
	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		settings = new Settings(getSharedPreferences("settings", MODE_PRIVATE));
		// 0 is the stored default, so the time is written only when none is stored yet. apply
		// saves in the background, while reads in this process see the new value at once.
		if (settings.getFirstRunTime() == 0L) {
			settings.preferences.edit().putLong(Settings.FIRST_RUN_TIME, System.currentTimeMillis()).apply();
		}
	}

	public Settings getSettings() {
		return settings;
	}

	/** Settings kept in SharedPreferences. */
	public static final class Settings {

		static final String FIRST_RUN_TIME = "firstRunTime";
		private final SharedPreferences preferences;

		Settings(SharedPreferences preferences) {
			this.preferences = preferences;
		}

		/** When the program first started, in ms since the epoch; 0 before that. */
		public long getFirstRunTime() {
			return preferences.getLong(FIRST_RUN_TIME, 0L);
		}
	}
}
