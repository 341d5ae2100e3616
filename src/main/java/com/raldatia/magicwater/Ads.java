/*
 * Shows a banner ad pinned to the bottom of an activity's window: the constructor configures the
 * ad manager, then getAd builds the banner, wraps it in a container and layers it over the
 * existing content.
 */
package com.raldatia.magicwater;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdManager;

public class Ads {
	
	private SMAdBannerView myAdView;

	public Activity activity;

	public Context context;
	
	public Ads(Context context)
	{
		// The cast requires the passed context to be an Activity; any other context throws
		// ClassCastException here.
		this.activity = (Activity) context;
		this.context = context;
		InitAd();

	}

	public void InitAd()
	{
		SMAdManager.setApplicationId(context, "YOUR_SMARTMAD_APP_ID");
        SMAdManager.setAdRefreshInterval(30);
        SMAdManager.setDebugMode(false);
	}

	private RelativeLayout myAdonContainerView;
	public Ads getAd()
	{
		SMAdBannerView.setAdAnimationType(3);
		myAdView = new SMAdBannerView(activity, "YOUR_AD_SPACE_ID", 0);

		myAdonContainerView = new RelativeLayout(context);
		myAdonContainerView.addView(myAdView);
		
		FrameLayout.LayoutParams params =
			new FrameLayout.LayoutParams (
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		
		params.bottomMargin = 0;
		params.gravity = Gravity.BOTTOM;
		
		// addContentView adds on top of the current content, so each call to getAd adds another
		// banner.
		activity.addContentView(myAdonContainerView,params);
		
		return this;
	}
}
