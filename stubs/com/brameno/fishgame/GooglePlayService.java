/*
 * Stand-in for the Play games sign-in, achievements and leaderboards service. The service is not
 * rebuilt: calls are logged and nobody gets signed in.
 */
package com.brameno.fishgame;

import android.util.Log;

public final class GooglePlayService {

	private static final String TAG = "GooglePlayService";

	public static void signIn() {
		Log.i(TAG, "signIn");
	}

	public static void showAchievements() {
		Log.i(TAG, "showAchievements");
	}

	public static void leaderboardsWithoutNew() {
		Log.i(TAG, "leaderboardsWithoutNew");
	}
}
