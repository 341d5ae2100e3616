// Stand-in for the Waps ad service's AppConnect, which this game cannot reach: it serves the ads
// and online parameters that were put into it, as the ad server would, and logs each ad it would
// show or open under the tag "AppConnect". No ad and no parameter is built in.
package cn.waps;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConnect {
	private static AppConnect instance;
	private final Context application;
	private final Map<String, String> config = new HashMap<String, String>();
	private List<AdInfo> adInfoList;

	private AppConnect(Context application) {
		this.application = application;
	}

	/** One connection per application. */
	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new AppConnect(context.getApplicationContext());
		}
		return instance;
	}

	/** What the server's online parameters hold. */
	public void putConfig(String key, String value) {
		config.put(key, value);
	}

	/** What the server's ad list holds. */
	public void setAdInfoList(List<AdInfo> adInfoList) {
		this.adInfoList = adInfoList;
	}

	/** An online parameter, "" when the server has none under that key. */
	public String getConfig(String key) {
		String value = config.get(key);
		return value == null ? "" : value;
	}

	/** The ads on offer, null when there are none. */
	public List<AdInfo> getAdInfoList() {
		return adInfoList;
	}

	public void showPopAd(Context context) {
		Log.i("AppConnect", "showPopAd");
	}

	public void showOffers(Context context) {
		Log.i("AppConnect", "showOffers");
	}

	public void clickAd(Context context, String adId) {
		Log.i("AppConnect", "clickAd " + adId);
	}

	public void downloadAd(Context context, String adId) {
		Log.i("AppConnect", "downloadAd " + adId);
	}
}
