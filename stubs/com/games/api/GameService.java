/*
 * Stand-in for the games sign-in and ranks service. The service is not rebuilt: calls are logged.
 */
package com.games.api;

import android.util.Log;

public final class GameService {

	public static void connect() {
		Log.i("GameService", "connect");
	}

	public static void disconnect() {
		Log.i("GameService", "disconnect");
	}
}
