// Stand-in for the SmartMad ad banner, which this game cannot reach: a plain empty view where the
// banner would show; it shows no ad and ignores the animation type.
package cn.smartmad.ads.android;

import android.app.Activity;
import android.view.View;

public class SMAdBannerView extends View {
	public SMAdBannerView(Activity activity, String adSpaceId, int adSize) {
		super(activity);
	}

	public static void setAdAnimationType(int type) {
	}
}
