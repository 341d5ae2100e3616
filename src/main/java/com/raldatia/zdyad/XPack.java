package com.raldatia.zdyad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.widget.RemoteViews;

import cn.waps.AdInfo;
import cn.waps.AppConnect;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XPack 
{
	public static void pushNextAd(final Context context)
	{	
		new Thread()
		{
			public void run() 
			{
				AdInfo smallAD = getSmallAD(context);
				
				if(smallAD!=null)
				{
					XPackItem item = new XPackItem(context);		
			
					item.setContent(smallAD.getAdText()+AppConnect.getInstance(context).getConfig("XPUSH_TIPS"));
					item.setICON(smallAD.getAdIcon());
					Intent mIntent = new Intent(context,XPackActivity.class);				
					mIntent.putExtra("_ad_app_id", smallAD.getAdId());
				
					Log.e("44",""+smallAD.getAdId());
					mIntent.setAction("" + Math.random());
					item.setIntent(mIntent);
					item.setTitle(smallAD.getAdName());
					push(context, item);
				}
			
			}
		}.start();
	
		
	}
	
	/***
	 * 
	 * @description 推送
	*
	 */
	private static void push(Context pContext, XPackItem pData)
	{
		NotificationManager mNotificationManager = (NotificationManager) pData.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.tickerText = pData.getTitle();
		notification.when = System.currentTimeMillis();
		pData.getIntent().putExtra("_nofitication_id", pData.getID());
		PendingIntent contentIntent = PendingIntent.getActivity(pData.getContext(), 0, pData.getIntent(), 0);
		notification.contentIntent = contentIntent;
		Context context = pData.getContext();
		Resources res = context.getResources();
		if(pData.getStatusBarICON()!=0)
			notification.icon = pData.getStatusBarICON();
		else
			notification.icon = android.R.drawable.star_big_on;	
		int i = res.getIdentifier("push_layout", "layout", context.getPackageName());
		if(i!=0)
		{
			int ID_IMAGE = res.getIdentifier("notify_image", "id", context.getPackageName());
			int ID_TEXT = res.getIdentifier("notify_text", "id", context.getPackageName());
			int ID_CONTENT_TEXT = res.getIdentifier("content_text", "id", context.getPackageName());
			notification.contentView = new RemoteViews(pData.getContext().getPackageName(), i);
			notification.contentView.setImageViewBitmap(ID_IMAGE, pData.getICON());
			notification.contentView.setTextViewText(ID_TEXT, pData.getTitle());
			notification.contentView.setTextViewText(ID_CONTENT_TEXT, pData.getContent());
		}
		else
		{
			notification.setLatestEventInfo(pData.getContext(), pData.getTitle(), pData.getContent(), contentIntent);
		}		
		String xclear = AppConnect.getInstance(context).getConfig("XPUSH_CLEAR");
	  if((XPackTools.isWIFI(pContext)||xclear.equals("false"))&&!xclear.equals("true"))
			notification.flags = Notification.FLAG_NO_CLEAR;
		
		mNotificationManager.notify(pData.getID(), notification);
	}
	
	
	public static AdInfo getSmallAD(Context context)
	{
		List<AdInfo> listAdInfo = AppConnect.getInstance(context).getAdInfoList();
		if(listAdInfo!=null){
			Log.e("11","11");	
		Log.e("22","22");
	
		if(AppConnect.getInstance(context).getConfig("XPUSH_SORT").equals("point")||
				AppConnect.getInstance(context).getConfig("XPUSH_SORT").equals("size"))
		{
			class AdSort implements Comparator<Object>
			{
				@Override
				public int compare(Object lhs, Object rhs)
				{
					AdInfo adinfo1 = (AdInfo)lhs;
					AdInfo adinfo2 = (AdInfo)rhs;
					
					int res = 0;
					if(AppConnect.getInstance(context).getConfig("XPUSH_SORT").equals("size"))
					{
						float f1 = 0,f2 = 0;
						try
						{
							f1 = Float.parseFloat(adinfo1.getFilesize());
							f2 = Float.parseFloat(adinfo2.getFilesize());	
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						res = Float.compare(f2, f1);
					}
					else
						res = adinfo1.getAdPoints() - adinfo2.getAdPoints();
					return res;
				}
			};
			AdSort adSort = new AdSort();
			Collections.sort(listAdInfo, adSort);
			
			if(AppConnect.getInstance(context).getConfig("XPUSH_SORT").equals("size"))
				Collections.reverse(listAdInfo);
		}
		AdInfo info = null;
		int adpos = XPackTools.get(context, "ADPOS");
		if(adpos>listAdInfo.size()-1)
		{
			adpos = 0;
			XPackTools.set(context,"ADPOS", adpos);
		}		
		int i=1;
		for(AdInfo adInf : listAdInfo)
		{
			boolean bHasInstalled = packageInstalled(context, adInf.getAdPackage());
			if(!bHasInstalled&&i>adpos)
			{
				info = adInf;
				XPackTools.set(context,"ADPOS", i);
				break;
			}
			i++;
		}
		if(info==null&&adpos>0)
		{
			XPackTools.set(context,"ADPOS", 0);
			return getSmallAD(context);
		}
		Log.e("33","33");	
		return info;
		}
		return null;
	}
	
	public static AdInfo getSmallAD(Context context,String id)
	{
		List<AdInfo> listAdInfo = AppConnect.getInstance(context).getAdInfoList();
		if(listAdInfo!=null)
		{
			for(AdInfo adInf : listAdInfo)
				if(id.equals(adInf.getAdId()))
					return adInf;	
		}
		return null;
	}
	public static boolean packageInstalled(Context context,String packageName)
    {
    	PackageInfo packageInfo = null;
    	try {
    		packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
    	} 
    	catch (PackageManager.NameNotFoundException e) 
    	{
    		packageInfo = null;
    		e.printStackTrace();
    	}
			return (packageInfo != null);
    }
	
	
}
