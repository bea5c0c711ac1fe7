/*
 * Stand-in for the channel SDK that shows its ranks page and runs its exit flow. The SDK is not
 * rebuilt: calls are logged.
 */
package com.game.sdk;

import android.util.Log;

public final class GameSdk {

	public static void showRanks() {
		Log.i("GameSdk", "showRanks");
	}

	public static void exitGame() {
		Log.i("GameSdk", "exitGame");
	}
}
