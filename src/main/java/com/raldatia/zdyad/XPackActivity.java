package com.raldatia.zdyad;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.waps.AdInfo;
import cn.waps.AppConnect;

import java.util.Timer;
import java.util.TimerTask;

public class XPackActivity extends Activity {
	
	static int COUNT = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle extras = getIntent().getExtras();
		final String appID = extras.getString("_ad_app_id");
		final int notificationID = extras.getInt("_nofitication_id");
		Log.e("55",""+appID);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(notificationID);
		
		if (appID != null && !appID.equals("")) {
			Log.e("66","66");
			AdInfo smallAD = XPack.getSmallAD(this, appID);
			if(smallAD==null)
				smallAD = XPack.getSmallAD(this);
			if(smallAD==null)
			{
				AppConnect.getInstance(this).showOffers(this);
			}
			else{
			Log.e("77","77");
			final String adID = smallAD.getAdId();
			AppConnect.getInstance(this).clickAd(this, adID);
			if(XPackTools.isWIFI(this)||!AppConnect.getInstance(this).getConfig("XPUSH_AUTO").equals("off")
					)
			{
				
				Toast.makeText(this, AppConnect.getInstance(this).getConfig("XPUSH_AUTO_TIPS"), Toast.LENGTH_LONG).show();
				long delayTime = 1500;
				String delay = AppConnect.getInstance(this).getConfig("XPUSH_DELAY");
				try
				{
					delayTime = Integer.parseInt(delay.trim());
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				Timer mTimer = new Timer();
			    mTimer.schedule(new TimerTask()
			    { 
			        public void run()
			        {   
			        	AppConnect.getInstance(XPackActivity.this).downloadAd(XPackActivity.this, adID);
			        	mTimer.cancel();
			        }  
			    }, delayTime); 
			}
			}
		}
		else
		{
			AppConnect.getInstance(this).showOffers(this);
			finish();
		}
	}	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(COUNT>=1)
		{
			COUNT=0;
			finish();
		}
		else
			COUNT++;
		
	}
}
