// Stand-in for the SmartMad ad manager, which this game cannot reach: it keeps the settings it is
// given and serves no ads.
package cn.smartmad.ads.android;

import android.content.Context;

public class SMAdManager {
	private static String applicationId;
	private static int adRefreshInterval;
	private static boolean debugMode;

	public static void setApplicationId(Context context, String id) {
		applicationId = id;
	}

	public static void setAdRefreshInterval(int seconds) {
		adRefreshInterval = seconds;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}
}
