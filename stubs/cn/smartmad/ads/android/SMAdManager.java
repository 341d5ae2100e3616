// Stand-in for the SmartMad ad manager, which this game cannot reach: it serves no ads, so the
// settings it is given change nothing.
package cn.smartmad.ads.android;

import android.content.Context;

public class SMAdManager {
	public static void setApplicationId(Context context, String id) {
	}

	public static void setAdRefreshInterval(int seconds) {
	}

	public static void setDebugMode(boolean debug) {
	}
}
