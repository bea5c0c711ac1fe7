/*
 * Stand-in for a channel SDK's statistics service that the game calls at each level end. The
 * service is not rebuilt: the call is logged.
 */
package com.a.a;

import android.util.Log;

public final class a {

	public static void d() {
		Log.i("ChannelStats", "level end reported");
	}
}
