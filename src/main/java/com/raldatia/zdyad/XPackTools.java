package com.raldatia.zdyad;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class XPackTools
{
	//判断是否为WIFI
	public static boolean isWIFI(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 

	      NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
	      return activeNetInfo != null && activeNetInfo.getType()==ConnectivityManager.TYPE_WIFI ;
	}
	
	public static void set(Context context,String key,int arg)
	{
		SharedPreferences mSharedPreferences = context.getSharedPreferences("XPUSH",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt(key, arg);
		editor.commit();
	}
	public static int get(Context context,String key)
	{
		SharedPreferences mSharedPreferences = context.getSharedPreferences("XPUSH",
				Context.MODE_PRIVATE);		
			
		return mSharedPreferences.getInt(key, 0);
		
	}
	public static String getStr(Context context,String key)
	{
		SharedPreferences mSharedPreferences = context.getSharedPreferences("XPUSH",
				Context.MODE_PRIVATE);		
			
		return mSharedPreferences.getString(key, "");
		
	}
}
