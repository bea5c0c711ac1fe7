/*
 * Stand-in for the game engine library, which is not served anywhere: the Context that its
 * images, sounds and record stores read the app's assets and files through. The activity hands
 * it in once at start.
 */
package org.loon.framework.android.game;

import android.content.Context;

public final class EngineContext {

	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	public static Context get() {
		return context;
	}
}
