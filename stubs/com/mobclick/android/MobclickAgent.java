// Stand-in for the Umeng analytics agent, which this game cannot reach: it serves the online
// parameters that were put into it, as the analytics server would; an unset one reads "".
package com.mobclick.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, String> configParams = new HashMap<String, String>();

	/** What the server's online parameters hold. */
	public static void putConfigParams(String key, String value) {
		configParams.put(key, value);
	}

	public static String getConfigParams(Context context, String key) {
		String value = configParams.get(key);
		return value == null ? "" : value;
	}
}
