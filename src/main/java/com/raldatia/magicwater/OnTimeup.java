/*
 * Broadcast receiver that, on each delivered intent, calls CkmLoad.LoadAd and then
 * XPack.pushNextAd with the receiving context.
 */
package com.raldatia.magicwater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldatia.AddUtil.CkmLoad;
import com.raldatia.zdyad.XPack;

public class OnTimeup extends BroadcastReceiver {
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		CkmLoad.LoadAd(context);
		XPack.pushNextAd(context);
	}

}
