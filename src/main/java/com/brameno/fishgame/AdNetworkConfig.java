package com.brameno.fishgame;

import android.content.pm.PackageManager;
import android.os.Bundle;

/** 读取随应用发布的广告网络设置（清单中的 ad_network）*/

final class AdNetworkConfig {

	private static String network;

	/** Reads the setting again from the app's manifest. */
	static void refresh() {
		GameApplication app = GameApplication.getInstance();
		try {
			Bundle metaData = app.getPackageManager()
					.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
			network = metaData == null ? null : metaData.getString("ad_network");
		} catch (PackageManager.NameNotFoundException e) {
			network = null;
		}
	}

	/** The network's name, or null when none is set. */
	static String getNetwork() {
		return network;
	}
}
