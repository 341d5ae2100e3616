// Stand-in for the ad loader that the timed broadcast starts, whose code is not part of this
// project: it logs the load under the tag "CkmLoad" and loads nothing.
package com.raldatia.AddUtil;

import android.content.Context;
import android.util.Log;

public class CkmLoad {
	public static void LoadAd(Context context) {
		Log.i("CkmLoad", "LoadAd");
	}
}
